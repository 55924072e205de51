/*
 * Keeps one lazily created command instance whose only real use is to build error results that
 * name the EClass that failed; its doExecute does nothing and returns null.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.commands;

import com.ibm.xtools.common.core.internal.command.AbstractCommand;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.uml.core.internal.l10n.ResourceManager;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EClass;

public class InteractionCommand
		extends AbstractCommand {

	public static int APPEND = -1;

	private static InteractionCommand interactionCommand;

	private InteractionCommand(String label) {
		super(label);
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		return null;
	}
	
	/**
	 * Creates the instance with an empty label on the first call and returns that same instance
	 * afterwards; the creation is not synchronized.
	 */
	public static InteractionCommand getInstance(){
		if(interactionCommand == null){
			interactionCommand = new InteractionCommand(""); //$NON-NLS-1$
		}
		return interactionCommand;
	}
	
	/**
	 * The EClass's string form is appended directly to the localized failure message.
	 */
	public CommandResult newErrorCommandResult(EClass eClass) {
		return newErrorCommandResult(ResourceManager
				.getI18NString("InteractionCommand._ERROR_.CommandFailedErrorMessage")//$NON-NLS-1$ 
				  + eClass);
	}


}
