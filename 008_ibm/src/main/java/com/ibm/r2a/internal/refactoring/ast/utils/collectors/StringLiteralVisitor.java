/*
 * Gathers string literals whose value equals the reference string, in traversal order.
 */
package com.ibm.r2a.internal.refactoring.ast.utils.collectors;

import java.util.LinkedList;
import java.util.List;

import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.StringLiteral;

final class StringLiteralVisitor extends ASTVisitor {
	public StringLiteralVisitor(String refString) {
		this.refString = refString;
	}
	
	public boolean visit(StringLiteral node) {
		// Compares unescaped values, so the literal "a\tb" matches a string holding a tab; a null
		// reference never matches.
		if (node.getLiteralValue().equals(refString))
			strLiterals.add(node);
		return true;
	}
	
	public StringLiteral[] getStringLiterals() {
		return (StringLiteral[]) strLiterals.toArray(new StringLiteral[strLiterals.size()]);
	}
	
	private String refString;
	private List strLiterals = new LinkedList();
}
