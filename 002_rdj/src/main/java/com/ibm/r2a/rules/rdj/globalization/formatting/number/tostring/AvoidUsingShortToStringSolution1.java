/*
 * Converts the reported problem node to a method invocation and runs it through the inherited
 * apply with a java.text-based AvoidUsingShortToStringRefactoring1.
 */
package com.ibm.r2a.rules.rdj.globalization.formatting.number.tostring;

import com.ibm.r2a.internal.refactoring.ast.utils.ASTNodeUtils;
import com.ibm.r2a.rules.rdj.common.AbstractRDJSolution;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.MethodInvocation;

public class AvoidUsingShortToStringSolution1 extends AbstractRDJSolution {
	
	protected final boolean fixLink(ICompilationUnit cu, ASTNode problemNode)
			throws Exception {
		final MethodInvocation incorrectMethodInvocation = ASTNodeUtils.toMethodInvocation(problemNode);		
		// The invocation is passed both to the refactoring's constructor and as apply's second
		// argument, so both work on one node.
		return apply(new AvoidUsingShortToStringRefactoring1(cu, incorrectMethodInvocation), incorrectMethodInvocation);
	}
	
}
