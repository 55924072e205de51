/*
 * fixLink converts the flagged node to a MethodInvocation. It wraps that node in the Character
 * lower-case refactoring and returns apply's result for it.
 */
package com.ibm.r2a.rules.rdj.globalization.string.casechanges;

import com.ibm.r2a.internal.refactoring.ast.utils.ASTNodeUtils;
import com.ibm.r2a.rules.rdj.common.AbstractRDJSolution;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.MethodInvocation;

/**
 * Solution: Replace Character.toLowerCase(char argument) by
 *           UCharacter.toLowerCase(argument)
 * 
 */
public class AvoidUsingCharacterToLowerCaseSolution extends AbstractRDJSolution
{
  protected final boolean fixLink( ICompilationUnit cu, ASTNode madeNode ) throws Exception
  {
    MethodInvocation invocation = ASTNodeUtils.toMethodInvocation( madeNode );
    return apply(new AvoidUsingCharacterToLowerCaseRefactoring(cu, invocation), invocation);
  } 
}
