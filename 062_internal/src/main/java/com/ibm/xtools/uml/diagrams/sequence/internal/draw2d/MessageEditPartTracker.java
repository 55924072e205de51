package com.ibm.xtools.uml.diagrams.sequence.internal.draw2d;

import com.ibm.xtools.gef.internal.figures.PolylineConnectionEx;
import com.ibm.xtools.presentation.internal.editparts.ConnectionEditPart;

import java.util.List;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.gef.tools.SelectEditPartTracker;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Display;

/**
 * This tracker is for behavior of both moving and resizing.
 */
public class MessageEditPartTracker
		extends SelectEditPartTracker {

	/** Final Message MOVE cursor being used */
	public static Cursor CURSOR_MOVE_MESSAGE = new Cursor(Display.getDefault(),
		SWT.CURSOR_SIZENS);

	/**
	 * Constructor
	 * 
	 * @param newOwner
	 */
	public MessageEditPartTracker(ConnectionEditPart newOwner) {
		super(newOwner);
		// The field initialisers run after super() but before this assignment, so setting editpart
		// here is not undone by its null initialiser.
		editpart = newOwner;
	}

	/** ConnectionEditPart that this tracker is associated with */
    private ConnectionEditPart editpart = null;

	/** Request needed to see exactly what operation is being done 
        (constraint move vs constraint resize vs line move, etc...) */
    private Request sourceRequest;
	
	/** Type of drag currently in progress - Move or Resize */
    private String type = REQ_MOVE;

	/** Boolean that indicates if the source feedback is being shown */
    private boolean showSourceFeedback = false;
	
	/** Port vs Orthogonal point location - this holds the delta move that is needed
	 *  to update the point position based on mouse location */
    private int moveDelta = 0;

	/** Port vs Orthogonal point location - this point holds the location that the
	 *  mouse needs to be moved to within the current drag operation */
	private Point mouseLocation1 = new Point(0, 0);

	/**
	 * Given a mouse button down (SWT Event) determine the "type" of tool that
	 * is to be utilized (move vs resize).
	 * 
	 * @param button -
	 *            int representing the button pressed inside a drag operation
	 * 
	 * @return boolean - true is the button down request was handled false 
	 *                   otherwise
	 */
	protected boolean handleButtonDown(int button) {
		if (!super.handleButtonDown(button))
			return false;

		// request a move if the mouse is near one of the inner points
		Point p = getLocation();
		getConnection().translateToRelative(p);
		PointList points = getConnection().getPoints();
		// The 185 by 185 box is centred on each bendpoint. The two end points are skipped, so only
		// inner points switch the tracker to move.
		Dimension size = new Dimension(185, 185);

		for (int i = 1; i < points.size() - 1; i++) {
			Point ptCenter = points.getPoint(i);
			Rectangle rect = new Rectangle(ptCenter.x - size.width / 2,
				ptCenter.y - size.height / 2, size.width, size.height);

			if (rect.contains(p)) {
				setType(REQ_MOVE);
			}
		}

		return true;
	}

	protected boolean shouldAllowDrag() {
		return true;
	}

	/**
	 * @see org.eclipse.gef.tools.TargetingTool#handleButtonUp(int)
	 */
	protected boolean handleButtonUp(int button) {

		// The drag state is read before super.handleButtonUp runs, because that call can change
		// the state.
		boolean bExecuteDrag = isInState(STATE_DRAG_IN_PROGRESS) && shouldAllowDrag();
		boolean bRet = super.handleButtonUp(button);
		if(bExecuteDrag){
			eraseSourceFeedback();
			setCurrentCommand(getCommand());
			executeCurrentCommand();
		}
		
		return bRet;
	}

	/**
	 * Drag operation has started
	 * 
	 * @return boolean
	 */
	protected boolean handleDragInProgress() {

		if (isInState(STATE_DRAG_IN_PROGRESS) && shouldAllowDrag()){
			updateSourceRequest();
			showSourceFeedback();
			setCurrentCommand(getCommand());
		}
		return true;
	}

	protected boolean handleDragStarted() {
		return stateTransition(STATE_DRAG, STATE_DRAG_IN_PROGRESS);
	}

	/**
	 * @see org.eclipse.gef.tools.AbstractTool#calculateCursor()
	 */
	protected Cursor calculateCursor() {
		// Based on GEF DragTracker::calculateCursor return cursor type
		if (getType() == REQ_MOVE) {
			return MessageEditPartTracker.CURSOR_MOVE_MESSAGE;
		} else {
			return getConnection().getCursor();
		}
	}

	/**
	 * @see org.eclipse.gef.tools.AbstractTool#deactivate()
	 */
	public void deactivate() {
		// Feedback is left alone in the terminal state, where it has presumably already been
		// erased.
		if (!isInState(STATE_TERMINAL))
			eraseSourceFeedback();

		sourceRequest = null;
		super.deactivate();
	}

	/**
	 * Returns whether it is currently showing feedback.
	 * 
	 * @return <code>true</code> if showing feedback
	 */
	protected boolean isShowingFeedback() {
		return showSourceFeedback;
	}

	/**
	 * Sets whether it is currently showing feedback.
	 * 
	 * @param b
	 *            the new value
	 */
	protected void setShowingFeedback(boolean b) {
		showSourceFeedback = b;
	}

	/**
	 * Shows the source feedback for the tool.
	 */
	protected void showSourceFeedback() {
		List editParts = getOperationSet();
		for (int i = 0; i < editParts.size(); i++) {
			EditPart editPart = (EditPart) editParts.get(i);
			editPart.showSourceFeedback(getSourceRequest());
		}
		setShowingFeedback(true);
	}

	/**
	 * Erases the source feedback for the tool.
	 */
	protected void eraseSourceFeedback() {
		if (!isShowingFeedback())
			return;

		setShowingFeedback(false);

		List editParts = getOperationSet();
		for (int i = 0; i < editParts.size(); i++) {
			EditPart editPart = (EditPart) editParts.get(i);
			editPart.eraseSourceFeedback(getSourceRequest());
		}
	}

	/**
	 * Returns the {@link Request} for this tool, creating on if necessary.
	 * 
	 * @return the request
	 */
	protected Request getSourceRequest() {

		// The request is created lazily and its type is fixed at creation, so a later setType has
		// no effect until deactivate clears the request.
		if (sourceRequest == null) {
			sourceRequest = createSourceRequest();
		}
		return sourceRequest;
	}

	/**
	 * Returns the type of tracker being used
	 */
	protected Object getType() {
		return type;
	}

	/**
	 * Set the type of this tracker
	 * 
	 * @param typeArg -
	 *            drag operation type of this tracker
	 */
	public void setType(String typeArg) {
		type = typeArg;
	}

	/**
	 * Create the current source request for the current drag operation
	 * 
	 * @return Request
	 */
	protected Request createSourceRequest() {

		ChangeBoundsRequest request = new ChangeBoundsRequest();
		request.setType(getType());
		return request;
	}

	/**
	 * Obtain the current drag operation command needed for execution
	 * 
	 * @return Command
	 */
	protected Command getCommand() {

		// Get the raw command from the edit part
		return getConnectionEditPart().getCommand(getSourceRequest());
	}

	/**
	 * Return the current move type of this tracker
	 * 
	 * @return String The current move type of this tracker (move vs resize)
	 */
	protected String getCommandName() {
		return getType().toString();
	}

	/**
	 * Obtain the PoliLineConnection for this tracker/operation
	 * 
	 * @return PolyLineConnection
	 */
	protected PolylineConnectionEx getConnection() {

		return (PolylineConnectionEx) editpart.getFigure();
	}

	/**
	 * Obtain the ConnectionEditPart for this Tracker
	 * 
	 * @return ConnectionEditPart
	 */
	protected ConnectionEditPart getConnectionEditPart() {
		return editpart;
	}

	/**
	 * @see org.eclipse.gef.tools.AbstractTool#getDebugName()
	 */
	protected String getDebugName() {
		return new StringBuffer().append("Message Tracker ")//$NON-NLS-1$
			.append(getCommandName()).toString();
	}

	/**
	 * Create this tracker for the specificed cep
	 * 
	 * @param cep -
	 *            The tracking connection edit part
	 */
	public void setConnectionEditPart(ConnectionEditPart cep) {
		editpart = cep;
	}

	/**
	 * Update the currently set source request with the current most recent drag
	 * move location
	 * 
	 */
	protected void updateSourceRequest() {

		ChangeBoundsRequest request = (ChangeBoundsRequest) getSourceRequest();
		Point loc = getLocation();
		// A y of 0 means no keyboard drag is in progress; a real position of 0 is therefore
		// treated as unset.
		if (mouseLocation1.y != 0) {
			loc.y = mouseLocation1.y;
		}
		request.setLocation(loc);
		// Keyboard steps replace the mouse's vertical delta; the horizontal delta still comes from
		// the mouse.
		int moveD = getDragMoveDelta().height;
		if (moveDelta != 0) {
			moveD = moveDelta;
		}
		request.setMoveDelta(new Point(getDragMoveDelta().width, moveD));
		request.setSizeDelta(new Dimension(0, 0));
		request.setEditParts(getOperationSet());
	}

	/**
	 * @see org.eclipse.gef.tools.AbstractTool#handleKeyUp(org.eclipse.swt.events.KeyEvent)
	 */
	protected boolean handleKeyUp(KeyEvent e) {
		// Releasing any key ends the keyboard drag and commits it through handleButtonUp.
		mouseLocation1.y = 0;
		moveDelta = 0;
		if ((e.keyCode == SWT.ARROW_UP) || (e.keyCode == SWT.ARROW_DOWN)) {
			handleButtonUp(0);
		} else {
			handleButtonUp(0);
		}
		eraseSourceFeedback();
		eraseTargetFeedback();

		return true;
	}

	/**
	 * @see org.eclipse.gef.tools.AbstractTool#handleKeyDown(org.eclipse.swt.events.KeyEvent)
	 */
	protected boolean handleKeyDown(KeyEvent e) {
		// The keyboard drag starts from the source anchor's y.
		if (mouseLocation1.y == 0) {
			mouseLocation1.y = editpart.getConnectionFigure().getSourceAnchor()
				.getReferencePoint().getCopy().y;
		}
		if ((e.keyCode == SWT.ARROW_UP) || (e.keyCode == SWT.ARROW_DOWN)) {
			setState(STATE_DRAG_IN_PROGRESS);
			if (e.keyCode == SWT.ARROW_DOWN) {
				// Each key press moves the message by 5 units, down for the down arrow and up for
				// the up arrow.
				moveDelta += 5;
				mouseLocation1.y += 5;
			} else {
				moveDelta -= 5;
				mouseLocation1.y -= 5;
			}

			handleDragInProgress();

		}
		return true;
	}

}
