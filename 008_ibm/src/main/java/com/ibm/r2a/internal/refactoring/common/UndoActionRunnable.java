/*
 * Undoes the latest refactoring change as one workspace operation; undoFix runs it through the
 * workspace with a blocking monitor.
 */
package com.ibm.r2a.internal.refactoring.common;

import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ltk.core.refactoring.IUndoManager;
import org.eclipse.ltk.core.refactoring.RefactoringCore;

final class UndoActionRunnable implements IWorkspaceRunnable {
   public void run(IProgressMonitor pm) throws CoreException {
      IUndoManager undoManager = RefactoringCore.getUndoManager();
      // BasicValidationCheckResult declines to proceed when validation reports problems.
      undoManager.performUndo(new BasicValidationCheckResult(), pm);
   }
}
