// Stand-in for Eclipse OCL: a subset of OCL written here, since no OCL library is served. It parses
// an expression to a small AST and evaluates it over EMF objects and the interpreter's variables.
package de.galvirix.mlsdm.interpreter.searchModel.patternMatcher.expressions;

import de.galvirix.expressions.interpreter.core.ExpressionsInterpreterException;
import de.galvirix.expressions.interpreter.core.variables.Variable;
import de.galvirix.mlexpressions.MLExpression;
import de.galvirix.mlexpressions.MLStringExpression;
import de.galvirix.sdm.interpreter.core.variables.VariablesScope;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * The language "OCL": tokenizer, recursive-descent parser to {@link Node}s, and evaluator. A text
 * that does not parse throws IllegalArgumentException naming the position; evaluation errors are
 * ExpressionsInterpreterExceptions.
 */
public final class MLSDMOCLExpressions
{
	/**
	 * A node of the AST. Immutable, so a parsed expression can be cached and shared. The operator
	 * is "lit", "var", "self", "." (navigation), a binary operator, "not", "neg", "if", or the name
	 * of an operation such as "select" or "oclIsKindOf"; the value is the literal, the name, the
	 * iterator variable or the type name.
	 */
	public static final class Node
	{
		/**
		 * The kind of node; eval dispatches on this string and sends every op it does not list to
		 * collectionOperation.
		 */
		final String	op;

		final Object	value;

		/**
		 * Operands in order: left then right for binary operators, condition, then and else for
		 * "if", and the source then the body or argument for collection operations.
		 */
		final Node[]	args;

		/**
		 * Offset in the text of the token that made the node, which is the operator for binary and
		 * postfix nodes; messages print it plus 1.
		 */
		final int		position;

		Node(String op, Object value, int position, Node... args)
		{
			this.op = op;
			this.value = value;
			this.position = position;
			this.args = args;
		}
	}

	/**
	 * Token kinds; operators and punctuation are WORD tokens just like names, and END is always
	 * the last token.
	 */
	private static final int			WORD		= 0, NUMBER = 1, STRING = 2, END = 3;

	/**
	 * Words that can never be names: primary and expect(WORD, "") refuse them as variables.
	 */
	private static final Set<String>	KEYWORDS	= new HashSet<String>(Arrays.asList("and", "or", "not", "implies", "if", "then",
			"else", "endif", "true", "false", "null", "self"));

	/**
	 * Operations whose second argument is evaluated once per element, with the node's value bound
	 * as the element's variable.
	 */
	private static final Set<String>	ITERATORS	= new HashSet<String>(Arrays.asList("select", "exists", "forAll"));

	// Binary operators by rising precedence.
	private static final List<List<String>>	LEVELS	= Arrays.asList(Arrays.asList("implies"), Arrays.asList("or"), Arrays.asList("and"),
			Arrays.asList("=", "<>"), Arrays.asList("<", ">", "<=", ">="), Arrays.asList("+", "-"), Arrays.asList("*", "/"));

	private MLSDMOCLExpressions()
	{
	}

	/**
	 * The text of an OCL expression; only string expressions carry one.
	 */
	public static String text(MLExpression expression)
	{
		if (!(expression instanceof MLStringExpression))
		{
			throw new IllegalArgumentException("OCL needs a string expression, got " + expression);
		}
		String text = ((MLStringExpression) expression).getExpressionString();
		// A missing text becomes empty, which parse rejects as expecting an expression and finding
		// the end of text.
		return text == null ? "" : text;
	}

	public static Node parse(String text)
	{
		Parser parser = new Parser(text);
		Node node = parser.expression();
		// Without this check "a b" would parse as a and drop b; instead it fails at b expecting
		// the end of text.
		parser.expect(END, "");
		return node;
	}

	/**
	 * The names of the variables the expression reads, without "self" and iterator variables.
	 */
	public static Set<String> variableNames(Node node)
	{
		Set<String> names = new LinkedHashSet<String>();
		// No names are bound at the start. Example: "xs->select(x | x.n > y)" gives xs and y. A
		// bare feature name that evaluation reads from self is reported too, since it parses as a
		// variable.
		collectVariableNames(node, Collections.<String> emptySet(), names);
		return names;
	}

