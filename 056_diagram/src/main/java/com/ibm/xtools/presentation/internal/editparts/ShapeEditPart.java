package com.ibm.xtools.presentation.internal.editparts;

import java.beans.PropertyChangeEvent;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalEditPart;

import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.view.IView;

/**
 * The edit part of a shape: placed in its parent's layout at the position
 * and extent its view stores (an extent of -1 meaning the preferred size).
 */
public abstract class ShapeEditPart
	extends TopGraphicEditPart {

	/**
	 * Creates an edit part for a shape view.
	 * 
	 * @param view the view
	 */
	public ShapeEditPart(IView view) {
		super(view);
	}

	/**
	 * Refreshes the bounds too.
	 */
	protected void refreshVisuals() {
		super.refreshVisuals();
		refreshBounds();
	}

	/**
	 * Sets the figure's layout constraint from the view's position and
	 * extent.
	 */
	protected void refreshBounds() {
		// A missing position puts the shape at 0,0; a missing extent gives -1, the preferred size.
		int x = intValue(Properties.ID_POSITIONX, 0);
		int y = intValue(Properties.ID_POSITIONY, 0);
		int width = intValue(Properties.ID_EXTENTX, -1);
		int height = intValue(Properties.ID_EXTENTY, -1);
		// Only a graphical parent holds layout constraints; under any other parent the stored
		// bounds are not applied.
		if (getParent() instanceof GraphicalEditPart)
			((GraphicalEditPart) getParent()).setLayoutConstraint(this,
				getFigure(), new Rectangle(x, y, width, height));
	}

	/**
	 * Returns an integer property, or a default when it is missing.
	 */
	private int intValue(String id, int defaultValue) {
		Object value = getPropertyValue(id);
		// A value that is not an Integer counts as missing. For example, x 10, y 20 and no extents
		// give the constraint Rectangle(10, 20, -1, -1).
		return value instanceof Integer ? ((Integer) value).intValue()
			: defaultValue;
	}

	/**
	 * A change of position or extent refreshes the bounds.
	 */
	protected void handlePropertyChangeEvent(PropertyChangeEvent evt) {
		String property = evt.getPropertyName();
		// Any one of the four properties rebuilds the whole constraint, since the rectangle is
		// always made from all four.
		if (Properties.ID_POSITIONX.equals(property)
			|| Properties.ID_POSITIONY.equals(property)
			|| Properties.ID_EXTENTX.equals(property)
			|| Properties.ID_EXTENTY.equals(property))
			refreshBounds();
		else
			super.handlePropertyChangeEvent(evt);
	}

	/**
	 * @return a copy of the location of the shape's figure, relative to its
	 *         parent
	 */
	public Point getLocation() {
		return getFigure().getBounds().getLocation();
	}

	/**
	 * @return a copy of the size of the shape's figure
	 */
	public Dimension getSize() {
		return getFigure().getBounds().getSize();
	}
}
