// Stand-in for GMF runtime (org.eclipse.gmf.runtime.common.ui.services.icon): gives the icon for a
// hint (e.g. an element type or an EObject adapter).
package org.eclipse.gmf.runtime.common.ui.services.icon;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.common.core.service.IProvider;
import org.eclipse.swt.graphics.Image;

public interface IIconProvider extends IProvider {

    Image getIcon(IAdaptable hint, int flags);
}
