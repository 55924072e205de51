/*
 * Gathers both FieldAccess and QualifiedName nodes that pass one filter into a single Expression
 * list, in traversal order.
 */
package com.ibm.r2a.internal.refactoring.ast.utils.collectors;

import com.ibm.r2a.internal.refactoring.ast.utils.filters.IFieldAccessFilter;

import java.util.LinkedList;
import java.util.List;

import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.FieldAccess;
import org.eclipse.jdt.core.dom.QualifiedName;

final class FieldAccessVisitor extends ASTVisitor {
	
	public FieldAccessVisitor(IFieldAccessFilter filter) {
		this.filter = filter;
	}
	
	public boolean visit(QualifiedName node) {
		if (this.filter.satisfies(node))
			fieldAccesses.add(node);
		// Qualifiers are visited too, so a.b.c offers a.b.c and then a.b to the filter.
		return true;
	}
	
	public boolean visit(FieldAccess node) {
		if (this.filter.satisfies(node))
			fieldAccesses.add(node);
		return true;
	}	
	
	/**
	 * Elements mix both node kinds; callers test each element's type before casting.
	 */
	public Expression[] getFieldAccesses() {
		return (Expression[]) fieldAccesses.toArray(new Expression[fieldAccesses.size()]);
	}
	
	private List fieldAccesses = new LinkedList();
	private IFieldAccessFilter filter;
}
