package de.galvirix.mlsdm.interpreter.searchModel.patternMatcher;

import de.galvirix.mlexpressions.MLExpression;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Keeps the parsed form of each expression, so that it is parsed once.
 */
public class MLSDMExpressionFacade
{
	/**
	 * Weak keys drop the AST of an expression nothing else holds. The wrapper makes each single
	 * get or put atomic.
	 */
	private final Map<MLExpression, Object> asts = Collections.synchronizedMap(new WeakHashMap<MLExpression, Object>());

	/**
	 * Null if the expression has not been parsed yet.
	 */
	public Object getExpressionAST(MLExpression expression)
	{
		return this.asts.get(expression);
	}

	public void setExpressionAST(MLExpression expression, Object ast)
	{
		this.asts.put(expression, ast);
	}
}