	private static void collectVariableNames(Node node, Set<String> bound, Set<String> names)
	{
		if (node.op.equals("var") && !bound.contains(node.value))
		{
			names.add((String) node.value);
		}
		for (int i = 0; i < node.args.length; i++)
		{
			Set<String> innerBound = bound;
			// Only the iterator body, argument 1, sees the iterator variable; the source is read
			// in the outer scope, so in "x->select(x | x)" the first x is still free.
			if (i == 1 && ITERATORS.contains(node.op))
			{
				innerBound = new HashSet<String>(bound);
				innerBound.add((String) node.value);
			}
			collectVariableNames(node.args[i], innerBound, names);
		}
	}

	public static Object evaluate(Node node, EClassifier contextClassifier, Object self,
			VariablesScope<?, ?, ?, ?, ?, ?, EClassifier, ?, ?> scope) throws ExpressionsInterpreterException
	{
		// A fresh Evaluation per call holds context, self and scope, so a cached Node can be
		// shared; iterator bindings start empty.
		return new Evaluation(contextClassifier, self, scope).eval(node, null);
	}

	private static final class Token
	{
		final int		kind;

		/**
		 * The source text of the token, with the quotes for strings.
		 */
		final String	text;

		/**
		 * The Integer, Long or Double of a number or the unescaped content of a string; null for
		 * words and END.
		 */
		final Object	value;

		final int		position;

		Token(int kind, String text, Object value, int position)
		{
			this.kind = kind;
			this.text = text;
			this.value = value;
			this.position = position;
		}
	}

	private static final class Parser
	{
		private final String		text;

		/**
		 * Filled completely by the constructor, so bad characters are reported before any parsing
		 * starts.
		 */
		private final List<Token>	tokens	= new ArrayList<Token>();

		/**
		 * Index of the next unread token; only expect(END, ...) ever moves it past the END token.
		 */
		private int					next;

		Parser(String text)
		{
			this.text = text;
			this.tokenize();
		}

		private IllegalArgumentException error(int position, String message)
		{
			return new IllegalArgumentException("OCL syntax error at position " + (position + 1) + " in '" + this.text + "': " + message);
		}

		private void tokenize()
		{
			int i = 0, length = this.text.length();
			while (true)
			{
				while (i < length && Character.isWhitespace(this.text.charAt(i)))
				{
					i++;
				}
				// Tested before the operators, so "--" always starts a comment, even in "a--b",
				// which leaves only a as a token.
				if (this.text.startsWith("--", i))
				{
					// a comment up to the end of the line
					while (i < length && this.text.charAt(i) != '\n')
					{
						i++;
					}
					// Restart so that whitespace after the comment is skipped and the end test
					// runs again.
					continue;
				}
				if (i >= length)
				{
					this.tokens.add(new Token(END, "", null, i));
					return;
				}
				int start = i;
				char c = this.text.charAt(i);
				if (Character.isJavaIdentifierStart(c))
				{
					while (i < length && Character.isJavaIdentifierPart(this.text.charAt(i)))
					{
						i++;
					}
					this.tokens.add(new Token(WORD, this.text.substring(start, i), null, start));
				}
				else if (Character.isDigit(c))
				{
					i = this.digits(i);
					boolean real = false;
					// A dot is a decimal point only when a digit follows, so "1..5" reads 1, '.',
					// '.', 5 and "3.x" reads 3 then a navigation.
					if (i + 1 < length && this.text.charAt(i) == '.' && Character.isDigit(this.text.charAt(i + 1)))
					{
						real = true;
						i = this.digits(i + 1);
					}
					if (i < length && (this.text.charAt(i) == 'e' || this.text.charAt(i) == 'E'))
					{
						real = true;
						// The exponent's sign is optional: "2e3" and "2E-3" are Doubles, while
						// "2e" has no digits and fails in Double.valueOf as a bad number.
						i = this.digits(i + 1 < length && "+-".indexOf(this.text.charAt(i + 1)) >= 0 ? i + 2 : i + 1);
					}
					String number = this.text.substring(start, i);
					try
					{
						// Integers pass through integer(), so 42 becomes an Integer and 3000000000
						// a Long; a literal beyond the long range is a bad number.
						Object value = real ? (Object) Double.valueOf(number) : integer(Long.parseLong(number));
						this.tokens.add(new Token(NUMBER, number, value, start));
					}
					catch (NumberFormatException e)
					{
						throw this.error(start, "bad number " + number);
					}
				}
				else if (c == '\'')
				{
					StringBuilder value = new StringBuilder();
					for (i++;; i++)
					{
						if (i >= length)
						{
							throw this.error(start, "unterminated string");
						}
						char s = this.text.charAt(i);
						if (s == '\'')
						{
							break;
						}
						// A backslash escapes the next character: n and t become newline and tab,
						// any other stands for itself, so \' puts a quote into the string.
						if (s == '\\' && i + 1 < length)
						{
							s = this.text.charAt(++i);
							s = s == 'n' ? '\n' : s == 't' ? '\t' : s;
						}
						value.append(s);
					}
					i++;
					this.tokens.add(new Token(STRING, this.text.substring(start, i), value.toString(), start));
				}
				else
				{
					String two = this.text.substring(i, Math.min(i + 2, length));
					// Two-character operators are tried first, so "<=" is not read as '<' then
					// '='.
					if (Arrays.asList("->", "<>", "<=", ">=", "::").contains(two))
					{
						i += 2;
						this.tokens.add(new Token(WORD, two, null, start));
					}
					else if ("().,|=<>+-*/:".indexOf(c) >= 0)
					{
						i++;
						this.tokens.add(new Token(WORD, String.valueOf(c), null, start));
					}
					else
					{
						throw this.error(start, "unexpected character '" + c + "'");
					}
				}
			}
		}

