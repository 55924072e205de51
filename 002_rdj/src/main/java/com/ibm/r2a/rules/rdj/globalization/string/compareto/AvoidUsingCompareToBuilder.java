/*
 * Chooses the comparator refactoring for a matched call by its method name. An identifier of
 * exactly compareTo yields the case-sensitive variant, and any other name, such as
 * compareToIgnoreCase, yields the ignore-case variant. It holds the compilation unit and
 * invocation until createRefactoring is called.
 */
package com.ibm.r2a.rules.rdj.globalization.string.compareto;

import com.ibm.r2a.internal.refactoring.builders.IRefactoringBuilder;
import com.ibm.r2a.internal.refactoring.common.AbstractRefactoring;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.MethodInvocation;

final class AvoidUsingCompareToBuilder implements IRefactoringBuilder {

	private ICompilationUnit cpUnit;
	private MethodInvocation methodInvocation;

	public AvoidUsingCompareToBuilder(ICompilationUnit cpUnit, MethodInvocation methodInvocation) {
		super();
		this.cpUnit = cpUnit;
		this.methodInvocation = methodInvocation;
	}

	/* (non-Javadoc)
	 * @see com.ibm.r2a.internal.refactoring.builders.IRefactoringBuilder#createRefactoring()
	 */
	public AbstractRefactoring createRefactoring() {

		if ("compareTo".equals(methodInvocation.getName().getIdentifier()) ) { //$NON-NLS-1$
			return new AvoidUsingCompareToRefactoring1(cpUnit, methodInvocation);
		} else {
			return new AvoidUsingCompareToIgnoreCaseRefactoring1(cpUnit, methodInvocation);
		}
	}
}
