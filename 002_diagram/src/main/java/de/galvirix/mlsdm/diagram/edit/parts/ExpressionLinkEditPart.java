/*
 * Draws an expression link as a black dashed polyline with an open arrowhead at the target end. It
 * keeps only the edit policies that ConnectionNodeEditPart installs. Its expression text is shown
 * by a separate label part.
 */
package de.galvirix.mlsdm.diagram.edit.parts;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.PolylineDecoration;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ITreeBranchEditPart;
import org.eclipse.gmf.runtime.draw2d.ui.figures.PolylineConnectionEx;
import org.eclipse.gmf.runtime.notation.View;

/**
 * An expression link of a story pattern, with its expression. Its labels go into the connection
 * figure.
 */
public class ExpressionLinkEditPart extends ConnectionNodeEditPart implements ITreeBranchEditPart {

	public static final int VISUAL_ID = 4004;

	public ExpressionLinkEditPart(View view) {
		super(view);
	}

	@Override
	protected Connection createConnectionFigure() {
		// A new PolylineConnectionEx is built for each call, so each part owns its figure.
		PolylineConnectionEx connection = new PolylineConnectionEx();
		connection.setForegroundColor(ColorConstants.black);
		// The dashed line sets this link apart from the solid containment and map entry links.
		connection.setLineStyle(Graphics.LINE_DASH);
		// The PolylineDecoration puts an open arrowhead at the target end, showing the link's
		// direction.
		connection.setTargetDecoration(new PolylineDecoration());
		return connection;
	}
}