		private int digits(int i)
		{
			while (i < this.text.length() && Character.isDigit(this.text.charAt(i)))
			{
				i++;
			}
			return i;
		}

		private Token peek()
		{
			return this.tokens.get(this.next);
		}

		private boolean at(String word)
		{
			return this.peek().kind == WORD && this.peek().text.equals(word);
		}

		private boolean accept(String word)
		{
			if (this.at(word))
			{
				this.next++;
				return true;
			}
			return false;
		}

		private Token expect(int kind, String word)
		{
			Token token = this.peek();
			// Three ways to fail: the wrong kind; a WORD other than the one asked for; or, when no
			// word is given, a keyword or punctuation where a name is needed.
			if (token.kind != kind || kind == WORD && !word.isEmpty() && !token.text.equals(word)
					|| kind == WORD && word.isEmpty() && (KEYWORDS.contains(token.text) || !Character.isJavaIdentifierStart(token.text.charAt(0))))
			{
				String expected = kind == END ? "end of text" : word.isEmpty() ? "a name" : "'" + word + "'";
				throw this.error(token.position, "expected " + expected + ", found " + (token.kind == END ? "end of text" : "'" + token.text + "'"));
			}
			this.next++;
			return token;
		}

		private String name()
		{
			return this.expect(WORD, "").text;
		}

		private String qualifiedName()
		{
			// Reads A::B::C as one string, for iterator types and the arguments of oclIsKindOf and
			// oclIsTypeOf.
			StringBuilder name = new StringBuilder(this.name());
			while (this.accept("::"))
			{
				name.append("::").append(this.name());
			}
			return name.toString();
		}

		Node expression()
		{
			return this.binary(0);
		}

		private Node binary(int level)
		{
			// Past the tightest level come unary operators. Each level loops, so operators of one
			// level group to the left: "a - b - c" is (a - b) - c, and "1 + 2 * 3" puts the
			// product under the sum.
			if (level == LEVELS.size())
			{
				return this.unary();
			}
			Node left = this.binary(level + 1);
			while (this.peek().kind == WORD && LEVELS.get(level).contains(this.peek().text))
			{
				Token operator = this.tokens.get(this.next++);
				left = new Node(operator.text, null, operator.position, left, this.binary(level + 1));
			}
			return left;
		}

		private Node unary()
		{
			// not and minus bind tighter than any binary operator, so "not a = b" is (not a) = b,
			// but looser than postfix steps, so "-x.y" negates x.y.
			int position = this.peek().position;
			if (this.accept("not"))
			{
				return new Node("not", null, position, this.unary());
			}
			if (this.accept("-"))
			{
				return new Node("neg", null, position, this.unary());
			}
			return this.postfix(this.primary());
		}

