/*
 * Plain equals variant: the Collator keeps the default strength from getInstance, so nothing
 * follows the declaration.
 */
package com.ibm.r2a.rules.rdj.globalization.string.equals;

import com.ibm.r2a.internal.refactoring.builders.IStatementBuilder;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.MethodInvocation;

final class AvoidUsingStringEqualsRefactoring extends AbstractAvoidUsingStringEqualsRefactoring {

	public AvoidUsingStringEqualsRefactoring( ICompilationUnit cpUnit, MethodInvocation methodInvocation ) {
		super( cpUnit, methodInvocation );
	}
	
	protected String getMatchName() {
		return "String.equals( Object )";
	}
	
	/**
	 * Intentionally adds nothing; the builder holds only the declaration.
	 */
	protected void setCollatorStrength( IStatementBuilder builder, String collatorName ) {
		// no strength to set
	}

}
