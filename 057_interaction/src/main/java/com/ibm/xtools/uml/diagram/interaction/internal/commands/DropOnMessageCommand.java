/*
 * Assigns an operation dropped onto a message as that message's signature and name. It acts only
 * when the lifeline covered first by the message's receive end represents a Property; otherwise it
 * returns a cancelled result and changes nothing. The reply is found through the receive event's
 * first started execution occurrence, then that execution's finish event and the message it sends,
 * and gets the same name and signature.
 */
package com.ibm.xtools.uml.diagram.interaction.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.msl.core.internal.command.AbstractModelCommand;
import com.ibm.xtools.uml.diagram.interaction.internal.l10n.InteractionResourceManager;
import com.ibm.xtools.uml.diagram.interaction.internal.util.InteractionUtil;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.EventOccurrence;
import org.eclipse.uml2.ExecutionOccurrence;
import org.eclipse.uml2.Lifeline;
import org.eclipse.uml2.Message;
import org.eclipse.uml2.Operation;
import org.eclipse.uml2.Property;

public class DropOnMessageCommand
		extends AbstractModelCommand {

	private Message message = null;

	private Operation operation = null;

	private static String DEFAULT_LABEL = InteractionResourceManager
			.getInstance().getString("DropOnMessageCommand.defaultLabel"); //$NON-NLS-1$

	public DropOnMessageCommand(Message message, Operation operation) {
		super(DEFAULT_LABEL, message);
		// Both arguments must be non-null; the assertion fails at construction rather than during
		// execution.
		Assert.isNotNull(message);
		Assert.isNotNull(operation);

		this.message = message;
		this.operation = operation;
	}

	@Override
	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		// Only the first covered lifeline is checked, and its represented element is resolved from
		// a proxy before the type test.
		Lifeline lifeline = (Lifeline)((EventOccurrence)InteractionUtil
				.getReceiveMessageEnd(message)).getCovereds().get(0);
		EObject element = ProxyUtil.resolve((InternalEObject)lifeline
				.getRepresents());
		if (element instanceof Property) {
			message.setSignature(operation);
			message.setName(operation.getName());

			List executionOccurrences = ((EventOccurrence)message
					.getReceiveEvent()).getStartExecs();
			if (executionOccurrences.size() > 0) {
				ExecutionOccurrence executionOccurrence = (ExecutionOccurrence)executionOccurrences
						.get(0);
				EventOccurrence eventOccurrence = executionOccurrence
						.getFinish();
				Message message1 = eventOccurrence.getSendMessage();
				// A finish event that sends no message leaves only the dropped-on message changed.
				if (message1 != null) {
					message1.setName(message.getName());
					message1.setSignature(message.getSignature());
				}
			}
			return newOKCommandResult();
		}

		return newCancelledCommandResult();
	}
}
