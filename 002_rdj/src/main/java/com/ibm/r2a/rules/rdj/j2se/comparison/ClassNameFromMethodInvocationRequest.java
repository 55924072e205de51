package com.ibm.r2a.rules.rdj.j2se.comparison;

import com.ibm.r2a.internal.refactoring.builders.expression.ExpressionEncapsulation;
import com.ibm.r2a.internal.refactoring.handlers.basic.ASTNodeReplace;

import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.text.edits.TextEditGroup;

final class ClassNameFromMethodInvocationRequest extends AbstractClassNameComparisonRequest {

	private final MethodInvocation mainInvocation;
	private final MethodInvocation rightInvocation;

	public ClassNameFromMethodInvocationRequest(MethodInvocation mainInvocation, MethodInvocation subInvocation) {
		this.mainInvocation = mainInvocation;
		this.rightInvocation = subInvocation;
	}
	
	public void execute(TextEditGroup group) {
		// Only checks the method name, so any method called getName on any receiver is treated as
		// a Class name lookup; other calls use the forName fallback.
		if ("getName".equals(rightInvocation.getName().getIdentifier()))
			add(new ASTNodeReplace(mainInvocation, createComparison(mainInvocation, new ExpressionEncapsulation(rightInvocation.getExpression()))));
		else 
			add(new ClassNameFromExpressionRequest(mainInvocation));
	}
	
}
