/*
 * Builds a JDT CastExpression on the first create call. The operand builder is created first and
 * its expression at index 0 becomes the cast's operand; then the type builder is created and
 * supplies the target type. Later calls leave the built node as it is.
 */
package com.ibm.r2a.internal.refactoring.builders.expression;

import com.ibm.r2a.internal.refactoring.builders.IExpressionBuilder;
import com.ibm.r2a.internal.refactoring.builders.ITypeBuilder;
import com.ibm.r2a.internal.refactoring.builders.type.SimpleTypeBuilder;
import com.ibm.r2a.internal.refactoring.changes.ITextChanger;

import org.eclipse.jdt.core.dom.CastExpression;
import org.eclipse.jdt.core.dom.Expression;

/**
 * CastBuilder 
 */
public final class CastBuilder extends AbstractLeafExpressionBuilder
{
  /**
   * Unlike the operand builder, this reference is kept after create.
   */
  private ITypeBuilder newTypeBuilder;
  
  private IExpressionBuilder expressionBuilder;
  
  private CastExpression cast;

  /**
   * constructor
   * @param newTypeBuilder
   * @param expressionBuilder
   */
  public CastBuilder(ITypeBuilder newTypeBuilder, IExpressionBuilder expressionBuilder)
  {
    this.newTypeBuilder= newTypeBuilder;
    this.expressionBuilder= expressionBuilder;
  }

  /**
   * Shortcut for casting to a type given by name, through a SimpleTypeBuilder.
   */
  public CastBuilder(String typeName, IExpressionBuilder builder)
  {
    this(new SimpleTypeBuilder(typeName), builder);
  }

  /**
   * create cast expression
   * @see com.ibm.r2a.internal.refactoring.builders.IASTNodeBuilder#create(ITextChanger changer)
   */
  public void create(ITextChanger changer)
  {
    // The null check keeps create from building twice and from dereferencing the cleared
    // expressionBuilder.
    if (this.cast == null)
    {
      this.cast= changer.getAST().newCastExpression();
      this.expressionBuilder.create(changer);
      this.cast.setExpression(this.expressionBuilder.getExpression(0));
      this.newTypeBuilder.create(changer);
      this.cast.setType(this.newTypeBuilder.getType());
      this.expressionBuilder = null;
    }
  }

  /*
   * @see com.ibm.r2a.internal.refactoring.builders.IExpressionBuilder#getExpression()
   */
  public Expression getExpression(int argument)
  {
    // The argument is ignored; a leaf holds one expression, and the result is null before create.
    return this.cast;
  }

}
