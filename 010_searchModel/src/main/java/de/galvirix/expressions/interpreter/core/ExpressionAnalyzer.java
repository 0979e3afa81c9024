package de.galvirix.expressions.interpreter.core;

import de.galvirix.sdm.interpreter.core.variables.VariablesScope;

import java.util.Collection;

/**
 * Parses and analyzes the expressions of one language; registered with an
 * {@link ExpressionAnalyzerManager}. Neither method throws a checked exception, because the search
 * model builder calls them while building; a text that does not parse is thrown as an unchecked
 * exception.
 */
public interface ExpressionAnalyzer<C, E>
{
	/**
	 * Returns the parsed form of the expression; the context type is that of "self" and may be null.
	 * The scope names the variables visible to the expression.
	 */
	Object parseAST(E expression, C contextType, VariablesScope<?, ?, ?, ?, ?, ?, C, ?, ?> scope);

	/**
	 * Returns the names of the variables the expression reads, or null if they cannot be told.
	 */
	Collection<String> getVariableNames(E expression, VariablesScope<?, ?, ?, ?, ?, ?, C, ?, ?> scope);
}
