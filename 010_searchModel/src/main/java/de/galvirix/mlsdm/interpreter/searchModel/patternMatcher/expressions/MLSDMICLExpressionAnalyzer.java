/*
 * Turns ICL constraint text into an ICLConstraint model and back. parse runs a recursive-descent
 * Parser whose one cursor moves through the text, building the constraint, its operation and a
 * list of plain values and ranges. getVariableNames reparses the text on every call, walks the
 * parameters and asks the analyzer manager for the names inside quoted parts. getExpressionString
 * and render write a model back in the same syntax, escaping quoted text so that parse reads the
 * same strings again.
 */
package de.galvirix.mlsdm.interpreter.searchModel.patternMatcher.expressions;

import de.galvirix.expressions.interpreter.core.ExpressionAnalyzer;
import de.galvirix.expressions.interpreter.core.ExpressionAnalyzerManager;
import de.galvirix.mlexpressions.MLExpression;
import de.galvirix.mlexpressions.MLStringExpression;
import de.galvirix.mlexpressions.MlexpressionsFactory;
import de.galvirix.sdm.icl.iCL.ICLConstraint;
import de.galvirix.sdm.icl.iCL.ICLFactory;
import de.galvirix.sdm.icl.iCL.ICLOperation;
import de.galvirix.sdm.icl.iCL.ICLPackage;
import de.galvirix.sdm.icl.iCL.ICLParameter;
import de.galvirix.sdm.icl.iCL.ICLParameterList;
import de.galvirix.sdm.icl.iCL.ICLRange;
import de.galvirix.sdm.icl.iCL.ICLStringExpression;
import de.galvirix.sdm.icl.iCL.ICLValue;
import de.galvirix.sdm.icl.iCL.ICLVariable;
import de.galvirix.sdm.icl.iCL.ICLVariableAttribute;
import de.galvirix.sdm.interpreter.core.variables.VariablesScope;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import org.eclipse.emf.ecore.EClassifier;

/**
 * The analyzer of the language "ICL" (index constraint language). A text is one constraint
 *
 * <pre>
 * indexVariable OPERATION ( parameter, ... )
 * parameter := value | [ value .. value ]
 * value     := variable | variable.attribute | "embedded OCL expression"
 * </pre>
 *
 * for example {@code idx CONTAINS (a, b.name, [lo..hi], "x + 1")}. Inside quotes, \" and \\ stand
 * for " and \. Only CONTAINS is matched through the index. A text that does not parse throws
 * IllegalArgumentException naming the position (0-based).
 */
public class MLSDMICLExpressionAnalyzer implements ExpressionAnalyzer<EClassifier, MLExpression>
{
	// the language of the quoted expressions
	private static final String EMBEDDED_LANGUAGE = "OCL";

	/**
	 * Used only by getVariableNames, for the quoted parts; the parser itself needs no manager.
	 */
	private final ExpressionAnalyzerManager<EClassifier, MLExpression> analyzerManager;

	/**
	 * @param analyzerManager
	 *            tells the variables of the embedded expressions
	 */
	public MLSDMICLExpressionAnalyzer(ExpressionAnalyzerManager<EClassifier, MLExpression> analyzerManager)
	{
		this.analyzerManager = analyzerManager;
	}

	@Override
	public ICLConstraint parseAST(MLExpression expression, EClassifier contextType, VariablesScope<?, ?, ?, ?, ?, ?, EClassifier, ?, ?> scope)
	{
		// Context type and scope play no part; each call builds a fresh tree from the text alone.
		return parse(expression);
	}

