package com.ibm.r2a.rules.rdj.globalization.string.compareto;

import com.ibm.r2a.internal.refactoring.ast.utils.ASTNodeUtils;
import com.ibm.r2a.rules.rdj.common.AbstractRDJSolution;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.MethodInvocation;

/**
 * Goes through a builder rather than a direct refactoring, so that compareTo and
 * compareToIgnoreCase share one solution.
 */
public class AvoidUsingCompareToSolution1 extends AbstractRDJSolution {

	/**
	 * Declares a UTF16.StringComparator before the statement and replaces
	 * the compareTo / compareToIgnoreCase call with a call to its
	 * compare(String, String) method.
	 */
	protected final boolean fixLink(ICompilationUnit cpUnit, ASTNode node) throws Exception {
		MethodInvocation methodInvocation = ASTNodeUtils.toMethodInvocation(node);
		return apply(new AvoidUsingCompareToBuilder(cpUnit, methodInvocation), methodInvocation);
	}
}
