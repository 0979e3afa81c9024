// Stand-in for GMF runtime (org.eclipse.gmf.runtime.common.ui.services.parser): turns an element
// into the text of a label.
package org.eclipse.gmf.runtime.common.ui.services.parser;

import org.eclipse.core.runtime.IAdaptable;

public interface IParser {

    String getPrintString(IAdaptable element, int flags);
}
