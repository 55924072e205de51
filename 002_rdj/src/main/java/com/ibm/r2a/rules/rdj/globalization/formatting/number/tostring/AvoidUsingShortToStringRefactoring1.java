/*
 * Adapts the shared number toString refactoring to Short.toString() calls, naming
 * java.text.NumberFormat as the format class and AvoidUsingShortToStringRefactoring as the
 * externalized-string prefix.
 */
package com.ibm.r2a.rules.rdj.globalization.formatting.number.tostring;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.MethodInvocation;

final class AvoidUsingShortToStringRefactoring1 extends AbstractAvoidUsingNumberToStringRefactoring {


	public AvoidUsingShortToStringRefactoring1(final ICompilationUnit cu, final MethodInvocation incorrectMethodInvocation) {
		super(cu, incorrectMethodInvocation);
	}
	
	protected String getExternalizedStringPrefix() {
		return "AvoidUsingShortToStringRefactoring";
	}

	protected String getFormatClassName() {
		return "java.text.NumberFormat";
	}

	/**
	 * This match name and the prefix are identical in the ICU-based sibling, so only the format
	 * class tells the two apart.
	 */
	protected String getMatchName() {
		return "Short.toString()";
	}
}
