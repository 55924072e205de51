/*
 * Lifeline handle whose drag tracker is a message creation tool, so dragging from the handle
 * creates a message.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.tools;

import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.handles.ConnectorHandle;
import com.ibm.xtools.presentation.internal.handles.ConnectorHandle.HandleDirection;
import com.ibm.xtools.uml.core.internal.util.UMLType;

import org.eclipse.gef.DragTracker;

public class LifelineConnectorHandle extends ConnectorHandle {

	public LifelineConnectorHandle(IGraphicalEditPart ownerEditPart,
			HandleDirection relationshipDirection, String tooltip) {
		super(ownerEditPart, relationshipDirection, tooltip);
	}

	/**
	 * @see com.ibm.xtools.presentation.internal.handles.AbstractHandle#createDragTracker()
	 */
	protected DragTracker createDragTracker() {
		// A new tool is built for each drag and always creates synchronous signal messages,
		// whatever the handle direction or tooltip.
		return new MessageCreationTool(UMLType.SYNC_SIGNAL_MESSAGE);
	}

}
