/*
 * Base for the Time.toString() refactorings, fixing all choices except the format class name. The
 * matched invocation's receiver becomes the value to format. It is combined with the
 * getTimeInstance factory and the format method, and the built expression is returned as is.
 * Subclasses only name which DateFormat class to use, each with a fully qualified name.
 */
package com.ibm.r2a.rules.rdj.globalization.formatting.time.tostring;

import com.ibm.r2a.internal.refactoring.builders.IExpressionBuilder;
import com.ibm.r2a.rules.rdj.globalization.formatting.AbstractAvoidUsingToStringCall;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.MethodInvocation;

abstract class AbstractAvoidUsingTimeToStringRefactoring extends AbstractAvoidUsingToStringCall {

	public AbstractAvoidUsingTimeToStringRefactoring(final ICompilationUnit cu, final MethodInvocation incorrectMethodInvocation) {
		super(cu, incorrectMethodInvocation);
	}
	
	protected final String getExternalizedStringPrefix() {
		return "AvoidAvoidUsingTimeToStringRefactoring";
	}
	
	/**
	 * For t.toString() the receiver t is returned; a call with no receiver yields null from
	 * getExpression, and non-invocation expressions are returned unchanged.
	 */
	protected final Expression getExpressionParameter(final Expression expression) {
		if (expression.getNodeType() == MethodInvocation.METHOD_INVOCATION) {
			return ((MethodInvocation)expression).getExpression();
		} 
		return expression;
	}
	
	/**
	 * Final here, unlike the date base, so time subclasses cannot switch to another factory
	 * method.
	 */
	protected final String getFormatInstanceMethodName() {
		return "getTimeInstance";
	}
	
	protected final String getFormatMethodName() {
		return "format";
	}
	
	protected final String getMatchName() {
		return "Time.toString()";
	}
	
	/**
	 * The built format call is used as the final result, with no extra wrapping around it.
	 */
	protected final IExpressionBuilder getResultMethodInvocation(final IExpressionBuilder newMethodInvocationBuilder) {
		return newMethodInvocationBuilder;
	}
}
