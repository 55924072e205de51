/*
 * Builds a JDT throw statement once from an expression builder given at construction; that
 * builder's first expression becomes the thrown value. getStatement returns the node for any
 * index, or null before create.
 */
package com.ibm.r2a.internal.refactoring.builders.statement;

import com.ibm.r2a.internal.refactoring.builders.IExpressionBuilder;
import com.ibm.r2a.internal.refactoring.changes.ITextChanger;

import org.eclipse.jdt.core.dom.Statement;
import org.eclipse.jdt.core.dom.ThrowStatement;

public final class ThrowStatementBuilder extends AbstractLeafStatementBuilder {

	public ThrowStatementBuilder(IExpressionBuilder exprBuilder) {
		this.expressionBuilder= exprBuilder;
	}

	/**
	 * @see IASTNodeBuilder#create(ITextChanger)
	 */
	public void create(ITextChanger textChanger) {

		if (throwStatement == null) {
			throwStatement= textChanger.getAST().newThrowStatement();
			// Requires a non-null expression builder from the constructor.
			expressionBuilder.create(textChanger);
			throwStatement.setExpression(expressionBuilder.getExpression(0));
			// The builder is released after use; the null guard blocks any rebuild.
			expressionBuilder= null;
		}
	}

	/**
	 * @see IStatementBuilder#getStatement(int)
	 */
	public Statement getStatement(int duplicate) {
		return throwStatement;
	}

	private IExpressionBuilder expressionBuilder;
	private ThrowStatement throwStatement;
}
