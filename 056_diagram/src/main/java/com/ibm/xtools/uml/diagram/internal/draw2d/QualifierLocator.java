package com.ibm.xtools.uml.diagram.internal.draw2d;

import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;
import com.ibm.xtools.gef.internal.figures.NodeFigure;

import org.eclipse.draw2d.AbstractLocator;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.editparts.AbstractConnectionEditPart;

/**
 * Locates a qualifier box at one end of a connection.
 * 
 * 
 */
public class QualifierLocator
		extends AbstractLocator {

	private int hint;
	private AbstractConnectionEditPart parent;

	/**
	 * @param parent the connection edit part
	 * @param hint 1 for the source end, any other value for the target end
	 */
	public QualifierLocator(AbstractConnectionEditPart parent, int hint) {
		this.parent = parent;
		this.hint = hint;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.draw2d.AbstractLocator#getReferencePoint()
	 */
	protected Point getReferencePoint() {
		PointList ptList = parent.getConnectionFigure().getPoints();

		// Hint 1 selects the source end; any other value selects the target end.
		if (hint == 1) {
			// Copied so callers can translate the result without moving the connection's own
			// point.
			return ptList.getFirstPoint().getCopy();
		}
		return ptList.getLastPoint().getCopy();
	}

	protected AbstractConnectionEditPart getParent() {
		return parent;
	}

	/**
	 * Places the target beside the connection end, outside the side of the end figure
	 * that the end point lies on.
	 * @param target
	 */
	public void relocate(IFigure target) {

		Rectangle endBounds = new Rectangle();

		Rectangle targetBounds = target.getBounds();
		if (hint == 1) {

			IFigure f = ((GraphicalEditPart) parent.getSource()).getFigure();
			if (f instanceof NodeFigure) {
				// Handle bounds are used for node figures because they give the visible node
				// outline.
				endBounds = ((NodeFigure) f).getHandleBounds();
			} else {
				endBounds = f.getBounds();
			}
		} else {
			IFigure f = ((GraphicalEditPart) parent.getTarget()).getFigure();
			if (f instanceof NodeFigure) {
				endBounds = ((NodeFigure) f).getHandleBounds();
			} else {
				endBounds = f.getBounds();
			}
		}

		// Tolerance is 2 * factor; for example, at an identity map mode an end point within 6
		// units of an edge counts as lying on that edge.
		int factor = MapMode.DPtoLP(3);

		// Sides are checked in order: left, right, top, bottom. A point near a corner takes the
		// first match.
		if (Math.abs((endBounds.x) - getReferencePoint().x) < (2 * factor)) {
			// On the left edge the box goes left of the point, overlapping by one unit, and is
			// centred vertically.
			target.setLocation(getReferencePoint().getCopy().translate(-1 * targetBounds.width + 1, -1 * (targetBounds.height / 2)));
		} else if (Math.abs(endBounds.right() - getReferencePoint().x) < (2 * factor)) {
			target.setLocation(getReferencePoint().getCopy().translate(0, -1 * (targetBounds.height / 2)));
		} else if (Math.abs(endBounds.y - getReferencePoint().y) < (2 * factor)) {
			// On the top edge the box sits above the point and is centred horizontally.
			target.setLocation(getReferencePoint().translate((-1 * (targetBounds.width / 2)), -1 * targetBounds.height + 1));
		} else if (Math.abs(endBounds.bottom() - getReferencePoint().y) < (2 * factor)) {
			target.setLocation(getReferencePoint().translate((-1 * (targetBounds.width / 2)), 0));
		} else {
			// If no edge matches, the box's top-left is placed at the end point.
			target.setLocation(getReferencePoint());
		}

	}
}
