/*
 * Checks that one story-pattern link holds between a source and a target object that the matcher
 * has already bound. Both end nodes are registered as required bindings, and the cost estimate is
 * finite only when both are bound. Both match and check evaluate checkLink, which reads the bound
 * objects from the matcher's variables, compares them through the link's feature and position
 * constraint, and reports success or failure to the matcher's notification emitter. A single
 * check-only transaction is created per action and reused, with only its validity reset on each
 * match.
 */
package de.galvirix.mlsdm.interpreter.searchModel.model.action;

import de.galvirix.mlexpressions.MLExpression;
import de.galvirix.mlsdm.interpreter.searchModel.model.MLSDMCheckMatchingAction;
import de.galvirix.mlsdm.interpreter.searchModel.patternMatcher.MLSDMSearchModelBasedMatcher;
import de.galvirix.mlstorypatterns.AbstractStoryPatternLink;
import de.galvirix.mlstorypatterns.AbstractStoryPatternObject;
import de.galvirix.mlstorypatterns.LinkPositionConstraintEnum;
import de.galvirix.mlstorypatterns.StoryPattern;
import de.galvirix.mlstorypatterns.StoryPatternLink;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.CheckOnlyMatchingTransaction;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.MatchState;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.MatchingAction;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.PatternConstraint;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.PatternNode;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.SearchModelMatchingTransaction;

