/*
 * Handles a class name held in a variable or field. It asks a variable initializer selector to
 * search the named variable's value, as seen from the invocation, through a
 * GetNameInvocationFilter. If the filter recorded the receiver of a Class.getName call, the
 * invocation is compared against that receiver; otherwise the forName fallback is queued.
 */
package com.ibm.r2a.rules.rdj.j2se.comparison;

import com.ibm.r2a.internal.refactoring.ast.utils.variables.IVariableInitSelector;
import com.ibm.r2a.internal.refactoring.ast.utils.variables.impl.SelectorCreator;
import com.ibm.r2a.internal.refactoring.builders.expression.ExpressionEncapsulation;
import com.ibm.r2a.internal.refactoring.handlers.basic.ASTNodeReplace;

import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.text.edits.TextEditGroup;

final class ClassNameFromStringVarRequest extends AbstractClassNameComparisonRequest {

	private final MethodInvocation methodInvocation;
	private final String varName;

	public ClassNameFromStringVarRequest(MethodInvocation methodInvocation, String varName) {
		this.methodInvocation = methodInvocation;
		this.varName = varName;
	}
	
	public void execute(TextEditGroup group) {
		IVariableInitSelector init = SelectorCreator.createVariableInitSelector();
		GetNameInvocationFilter filter = new GetNameInvocationFilter();
		init.selectExpression(methodInvocation, varName, filter);
		// The filter's result is only filled in by selectExpression, so it must be read after that
		// call.
		if (filter.getClassExpression() != null)
			add(new ASTNodeReplace(methodInvocation, createComparison(methodInvocation, new ExpressionEncapsulation(filter.getClassExpression()))));
		else
			add(new ClassNameFromExpressionRequest(methodInvocation));
	}

}
