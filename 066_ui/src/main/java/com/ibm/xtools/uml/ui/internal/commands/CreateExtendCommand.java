/*
 * Asks the user for extension points before the core command creates an extend relationship. The
 * user can create an EXTENSION_POINT or pick existing ones in a multi-select dialog limited to
 * ExtensionPoint elements under the target element. A list result is stored with
 * setExtensionPoints before the core command runs. Callers can turn the prompt off with
 * setSuppressibleUI, in which case doExecute goes straight to the core command.
 */
package com.ibm.xtools.uml.ui.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.msl.ui.internal.commands.CreateOrSelectElementCommand;
import com.ibm.xtools.uml.core.internal.commands.CreateUMLDirectedRelationshipCommand;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.ui.internal.UmlUIDebugOptions;
import com.ibm.xtools.uml.ui.internal.UmlUIPlugin;
import com.ibm.xtools.uml.ui.internal.dialogs.UMLSelectElementDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.widgets.Display;
import org.eclipse.uml2.UML2Package;

public class CreateExtendCommand extends
		CreateUMLDirectedRelationshipCommand.CreateUMLExtendCommand
		implements SuppressibleUICommand {

	public CreateExtendCommand(String label) {
		super(label);
	}

	/**
	 * Defaults to false, so the prompt appears unless a caller suppresses it before execution.
	 */
	private boolean suppressUI = false;
	
	public boolean isUISupressed(){
		return suppressUI;
	}
	
	public void setSuppressibleUI(boolean suppressUI){
		this.suppressUI = suppressUI;
	}
	
	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		if (!isUISupressed()) {
			List content = new ArrayList();
			content.add(UMLType.EXTENSION_POINT);
			content.add(CreateOrSelectElementCommand.SELECT_EXISTING);
	
			CreateOrSelectElementCommand getElementCmd = new CreateOrSelectElementCommand(
					Display.getCurrent().getActiveShell(), content);
	
			UMLSelectElementDialog selectElementDialog = new UMLSelectElementDialog(
					Display.getCurrent().getActiveShell(), Collections
							.singletonList(UML2Package.eINSTANCE
									.getExtensionPoint()));
			selectElementDialog.setIsMultiSelectable(true);
			// Roots the dialog's browsable tree at the relationship's target element, so only
			// extension points found beneath it can be picked.
			selectElementDialog.setFilterRoot(getTargetElement());
			getElementCmd.setSelectElementDialog(selectElementDialog);
	
			getElementCmd.execute(progressMonitor);
	
			// A missing or non-OK result returns a cancelled result, and the core command never
			// runs, so no extend is created.
			if (getElementCmd.getCommandResult() != null
					&& getElementCmd.getCommandResult().getStatus().isOK()) {
				Object getElementResult = getElementCmd.getCommandResult()
						.getReturnValue();
				// Any return value that is not a List leaves the extension points unchanged, but
				// the extend is still created below.
				if (getElementResult instanceof List) {
					setExtensionPoints((List) getElementResult);
				}
			} else {
				Trace
						.trace(
								UmlUIPlugin.getDefault(),
								UmlUIDebugOptions.METHODS_EXITING,
								"CreateExtendCommand.doExecute Exiting"); //$NON-NLS-1$
				return newCancelledCommandResult();
			}
		}
		return super.doExecute(progressMonitor);
	}
}
