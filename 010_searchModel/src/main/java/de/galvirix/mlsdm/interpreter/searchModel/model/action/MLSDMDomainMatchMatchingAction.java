package de.galvirix.mlsdm.interpreter.searchModel.model.action;

import de.galvirix.mlexpressions.MLExpression;
import de.galvirix.mlsdm.interpreter.searchModel.model.MLSDMMatchingAction;
import de.galvirix.mlsdm.interpreter.searchModel.patternMatcher.MLSDMSearchModelBasedMatcher;
import de.galvirix.mlstorypatterns.AbstractStoryPatternLink;
import de.galvirix.mlstorypatterns.AbstractStoryPatternObject;
import de.galvirix.mlstorypatterns.StoryPattern;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.MatchSingleNodeMatchingTransaction;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.MatchState;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.MatchingAction;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.PatternConstraint;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.PatternNode;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.SearchModelMatchingTransaction;

import java.util.Collection;
import java.util.Iterator;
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

		this.patternNode = patternNode;
	}

	@Override
	protected double doEstimateCardinality()
	{
		return this.patternNode.isBound() ? Double.POSITIVE_INFINITY : this.getDomain().size();
	}

	private Collection<EObject> getDomain()
	{
		return this.matcher.getReferenceAdapter().getInstances((EClass) this.patternNode.getSpo().getType());
	}

	@Override
	public MatchState createMatchState()
	{
		return new MLSDMDomainMatchState(this.getDomain().iterator());
	}

	@Override
	public SearchModelMatchingTransaction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> match(
			MatchState matchState)
	{
		MatchSingleNodeMatchingTransaction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> transaction = new MatchSingleNodeMatchingTransaction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>(
				this.getPatternConstraint(), this.matcher);
		transaction.setSPO(this.patternNode.getSpo());
		transaction.addPatternNode(this.patternNode);

		Iterator<EObject> instances = ((MLSDMDomainMatchState) matchState).instances;
		while (instances.hasNext())
		{
			EObject candidate = instances.next();
			if (this.matcher.instanceMatchesSPO(candidate, this.patternNode.getSpo()) && this.matcher.checkMatchingHistory(this.getPatternConstraint(), candidate))
			{
				this.matcher.updateMatchingHistory(this.getPatternConstraint(), candidate);
				transaction.setTargetInstance(candidate);
				transaction.setValid(true);
				return transaction;
			}
		}
		this.matcher.getNotificationEmitter().storyPatternObjectNotBound(this.patternNode.getSpo(), this.matcher.getVariablesScope(), this.matcher);
		return transaction;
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
		MLSDMDomainMatchMatchingAction clone = new MLSDMDomainMatchMatchingAction(this.id, this.matcher,
				(PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>) clonePNs.get(this.patternNode));
		clone.setPatternConstraint(clonePatternConstraint);
		return clone;
	}

	private static class MLSDMDomainMatchState extends
			MatchState
	{
		private final Iterator<EObject>	instances;

		private MLSDMDomainMatchState(Iterator<EObject> instances)
		{
			this.instances = instances;
		}
	}
}
