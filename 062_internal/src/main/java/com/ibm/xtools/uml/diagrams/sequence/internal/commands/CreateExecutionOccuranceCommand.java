/*
 * Builds a command that hands its label, context and element kind straight to the superclass. Its
 * support check rejects every context and kind, and its execution yields no result object.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.uml.core.internal.commands.CreateUMLElementCommand;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class CreateExecutionOccuranceCommand
        extends CreateUMLElementCommand {

	protected boolean isSupportedElementKind(EObject anElementContext,
			EClass anElementKind) {
		return false;
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		// Returns null rather than a CommandResult, so no status or value comes back.
		return null;
	}


	public CreateExecutionOccuranceCommand (String aLabel, EObject anElementContext, EClass anElementKind) {
		super(aLabel, anElementContext, anElementKind);
	}
}