	/**
	 * The index variable, the variables of the parameters and those of the embedded expressions;
	 * null if an embedded expression's variables are unknown.
	 */
	@Override
	public Collection<String> getVariableNames(MLExpression expression, VariablesScope<?, ?, ?, ?, ?, ?, EClassifier, ?, ?> scope)
	{
		ICLConstraint constraint = parse(expression);
		Set<String> names = new LinkedHashSet<String>();
		// The index variable comes first; the LinkedHashSet keeps first-seen order and drops
		// repeats, so "idx CONTAINS (a, a.x, [lo..hi])" gives idx, a, lo, hi.
		names.add(constraint.getIndexID());

		for (ICLParameter parameter : constraint.getParameters().getList())
		{
			// A range contributes both its ends, any other parameter is itself a value, so both
			// cases reduce to an array of one or two values.
			ICLValue[] values = parameter.eClass() == ICLPackage.Literals.ICL_RANGE
					? new ICLValue[] { ((ICLRange) parameter).getMin(), ((ICLRange) parameter).getMax() }
					: new ICLValue[] { (ICLValue) parameter };
			for (ICLValue value : values)
			{
				if (value.eClass() == ICLPackage.Literals.ICL_VARIABLE)
				{
					names.add(((ICLVariable) value).getName());
				}
				else if (value.eClass() == ICLPackage.Literals.ICL_VARIABLE_ATTRIBUTE)
				{
					names.add(((ICLVariableAttribute) value).getVariable().getName());
				}
				else
				{
					// Anything that is neither a variable nor an attribute is taken as a quoted
					// expression, whose variables the manager reports.
					Collection<String> embedded = this.analyzerManager.getVariableNames(((ICLStringExpression) value).getExpression());
					if (embedded == null)
					{
						// One unknown quoted part makes the whole answer unknown, even when names
						// were already collected.
						return null;
					}
					names.addAll(embedded);
				}
			}
		}
		return names;
	}

	/**
	 * Renders the constraint in the syntax that parse reads.
	 */
	public String getExpressionString(ICLConstraint constraint)
	{
		// Example: index idx, operation CONTAINS and parameters a and the range lo..hi give "idx
		// CONTAINS (a, [lo..hi])".
		StringBuilder text = new StringBuilder(constraint.getIndexID()).append(' ').append(constraint.getOperation().getName()).append(" (");
		// Empty before the first parameter and ", " afterwards, so separators fall only between
		// parameters.
		String separator = "";
		for (ICLParameter parameter : constraint.getParameters().getList())
		{
			text.append(separator);
			separator = ", ";
			if (parameter.eClass() == ICLPackage.Literals.ICL_RANGE)
			{
				render(text.append('['), ((ICLRange) parameter).getMin());
				render(text.append(".."), ((ICLRange) parameter).getMax());
				text.append(']');
			}
			else
			{
				render(text, (ICLValue) parameter);
			}
		}
		return text.append(')').toString();
	}

