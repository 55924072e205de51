/*
 * Drag tracker for moving either end of an existing message. It allows the drag and a command only
 * when the message joins two lifelines and the part under the mouse is also a lifeline. Each drag
 * builds a MessageReconnectRequest bound to the connection edit part. Targeting accepts only
 * lifeline edit parts, and execution occurrence figures are stepped over so that the lifeline
 * behind them becomes the target.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.tools;

import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.tools.ConnectorEndpointTracker;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.ExecutionOccurrenceEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.LifelineEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.requests.MessageReconnectRequest;

import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.UnexecutableCommand;

public class MessageEndPointTracker
		extends ConnectorEndpointTracker {

	public MessageEndPointTracker(ConnectionEditPart cep) {
		super(cep);
	}

	protected Request createTargetRequest() {
		MessageReconnectRequest request = new MessageReconnectRequest(
			getCommandName());
		request.setConnectionEditPart(getConnectionEditPart());
		return request;
	}

	/**
	 * Only lifeline to lifeline reconnections are allowed.
	 */
	protected Command getCommand() {

		// Rejected cases return UnexecutableCommand rather than null.
		if (getConnectionEditPart() != null
				&& getConnectionEditPart().getSource() instanceof LifelineEditPart
				&& getConnectionEditPart().getTarget() instanceof LifelineEditPart) {

			if (getTargetEditPart() instanceof LifelineEditPart) {

				return super.getCommand();

			} else {

				return UnexecutableCommand.INSTANCE;
			}

		} else {

			return UnexecutableCommand.INSTANCE;
		}
	}

	protected boolean updateTargetUnderMouse() {

		boolean changed = super.updateTargetUnderMouse();

		// An execution occurrence's figure is added to the exclusion set and the search is
		// repeated, so the part beneath it is found; each figure is added only once, which bounds
		// the recursion.
		if (getTargetEditPart() instanceof ExecutionOccurrenceEditPart) {

			if (!getExclusionSet().contains(
				((IGraphicalEditPart) getTargetEditPart()).getFigure())) {

				getExclusionSet().add(
					((IGraphicalEditPart) getTargetEditPart()).getFigure());

				updateTargetUnderMouse();

				changed = true;
			}
		}

		return changed;
	}

	protected boolean handleDrag() {
		// Drags of messages whose ends are not both lifelines are ignored in every drag phase.
		if (!isOkayToReconnect())
			return false;
		return super.handleDrag();
	}

	protected boolean handleDragInProgress() {
		if (!isOkayToReconnect())
			return false;
		return super.handleDragInProgress();
	}

	protected boolean handleDragStarted() {
		if (!isOkayToReconnect())
			return false;
		return super.handleDragStarted();
	}

	private boolean isOkayToReconnect() {
		return getConnectionEditPart() != null
				&& getConnectionEditPart().getSource() instanceof LifelineEditPart
				&& getConnectionEditPart().getTarget() instanceof LifelineEditPart;
	}

	protected EditPartViewer.Conditional getTargetingConditional() {
		// Only lifeline edit parts qualify as reconnection targets.
		return new org.eclipse.gef.EditPartViewer.Conditional() {

			public boolean evaluate(org.eclipse.gef.EditPart editpart) {
				return editpart instanceof com.ibm.xtools.uml.diagrams.sequence.internal.editparts.LifelineEditPart;
			}
		};
	}
}
