/*
 * Supplies the hooks that turn Character.toLowerCase(c) into UCharacter.toLowerCase(c). The
 * original arguments are kept as they are, and nothing is appended.
 */
package com.ibm.r2a.rules.rdj.globalization.string.casechanges;

import com.ibm.r2a.internal.refactoring.builders.IExpressionBuilder;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.MethodInvocation;

/**
 * Replace Character.toLowerCase(char argument) by
 *         UCharacter.toLowerCase(argument)
 */
final class AvoidUsingCharacterToLowerCaseRefactoring extends AbstractUsingCaseChangeRefactoring
{
  public AvoidUsingCharacterToLowerCaseRefactoring(ICompilationUnit icu, MethodInvocation invocation) {
    super(icu, invocation);
  }

  /**
   * Left empty because the old receiver is the class name Character, which must not become an
   * argument.
   */
  protected void addSupplementArgument(IExpressionBuilder params, Expression target)
  {
  }

  protected String getCaseChangeMethodName()
  {
    return "toLowerCase";
  }

  /**
   * @see com.ibm.r2a.rules.rdj.globalization.string.casechanges.AbstractUsingCaseChangeRefactoring#getMatchName()
   */
  protected String getMatchName()
  {
    return "Character.toLowerCase( char )";
  }
 
}
