/*
 * Handles indexOf(int). The character code is converted into a String pattern for the
 * StringSearch. Because the call has no start index, no extra statement is added after the
 * declaration.
 */
package com.ibm.r2a.rules.rdj.globalization.string.indexof;

import com.ibm.r2a.internal.refactoring.builders.IExpressionBuilder;
import com.ibm.r2a.internal.refactoring.builders.IStatementBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.ExpressionEncapsulation;
import com.ibm.r2a.internal.refactoring.builders.expression.MethodInvocationBuilder;

import java.util.List;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.MethodInvocation;

final class AvoidUsingStringIndexOfIntRefactoring extends AbstractAvoidUsingStringIndexOfRefactoring {

	public AvoidUsingStringIndexOfIntRefactoring(ICompilationUnit unit, MethodInvocation methodInvocation) {
		super(unit, methodInvocation);
	}
	
	/**
	 * Left empty because the one-argument call has only argument 0, so there is no start index to
	 * pass to setIndex.
	 */
	protected void addStringSearchSetIndex(String stringSearchName, List arguments, IStatementBuilder builder) {
		// EMPTY IMPLEMENTATION
	}
	
	/**
	 * Same conversion as the two-argument int form: Character.toChars and String.valueOf on the argument.
	 */
	protected IExpressionBuilder getFirstArgument(Expression expression) {
		MethodInvocationBuilder methodInvocation = new MethodInvocationBuilder("String", "valueOf");
		MethodInvocationBuilder toChars = new MethodInvocationBuilder("Character", "toChars");
		toChars.setParameters(new ExpressionEncapsulation(expression));
		methodInvocation.setParameters(toChars);
		return methodInvocation;
	}
	
	/**
	 * Names this overload in the change description built by the base class.
	 */
	protected String getMatchName() {
		return "String.indexOf( int )";
	}
}
