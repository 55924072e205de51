/*
 * Turns a drop on a message into one command: each dropped EObject goes through
 * getDropElementCommand, the non-null results are gathered in a compound command, and that is
 * wrapped twice in proxy commands. Only operations passing every check contribute.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.editpolicies;

import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.uml2.Message;
import org.eclipse.uml2.Operation;

import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.commands.XtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.editpolicies.DragDropEditPolicy;
import com.ibm.xtools.presentation.internal.requests.DropObjectsRequest;
import com.ibm.xtools.uml.diagram.interaction.internal.util.InteractionUtil;
import com.ibm.xtools.uml.diagrams.sequence.internal.I10n.SequenceDiagramResourceMgr;
import com.ibm.xtools.uml.diagrams.sequence.internal.commands.DropOnMessageCommand;

/**
 * Drops on a message of a sequence diagram: an operation that the receiving
 * lifeline's type offers becomes the message's signature. Return messages
 * take no drop.
 */
public class DropOnMessageEditPolicy
	extends DragDropEditPolicy {

	protected Command getDropCommand(ChangeBoundsRequest request) {
		// A change-bounds drop is handled the same way as a drop of objects.
		return getDropObjectsCommand(castToDropObjectsRequest(request));
	}

	protected Command getDropObjectsCommand(DropObjectsRequest request) {
		CompoundCommand cm = new CompoundCommand();
		for (Iterator i = request.getObjects().iterator(); i.hasNext();) {
			Object obj = i.next();
			if (obj instanceof EObject) {
				Command command = getDropElementCommand((EObject) obj);
				// Elements yielding no command are skipped, so a mixed drop keeps only usable
				// operations.
				if (command != null)
					cm.add(command);
			}
		}
		// unwrap returns the lone command when one was collected and GEF's unexecutable command
		// when none was, so an empty drop cannot run.
		return new EtoolsProxyCommand(new XtoolsProxyCommand(cm.unwrap()));
	}

	/**
	 * Returns the command setting a dropped operation as the message's
	 * signature, or <code>null</code> if it cannot be.
	 */
	protected Command getDropElementCommand(EObject element) {
		if (!(element instanceof Operation))
			return null;
		// The host's view is expected to resolve to a Message or to null.
		Message message = (Message) ((IGraphicalEditPart) getHost()).getView()
			.resolveSemanticElement();
		// Dropping the operation that is already the signature would change nothing, so it is
		// refused.
		if (message == null || InteractionUtil.isReturnMessage(message)
			|| message.getSignature() == element)
			return null;
		// Only the exact TRUE answer lets the drop through; FALSE or null refuses it.
		if (InteractionUtil.canDropOperation(message, (Operation) element) != Boolean.TRUE)
			return null;
		return new EtoolsProxyCommand(new DropOnMessageCommand(
			SequenceDiagramResourceMgr.getInstance().getString(
				"ChangeMessageSignature"), message, (Operation) element)); //$NON-NLS-1$
	}
}
