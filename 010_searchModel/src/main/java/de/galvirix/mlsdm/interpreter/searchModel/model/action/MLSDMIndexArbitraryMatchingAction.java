/*
 * Queries an index whose parameters may be given in any combination: each parameter fills two
 * slots of the query, and an unbound parameter fills them with a marker instead of a value.
 * isExecutable decides whether the action can run with the current bindings, and constructQuery
 * builds the query list that the inherited matching code sends to the index. clonePristine copies
 * the map from ICL values to pattern nodes, swapping in the cloned nodes.
 */
package de.galvirix.mlsdm.interpreter.searchModel.model.action;

import de.galvirix.mlexpressions.MLExpression;
import de.galvirix.mlexpressions.MLStringExpression;
import de.galvirix.mlsdm.interpreter.searchModel.patternMatcher.MLSDMSearchModelBasedMatcher;
import de.galvirix.mlsdm.mlindices.Index;
import de.galvirix.mlstorypatterns.AbstractStoryPatternLink;
import de.galvirix.mlstorypatterns.AbstractStoryPatternObject;
import de.galvirix.mlstorypatterns.StoryPattern;
import de.galvirix.sdm.icl.iCL.ICLConstraint;
import de.galvirix.sdm.icl.iCL.ICLPackage;
import de.galvirix.sdm.icl.iCL.ICLParameter;
import de.galvirix.sdm.icl.iCL.ICLRange;
import de.galvirix.sdm.icl.iCL.ICLValue;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.MatchingAction;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.PatternConstraint;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.PatternNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Index matching action for indices with ARBITRARY_KEY access: every bound parameter goes into the
 * query at its own position, whichever others are unbound.
 */
public class MLSDMIndexArbitraryMatchingAction
		extends
		MLSDMIndexMatchingAction
{
	/**
	 * iclValueToPatternNode links each ICL value in the constraint to the pattern nodes that stand
	 * for it. The base class keeps this map together with the constraint and the expression.
	 */
	public MLSDMIndexArbitraryMatchingAction(int id, MLSDMSearchModelBasedMatcher matcher, ICLConstraint iclConstraint, MLStringExpression expression,
			Map<ICLValue, List<? extends PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>>> iclValueToPatternNode)
	{
		super(id, matcher, iclConstraint, expression, iclValueToPatternNode);
	}

	/**
	 * Only variables can be bound from an entry, so every other parameter needs its value, and a
	 * range both of its ends.
	 */
	@Override
	protected boolean isExecutable()
	{
		// Parameters are checked in declaration order, and the first one that lacks a needed value
		// makes the action not executable.
		for (ICLParameter parameter : this.iclConstraint.getParameters().getList())
		{
			// This compares the exact EClass, so a range is recognised only when its class is
			// ICL_RANGE itself. The same holds for the ICL_VARIABLE test below.
			if (parameter.eClass() == ICLPackage.Literals.ICL_RANGE)
			{
				if (this.getParameterValue(((ICLRange) parameter).getMin()) == null || this.getParameterValue(((ICLRange) parameter).getMax()) == null)
				{
					return false;
				}
			}
			else if (parameter.eClass() != ICLPackage.Literals.ICL_VARIABLE && this.getParameterValue((ICLValue) parameter) == null)
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * Example: parameters (unbound variable v, value 3, range 2..7) give the query [UNDEFINED,
	 * UNDEFINED, 3, 3, 2, 7]. The list always holds twice as many slots as there are parameters,
	 * so each parameter's position in the query is fixed.
	 */
	@Override
	protected List<Object> constructQuery()
	{
		// Two slots per parameter, min then max; an unbound parameter gets an undefined pair.
		List<Object> query = new ArrayList<Object>(this.iclConstraint.getParameters().getList().size() * 2);

		for (ICLParameter parameter : this.iclConstraint.getParameters().getList())
		{
			Object minValue;
			Object maxValue;

			if (parameter.eClass() == ICLPackage.Literals.ICL_RANGE)
			{
				minValue = this.getParameterValue(((ICLRange) parameter).getMin());
				maxValue = this.getParameterValue(((ICLRange) parameter).getMax());
			}
			else
			{
				minValue = this.getParameterValue((ICLValue) parameter);
				// A single value is sent as a range whose two ends are that value, so plain values
				// and ranges share one query layout.
				maxValue = minValue;
			}

			// If either end of a range is missing, both slots become undefined. A half-bound range
			// is therefore not used as a bound at all.
			if (minValue == null || maxValue == null)
			{
				query.add(Index.UNDEFINED_PARAMETER);
				query.add(Index.UNDEFINED_PARAMETER);
			}
			else
			{
				query.add(minValue);
				query.add(maxValue);
			}
		}

		return query;
	}

	@Override
	public String toString()
	{
		return new StringBuilder().append("match arbitrary\t(").append(this.expression.getExpressionString()).append(")").toString();
	}

	/**
	 * The ICL constraint, the expression and the map's ICL value keys are shared with the
	 * original. Only the pattern node lists are rebuilt.
	 */
	@SuppressWarnings("unchecked")
	public MatchingAction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> clonePristine(
			PatternConstraint<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> clonePatternConstraint,
			Map<Object, Object> clonePNs)
	{
		Map<ICLValue, List<? extends PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>>> iclValueToPatternNodeClones = new HashMap<ICLValue, List<? extends PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>>>();

		for (Map.Entry<ICLValue, List<? extends PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>>> entry : this.iclValueToPatternNode
				.entrySet())
		{
			List<PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>> patternNodeClones = new ArrayList<PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>>();

			// Each list keeps the order of the original, with every node replaced by the clone
			// that clonePNs maps it to.
			for (PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> pn : entry.getValue())
			{
				patternNodeClones.add((PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>) clonePNs.get(pn));
			}
			iclValueToPatternNodeClones.put(entry.getKey(), patternNodeClones);
		}

		// Unlike the other actions, this one passes the constraint to setPatternConstraint only
		// after building the clone.
		MLSDMIndexArbitraryMatchingAction clone = new MLSDMIndexArbitraryMatchingAction(this.id, this.matcher, this.iclConstraint, this.expression, iclValueToPatternNodeClones);
		clone.setPatternConstraint(clonePatternConstraint);
		return clone;
	}
}
