// Stand-in for GMF runtime (org.eclipse.gmf.runtime.common.ui.services.parser): asks a parser provider
// for the parser of a hint.
package org.eclipse.gmf.runtime.common.ui.services.parser;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.common.core.service.IProvider;

public class GetParserOperation implements IOperation {

    private final IAdaptable hint;

    public GetParserOperation(IAdaptable hint) {
        this.hint = hint;
    }

    public IAdaptable getHint() {
        return hint;
    }

    @Override
    public Object execute(IProvider provider) {
        return ((IParserProvider) provider).getParser(hint);
    }
}
