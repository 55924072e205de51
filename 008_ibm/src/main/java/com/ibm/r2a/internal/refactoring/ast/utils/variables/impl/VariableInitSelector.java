package com.ibm.r2a.internal.refactoring.ast.utils.variables.impl;

import com.ibm.r2a.internal.refactoring.ast.utils.variables.IExpressionFilter;
import com.ibm.r2a.internal.refactoring.iterators.StatementsIterator;

import java.util.List;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.Block;

/**
 * This selector locates the initialization expression of a variable.
 */
final class VariableInitSelector extends AbstractVariableInitSelector {

	/**
	 * Local declarations are searched first; fields are tried only when nothing was collected, so
	 * a local shadowing a field wins.
	 */
	protected void collectExpression(List expressions, ASTNode start, String varName, IExpressionFilter filter) {
		collectLocalVars(expressions, start, start, varName, filter);

		// if not found in the current method, try fields selector
		if (expressions.isEmpty())
			addSelector(new FieldDeclarationInitSelector());
	}

	/**
	 * Recursively collects the expressions to local variables
	 */
	private void collectLocalVars(List expressions, ASTNode node, ASTNode child, String varName, IExpressionFilter filter) {
		// Walks upward through parents, searching each enclosing block only in the statements
		// before the child it came from.
		switch (node.getNodeType()) {
			case ASTNode.BLOCK:
				StatementsIterator iterator = new StatementsIterator((Block) node);
				InitExpressionPredicate predicate = new InitExpressionPredicate(expressions, child, varName, filter);
				iterator.iterateAll(predicate);

				// variable not found in this block, check the upper ones
				if (!predicate.hasFoundVariable())
					collectLocalVars(expressions, node.getParent(), node, varName, filter);
				return;

			// The method boundary ends the local search; outer scopes are left to the field
			// selector.
			case ASTNode.METHOD_DECLARATION:				// stop the discovery
			    break;

			// Non-block nodes are just climbed; the walk stops at the root when no method
			// declaration encloses the start node.
			default:
			    if (node.getParent() != null)
			        collectLocalVars(expressions, node.getParent(), node, varName, filter);
				break;
		}
	}
}
