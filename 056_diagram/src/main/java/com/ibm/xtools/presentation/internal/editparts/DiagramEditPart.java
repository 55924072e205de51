package com.ibm.xtools.presentation.internal.editparts;

import org.eclipse.draw2d.FreeformLayer;
import org.eclipse.draw2d.FreeformLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.MarginBorder;

import com.ibm.xtools.presentation.internal.view.IDiagramView;

/**
 * The edit part of a diagram, the contents of the viewer: a freeform layer
 * whose children are placed at their stored positions.
 */
public class DiagramEditPart
	extends GraphicalEditPart {

	/**
	 * Creates an edit part for a diagram view.
	 * 
	 * @param diagramView the view
	 */
	public DiagramEditPart(IDiagramView diagramView) {
		super(diagramView);
	}

	/**
	 * @return the diagram view
	 */
	public IDiagramView getDiagramView() {
		return (IDiagramView) getModel();
	}

	/**
	 * A diagram is its own diagram edit part.
	 */
	public DiagramEditPart getDiagramEditPart() {
		return this;
	}

	/**
	 * A freeform layer with a freeform layout.
	 */
	protected IFigure createFigure() {
		FreeformLayer layer = new FreeformLayer();
		layer.setLayoutManager(new FreeformLayout());
		layer.setBorder(new MarginBorder(5));
		return layer;
	}
}
