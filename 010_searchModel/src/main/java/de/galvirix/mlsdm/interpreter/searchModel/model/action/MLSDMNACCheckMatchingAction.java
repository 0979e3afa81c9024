/*
 * Checks a negative application condition: it succeeds only when the matcher finds no match of the
 * NAC pattern under the current bindings. The constructor turns each dependency node into a
 * required binding, so the enclosing pattern's objects that the NAC touches are bound when check
 * runs. clonePristine rebuilds that dependency list from the required bindings through the clone
 * map.
 */
package de.galvirix.mlsdm.interpreter.searchModel.model.action;

import de.galvirix.mlexpressions.MLExpression;
import de.galvirix.mlsdm.interpreter.searchModel.model.MLSDMCheckMatchingAction;
import de.galvirix.mlsdm.interpreter.searchModel.model.MLSDMPatternNode;
import de.galvirix.mlsdm.interpreter.searchModel.patternMatcher.MLSDMSearchModelBasedMatcher;
import de.galvirix.mlstorypatterns.AbstractStoryPatternLink;
import de.galvirix.mlstorypatterns.AbstractStoryPatternObject;
import de.galvirix.mlstorypatterns.StoryPattern;
import de.galvirix.sdm.interpreter.core.SDMException;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.MatchingAction;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.PatternConstraint;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.PatternNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Checks a negative application condition: once the enclosing pattern's objects it touches are
 * bound, the NAC must have no match under the current bindings.
 */
public class MLSDMNACCheckMatchingAction extends
		MLSDMCheckMatchingAction
{
	/**
	 * The NAC pattern is shared between this action and its clones; only the dependency nodes are
	 * mapped to clones.
	 */
	private StoryPattern	nacPattern;

	public MLSDMNACCheckMatchingAction(int id, MLSDMSearchModelBasedMatcher matcher, StoryPattern nacPattern, List<MLSDMPatternNode> dependencies)
	{
		super(id, matcher);

		this.nacPattern = nacPattern;

		// An empty dependency list leaves the action with no required binding.
		for (MLSDMPatternNode dependency : dependencies)
		{
			this.addRequiredBinding(dependency);
		}
	}

	@Override
	public boolean check() throws SDMException
	{
		// existsMatch searches the NAC with the current variables, so a single match is enough to
		// fail the check.
		return !this.matcher.existsMatch(this.nacPattern);
	}

	@Override
	public String toString()
	{
		return "check\t\t(NAC " + this.nacPattern.getName() + ")";
	}

	@Override
	public MatchingAction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> clonePristine(
			PatternConstraint<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> clonePatternConstraint,
			Map<Object, Object> clonePNs)
	{
		List<MLSDMPatternNode> dependencies = new ArrayList<MLSDMPatternNode>();
		// The clone keeps the order of the required bindings. A node that is missing from clonePNs
		// becomes a null element, because Map.get returns null for an absent key.
		for (PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> dependency : this.getRequiredBindings())
		{
			dependencies.add((MLSDMPatternNode) clonePNs.get(dependency));
		}
		MLSDMNACCheckMatchingAction clone = new MLSDMNACCheckMatchingAction(this.id, this.matcher, this.nacPattern, dependencies);
		clone.setPatternConstraint(clonePatternConstraint);
		return clone;
	}
}
