/*
 * Handles a class name given by a nested call. When that call is getName on a receiver whose
 * erased type is java.lang.Class, the outer invocation is replaced by a comparison against the
 * receiver itself, dropping getName; otherwise the forName fallback request is queued.
 */
package com.ibm.r2a.rules.rdj.j2se.comparison;

import com.ibm.r2a.internal.refactoring.builders.expression.ExpressionEncapsulation;
import com.ibm.r2a.internal.refactoring.handlers.basic.ASTNodeReplace;

import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.ITypeBinding;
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
		// Only getName called on a java.lang.Class receiver is treated as
		// a Class name lookup; other calls use the forName fallback.
		Expression receiver = rightInvocation.getExpression();
		// An unqualified call has no receiver, and an unresolved receiver has no binding; both
		// leave null and send the request to the fallback.
		ITypeBinding receiverType = receiver == null ? null : receiver.resolveTypeBinding();
		// Comparing the erasure lets a parameterized receiver such as Class<?> match
		// java.lang.Class too.
		if ("getName".equals(rightInvocation.getName().getIdentifier()) && receiverType != null
				&& "java.lang.Class".equals(receiverType.getErasure().getQualifiedName()))
			add(new ASTNodeReplace(mainInvocation, createComparison(mainInvocation, new ExpressionEncapsulation(rightInvocation.getExpression()))));
		else 
			add(new ClassNameFromExpressionRequest(mainInvocation));
	}
	
}
