/*
 * Gathers each Assignment the filter accepts, in traversal order, for reading back as an array
 * after accept.
 */
package com.ibm.r2a.internal.refactoring.ast.utils.collectors;

import com.ibm.r2a.internal.refactoring.ast.utils.filters.IAssignmentFilter;

import java.util.LinkedList;
import java.util.List;

import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.Assignment;

final class AssignmentVisitor extends ASTVisitor {
	
	public AssignmentVisitor(IAssignmentFilter assignmentFilter) {
		this.filter = assignmentFilter;
	}
	
	public boolean visit(Assignment node) {
		if (this.filter.satisfies(node))
			assignments.add(node);
		// Descending into operands means a = b = c yields the outer assignment, then the inner
		// one.
		return true;
	}
	
	public Assignment[] getAssignments() {
		return (Assignment[]) assignments.toArray(new Assignment[assignments.size()]);
	}
	
	private List assignments = new LinkedList();
	private IAssignmentFilter filter;
}
