/*
 * Handles a class name written as a string literal by replacing the invocation with a comparison
 * against a type literal built from the literal's text, so "java.util.List" becomes
 * java.util.List.class.
 */
package com.ibm.r2a.rules.rdj.j2se.comparison;

import com.ibm.r2a.internal.refactoring.builders.expression.TypeLiteralBuilder;
import com.ibm.r2a.internal.refactoring.builders.type.SimpleTypeBuilder;
import com.ibm.r2a.internal.refactoring.handlers.basic.ASTNodeReplace;

import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.jdt.core.dom.StringLiteral;
import org.eclipse.text.edits.TextEditGroup;

final class ClassNameFromStringLiteralRequest extends AbstractClassNameComparisonRequest {

	private final MethodInvocation methodInvocation;
	private final StringLiteral strLiteral;

	public ClassNameFromStringLiteralRequest(MethodInvocation methodInvocation, StringLiteral strLiteral) {
		this.methodInvocation = methodInvocation;
		this.strLiteral = strLiteral;
	}
	
	public void execute(TextEditGroup group) {
		// getLiteralValue gives the unescaped contents without quotes; that text is used as the
		// type name with no check that it names a real type.
		add(new ASTNodeReplace(methodInvocation, createComparison(methodInvocation, new TypeLiteralBuilder(new SimpleTypeBuilder(strLiteral.getLiteralValue())))));
	}

}
