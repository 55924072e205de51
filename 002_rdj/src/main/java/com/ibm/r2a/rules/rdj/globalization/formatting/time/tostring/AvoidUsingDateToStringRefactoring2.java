/*
 * Binds the Date.toString() refactoring to com.ibm.icu.text.DateFormat; every other choice comes
 * from the abstract date base.
 */
package com.ibm.r2a.rules.rdj.globalization.formatting.time.tostring;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.MethodInvocation;

final class AvoidUsingDateToStringRefactoring2 extends AbstractAvoidUsingDateToStringRefactoring {

	public AvoidUsingDateToStringRefactoring2(final ICompilationUnit cu, final MethodInvocation incorrectMethodInvocation) {
		super(cu, incorrectMethodInvocation);
	}
	
	/**
	 * Fully qualified, unlike the bare factory and format method names the base returns.
	 */
	protected String getFormatClassName() {
		return "com.ibm.icu.text.DateFormat";
	}

}
