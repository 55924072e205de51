/*
 * Removes a flagged Runtime.totalMemory() call by deleting the statement that encloses it. The
 * constructor stores the call node, and buildChanges creates a request handler for it, executes
 * one deletion request with a "Remove.Method" message naming the call, and returns the collected
 * change.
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

final class AvoidUsingRuntimeTotalMemoryRefactoring extends AbstractRDJRefactoring {
  /**
   * The flagged call; the deleted statement is found by walking up from this node.
   */
  private MethodInvocation totalMemoryInvocation;

  public AvoidUsingRuntimeTotalMemoryRefactoring(ICompilationUnit compilationUnit, MethodInvocation invocation) {
    super(compilationUnit);
    this.totalMemoryInvocation = invocation;
  }

  /**
   * Returns 1 because buildChanges runs exactly one request on a one-unit sub-monitor.
   */
  protected int getTotalWorkUnits() {
    return 1;
  }

  protected Change buildChanges(IProgressMonitor pm) throws CoreException {
    RequestHandler requestHandler = createRequestHandler(totalMemoryInvocation);

    // As in the freeMemory rule, the enclosing statement goes, so long total =
    // Runtime.getRuntime().totalMemory(); vanishes whole instead of losing only its initializer.
    requestHandler.execute(new ASTNodeDeletion(ASTParentFinder.getFirstEnclosingStatement(totalMemoryInvocation)),
                           getRDJMessage("Remove.Method", "Runtime.totalMemory()"),
                           new SubProgressMonitor(pm, 1));

    return getChanges(requestHandler);
  }
}
