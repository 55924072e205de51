/*
 * Entry point for the Class.forName rule: fixLink turns the flagged node into a method invocation
 * and wraps it in an AvoidClassForNameRefactoring. It then hands both to the inherited apply and
 * returns its result.
 */
package com.ibm.r2a.rules.rdj.performance.speed;

import com.ibm.r2a.internal.refactoring.ast.utils.ASTNodeUtils;
import com.ibm.r2a.rules.rdj.common.AbstractRDJSolution;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.MethodInvocation;

/**
 * @see {@link AvoidClassForNameRefactoring}
 */
public class AvoidClassForNameSolution extends AbstractRDJSolution {
	
	/**
	 * @see AvoidClassForNameRefactoring
	 */
	protected final boolean fixLink(ICompilationUnit cu, ASTNode node) throws Exception {
		MethodInvocation methodInvocation = ASTNodeUtils.toMethodInvocation(node);
		AvoidClassForNameRefactoring refactoring =
			new AvoidClassForNameRefactoring(cu, methodInvocation);

		// The invocation is passed alongside the refactoring.
		return apply(refactoring, methodInvocation);
	}

}
