// Stand-in for GMF runtime (org.eclipse.gmf.runtime.diagram.ui.preferences): the diagram printing
// preference page (see AbstractPreferencePage).
package org.eclipse.gmf.runtime.diagram.ui.preferences;

import org.eclipse.gmf.runtime.common.ui.preferences.AbstractPreferencePage;

public class PrintingPreferencePage extends AbstractPreferencePage {
}
