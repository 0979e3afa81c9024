// Stand-in for GMF runtime (org.eclipse.gmf.runtime.diagram.ui.tools): the palette tool that creates
// a node of one of its element types (the one the target container accepts).
package org.eclipse.gmf.runtime.diagram.ui.tools;

import java.util.List;

import org.eclipse.gef.Request;
import org.eclipse.gef.tools.AbstractTool;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateUnspecifiedTypeRequest;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

public class UnspecifiedTypeCreationTool extends AbstractTool {

    private final List<IElementType> elementTypes;

    public UnspecifiedTypeCreationTool(List<IElementType> elementTypes) {
        this.elementTypes = elementTypes;
    }

    public List<IElementType> getElementTypes() {
        return elementTypes;
    }

    /** The request the tool sends to the parts it is used on. */
    public Request createTargetRequest() {
        return new CreateUnspecifiedTypeRequest(elementTypes);
    }
}
