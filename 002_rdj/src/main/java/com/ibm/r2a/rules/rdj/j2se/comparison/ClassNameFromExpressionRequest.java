/*
 * Fallback rewrite used when the class name can't be traced back to a Class object. It replaces
 * the whole invocation with the comparison the base class builds around a Class.forName call on
 * the original first argument.
 */
package com.ibm.r2a.rules.rdj.j2se.comparison;

import com.ibm.r2a.internal.refactoring.builders.IExpressionBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.ExpressionEncapsulation;
import com.ibm.r2a.internal.refactoring.builders.expression.MethodInvocationBuilder;
import com.ibm.r2a.internal.refactoring.handlers.basic.ASTNodeReplace;

import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.text.edits.TextEditGroup;

final class ClassNameFromExpressionRequest extends AbstractClassNameComparisonRequest {

	private final MethodInvocation methodInvocation;

	public ClassNameFromExpressionRequest(MethodInvocation methodInvocation) {
		this.methodInvocation = methodInvocation;
	}

	public void execute(TextEditGroup group) {
		add(new ASTNodeReplace(methodInvocation, createComparison(methodInvocation, createClassForNameBuilder())));
	}
	
	private IExpressionBuilder createClassForNameBuilder() {
		// Builds java.lang.Class.forName(arg), reusing the original first argument expression
		// unchanged as arg.
		MethodInvocationBuilder forName = new MethodInvocationBuilder("java.lang.Class", "forName");
		forName.setParameters(new ExpressionEncapsulation((Expression) methodInvocation.arguments().get(0)));
		return forName;
	}
}
