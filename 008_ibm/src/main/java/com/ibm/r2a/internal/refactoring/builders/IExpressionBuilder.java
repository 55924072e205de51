package com.ibm.r2a.internal.refactoring.builders;

import org.eclipse.jdt.core.dom.Expression;

/**
 * Interface for converting expression into AST expressions.
 */
public interface IExpressionBuilder extends IASTNodeBuilder {

	/**
	 * Upper bound, exclusive, for getExpression indexes.
	 */
	public int getNbExpressions();

	public Expression getExpression(int index);

	public void add(IExpressionBuilder builder);
}
