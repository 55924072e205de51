/*
 * Builds one JDT while-statement node lazily: create has the condition builder and then the body
 * builder make their nodes, puts the first node of each into a new loop node, and keeps it.
 * getStatement returns that kept node for any index, so it is null until create has run.
 */
package com.ibm.r2a.internal.refactoring.builders.statement;

import com.ibm.r2a.internal.refactoring.builders.IExpressionBuilder;
import com.ibm.r2a.internal.refactoring.builders.IStatementBuilder;
import com.ibm.r2a.internal.refactoring.changes.ITextChanger;

import org.eclipse.jdt.core.dom.Statement;
import org.eclipse.jdt.core.dom.WhileStatement;

/**
 * <p>
 * Builder to create while statement nodes in ASTs.
 * </p>
 * 
 */
public final class WhileStatementBuilder extends AbstractLeafStatementBuilder {

	/**
	 * Creates a while statement builder.
	 * 
	 * @param conditionBuilder
	 *            the condition builder
	 * @param statementBuilder
	 *            the body builder
	 */
	public WhileStatementBuilder(IExpressionBuilder conditionBuilder,
			IStatementBuilder statementBuilder) {
		this.conditionBuilder = conditionBuilder;
		this.statementBuilder = statementBuilder;
	}

	/**
	 * @see IStatementBuilder#create(ITextChanger)
	 */
	public void create(ITextChanger changer) {
		// The null check makes later calls do nothing; without it they would reach the child
		// builders, which are set to null below.
		if (whileStatement == null) {
			whileStatement = changer.getAST().newWhileStatement();

			conditionBuilder.create(changer);
			whileStatement.setExpression(conditionBuilder.getExpression(0));

			statementBuilder.create(changer);
			whileStatement.setBody(statementBuilder.getStatement(0));

			// Dropping the child builders lets their objects be collected once their nodes belong
			// to the loop.
			conditionBuilder = null;
			statementBuilder = null;
		}

	}

	/**
	 * @see IStatementBuilder#getStatement(int)
	 */
	public Statement getStatement(int index) {
		return whileStatement;
	}

	private IExpressionBuilder conditionBuilder;

	private IStatementBuilder statementBuilder;

	private WhileStatement whileStatement;

}
