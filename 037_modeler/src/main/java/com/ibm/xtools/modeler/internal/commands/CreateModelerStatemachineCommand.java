package com.ibm.xtools.modeler.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.msl.core.internal.command.AbstractModelCommand;
import com.ibm.xtools.uml.core.internal.commands.CreateStateMachineCommand;
import com.ibm.xtools.uml.diagram.internal.commands.CreateUMLDiagramCommand;
import com.ibm.xtools.umlnotation.UMLDiagramKind;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.StateMachine;

public class CreateModelerStatemachineCommand
		extends AbstractModelCommand {

	private final EObject myContext;

	/**
	 * Command constructor for a modeler action to create a StateMachine
	 * and widget
	 * @param name user visible name of the command
	 * @param context used by CreateStateMachineCommand to hold the newly 
	 * created state machine
	 */
	public CreateModelerStatemachineCommand(String name, EObject context) {
		super(name, context);
		myContext = context;
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		// The child commands ignore the caller's progress monitor.
		ICommand cmd = new CreateStateMachineCommand(getLabel(), myContext);

		cmd.execute(new NullProgressMonitor());
		CommandResult cmdResult = cmd.getCommandResult();
		// The state machine command's result is returned; the outcome of creating the statechart
		// diagram is ignored.
		StateMachine statem = (StateMachine) cmdResult.getReturnValue();

		ICommand cmd2 = new CreateUMLDiagramCommand(getLabel(), statem,
				UMLDiagramKind.STATECHART_LITERAL);
		cmd2.execute(new NullProgressMonitor());
		
		return cmdResult;
	}

}
