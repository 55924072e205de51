package com.ibm.xtools.presentation.internal.handles;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.handles.AbstractHandle;

import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;

/**
 * A small arrow beside a shape from which a connector is dragged: out of
 * the shape (outgoing) or into it (incoming). Subclasses give the tool the
 * drag runs.
 */
public abstract class ConnectorHandle
	extends AbstractHandle {

	/** The handle's size, in pixels. */
	public static final Dimension SIZE = new Dimension(16, 16);

	/**
	 * The direction of the connectors a handle makes, relative to its
	 * owner.
	 */
	public static final class HandleDirection {

		/** Connectors that end at the owner. */
		public static final HandleDirection INCOMING = new HandleDirection(
			"incoming"); //$NON-NLS-1$

		/** Connectors that start at the owner. */
		public static final HandleDirection OUTGOING = new HandleDirection(
			"outgoing"); //$NON-NLS-1$

		private final String name;

		/**
		 * The constructor is private, so INCOMING and OUTGOING are the only instances, and
		 * directions can be compared with ==, as isIncoming does.
		 */
		private HandleDirection(String name) {
			this.name = name;
		}

		public String toString() {
			return name;
		}
	}

	/** The direction of the connectors made. */
	private final HandleDirection handleDirection;

	/**
	 * Creates a handle placed on the east (outgoing) or west (incoming) side
	 * of the owner.
	 * 
	 * @param ownerEditPart the shape the connectors start or end at
	 * @param handleDirection the direction of the connectors
	 * @param tooltip the tool tip, or <code>null</code>
	 */
	public ConnectorHandle(IGraphicalEditPart ownerEditPart,
			HandleDirection handleDirection, String tooltip) {
		// No locator is passed to the superclass; setLocator below gives the side locator, which
		// reads the direction each time it places the handle.
		super(ownerEditPart, null);
		this.handleDirection = handleDirection;
		setLocator(new SideLocator());
		setSize(SIZE);
		if (tooltip != null)
			setToolTip(new Label(tooltip));
	}

	/**
	 * @return the direction of the connectors made
	 */
	public HandleDirection getHandleDirection() {
		return handleDirection;
	}

	/**
	 * @return whether the connectors made end at the owner
	 */
	public boolean isIncoming() {
		return handleDirection == HandleDirection.INCOMING;
	}

	/**
	 * Draws an arrow pointing right: away from the owner on its east side
	 * (outgoing), to it on its west side (incoming).
	 */
	protected void paintFigure(Graphics g) {
		// Leaves a 2-pixel margin so the 2-pixel-wide line stays inside the bounds. For 16x16
		// bounds at (0,0), r is (2,2,12,12): the shaft runs from (2,8) to (14,8).
		Rectangle r = getBounds().getCopy().shrink(2, 2);
		Point start = new Point(r.x, r.y + r.height / 2);
		Point end = new Point(r.right(), start.y);
		g.setForegroundColor(ColorConstants.darkGray);
		g.setLineWidth(2);
		g.drawLine(start, end);
		// The head's arms are a third of the inner width, by integer division. With width 12, head
		// is 4 and the arms go from (14,8) to (10,4) and to (10,12).
		int head = r.width / 3;
		g.drawLine(end.x, end.y, end.x - head, end.y - head);
		g.drawLine(end.x, end.y, end.x - head, end.y + head);
	}

	/**
	 * Puts the handle beside the middle of the owner's east side
	 * (outgoing) or west side (incoming).
	 */
	private class SideLocator
		implements org.eclipse.draw2d.Locator {

		public void relocate(org.eclipse.draw2d.IFigure target) {
			// The owner's bounds are copied so they are not changed. They are taken to absolute
			// coordinates and then into the handle's own, because the two figures may sit in
			// different layers.
			Rectangle r = getOwnerFigure().getBounds().getCopy();
			getOwnerFigure().translateToAbsolute(r);
			target.translateToRelative(r);
			int side = isIncoming() ? PositionConstants.WEST
				: PositionConstants.EAST;
			// On the west the handle's right edge meets the owner's left edge; on the east it
			// starts at the owner's right edge.
			int x = side == PositionConstants.WEST ? r.x - SIZE.width
				: r.right();
			// Centred vertically. An owner at y 100 with height 40 gives y = 100 + (40 - 16) / 2 =
			// 112. An owner shorter than 16 gives a negative offset, so the handle sticks out
			// above and below.
			target.setBounds(new Rectangle(x, r.y + (r.height - SIZE.height)
				/ 2, SIZE.width, SIZE.height));
		}
	}
}
