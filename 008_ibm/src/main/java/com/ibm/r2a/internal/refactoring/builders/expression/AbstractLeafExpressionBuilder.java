package com.ibm.r2a.internal.refactoring.builders.expression;

import com.ibm.r2a.internal.refactoring.builders.IExpressionBuilder;

/**
 * abstract class, subclass of AbstractCommonExpressionBuilder
 * leaves for nodes in the AST of arity 1
 * e.g. methodInvocation is methodinvocation leaf
 */
abstract class AbstractLeafExpressionBuilder extends AbstractCommonExpressionBuilder
{
  /**
   * adding a node to a leaf node throws an UnsupportedOperationException
   * @see com.ibm.r2a.internal.refactoring.builders.IExpressionBuilder#add(com.ibm.r2a.internal.refactoring.builders.IExpressionBuilder)
   */
  public final void add(IExpressionBuilder subExpressionBuilder)
  {
    // A leaf builds exactly one expression, so sub-expressions cannot be added.
    throw new UnsupportedOperationException();
  }
  
  /**
   * getting number of leaf nodes always results in 1
   * @see com.ibm.r2a.internal.refactoring.builders.IExpressionBuilder#getNbExpressions()
   */
  public final int getNbExpressions()
  {
    // getExpression in leaf subclasses ignores the index because of this single count.
    return 1;
  }
}
