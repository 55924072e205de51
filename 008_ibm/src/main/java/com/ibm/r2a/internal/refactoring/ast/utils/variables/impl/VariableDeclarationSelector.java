/*
 * Finds the declaration behind a variable reached from a start node. When the start sits inside a
 * declaration fragment, search returns that fragment as a match. In every other case it queues a
 * further selector through addSelector and returns null, or it queues nothing and still returns
 * null.
 */
package com.ibm.r2a.internal.refactoring.ast.utils.variables.impl;

import com.ibm.r2a.internal.refactoring.ast.utils.ASTParentFinder;
import com.ibm.r2a.internal.refactoring.ast.utils.collectors.ASTCollector;
import com.ibm.r2a.internal.refactoring.ast.utils.variables.IVarDeclarationMatch;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.Assignment;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.ExpressionStatement;
import org.eclipse.jdt.core.dom.FieldAccess;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.jdt.core.dom.QualifiedName;
import org.eclipse.jdt.core.dom.SimpleName;
import org.eclipse.jdt.core.dom.Statement;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;

/**
 * This helper goes to the declaration.
 */
final class VariableDeclarationSelector extends AbstractVariableDeclarationSelector {

	public IVarDeclarationMatch search(ASTNode startNode, boolean initIndirectAccess) {
	    // When the start is itself a method call, its receiver expression is the variable being
	    // followed.
	    if (startNode.getNodeType() == ASTNode.METHOD_INVOCATION) {
			processMethodInvocation((MethodInvocation) startNode);
			return null;
		} else {
			ASTNode parent = startNode.getParent();

			// A start node that is a direct child of a call, such as an argument, is handed to a
			// selector built from that call.
			if (parent.getNodeType() == ASTNode.METHOD_INVOCATION) {
				addSelector(new ExternalParameterDeclarationSelector((MethodInvocation) parent));
				return null;
			} else {
			    // A start inside a variable initializer resolves at once to the enclosing
			    // fragment.
			    VariableDeclarationFragment fragment = ASTParentFinder.getEnclosingFragment(parent);
			    if (fragment != null)
			    	return new VariableDeclarationMatch(fragment);
				Statement statement = ASTParentFinder.getFirstEnclosingStatement(parent);
				// Only expression statements are followed, and processExpressionStatement acts
				// only on assignments; any other statement ends the search with no selector
				// queued.
				if (statement.getNodeType() == ASTNode.EXPRESSION_STATEMENT)
					processExpressionStatement((ExpressionStatement) statement);
				return null;
			}
		}
	}

	private void processExpressionStatement(ExpressionStatement statement) {
		if (statement.getExpression().getNodeType() == ASTNode.ASSIGNMENT) {
			Assignment assignement = (Assignment) statement.getExpression();
			Expression[] expressions = ASTCollector.collectVariableNames(assignement.getLeftHandSide());
			// Only the first collected name is used; when nothing is collected, no selector is
			// queued.
			if (expressions.length != 0)
				processVariableName(expressions[0], statement);
		}
	}

	private void processMethodInvocation(MethodInvocation invocation) {
		Expression[] expressions = ASTCollector.collectVariableNames(invocation.getExpression());
		if (expressions.length != 0)
			processVariableName(expressions[0], ASTParentFinder.getFirstEnclosingStatement(invocation));
	}

	private void processVariableName(Expression expression, Statement statement) {
		// A simple name is looked up by identifier from the enclosing statement, and a qualified
		// name goes to the external-class selector.
		if (expression.getNodeType() == ASTNode.SIMPLE_NAME) // variable in the current method
			addSelector(new CurrentClassVariableSelector(statement, ((SimpleName) expression).getIdentifier()));
		else if (expression.getNodeType() == ASTNode.QUALIFIED_NAME) // external field
			addSelector(new ExternalClassVariableSelector((QualifiedName) expression));
		else { // external qualified variable
			// Every other expression is cast to FieldAccess.
			FieldAccess field = (FieldAccess) expression;
			// The class name comes from the resolved type binding of the field access's receiver,
			// and the field name from its identifier.
			addSelector(new ExternalClassVariableSelector (field.getExpression().resolveTypeBinding() .getQualifiedName(), field.getName().getIdentifier()));
		}
	}
}
