/*
 * Binds the value node of a map entry link by looking up the bound key in the maps of the bound
 * source object. The constructor registers the source and key nodes as required bindings, because
 * createMatchState reads both of their variables. createMatchState gathers one candidate from each
 * map that holds the key, and match passes the next candidate to bindNextCandidate for the value
 * node. clonePristine rebuilds the action over the cloned pattern nodes.
 */
package de.galvirix.mlsdm.interpreter.searchModel.model.action;

import de.galvirix.mlexpressions.MLExpression;
import de.galvirix.mlsdm.interpreter.searchModel.model.MLSDMMatchingAction;
import de.galvirix.mlsdm.interpreter.searchModel.patternMatcher.MLSDMSearchModelBasedMatcher;
import de.galvirix.mlstorypatterns.AbstractStoryPatternLink;
import de.galvirix.mlstorypatterns.AbstractStoryPatternObject;
import de.galvirix.mlstorypatterns.MapEntryLink;
import de.galvirix.mlstorypatterns.StoryPattern;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.MatchState;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.MatchingAction;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.PatternConstraint;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.PatternNode;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.SearchModelMatchingTransaction;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Binds the value end of a map entry link to what the bound source's maps map the bound key to.
 */
public class MLSDMMapValueMatchingAction extends
		MLSDMMatchingAction
{
	private MapEntryLink																												link;

	private PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>	sourceNode;

	/**
	 * The node this action binds; it is the only one of the three nodes that is not a required
	 * binding.
	 */
	private PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>	valueNode;

	private PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>	keyNode;

	public MLSDMMapValueMatchingAction(int id, MLSDMSearchModelBasedMatcher matcher, MapEntryLink link,
			PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> sourceNode,
			PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> valueNode,
			PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> keyNode)
	{
		super(id, matcher);

		this.link = link;
		this.sourceNode = sourceNode;
		this.valueNode = valueNode;
		this.keyNode = keyNode;

		// createMatchState reads the scope variables named by these two nodes, so both must hold
		// values before it runs.
		this.addRequiredBinding(sourceNode);
		this.addRequiredBinding(keyNode);
	}

	/**
	 * When the value node is already bound the estimate is positive infinity, which is larger than
	 * any finite estimate; otherwise it is 1. A source with two maps that both hold the key still
	 * yields two candidates in createMatchState.
	 */
	@Override
	protected double doEstimateCardinality()
	{
		// A key has one value in each map.
		return this.valueNode.isBound() ? Double.POSITIVE_INFINITY : 1;
	}

	@Override
	public MatchState createMatchState()
	{
		// The key is whatever the scope holds under the key object's name, so it may be any object
		// and not only an EObject.
		Object key = this.matcher.getVariable(this.keyNode.getSpo().getName()).getValue();
		List<Object> values = new ArrayList<Object>();

		// The containsKey test lets a key mapped to null yield a null candidate, while an absent
		// key yields none. For example, two maps {k→a} and {k→b} give the candidates [a, b]. If no
		// map holds the key, the list stays empty and the match state has no candidates.
		for (EMap<Object, Object> map : MLSDMMapCheckMatchingAction.getMaps(this.matcher, this.matcher.getVariable(this.sourceNode.getSpo().getName()).getValue()))
		{
			if (map.containsKey(key))
			{
				values.add(map.get(key));
			}
		}
		return new MLSDMCandidatesMatchState(values.iterator());
	}

	@Override
	public SearchModelMatchingTransaction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> match(
			MatchState matchState)
	{
		// Each call takes the next value from the iterator built in createMatchState and binds it
		// to the value node.
		return this.bindNextCandidate(this.valueNode, matchState);
	}

	@Override
	public String toString()
	{
		// Renders as, for example, "map value\t(s[k] -> v)", using the pattern objects' names.
		return "map value\t(" + this.sourceNode.getSpo().getName() + "[" + this.keyNode.getSpo().getName() + "] -> " + this.valueNode.getSpo().getName() + ")";
	}

	@SuppressWarnings("unchecked")
	@Override
	public MatchingAction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> clonePristine(
			PatternConstraint<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> clonePatternConstraint,
			Map<Object, Object> clonePNs)
	{
		// clonePNs maps each original pattern node to its clone, so the new constructor registers
		// the cloned source and key as required bindings. The link, id and matcher are passed
		// through unchanged.
		MLSDMMapValueMatchingAction clone = new MLSDMMapValueMatchingAction(this.id, this.matcher, this.link,
				(PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>) clonePNs.get(this.sourceNode),
				(PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>) clonePNs.get(this.valueNode),
				(PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>) clonePNs.get(this.keyNode));
		clone.setPatternConstraint(clonePatternConstraint);
		return clone;
	}
}
