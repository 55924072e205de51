package com.ibm.xtools.presentation.internal.editpolicies;

import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;

import com.ibm.xtools.presentation.internal.requests.DropObjectsRequest;

/**
 * Drops on a shape compartment: each dropped element is handled by
 * {@link #getDropElementCommand(EObject, DropObjectsRequest)}, which by
 * default adds its view at the drop location.
 */
public class ShapeCompartmentDropEditPolicy
	extends DiagramDragDropEditPolicy {

	/**
	 * The dropped elements' commands, composed.
	 */
	protected Command getDropObjectsCommand(DropObjectsRequest request) {
		CompoundCommand command = new CompoundCommand();
		// Dropped objects that are not EObjects are skipped.
		for (Iterator i = request.getObjects().iterator(); i.hasNext();) {
			Object o = i.next();
			if (o instanceof EObject) {
				Command c = getDropElementCommand((EObject) o, request);
				if (c != null)
					command.add(c);
			}
		}
		// Nothing droppable yields null rather than an empty command. With one command, unwrap
		// returns it alone.
		return command.isEmpty() ? null : command.unwrap();
	}

	/**
	 * Returns the command dropping one element: a view of it at the drop
	 * location.
	 * 
	 * @param eObject the element
	 * @param request the drop
	 * @return the command, or <code>null</code>
	 */
	protected Command getDropElementCommand(EObject eObject,
			DropObjectsRequest request) {
		// Each element gets a request of its own, so a subclass can treat elements one by one. All
		// of them share the drop location.
		DropObjectsRequest single = new DropObjectsRequest();
		single.setObjects(java.util.Collections.singletonList(eObject));
		single.setLocation(request.getLocation());
		return super.getDropObjectsCommand(single);
	}
}
