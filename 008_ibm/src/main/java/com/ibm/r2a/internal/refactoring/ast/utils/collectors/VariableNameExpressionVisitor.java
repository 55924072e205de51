package com.ibm.r2a.internal.refactoring.ast.utils.collectors;

import com.ibm.r2a.internal.refactoring.ast.utils.filters.IVariableNameFilter;

import java.util.LinkedList;
import java.util.List;

import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.FieldAccess;
import org.eclipse.jdt.core.dom.QualifiedName;
import org.eclipse.jdt.core.dom.SimpleName;

/**
 * Offers FieldAccess, QualifiedName and SimpleName nodes to the filter by their last identifier.
 */
final class VariableNameExpressionVisitor extends ASTVisitor {
	
	public VariableNameExpressionVisitor(IVariableNameFilter filter) {
		this.filter = filter;
	}
	
	public boolean visit(FieldAccess node) {
		// On a match only the expression of this FieldAccess is visited, not its SimpleName child.
		if (this.filter.satisfies(node.getName().getIdentifier())) {
			names.add(node);
			node.getExpression().accept(this);
			return false;
		}
		return true;
	}
	
	public boolean visit(QualifiedName node) {
		// A QualifiedName match is followed by its qualifier only, which can also
		// match.
		if (this.filter.satisfies(node.getName().getIdentifier())) {
			names.add(node);
			node.getQualifier().accept(this);
			return false;
		}
		return true;
	}	

	public boolean visit(SimpleName node) {
		// Matches method names, type names and labels as well as variables, since every SimpleName
		// is tested.
		if (this.filter.satisfies(node.getIdentifier()))
			names.add(node);
		return true;
	}
	
	public Expression[] getMatches() {
		return (Expression[]) names.toArray(new Expression[names.size()]);
	}
	
	private List names = new LinkedList();
	private IVariableNameFilter filter;
}
