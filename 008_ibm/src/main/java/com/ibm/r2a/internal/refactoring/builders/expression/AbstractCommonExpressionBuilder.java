package com.ibm.r2a.internal.refactoring.builders.expression;

import com.ibm.r2a.internal.refactoring.builders.IExpressionBuilder;

import org.eclipse.jdt.core.dom.ASTNode;

/**
 * abstract class implementing IExpressionBuilder
 * is implemented by leaf and multi expression builder
 */
abstract class AbstractCommonExpressionBuilder implements IExpressionBuilder
{
  /**
   * getNbNodes
   * @see com.ibm.r2a.internal.refactoring.builders.IASTNodeBuilder#getNbNodes()
   */
  public final int getNbNodes()
  {
    // For expression builders a node is an expression, so both counts are the same.
    return getNbExpressions();
  }
  
  /**
   * getNode
   * @see com.ibm.r2a.internal.refactoring.builders.IASTNodeBuilder#getNode(int)
   */
  public final ASTNode getNode(int index)
  {
    // This delegates to getExpression, so the same index rules apply.
    return getExpression(index);
  }
}
