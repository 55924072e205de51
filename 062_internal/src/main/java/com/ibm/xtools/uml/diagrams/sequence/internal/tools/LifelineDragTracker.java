package com.ibm.xtools.uml.diagrams.sequence.internal.tools;

import com.ibm.xtools.presentation.internal.tools.DragEditPartsTrackerEx;

import org.eclipse.gef.EditPart;

/**
 * Drag tracker for lifelines that does not scroll the diagram to reveal the
 * dragged part.
 */
public class LifelineDragTracker extends DragEditPartsTrackerEx {

	/**
	 * Constructor
	 */
	public LifelineDragTracker(EditPart visualEditPart) {
		super(visualEditPart);
	}

	/**
	 * Completes a drag in progress, or performs the selection (and direct
	 * edit, if enabled) when no drag was started, then transitions to the
	 * terminal state.
	 * 
	 * @param button
	 *            the button released
	 * @return <code>true</code> if the event was handled
	 * @see org.eclipse.gef.tools.TargetingTool#handleButtonUp(int)
	 */
	protected boolean handleButtonUp(int button) {
		// Feedback is erased before performDrag so it does not stay drawn while the command runs.
		if (stateTransition(STATE_DRAG_IN_PROGRESS, STATE_TERMINAL)) {
			eraseSourceFeedback();
			eraseTargetFeedback();
			performDrag();
			return true;
		} else if (isInState(STATE_DRAG)) {
			performSelection();
			// direct edit enabled flag
			if (getFlag(128))
				performDirectEdit();
			setState(STATE_TERMINAL);
			return true;
		}

		// Buttons released in any other state are left unhandled so the superclass behaviour is
		// not triggered here.
		return false;
	}

	/**
	 * Overrides the method so that the source edit parts diagram is not
	 * scrolled.
	 * 
	 * @param part
	 * @see org.eclipse.gef.tools.DragEditPartsTracker#reveal(EditPart)
	 */
	protected void reveal(EditPart part) {
	/*
	 * No Op
	 */
	}
}
