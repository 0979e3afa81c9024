package de.galvirix.mlsdm.diagram.edit.parts;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.StackLayout;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.gef.ui.figures.DefaultSizeNodeFigure;
import org.eclipse.gmf.runtime.gef.ui.figures.NodeFigure;
import org.eclipse.gmf.runtime.notation.View;

/**
 * A negative story pattern: its name, its objects and nested patterns, its constraints.
 */
public class StoryPattern2EditPart extends ShapeNodeEditPart {

	public static final int VISUAL_ID = 3017;

	protected IFigure contentPane;

	public StoryPattern2EditPart(View view) {
		super(view);
	}

	@Override
	protected NodeFigure createNodeFigure() {
		NodeFigure figure = new DefaultSizeNodeFigure(100, 60);
		figure.setLayoutManager(new StackLayout());
		RectangleFigure shape = new RectangleFigure();
		shape.setForegroundColor(ColorConstants.black);
		shape.setLineStyle(Graphics.LINE_DASH);
		// Labels and compartments are stacked in the shape, in the order of the view's children.
		shape.setLayoutManager(new ToolbarLayout());
		figure.add(shape);
		contentPane = shape;
		return figure;
	}

	@Override
	public IFigure getContentPane() {
		if (contentPane != null) {
			return contentPane;
		}
		return super.getContentPane();
	}
}
