package com.ibm.xtools.presentation.internal.handles;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Locator;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Places a connector handle on the side of a figure nearest to the cursor,
 * centred on the cursor along that side. The north side can be left out
 * (handles only east, west and south).
 */
public class ConnectorHandleLocator
	implements Locator {

	/** The figure the handle belongs to. */
	private final IFigure reference;

	/** Where the cursor was, in absolute coordinates. */
	private final Point cursorPosition;

	/** Whether the north side is left out. */
	private boolean eastWestSouth = false;

	/**
	 * Creates a locator.
	 * 
	 * @param reference the figure the handle belongs to
	 * @param cursorPosition the cursor position, in absolute coordinates
	 */
	public ConnectorHandleLocator(IFigure reference, Point cursorPosition) {
		this.reference = reference;
		// Copied so that later changes to the caller's point do not move the handle. The getter
		// hands out this copy itself.
		this.cursorPosition = cursorPosition.getCopy();
	}

	/**
	 * @return the figure the handle belongs to
	 */
	public IFigure getReference() {
		return reference;
	}

	/**
	 * @return the cursor position, in absolute coordinates
	 */
	public Point getCursorPosition() {
		return cursorPosition;
	}

	/**
	 * Leaves out (or not) the north side.
	 * 
	 * @param eastWestSouth <code>true</code> for only the east, west and
	 *            south sides
	 */
	public void setEastWestSouth(boolean eastWestSouth) {
		this.eastWestSouth = eastWestSouth;
	}

	/**
	 * @return whether only the east, west and south sides are used
	 */
	public boolean isEastWestSouth() {
		return eastWestSouth;
	}

	/**
	 * Puts the handle outside the reference's nearest side, centred on the
	 * cursor along it.
	 */
	public void relocate(IFigure target) {
		// Copied and made absolute so it can be measured against the cursor, which is absolute.
		Rectangle r = reference.getBounds().getCopy();
		reference.translateToAbsolute(r);
		Point p = cursorPosition.getCopy();
		int w = target.getSize().width;
		int h = target.getSize().height;
		int west = Math.abs(p.x - r.x);
		int east = Math.abs(r.right() - p.x);
		int south = Math.abs(r.bottom() - p.y);
		// Integer.MAX_VALUE keeps north from ever being the nearest side.
		int north = eastWestSouth ? Integer.MAX_VALUE : Math.abs(p.y - r.y);
		int min = Math.min(Math.min(west, east), Math.min(north, south));
		// Clamped so the handle stays within the side's span. With r.y 100, height 50, h 16 and
		// cursor y 102, this gives max(100, min(134, 94)) = 100.
		int y = Math.max(r.y, Math.min(r.bottom() - h, p.y - h / 2));
		int x = Math.max(r.x, Math.min(r.right() - w, p.x - w / 2));
		Point location;
		// Ties go to west, then east, then south, then north.
		if (min == west)
			location = new Point(r.x - w, y);
		else if (min == east)
			location = new Point(r.right(), y);
		else if (min == south)
			location = new Point(x, r.bottom());
		else
			location = new Point(x, r.y - h);
		// The location is worked out in absolute coordinates and must be taken into the handle's
		// coordinate system before it is set.
		target.translateToRelative(location);
		target.setLocation(location);
	}
}
