package com.ibm.xtools.uml.diagrams.sequence.internal.editpolicies;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.PositionConstants;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.editpolicies.ResizableEditPolicy;
import org.eclipse.gef.handles.MoveHandle;

import com.ibm.xtools.uml.diagrams.sequence.internal.draw2d.LifelineResizeHandle;
import com.ibm.xtools.uml.diagrams.sequence.internal.tools.LifelineDragTracker;

/**
 * The selection of a lifeline: it is dragged with the lifeline tracker and
 * only widened or narrowed, since its height follows the interaction.
 */
public class LifelineResizableEditPolicy
	extends ResizableEditPolicy {

	/**
	 * Allows resizing to the east and west only.
	 */
	public LifelineResizableEditPolicy() {
		// Only the width can change, so north and south resize handles or requests never apply to
		// a lifeline.
		setResizeDirections(PositionConstants.EAST_WEST);
	}

	/**
	 * A move handle dragging with the lifeline tracker, and east and west
	 * resize handles.
	 */
	protected List createSelectionHandles() {
		GraphicalEditPart part = (GraphicalEditPart) getHost();
		List handles = new ArrayList();
		MoveHandle move = new MoveHandle(part);
		// Dragging the selection border goes through the lifeline tracker rather than the move
		// handle's default tracker.
		move.setDragTracker(new LifelineDragTracker(part));
		handles.add(move);
		// These two handles match the directions set in the constructor.
		handles.add(new LifelineResizeHandle(part, PositionConstants.EAST));
		handles.add(new LifelineResizeHandle(part, PositionConstants.WEST));
		return handles;
	}
}
