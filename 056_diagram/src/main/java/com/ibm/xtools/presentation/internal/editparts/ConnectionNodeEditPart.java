package com.ibm.xtools.presentation.internal.editparts;

import org.eclipse.draw2d.AbstractConnectionAnchor;
import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.Request;

import com.ibm.xtools.presentation.internal.view.IConnectorView;

/**
 * The edit part of a connector that other connectors can attach to (e.g.
 * a note attachment to an association): they attach at its midpoint.
 */
public abstract class ConnectionNodeEditPart
	extends com.ibm.xtools.presentation.internal.editparts.ConnectionEditPart
	implements INodeEditPart {

	/** The anchor at the midpoint of the line. */
	private ConnectionAnchor midpointAnchor;

	/**
	 * Creates an edit part for a connector view.
	 * 
	 * @param view the view
	 */
	public ConnectionNodeEditPart(IConnectorView view) {
		super(view);
	}

	/**
	 * @return the anchor at the midpoint of the line
	 */
	protected ConnectionAnchor getMidpointAnchor() {
		if (midpointAnchor == null) {
			// The anchor is made once and shared by every connector attached to this one. Its
			// owner is this part's figure.
			midpointAnchor = new AbstractConnectionAnchor(getFigure()) {

				public Point getLocation(Point reference) {
					PointList points = ((Connection) getOwner()).getPoints();
					// A line with no points yet has no midpoint, so the centre of the figure's
					// bounds stands in.
					Point p = points.size() == 0 ? getOwner().getBounds()
						.getCenter() : points.getMidpoint();
					// translateToAbsolute changes its argument in place, so the point is copied
					// first.
					p = p.getCopy();
					// Anchors give absolute coordinates. The reference point is ignored, so every
					// attached connector meets the same spot.
					getOwner().translateToAbsolute(p);
					return p;
				}
			};
		}
		return midpointAnchor;
	}

	/**
	 * The connectors starting at this one.
	 */
	protected java.util.List getModelSourceConnections() {
		// Without a view there are no connections. Connectors that are not visible get no edit
		// parts.
		return getView() == null ? java.util.Collections.EMPTY_LIST
			: GraphicalEditPart.visibleOnly(getView().getSourceConnectors());
	}

	/**
	 * The connectors ending at this one.
	 */
	protected java.util.List getModelTargetConnections() {
		return getView() == null ? java.util.Collections.EMPTY_LIST
			: GraphicalEditPart.visibleOnly(getView().getTargetConnectors());
	}

	public String mapConnectionAnchorToTerminal(ConnectionAnchor anchor) {
		// There is only one anchor, so no terminal needs to be told apart.
		return ""; //$NON-NLS-1$
	}

	public ConnectionAnchor mapTerminalToConnectionAnchor(String terminal) {
		// Every terminal, whatever its name, maps back to the midpoint anchor.
		return getMidpointAnchor();
	}

	public ConnectionAnchor getSourceConnectionAnchor(
			ConnectionEditPart connection) {
		return getMidpointAnchor();
	}

	public ConnectionAnchor getTargetConnectionAnchor(
			ConnectionEditPart connection) {
		return getMidpointAnchor();
	}

	public ConnectionAnchor getSourceConnectionAnchor(Request request) {
		return getMidpointAnchor();
	}

	public ConnectionAnchor getTargetConnectionAnchor(Request request) {
		return getMidpointAnchor();
	}
}
