/*
 * Adapts the shared number toString refactoring to Short.toString() calls using
 * com.ibm.icu.text.NumberFormat, differing from the java.text sibling only in that class name.
 */
package com.ibm.r2a.rules.rdj.globalization.formatting.number.tostring;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.MethodInvocation;

final class AvoidUsingShortToStringRefactoring2 extends AbstractAvoidUsingNumberToStringRefactoring {


	public AvoidUsingShortToStringRefactoring2(final ICompilationUnit cu, final MethodInvocation incorrectMethodInvocation) {
		super(cu, incorrectMethodInvocation);
	}
	
	/**
	 * Both Short variants return this same prefix, so editing it here without the other makes them
	 * diverge.
	 */
	protected String getExternalizedStringPrefix() {
		return "AvoidUsingShortToStringRefactoring";
	}

	protected String getFormatClassName() {
		return "com.ibm.icu.text.NumberFormat";
	}

	protected String getMatchName() {
		return "Short.toString()";
	}

}
