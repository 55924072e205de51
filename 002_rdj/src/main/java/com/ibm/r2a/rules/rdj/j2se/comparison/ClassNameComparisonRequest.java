/*
 * Picks how to rewrite a call from the form of its first argument, which is treated as a class
 * name. execute checks the node type of argument 0 and queues exactly one follow-up request for a
 * string literal, a simple or qualified name, a field access, a method invocation, or any other
 * expression. It edits nothing itself; the queued request does the replacement.
 */
package com.ibm.r2a.rules.rdj.j2se.comparison;

import com.ibm.r2a.internal.refactoring.ast.utils.ASTNodeUtils;
import com.ibm.r2a.internal.refactoring.handlers.basic.AbstractQuickRefactoringRequest;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.FieldAccess;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.jdt.core.dom.Name;
import org.eclipse.jdt.core.dom.StringLiteral;
import org.eclipse.text.edits.TextEditGroup;

final class ClassNameComparisonRequest extends AbstractQuickRefactoringRequest {

	private final MethodInvocation methodInvocation;

	public ClassNameComparisonRequest(MethodInvocation methodInvocation) {
		this.methodInvocation = methodInvocation;
	}
	
	public void execute(TextEditGroup group) {
		// Requires the invocation to have at least one argument, since get(0) fails on an empty
		// list.
		Expression className = (Expression) methodInvocation.arguments().get(0);
		switch(className.getNodeType()) {
			case ASTNode.STRING_LITERAL:
				add(new ClassNameFromStringLiteralRequest(methodInvocation, (StringLiteral) className));
				break;
			case ASTNode.SIMPLE_NAME:
			case ASTNode.QUALIFIED_NAME:
				// Names are passed as their full dotted text, so the follow-up request can look up
				// that variable's initializer.
				add(new ClassNameFromStringVarRequest(methodInvocation, ASTNodeUtils.getCompleteName((Name) className)));
				break;
			case ASTNode.FIELD_ACCESS:
				FieldAccess fa = (FieldAccess) className;
				// When the qualifier is a name, the text is joined, so a.b plus field c gives
				// "a.b.c"; other qualifiers such as this pass only the field identifier.
				if (fa.getExpression() instanceof Name) {
					StringBuffer full = new StringBuffer(ASTNodeUtils.getCompleteName((Name) fa.getExpression()));
					full.append('.').append(fa.getName().getIdentifier());
					add(new ClassNameFromStringVarRequest(methodInvocation, full.toString()));
				} else {
					add(new ClassNameFromStringVarRequest(methodInvocation, fa.getName().getIdentifier()));
				}
				break;
			case ASTNode.METHOD_INVOCATION:
				add(new ClassNameFromMethodInvocationRequest(methodInvocation, (MethodInvocation) className));
				break;
			default:
				add(new ClassNameFromExpressionRequest(methodInvocation));
		}
	}

}
