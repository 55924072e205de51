/*
 * Lazily creates one shared command whose only use here is to build error results: the message is
 * a localized "command failed" text with the given EClass appended, and doExecute returns null.
 */
package com.ibm.xtools.uml.diagram.interaction.internal.commands;

import com.ibm.xtools.common.core.internal.command.AbstractCommand;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.uml.core.internal.l10n.ResourceManager;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EClass;

public class InteractionCommand
    extends AbstractCommand {

	private static InteractionCommand interactionCommand;

	private InteractionCommand(String label) {
		super(label);
	}
	
	@Override
	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		return null;
	}

	/**
	 * The first call creates the instance with an empty label, and every later call returns that
	 * same object.
	 */
	public static InteractionCommand getInstance() {
		if (interactionCommand==null){
			interactionCommand= new InteractionCommand(""); //$NON-NLS-1$
		}
		return interactionCommand;
	}
	
	public CommandResult newErrorCommandResult(EClass valueType) {
		
		// The EClass's string form is appended directly after the localized text, so the message
		// ends with the element type that could not be made.
		return newErrorCommandResult(
				new StringBuffer(String.valueOf(
					ResourceManager.getI18NString(
						"InteractionCommand._ERROR_.CommandFailedErrorMessage"))).append(valueType).toString()); //$NON-NLS-1$
	}

}
