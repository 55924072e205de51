package com.ibm.xtools.presentation.internal.editpolicies;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.ChangeBoundsRequest;

import com.ibm.xtools.msl.core.internal.util.EObjectAdapter;
import com.ibm.xtools.presentation.internal.requests.CreateViewRequest;
import com.ibm.xtools.presentation.internal.requests.DropObjectsRequest;

/**
 * Drops on a diagram (or a shape compartment): the dropped model elements
 * get views at the drop location; dropped files are left to
 * {@link #getDropFileCommand(DropObjectsRequest)}.
 */
public class DiagramDragDropEditPolicy
	extends DragDropEditPolicy {

	/**
	 * Views for the dropped elements, or the file command.
	 */
	protected Command getDropObjectsCommand(DropObjectsRequest request) {
		List descriptors = new ArrayList();
		for (Iterator i = request.getObjects().iterator(); i.hasNext();) {
			Object o = i.next();
			// Only model elements get views; other dropped objects are ignored.
			if (o instanceof EObject)
				descriptors.add(new CreateViewRequest.ViewDescriptor(
					new EObjectAdapter((EObject) o)));
		}
		// The file command is asked only when no model element was dropped; a drop mixing both
		// gives views only.
		if (descriptors.isEmpty())
			return getDropFileCommand(request);
		return createViewsAndArrangeCommand(request, descriptors);
	}

	/**
	 * Returns the command creating views at the drop location, one after
	 * another.
	 * 
	 * @param dropRequest the drop
	 * @param viewDescriptors the views to create
	 *            (CreateViewRequest.ViewDescriptor)
	 * @return the command, or <code>null</code> if the host can't take them
	 */
	protected Command createViewsAndArrangeCommand(
			DropObjectsRequest dropRequest, List viewDescriptors) {
		if (viewDescriptors.isEmpty())
			return null;
		CreateViewRequest createRequest = new CreateViewRequest(
			viewDescriptors);
		// The drop location becomes the location of the creation request.
		createRequest.setLocation(dropRequest.getLocation());
		// Asked of the host, so whichever policy answers REQ_CREATE there builds the command; null
		// when none does.
		return getHost().getCommand(createRequest);
	}

	/**
	 * Moving parts in from elsewhere adds views of their elements.
	 */
	protected Command getDropCommand(ChangeBoundsRequest request) {
		// A drag onto the host is handled as a drop of the dragged parts' elements.
		return getDropObjectsCommand(castToDropObjectsRequest(request));
	}

	/**
	 * @param dropRequest a drop of objects that aren't model elements
	 * @return the command dropping them (e.g. files); none by default
	 */
	protected Command getDropFileCommand(DropObjectsRequest dropRequest) {
		return null;
	}
}
