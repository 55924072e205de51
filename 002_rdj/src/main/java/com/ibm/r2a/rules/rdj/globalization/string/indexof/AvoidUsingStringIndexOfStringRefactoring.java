/*
 * Handles indexOf(String), the simplest case. The argument becomes the pattern unchanged and no
 * start index is set. The rewrite is therefore just the collator, the StringSearch declaration and
 * the first() call.
 */
package com.ibm.r2a.rules.rdj.globalization.string.indexof;

import com.ibm.r2a.internal.refactoring.builders.IExpressionBuilder;
import com.ibm.r2a.internal.refactoring.builders.IStatementBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.ExpressionEncapsulation;

import java.util.List;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.MethodInvocation;

final class AvoidUsingStringIndexOfStringRefactoring extends AbstractAvoidUsingStringIndexOfRefactoring {

	public AvoidUsingStringIndexOfStringRefactoring(ICompilationUnit unit, MethodInvocation methodInvocation) {
		super(unit, methodInvocation);
	}
	
	/**
	 * No second argument exists, so no setIndex statement is added.
	 */
	protected void addStringSearchSetIndex(String stringSearchName, List arguments, IStatementBuilder builder) {
		// EMPTY IMPLEMENTATION		
	}
	
	protected IExpressionBuilder getFirstArgument(Expression expression) {
		return new ExpressionEncapsulation(expression);
	}
	
	protected String getMatchName() {
		return "String.indexOf( String )";
	}
}
