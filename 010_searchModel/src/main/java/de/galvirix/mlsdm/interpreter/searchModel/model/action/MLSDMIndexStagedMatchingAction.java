/*
 * Builds index lookups for an ICL constraint whose parameters are filled in order, so the index
 * sees a bound prefix: once a parameter has no value, it and every later parameter are sent as
 * undefined. The query holds two slots per parameter, a min and a max, which the inherited
 * matching code passes to the index. isExecutable tells callers whether every range end and every
 * variable attribute already has a value. clonePristine rebuilds the action over cloned pattern
 * nodes.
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

public class MLSDMIndexStagedMatchingAction
		extends
		MLSDMIndexMatchingAction
{
	public MLSDMIndexStagedMatchingAction(int id, MLSDMSearchModelBasedMatcher matcher, ICLConstraint iclConstraint, MLStringExpression expression,
			Map<ICLValue, List<? extends PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>>> iclValueToPatternNode)
	{
		super(id, matcher, iclConstraint, expression, iclValueToPatternNode);
	}

	@Override
	protected boolean isExecutable()
	{
		// A range counts only when both its ends have values. A variable attribute needs its own
		// value. Parameters of any other class are not checked here and never block execution.
		for (ICLParameter parameter : this.iclConstraint.getParameters().getList())
		{
			if (parameter.eClass() == ICLPackage.Literals.ICL_RANGE)
			{
				if (this.getParameterValue(((ICLRange) parameter).getMin()) == null || this.getParameterValue(((ICLRange) parameter).getMax()) == null)
				{
					return false;
				}
			}
			else if (parameter.eClass() == ICLPackage.Literals.ICL_VARIABLE_ATTRIBUTE)
			{
				if (this.getParameterValue((ICLValue) parameter) == null)
				{
					return false;
				}
			}
		}
		return true;
	}

	@Override
	protected List<Object> constructQuery()
	{
		// Capacity is twice the parameter count because each parameter adds exactly two entries.
		List<Object> query = new ArrayList<Object>(this.iclConstraint.getParameters().getList().size() * 2);

		// after the first unbound parameter, all remaining parameters stay undefined
		boolean foundUnbound = false;
		for (ICLParameter parameter : this.iclConstraint.getParameters().getList())
		{
			// Both slots are still added, so each parameter keeps its position and the query
			// length stays two per parameter.
			if (foundUnbound)
			{
				query.add(Index.UNDEFINED_PARAMETER);
				query.add(Index.UNDEFINED_PARAMETER);
				continue;
			}

			Object minValue;
			Object maxValue;

			if (parameter.eClass() == ICLPackage.Literals.ICL_RANGE)
			{
				minValue = this.getParameterValue(((ICLRange) parameter).getMin());
				maxValue = this.getParameterValue(((ICLRange) parameter).getMax());
			}
			else
			{
				// A single value becomes an exact match by using it as both bounds, for example a
				// value of 7 gives the pair 7, 7.
				minValue = this.getParameterValue((ICLValue) parameter);
				maxValue = minValue;
			}

			// For the parameters a=3, range(1, no value), b=7 this yields 3, 3, U, U, U, U with U
			// the undefined marker. The 7 is dropped because it follows the unbound range.
			if (minValue == null || maxValue == null)
			{
				query.add(Index.UNDEFINED_PARAMETER);
				query.add(Index.UNDEFINED_PARAMETER);
				foundUnbound = true;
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
		return new StringBuilder().append("match\t\t(").append(this.expression.getExpressionString()).append(")").toString();
	}

	/**
	 * The result has the same id, matcher, constraint and expression. Only the pattern node lists
	 * are rebuilt from the nodes that clonePNs maps the originals to. The ICLValue keys are
	 * shared, and a node without an entry in clonePNs becomes a null element.
	 */
	public MatchingAction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> clonePristine(
			PatternConstraint<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> clonePatternConstraint,
			Map<Object, Object> clonePNs)
	{
		Map<ICLValue, List<? extends PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>>> iclValueToPatternNodeClones = new HashMap<ICLValue, List<? extends PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>>>();

		for (Map.Entry<ICLValue, List<? extends PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>>> entry : this.iclValueToPatternNode
				.entrySet())
		{
			List<PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>> patternNodeClones = new ArrayList<PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>>();

			for (PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> pn : entry.getValue())
			{
				patternNodeClones.add((de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>) clonePNs.get(pn));
			}
			iclValueToPatternNodeClones.put(entry.getKey(), patternNodeClones);
		}

		return new MLSDMIndexStagedMatchingAction(this.id, this.matcher, this.iclConstraint, this.expression, iclValueToPatternNodeClones);
	}
}
