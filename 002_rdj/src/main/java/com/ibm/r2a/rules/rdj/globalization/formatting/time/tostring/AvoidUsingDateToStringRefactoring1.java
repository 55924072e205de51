/*
 * Binds the Date.toString() refactoring to java.text.DateFormat; every other choice comes from the
 * abstract date base.
 */
package com.ibm.r2a.rules.rdj.globalization.formatting.time.tostring;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.MethodInvocation;

final class AvoidUsingDateToStringRefactoring1 extends AbstractAvoidUsingDateToStringRefactoring {

	public AvoidUsingDateToStringRefactoring1(final ICompilationUnit cu, final MethodInvocation incorrectMethodInvocation) {
		super(cu, incorrectMethodInvocation);
	}
	
	/**
	 * Fully qualified, unlike the bare factory and format method names the base returns.
	 */
	protected String getFormatClassName() {
		return "java.text.DateFormat";
	}

}