		private Node postfix(Node source)
		{
			while (true)
			{
				int position = this.peek().position;
				if (this.accept("."))
				{
					String name = this.name();
					// These take a parenthesised form after the name, unlike a plain feature name.
					if (name.equals("oclIsKindOf") || name.equals("oclIsTypeOf"))
					{
						this.expect(WORD, "(");
						String type = this.qualifiedName();
						this.expect(WORD, ")");
						source = new Node(name, type, position, source);
					}
					else if (name.equals("oclIsUndefined"))
					{
						this.expect(WORD, "(");
						this.expect(WORD, ")");
						source = new Node(name, null, position, source);
					}
					else
					{
						source = new Node(".", name, position, source);
					}
				}
				else if (this.accept("->"))
				{
					// Kept so that an unknown operation is reported at its name, not at the '('
					// after it.
					Token operation = this.peek();
					String name = this.name();
					this.expect(WORD, "(");
					// Iterator form: name(var [: Type] | body), where the body is a full
					// expression read before the closing ')'.
					if (ITERATORS.contains(name))
					{
						String variable = this.name();
						if (this.accept(":"))
						{
							// the iterator's declared type is not needed
							this.qualifiedName();
						}
						this.expect(WORD, "|");
						source = new Node(name, variable, position, source, this.expression());
					}
					else if (name.equals("includes") || name.equals("excludes"))
					{
						source = new Node(name, null, position, source, this.expression());
					}
					else if (!Arrays.asList("size", "isEmpty", "notEmpty").contains(name))
					{
						throw this.error(operation.position, "unknown collection operation '" + name + "'");
					}
					else
					{
						source = new Node(name, null, position, source);
					}
					this.expect(WORD, ")");
				}
				else
				{
					return source;
				}
			}
		}

		private Node primary()
		{
			Token token = this.peek();
			if (token.kind == NUMBER || token.kind == STRING)
			{
				this.next++;
				return new Node("lit", token.value, token.position);
			}
			// token was taken before accept, so its text here is "true" or "false".
			if (this.accept("true") || this.accept("false"))
			{
				return new Node("lit", Boolean.valueOf(token.text), token.position);
			}
			if (this.accept("null"))
			{
				return new Node("lit", null, token.position);
			}
			if (this.accept("self"))
			{
				return new Node("self", null, token.position);
			}
			if (this.accept("("))
			{
				Node node = this.expression();
				this.expect(WORD, ")");
				return node;
			}
			if (this.accept("if"))
			{
				Node condition = this.expression();
				this.expect(WORD, "then");
				Node then = this.expression();
				this.expect(WORD, "else");
				Node otherwise = this.expression();
				this.expect(WORD, "endif");
				return new Node("if", null, token.position, condition, then, otherwise);
			}
			// Any other identifier that is no keyword is a variable; whether it is an iterator, a
			// scope variable or a feature of self is settled only during evaluation.
			if (token.kind == WORD && !KEYWORDS.contains(token.text) && Character.isJavaIdentifierStart(token.text.charAt(0)))
			{
				this.next++;
				return new Node("var", token.text, token.position);
			}
			throw this.error(token.position, "expected an expression, found " + (token.kind == END ? "end of text" : "'" + token.text + "'"));
		}
	}

	/**
	 * An iterator variable's value, in a chain of the enclosing ones.
	 */
	private static final class Binding
	{
		final String	name;

		final Object	value;

		/**
		 * The next enclosing binding; null ends the chain.
		 */
		final Binding	outer;

		Binding(String name, Object value, Binding outer)
		{
			this.name = name;
			this.value = value;
			this.outer = outer;
		}
	}

	private static final class Evaluation
	{
		private final EClassifier										contextClassifier;

		private final Object											self;

		private final VariablesScope<?, ?, ?, ?, ?, ?, EClassifier, ?, ?>	scope;

		Evaluation(EClassifier contextClassifier, Object self, VariablesScope<?, ?, ?, ?, ?, ?, EClassifier, ?, ?> scope)
		{
			this.contextClassifier = contextClassifier;
			this.self = self;
			this.scope = scope;
		}

		private ExpressionsInterpreterException error(Node node, String message)
		{
			// Evaluation errors print the failing node's position, 1-based like syntax errors.
			return new ExpressionsInterpreterException("OCL evaluation error at position " + (node.position + 1) + ": " + message);
		}

