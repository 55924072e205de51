/*
 * Gives the host eight resize handles, one for each compass direction, and uses them as its
 * selection handles. Every handle drags through a NormalizedResizeTracker whose operation set
 * holds only the host.
 */
package com.ibm.xtools.uml.diagram.internal.editpolicies;

import com.ibm.xtools.gef.internal.tools.NormalizedResizeTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.draw2d.PositionConstants;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Handle;
import org.eclipse.gef.editpolicies.SelectionHandlesEditPolicy;
import org.eclipse.gef.handles.ResizeHandle;

public class ImageCompartmentResizeEditPolicy
		extends SelectionHandlesEditPolicy {

	protected List createResizeHandles() {

		GraphicalEditPart owner = (GraphicalEditPart) getHost();
		List selectionhandles = new ArrayList(9);
		selectionhandles.add(createHandle(owner, PositionConstants.EAST));
		selectionhandles.add(createHandle(owner, PositionConstants.SOUTH_EAST));
		selectionhandles.add(createHandle(owner, PositionConstants.SOUTH));
		selectionhandles.add(createHandle(owner, PositionConstants.SOUTH_WEST));
		selectionhandles.add(createHandle(owner, PositionConstants.WEST));
		selectionhandles.add(createHandle(owner, PositionConstants.NORTH_WEST));
		selectionhandles.add(createHandle(owner, PositionConstants.NORTH));
		selectionhandles.add(createHandle(owner, PositionConstants.NORTH_EAST));
		return selectionhandles;
	}

	/**
	 * Builds a ResizeHandle for one direction and replaces its drag tracker. Owner is final so
	 * that the anonymous tracker can capture it.
	 */
	private Handle createHandle(final GraphicalEditPart owner, int direction) {

		ResizeHandle handle = new ResizeHandle(owner, direction);
		handle
				.setDragTracker(new NormalizedResizeTracker(direction, owner) {

					// Returning only the owner means a drag resizes just this host, even when
					// other parts are selected too.
					protected List createOperationSet() {

						return Collections.singletonList(owner);
					}
				});
		return handle;
	}

	protected List createSelectionHandles() {

		return createResizeHandles();
	}

}
