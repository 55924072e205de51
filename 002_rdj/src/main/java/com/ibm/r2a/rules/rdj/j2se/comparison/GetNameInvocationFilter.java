/*
 * Expression filter that searches a candidate expression for a getName call declared by
 * java.lang.Class and remembers that call's receiver. satisfies must run before
 * getClassExpression, which returns null until a match has been found.
 */
package com.ibm.r2a.rules.rdj.j2se.comparison;

import com.ibm.r2a.internal.refactoring.ast.utils.collectors.ASTCollector;
import com.ibm.r2a.internal.refactoring.ast.utils.filters.IMethodInvocationFilter;
import com.ibm.r2a.internal.refactoring.ast.utils.variables.IExpressionFilter;

import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.ITypeBinding;
import org.eclipse.jdt.core.dom.MethodInvocation;

final class GetNameInvocationFilter implements IExpressionFilter {
	
	private static final class InvocationFilter implements IMethodInvocationFilter {
	
		public boolean satisfies(MethodInvocation methodInvocation) {
			// Matches on both the method name and the declaring class, so a getName declared by
			// any other type is rejected.
			return "getName".equals(methodInvocation.getName().getIdentifier())
					&& isJavaLangClass(methodInvocation.resolveMethodBinding().getDeclaringClass());
		}
	
		private boolean isJavaLangClass(ITypeBinding typeBinding) {
			return "java.lang.Class".equals(typeBinding.getQualifiedName());
		}

	}

	/**
	 * Set by satisfies and not cleared when a later call finds no match, so it keeps the last
	 * receiver found.
	 */
	private Expression classExpression;


	public boolean satisfies(Expression expression) {
		MethodInvocation[] methodCall = ASTCollector.collectMethodCall(expression, new InvocationFilter());
		if (methodCall.length > 0) {
			// Only the first collected call counts; any further getName calls in the same
			// expression are ignored.
			classExpression = methodCall[0].getExpression();
			return true;
		}
		return false;
	}

	public Expression getClassExpression() {
		return classExpression;
	}

}
