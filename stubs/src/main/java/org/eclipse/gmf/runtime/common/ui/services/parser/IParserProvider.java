// Stand-in for GMF runtime (org.eclipse.gmf.runtime.common.ui.services.parser): gives the parser for a
// hint (which adapts to the parser hint string).
package org.eclipse.gmf.runtime.common.ui.services.parser;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.common.core.service.IProvider;

public interface IParserProvider extends IProvider {

    IParser getParser(IAdaptable hint);
}
