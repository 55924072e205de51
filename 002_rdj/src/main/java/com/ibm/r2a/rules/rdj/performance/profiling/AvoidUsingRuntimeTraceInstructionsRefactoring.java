/*
 * Removes a flagged Runtime.traceInstructions(...) call by deleting the AST node that directly
 * contains it. buildChanges binds a request handler to the call, executes that single deletion
 * with a "Remove.Method" message, and returns the resulting change.
 */
package com.ibm.r2a.rules.rdj.performance.profiling;

import com.ibm.r2a.internal.refactoring.handlers.basic.ASTNodeDeletion;
import com.ibm.r2a.internal.refactoring.handlers.basic.RequestHandler;
import com.ibm.r2a.rules.rdj.common.AbstractRDJRefactoring;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.ltk.core.refactoring.Change;

final class AvoidUsingRuntimeTraceInstructionsRefactoring extends AbstractRDJRefactoring {
  private MethodInvocation traceInvocation;

  public AvoidUsingRuntimeTraceInstructionsRefactoring(ICompilationUnit compilationUnit, MethodInvocation invocation) {
    super(compilationUnit);
    this.traceInvocation = invocation;
  }

  /**
   * One unit of work, equal to the one-unit sub-monitor given to execute.
   */
  protected int getTotalWorkUnits() {
    return 1;
  }

  protected Change buildChanges(IProgressMonitor pm) throws CoreException {
    RequestHandler requestHandler = createRequestHandler(traceInvocation);

    // Only the direct parent is deleted, not the first enclosing statement as in the memory rules:
    // for Runtime.getRuntime().traceInstructions(true); written as its own statement, that parent
    // is the ExpressionStatement, so exactly that line disappears.
    requestHandler.execute(new ASTNodeDeletion(traceInvocation.getParent()),
                 getRDJMessage("Remove.Method", "Runtime.traceInstructions()"),
                 new SubProgressMonitor(pm, 1));

    return getChanges(requestHandler);
  }
}
