/*
 * Builds a JDT break statement once. An optional label comes from the builder passed to
 * setIdentifier; without one, the break has no label. getStatement returns the node for any index,
 * or null before create.
 */
package com.ibm.r2a.internal.refactoring.builders.statement;

import com.ibm.r2a.internal.refactoring.builders.IExpressionBuilder;
import com.ibm.r2a.internal.refactoring.changes.ITextChanger;

import org.eclipse.jdt.core.dom.BreakStatement;
import org.eclipse.jdt.core.dom.SimpleName;
import org.eclipse.jdt.core.dom.Statement;

/**
 * Builder for break nodes.
 */
public final class BreakStatementBuilder extends AbstractLeafStatementBuilder {

	/**
	 * @see IASTNodeBuilder#create(ITextChanger)
	 */
	public void create(ITextChanger textChanger) {
		if (breakStatement == null) {
			breakStatement= textChanger.getAST().newBreakStatement();
			if (nameBuilder != null) {
				nameBuilder.create(textChanger);
				// The label builder's first expression must be a SimpleName for this cast to
				// succeed.
				breakStatement.setLabel((SimpleName) nameBuilder.getExpression(0));
			}
			nameBuilder= null;
		}
	}

	/**
	 * @see IStatementBuilder#getStatement(int)
	 */
	public Statement getStatement(int duplicate) {
		return breakStatement;

	}

	/**
	 * Must be called before create, because once the statement exists later calls do not change
	 * its label.
	 */
	public void setIdentifier(IExpressionBuilder builder) {
		nameBuilder= builder;
	}

	private BreakStatement breakStatement;
	private IExpressionBuilder nameBuilder;
}