		Object eval(Node node, Binding bindings) throws ExpressionsInterpreterException
		{
			switch (node.op)
			{
				case "lit":
					return node.value;
				case "self":
					return this.self;
				case "var":
					return this.variable(node, bindings);
				case ".":
					return this.navigate(this.eval(node.args[0], bindings), (String) node.value, node);
				case "and":
					// Java's && and || skip the right operand, so in "x <> null and x.y > 0" x.y
					// is not evaluated when x is null; implies likewise skips its right side when
					// the left is false.
					return this.bool(node.args[0], bindings) && this.bool(node.args[1], bindings);
				case "or":
					return this.bool(node.args[0], bindings) || this.bool(node.args[1], bindings);
				case "implies":
					return !this.bool(node.args[0], bindings) || this.bool(node.args[1], bindings);
				case "not":
					return !this.bool(node.args[0], bindings);
				case "if":
					// Only the chosen branch is evaluated.
					return this.eval(node.args[this.bool(node.args[0], bindings) ? 1 : 2], bindings);
				case "=":
					return same(this.eval(node.args[0], bindings), this.eval(node.args[1], bindings));
				case "<>":
					return !same(this.eval(node.args[0], bindings), this.eval(node.args[1], bindings));
				case "<":
					return this.compare(node, bindings) < 0;
				case ">":
					return this.compare(node, bindings) > 0;
				case "<=":
					return this.compare(node, bindings) <= 0;
				case ">=":
					return this.compare(node, bindings) >= 0;
				case "neg":
					// Negation is 0 minus the value: an Integer stays integral, and a Double gives
					// 0.0 minus it.
					return this.arithmetic(node, "-", 0, this.eval(node.args[0], bindings));
				case "+":
				case "-":
				case "*":
				case "/":
					return this.arithmetic(node, node.op, this.eval(node.args[0], bindings), this.eval(node.args[1], bindings));
				case "oclIsUndefined":
					return this.eval(node.args[0], bindings) == null;
				case "oclIsKindOf":
				case "oclIsTypeOf":
				{
					Object value = this.eval(node.args[0], bindings);
					// The type is resolved before the null test, so an unknown type name fails
					// even when the value is null.
					EClassifier type = this.type(node);
					// oclIsTypeOf on an EObject asks for its exact EClass; every other case uses
					// isInstance, which also accepts subclasses.
					return value != null && (node.op.equals("oclIsTypeOf") && value instanceof EObject
							? ((EObject) value).eClass() == type
							: type.isInstance(value));
				}
				default:
					// The source is coerced so that null counts as empty and a single object as a
					// one-element collection: "x->size()" gives 0 or 1.
					return this.collectionOperation(node, this.collection(this.eval(node.args[0], bindings)), bindings);
			}
		}

		private Object collectionOperation(Node node, Collection<?> source, Binding bindings) throws ExpressionsInterpreterException
		{
			switch (node.op)
			{
				case "size":
					return source.size();
				case "isEmpty":
					return source.isEmpty();
				case "notEmpty":
					return !source.isEmpty();
				case "includes":
				case "excludes":
				{
					Object value = this.eval(node.args[1], bindings);
					boolean found = false;
					for (Object element : source)
					{
						// Compared with same, so includes(1) finds 1.0; every element is scanned,
						// even after a hit.
						found |= same(element, value);
					}
					return found == node.op.equals("includes");
				}
				default:
				{
					// select, exists and forAll
					List<Object> selected = new ArrayList<Object>();
					for (Object element : source)
					{
						// Each element is bound under the iterator name, shadowing outer names,
						// and the body must yield a Boolean; it runs for every element, so a
						// failing later element still throws after exists is settled.
						if (this.bool(node.args[1], new Binding((String) node.value, element, bindings)))
						{
							selected.add(element);
						}
					}
					// On an empty source select gives an empty list, exists gives false and forAll
					// gives true.
					return node.op.equals("select") ? selected
							: node.op.equals("exists") ? !selected.isEmpty() : selected.size() == source.size();
				}
			}
		}

