/*
 * Builds a JDT return statement once, with an optional value from an expression builder; the
 * no-argument constructor yields a bare return. getStatement returns the node for any index, or
 * null before create.
 */
package com.ibm.r2a.internal.refactoring.builders.statement;

import com.ibm.r2a.internal.refactoring.builders.IExpressionBuilder;
import com.ibm.r2a.internal.refactoring.changes.ITextChanger;

import org.eclipse.jdt.core.dom.ReturnStatement;
import org.eclipse.jdt.core.dom.Statement;

/**
 * Builder for return statements.
 */
public final class ReturnStatementBuilder extends AbstractLeafStatementBuilder {

	public ReturnStatementBuilder() {
	}
	
	public ReturnStatementBuilder(IExpressionBuilder expressionBuilder) {
		this.expressionBuilder= expressionBuilder;
	}

	/**
	 * @see IASTNodeBuilder#create(ITextChanger)
	 */
	public void create(ITextChanger textChanger) {
		if (returnStatement == null) {
			returnStatement= textChanger.getAST().newReturnStatement();
			if (expressionBuilder != null) {
				expressionBuilder.create(textChanger);
				// Only the builder's first expression becomes the returned value. The expression
				// builder is kept after use.
				returnStatement.setExpression(expressionBuilder.getExpression(0));
			}
		}
	}

	/**
	 * @see IStatementBuilder#getStatement(int)
	 */
	public Statement getStatement(int duplicate) {
		return returnStatement;

	}

	private IExpressionBuilder expressionBuilder;
	private ReturnStatement returnStatement;
}
