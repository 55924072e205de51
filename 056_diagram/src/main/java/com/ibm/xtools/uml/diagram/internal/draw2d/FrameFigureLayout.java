package com.ibm.xtools.uml.diagram.internal.draw2d;

import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;
import com.ibm.xtools.presentation.internal.figures.GatedPaneFigure;

import java.util.Iterator;

import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.FigureListener;
import org.eclipse.draw2d.FreeformLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.core.runtime.Assert;

/**
 * This layout manager handles layout of a frame and the views contained in a
 * frame.
 * 
 */
public class FrameFigureLayout extends FreeformLayout
		implements FigureListener {

	private Rectangle _viewportBounds = null;
	private GraphicalEditPart _graphicalEditPart = null;
	private HeaderLayer headerLayer;

	public FrameFigureLayout(GraphicalEditPart gep) {

		this(gep, true);
	}

	public FrameFigureLayout(GraphicalEditPart gep,
			boolean disableViewportScrollbars) {

		super();

		// A null edit part fails here, because the viewer is read from it on the next lines.
		Assert.isNotNull(gep);
		_graphicalEditPart = gep;

		EditPartViewer epv = _graphicalEditPart.getViewer();

		// Only a FigureCanvas has a viewport to listen to; with any other control, figureMoved is
		// never triggered by this layout.
		if ((Object) epv.getControl() instanceof FigureCanvas) {
			FigureCanvas fc = (FigureCanvas) (Object) epv.getControl();

			fc.getViewport().addFigureListener(this);
		}
	}

	/**
	 * Sizes the first frame found in a gated pane to its preferred size plus a margin, widened to
	 * cover the visible viewport.
	 */
	public void layout(IFigure container) {

		super.layout(container);

		Iterator children = container.getChildren().iterator();
		IFigure frameChild = null;
		IFigure panelChild;

		Rectangle layoutRect = null;
		Point frameLocation;
		while (children.hasNext()) {

			panelChild = (IFigure) children.next();

			frameChild = null;

			if (panelChild instanceof GatedPaneFigure) {
				frameChild = ((GatedPaneFigure) panelChild).getElementPane();
			}

			if (frameChild != null && frameChild instanceof FrameFigure) {

				if (headerLayer == null) {
					frameLocation = new Point(0, 0);
				} else {
					// This assumes the header layer's layout manager is a HeaderLayerXYLayout; any
					// other manager throws ClassCastException.
					frameLocation = ((HeaderLayerXYLayout) headerLayer.getLayoutManager())
							.getFrameLocation();
				}

				layoutRect = new Rectangle(frameLocation,
						((FrameFigure) frameChild).getPreferredSize(-1, -1));

				// Adds a margin of 50 device pixels, converted to logical units, on every side.
				int __2HalfInchesInLogicalPixels = MapMode.DPtoLP(50);

				// expand grows each side, so width and height each grow by twice the margin.
				layoutRect.expand(__2HalfInchesInLogicalPixels,
						__2HalfInchesInLogicalPixels);

				// adjust the new frame location to include the visible viewport
				if (getViewportBounds() != null) {
					Rectangle viewportBounds = getViewportBounds().getCopy();
					container.translateToRelative(viewportBounds);
					container.translateFromParent(viewportBounds);
					layoutRect.union(viewportBounds);
					// The union can move the origin up or left, so the frame location is put back
					// while the enlarged size is kept.
					layoutRect.setLocation(frameLocation);
				}

				// only relocate and resize the frame if needed
				if (!panelChild.getBounds().equals(layoutRect)) {

					// set frame constraint
					setConstraint(panelChild, layoutRect);

					// set frame size
					frameChild.setSize(layoutRect.getSize());

					// update the child panel width*height values
					if (panelChild instanceof GatedPaneFigure) {
						((GatedPaneFigure) panelChild).setSize(layoutRect
								.getSize());
					}
					// After the recursive call the bounds match, so the second pass only falls
					// through.
					frameChild.revalidate();
					// reshuffle layout
					layout(container);

					// we are done, no further adjustments required
					break;
				}
			}
		}
	}

	/**
	 * Children are laid out against the stored viewport bounds. These are absolute, untranslated
	 * coordinates, not the pane bounds.
	 */
	protected Rectangle getBoundsFor(IFigure parent) {
		// Method overridden to return the Viewport bounds instead of the pane
		// bounds

		if (getViewportBounds() == null) {
			return parent.getBounds().getCopy();
		} else {
			// The stored rectangle itself is returned, not a copy, so a caller that changes it
			// also changes the stored viewport bounds.
			return getViewportBounds();
		}

	}

	/**
	 * Returns the viewport bounds last set through setViewportBounds()
	 * 
	 * @return Rectangle the viewport bounds as a (x,y,width,height)
	 */
	public final Rectangle getViewportBounds() {

		return _viewportBounds;
	}

	/**
	 * Sets the viewport bounds to be an absolute rectangle.
	 * 
	 * @param parentBounds
	 *            the viewport bounds rectangle (x,y,width,height) 
	 */

	public void setViewportBounds(Rectangle parentBounds) {

		_viewportBounds = parentBounds;
	}

	/**
	 * Returns the graphicalEditPart associated with the figure to which this
	 * layout manager belongs
	 * 
	 * @return GraphicalEditPart graphical edit part
	 */
	protected final GraphicalEditPart getGraphicalEditPart() {

		return _graphicalEditPart;
	}

	/**
	 * Notification callback. Indicates that the viewport has moved.
	 * Triggers a layout.
	 * 
	 * @param source
	 *            the figure
	 */
	public final void figureMoved(IFigure source) {

		// This assumes the content pane uses a FrameFigureLayout; the bounds are stored on that
		// manager rather than on this one.
		FrameFigureLayout diagramLayout = (FrameFigureLayout) getGraphicalEditPart()
				.getContentPane().getLayoutManager();

		// set new visible viewport bounds
		Rectangle visibleViewportBounds = source.getBounds().getCopy();
		// Stored in absolute coordinates; layout() translates them back relative to the container.
		source.translateToAbsolute(visibleViewportBounds);

		diagramLayout.setViewportBounds(visibleViewportBounds);

		// layout the content pane
		getGraphicalEditPart().getContentPane().getLayoutManager().layout(
				getGraphicalEditPart().getContentPane());

	}

	/**
	 * @return Returns the headerLayer.
	 */
	public HeaderLayer getHeaderLayer() {
		return headerLayer;
	}

	/**
	 * @param headerLayer
	 *            The headerLayer to set.
	 */
	public void setHeaderLayer(HeaderLayer headerLayer) {
		this.headerLayer = headerLayer;
	}
}
