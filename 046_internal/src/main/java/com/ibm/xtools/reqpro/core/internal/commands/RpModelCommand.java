package com.ibm.xtools.reqpro.core.internal.commands;

import org.eclipse.core.runtime.IProgressMonitor;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.reqpro.dataaccess.internal.api.exceptions.RpException;
import com.ibm.xtools.reqpro.dataaccess.internal.api.util.RpApplicationUtil;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpProject;

/**
 * A command that changes one project and commits the change to the requirements tool after it
 * is done, undone or redone.
 */
public abstract class RpModelCommand extends RpAbstractCommand {

	/**
	 * @param label the command's label
	 */
	protected RpModelCommand(String label) {
		super(label);
	}

	/**
	 * @return the project the command changes
	 */
	protected abstract RpProject getProject();

	/**
	 * Makes the change.
	 *
	 * @return the command's return value
	 * @throws RpException when the change cannot be made; nothing is changed then
	 */
	protected abstract Object apply() throws RpException;

	/**
	 * Takes the change back.
	 *
	 * @throws RpException when the change cannot be taken back
	 */
	protected abstract void revert() throws RpException;

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		return run(true);
	}

	protected CommandResult doRedo() {
		return run(true);
	}

	protected CommandResult doUndo() {
		return run(false);
	}

	/**
	 * Execute and redo apply the change and undo reverts it. The project is checked again on every
	 * run.
	 */
	private CommandResult run(boolean forward) {
		try {
			RpProject project = getProject();
			if (project == null) {
				throw new RpException("The element is in no open project"); //$NON-NLS-1$
			}
			Object value = null;
			if (forward) {
				// Undo leaves the value null, so an undone command's result carries no value.
				value = apply();
			} else {
				revert();
			}
			// The project is saved after every successful apply or revert. When either one throws,
			// nothing is saved.
			RpApplicationUtil.saveProject(project);
			return newOKCommandResult(value);
		} catch (RpException e) {
			return newErrorCommandResult(e);
		}
	}
}
