/*
 * Decides a CONTAINS constraint against an index. The text is reparsed on each call, the index and
 * each parameter are read from the scope or evaluated through the interpreter manager, and the
 * index is asked for candidate entries. Plain values go into that query as they are, ranges as
 * Index.UNDEFINED_PARAMETER, and each candidate key is then tested by holds until one passes.
 * Parse errors, other operations and unknown variables or attributes are reported as
 * ExpressionsInterpreterException.
 */
package de.galvirix.mlsdm.interpreter.searchModel.patternMatcher.expressions;

import de.galvirix.expressions.interpreter.core.ExpressionInterpreter;
import de.galvirix.expressions.interpreter.core.ExpressionInterpreterManager;
import de.galvirix.expressions.interpreter.core.ExpressionsInterpreterException;
import de.galvirix.expressions.interpreter.core.variables.Variable;
import de.galvirix.mlexpressions.MLExpression;
import de.galvirix.mlsdm.mlindices.Index;
import de.galvirix.mlsdm.mlindices.IndexEntry;
import de.galvirix.sdm.icl.iCL.ICLConstraint;
import de.galvirix.sdm.icl.iCL.ICLPackage;
import de.galvirix.sdm.icl.iCL.ICLParameter;
import de.galvirix.sdm.icl.iCL.ICLRange;
import de.galvirix.sdm.icl.iCL.ICLStringExpression;
import de.galvirix.sdm.icl.iCL.ICLValue;
import de.galvirix.sdm.icl.iCL.ICLVariable;
import de.galvirix.sdm.icl.iCL.ICLVariableAttribute;
import de.galvirix.sdm.interpreter.core.variables.VariablesScope;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Evaluates expressions of the language "ICL" (syntax in {@link MLSDMICLExpressionAnalyzer}) to a
 * Boolean: {@code idx CONTAINS (p0, ..., pn)} holds iff the index held in the variable idx has an
 * entry whose key holds at each position i the value of pi, or for a range a value between its
 * ends (inclusive). A null value matches nothing. Embedded expressions see the given context.
 */
public class MLSDMICLExpressionInterpreter implements ExpressionInterpreter<EClassifier, MLExpression>
{
	/**
	 * Evaluates the quoted parts of parameters, with the same context and scope this interpreter
	 * was given.
	 */
	private final ExpressionInterpreterManager<EClassifier, MLExpression> interpreterManager;

	/**
	 * @param interpreterManager
	 *            evaluates the embedded expressions
	 */
	public MLSDMICLExpressionInterpreter(ExpressionInterpreterManager<EClassifier, MLExpression> interpreterManager)
	{
		this.interpreterManager = interpreterManager;
	}

