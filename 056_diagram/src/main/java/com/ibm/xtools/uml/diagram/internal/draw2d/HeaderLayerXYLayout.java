package com.ibm.xtools.uml.diagram.internal.draw2d;

import com.ibm.xtools.presentation.internal.util.DrawConstant;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ListIterator;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Viewport;
import org.eclipse.draw2d.XYLayout;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.core.runtime.Assert;

/**
 * This class is responsible for doing the actual layout and positioning of the children of the 
 * HeaderLayer.
 */
public class HeaderLayerXYLayout
		extends XYLayout {

	private IFigure parent;

	/**
	 * The location of the frame.
	 */
	private Point frameLocation = new Point(0, 0);

	/**
	 * The viewport.
	 */
	private Viewport viewport;

	/**
	 * {@inheritDoc}
	 */
	public void layout(IFigure parentFigure) {
		// Did we fail to set the view port?
		if (viewport == null) {
			// No layout happens until setViewPort has run; the listeners registered there need a
			// non-null viewport.
			return;
		}

		super.layout(parentFigure);
		// The parent is kept so the scroll listeners can lay out again without receiving it.
		parent = parentFigure;

		Assert.isTrue(parentFigure instanceof HeaderLayer);
		HeaderLayer layer = (HeaderLayer) parentFigure;

		ListIterator listIterator = layer.getHeaderContainerFigures(DrawConstant.NORTH).listIterator();

		// Determine where the top of the area is...
		// Assume there's no top space.
		int yFrameLocation = 0;
		// Assume there's no left space.
		int xFrameLocation = 0;

		// Calculate where to start the north header from.
		Point point = new Point(viewport.getHorizontalRangeModel().getValue(),
				viewport.getVerticalRangeModel().getValue());
		viewport.translateToParent(point);
		viewport.translateToAbsolute(point);
		parentFigure.translateToRelative(point);
		parentFigure.translateFromParent(point);

		// Assume the top is at the value of the vertical range slider.
		int y = point.y;

		// Handle north.
		if (listIterator.hasNext()) {
			IHeaderContainerFigure headerContainerFigure = (IHeaderContainerFigure) listIterator.next();
			if (headerContainerFigure.getChildren().size() < 1)
				headerContainerFigure.setSize(0, 0);
			else {
				// The bounds are edited in place, with no revalidate or repaint; setLocation below
				// is what moves the figure.
				headerContainerFigure.getBounds().height = headerContainerFigure.getMaximumSize().height;
				headerContainerFigure.getBounds().width = headerContainerFigure.getMinimumSize().width;
			}
			headerContainerFigure.setLocation(new Point(headerContainerFigure.getBounds().getLocation().x, y));
			y += headerContainerFigure.getBounds().height;
			yFrameLocation += headerContainerFigure.getBounds().height;
		}

		// Handle east.
		listIterator = layer.getHeaderContainerFigures(DrawConstant.EAST).listIterator();
		int x = point.x;

		// East containers are placed side by side from the left scroll edge, and each one adds its
		// width to the frame offset.
		while (listIterator.hasNext()) {
			IHeaderContainerFigure headerContainerFigure = (IHeaderContainerFigure) listIterator.next();
			if (headerContainerFigure.getChildren().size() < 1)
				headerContainerFigure.setSize(0, 0);
			else {
				headerContainerFigure.getBounds().width = headerContainerFigure.getMaximumSize().width;
				headerContainerFigure.getBounds().height = headerContainerFigure.getMinimumSize().height;
			}
			headerContainerFigure.setLocation(new Point(x, headerContainerFigure.getBounds().getLocation().y));
			x += headerContainerFigure.getBounds().width;
			xFrameLocation += headerContainerFigure.getBounds().width;
		}

		// The frame location records the space the headers take, for example a 20-high north
		// header and a 30-wide east header give (30, 20).
		frameLocation = new Point(xFrameLocation, yFrameLocation);
	}

	/**
	 * Set the view port whch this layout is to manage.  This should be set first after the 
	 * viewport has been created.
	 * 
	 * @param viewport
	 * 		The viewport to be used in this layout.
	 */
	public void setViewPort(Viewport viewport) {
		this.viewport = viewport;

		// Did we fail to set the view port?
		if (viewport == null)
			return;

		// Each change of a scroll range lays the layer out again; a viewport set twice gets a
		// second pair of listeners.
		viewport.getHorizontalRangeModel().addPropertyChangeListener(new PropertyChangeListener() {

			public void propertyChange(PropertyChangeEvent evt) {
				if (parent != null)
					layout(parent);
			}
		});
		viewport.getVerticalRangeModel().addPropertyChangeListener(new PropertyChangeListener() {

			public void propertyChange(PropertyChangeEvent evt) {
				if (parent != null)
					layout(parent);
			}
		});
	}

	/**
	 * Return the frame location.
	 * 
	 * @return The current frame location.
	 */
	public Point getFrameLocation() {
		return frameLocation;
	}

	/**
	 * Set the frame location.
	 * 
	 * @param frameLocation
	 *            The new frame location.
	 */
	public void setFrameLocation(Point frameLocation) {
		this.frameLocation = frameLocation;
	}
}
