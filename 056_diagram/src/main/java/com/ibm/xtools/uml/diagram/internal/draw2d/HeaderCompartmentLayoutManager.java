package com.ibm.xtools.uml.diagram.internal.draw2d;

import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;
import com.ibm.xtools.presentation.internal.util.DrawConstant;

import java.util.ListIterator;

import org.eclipse.draw2d.AbstractLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Layout for a header shape compartment. This layout organizes
 * HeaderContainers for each side and positions the compartment's scroll pane
 * in the middle.
 */
public class HeaderCompartmentLayoutManager
		extends AbstractLayout {

	/** The figure under management by this layout */
	private HeaderShapeCompartmentFigure shapeCompartmentFigure;

	/**
	 * Standard constructor for HeaderCompartmentLayoutManager
	 * 
	 * @param shapeCompartmentFigure
	 *            The figure that this Layout is to manage
	 * 
	 */
	public HeaderCompartmentLayoutManager(
			HeaderShapeCompartmentFigure shapeCompartmentFigure) {

		// The figure is not checked for null; a null figure fails only when layout or sizing runs.
		setShapeCompartmentFigure(shapeCompartmentFigure);
	}

	/**
	 * Prevent Creation of HeaderCompartmentLayoutManager with default
	 * constructor
	 */
	private HeaderCompartmentLayoutManager() {

		// Kept private so that every instance has a figure to manage.
		super();
	}

	/**
	 * Calculates the preferred size from the children and the header
	 * containers.
	 * 
	 * @param parent
	 *            IFigure to be laid out
	 */
	protected Dimension calculatePreferredSize(IFigure parent, int wHint,
			int hHint) {

		Dimension prefSize = new Dimension(0, 0);

		// This reads the managed figure's children, not parent's, so parent matters only for the
		// header containment checks.
		ListIterator children = getShapeCompartmentFigure().getChildren()
				.listIterator();

		// Add up the preferred sizes of the children that are not header containers
		while (children.hasNext()) {
			IFigure child = (IFigure) children.next();
			if (!(child instanceof HeaderContainerFigure)) {
				// Children are added together in both width and height, not laid side by side;
				// header containers are left out.
				prefSize.expand(child.getPreferredSize(wHint, hHint));
			}
		}
		int width = prefSize.width;
		int height = prefSize.height;

		// Calculate the East Header width
		width += getChildPreferredSize(parent, (IFigure) shapeCompartmentFigure
				.getHeaderContainers().get(DrawConstant.EAST)).width;

		// Calculate the West Header width
		width += getChildPreferredSize(parent, (IFigure) shapeCompartmentFigure
				.getHeaderContainers().get(DrawConstant.WEST)).width;

		// Calculate the North Header height
		height += getChildPreferredSize(parent,
				(IFigure) shapeCompartmentFigure.getHeaderContainers().get(
						DrawConstant.NORTH)).height;

		// Calculate the South Header height
		height += getChildPreferredSize(parent,
				(IFigure) shapeCompartmentFigure.getHeaderContainers().get(
						DrawConstant.SOUTH)).height;

		return new Dimension(width, height);
	}

	/**
	 * Lays out the children of the shape compartment
	 */
	public void layout(IFigure container) {

		// Set the reference point for the children of the shape to the upper
		// left hand corner
		// of the HeaderCompartmentFigure. The scrollpane starts at this point
		Point scrollPaneLocation = new Point(container.getClientArea().x,
				container.getClientArea().y);
		Point location = scrollPaneLocation.getCopy();

		// Get all the headers for the given instance
		IHeaderContainerFigure northHeaderContainerFigure = null;
		IHeaderContainerFigure southHeaderContainerFigure = null;
		IHeaderContainerFigure eastHeaderContainerFigure = null;
		IHeaderContainerFigure westHeaderContainerFigure = null;

		// Get the North HeaderContainer
		if (getShapeCompartmentFigure().getHeaderContainers().containsKey(
				DrawConstant.NORTH)
				&& getShapeCompartmentFigure().getHeaderContainers().get(
						DrawConstant.NORTH) != null) {
			// The key and null checks above keep this cast off a null entry.
			northHeaderContainerFigure = (IHeaderContainerFigure) getShapeCompartmentFigure()
					.getHeaderContainers().get(DrawConstant.NORTH);
			// Its possible that the header container figures was removed from this
			// shape compartment figure. Just set to null to ensure that we throw
			// it away
			if (northHeaderContainerFigure.getParent() != getShapeCompartmentFigure()) {
				// A detached header that still has another parent is moved near this compartment
				// and repainted, then ignored here.
				if (northHeaderContainerFigure.getParent() != null) {
					//Have figure update the scrollPaneFigure bounds
					Point p = container.getBounds().getLocation().getCopy();
					container.translateToAbsolute(p);
					northHeaderContainerFigure.translateToRelative(p);
					// The detached north header is placed 5 device pixels to the right of the
					// compartment's location.
					northHeaderContainerFigure.getBounds().x = p.x
							+ MapMode.DPtoLP(5);
					northHeaderContainerFigure.getParent().repaint();
				}
				northHeaderContainerFigure = null;
			}
		}
		
		if (getShapeCompartmentFigure().getHeaderContainers().containsKey(
				DrawConstant.SOUTH)
				&& getShapeCompartmentFigure().getHeaderContainers().get(
						DrawConstant.SOUTH) != null) {
			southHeaderContainerFigure = (IHeaderContainerFigure) getShapeCompartmentFigure()
					.getHeaderContainers().get(DrawConstant.SOUTH);
			// Its possible that the header container figures was removed from this
			// shape compartment figure. Just set to null to ensure that we throw
			// it away
			if (southHeaderContainerFigure.getParent() != getShapeCompartmentFigure()) {
				if (southHeaderContainerFigure.getParent() != null)
					southHeaderContainerFigure.getParent().repaint();
				southHeaderContainerFigure = null;
			}
		}
		
		if (getShapeCompartmentFigure().getHeaderContainers().containsKey(
				DrawConstant.EAST)
				&& getShapeCompartmentFigure().getHeaderContainers().get(
						DrawConstant.EAST) != null) {
			eastHeaderContainerFigure = (IHeaderContainerFigure) getShapeCompartmentFigure()
					.getHeaderContainers().get(DrawConstant.EAST);
			// Its possible that the header container figures was removed from this
			// shape compartment figure. Just set to null to ensure that we throw
			// it away
			if (eastHeaderContainerFigure.getParent() != getShapeCompartmentFigure()) {
				if (eastHeaderContainerFigure.getParent() != null) {
					//Have figure update the scrollPaneFigure bounds
					Point p = container.getBounds().getLocation().getCopy();
					container.translateToAbsolute(p);
					eastHeaderContainerFigure.translateToRelative(p);
					eastHeaderContainerFigure.getBounds().y = p.y;
					eastHeaderContainerFigure.getParent().repaint();
				}
				eastHeaderContainerFigure = null;
			}
		}
		
		if (getShapeCompartmentFigure().getHeaderContainers().containsKey(
				DrawConstant.WEST)
				&& getShapeCompartmentFigure().getHeaderContainers().get(
						DrawConstant.WEST) != null) {
			westHeaderContainerFigure = (IHeaderContainerFigure) getShapeCompartmentFigure()
					.getHeaderContainers().get(DrawConstant.WEST);
			// Its possible that the header container figures was removed from this
			// shape compartment figure. Just set to null to ensure that we throw
			// it away
			if (westHeaderContainerFigure.getParent() != getShapeCompartmentFigure()) {
				if (westHeaderContainerFigure.getParent() != null)
					westHeaderContainerFigure.getParent().repaint();
				westHeaderContainerFigure = null;
			}
		}

		// Offset the scroll pane by the east and north headers
		if (eastHeaderContainerFigure != null
				&& container.getChildren().contains(eastHeaderContainerFigure)) {
			// The scroll pane starts after the east header's width and below the north header's
			// height, so the east header sits on the left.
			scrollPaneLocation.x += getChildPreferredSize(container,
					eastHeaderContainerFigure).width;
		}
		if (northHeaderContainerFigure != null
				&& container.getChildren()
						.contains(northHeaderContainerFigure)) {
			scrollPaneLocation.y += getChildPreferredSize(container,
					northHeaderContainerFigure).height;
		}

		// Calculate the combined max width of the east and west headers
		int maxEastAndWestHeaderSize = 0;
		if (eastHeaderContainerFigure != null
				&& container.getChildren().contains(eastHeaderContainerFigure)) {
			maxEastAndWestHeaderSize += eastHeaderContainerFigure
					.getMaximumSize().width;
		}
		if (westHeaderContainerFigure != null
				&& container.getChildren().contains(westHeaderContainerFigure)) {
			maxEastAndWestHeaderSize += westHeaderContainerFigure
					.getMaximumSize().width;
		}
		// The content width never goes below the scroll pane's minimum, even if the headers use up
		// the whole client area.
		int width = Math.max(getShapeCompartmentFigure().getScrollPane()
				.getMinimumSize().width, container.getClientArea().width
				- maxEastAndWestHeaderSize);

		// Calculate the combined max height of the north and south headers
		int maxNorthAndSouthHeaderSize = 0;
		if (northHeaderContainerFigure != null
				&& container.getChildren()
						.contains(northHeaderContainerFigure)) {
			maxNorthAndSouthHeaderSize += northHeaderContainerFigure
					.getMaximumSize().height;
		}
		if (southHeaderContainerFigure != null
				&& container.getChildren()
						.contains(southHeaderContainerFigure)) {
			maxNorthAndSouthHeaderSize += southHeaderContainerFigure
					.getMaximumSize().height;
		}
		int padding = 0;
		// The height follows the same rule: the client height minus the north and south maximum
		// heights, but never below the scroll pane's minimum.
		int height = Math.max(getShapeCompartmentFigure().getScrollPane()
				.getMinimumSize().height, container.getClientArea().height
				- maxNorthAndSouthHeaderSize);

		//Set the north Header's Bounds
		if (northHeaderContainerFigure != null) {
			northHeaderContainerFigure.setBounds(new Rectangle(
					scrollPaneLocation.x + padding, 
					location.y, 
					width, 
					northHeaderContainerFigure.getMaximumSize().height));
		}
		
		//Set the south Header's Bounds
		if (southHeaderContainerFigure != null) {
			southHeaderContainerFigure.setBounds(new Rectangle(
					scrollPaneLocation.x + padding, 
					location.y + height + (northHeaderContainerFigure == null ? 0 : northHeaderContainerFigure.getBounds().height), 
					width, 
					southHeaderContainerFigure.getMaximumSize().height));
		}
		
		//Set the east Header's Bounds
		if (eastHeaderContainerFigure != null) {
			eastHeaderContainerFigure.setBounds(new Rectangle(
					location.x, 
					scrollPaneLocation.y + padding, 
					eastHeaderContainerFigure.getMaximumSize().width, 
					height));
		}
		
		//Set the west Header's Bounds
		if (westHeaderContainerFigure != null) {
			// The west header sits to the right of the content, after the east header's maximum
			// width.
			westHeaderContainerFigure.setBounds(new Rectangle(
					location.x + width + (eastHeaderContainerFigure == null ? 0 : eastHeaderContainerFigure.getMaximumSize().width), 
					scrollPaneLocation.y + padding, 
					westHeaderContainerFigure.getMaximumSize().width, 
					height));
		}

		getShapeCompartmentFigure().getScrollPane().setBounds(
				new Rectangle(scrollPaneLocation.x, scrollPaneLocation.y,
						width, height));

	}

	/**
	 * Returns the preferred size for a specific child. If the the child is not
	 * visible this will return 0,0 size.
	 * 
	 * @see org.eclipse.draw2d.IFigure#isVisible()
	 * 
	 * @param container
	 *            The IFigure that contains the child
	 * @param child
	 *            The IFigure that is the child
	 * 
	 */
	private Dimension getChildPreferredSize(IFigure container, IFigure child) {
		// Returns zero for a null child or one that is not in container.
		if (child != null && container.getChildren().contains(child)) {
			if (child instanceof IHeaderContainerFigure) {
				IHeaderContainerFigure headerContainerFigure = (IHeaderContainerFigure) child;
				// A horizontal header uses its maximum height and a vertical one its maximum
				// width; visibility is not checked on these paths.
				if (((IHeaderContainerFigure) child).getOrientation() == DrawConstant.HORIZONTAL) {
					return new Dimension(headerContainerFigure.getPreferredSize().width, headerContainerFigure.getMaximumSize().height);
				} else if (headerContainerFigure.getOrientation() == DrawConstant.VERTICAL) {
					return new Dimension(headerContainerFigure.getMaximumSize().width, headerContainerFigure.getPreferredSize().height);
				}
			}
			// Other figures count as 0x0 while hidden.
			return child.isVisible() ? child.getPreferredSize()
					: new Dimension(0, 0);
		}
		return new Dimension(0, 0);
	}
	
	/**
	 * @return Returns the shapeCompartmentFigure.
	 */
	private HeaderShapeCompartmentFigure getShapeCompartmentFigure() {
		return shapeCompartmentFigure;
	}

	/**
	 * @param shapeCompartmentFigure
	 *            The shapeCompartmentFigure to set.
	 */
	private void setShapeCompartmentFigure(
			HeaderShapeCompartmentFigure shapeCompartmentFigure) {
		this.shapeCompartmentFigure = shapeCompartmentFigure;
	}

}
