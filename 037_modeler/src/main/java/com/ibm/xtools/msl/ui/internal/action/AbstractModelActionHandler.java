package com.ibm.xtools.msl.ui.internal.action;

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
		return CommandManager.getDefault();
	}
}