		private Object variable(Node node, Binding bindings) throws ExpressionsInterpreterException
		{
			String name = (String) node.value;
			// Lookup order: innermost iterator binding first, then the scope's variables, then a
			// feature of self; the scope may be null.
			for (Binding binding = bindings; binding != null; binding = binding.outer)
			{
				if (binding.name.equals(name))
				{
					return binding.value;
				}
			}
			Variable<EClassifier> variable = this.scope == null ? null : this.scope.getVariable(name);
			if (variable != null)
			{
				return variable.getValue();
			}
			// as in OCL, a bare feature name navigates from self
			if (this.self instanceof EObject && ((EObject) this.self).eClass().getEStructuralFeature(name) != null)
			{
				return this.navigate(this.self, name, node);
			}
			throw this.error(node, "unknown variable '" + name + "'");
		}

		/**
		 * A many-valued feature yields a list; navigating from a collection collects the values,
		 * flattened and without nulls.
		 */
		private Object navigate(Object source, String name, Node node) throws ExpressionsInterpreterException
		{
			if (source instanceof Collection<?>)
			{
				List<Object> values = new ArrayList<Object>();
				for (Object element : (Collection<?>) source)
				{
					// collection() unwraps lists and drops nulls, so navigating parent over [a, b]
					// where b's parent is null gives only a's parent.
					values.addAll(this.collection(this.navigate(element, name, node)));
				}
				return values;
			}
			if (source == null)
			{
				// A null source navigates to null instead of failing, and a collection of nulls to
				// an empty list.
				return null;
			}
			EStructuralFeature feature = source instanceof EObject ? ((EObject) source).eClass().getEStructuralFeature(name) : null;
			if (feature == null)
			{
				throw this.error(node, "no feature '" + name + "' in " + source);
			}
			Object value = ((EObject) source).eGet(feature);
			// A many-valued feature returns a new ArrayList of its values; a single-valued one
			// returns the value itself, possibly null.
			return feature.isMany() ? new ArrayList<Object>((Collection<?>) value) : value;
		}

		private boolean bool(Node node, Binding bindings) throws ExpressionsInterpreterException
		{
			Object value = this.eval(node, bindings);
			// null is not a Boolean either, so a condition that evaluates to null is an error.
			if (!(value instanceof Boolean))
			{
				throw this.error(node, "expected a Boolean, got " + value);
			}
			return (Boolean) value;
		}

		private Collection<?> collection(Object value)
		{
			return value instanceof Collection<?> ? (Collection<?>) value
					: value == null ? Collections.emptyList() : Collections.singletonList(value);
		}

		private int compare(Node node, Binding bindings) throws ExpressionsInterpreterException
		{
			Object left = this.eval(node.args[0], bindings), right = this.eval(node.args[1], bindings);
			if (left instanceof Number && right instanceof Number)
			{
				// Two integral numbers compare as longs, a pair with a Real as doubles, so 2 < 2.5
				// holds.
				return integral(left) && integral(right) ? Long.compare(((Number) left).longValue(), ((Number) right).longValue())
						: Double.compare(((Number) left).doubleValue(), ((Number) right).doubleValue());
			}
			if (left instanceof String && right instanceof String)
			{
				// Strings compare by char value, so 'B' < 'a' holds.
				return ((String) left).compareTo((String) right);
			}
			// Mixed or null operands cannot be ordered, so "x < 3" with x null is an error.
			throw this.error(node, "cannot compare " + left + " and " + right);
		}

		private Object arithmetic(Node node, String operator, Object left, Object right) throws ExpressionsInterpreterException
		{
			// Any String operand makes '+' a concatenation: 'n' + 1 gives "n1", and a null operand
			// is written as "null".
			if (operator.equals("+") && (left instanceof String || right instanceof String))
			{
				return String.valueOf(left) + right;
			}
			if (!(left instanceof Number && right instanceof Number))
			{
				throw this.error(node, "'" + operator + "' needs numbers, got " + left + " and " + right);
			}
			Number a = (Number) left, b = (Number) right;
			if (operator.equals("/"))
			{
				// Division always yields a Double, so 7 / 2 is 3.5; a zero divisor, integral or
				// real, is an error.
				if (b.doubleValue() == 0)
				{
					throw this.error(node, "division by zero");
				}
				return a.doubleValue() / b.doubleValue();
			}
			if (integral(a) && integral(b))
			{
				long x = a.longValue(), y = b.longValue();
				// Integral operands use long arithmetic and integer() narrows the result:
				// 2147483647 + 1 gives the Long 2147483648.
				return integer(operator.equals("+") ? x + y : operator.equals("-") ? x - y : x * y);
			}
			double x = a.doubleValue(), y = b.doubleValue();
			return operator.equals("+") ? x + y : operator.equals("-") ? x - y : x * y;
		}

