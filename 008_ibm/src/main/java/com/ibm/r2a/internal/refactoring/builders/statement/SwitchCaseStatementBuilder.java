/*
 * Builds one JDT switch case label on the first create call. If an expression was set through
 * setExpression, the label uses that builder's first expression; otherwise it becomes the default
 * label. getStatement returns that node for any index.
 */
package com.ibm.r2a.internal.refactoring.builders.statement;

import com.ibm.r2a.internal.refactoring.builders.IExpressionBuilder;
import com.ibm.r2a.internal.refactoring.changes.ITextChanger;

import org.eclipse.jdt.core.dom.Statement;
import org.eclipse.jdt.core.dom.SwitchCase;

public final class SwitchCaseStatementBuilder extends AbstractLeafStatementBuilder {
	
	private SwitchCase switchCaseStatement;
	private IExpressionBuilder expressionBuilder;

	/**
	 * @see IASTNodeBuilder#create(ITextChanger)
	 */
	public void create(ITextChanger textChanger) {
		if (switchCaseStatement == null) {
			switchCaseStatement= textChanger.getAST().newSwitchCase();
			if (expressionBuilder != null) {
				expressionBuilder.create(textChanger);
				switchCaseStatement.setExpression(expressionBuilder.getExpression(0));
			}
			else {
				// In the JDT AST, a null expression marks the default case.
				switchCaseStatement.setExpression(null);
			}
		}
	}
	
	/**
	 * @see IStatementBuilder#getStatement(int)
	 */	
	public Statement getStatement(int i) {
		return switchCaseStatement;
	}
	
	/**
	 * Must be called before create to affect the label.
	 */
	public void setExpression(IExpressionBuilder builder) {
		expressionBuilder= builder;
	}
}
