package com.ibm.xtools.modeler.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.msl.core.internal.command.AbstractModelCommand;
import com.ibm.xtools.uml.core.internal.commands.CreateActivityCommand;
import com.ibm.xtools.uml.diagram.internal.commands.CreateUMLDiagramCommand;
import com.ibm.xtools.umlnotation.UMLDiagramKind;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Activity;

public class CreateModelerActivityCommand
		extends AbstractModelCommand {

	private final EObject myContext;

	/**
	 * Command constructor for a modeler action to create an activity
	 * and widget
	 * @param name user visible name of the command
	 * @param context used by CreateActivityCommand to hold the newly 
	 * created activity
	 */
	public CreateModelerActivityCommand(String name, EObject context) {
		super(name, context);
		myContext = context;
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		// The child commands run with their own null monitors, so the caller's monitor sees no
		// progress.
		ICommand cmd = new CreateActivityCommand(getLabel(), myContext);

		cmd.execute(new NullProgressMonitor());
		CommandResult cmdResult = cmd.getCommandResult();
		// Only the activity command's result is returned; the outcome of creating the diagram is
		// not reported.
		Activity activity = (Activity) cmdResult.getReturnValue();

		ICommand cmd2 = new CreateUMLDiagramCommand(getLabel(), activity,
				UMLDiagramKind.ACTIVITY_LITERAL);
		cmd2.execute(new NullProgressMonitor());
		
		return cmdResult;

	}

}
