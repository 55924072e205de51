/*
 * Links a reported runFinalizersOnExit problem to its removal. The problem node is converted to a
 * method invocation and handed, with its compilation unit, to a new removal refactoring that apply
 * then runs.
 */
package com.ibm.r2a.rules.rdj.j2se.deprecated.runtime;

import com.ibm.r2a.internal.refactoring.ast.utils.ASTNodeUtils;
import com.ibm.r2a.rules.rdj.common.AbstractRDJSolution;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.MethodInvocation;

/**
 * 
 * AvoidCalldingRuntimeRunFinalizersOnExit solution.
 */
public class AvoidCallingRuntimeRunFinalizersOnExitSolution
  extends AbstractRDJSolution
{
  @Override
  public final boolean hasHeadlessMode()
  {
    return true; 
  }

  @Override
  protected final boolean fixLink(ICompilationUnit compilationUnit,
                                  ASTNode problemNode) throws Exception
  {
    // The same invocation is passed both to the refactoring and to apply.
    MethodInvocation methodInvocation = ASTNodeUtils.toMethodInvocation(problemNode);
    return apply(new AvoidCallingRuntimeRunFinalizersOnExitRefactoring(compilationUnit,
                                                                       methodInvocation),
                 methodInvocation);
  }
}
