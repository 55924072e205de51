package com.ibm.xtools.viz.ui.internal.providers;

import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;
import com.ibm.xtools.gef.internal.figures.DefaultSizeNodeFigure;
import com.ibm.xtools.gef.internal.figures.NodeFigure;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.presentation.internal.editparts.ShapeNodeEditPart;
import com.ibm.xtools.presentation.internal.services.editpart.AbstractEditPartProvider;
import com.ibm.xtools.presentation.internal.view.IShapeView;
import com.ibm.xtools.presentation.internal.view.IView;

import org.eclipse.draw2d.BorderLayout;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.LineBorder;

/**
 * Gives the shape of a diagram link (a diagram file visualized on a diagram,
 * Visualize &gt; Add Link to Current Diagram) its edit part: a box showing the
 * linked diagram's name.
 */
public class DiagramLinkEditPartProvider
	extends AbstractEditPartProvider {

	/**
	 * @see com.ibm.xtools.presentation.internal.services.editpart.AbstractEditPartProvider#getShapeEditPartClass(com.ibm.xtools.presentation.internal.view.IShapeView)
	 */
	protected Class getShapeEditPartClass(IShapeView view) {
		// Only shapes whose semantic element is a Diagram get this edit part; for any other shape
		// the provider answers null.
		return view.getSemanticElement() instanceof Diagram ? DiagramLinkEditPart.class
			: null;
	}

	/**
	 * The shape of a diagram link.
	 */
	public static class DiagramLinkEditPart
		extends ShapeNodeEditPart {

		/**
		 * @param view the shape view of the linked diagram
		 */
		public DiagramLinkEditPart(IView view) {
			super(view);
		}

		/**
		 * A box of 100 by 25 pixels with the linked diagram's name.
		 */
		protected NodeFigure createNodeFigure() {
			// The size is given in device pixels and converted to logical units, so the box stays
			// 100 by 25 pixels under any map mode.
			NodeFigure figure = new DefaultSizeNodeFigure(MapMode.DPtoLP(100),
				MapMode.DPtoLP(25));
			figure.setLayoutManager(new BorderLayout());
			figure.setBorder(new LineBorder());
			// The cast holds because only Diagram shapes get this edit part. If the element does
			// not resolve, the label gets null text.
			Diagram diagram = (Diagram) resolveSemanticElement();
			figure.add(new Label(diagram == null ? null : diagram.getName()), BorderLayout.CENTER);
			return figure;
		}
	}
}
