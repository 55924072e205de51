/*
 * Configures the shared comparator rewrite for compareToIgnoreCase: the comparator is built with
 * true as its second argument, and the change is labelled with the compareToIgnoreCase signature.
 */
package com.ibm.r2a.rules.rdj.globalization.string.compareto;

import com.ibm.r2a.internal.refactoring.builders.IExpressionBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.BooleanLiteralBuilder;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.MethodInvocation;

final class AvoidUsingCompareToIgnoreCaseRefactoring1 extends AbstractAvoidUsingCompareToRefactoring {

	public AvoidUsingCompareToIgnoreCaseRefactoring1(ICompilationUnit cpUnit, MethodInvocation methodInvocation) {
		super(cpUnit, methodInvocation);
	}

	/**
	 * This true is the only difference in the generated code from the compareTo variant.
	 */
	protected IExpressionBuilder getSecondStringComparatorArgument() {

		return new BooleanLiteralBuilder(true);
	}

	protected String getIgnoreCaseStatus() {
		return "NonCaseSensitive"; //$NON-NLS-1$
	}

	protected String getMatchName() {
		return "String.compareToIgnoreCase( String )"; //$NON-NLS-1$
	}
}
