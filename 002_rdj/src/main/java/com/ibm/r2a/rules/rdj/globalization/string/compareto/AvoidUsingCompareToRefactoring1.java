/*
 * Configures the shared comparator rewrite for case-sensitive compareTo by passing false as the
 * comparator's second argument and labelling the change with the compareTo signature.
 */
package com.ibm.r2a.rules.rdj.globalization.string.compareto;

import com.ibm.r2a.internal.refactoring.builders.IExpressionBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.BooleanLiteralBuilder;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.MethodInvocation;

final class AvoidUsingCompareToRefactoring1 extends AbstractAvoidUsingCompareToRefactoring {

	public AvoidUsingCompareToRefactoring1(ICompilationUnit cpUnit, MethodInvocation methodInvocation) {
		super(cpUnit, methodInvocation);
	}

	/**
	 * For example, a.compareTo(b) gets a comparator created with arguments (true, false,
	 * FOLD_CASE_DEFAULT).
	 */
	protected IExpressionBuilder getSecondStringComparatorArgument() {

		return new BooleanLiteralBuilder(false);
	}

	protected String getIgnoreCaseStatus() {
		return "CaseSensitive"; //$NON-NLS-1$
	}

	protected String getMatchName() {
		return "String.compareTo( String )"; //$NON-NLS-1$
	}
}
