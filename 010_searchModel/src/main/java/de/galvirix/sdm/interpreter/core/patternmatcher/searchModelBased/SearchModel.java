/*
 * Holds the nodes and constraints one search works through; the node list's order gives each
 * node's id and the order of the values a fresh match records.
 */
package de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The pattern nodes and pattern constraints of one story pattern. A node's id is its index in
 * getPatternNodes.
 */
public class SearchModel<SP, SPO, SPL, C, F, E>
{
	private String												name;

	/**
	 * The getter hands out this list itself, so callers adding through it change the model.
	 */
	private final List<PatternNode<SP, SPO, SPL, C, F, E>>		patternNodes		= new ArrayList<PatternNode<SP, SPO, SPL, C, F, E>>();

	private final List<PatternConstraint<SP, SPO, SPL, C, F, E>>	patternConstraints	= new ArrayList<PatternConstraint<SP, SPO, SPL, C, F, E>>();

	public String getName()
	{
		return this.name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public List<PatternNode<SP, SPO, SPL, C, F, E>> getPatternNodes()
	{
		return this.patternNodes;
	}

	public Collection<PatternConstraint<SP, SPO, SPL, C, F, E>> getPatternConstraints()
	{
		return this.patternConstraints;
	}

	/**
	 * Appends in the collection's order, so with two nodes present the next one added must carry
	 * id 2.
	 */
	public void addPatternNodes(Collection<? extends PatternNode<SP, SPO, SPL, C, F, E>> patternNodes)
	{
		this.patternNodes.addAll(patternNodes);
	}

	public void addPatternConstraints(Collection<? extends PatternConstraint<SP, SPO, SPL, C, F, E>> patternConstraints)
	{
		this.patternConstraints.addAll(patternConstraints);
	}

	/**
	 * Counts the nodes' bound flags, not scope variables; three nodes with one flagged give 1.
	 */
	public int getBoundPatternNodeNumber()
	{
		int number = 0;

		for (PatternNode<SP, SPO, SPL, C, F, E> node : this.patternNodes)
		{
			if (node.isBound())
			{
				number++;
			}
		}
		return number;
	}
}
