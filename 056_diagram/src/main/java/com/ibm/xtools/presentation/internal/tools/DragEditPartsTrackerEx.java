package com.ibm.xtools.presentation.internal.tools;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.tools.DragEditPartsTracker;

/**
 * The drag tracker of diagram parts: after a drag the moved part is
 * revealed in the viewer.
 */
public class DragEditPartsTrackerEx
	extends DragEditPartsTracker {

	/**
	 * Creates a tracker.
	 * 
	 * @param sourceEditPart the part dragged
	 */
	public DragEditPartsTrackerEx(EditPart sourceEditPart) {
		super(sourceEditPart);
	}

	/**
	 * Reveals the dragged part once dropped.
	 */
	protected boolean handleButtonUp(int button) {
		// Read before super, which ends the drag and leaves that state; a plain click therefore
		// does not scroll.
		boolean dragged = isInState(STATE_DRAG_IN_PROGRESS);
		boolean result = super.handleButtonUp(button);
		// A part removed by the drop may no longer have a viewer; it is then not revealed.
		if (dragged && getSourceEditPart() != null
			&& getSourceEditPart().getViewer() != null)
			reveal(getSourceEditPart());
		return result;
	}

	/**
	 * Scrolls a part into view.
	 * 
	 * @param part the part
	 */
	protected void reveal(EditPart part) {
		part.getViewer().reveal(part);
	}
}
