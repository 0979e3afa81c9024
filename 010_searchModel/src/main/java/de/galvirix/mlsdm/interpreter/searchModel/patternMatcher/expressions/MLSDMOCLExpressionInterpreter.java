package de.galvirix.mlsdm.interpreter.searchModel.patternMatcher.expressions;

import de.galvirix.expressions.interpreter.core.ExpressionInterpreter;
import de.galvirix.expressions.interpreter.core.ExpressionsInterpreterException;
import de.galvirix.mlexpressions.MLExpression;
import de.galvirix.sdm.interpreter.core.variables.VariablesScope;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EClassifier;

/**
 * Evaluates expressions of the language "OCL" (the subset of {@link MLSDMOCLExpressions}), with the
 * context instance as "self".
 */
public class MLSDMOCLExpressionInterpreter implements ExpressionInterpreter<EClassifier, MLExpression>
{
	// parsed expressions by text, so each text is parsed once
	private final Map<String, MLSDMOCLExpressions.Node> asts = Collections.synchronizedMap(new HashMap<String, MLSDMOCLExpressions.Node>());

	@Override
	public Object evaluateExpression(MLExpression expression, EClassifier contextClassifier, Object contextInstance,
			VariablesScope<?, ?, ?, ?, ?, ?, EClassifier, ?, ?> scope) throws ExpressionsInterpreterException
	{
		MLSDMOCLExpressions.Node ast;
		try
		{
			// computeIfAbsent stores nothing when parse throws, so a text that does not parse is
			// parsed again on every call.
			ast = this.asts.computeIfAbsent(MLSDMOCLExpressions.text(expression), MLSDMOCLExpressions::parse);
		}
		catch (IllegalArgumentException e)
		{
			throw new ExpressionsInterpreterException(e.getMessage(), e);
		}
		// The cached AST is shared between calls; each evaluation has its own state, so only the
		// parse is reused.
		return MLSDMOCLExpressions.evaluate(ast, contextClassifier, contextInstance, scope);
	}
}
