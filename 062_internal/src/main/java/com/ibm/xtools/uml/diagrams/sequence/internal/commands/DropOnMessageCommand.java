/*
 * Sets a message's signature after something is dropped on it, first creating an operation or
 * signal when no signature was given. The property represented by the receiving lifeline supplies
 * the type: a new operation is created in that type, while a new signal is created in the type's
 * nearest package. The message then takes the signature's name. If the receive event starts an
 * execution, the message sent at that execution's finish gets the same name and signature.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.msl.core.internal.command.AbstractModelCommand;
import com.ibm.xtools.uml.core.internal.commands.CreateFeatureCommand;
import com.ibm.xtools.uml.diagrams.sequence.internal.I10n.SequenceDiagramResourceMgr;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.EventOccurrence;
import org.eclipse.uml2.ExecutionOccurrence;
import org.eclipse.uml2.Lifeline;
import org.eclipse.uml2.Message;
import org.eclipse.uml2.MessageSort;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Signal;
import org.eclipse.uml2.UML2Package;

/**
 * Handle all operations that happen when a type is dropped onto a message This
 * first allows the user to type in the name of the operation or signal and
 * then sets the type of the message.
 */
public class DropOnMessageCommand
		extends AbstractModelCommand {

	private Message message = null;
	/**
	 * May be null at construction. In that case doExecute creates an element and stores it here,
	 * so running the command again reuses that element.
	 */
	private NamedElement signature = null;

	/**
	 * Creates command
	 * 
	 * @param label
	 * @param message
	 * @param signature
	 */
	public DropOnMessageCommand(String label, Message message,
			NamedElement signature) {
		super(label, message);
		Assert.isNotNull(message);
		this.message = message;
		this.signature = signature;
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		
		// Assumes the receive event is an EventOccurrence that covers at least one lifeline, and
		// that the lifeline represents a Property; only the first covered lifeline is used.
		Lifeline lifeline = (Lifeline) ((EventOccurrence)message.getReceiveEvent()).getCovereds()
			.get(0);
		Property property = (Property) lifeline.getRepresents();
		
		//If the signature is null then we create the operation or signal based
		// on the message sort. The user will be prompted to enter a name.
		if(signature == null) {
			// Synchronous and asynchronous calls need an Operation; every other message sort gets
			// a Signal.
			boolean isCall = (message.getMessageSort() == MessageSort.SYNCH_CALL_LITERAL)
				|| (message.getMessageSort() == MessageSort.ASYNCH_CALL_LITERAL);
			String input = ""; //$NON-NLS-1$
			String dialogMessage = ""; //$NON-NLS-1$
			if (isCall) {
				input = SequenceDiagramResourceMgr.getInstance().getString(
					"EnterOperationName"); //$NON-NLS-1$
				dialogMessage = SequenceDiagramResourceMgr.getInstance()
					.getString("OperationName"); //$NON-NLS-1$
			} else {
				input = SequenceDiagramResourceMgr.getInstance().getString(
					"EnterSignalName"); //$NON-NLS-1$
				dialogMessage = SequenceDiagramResourceMgr.getInstance()
					.getString("SignalName"); //$NON-NLS-1$
			}
			// The dialog has no parent shell and no initial value. getValue returns null when the
			// user cancels, which cancels the command, and an empty string when OK is pressed with
			// no text.
			InputDialog inputDialog = new InputDialog(null, input,
				dialogMessage, null, null);
			inputDialog.open();
			String name = inputDialog.getValue();
			if(name == null) {
				return newCancelledCommandResult();
			}
						
			// The operation is created in this type; for a signal, the type is used only to find
			// the nearest package.
			EObject type = property.getType();
			EClass classToBeCreated = UML2Package.eINSTANCE.getOperation();
			if(!isCall) {
				classToBeCreated = UML2Package.eINSTANCE.getSignal();
				// If the type is not a Classifier, no signal is created and signature stays null,
				// so the check below cancels the command.
				if (type instanceof Classifier) {
					Classifier classifier = (Classifier) type;												
					signature = (Signal)classifier.getNearestPackage().createOwnedMember(
						classToBeCreated);
				}
			} else {
				CreateFeatureCommand createFeatureCommand = new CreateFeatureCommand(
					getLabel(), type, classToBeCreated);
				createFeatureCommand.execute(progressMonitor);
				// A failed feature creation returns that command's result as this command's
				// result.
				if (createFeatureCommand.getCommandResult().getStatus().isOK()) {
					signature = (NamedElement) createFeatureCommand
						.getCommandResult().getReturnValue();
				} else {
					return createFeatureCommand.getCommandResult();
				}
			} 
			
			if(signature == null) {
				return newCancelledCommandResult();
			}
			
			// An empty name leaves the new element with whatever name it was created with.
			if(name != null && name.length() > 0){
				signature.setName(name);
			}			
		}

		// Update the signature of the message
		message.setSignature(signature);
		message.setName(signature.getName());
				
		// Only the first execution started by the receive event is followed; the message its
		// finish event sends, if there is one, gets the same name and signature.
		List executionOccurrences = ((EventOccurrence) message.getReceiveEvent()).getStartExecs();
		if(executionOccurrences.size() > 0) {
			ExecutionOccurrence executionOccurrence = (ExecutionOccurrence) executionOccurrences.get(0);			
			EventOccurrence eventOccurrence = executionOccurrence.getFinish();
			Message sentMessage = eventOccurrence.getSendMessage();
			if(sentMessage != null) {
				sentMessage.setName(message.getName());
				sentMessage.setSignature(message.getSignature());
			}
		}
		
		return newOKCommandResult();

	}
}
