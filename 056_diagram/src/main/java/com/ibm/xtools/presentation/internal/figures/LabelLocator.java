package com.ibm.xtools.presentation.internal.figures;

import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.ConnectionLocator;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Locator;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Places a label at an offset from a reference point of its parent: on a
 * connection, one of its key points (source, target or middle); on any
 * other figure, a point of its bounds named by a position constant. The
 * label is centred on the reference point plus the offset.
 */
public class LabelLocator
	implements Locator {

	/** The figure the label belongs to. */
	private final IFigure parent;

	/** Offset and (when not empty) size of the label. */
	private final Rectangle bounds;

	/**
	 * The key point on a connection ({@link ConnectionLocator#SOURCE},
	 * TARGET, MIDDLE) or the position on another figure.
	 */
	private final int alignment;

	/**
	 * Creates a locator with an offset; the label keeps its preferred size.
	 * 
	 * @param parent the parent figure
	 * @param offset the offset from the reference point
	 * @param alignment the key point or position
	 */
	public LabelLocator(IFigure parent, Point offset, int alignment) {
		this(parent, new Rectangle(offset, new Dimension(-1, -1)), alignment);
	}

	/**
	 * Creates a locator with an offset and a size.
	 * 
	 * @param parent the parent figure
	 * @param bounds the offset (location) and size (-1 for preferred)
	 * @param alignment the key point or position
	 */
	public LabelLocator(IFigure parent, Rectangle bounds, int alignment) {
		this.parent = parent;
		// Copied, so later changes to the caller's rectangle do not move the label.
		this.bounds = bounds.getCopy();
		this.alignment = alignment;
	}

	/**
	 * @return the offset from the reference point
	 */
	public Point getOffset() {
		return bounds.getLocation();
	}

	/**
	 * @return the points of the parent connection, or no points if the parent
	 *         is not a connection
	 */
	protected PointList getPointList() {
		return parent instanceof Connection ? ((Connection) parent).getPoints() : new PointList();
	}

	/**
	 * @return the reference point, in the parent's coordinates
	 */
	public Point getReferencePoint() {
		if (parent instanceof Connection) {
			PointList points = ((Connection) parent).getPoints();
			// A connection with no points falls back to the centre of its bounds.
			if (points.size() == 0)
				return parent.getBounds().getCenter();
			switch (alignment) {
				case ConnectionLocator.SOURCE:
					return points.getFirstPoint();
				case ConnectionLocator.TARGET:
					return points.getLastPoint();
				// Any alignment other than SOURCE or TARGET, MIDDLE included, gives the midpoint.
				default:
					return points.getMidpoint();
			}
		}
		// On any other figure, the alignment is read as a PositionConstants value; an unlisted
		// value gives the centre.
		Rectangle r = parent.getBounds();
		switch (alignment) {
			case PositionConstants.NORTH:
				return r.getTop();
			case PositionConstants.SOUTH:
				return r.getBottom();
			case PositionConstants.EAST:
				return r.getRight();
			case PositionConstants.WEST:
				return r.getLeft();
			case PositionConstants.NORTH_EAST:
				return r.getTopRight();
			case PositionConstants.NORTH_WEST:
				return r.getTopLeft();
			case PositionConstants.SOUTH_EAST:
				return r.getBottomRight();
			case PositionConstants.SOUTH_WEST:
				return r.getBottomLeft();
			default:
				return r.getCenter();
		}
	}

	/**
	 * Centres the label on the reference point plus the offset.
	 */
	public void relocate(IFigure target) {
		Dimension size = target.getPreferredSize().getCopy();
		// A width or height of zero or less keeps the preferred one, so -1 means preferred.
		if (bounds.width > 0)
			size.width = bounds.width;
		if (bounds.height > 0)
			size.height = bounds.height;
		Point p = getReferencePoint().getTranslated(bounds.x, bounds.y);
		// Example: reference point (100,50), offset (10,-20) and size 40x16 give the centre
		// (110,30) and bounds (90,22,40,16). With odd sizes, the extra pixel goes right or down.
		target.setBounds(new Rectangle(p.x - size.width / 2, p.y - size.height
			/ 2, size.width, size.height));
	}
}
