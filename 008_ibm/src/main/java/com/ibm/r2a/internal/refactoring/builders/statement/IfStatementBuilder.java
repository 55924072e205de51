/*
 * Builds a JDT if statement from a condition builder and a then builder, plus an optional else
 * builder set through setElseStatement before create. create runs once and builds the condition,
 * then the then branch, then the else branch, each taking the first node of its builder.
 * getStatement returns the node for any index.
 */
package com.ibm.r2a.internal.refactoring.builders.statement;

import com.ibm.r2a.internal.refactoring.builders.IExpressionBuilder;
import com.ibm.r2a.internal.refactoring.builders.IStatementBuilder;
import com.ibm.r2a.internal.refactoring.changes.ITextChanger;

import org.eclipse.jdt.core.dom.IfStatement;
import org.eclipse.jdt.core.dom.Statement;

/**
 * Builder for if statements.
 */
public final class IfStatementBuilder extends AbstractLeafStatementBuilder {

	public IfStatementBuilder(IExpressionBuilder conditionBuilder, IStatementBuilder thenBuilder) {
		this.conditionBuilder= conditionBuilder;
		this.thenBuilder= thenBuilder;
	}

	/**
	 * @see IASTNodeBuilder#create(ITextChanger)
	 */
	public void create(ITextChanger textChanger) {
		if (ifStatement == null) {
			ifStatement= textChanger.getAST().newIfStatement();
			conditionBuilder.create(textChanger);
			ifStatement.setExpression(conditionBuilder.getExpression(0));
			thenBuilder.create(textChanger);
			// Only statement 0 of the then builder is taken, so several statements should first be
			// wrapped in a block builder.
			ifStatement.setThenStatement(thenBuilder.getStatement(0));
			if (elseBuilder != null) {
				elseBuilder.create(textChanger);
				ifStatement.setElseStatement(elseBuilder.getStatement(0));
			}
			// All three child builders are released; the null guard stops create from running
			// again.
			conditionBuilder= null;
			thenBuilder= null;
			elseBuilder= null;
		}
	}

	/**
	 * @see IStatementBuilder#getStatement(int)
	 */
	public Statement getStatement(int duplicate) {
		return ifStatement;

	}

	public void setElseStatement(IStatementBuilder statementBuilder) {
		elseBuilder= statementBuilder;
	}

	private IExpressionBuilder conditionBuilder;
	private IStatementBuilder thenBuilder;
	private IfStatement ifStatement;
	private IStatementBuilder elseBuilder;
}
