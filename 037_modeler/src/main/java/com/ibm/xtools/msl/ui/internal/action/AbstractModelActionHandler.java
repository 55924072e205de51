package com.ibm.xtools.msl.ui.internal.action;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;

import com.ibm.xtools.common.core.internal.command.CommandManager;
import com.ibm.xtools.common.ui.internal.action.AbstractActionHandler;

/**
 * An action handler that changes models: it executes its model commands
 * through the command manager, so that they can be undone.
 */
public abstract class AbstractModelActionHandler
	extends AbstractActionHandler {

	/**
	 * @param workbenchPart the part the handler works in
	 */
	protected AbstractModelActionHandler(IWorkbenchPart workbenchPart) {
		super(workbenchPart);
	}

	/**
	 * @param workbenchPage the page the handler works in
	 */
	protected AbstractModelActionHandler(IWorkbenchPage workbenchPage) {
		super(workbenchPage);
	}

	/**
	 * @return the command manager that executes the handler's commands
	 */
	protected CommandManager getCommandManager() {
		// Subclasses override this to run their commands through another manager.
		return CommandManager.getDefault();
	}

	/**
	 * Shows the status of a command that did not succeed, titled with the
	 * handler's text.
	 * 
	 * @param status the status of the command
	 */
	protected void openErrorDialog(IStatus status) {
		IWorkbenchPage page = getWorkbenchPage();
		// Without a page no dialog is shown, and the status is dropped. A page is taken to always
		// have a window.
		if (page != null) {
			// The title is the handler's text with its mnemonic removed. A null text becomes
			// "null".
			ErrorDialog.openError(page.getWorkbenchWindow().getShell(), String.valueOf(removeMnemonics(String
				.valueOf(getText()))), null, status);
		}
	}
}
