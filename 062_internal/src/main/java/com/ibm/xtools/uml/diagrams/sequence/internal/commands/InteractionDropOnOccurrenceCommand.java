/*
 * Makes an existing interaction occurrence refer to a dropped Interaction. The constructor asserts
 * that both objects are non-null. Executing sets the occurrence's refersTo to the interaction,
 * replacing any earlier reference, and reports success.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.msl.core.internal.command.AbstractModelCommand;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.Interaction;
import org.eclipse.uml2.InteractionOccurrence;

public class InteractionDropOnOccurrenceCommand
		extends AbstractModelCommand {
	
	private InteractionOccurrence interactionOccurrence = null;
	private Interaction interaction = null;
	
	public InteractionDropOnOccurrenceCommand(String label, InteractionOccurrence interactionOccurrence, Interaction interaction) {
		// The occurrence is passed up as the command's affected object, since it is the only
		// object this command changes.
		super(label, interactionOccurrence);
		Assert.isNotNull(interaction);
		Assert.isNotNull(interactionOccurrence);
		this.interaction = interaction;
		this.interactionOccurrence = interactionOccurrence;		
	}
	
	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		interactionOccurrence.setRefersTo(interaction);
		return newOKCommandResult();
	}
}
