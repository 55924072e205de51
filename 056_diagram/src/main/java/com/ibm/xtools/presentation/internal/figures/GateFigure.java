package com.ibm.xtools.presentation.internal.figures;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Locator;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

import com.ibm.xtools.gef.internal.figures.NodeFigure;
import com.ibm.xtools.presentation.internal.util.DrawConstant;

/**
 * A gate: a small node that sits on the boundary of another figure (a
 * port on a part, a gate on a fragment). Its {@link GateLocator} keeps it
 * on the side of the boundary nearest where it was put; the gate offset is
 * the point of the gate that lies on the boundary.
 */
public class GateFigure
	extends NodeFigure {

	/** The side of the boundary the gate is on. */
	private DrawConstant currentSide;

	/** The point of the gate, from its top left, that lies on the boundary. */
	private Dimension gateOffset = new Dimension(0, 0);

	/** Keeps the gate on the boundary. */
	private GateLocator locator;

	/**
	 * Creates a gate on the west side.
	 */
	public GateFigure() {
		this(DrawConstant.WEST);
	}

	/**
	 * Creates a gate on a side.
	 * 
	 * @param side the side
	 */
	public GateFigure(DrawConstant side) {
		currentSide = side;
	}

	/**
	 * @return the side of the boundary the gate is on
	 */
	public DrawConstant getCurrentSide() {
		return currentSide;
	}

	/**
	 * @param side the side of the boundary the gate is on
	 */
	public void setCurrentSide(DrawConstant side) {
		currentSide = side;
	}

	/**
	 * @return the point of the gate, from its top left, on the boundary
	 */
	public Dimension getGateOffset() {
		// A copy, so a caller can change the result without moving the gate.
		return gateOffset.getCopy();
	}

	/**
	 * @param offset the point of the gate, from its top left, on the
	 *            boundary
	 */
	public void setGateOffset(Dimension offset) {
		// Copied for the same reason; a null offset throws here.
		gateOffset = offset.getCopy();
	}

	/**
	 * @return the locator keeping the gate on the boundary, or
	 *         <code>null</code>
	 */
	public GateLocator getLocator() {
		return locator;
	}

	/**
	 * @param locator the locator keeping the gate on the boundary
	 */
	public void setLocator(GateLocator locator) {
		this.locator = locator;
	}

	/**
	 * @return the figure whose boundary the gate is on, or
	 *         <code>null</code>
	 */
	public IFigure getBoundaryFigure() {
		// Null until a locator is set, as GatedFigure.addGate does before adding the gate.
		return locator == null ? null : locator.getParentFigure();
	}

	/**
	 * Keeps a gate on the boundary of a figure: on the side nearest the
	 * gate's current position, within that side.
	 */
	public static class GateLocator
		implements Locator {

		/** The gate. */
		private final GateFigure gate;

		/** The figure whose boundary the gate is on. */
		private final IFigure parentFigure;

		/**
		 * Creates a locator.
		 * 
		 * @param gate the gate
		 * @param parentFigure the figure whose boundary the gate is on
		 */
		public GateLocator(GateFigure gate, IFigure parentFigure) {
			this.gate = gate;
			this.parentFigure = parentFigure;
		}

		/**
		 * @return the gate
		 */
		public GateFigure getGate() {
			return gate;
		}

		/**
		 * @return the figure whose boundary the gate is on
		 */
		public IFigure getParentFigure() {
			return parentFigure;
		}

		/**
		 * Moves the target onto the nearest side of the boundary.
		 */
		public void relocate(IFigure target) {
			// The boundary is brought into the target's coordinates, so it can be compared with
			// the target's bounds however many figures lie between them.
			Rectangle boundary = parentFigure.getBounds().getCopy();
			parentFigure.translateToAbsolute(boundary);
			target.translateToRelative(boundary);
			Rectangle bounds = target.getBounds().getCopy();
			Dimension size = target.getPreferredSize();
			// The gate takes its preferred size; its old location is kept only as the starting
			// point.
			bounds.setSize(size);
			// A figure that is not a gate is anchored at its centre.
			Dimension offset = target instanceof GateFigure ? ((GateFigure) target)
				.getGateOffset()
				: new Dimension(size.width / 2, size.height / 2);
			Point p = bounds.getLocation().translate(offset);
			DrawConstant side = nearestSide(boundary, p);
			// Clamping keeps the point within the side's span; the side's own coordinate is then
			// snapped onto the boundary. Example: boundary (0,0,100,50) and point (90,20): the
			// distances are west 90, east 10, north 20 and south 30, so the gate goes EAST at
			// (100,20).
			int x = Math.max(boundary.x, Math.min(boundary.right(), p.x));
			int y = Math.max(boundary.y, Math.min(boundary.bottom(), p.y));
			if (side == DrawConstant.WEST)
				x = boundary.x;
			else if (side == DrawConstant.EAST)
				x = boundary.right();
			else if (side == DrawConstant.NORTH)
				y = boundary.y;
			else
				y = boundary.bottom();
			// The side is recorded on each placing, so getCurrentSide follows the last move.
			if (target instanceof GateFigure)
				((GateFigure) target).setCurrentSide(side);
			// Continuing the example with offset (5,5), the gate's top left lands at (95,15).
			target.setBounds(new Rectangle(x - offset.width, y
				- offset.height, size.width, size.height));
		}

		/**
		 * Returns the side of a rectangle nearest a point.
		 */
		static DrawConstant nearestSide(Rectangle r, Point p) {
			// Ties go to west, then east, then north, then south, so a corner point lands on the
			// west or east side.
			int west = Math.abs(p.x - r.x);
			int east = Math.abs(r.right() - p.x);
			int north = Math.abs(p.y - r.y);
			int south = Math.abs(r.bottom() - p.y);
			int min = Math.min(Math.min(west, east), Math.min(north, south));
			if (min == west)
				return DrawConstant.WEST;
			if (min == east)
				return DrawConstant.EAST;
			if (min == north)
				return DrawConstant.NORTH;
			return DrawConstant.SOUTH;
		}
	}

	/**
	 * Puts the gate on a side of its boundary until its locator places it.
	 * 
	 * @param side the side
	 */
	public void setPreferredSide(DrawConstant side) {
		currentSide = side;
	}
}
