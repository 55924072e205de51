/*
 * Handles indexOf(int, int). The first argument, a character code, is turned into a String pattern
 * of one char or a surrogate pair. The second argument becomes the StringSearch starting index
 * through a setIndex statement. That statement runs after the search object is declared and before
 * first() is called.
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

final class AvoidUsingStringIndexOfIntIntRefactoring extends AbstractAvoidUsingStringIndexOfRefactoring {

	public AvoidUsingStringIndexOfIntIntRefactoring(ICompilationUnit unit, MethodInvocation methodInvocation) {
		super(unit, methodInvocation);
	}	
	
	protected void addStringSearchSetIndex(String stringSearchName, List arguments, IStatementBuilder builder) {
		MethodInvocationBuilder methodInvocation = new MethodInvocationBuilder(stringSearchName, "setIndex");
		
		// Argument 1 is the fromIndex of indexOf. For s.indexOf('x', 3) this emits a setIndex(3)
		// call on the generated search variable.
		methodInvocation.setParameters(new ExpressionEncapsulation(
				(Expression) arguments.get(1)));
		
		builder.add(new ExpressionStatementBuilder(methodInvocation));
	}
	
	/**
	 * Wraps the char code in Character.toChars and String.valueOf so it can serve as the search pattern.
	 */
	protected IExpressionBuilder getFirstArgument(Expression expression) {
		MethodInvocationBuilder methodInvocation = new MethodInvocationBuilder("String", "valueOf");
		MethodInvocationBuilder toChars = new MethodInvocationBuilder("Character", "toChars");
		toChars.setParameters(new ExpressionEncapsulation(expression));
		methodInvocation.setParameters(toChars);
		return methodInvocation;
	}
	
	/**
	 * Label passed into the RDJ "Refactor.Method" message when the base class executes the change.
	 */
	protected String getMatchName() {
		return "String.indexOf( int, int )";
	}
}
