/*
 * Tracks mouse gestures on an edit part without ever moving it. Drag motion is ignored and
 * performDrag is empty, so a release mid-drag only erases feedback. A release before dragging
 * selects the part, may start direct edit, and can scroll a frame into view.
 */
package com.ibm.xtools.uml.diagram.internal.util;

import com.ibm.xtools.presentation.internal.tools.DragEditPartsTrackerEx;
import com.ibm.xtools.uml.diagram.internal.editparts.FrameEditPart;
import com.ibm.xtools.uml.diagram.internal.editparts.MachineDiagramEditPart;

import java.util.Collections;
import java.util.List;

import org.eclipse.gef.EditPart;

public class FrameDragTracker extends DragEditPartsTrackerEx {

	public FrameDragTracker(EditPart sourceEditPart) {
		super(sourceEditPart);
	}

	protected boolean handleButtonUp(int button) {
		if (stateTransition(STATE_DRAG_IN_PROGRESS, STATE_TERMINAL)) {
			eraseSourceFeedback();
			eraseTargetFeedback();
			performDrag();
			return true;
		}
		if (isInState(STATE_DRAG)) {
			performSelection();
			// direct-edit flag
			if (getFlag(128)) {
				performDirectEdit();
			}
			// Reveals the part only on button 1, only when it is selected, and only for a frame
			// whose parent is not a machine diagram.
			if (button == 1 && getSourceEditPart().getSelected() != EditPart.SELECTED_NONE && getSourceEditPart() instanceof FrameEditPart && !(getSourceEditPart().getParent() instanceof MachineDiagramEditPart))
				getCurrentViewer().reveal(getSourceEditPart());
			setState(STATE_TERMINAL);
			return true;
		}
		return false;
	}

	protected void performDrag() {
	}

	protected boolean handleDragInProgress() {
		return false;
	}

	protected List createOperationSet() {
		if (getCurrentViewer() != null) {
			return super.createOperationSet();
		}
		// When no viewer is current, returns an empty list instead of asking the superclass.
		return Collections.EMPTY_LIST;
	}

}
