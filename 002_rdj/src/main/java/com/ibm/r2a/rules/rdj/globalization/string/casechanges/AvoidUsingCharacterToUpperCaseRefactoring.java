/*
 * Supplies the hooks that turn Character.toUpperCase(c) into UCharacter.toUpperCase(c). The
 * original arguments are kept, and nothing is appended.
 */
package com.ibm.r2a.rules.rdj.globalization.string.casechanges;

import com.ibm.r2a.internal.refactoring.builders.IExpressionBuilder;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.MethodInvocation;

/**
 * Replace Character.toUpperCase(char argument) by
 *         UCharacter.toUpperCase(argument)
 */
final class AvoidUsingCharacterToUpperCaseRefactoring extends AbstractUsingCaseChangeRefactoring
{
  public AvoidUsingCharacterToUpperCaseRefactoring(ICompilationUnit icu, MethodInvocation invocation) {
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
    return "toUpperCase";
  }

  /**
   * @see com.ibm.r2a.rules.rdj.globalization.string.casechanges.AbstractUsingCaseChangeRefactoring#getMatchName()
   */
  protected String getMatchName()
  {
    return "Character.toUpperCase( char )";
  }
 
}
