/*
 * Chooses which Collator rewrite to create for a matched call, based only on the name of the
 * invoked method.
 */
package com.ibm.r2a.rules.rdj.globalization.string.equals;

import com.ibm.r2a.internal.refactoring.builders.IRefactoringBuilder;
import com.ibm.r2a.internal.refactoring.common.AbstractRefactoring;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.MethodInvocation;

public final class AvoidUsingStringEqualsBuilder implements IRefactoringBuilder {

	private ICompilationUnit cpUnit;
	private MethodInvocation methodInvocation;
	
	public AvoidUsingStringEqualsBuilder( ICompilationUnit cpUnit, MethodInvocation methodInvocation ) {
		this.cpUnit = cpUnit;
		this.methodInvocation = methodInvocation;
	}
	
	public AbstractRefactoring createRefactoring() {
		// Only the exact name "equals" selects the plain rewrite; any other name, such as
		// equalsIgnoreCase, gets the variant that sets SECONDARY strength.
		if( "equals".equals( methodInvocation.getName().getIdentifier() ) ) {
			return new AvoidUsingStringEqualsRefactoring( cpUnit, methodInvocation );
		} else {
			return new AvoidUsingStringEqualsIgnoreCaseRefactoring( cpUnit, methodInvocation );
		}
	}

}
