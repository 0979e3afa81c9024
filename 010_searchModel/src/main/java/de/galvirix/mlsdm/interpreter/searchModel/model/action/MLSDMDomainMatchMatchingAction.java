/*
 * Binds a node by enumerating the instance model. The candidates are the instances the reference
 * adapter returns for the class of the node's story pattern object. The action declares no
 * required binding. createMatchState iterates that collection, and match takes the next instance
 * that fits the node through bindNextCandidate. Unlike the link actions, it reports no traversal.
 */
package de.galvirix.mlsdm.interpreter.searchModel.model.action;

import de.galvirix.mlexpressions.MLExpression;
import de.galvirix.mlsdm.interpreter.searchModel.model.MLSDMMatchingAction;
import de.galvirix.mlsdm.interpreter.searchModel.patternMatcher.MLSDMSearchModelBasedMatcher;
import de.galvirix.mlstorypatterns.AbstractStoryPatternLink;
import de.galvirix.mlstorypatterns.AbstractStoryPatternObject;
import de.galvirix.mlstorypatterns.StoryPattern;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.MatchState;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.MatchingAction;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.PatternConstraint;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.PatternNode;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.SearchModelMatchingTransaction;

import java.util.Collection;
import java.util.Map;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Binds an object to each instance of its class in the instance model of the reference adapter.
 */
public class MLSDMDomainMatchMatchingAction extends
		MLSDMMatchingAction
{
	private PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>	patternNode;

	public MLSDMDomainMatchMatchingAction(int id, MLSDMSearchModelBasedMatcher matcher,
			PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> patternNode)
	{
		super(id, matcher);

		// There is no addRequiredBinding call, so the action depends on no other node being bound.
		this.patternNode = patternNode;
	}

	@Override
	protected double doEstimateCardinality()
	{
		// A bound node gives positive infinity; otherwise the result is the number of instances,
		// so 12 instances of the class give 12. The collection is fetched again in
		// createMatchState.
		return this.patternNode.isBound() ? Double.POSITIVE_INFINITY : this.getDomain().size();
	}

	private Collection<EObject> getDomain()
	{
		// The cast requires the object's type to be an EClass; any other classifier throws
		// ClassCastException here.
		return this.matcher.getReferenceAdapter().getInstances((EClass) this.patternNode.getSpo().getType());
	}

	@Override
	public MatchState createMatchState()
	{
		return new MLSDMCandidatesMatchState(this.getDomain().iterator());
	}

	@Override
	public SearchModelMatchingTransaction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> match(
			MatchState matchState)
	{
		return this.bindNextCandidate(this.patternNode, matchState);
	}

	@Override
	public String toString()
	{
		return "domain\t\t(" + this.patternNode.getSpo().getName() + ")";
	}

	@SuppressWarnings("unchecked")
	@Override
	public MatchingAction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> clonePristine(
			PatternConstraint<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> clonePatternConstraint,
			Map<Object, Object> clonePNs)
	{
		// The clone keeps the id and matcher, maps the node through clonePNs, and takes the given
		// constraint.
		MLSDMDomainMatchMatchingAction clone = new MLSDMDomainMatchMatchingAction(this.id, this.matcher,
				(PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>) clonePNs.get(this.patternNode));
		clone.setPatternConstraint(clonePatternConstraint);
		return clone;
	}
}
