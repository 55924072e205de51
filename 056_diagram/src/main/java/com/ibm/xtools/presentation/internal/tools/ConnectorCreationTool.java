package com.ibm.xtools.presentation.internal.tools;

import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gef.tools.ConnectionCreationTool;

import com.ibm.xtools.msl.core.internal.util.IElementType;
import com.ibm.xtools.presentation.internal.requests.CreateConnectorViewAndElementRequest;

/**
 * The palette tool that creates a relationship of a type together with
 * its connector, between the two parts the user clicks.
 */
public class ConnectorCreationTool
	extends ConnectionCreationTool {

	/** The type of relationship created. */
	private final IElementType elementType;

	/** Whether {@link #deactivate()} is ignored for now. */
	private boolean avoidDeactivation = false;

	/**
	 * Creates a tool for a relationship type.
	 * 
	 * @param elementType the type created
	 */
	public ConnectorCreationTool(IElementType elementType) {
		super();
		this.elementType = elementType;
	}

	/**
	 * @return the type created
	 */
	public IElementType getElementType() {
		return elementType;
	}

	/**
	 * The request creates the relationship and its connector.
	 */
	protected Request createTargetRequest() {
		return new CreateConnectorViewAndElementRequest(getElementType());
	}

	/**
	 * Has the tool ignore (or no longer ignore) being deactivated, e.g.
	 * while a menu it opened takes the focus from the viewer.
	 * 
	 * @param avoidDeactivation <code>true</code> to ignore deactivation
	 */
	public void setAvoidDeactivation(boolean avoidDeactivation) {
		this.avoidDeactivation = avoidDeactivation;
	}

	/**
	 * @return whether deactivation is ignored for now
	 */
	public boolean isAvoidDeactivation() {
		return avoidDeactivation;
	}

	/**
	 * Deactivates the tool unless that is to be avoided for now.
	 */
	public void deactivate() {
		// While set, deactivation is skipped, including the call at the end of createConnector;
		// the caller must clear the flag and deactivate itself.
		if (!avoidDeactivation)
			super.deactivate();
	}

	/**
	 * Creates the connector without the mouse: from the first selected part
	 * to the second, or to itself if only one is selected; then deactivates
	 * the tool.
	 */
	protected void createConnector() {
		// Without a viewer or a selection this returns without deactivating.
		List selected = getCurrentViewer() == null ? null : getCurrentViewer()
			.getSelectedEditParts();
		if (selected == null || selected.isEmpty())
			return;
		EditPart source = (EditPart) selected.get(0);
		// With one selected part the connector goes from it to itself; the second part is the
		// target only when exactly two are selected.
		EditPart target = selected.size() == 2 ? (EditPart) selected.get(1)
			: source;
		CreateConnectionRequest request = (CreateConnectionRequest) createTargetRequest();
		request.setSourceEditPart(source);
		// The start request targets the source, as when the user clicks the first end.
		request.setTargetEditPart(source);
		request.setType(RequestConstants.REQ_CONNECTION_START);
		// Only a source that answers the start request is asked to complete; otherwise nothing is
		// created and the tool still deactivates.
		if (source.getCommand(request) != null) {
			request.setTargetEditPart(target);
			request.setType(RequestConstants.REQ_CONNECTION_END);
			Command command = target.getCommand(request);
			if (command != null && command.canExecute()) {
				setCurrentCommand(command);
				executeCurrentCommand();
			}
		}
		deactivate();
	}
}
