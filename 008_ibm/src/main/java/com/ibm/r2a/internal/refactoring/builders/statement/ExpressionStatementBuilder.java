/*
 * Wraps an expression in a JDT expression statement, taking either a ready-made Expression or a
 * builder that produces one. create runs once: it uses the ready expression directly when present,
 * otherwise it runs the builder and takes its first expression. getStatement returns the result
 * for any index.
 */
package com.ibm.r2a.internal.refactoring.builders.statement;

import com.ibm.r2a.internal.refactoring.builders.IExpressionBuilder;
import com.ibm.r2a.internal.refactoring.builders.IStatementBuilder;
import com.ibm.r2a.internal.refactoring.changes.ITextChanger;

import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.Statement;

/**
 * Builder for expression statements.
 */
public final class ExpressionStatementBuilder extends AbstractLeafStatementBuilder implements IStatementBuilder {
	
	public ExpressionStatementBuilder(Expression expression) {
		this.expression= expression;
	}

	public ExpressionStatementBuilder(IExpressionBuilder exprBuilder) {
		this.exprBuilder= exprBuilder;
	}

	/**
	 * @see IASTNodeBuilder#create(ITextChanger)
	 */
	public void create(ITextChanger textChanger) {		
		if (statement == null) {
			// Each constructor sets only one of the two sources, so exactly one branch applies.
			if (expression != null) {
				statement= textChanger.getAST().newExpressionStatement(expression);
				// The expression now belongs to the statement, so the builder drops its own
				// reference.
				expression= null;
			} else {
				exprBuilder.create(textChanger);
				statement= textChanger.getAST().
					newExpressionStatement(exprBuilder.getExpression(0));
				// The expression builder is released after use; the guard prevents a second build.
				exprBuilder= null;
			}					
		}
	}

	/**
	 * @see IStatementBuilder#getStatement(int)
	 */
	public Statement getStatement(int duplicate) {
		return statement;

	}

	private Expression expression;
	private IExpressionBuilder exprBuilder;
	private Statement statement;
}
