package com.ibm.xtools.reqpro.core.internal.commands;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

import com.ibm.xtools.common.core.internal.command.AbstractCommand;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.reqpro.core.internal.ReqProIntegrationCorePlugin;
import com.ibm.xtools.reqpro.dataaccess.internal.api.exceptions.RpException;

/**
 * Base of the commands that change requirements projects.
 */
public abstract class RpAbstractCommand extends AbstractCommand {

	/**
	 * @param label the command's label
	 */
	public RpAbstractCommand(String label) {
		super(label);
	}

	protected String getPluginId() {
		return ReqProIntegrationCorePlugin.getPluginId();
	}

	/**
	 * @param e the failure
	 * @return an error result carrying the failure and, for a RpException, its code
	 */
	protected CommandResult newErrorCommandResult(Exception e) {
		// Code 0 for any exception that is not an RpException.
		int code = e instanceof RpException ? ((RpException) e).getCode() : 0;
		// String.valueOf turns a null message into the text "null", so the status always has a
		// message.
		return newCommandResult(new Status(IStatus.ERROR, getPluginId(), code,
			String.valueOf(e.getLocalizedMessage()), e));
	}
}
