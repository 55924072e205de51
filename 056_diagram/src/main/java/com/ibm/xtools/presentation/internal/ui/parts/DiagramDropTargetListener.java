package com.ibm.xtools.presentation.internal.ui.parts;

import java.util.List;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.Request;
import org.eclipse.gef.dnd.AbstractTransferDropTargetListener;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.Transfer;

import com.ibm.xtools.presentation.internal.requests.DropObjectsRequest;

/**
 * Drops objects from outside the diagram onto it: the objects being
 * dropped ({@link #getObjectsBeingDropped()}) go to the edit part under
 * the mouse as a {@link DropObjectsRequest}.
 */
public abstract class DiagramDropTargetListener
	extends AbstractTransferDropTargetListener {

	/**
	 * Creates a listener.
	 * 
	 * @param viewer the diagram viewer
	 * @param xfer the transfer it accepts
	 */
	public DiagramDropTargetListener(EditPartViewer viewer, Transfer xfer) {
		super(viewer, xfer);
	}

	/**
	 * @return the model objects being dropped, or <code>null</code> if the
	 *         transfer holds none
	 */
	protected abstract List getObjectsBeingDropped();

	/**
	 * The request is a drop of objects.
	 */
	protected Request createTargetRequest() {
		return new DropObjectsRequest();
	}

	/**
	 * Brings the objects and the location up to date.
	 */
	protected void updateTargetRequest() {
		DropObjectsRequest request = (DropObjectsRequest) getTargetRequest();
		List objects = getObjectsBeingDropped();
		// When the transfer holds no objects, the request keeps the objects of the last update.
		if (objects != null)
			request.setObjects(objects);
		request.setLocation(getDropLocation());
		// The operations the drag source allows, for the target to choose among.
		request.setAllowedDetail(getCurrentEvent().operations);
	}

	/**
	 * Enabled when there are objects to drop.
	 */
	public boolean isEnabled(org.eclipse.swt.dnd.DropTargetEvent event) {
		if (!super.isEnabled(event))
			return false;
		List objects = getObjectsBeingDropped();
		// An empty list disables the drop just as null does.
		return objects != null && !objects.isEmpty();
	}

	/**
	 * Copies unless the target asks otherwise.
	 */
	protected void handleDragOver() {
		super.handleDragOver();
		// A nonzero required detail from the target wins; 0 means no preference, giving a copy.
		// With no executable command the drop is refused.
		if (getCommand() != null && getCommand().canExecute())
			getCurrentEvent().detail = ((DropObjectsRequest) getTargetRequest())
				.getRequiredDetail() != 0 ? ((DropObjectsRequest) getTargetRequest())
				.getRequiredDetail()
				: DND.DROP_COPY;
		else
			getCurrentEvent().detail = DND.DROP_NONE;
	}
}
