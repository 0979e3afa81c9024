// Stand-in for GMF runtime (org.eclipse.gmf.runtime.diagram.ui.tools): the palette tool that creates
// a link of one of its relationship types (the one source and target accept).
package org.eclipse.gmf.runtime.diagram.ui.tools;

import java.util.List;

import org.eclipse.gef.Request;
import org.eclipse.gef.tools.AbstractTool;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateUnspecifiedTypeConnectionRequest;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

public class UnspecifiedTypeConnectionTool extends AbstractTool {

    private final List<IElementType> relationshipTypes;

    public UnspecifiedTypeConnectionTool(List<IElementType> relationshipTypes) {
        this.relationshipTypes = relationshipTypes;
    }

    public List<IElementType> getElementTypes() {
        return relationshipTypes;
    }

    /** The request the tool sends to the parts it is used on. */
    public Request createTargetRequest() {
        return new CreateUnspecifiedTypeConnectionRequest(relationshipTypes);
    }
}
