/*
 * Removes a flagged Runtime.freeMemory() call by deleting the whole statement that contains it.
 * The constructor keeps the call node, and buildChanges hands one deletion request to a request
 * handler bound to that node, then returns the change that handler collected.
 */
package com.ibm.r2a.rules.rdj.performance.profiling;

import com.ibm.r2a.internal.refactoring.ast.utils.ASTParentFinder;
import com.ibm.r2a.internal.refactoring.handlers.basic.ASTNodeDeletion;
import com.ibm.r2a.internal.refactoring.handlers.basic.RequestHandler;
import com.ibm.r2a.rules.rdj.common.AbstractRDJRefactoring;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.ltk.core.refactoring.Change;

final class AvoidUsingRuntimeFreeMemoryRefactoring extends AbstractRDJRefactoring {
  /**
   * The flagged call; buildChanges walks up from it to find the statement to delete.
   */
  private MethodInvocation freeMemoryInvocation;

  public AvoidUsingRuntimeFreeMemoryRefactoring(ICompilationUnit compilationUnit, MethodInvocation invocation) {
    super(compilationUnit);
    this.freeMemoryInvocation = invocation;
  }

  /**
   * One unit of work, matching the single SubProgressMonitor(pm, 1) passed to execute below; if
   * more requests are executed, both numbers must grow together.
   */
  protected int getTotalWorkUnits() {
    return 1;
  }

  protected Change buildChanges(IProgressMonitor pm) throws CoreException {
    RequestHandler requestHandler = createRequestHandler(freeMemoryInvocation);

    // Deleting the first enclosing statement rather than the call alone removes, for example, all
    // of long free = Runtime.getRuntime().freeMemory(); so no statement is left with a gap where
    // the call stood.
    requestHandler.execute(new ASTNodeDeletion(ASTParentFinder.getFirstEnclosingStatement(freeMemoryInvocation)), getRDJMessage("Remove.Method", "Runtime.freeMemory()"), new SubProgressMonitor(pm, 1));

    return getChanges(requestHandler);
  }
}
