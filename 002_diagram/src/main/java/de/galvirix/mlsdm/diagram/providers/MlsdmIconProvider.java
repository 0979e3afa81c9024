/*
 * Supplies icons for GMF requests by passing each hint to MlsdmElementTypes.getImage; provides()
 * claims a request only when that lookup yields an image.
 */
package de.galvirix.mlsdm.diagram.providers;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.common.core.service.AbstractProvider;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.common.ui.services.icon.GetIconOperation;
import org.eclipse.gmf.runtime.common.ui.services.icon.IIconProvider;
import org.eclipse.swt.graphics.Image;

/**
 * <p>
 * Provider for all model and diagram element icons
 * </p>
 */
public class MlsdmIconProvider extends AbstractProvider implements IIconProvider {

	public Image getIcon(IAdaptable hint, int flags) {
		return MlsdmElementTypes.getImage(hint);
	}

	/**
	 * Provides supported icons.
	 */
	public boolean provides(IOperation operation) {
		if (operation instanceof GetIconOperation) {
			// Running the operation calls back into getIcon, so a null image means this provider
			// declines and other icon providers can answer.
			return null != ((GetIconOperation) operation).execute(this);
		}
		// Operations that are not icon requests are never claimed.
		return false;
	}
}
