package de.galvirix.mlsdm.interpreter.searchModel.patternMatcher.expressions;

import de.galvirix.expressions.interpreter.core.ExpressionAnalyzer;
import de.galvirix.mlexpressions.MLExpression;
import de.galvirix.sdm.interpreter.core.variables.VariablesScope;

import java.util.Collection;

import org.eclipse.emf.ecore.EClassifier;

/**
 * Parses expressions of the language "OCL" and tells the variables they read. A text that does
 * not parse throws IllegalArgumentException naming the position.
 */
public class MLSDMOCLExpressionAnalyzer implements ExpressionAnalyzer<EClassifier, MLExpression>
{
	@Override
	public Object parseAST(MLExpression expression, EClassifier contextType, VariablesScope<?, ?, ?, ?, ?, ?, EClassifier, ?, ?> scope)
	{
		// Not cached: each call parses the text again. A non-string expression or a null text
		// fails with IllegalArgumentException.
		return MLSDMOCLExpressions.parse(MLSDMOCLExpressions.text(expression));
	}

	/**
	 * The free variables: neither "self" nor iterator variables.
	 */
	@Override
	public Collection<String> getVariableNames(MLExpression expression, VariablesScope<?, ?, ?, ?, ?, ?, EClassifier, ?, ?> scope)
	{
		// A bare feature name read from self is reported as well, because the parser cannot tell
		// it apart from a variable.
		return MLSDMOCLExpressions.variableNames(MLSDMOCLExpressions.parse(MLSDMOCLExpressions.text(expression)));
	}
}
