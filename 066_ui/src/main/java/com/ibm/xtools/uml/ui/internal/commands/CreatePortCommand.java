package com.ibm.xtools.uml.ui.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.msl.ui.internal.commands.CreateOrSelectElementCommand;
import com.ibm.xtools.uml.core.internal.commands.CreateFeatureCommand;
import com.ibm.xtools.uml.ui.internal.UmlUIDebugOptions;
import com.ibm.xtools.uml.ui.internal.UmlUIPlugin;
import com.ibm.xtools.uml.ui.internal.dialogs.UMLSelectElementDialog;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.widgets.Display;
import org.eclipse.uml2.Port;
import org.eclipse.uml2.Type;
import org.eclipse.uml2.UML2Package;

/**
 * This command creates a new port in the model. 
 * 
 * If a {@link Type} was not specified for the newly created {@link Port}
 * during the creation of the command, the user will be prompted to choose and select 
 * a Type once {@link #doExecute(IProgressMonitor)} is called.
 */
public class CreatePortCommand extends CreateFeatureCommand {

	/**
	 * Null until a type is given or chosen; it stays null when the user picks "unspecified".
	 */
	private Type portType;

	/**
	 * Constructor for a CreatePortCommand.
	 * 
	 * @param aLabel - Name of the action -- may be null.
	 * @param anElementContext - The element being used as context. This is the element that
	 * 		will be augmented with information relative to the model.
	 * @param anElementKind - The kind of element to create
	 */
	public CreatePortCommand (String aLabel, EObject anElementContext, EClass anElementKind) {
		super(aLabel, anElementContext, anElementKind);
	}

	/**
	 * Constructor for a CreatePortCommand.
	 * 
	 * @param aLabel - Name of the action -- may be null.
	 * @param anElementContext - The element being used as context. This is the element that
	 * 		will be augmented with information relative to the model.
	 * @param anElementKind - The kind of element to create
	 * @param aType - The type of the port
	 */
	public CreatePortCommand (String aLabel, EObject anElementContext, EClass anElementKind, Type aType) {
		super(aLabel, anElementContext, anElementKind);
		this.portType = aType;
	}
	
	/**
	 * Execute the command to create a port. If a {@link Type} was
	 * not specified during the creation of this command, the method
	 * gives the user a choice to leave the type unspecified or to select
	 * an existing one.
	 * 
	 * @param progressMonitor - The progress monitor with which to report progress.
	 * @return result - The result of the computation
	 */
	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		Trace.trace(UmlUIPlugin.getDefault(), UmlUIDebugOptions.METHODS_ENTERING, "CreatePortCommand.doExecute Entering"); //$NON-NLS-1$

		// Unlike parts, ports offer no option to create a new type, only unspecified or an
		// existing class or interface.
		if (portType == null) {
		    // Prompt for unspecified vs. select existing type
		    List content = new ArrayList();
		    content.add(CreateOrSelectElementCommand.UNSPECIFIED);
		    content.add(CreateOrSelectElementCommand.SELECT_EXISTING);

		    CreateOrSelectElementCommand getElementCmd = new CreateOrSelectElementCommand(Display.getCurrent().getActiveShell(),
			    content);

		    List selectTypes = new ArrayList();
		    selectTypes.add(UML2Package.eINSTANCE.getClass_());
		    selectTypes.add(UML2Package.eINSTANCE.getInterface());
		    
		    getElementCmd.setSelectElementDialog(new UMLSelectElementDialog(Display.getCurrent().getActiveShell(), selectTypes));

		    getElementCmd.execute(progressMonitor);

		    // A missing result or a non-OK status from the prompt cancels the whole command before
		    // any port exists.
		    if (getElementCmd.getCommandResult() == null || !getElementCmd.getCommandResult().getStatus().isOK()) {
		    	Trace.trace(UmlUIPlugin.getDefault(), UmlUIDebugOptions.METHODS_EXITING, "CreateStructuralFeatureCommand.doExecute Exiting"); //$NON-NLS-1$
		    	return newCancelledCommandResult();
		    }

		    Object getElementResult = getElementCmd.getCommandResult().getReturnValue();
		    // Any result that is not a Type, such as the unspecified entry, leaves portType null.
		    if (getElementResult instanceof Type)
		    	portType = (Type) getElementResult;
		}
		// The port is created first and typed afterwards, so the superclass never sees portType.
		CommandResult result = super.doExecute(progressMonitor);
		// This assumes the superclass returned a Port; a cancelled or failed result with no return
		// value would throw here.
		Port port = (Port) result.getReturnValue();
		// A null portType leaves the port untyped.
		port.setType(portType);
		return result;
	}
}
