package com.ibm.r2a.internal.refactoring.builders.expression;

import com.ibm.r2a.internal.refactoring.changes.ITextChanger;

import org.eclipse.jdt.core.dom.BooleanLiteral;
import org.eclipse.jdt.core.dom.Expression;

/**
 * creates boolean literal from plain boolean value
 */
public final class BooleanLiteralBuilder extends AbstractLeafExpressionBuilder
{
  /**
   * BooleanLiteral
   */
  private BooleanLiteral booleanLiteral;
  
  /**
   * boolean value of boolean literal
   */
  private boolean value;
  
  /**
   * constructor
   * @param value boolean value of boolean literal
   */
  public BooleanLiteralBuilder(boolean value)
  {
    this.value= value;
  }

  /**
   * @see com.ibm.r2a.internal.refactoring.builders.IASTNodeBuilder#create(ITextChanger changer)
   */
  public void create(ITextChanger changer)
  {
    // Repeated calls keep the first literal.
    if (this.booleanLiteral != null) return; // already created: do nothing
    this.booleanLiteral= changer.getAST().newBooleanLiteral(this.value);
  }

  /**
   * getExpression
   * @see com.ibm.r2a.internal.refactoring.builders.IExpressionBuilder#getExpression(int)
   */
  public Expression getExpression(int index)
  {
    // The index is ignored; the result is null before create.
    return this.booleanLiteral;
  }
}
