/*
 * Base for the Date.toString() refactorings that fixes everything except the format class name. It
 * rewrites a call by taking the receiver of the matched invocation as the value to format. It then
 * pairs that value with the getDateInstance factory and the format method, and hands back the
 * built expression unchanged. Subclasses supply only the fully qualified DateFormat class to use.
 */
package com.ibm.r2a.rules.rdj.globalization.formatting.time.tostring;

import com.ibm.r2a.internal.refactoring.builders.IExpressionBuilder;
import com.ibm.r2a.rules.rdj.globalization.formatting.AbstractAvoidUsingToStringCall;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.MethodInvocation;

abstract class AbstractAvoidUsingDateToStringRefactoring extends AbstractAvoidUsingToStringCall {

	public AbstractAvoidUsingDateToStringRefactoring(final ICompilationUnit cu, final MethodInvocation incorrectMethodInvocation) {
		super(cu, incorrectMethodInvocation);
	}
	
	protected final String getExternalizedStringPrefix() {
		return "AvoidAvoidUsingDateToStringRefactoring";
	}
	
	/**
	 * For d.toString() the receiver d is returned; a receiverless toString() yields null from
	 * getExpression, and any other expression passes through unchanged.
	 */
	protected final Expression getExpressionParameter(final Expression expression) {
		if (expression.getNodeType() == MethodInvocation.METHOD_INVOCATION) {
			return ((MethodInvocation)expression).getExpression();
		} 
		return expression;
	}
	
	/**
	 * Unlike the other overrides this is not final, so a subclass may choose a different factory
	 * method.
	 */
	protected String getFormatInstanceMethodName() {
		return "getDateInstance";
	}
	
	protected final String getFormatMethodName() {
		return "format";
	}
	
	protected final String getMatchName() {
		return "Date.toString()";
	}
	
	/**
	 * The built format call is used as the final result, with no extra wrapping around it.
	 */
	protected final IExpressionBuilder getResultMethodInvocation(final IExpressionBuilder newMethodInvocationBuilder) {
		return newMethodInvocationBuilder;
	}
}
