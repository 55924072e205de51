/*
 * Converts the reported problem node to a method invocation, wraps it with the compilation unit in
 * an AvoidUsingLongToStringRefactoring2, and returns whatever the inherited apply reports.
 */
package com.ibm.r2a.rules.rdj.globalization.formatting.number.tostring;

import com.ibm.r2a.internal.refactoring.ast.utils.ASTNodeUtils;
import com.ibm.r2a.rules.rdj.common.AbstractRDJSolution;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.MethodInvocation;

public class AvoidUsingLongToStringSolution2 extends AbstractRDJSolution {
	
	protected final boolean fixLink(ICompilationUnit cu, ASTNode problemNode)
			throws Exception {
		final MethodInvocation incorrectMethodInvocation = ASTNodeUtils.toMethodInvocation(problemNode);		
		// The same invocation node goes into the refactoring's constructor and into apply as the
		// second argument, so both see one target.
		return apply(new AvoidUsingLongToStringRefactoring2(cu, incorrectMethodInvocation), incorrectMethodInvocation);
	}
	
}
