/*
 * Connects the traceMethodCalls rule to its refactoring: the reported node becomes a
 * MethodInvocation, is wrapped in AvoidUsingRuntimeTraceMethodCallsRefactoring, and is applied by
 * the base class.
 */
package com.ibm.r2a.rules.rdj.performance.profiling;

import com.ibm.r2a.internal.refactoring.ast.utils.ASTNodeUtils;
import com.ibm.r2a.rules.rdj.common.AbstractRDJSolution;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.MethodInvocation;

public class AvoidUsingRuntimeTraceMethodCallsSolution extends AbstractRDJSolution {

  public final boolean hasHeadlessMode() {
    return true;
  }

  /**
   * @see com.ibm.r2a.rules.rdj.common.AbstractRDJSolution#fixLink(ICompilationUnit, ASTNode)
   */
  protected final boolean fixLink(ICompilationUnit compilationUnit, ASTNode node) throws Exception {
    MethodInvocation invocation = ASTNodeUtils.toMethodInvocation(node);
    AvoidUsingRuntimeTraceMethodCallsRefactoring refactoring = new AvoidUsingRuntimeTraceMethodCallsRefactoring(compilationUnit, invocation);

    // Passes on whether apply carried out the removal.
    return apply(refactoring, invocation);
  }
}
