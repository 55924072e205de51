package com.ibm.xtools.gef.internal.tools;

import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.gef.tools.ResizeTracker;

/**
 * A resize tracker that keeps the owner's aspect ratio (e.g. of an image):
 * the size change along one axis is matched along the other.
 */
public class NormalizedResizeTracker
	extends ResizeTracker {

	/** The part resized. */
	private final GraphicalEditPart owner;

	/** The direction of the handle dragged. */
	private final int direction;

	/**
	 * Creates a tracker.
	 * 
	 * @param direction the handle's direction (a PositionConstants value)
	 * @param owner the part resized
	 */
	public NormalizedResizeTracker(int direction, GraphicalEditPart owner) {
		super(owner, direction);
		this.owner = owner;
		this.direction = direction;
	}

	/**
	 * Matches the size change to the aspect ratio; a handle on a corner or
	 * a side drives the other axis from the axis it moves.
	 */
	protected void updateSourceRequest() {
		super.updateSourceRequest();
		ChangeBoundsRequest request = (ChangeBoundsRequest) getSourceRequest();
		Dimension size = owner.getFigure().getBounds().getSize();
		// A zero or negative size has no ratio, so the request is left as the superclass made it.
		if (size.width <= 0 || size.height <= 0)
			return;
		Dimension delta = request.getSizeDelta().getCopy();
		double ratio = (double) size.height / size.width;
		boolean horizontal = (direction & (PositionConstants.EAST | PositionConstants.WEST)) != 0;
		boolean vertical = (direction & (PositionConstants.NORTH | PositionConstants.SOUTH)) != 0;
		// A corner handle follows the axis with the larger change. E.g. size 200x100 (ratio 0.5)
		// and delta (10,30): 10*0.5 < 30, so height leads and width becomes 60.
		if (horizontal && (!vertical || Math.abs(delta.width) * ratio >= Math
			.abs(delta.height)))
			delta.height = (int) Math.round(delta.width * ratio);
		else
			delta.width = (int) Math.round(delta.height / ratio);
		// This is the change made to the size, used to shift the origin. E.g. a north-west move of
		// (-10,-30) becomes (-60,-30), so the bottom right corner stays put.
		int dx = request.getSizeDelta().width - delta.width;
		int dy = request.getSizeDelta().height - delta.height;
		request.setSizeDelta(delta);
		// a handle on the west or north side moves the origin too
		if ((direction & PositionConstants.WEST) != 0
			|| (direction & PositionConstants.NORTH) != 0)
			request.setMoveDelta(request.getMoveDelta().getTranslated(
				(direction & PositionConstants.WEST) != 0 ? dx : 0,
				(direction & PositionConstants.NORTH) != 0 ? dy : 0));
	}
}
