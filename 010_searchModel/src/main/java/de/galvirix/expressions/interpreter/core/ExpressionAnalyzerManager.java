package de.galvirix.expressions.interpreter.core;

import de.galvirix.sdm.interpreter.core.variables.VariablesScope;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * Parses and analyzes expressions by handing each to the analyzer registered for its language,
 * with the variables scope last set.
 */
public class ExpressionAnalyzerManager<C, E>
{
	private final Function<E, String>						languageOf;

	private final Map<String, ExpressionAnalyzer<C, E>>	analyzers	= new HashMap<String, ExpressionAnalyzer<C, E>>();

	/**
	 * Null until set. The scope last set is passed to the analyzers, so set it before parsing.
	 */
	private VariablesScope<?, ?, ?, ?, ?, ?, C, ?, ?>		variablesScope;

	/**
	 * @param languageOf
	 *            tells the language of an expression, for example MLExpression::getExpressionLanguage
	 */
	public ExpressionAnalyzerManager(Function<E, String> languageOf)
	{
		this.languageOf = languageOf;
	}

	public void registerAnalyzer(String language, ExpressionAnalyzer<C, E> analyzer)
	{
		// A second registration for the same language replaces the first.
		this.analyzers.put(language, analyzer);
	}

	/**
	 * Returns null if no analyzer is registered for the language.
	 */
	public ExpressionAnalyzer<C, E> getAnalyzer(String language)
	{
		return this.analyzers.get(language);
	}

	public void setVariablesScope(VariablesScope<?, ?, ?, ?, ?, ?, C, ?, ?> variablesScope)
	{
		this.variablesScope = variablesScope;
	}

	/**
	 * Returns null if the expression's language has no analyzer.
	 */
	public Object parseAST(E expression, C contextType)
	{
		ExpressionAnalyzer<C, E> analyzer = this.analyzers.get(this.languageOf.apply(expression));
		// An unregistered language yields null here, not an exception.
		return analyzer == null ? null : analyzer.parseAST(expression, contextType, this.variablesScope);
	}

	/**
	 * Returns null, meaning unknown, if the expression's language has no analyzer.
	 */
	public Collection<String> getVariableNames(E expression)
	{
		ExpressionAnalyzer<C, E> analyzer = this.analyzers.get(this.languageOf.apply(expression));
		// Callers must read null as unknown, not as no variables.
		return analyzer == null ? null : analyzer.getVariableNames(expression, this.variablesScope);
	}
}
