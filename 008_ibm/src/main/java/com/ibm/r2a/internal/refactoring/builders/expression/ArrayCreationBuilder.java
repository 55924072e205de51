package com.ibm.r2a.internal.refactoring.builders.expression;

import com.ibm.r2a.internal.refactoring.builders.IExpressionBuilder;
import com.ibm.r2a.internal.refactoring.builders.ITypeBuilder;
import com.ibm.r2a.internal.refactoring.builders.type.ArrayTypeBuilder;
import com.ibm.r2a.internal.refactoring.changes.ITextChanger;

import org.eclipse.jdt.core.dom.ArrayCreation;
import org.eclipse.jdt.core.dom.ArrayInitializer;
import org.eclipse.jdt.core.dom.ArrayType;
import org.eclipse.jdt.core.dom.Expression;

/**
 * creates new ArrayCreation
 * e.g 
 * new double[][] {{1, 1},{1, 1}};
 * 
 * for this example
 * mArrayCreation= newArrayCreation(newArrayTypeBuilder(...get the type of the array), [dimensionsBuilder.newNumberLiteral(1), dimensionsBuilder.newNumberLiteral(1)]) {{1, 1}, {1, 1}}
 */
public final class ArrayCreationBuilder extends AbstractLeafExpressionBuilder
{
  private ArrayCreation arrayCreation;
  
  private ITypeBuilder typeBuilder;

  /**
   * When this is null, dimensionsBuilder supplies the dimension expressions instead.
   */
  private int[] dimensions;
  
  private IExpressionBuilder dimensionsBuilder;
  
  private IExpressionBuilder initBuilder;
  
  /**
   * constructor
   * @param typeBuilder type builder, e.g ArrayType for double[]
   * @param dimensions int array of array dimension, e.g {1, 2} for [1, 2]
   */
  public ArrayCreationBuilder(ITypeBuilder typeBuilder, int[] dimensions)
  {
    this.typeBuilder= typeBuilder;
    this.dimensions= dimensions;
  }

  /**
   * constructor
   * @param typeBuilder type builder, e.g ArrayType for double[]
   * @param dimensionsBuilder expression builder, can be any primary expression of type int
   */
  public ArrayCreationBuilder(ArrayTypeBuilder typeBuilder, IExpressionBuilder dimensionsBuilder)
  {
    // This constructor leaves dimensions null, so create takes the expression-builder path.
    this.typeBuilder= typeBuilder;
    this.dimensionsBuilder= dimensionsBuilder;
  }

  /**
   * @see com.ibm.r2a.internal.refactoring.builders.IASTNodeBuilder#create(ITextChanger changer)
   */
  public void create(ITextChanger changer)
  {
    // The built node marks completion, so repeated calls keep the first result.
    if (this.arrayCreation == null)
    {
      this.arrayCreation= changer.getAST().newArrayCreation();
      this.typeBuilder.create(changer);
      // The type builder must produce an ArrayType, or this cast fails.
      this.arrayCreation.setType((ArrayType)this.typeBuilder.getType());
      // Exactly one of dimensions or dimensionsBuilder must be set; if both are null this throws.
      if (this.dimensions == null)
      {
        this.dimensionsBuilder.create(changer);
        for (int i= 0; i < this.dimensionsBuilder.getNbExpressions(); i++)
        {
          // Every expression the builder yields becomes one dimension, in order.
          this.arrayCreation.dimensions().add(this.dimensionsBuilder.getExpression(i));
        }
      }
      else
      {
        for (int i= 0; i < this.dimensions.length; i++)
        {
          // Each int becomes a literal of its decimal text; for example {2, 3} gives dimensions
          // [2][3].
          this.arrayCreation.dimensions().add(changer.getAST().newNumberLiteral(String.valueOf(this.dimensions[i])));
        }
      }
      // The initializer is optional, and each expression from the builder becomes one element in
      // order.
      if (this.initBuilder != null)
      {
        this.initBuilder.create(changer);
        ArrayInitializer initializer= changer.getAST().newArrayInitializer();
        for (int i= 0; i < this.initBuilder.getNbExpressions(); i++)
        {
          initializer.expressions().add(this.initBuilder.getExpression(i));
        }
        this.arrayCreation.setInitializer(initializer);
      }
      
      // Builders are released after use; the guard keeps them from being read again.
      this.typeBuilder= null;
      this.dimensionsBuilder= null;
      this.initBuilder= null;
    }
  }

  /**
   * getExpression
   * @see com.ibm.r2a.internal.refactoring.builders.IExpressionBuilder#getExpression(int)
   */
  public Expression getExpression(int index)
  {
    // The index is ignored; the result is null before create.
    return this.arrayCreation;
  }

  /**
   * set initialier builder
   * builder can be any array builder, e.g array initializer for {1, 1}
   * @param builder initializer builder
   */
  public void setInitializer(IExpressionBuilder builder)
  {
    this.initBuilder= builder;
  }
}
