/*
 * Supplies the hooks that turn s.toLowerCase([locale]) into UCharacter.toLowerCase([locale,] s).
 * The string receiver is moved to the end of the argument list.
 */
package com.ibm.r2a.rules.rdj.globalization.string.casechanges;

import com.ibm.r2a.internal.refactoring.builders.IExpressionBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.ExpressionEncapsulation;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.MethodInvocation;

/**
 * Replace string.toLowerCase([locale]) by
 *         UCharacter.toLowerCase([locale,] string)
 */
final class AvoidUsingStringToLowerCaseRefactoring extends AbstractUsingCaseChangeRefactoring
{
  public AvoidUsingStringToLowerCaseRefactoring(ICompilationUnit icu, MethodInvocation invocation) {
    super(icu, invocation);
  }

  protected void addSupplementArgument(IExpressionBuilder params, Expression target)
  {
    // The receiver goes after the copied arguments. For example, s.toLowerCase(loc) becomes
    // UCharacter.toLowerCase(loc, s), and s.toLowerCase() becomes UCharacter.toLowerCase(s).
    params.add(new ExpressionEncapsulation(target));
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
    return "String.toLowerCase( [ Locale, ] String )";
  }
 
}
