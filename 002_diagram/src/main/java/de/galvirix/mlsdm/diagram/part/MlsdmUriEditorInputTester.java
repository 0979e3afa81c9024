/*
 * Returns true only when the receiver is a URIEditorInput whose URI extension is mlsdm_diagram. A
 * URI without an extension gives false, and the method, args and expectedValue are ignored.
 */
package de.galvirix.mlsdm.diagram.part;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.emf.common.ui.URIEditorInput;

public class MlsdmUriEditorInputTester extends PropertyTester {

	public boolean test(Object receiver, String method, Object[] args, Object expectedValue) {
		if (!(receiver instanceof URIEditorInput)) {
			return false;
		}
		URIEditorInput editorInput = (URIEditorInput) receiver;
		return "mlsdm_diagram".equals(editorInput.getURI().fileExtension()); //$NON-NLS-1$
	}
}
