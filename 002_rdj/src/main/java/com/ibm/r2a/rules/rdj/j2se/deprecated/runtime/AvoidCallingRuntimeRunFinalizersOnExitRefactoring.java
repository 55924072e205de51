/*
 * Removes a call to Runtime.runFinalizersOnExit. The deletion is run through a request handler
 * created for the given invocation, with a message naming the method. buildChanges then returns
 * the change collected by that handler.
 */
package com.ibm.r2a.rules.rdj.j2se.deprecated.runtime;

import com.ibm.r2a.internal.refactoring.handlers.basic.ASTNodeDeletion;
import com.ibm.r2a.internal.refactoring.handlers.basic.RequestHandler;
import com.ibm.r2a.rules.rdj.common.AbstractRDJRefactoring;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.ltk.core.refactoring.Change;

final class AvoidCallingRuntimeRunFinalizersOnExitRefactoring
  extends AbstractRDJRefactoring
{
  private MethodInvocation methodInvocation;

  public AvoidCallingRuntimeRunFinalizersOnExitRefactoring(
    ICompilationUnit compilationUnit,
    MethodInvocation methodInvocation)
  {
    super(compilationUnit);
    this.methodInvocation = methodInvocation;
  }

  @Override
  protected Change buildChanges(IProgressMonitor monitor) throws CoreException
  {
    RequestHandler requestHandler = createRequestHandler(methodInvocation);
    // The parent node is deleted rather than the invocation itself, so whatever directly contains
    // the call is removed. For a standalone call, that is its whole expression statement.
    requestHandler.execute(new ASTNodeDeletion(methodInvocation.getParent()),
                           getRDJMessage("Remove.Method",
                                         "Runtime.runFinalizersOnExit( boolean )"),
                           new SubProgressMonitor(monitor, 1));
    return getChanges(requestHandler);
  }

  /**
   * One unit matches the single SubProgressMonitor of size 1 that buildChanges passes to the
   * handler.
   */
  @Override
  protected int getTotalWorkUnits()
  {
    return 1;
  }
}
