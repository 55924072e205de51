package com.ibm.xtools.uml.ui.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.msl.core.internal.util.IElementType;
import com.ibm.xtools.uml.core.internal.commands.CreateClassifierCommand;
import com.ibm.xtools.uml.ui.internal.UmlUIDebugOptions;
import com.ibm.xtools.uml.ui.internal.UmlUIPlugin;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.widgets.Display;
import org.eclipse.uml2.Classifier;

/**
 * This command does the following: 1) creates a classifier of a particular
 * metatype 2) prompts the user for a stereotype to apply to the classifier
 * using the PromptAndSetStereotypeCommand
 *
 */
public class CreateStereotypedClassifierCommand extends CreateClassifierCommand {

	/**
	 * Keeps the element type so its display name can be passed to the stereotype prompt; the
	 * superclass receives only its EClass.
	 */
	private IElementType elementType;

	/**
	 * Constructor for a CreateStereotypedClassifierCommand.
	 *
	 * @param label
	 *            a label that appears in the resulting CommandResult of this
	 *            command
	 * @param anElementContext
	 *            the element context in which to create or select an element
	 * @param elementType
	 *            the element type for which to create the classifier
	 */
	public CreateStereotypedClassifierCommand(String label, EObject anElementContext, IElementType elementType) {
		// The element type must not be null, because its EClass is read here.
		super(label, anElementContext,
				elementType.getEClass());

		this.elementType = elementType;
	}

	/**
	 * Creates the classifier, then prompts for a stereotype to apply to it.
	 */
	protected CommandResult doExecute(IProgressMonitor progressMonitor) {

		Trace.trace(UmlUIPlugin.getDefault(), UmlUIDebugOptions.METHODS_ENTERING, "CreateStereotypedClassifierCommand.doExecute Entering"); //$NON-NLS-1$

		// Create classifier command
		CommandResult cmdResult = super.doExecute(progressMonitor);

		// The stereotype prompt runs only when the classifier was actually created; a failed
		// create result is returned unchanged.
		if (cmdResult.getStatus().isOK()) {
			Classifier classifier = (Classifier) cmdResult.getReturnValue();

			// Add stereotype to classifier
			PromptAndSetStereotypeCommand setStereotypeCmd = new PromptAndSetStereotypeCommand(Display.getCurrent().getActiveShell(),
					classifier, elementType.getDisplayName());
			setStereotypeCmd.execute(progressMonitor);

			// A cancelled or failed stereotype prompt becomes the command's result, but the
			// classifier already created stays in the model.
			if (!setStereotypeCmd.getCommandResult().getStatus().isOK()) {
				Trace.trace(UmlUIPlugin.getDefault(), UmlUIDebugOptions.METHODS_EXITING, "CreateStereotypedClassifierCommand.doExecute Exiting"); //$NON-NLS-1$
				// The result is also stored with setResult, so callers reading getCommandResult
				// see the prompt's outcome and not the creation result.
				setResult(setStereotypeCmd.getCommandResult());
				return setStereotypeCmd.getCommandResult();
			}
		}

		Trace.trace(UmlUIPlugin.getDefault(), UmlUIDebugOptions.METHODS_EXITING, "CreateStereotypedClassifierCommand.doExecute Exiting"); //$NON-NLS-1$
		return cmdResult;
	}
}
