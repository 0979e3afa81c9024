package de.galvirix.mlsdm.diagram.edit.parts;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.PolylineDecoration;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ITreeBranchEditPart;
import org.eclipse.gmf.runtime.draw2d.ui.figures.PolylineConnectionEx;
import org.eclipse.gmf.runtime.notation.View;

/**
 * A containment link of a story pattern, from the container object to the contained one. Its labels go
 * into the connection figure.
 */
public class ContainmentLinkEditPart extends ConnectionNodeEditPart implements ITreeBranchEditPart {

	public static final int VISUAL_ID = 4003;

	public ContainmentLinkEditPart(View view) {
		super(view);
	}

	@Override
	protected Connection createConnectionFigure() {
		PolylineConnectionEx connection = new PolylineConnectionEx();
		connection.setForegroundColor(ColorConstants.black);
		// The open arrow head sits at the target end, on the contained object. The line stays
		// solid, unlike the dashed expression and order links.
		connection.setTargetDecoration(new PolylineDecoration());
		return connection;
	}
}
