package com.ibm.r2a.internal.refactoring.builders.expression;

import com.ibm.r2a.internal.refactoring.builders.IExpressionBuilder;
import com.ibm.r2a.internal.refactoring.changes.ITextChanger;

import org.eclipse.jdt.core.dom.ClassInstanceCreation;
import org.eclipse.jdt.core.dom.Expression;

/**
 * class instance creation builder
 * e.g new Allocation(i) for Allocation i= new Allocation(i)
 */
public final class ClassInstanceCreationBuilder extends AbstractLeafExpressionBuilder implements IExpressionBuilder
{
  /**
   * qualified type name
   */
  private String qualifiedTypeName;

  /**
   * argument builder (multiple builders are allowed)
   */
  private IExpressionBuilder argumentBuilder;
  
  /**
   * ClassInstanceCreation
   */
  private ClassInstanceCreation expression;

  /**
   * constructor
   * @param qualifiedTypeName qualified name of creation type, e.g java.lang.String
   */
  public ClassInstanceCreationBuilder(String qualifiedTypeName)
  {
    this.qualifiedTypeName= qualifiedTypeName;
  }

  /**
   * @see com.ibm.r2a.internal.refactoring.builders.IASTNodeBuilder#create(com.ibm.r2a.internal.refactoring.changes.ITextChanger)
   */
  public void create(ITextChanger changer)
  {
    if (this.expression == null)
    {
      // The import is added so that the simple name used below resolves.
      changer.addImport(this.qualifiedTypeName);
      this.expression= changer.getAST().newClassInstanceCreation();
      // Everything after the last dot is kept; "java.lang.String" gives "String", and a name
      // without a dot stays whole because lastIndexOf returns -1.
      String simpleName= this.qualifiedTypeName.substring(this.qualifiedTypeName.lastIndexOf('.') + 1);
      this.expression.setName(changer.getAST().newSimpleName(simpleName));
      this.qualifiedTypeName = null;
    }
    // Arguments are attached outside the creation guard, so a builder set after the first create
    // is still appended on a later call.
    if (this.argumentBuilder != null)
    {
      this.argumentBuilder.create(changer);
      for (int i= 0; i < this.argumentBuilder.getNbExpressions(); i++)
      {
        // Every expression of the builder becomes one argument, in order.
        this.expression.arguments().add(this.argumentBuilder.getExpression(i));
      }
      
      // Clearing the builder keeps the same arguments from being added twice.
      this.argumentBuilder = null;
    }
  }
  
  /**
   * @see com.ibm.r2a.internal.refactoring.builders.IExpressionBuilder#getExpression(int)
   */
  public Expression getExpression(int index)
  {
    // The index is ignored; the result is null before create.
    return this.expression;
  }

  /**
   * set (one or more) arguments
   * @param builder 
   */
  public void setArguments(IExpressionBuilder builder)
  {
    this.argumentBuilder= builder;
  }
}
