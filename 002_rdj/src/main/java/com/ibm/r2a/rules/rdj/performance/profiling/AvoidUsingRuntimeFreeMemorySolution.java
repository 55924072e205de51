/*
 * Connects the freeMemory rule to its refactoring. fixLink casts the reported AST node to a
 * MethodInvocation, wraps it in AvoidUsingRuntimeFreeMemoryRefactoring and lets the base class
 * apply it.
 */
package com.ibm.r2a.rules.rdj.performance.profiling;

import com.ibm.r2a.internal.refactoring.ast.utils.ASTNodeUtils;
import com.ibm.r2a.rules.rdj.common.AbstractRDJSolution;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.MethodInvocation;

public class AvoidUsingRuntimeFreeMemorySolution extends AbstractRDJSolution {

  public final boolean hasHeadlessMode() {
    return true;
  }

  /**
   * @see com.ibm.r2a.rules.rdj.common.AbstractRDJSolution#fixLink(ICompilationUnit, ASTNode)
   */
  protected final boolean fixLink(ICompilationUnit compilationUnit, ASTNode node) throws Exception {
    MethodInvocation invocation = ASTNodeUtils.toMethodInvocation(node);
    AvoidUsingRuntimeFreeMemoryRefactoring refactoring = new AvoidUsingRuntimeFreeMemoryRefactoring(compilationUnit, invocation);

    // The result of apply is returned unchanged, so the caller learns whether the deletion was
    // actually carried out.
    return apply(refactoring, invocation);
  }
}
