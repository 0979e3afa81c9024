package de.galvirix.mlsdm.interpreter.searchModel.patternMatcher.strategy.hybrid;

import de.galvirix.mlexpressions.MLExpression;
import de.galvirix.mlsdm.interpreter.searchModel.model.action.MLSDMDomainCheckMatchingAction;
import de.galvirix.mlsdm.interpreter.searchModel.model.action.MLSDMLinkCheckMatchingAction;
import de.galvirix.mlsdm.interpreter.searchModel.patternMatcher.MLSDMMetadataIndex;
import de.galvirix.mlstorypatterns.AbstractStoryPatternLink;
import de.galvirix.mlstorypatterns.AbstractStoryPatternObject;
import de.galvirix.mlstorypatterns.StoryPattern;
import de.galvirix.mlstorypatterns.StoryPatternLink;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.CheckMatchingAction;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.MatchingAction;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.PatternConstraint;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.SearchModel;
import de.galvirix.sdm.interpreter.core.variables.NotifierVariablesScope;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Weighs the explicit checks by their filtering, the share of candidates that pass them: only the
 * candidates of an action that pass the checks run right after it go on to the continuation. Each
 * adornment keeps in appliedFilters 1 over the product of the filterings of the constraints still
 * unchecked in its binding state, so that the ratio of two states' values is the filtering of the
 * checks between them.
 */
public class MLSDMConstraintSensitiveCostCalculator extends MLSDMContinuationCostCalculator
{
	/**
	 * The share of candidates assumed to pass a check the statistics cannot rate (expressions,
	 * NACs, containment, map entries).
	 */
	protected static final double	DEFAULT_FILTERING	= 0.5;

	public MLSDMConstraintSensitiveCostCalculator(
			SearchModel<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> searchModel,
			MLSDMMetadataIndex metadataAdapter,
			CostModel costModel,
			NotifierVariablesScope<?, ?, ?, ?, ?, ?, ?, ?, MLExpression> variablesScope)
	{
		super(searchModel, metadataAdapter, costModel, variablesScope);
	}

	@Override
	protected Adornment createDerivedAdornment(Adornment a, boolean[] newBindings, double cost, int newBindingNumber,
			MatchingAction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> ma)
	{
		Adornment derived = super.createDerivedAdornment(a, newBindings, cost, newBindingNumber, ma);

		// the constraints the new bindings leave unchecked: ma's own and the checks run after it
		double unchecked = 1, checks = 1;
		for (PatternConstraint<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> pc : a.unhandledConstraints)
		{
			// A constraint open in a but handled in the derived adornment is one this step
			// settles.
			if (!derived.unhandledConstraints.contains(pc))
			{
				double filtering = this.getFiltering(pc.getExplicitCheckAction());
				unchecked *= filtering;
				// ma's own constraint enters appliedFilters but not the factor on the
				// continuation, since only the checks run after ma thin out what reaches it.
				checks *= pc == ma.getPatternConstraint() ? 1 : filtering;
			}
		}
		// Example: cost 10, one new binding, one further check of filtering 0.5 and a.totalCost 4
		// give 10 * 1 + 10 * 0.5 * 4 = 30.
		derived.totalCost = cost * newBindingNumber + cost * checks * a.totalCost;
		// Dividing by filterings below 1 makes appliedFilters grow; settling filterings 0.5 and
		// 0.2 multiplies it by 10.
		derived.appliedFilters = a.appliedFilters / unchecked;
		return derived;
	}

	/**
	 * A link check passes the share of pairs of objects of its ends' classes that the feature
	 * links; a domain check (or none) passes all; other checks pass {@link #DEFAULT_FILTERING}.
	 * Always in (0, 1].
	 */
	@Override
	public double getFiltering(
			CheckMatchingAction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> explicitCheckAction)
	{
		if (explicitCheckAction == null || explicitCheckAction instanceof MLSDMDomainCheckMatchingAction)
		{
			return 1;
		}
		if (!(explicitCheckAction instanceof MLSDMLinkCheckMatchingAction))
		{
			return DEFAULT_FILTERING;
		}
		StoryPatternLink link = ((MLSDMLinkCheckMatchingAction) explicitCheckAction).getLink();
		// Ends whose type is not an EClass have no domain to count, so the link is rated as not
		// filtering.
		if (!(link.getSource().getType() instanceof EClass) || !(link.getTarget().getType() instanceof EClass))
		{
			return 1;
		}
		// The product is widened to double before multiplying, so large domains cannot overflow
		// int. Example: 100 sources and 50 targets give 5000 pairs; 250 links give 0.05, and no
		// links count as one, giving 0.0002.
		double pairs = (double) this.metadataAdapter.getDomain((EClass) link.getSource().getType()).size()
				* this.metadataAdapter.getDomain((EClass) link.getTarget().getType()).size();
		// at least one link, so that the share stays above 0
		return pairs == 0 ? 1 : Math.min(1, Math.max(1, this.metadataAdapter.getReferences(link.getFeature()).size()) / pairs);
	}
}
