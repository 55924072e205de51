package com.ibm.xtools.uml.ui.internal.action;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.msl.ui.internal.action.AbstractModelActionHandler;
import com.ibm.xtools.uml.core.internal.commands.CreateUMLElementCommandFactory;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.ui.internal.UmlUIDebugOptions;
import com.ibm.xtools.uml.ui.internal.UmlUIPlugin;
import com.ibm.xtools.uml.ui.internal.l10n.ResourceManager;

import java.text.MessageFormat;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IWorkbenchPage;

/**
 * The abstract superclass for action handlers that create a UML element on
 * the selected element.
 */
public abstract class CreateUMLElementActionHandler
	extends AbstractModelActionHandler {
	
	/**
	 * Same resource key as the delegate, so handlers and delegates share one label pattern.
	 */
	private static String COMMAND_LABEL = ResourceManager.getInstance().getString(
		"CreateUMLElementActionDelegate.commandLabel"); //$NON-NLS-1$
	
	
	protected UMLType createUMLType;
	protected String id;
	protected String label;
	protected ImageDescriptor imageDescriptor;

	/**
	 * Creates a new action handler, as well as assigning an id, label, image
	 * descriptor and UML type to create should the action be run.
	 * 
	 * @param page the workbench page in which the handler runs
	 * @param createUMLType the type of UML element to create upon running
	 * @param id the unique identified to assign to the action
	 * @param label the label to assign to the action
	 * @param imageDescriptor the image descriptor to assign to the action
	 */
	protected CreateUMLElementActionHandler(
			final IWorkbenchPage page,
			final UMLType createUMLType, 
			final String id,
			final String label,
			final ImageDescriptor imageDescriptor) {
		super(page);
		
		// Save off all init params
		this.createUMLType = createUMLType;
		this.id = id;
		this.label = label;
		this.imageDescriptor = imageDescriptor;
		
		// And set the action props

		setId(id);
		setText(label);
		setImageDescriptor(imageDescriptor);
	}

	/**
	 * Creates a new action handler.
	 * 
	 * @param page the workbench page in which the handler runs
	 */
	protected CreateUMLElementActionHandler(IWorkbenchPage page) {
		// Leaves createUMLType and label null; a subclass using this constructor must set them
		// before getCommand is used, or override getCommand.
		super(page);
	}

	/**
	 * Creates a new UML element, of the type specified by the UML type passed
	 * in as a member of the derived class, on the selected UML element and
	 * then invokes post creation
	 * work on the newly created element.
	 * <p>
	 * @param progressMonitor the progress monitor upon which all reporting
	 * 		should be done
	 */
	protected void doRun(IProgressMonitor progressMonitor) {
		Trace.trace(
				UmlUIPlugin.getDefault(),
			UmlUIDebugOptions.METHODS_ENTERING,
			"CreateUMLElementActionDelegate.doRun Entering"); //$NON-NLS-1$

		// Execute the create
		ICommand cmd = getCommand();
		// Unlike the delegate, the return value is cast directly: a non-EObject result throws
		// ClassCastException, and null is passed on to postElementCreation.
		CommandResult result = getCommandManager().execute(cmd, progressMonitor);
		
		// Do anything we wish after the creation is done
		EObject newElement = (EObject) result.getReturnValue();
		postElementCreation(newElement);

		Trace.trace(
				UmlUIPlugin.getDefault(),
			UmlUIDebugOptions.METHODS_EXITING,
			"CreateUMLElementActionDelegate.doRun Exiting"); //$NON-NLS-1$
	}

	/**
	 * Hook for subclasses; may receive null, since doRun does not check the return value.
	 */
	protected void postElementCreation(EObject newElement) {
		return;
	}

	protected abstract EObject getSelectedElement();

	/**
	 * Refreshes the action according to whether or not a command for creating
	 * elements can be constructed
	 * <p>
	 * @see com.ibm.xtools.msl.ui.internal.action.AbstractModelActionHandler#refresh()
	 */
	public void refresh() {
		try {
			ICommand cmd = getCommand();
			// A null command or one that is not executable disables the action.
			setEnabled((cmd != null) && cmd.isExecutable());
		} catch (UnsupportedOperationException e) {
			// Failures to build a command, including the IllegalArgumentException from an unknown
			// type, disable the action instead of propagating.
			setEnabled(false);
		} catch (IllegalArgumentException iae) {
			setEnabled(false);
		}
	}
	
	/**
	 * Returns the command to execute should the action be run.
	 * 
	 * @return the command that creates an element of the handler's UML type
	 */
	protected ICommand getCommand() {
		// The label field fills argument 0 of the shared pattern; a null label is passed to
		// MessageFormat as is.
		return CreateUMLElementCommandFactory.getCommand(
				MessageFormat.format(COMMAND_LABEL, new Object[] {label}),
				createUMLType,
				getSelectedElement());
	}
}
