// Stand-in for GMF runtime (org.eclipse.gmf.runtime.diagram.ui.preferences): the diagram connections
// preference page (see AbstractPreferencePage).
package org.eclipse.gmf.runtime.diagram.ui.preferences;

import org.eclipse.gmf.runtime.common.ui.preferences.AbstractPreferencePage;

public class ConnectionsPreferencePage extends AbstractPreferencePage {
}
