// Stand-in for GMF runtime (org.eclipse.gmf.runtime.common.ui.services.icon): asks an icon provider
// for the icon of a hint.
package org.eclipse.gmf.runtime.common.ui.services.icon;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.common.core.service.IProvider;

public class GetIconOperation implements IOperation {

    private final IAdaptable hint;

    private final int flags;

    public GetIconOperation(IAdaptable hint, int flags) {
        this.hint = hint;
        this.flags = flags;
    }

    @Override
    public Object execute(IProvider provider) {
        return ((IIconProvider) provider).getIcon(hint, flags);
    }
}
