package com.ibm.xtools.viz.j2se.ui.internal.commands;

import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.j2se.internal.commands.ExecuteChangeCommand;
import com.ibm.xtools.viz.j2se.ui.internal.UMLJDTUIDebugOptions;
import com.ibm.xtools.viz.j2se.ui.internal.UMLJDTUIPlugin;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.Refactoring;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;

/**
 * Runs a refactoring of the Java source as a command: the refactoring's
 * conditions are checked and its change is made when the command is created;
 * a refactoring whose conditions fail gives a command that cannot execute.
 */
public class ExecuteRefactoringCommand
	extends ExecuteChangeCommand {

	/**
	 * Creates the command.
	 * 
	 * @param refactoring the refactoring, or <code>null</code>
	 */
	public ExecuteRefactoringCommand(Refactoring refactoring) {
		// The checks and the change are made here, when the command is built, not when it
		// executes.
		super(createChange(refactoring));
	}

	private static Change createChange(Refactoring refactoring) {
		if (refactoring == null) {
			// A null change gives the command that cannot execute.
			return null;
		}
		try {
			// No progress is shown, and nothing can cancel.
			NullProgressMonitor monitor = new NullProgressMonitor();
			RefactoringStatus status = refactoring.checkAllConditions(monitor);
			// Only a fatal error stops the change. Warnings and non-fatal errors still produce
			// one.
			if (status.hasFatalError()) {
				return null;
			}
			return refactoring.createChange(monitor);
		} catch (CoreException e) {
			Trace.catching(UMLJDTUIPlugin.getDefault(),
				UMLJDTUIDebugOptions.EXCEPTIONS_CATCHING, ExecuteRefactoringCommand.class,
				"createChange", e); //$NON-NLS-1$
			// A failure while checking or creating also gives a command that cannot execute.
			return null;
		}
	}
}