import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public class MLSDMLinkCheckMatchingAction
		extends
		MLSDMCheckMatchingAction
{

	// //////////////////////////////////////////////////////////////////////////////////////////
	//
	// Members
	//
	// //////////////////////////////////////////////////////////////////////////////////////////

	protected StoryPatternLink																																																							link;

	/**
	 * The two nodes whose bound state decides the cost estimate. They are remapped to cloned nodes
	 * in clonePristine.
	 */
	private PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>			sourceNode;
	private PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>			targetNode;
	/**
	 * Created once in the constructor and returned from every match call, so callers see the same
	 * object with its valid flag overwritten.
	 */
	private CheckOnlyMatchingTransaction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>	transaction;

	// //////////////////////////////////////////////////////////////////////////////////////////
	//
	// Constructors
	//
	// //////////////////////////////////////////////////////////////////////////////////////////

	public MLSDMLinkCheckMatchingAction(int id, MLSDMSearchModelBasedMatcher matcher, PatternConstraint<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> patternConstraint,
			StoryPatternLink link, PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> sourceNode,
			PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> targetNode)
	{
		super(id, matcher, patternConstraint);

		this.link = link;
		this.sourceNode = sourceNode;
		this.targetNode = targetNode;

		// Registering both ends as required marks the action as usable only after both objects are
		// bound.
		this.addRequiredBinding(sourceNode);
		this.addRequiredBinding(targetNode);

		// This must follow super because the transaction is built on the patternConstraint set
		// there.
		this.initializeTransaction();
	}

	private void initializeTransaction()
	{
		this.transaction = new CheckOnlyMatchingTransaction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>(this.patternConstraint);
	}

	// //////////////////////////////////////////////////////////////////////////////////////////
	//
	// Methods
	//
	// //////////////////////////////////////////////////////////////////////////////////////////

	@Override
	protected double doEstimateCardinality()
	{
		if (this.sourceNode.isBound() && this.targetNode.isBound())
		{
			// 0.5 is the same fixed cost the index step action gives a check-only case.
			return 0.5;
		}
		else
		{
			return Double.POSITIVE_INFINITY;
		}
	}

	@SuppressWarnings(
	{ "unchecked", "rawtypes" })
	protected boolean checkLink()
	{
		EStructuralFeature feature = this.link.getFeature();
		AbstractStoryPatternObject sourceSPO = this.link.getSource();
		AbstractStoryPatternObject targetSPO = this.link.getTarget();

		// Objects are found by the link ends' names in the matcher's variables and must be
		// EObjects for eGet.
		EObject source = (EObject) this.matcher.getVariable(sourceSPO.getName()).getValue();
		EObject target = (EObject) this.matcher.getVariable(targetSPO.getName()).getValue();

		boolean success;

		if (!feature.isMany())
		{
			// A single-valued feature passes only if it refers to the target object itself, by
			// identity.
			success = source.eGet(feature) == target;
		}
		else
		{
			List<? extends Object> instanceLinks = (List<? extends Object>) source.eGet(feature);

			switch (this.link.getLinkPositionConstraint())
			{
			case UNCONSTRAINED:
			{
				// Contains compares with equals, while FIRST and LAST below compare by identity.
				success = instanceLinks.contains(target);
				break;
			}
			case FIRST:
			{
				// With the values [t] both FIRST and LAST succeed for t. An empty list fails both
				// without indexing.
				success = instanceLinks.size() > 0 && instanceLinks.get(0) == target;
				break;
			}
			case LAST:
			{
				success = instanceLinks.size() > 0 && instanceLinks.get(instanceLinks.size() - 1) == target;
				break;
			}
			case BETWEEN:
			{
				// neither the first nor the last element
				int index = instanceLinks.indexOf(target);
				// With [a, t, b], t has index 1, which lies between 0 and 2, so it passes. A
				// target at either end fails, and an absent target gives -1 and fails too.
				success = index > 0 && index < instanceLinks.size() - 1;
				break;
			}
			default:
			{
				// Any other position constraint counts as failure.
				success = false;
			}
			}
		}

		if (success)
		{
			// Both branches pass the same source, link and target data, so listeners get the
			// objects that were actually compared.
			this.matcher.getNotificationEmitter().linkCheckSuccessful(this.link.getSource(), source, this.link, this.link.getTarget(), target, this.matcher.getVariablesScope(), this.matcher);
		}
		else
		{
			this.matcher.getNotificationEmitter().linkCheckFailed(this.link.getSource(), source, this.link, this.link.getTarget(), target, this.matcher.getVariablesScope(), this.matcher);
		}

		return success;
	}

	// //////////////////////////////////////////////////////////////////////////////////////////
	//
	// Getter and Setter
	//
	// //////////////////////////////////////////////////////////////////////////////////////////

	public StoryPatternLink getLink()
	{
		return this.link;
	}

	// //////////////////////////////////////////////////////////////////////////////////////////
	//
	// Inherited Methods
	//
	// //////////////////////////////////////////////////////////////////////////////////////////

	@Override
	public MatchState createMatchState()
	{
		return new MLSDMCheckOnceMatchState();
	}

	public SearchModelMatchingTransaction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> match(
			MatchState matchState)
	{
		// Because of the && short-circuit, checkLink and its notification run only when the match
		// state's check returns true.
		this.transaction.setValid(((MLSDMCheckOnceMatchState) matchState).check() && this.checkLink());

		return this.transaction;
	}

	@Override
	public boolean check()
	{
		// checkBinding runs first, so checkLink is reached only when both end variables exist in
		// the matcher.
		if (this.checkBinding() && this.checkLink())
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	private boolean checkBinding()
	{
		// The names come from the pattern nodes' SPOs, while checkLink uses the link's own source
		// and target names.
		if ((this.matcher.getVariable(this.sourceNode.getSpo().getName()) == null) || (this.matcher.getVariable(this.targetNode.getSpo().getName()) == null))
		{
			// some variable is not bound
			return false;
		}
		else
		{
			return true;
		}
	}

	@Override
	public String toString()
	{
		// Renders as check, two tabs, then "(source -feature-> target)" using the pattern object
		// and feature names, for example "(a -next-> b)".
		return new StringBuilder().append("check\t\t(").append(this.link.getSource().getName()).append(" -").append(this.link.getFeature().getName()).append("-> ").append(this.link.getTarget().getName()).append(")").toString();
	}

	@Override
	public MatchingAction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> clonePristine(
			PatternConstraint<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> clonePatternConstraint,
			Map<Object, Object> clonePNs)
	{
		// The link is shared, and only the end nodes are swapped for their clones. The constructor
		// then builds a fresh transaction on clonePatternConstraint.
		return new MLSDMLinkCheckMatchingAction(this.id, this.matcher, clonePatternConstraint, this.link, (PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>) clonePNs
				.get(this.sourceNode),
				(de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>) clonePNs.get(this.targetNode));
	}
}
