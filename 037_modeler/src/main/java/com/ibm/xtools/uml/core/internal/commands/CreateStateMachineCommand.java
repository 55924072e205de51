package com.ibm.xtools.uml.core.internal.commands;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.uml2.Region;
import org.eclipse.uml2.StateMachine;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.UML2Package;

import com.ibm.xtools.common.core.internal.command.CommandResult;

/**
 * Creates a state machine with one region: an owned behaviour of a
 * classifier, or a member of a package.
 */
public class CreateStateMachineCommand
	extends CreateUMLElementCommand {

	/**
	 * @param label the label
	 * @param elementContext the owner
	 */
	public CreateStateMachineCommand(String label, EObject elementContext) {
		super(label, elementContext, UML2Package.eINSTANCE.getStateMachine());
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		CommandResult result = super.doExecute(progressMonitor);
		// The region is added only when the base created a state machine; an error result passes
		// through unchanged.
		if (result.getReturnValue() instanceof StateMachine) {
			Region region = ((StateMachine) result.getReturnValue()).createRegion();
			// Every new state machine starts with one region named "Region".
			region.setName("Region"); //$NON-NLS-1$
		}
		return result;
	}
}
