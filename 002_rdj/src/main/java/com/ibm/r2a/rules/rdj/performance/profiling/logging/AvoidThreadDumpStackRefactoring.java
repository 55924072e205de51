/*
 * Removes a flagged Thread.dumpStack() call by deleting the node directly containing it.
 * buildChanges binds a request handler to the call, executes that one deletion with a
 * "Remove.Method" message naming Thread.dumpStack, and returns the collected change.
 */
package com.ibm.r2a.rules.rdj.performance.profiling.logging;

import com.ibm.r2a.internal.refactoring.handlers.basic.ASTNodeDeletion;
import com.ibm.r2a.internal.refactoring.handlers.basic.RequestHandler;
import com.ibm.r2a.rules.rdj.common.AbstractRDJRefactoring;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.ltk.core.refactoring.Change;

final class AvoidThreadDumpStackRefactoring extends AbstractRDJRefactoring {
  private MethodInvocation dumpStackInvocation;

  public AvoidThreadDumpStackRefactoring(ICompilationUnit compilationUnit, MethodInvocation invocation) {
    super(compilationUnit);
    this.dumpStackInvocation = invocation;
  }

  /**
   * One unit of work, matching the one-unit sub-monitor passed to execute.
   */
  protected int getTotalWorkUnits() {
    return 1;
  }

  protected Change buildChanges(IProgressMonitor pm) throws CoreException {
    RequestHandler requestHandler = createRequestHandler(dumpStackInvocation);

    // For Thread.dumpStack(); written as a statement, the parent is its ExpressionStatement, so
    // the whole line is deleted.
    requestHandler.execute(new ASTNodeDeletion(dumpStackInvocation.getParent()), getRDJMessage("Remove.Method", "Thread.dumpStack"), new SubProgressMonitor(pm, 1)); //$NON-NLS-1$ //$NON-NLS-2$

    return getChanges(requestHandler);
  }
}
