/*
 * Handles indexOf(String, int). The String argument is used as the pattern unchanged. The int
 * argument is passed to setIndex on the new StringSearch so the search starts at that position.
 */
package com.ibm.r2a.rules.rdj.globalization.string.indexof;

import com.ibm.r2a.internal.refactoring.builders.IExpressionBuilder;
import com.ibm.r2a.internal.refactoring.builders.IStatementBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.ExpressionEncapsulation;
import com.ibm.r2a.internal.refactoring.builders.expression.MethodInvocationBuilder;
import com.ibm.r2a.internal.refactoring.builders.statement.ExpressionStatementBuilder;

import java.util.List;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.MethodInvocation;

final class AvoidUsingStringIndexOfStringIntRefactoring extends AbstractAvoidUsingStringIndexOfRefactoring {

	public AvoidUsingStringIndexOfStringIntRefactoring(ICompilationUnit unit, MethodInvocation methodInvocation) {
		super(unit, methodInvocation);
	}	
	
	protected void addStringSearchSetIndex(String stringSearchName, List arguments, IStatementBuilder builder) {
		MethodInvocationBuilder methodInvocation = new MethodInvocationBuilder(stringSearchName, "setIndex");
		
		// For s.indexOf("ab", 5) this emits setIndex(5) after the StringSearch declaration.
		methodInvocation.setParameters(new ExpressionEncapsulation(
				(Expression) arguments.get(1)));
		
		builder.add(new ExpressionStatementBuilder(methodInvocation));
	}
	
	/**
	 * The argument is already a String, so it goes into the constructor call as is.
	 */
	protected IExpressionBuilder getFirstArgument(Expression expression) {
		return new ExpressionEncapsulation(expression);
	}
	
	protected String getMatchName() {
		return "String.indexOf( String, int )";
	}
}