		/**
		 * Resolves a type name, optionally qualified by its package, among the packages of the
		 * context and scope objects, then in the package registry.
		 */
		private EClassifier type(Node node) throws ExpressionsInterpreterException
		{
			// Only the last two segments count: "a::b::C" looks for C in any package named b.
			String[] segments = ((String) node.value).split("::");
			String name = segments[segments.length - 1], packageName = segments.length > 1 ? segments[segments.length - 2] : null;
			// Hints in order: the context classifier, self's class, then each scope variable's
			// declared classifier and its value's class; null hints are passed over because find
			// returns null for a null package.
			List<EClassifier> hints = new ArrayList<EClassifier>();
			hints.add(this.contextClassifier);
			hints.add(this.self instanceof EObject ? ((EObject) this.self).eClass() : null);
			if (this.scope != null)
			{
				for (Variable<EClassifier> variable : this.scope.getVariables())
				{
					hints.add(variable.getClassifier());
					hints.add(variable.getValue() instanceof EObject ? ((EObject) variable.getValue()).eClass() : null);
				}
			}
			// Packages already searched are skipped, so hints that share a root package cost one
			// search.
			Set<EPackage> searched = new HashSet<EPackage>();
			for (EClassifier hint : hints)
			{
				EPackage ePackage = hint == null ? null : hint.getEPackage();
				// Climb to the root package so that find covers all of its subpackages.
				while (ePackage != null && ePackage.getESuperPackage() != null)
				{
					ePackage = ePackage.getESuperPackage();
				}
				EClassifier type = find(ePackage, packageName, name, searched);
				if (type != null)
				{
					return type;
				}
			}
			// Last resort: every registered package, sharing the searched set with the hints.
			for (String nsURI : new ArrayList<String>(EPackage.Registry.INSTANCE.keySet()))
			{
				EClassifier type = find(EPackage.Registry.INSTANCE.getEPackage(nsURI), packageName, name, searched);
				if (type != null)
				{
					return type;
				}
			}
			throw this.error(node, "unknown type '" + node.value + "'");
		}
	}

	private static EClassifier find(EPackage ePackage, String packageName, String name, Set<EPackage> searched)
	{
		// searched.add returns false for a package seen before, which stops repeated searches.
		if (ePackage == null || !searched.add(ePackage))
		{
			return null;
		}
		// A null packageName matches any package; the search goes depth first through subpackages
		// and stops at the first hit.
		EClassifier type = packageName == null || packageName.equals(ePackage.getName()) ? ePackage.getEClassifier(name) : null;
		for (int i = 0; type == null && i < ePackage.getESubpackages().size(); i++)
		{
			type = find(ePackage.getESubpackages().get(i), packageName, name, searched);
		}
		return type;
	}

	/**
	 * OCL equality: numbers by value across Integer and Real, everything else by equals.
	 */
	private static boolean same(Object left, Object right)
	{
		if (left instanceof Number && right instanceof Number)
		{
			// Example: 1 = 1.0 and an Integer 5 = a Long 5 both hold, where plain equals would
			// give false.
			return integral(left) && integral(right) ? ((Number) left).longValue() == ((Number) right).longValue()
					: ((Number) left).doubleValue() == ((Number) right).doubleValue();
		}
		// null equals only null.
		return left == null ? right == null : left.equals(right);
	}

	private static boolean integral(Object number)
	{
		// Any other Number, such as Double or Float, is treated as Real.
		return number instanceof Integer || number instanceof Long || number instanceof Short || number instanceof Byte
				|| number instanceof BigInteger;
	}

	/**
	 * An OCL Integer as Integer if it fits, else as Long.
	 */
	private static Object integer(long value)
	{
		// The int cast keeps the value only if it fits: 5 becomes an Integer and 5000000000 a
		// Long.
		return (int) value == value ? (Object) Integer.valueOf((int) value) : Long.valueOf(value);
	}
}
