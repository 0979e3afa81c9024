/*
 * Matches an ICL constraint against an index. Each parameter is looked up on its own, so an
 * unbound parameter leaves only its own two slots undefined and later bound parameters still
 * narrow the query. The index is taken once from a matcher variable at construction, and the given
 * pattern nodes are registered as required bindings. doEstimateCardinality combines those
 * bindings, the bound state of the constraint's dependencies, the index's own estimate and
 * isExecutable into a cost for the planner. clonePristine remaps both the node map and the
 * required bindings to cloned nodes.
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
import de.galvirix.sdm.icl.iCL.ICLVariable;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.MatchingAction;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.PatternConstraint;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.PatternNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EStructuralFeature;

public class MLSDMIndexStepMatchingAction
		extends
		MLSDMIndexMatchingAction
{
	public MLSDMIndexStepMatchingAction(int id, MLSDMSearchModelBasedMatcher matcher, ICLConstraint iclConstraint, MLStringExpression expression,
			Map<ICLValue, List<? extends PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>>> iclValueToPatternNode,
			Collection<? extends PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>> requirements)
	{
		super(id, matcher, iclConstraint, expression, iclValueToPatternNode);

		for (PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> requirement : requirements)
		{
			// Required bindings are what doEstimateCardinality compares against the dependencies'
			// bound state.
			this.addRequiredBinding(requirement);
		}
		this.iclConstraint = iclConstraint;
		this.expression = expression;

		// The index is resolved here, not per match. The variable named by the constraint's index
		// ID must already hold an Index when the action is built.
		this.index = (Index) matcher.getVariable(iclConstraint.getIndexID()).getValue();
	}

	@Override
	protected double doEstimateCardinality()
	{
		boolean checkOnly = true;
		for (PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> dependency : this.getPatternConstraint().getDependencies())
		{
			// The estimate is valid only when the bound dependencies are exactly the required
			// ones. A required node still unbound, or an optional node already bound, makes the
			// action unusable in this state.
			boolean isRequired = this.getRequiredBindings().contains(dependency);

			if ((isRequired && !dependency.isBound()) || (!isRequired && dependency.isBound()))
			{
				return Double.POSITIVE_INFINITY;
			}

			// A single unbound dependency means the action must produce bindings rather than only
			// check them.
			if (!dependency.isBound())
			{
				checkOnly = false;
			}
		}

		if (checkOnly)
		{
			// When everything is bound, the action only checks, and it gets a fixed low cost of
			// 0.5.
			return 0.5;
		}
		else
		{
			List<Object> query = this.constructQuery();

			int cardinality = this.index.estimateCardinality(query);

			// A zero estimate is returned even when the action is not executable. Any other
			// estimate counts only when every range end and variable attribute has a value,
			// otherwise the cost is infinite. For example, an estimate of 12 with one range end
			// missing gives infinity.
			if (cardinality == 0 || this.isExecutable())
			{
				return cardinality;
			}
			else
			{
				return Double.POSITIVE_INFINITY;
			}
		}
	}

	@Override
	protected List<Object> constructQuery()
	{
		List<Object> query = new ArrayList<Object>(this.iclConstraint.getParameters().getList().size() * 2);

		// For the parameters a=3, range(1, no value), b=7 this yields 3, 3, U, U, 7, 7, with U the
		// undefined marker. Unlike the staged variant, the 7 is kept.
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
				// Non-range parameters match exactly, with the same value used as min and max.
				minValue = this.getParameterValue((ICLValue) parameter);
				maxValue = minValue;
			}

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
	protected boolean isExecutable()
	{
		// Same rule as the staged action: ranges need both ends, variable attributes need a value,
		// and other parameter classes pass unchecked.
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

	public PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> getPatternNode(ICLVariable parameter)
	{
		// Returns the first node mapped to this variable, or null if none is (a name that is no
		// pattern object maps to an empty list).
		List<? extends PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>> patternNodes = this.iclValueToPatternNode.get(parameter);
		return patternNodes == null || patternNodes.isEmpty() ? null : patternNodes.get(0);
	}

	public MatchingAction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> clonePristine(
			PatternConstraint<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> clonePatternConstraint,
			Map<Object, Object> clonePNs)
	{
		// Keys are shared, and each node list is replaced by the clones that clonePNs maps the
		// nodes to. A node absent from clonePNs becomes a null element.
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

		List<PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>> requiredClones = new ArrayList<PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>>();

		// The required bindings are remapped the same way so that the clone's cost estimate looks
		// at the cloned nodes.
		for (PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> requirement : this.getRequiredBindings())
		{
			requiredClones.add((de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>) clonePNs.get(requirement));
		}

		return new MLSDMIndexStepMatchingAction(this.id, this.matcher, this.iclConstraint, this.expression, iclValueToPatternNodeClones, requiredClones);
	}

	@Override
	public String toString()
	{
		return new StringBuilder().append("match\t\t(").append(this.expression.getExpressionString()).append(")").toString();
	}
}
