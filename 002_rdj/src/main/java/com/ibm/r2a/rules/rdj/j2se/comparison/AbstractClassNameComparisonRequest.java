/*
 * Shared base for requests that turn a class name comparison into a comparison of class objects,
 * with the type expression supplied by the caller.
 */
package com.ibm.r2a.rules.rdj.j2se.comparison;

import com.ibm.r2a.internal.refactoring.builders.IExpressionBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.ExpressionEncapsulation;
import com.ibm.r2a.internal.refactoring.builders.expression.MethodInvocationBuilder;
import com.ibm.r2a.internal.refactoring.handlers.basic.AbstractQuickRefactoringRequest;

import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.MethodInvocation;

/**
 * factorize request for comparison refactoring
 */
abstract class AbstractClassNameComparisonRequest extends AbstractQuickRefactoringRequest {

	protected final IExpressionBuilder createComparison(MethodInvocation methodInvocation, IExpressionBuilder typeString) {
		// Expects the invocation's receiver to be itself a method invocation. For
		// obj.getClass().getName().equals("java.lang.String"), newLeftArg is getName() and its
		// receiver obj.getClass() becomes the new receiver. The result is
		// obj.getClass().equals(typeString).
		Expression newLeftArg = methodInvocation.getExpression();
		MethodInvocationBuilder newComparison = 
			new MethodInvocationBuilder(
				new ExpressionEncapsulation(((MethodInvocation) newLeftArg).getExpression()),
				"equals"
			);
		newComparison.setParameters(typeString); 
		return newComparison;
	}	
	
}
