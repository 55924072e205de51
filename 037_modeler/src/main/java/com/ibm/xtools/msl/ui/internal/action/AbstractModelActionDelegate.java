package com.ibm.xtools.msl.ui.internal.action;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.ui.IWorkbenchWindow;

import com.ibm.xtools.common.core.internal.command.CommandManager;
import com.ibm.xtools.common.ui.internal.action.AbstractActionDelegate;

/**
 * An action delegate that changes models: it executes its model commands
 * through the command manager, so that they can be undone.
 */
public abstract class AbstractModelActionDelegate
	extends AbstractActionDelegate {

	/**
	 * @return the command manager that executes the action's commands
	 */
	protected CommandManager getCommandManager() {
		// Subclasses override this to run their commands through another manager.
		return CommandManager.getDefault();
	}

	/**
	 * Shows the status of a command that did not succeed, titled with the
	 * action's label.
	 * 
	 * @param status the status of the command
	 */
	protected void openErrorDialog(IStatus status) {
		IWorkbenchWindow window = getWorkbenchWindow();
		// Without a workbench window no dialog is shown, and the status is dropped.
		if (window != null) {
			// The title is the action's label with its mnemonic removed. String.valueOf turns a
			// null label into the text "null" rather than failing.
			ErrorDialog.openError(window.getShell(), String.valueOf(removeMnemonics(String.valueOf(getLabel()))),
				null, status);
		}
	}
}
