package de.galvirix.mlsdm.diagram.providers;

import de.galvirix.mlcore.MLNamedElement;
import de.galvirix.mlexpressions.MLExpression;
import de.galvirix.mlexpressions.MLStringExpression;
import de.galvirix.mlsdm.OutputParameterValue;
import de.galvirix.mlsdm.diagram.part.MlsdmVisualIDRegistry;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.service.AbstractProvider;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.common.ui.services.parser.GetParserOperation;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParserProvider;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The parsers of the diagram's labels and list items, by parser hint: a label's visual ID, or
 * "Description" for the free text of a link (kept on its view).
 */
public class MlsdmParserProvider extends AbstractProvider implements IParserProvider {

	/**
	 * The same string serves as the parser hint and as the source of the annotation on the link's
	 * view.
	 */
	private static final String DESCRIPTION = "Description"; //$NON-NLS-1$

	/**
	 * The type and the object play no part here; only the hint picks the parser.
	 */
	public static IParser getParser(IElementType type, EObject object, String parserHint) {
		return getParser(parserHint);
	}

	/** The parser for the hint string the hint adapts to, or null. */
	@Override
	public IParser getParser(IAdaptable hint) {
		return getParser(hint.getAdapter(String.class));
	}

	@Override
	public boolean provides(IOperation operation) {
		// Answered by looking the parser up, so exactly the hints getParser knows are provided.
		return operation instanceof GetParserOperation
				&& getParser(((GetParserOperation) operation).getHint()) != null;
	}

	private static IParser getParser(String parserHint) {
		if (DESCRIPTION.equals(parserHint)) {
			return (element, flags) -> {
				View view = element.getAdapter(View.class);
				EAnnotation annotation = view == null ? null : view.getEAnnotation(DESCRIPTION);
				// With no annotation the text is empty; an annotation without a "description"
				// detail gives null.
				return annotation == null ? "" : annotation.getDetails().get("description"); //$NON-NLS-1$ //$NON-NLS-2$
			};
		}
		// A hint that is no known visual ID matches no case and gets null.
		switch (MlsdmVisualIDRegistry.getVisualID(parserHint)) {
		case 5001:
		case 5014:
			return parser("{0}", "outputParameterValues"); //$NON-NLS-1$ //$NON-NLS-2$
		case 5002:
		case 5005:
		case 5006:
		case 5009:
		case 5012:
		case 5013:
			return parser("{0}", "name"); //$NON-NLS-1$ //$NON-NLS-2$
		case 5003:
		case 5010:
			return parser("{0}", "uuid"); //$NON-NLS-1$ //$NON-NLS-2$
		case 5007:
			return parser(": {0}", "type"); //$NON-NLS-1$ //$NON-NLS-2$
		case 5008:
		case 6003:
		case 6005:
			return parser("{0}", "modifier"); //$NON-NLS-1$ //$NON-NLS-2$
		case 6001:
			return parser("{0} {1}", "guardType", "guardExpression"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		case 6002:
			return parser("{0}", "feature"); //$NON-NLS-1$ //$NON-NLS-2$
		case 6004:
			return parser("{0}", "expression"); //$NON-NLS-1$ //$NON-NLS-2$
		case 6006:
			return parser("{0}", "matchType"); //$NON-NLS-1$ //$NON-NLS-2$
		case 6008:
			return parser("{0}", "constraintType"); //$NON-NLS-1$ //$NON-NLS-2$
		case 3001:
		case 3004:
		case 3014:
			return parser("{0}", "expressionString"); //$NON-NLS-1$ //$NON-NLS-2$
		case 3005:
			return parser("{0} := {1}", "feature", "assignmentExpression"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		case 3012:
		case 3013:
		case 3015:
			return parser("{0}", "callActions"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return null;
	}

	/** A parser printing the texts of the element's features (by name) into the pattern. */
	private static IParser parser(String pattern, String... features) {
		return (element, flags) -> {
			EObject object = element.getAdapter(EObject.class);
			Object[] texts = new Object[features.length];
			for (int i = 0; i < features.length; i++) {
				// Each feature name must exist on the element's EClass.
				texts[i] = text(object.eGet(object.eClass().getEStructuralFeature(features[i])));
			}
			// trim drops the gap left by an empty part. E.g. 6001 with the default guard type
			// prints " x > 0", shown as "x > 0". A pattern added here must double any single
			// quote, since MessageFormat treats it as quoting.
			return MessageFormat.format(pattern, texts).trim();
		};
	}

	private static String text(Object value) {
		if (value == null) {
			return ""; //$NON-NLS-1$
		}
		if (value instanceof Collection) {
			List<String> texts = new ArrayList<String>();
			for (Object item : (Collection<?>) value) {
				texts.add(text(item));
			}
			return String.join(", ", texts); //$NON-NLS-1$
		}
		// The checks run from specific to general. MLStringExpression comes before MLExpression,
		// so string expressions show their text and not their language.
		if (value instanceof OutputParameterValue) {
			OutputParameterValue parameterValue = (OutputParameterValue) value;
			// E.g. a parameter p with the expression string "a + 1" prints "p := a + 1".
			return text(parameterValue.getParameter()) + " := " + text(parameterValue.getExpression()); //$NON-NLS-1$
		}
		if (value instanceof MLStringExpression) {
			return text(((MLStringExpression) value).getExpressionString());
		}
		// Other expressions, e.g. call actions, show their language.
		if (value instanceof MLExpression) {
			return ((MLExpression) value).getExpressionLanguage();
		}
		// An enumeration's first literal is its default, which labels leave out (e.g. no modifier).
		if (value instanceof Enumerator) {
			return ((Enumerator) value).getValue() == 0 ? "" : ((Enumerator) value).getLiteral(); //$NON-NLS-1$
		}
		if (value instanceof ENamedElement) {
			return ((ENamedElement) value).getName();
		}
		if (value instanceof MLNamedElement) {
			return text(((MLNamedElement) value).getName());
		}
		if (value instanceof EObject) {
			return ((EObject) value).eClass().getName();
		}
		return value.toString();
	}
}
