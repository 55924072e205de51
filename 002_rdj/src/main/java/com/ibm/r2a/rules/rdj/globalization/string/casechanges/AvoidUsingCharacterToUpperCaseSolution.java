/*
 * fixLink converts the flagged node to a MethodInvocation. It wraps that node in the Character
 * upper-case refactoring and returns apply's result for it.
 */
package com.ibm.r2a.rules.rdj.globalization.string.casechanges;

import com.ibm.r2a.internal.refactoring.ast.utils.ASTNodeUtils;
import com.ibm.r2a.rules.rdj.common.AbstractRDJSolution;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.MethodInvocation;

/**
 * Solution: Replace Character.toUpperCase(char argument) by
 *           UCharacter.toUpperCase(argument)
 * 
 */
public class AvoidUsingCharacterToUpperCaseSolution extends AbstractRDJSolution
{
  protected final boolean fixLink( ICompilationUnit cu, ASTNode madeNode ) throws Exception
  {
    MethodInvocation invocation = ASTNodeUtils.toMethodInvocation( madeNode );
    return apply(new AvoidUsingCharacterToUpperCaseRefactoring(cu, invocation), invocation);
  } 
}
