/*
 * Gathers each class instance creation the filter accepts, in the order an AST traversal meets
 * them, and hands them back as an array.
 */
package com.ibm.r2a.internal.refactoring.ast.utils.collectors;

import com.ibm.r2a.internal.refactoring.ast.utils.filters.IClassCreationFilter;

import java.util.LinkedList;
import java.util.List;

import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.ClassInstanceCreation;

final class ClassCreationVisitor extends ASTVisitor {
	
	public ClassCreationVisitor(IClassCreationFilter classFilter) {
		this.filter = classFilter;
	}
	
	public boolean visit(ClassInstanceCreation node) {
		if (filter.satisfies(node))
			classes.add(node);
		// Visiting children keeps nested creations, so new A(new B()) yields A then B.
		return true;
	}
	
	public ClassInstanceCreation[] getClassesCreated() {
		return (ClassInstanceCreation[]) classes.toArray(new ClassInstanceCreation[classes.size()]);
	}
	
	private List classes = new LinkedList();
	private IClassCreationFilter filter;
}
