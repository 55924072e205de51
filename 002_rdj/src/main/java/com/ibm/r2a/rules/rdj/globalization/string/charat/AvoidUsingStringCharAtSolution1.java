/*
 * Offers the charAt-to-codePointAt fix. fixLink converts the reported node to a MethodInvocation
 * and applies AvoidUsingStringCharAtRefactoring1 to it, and hasHeadlessMode returns true for this
 * solution.
 */
package com.ibm.r2a.rules.rdj.globalization.string.charat;

import com.ibm.r2a.internal.refactoring.ast.utils.ASTNodeUtils;
import com.ibm.r2a.rules.rdj.common.AbstractRDJSolution;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.MethodInvocation;

public class AvoidUsingStringCharAtSolution1 extends AbstractRDJSolution {

	public final boolean hasHeadlessMode() {
		return true;
	}

	
	/**
	 * Replaces a String.charAt(int) call with a call to
	 * String.codePointAt(int) on the same receiver and index.
	 */
	protected final boolean fixLink(ICompilationUnit cpUnit, ASTNode node) throws Exception {

		// The same invocation is passed both to the refactoring, which rewrites it, and to apply.
		MethodInvocation methodInvocation = ASTNodeUtils.toMethodInvocation(node);
			
		return apply(new AvoidUsingStringCharAtRefactoring1(cpUnit, methodInvocation), methodInvocation);

	}
}