	@Override
	public Object evaluateExpression(MLExpression expression, EClassifier contextClassifier, Object contextInstance,
			VariablesScope<?, ?, ?, ?, ?, ?, EClassifier, ?, ?> scope) throws ExpressionsInterpreterException
	{
		ICLConstraint constraint;
		try
		{
			constraint = MLSDMICLExpressionAnalyzer.parse(expression);
		}
		catch (IllegalArgumentException e)
		{
			// Parse failures are rewrapped, so callers see only ExpressionsInterpreterException,
			// carrying the parser's message.
			throw new ExpressionsInterpreterException(e.getMessage(), e);
		}
		if (!"CONTAINS".equals(constraint.getOperation().getName()))
		{
			throw new ExpressionsInterpreterException("ICL: unknown operation " + constraint.getOperation().getName());
		}
		// An unbound name throws in variable; a bound value that is no index is refused just
		// below.
		Object index = variable(scope, constraint.getIndexID()).getValue();
		if (!(index instanceof Index))
		{
			throw new ExpressionsInterpreterException("ICL: the variable " + constraint.getIndexID() + " holds no index");
		}

		// Per position the bounds {min, max}; a value is its own range.
		List<Object[]> bounds = new ArrayList<Object[]>();
		List<Object> query = new ArrayList<Object>();
		for (ICLParameter parameter : constraint.getParameters().getList())
		{
			boolean isRange = parameter.eClass() == ICLPackage.Literals.ICL_RANGE;
			// For a plain value min and max are the same object, which holds uses to pick an
			// equality test over a range test.
			Object min = value(isRange ? ((ICLRange) parameter).getMin() : (ICLValue) parameter, contextClassifier, contextInstance, scope);
			Object max = isRange ? value(((ICLRange) parameter).getMax(), contextClassifier, contextInstance, scope) : min;
			// A null at any position gives FALSE at once, before the index is queried and before
			// later parameters are evaluated.
			if (min == null || max == null)
			{
				return Boolean.FALSE;
			}
			bounds.add(new Object[] { min, max });
			// Not every index answers range queries, so a range is left open here and tested below.
			query.add(isRange ? Index.UNDEFINED_PARAMETER : min);
			query.add(isRange ? Index.UNDEFINED_PARAMETER : min);
		}

		// Every returned entry is checked again with holds, so range bounds are applied here; the
		// first key that passes ends the search.
		Iterator<IndexEntry> entries = ((Index) index).getEntries(query);
		while (entries.hasNext())
		{
			if (holds(entries.next().getKey(), bounds))
			{
				return Boolean.TRUE;
			}
		}
		return Boolean.FALSE;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static boolean holds(List<Object> key, List<Object[]> bounds)
	{
		// A key shorter than the parameter list cannot match; a longer key is tested on its first
		// bounds.size() parts only.
		if (key.size() < bounds.size())
		{
			return false;
		}
		for (int i = 0; i < bounds.size(); i++)
		{
			Object part = key.get(i);
			Object min = bounds.get(i)[0];
			Object max = bounds.get(i)[1];
			// Example: bounds (3,3) and (10,20) against key [3, 15, x]: 3 equals 3 and 15 lies
			// within 10..20, so the key holds. In a range a key part that is not Comparable fails.
			boolean holds = min == max
					? min.equals(part)
					: part instanceof Comparable && ((Comparable) part).compareTo(min) >= 0 && ((Comparable) part).compareTo(max) <= 0;
			if (!holds)
			{
				return false;
			}
		}
		return true;
	}

	private Object value(ICLValue value, EClassifier contextClassifier, Object contextInstance, VariablesScope<?, ?, ?, ?, ?, ?, EClassifier, ?, ?> scope)
			throws ExpressionsInterpreterException
	{
		if (value.eClass() == ICLPackage.Literals.ICL_VARIABLE)
		{
			return variable(scope, ((ICLVariable) value).getName()).getValue();
		}
		if (value.eClass() == ICLPackage.Literals.ICL_VARIABLE_ATTRIBUTE)
		{
			ICLVariableAttribute attribute = (ICLVariableAttribute) value;
			Object object = variable(scope, attribute.getVariable().getName()).getValue();
			if (object == null)
			{
				// A variable holding null gives null for its attribute, which the caller turns
				// into FALSE.
				return null;
			}
			// Only EObjects have attributes here; a non-EObject value and an unknown attribute
			// name both end in the exception below.
			EStructuralFeature feature = object instanceof EObject ? ((EObject) object).eClass().getEStructuralFeature(attribute.getAttribute()) : null;
			if (feature == null)
			{
				throw new ExpressionsInterpreterException("ICL: " + attribute.getVariable().getName() + " has no attribute " + attribute.getAttribute());
			}
			return ((EObject) object).eGet(feature);
		}
		// Any other value is a quoted expression; the value of its result, possibly null, is used
		// as it is.
		return this.interpreterManager.evaluateExpression(((ICLStringExpression) value).getExpression(), contextClassifier, contextInstance, scope).getValue();
	}

	private static Variable<EClassifier> variable(VariablesScope<?, ?, ?, ?, ?, ?, EClassifier, ?, ?> scope, String name) throws ExpressionsInterpreterException
	{
		// Shared by index and parameter lookup: a missing variable is an error, while a variable
		// holding null is returned for the caller to handle.
		Variable<EClassifier> variable = scope.getVariable(name);
		if (variable == null)
		{
			throw new ExpressionsInterpreterException("ICL: unknown variable " + name);
		}
		return variable;
	}
}