	private static void render(StringBuilder text, ICLValue value)
	{
		if (value.eClass() == ICLPackage.Literals.ICL_VARIABLE)
		{
			text.append(((ICLVariable) value).getName());
		}
		else if (value.eClass() == ICLPackage.Literals.ICL_VARIABLE_ATTRIBUTE)
		{
			text.append(((ICLVariableAttribute) value).getVariable().getName()).append('.').append(((ICLVariableAttribute) value).getAttribute());
		}
		else
		{
			String embedded = ((MLStringExpression) ((ICLStringExpression) value).getExpression()).getExpressionString();
			// Backslashes are doubled before quotes are escaped; in the other order the backslash
			// added before a quote would itself be doubled and parse would read a different
			// string. Example: a"b is written as "a\"b".
			text.append('"').append(embedded.replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
		}
	}

	/**
	 * Parses the text of an ICL string expression.
	 *
	 * @throws IllegalArgumentException
	 *             if the expression is no string expression or its text does not parse
	 */
	public static ICLConstraint parse(MLExpression expression)
	{
		if (!(expression instanceof MLStringExpression))
		{
			throw new IllegalArgumentException("ICL: not a string expression: " + expression);
		}
		String text = ((MLStringExpression) expression).getExpressionString();
		// A null text is read as empty, which fails at position 0 expecting an index variable.
		return new Parser(text == null ? "" : text).constraint();
	}

	/**
	 * A recursive-descent parser over the text; pos is the next character to read.
	 */
	private static class Parser
	{
		private final String text;

		/**
		 * Each step starts reading at pos and leaves it just after what it consumed; error reports
		 * the current pos as the failure position.
		 */
		private int pos;

		Parser(String text)
		{
			this.text = text;
		}

		ICLConstraint constraint()
		{
			ICLConstraint constraint = ICLFactory.eINSTANCE.createICLConstraint();
			constraint.setIndexID(identifier("an index variable"));
			ICLOperation operation = ICLFactory.eINSTANCE.createICLOperation();
			// Any identifier is accepted as the operation name here; nothing in the parser checks
			// it.
			operation.setName(identifier("an operation"));
			constraint.setOperation(operation);

			expect("(");
			ICLParameterList parameters = ICLFactory.eINSTANCE.createICLParameterList();
			// The do-while needs at least one parameter, so "idx CONTAINS ()" fails at the ')'
			// expecting a variable or a quoted expression.
			do
			{
				parameters.getList().add(parameter());
			}
			while (accept(","));
			expect(")");
			constraint.setParameters(parameters);

			skipWhitespace();
			// Trailing text such as "idx CONTAINS (a) b" is refused, not ignored.
			if (this.pos < this.text.length())
			{
				throw error("the end of the text");
			}
			return constraint;
		}

		private ICLParameter parameter()
		{
			// A parameter is a range only if it opens with '['; both ends are read by value, so
			// ranges do not nest.
			if (!accept("["))
			{
				return value();
			}
			ICLRange range = ICLFactory.eINSTANCE.createICLRange();
			range.setMin(value());
			expect("..");
			range.setMax(value());
			expect("]");
			return range;
		}

		private ICLValue value()
		{
			skipWhitespace();
			if (this.pos < this.text.length() && this.text.charAt(this.pos) == '"')
			{
				return string();
			}

			ICLVariable variable = ICLFactory.eINSTANCE.createICLVariable();
			variable.setName(identifier("a variable or a quoted expression"));
			skipWhitespace();
			// one dot reads an attribute; two dots end a range's minimum
			if (!this.text.startsWith(".", this.pos) || this.text.startsWith("..", this.pos))
			{
				return variable;
			}
			// Consume the single dot. For "[lo..hi]" the identifier stops at the first dot, the
			// check above sees "..", and lo stays a plain variable so that expect("..") can read
			// both dots.
			this.pos++;
			ICLVariableAttribute attribute = ICLFactory.eINSTANCE.createICLVariableAttribute();
			attribute.setVariable(variable);
			attribute.setAttribute(identifier("an attribute"));
			return attribute;
		}

		private ICLStringExpression string()
		{
			// start keeps the opening quote's position for the error message, while pos moves past
			// the quote.
			int start = this.pos++;
			StringBuilder embedded = new StringBuilder();
			while (this.pos < this.text.length() && this.text.charAt(this.pos) != '"')
			{
				char c = this.text.charAt(this.pos++);
				// A backslash takes the next character literally, so \" does not end the string; a
				// backslash as the last character is kept, and the loop then runs out of text.
				if (c == '\\' && this.pos < this.text.length())
				{
					c = this.text.charAt(this.pos++);
				}
				embedded.append(c);
			}
			if (this.pos >= this.text.length())
			{
				// An unclosed quote is reported at its opening quote, not at the end of the text.
				this.pos = start;
				throw error("a closing '\"' for the quote");
			}
			this.pos++;

			MLStringExpression expression = MlexpressionsFactory.eINSTANCE.createMLStringExpression();
			// The quoted text becomes its own string expression tagged as OCL, holding the
			// unescaped characters.
			expression.setExpressionLanguageID(EMBEDDED_LANGUAGE);
			expression.setExpressionString(embedded.toString());
			ICLStringExpression value = ICLFactory.eINSTANCE.createICLStringExpression();
			value.setExpression(expression);
			return value;
		}

		private String identifier(String expected)
		{
			skipWhitespace();
			int start = this.pos;
			// Java identifier rules apply, so a1 and _x are names and 1a is not; an empty match is
			// an error naming what was expected.
			if (this.pos < this.text.length() && Character.isJavaIdentifierStart(this.text.charAt(this.pos)))
			{
				do
				{
					this.pos++;
				}
				while (this.pos < this.text.length() && Character.isJavaIdentifierPart(this.text.charAt(this.pos)));
			}
			if (start == this.pos)
			{
				throw error(expected);
			}
			return this.text.substring(start, this.pos);
		}

		private boolean accept(String token)
		{
			skipWhitespace();
			// Whitespace before the token is skipped even when the token is then absent; pos moves
			// past the token only on a match.
			if (this.text.startsWith(token, this.pos))
			{
				this.pos += token.length();
				return true;
			}
			return false;
		}

		private void expect(String token)
		{
			if (!accept(token))
			{
				throw error("'" + token + "'");
			}
		}

		private void skipWhitespace()
		{
			while (this.pos < this.text.length() && Character.isWhitespace(this.text.charAt(this.pos)))
			{
				this.pos++;
			}
		}

		private IllegalArgumentException error(String expected)
		{
			// The position is 0-based: for "idx CONTAINS a" it is 13, the 'a' found where '(' was
			// expected.
			return new IllegalArgumentException("ICL: expected " + expected + " at position " + this.pos + " in \"" + this.text + "\"");
		}
	}
}
