/*
 * A composite change that runs all of its children as one workspace operation, with the project as
 * the scheduling rule. It records failure in a shared ChangeExecutionStatus, either when
 * validation finds a fatal error or when running throws a CoreException. Its undo is built the
 * same way, so undoing also runs under the project rule and reports to the same status object.
 */
package com.ibm.r2a.internal.refactoring.changes.impl;

import com.ibm.r2a.internal.refactoring.common.ChangeExecutionStatus;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.CompositeChange;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;

public final class R2ACompositeChange extends CompositeChange {
	
	private final IProject project;
	private final ChangeExecutionStatus changeExecStatus;

	public R2ACompositeChange(String name, Change[] changes, IProject project, ChangeExecutionStatus changeExecStatus) {
		super(name, changes);
		super.markAsSynthetic();
		this.project = project;
		this.changeExecStatus = changeExecStatus;
	}

	public RefactoringStatus isValid(IProgressMonitor pm) throws CoreException {
		RefactoringStatus status = super.isValid(pm);
		// Only a fatal error marks the run as failed; warnings and errors pass through unchanged.
		if(status.hasFatalError())
		{
			changeExecStatus.setChangeExecutionStatusAsFailed();
		}
		return status;
	}
	
	// we need to override the perform() from the superclass in order to call ws.run()
	public Change perform(IProgressMonitor pm) throws CoreException {

		pm.beginTask(getName(), 1);
			
		// A one-element array lets the anonymous runnable hand back the undo change, since it can
		// only capture final locals.
		final Change[] result= new Change[1];
			
		IWorkspaceRunnable r= new IWorkspaceRunnable() {
			public void run(IProgressMonitor pm) throws CoreException {
				result[0]= R2ACompositeChange.super.perform(pm);
			}
		};

		try
		{
			// Run the changes with the project as the scheduling rule.
			ResourcesPlugin.getWorkspace().run(r, project,IWorkspace.AVOID_UPDATE,new SubProgressMonitor(pm, 1));
		}
		catch(CoreException e)
		{
			// Records the failure before rethrowing, so callers see both the exception and the
			// status.
			changeExecStatus.setChangeExecutionStatusAsFailed();
			throw e;
		}
			
		return result[0];
	}

	/**
	 * The child undos are wrapped in another R2ACompositeChange, keeping the same project rule and
	 * status object.
	 */
	protected Change createUndoChange(Change[] childUndos) {
		return new R2ACompositeChange(getName(), childUndos, project, changeExecStatus);
	}
}
