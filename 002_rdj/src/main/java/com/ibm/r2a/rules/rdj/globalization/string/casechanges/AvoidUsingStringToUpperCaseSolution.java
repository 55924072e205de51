/*
 * fixLink converts the flagged node to a MethodInvocation. It wraps that node in the String
 * upper-case refactoring and returns apply's result for it.
 */
package com.ibm.r2a.rules.rdj.globalization.string.casechanges;

import com.ibm.r2a.internal.refactoring.ast.utils.ASTNodeUtils;
import com.ibm.r2a.rules.rdj.common.AbstractRDJSolution;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.MethodInvocation;

/**
 * Solution: Replace string.toUpperCase([locale]) by
 *           UCharacter.toUpperCase([locale,] string)
 * 
 */
public class AvoidUsingStringToUpperCaseSolution extends AbstractRDJSolution
{

  protected final boolean fixLink( ICompilationUnit cu, ASTNode madeNode ) throws Exception
  {
    MethodInvocation invocation = ASTNodeUtils.toMethodInvocation( madeNode );
    return apply(new AvoidUsingStringToUpperCaseRefactoring(cu, invocation), invocation);
  } 
}
