package com.ibm.r2a.rules.rdj.globalization.string.charat;

import com.ibm.r2a.internal.refactoring.ast.utils.ASTNodeUtils;
import com.ibm.r2a.rules.rdj.common.AbstractRDJSolution;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.MethodInvocation;

/**
 * Offers the UTF16.charAt rewrite. Unlike Solution1, it does not override hasHeadlessMode.
 */
public class AvoidUsingStringCharAtSolution2 extends AbstractRDJSolution {

	/**
	 * Replaces a String.charAt(int) call with a call to
	 * UTF16.charAt(String, int) taking the receiver and index.
	 */
	protected final boolean fixLink(ICompilationUnit cpUnit, ASTNode node) throws Exception {

		MethodInvocation methodInvocation = ASTNodeUtils.toMethodInvocation(node);
			
		return apply(new AvoidUsingStringCharAtRefactoring2(cpUnit, methodInvocation), methodInvocation);

	}
}
