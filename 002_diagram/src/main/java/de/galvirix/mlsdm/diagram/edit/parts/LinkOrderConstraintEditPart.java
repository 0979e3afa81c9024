/*
 * Draws a link order constraint as a black dashed polyline with an open arrowhead at the target.
 * It keeps only the edit policies that ConnectionNodeEditPart installs. Its constraint kind is
 * shown by a separate label part.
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
 * An order constraint from the predecessor link to the successor link. Its labels go into the
 * connection figure.
 */
public class LinkOrderConstraintEditPart extends ConnectionNodeEditPart implements ITreeBranchEditPart {

	/**
	 * The 4005 here matches the LinkOrderConstraint_4005 element type that its label's parser
	 * uses.
	 */
	public static final int VISUAL_ID = 4005;

	public LinkOrderConstraintEditPart(View view) {
		super(view);
	}

	@Override
	protected Connection createConnectionFigure() {
		PolylineConnectionEx connection = new PolylineConnectionEx();
		connection.setForegroundColor(ColorConstants.black);
		// The dash sets this constraint apart from the solid links it connects.
		connection.setLineStyle(Graphics.LINE_DASH);
		// The open arrowhead points at the target end of the connection.
		connection.setTargetDecoration(new PolylineDecoration());
		return connection;
	}
}
