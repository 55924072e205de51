/*
 * Offers the Collator-based compareTo fix: fixLink converts the reported node to a
 * MethodInvocation and applies AvoidUsingCompareToRefactoring2 to it.
 */
package com.ibm.r2a.rules.rdj.globalization.string.compareto;

import com.ibm.r2a.internal.refactoring.ast.utils.ASTNodeUtils;
import com.ibm.r2a.rules.rdj.common.AbstractRDJSolution;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.MethodInvocation;

public class AvoidUsingCompareToSolution2 extends AbstractRDJSolution {


	/**
	 * Replace with a call to Collator.getInstance().compare(String, String): int
	 */
	protected final boolean fixLink(ICompilationUnit cpUnit, ASTNode node) throws Exception {
		// The converted invocation goes both into the refactoring and to apply.
		MethodInvocation methodInvocation = ASTNodeUtils.toMethodInvocation(node);
		return apply(new AvoidUsingCompareToRefactoring2(cpUnit, methodInvocation), methodInvocation);
	}


}
