/*
 * Builds one JDT VariableDeclarationFragment, a name with an optional initializer and no type, on
 * the first create call. The name builder and the optional initializer builder are created then,
 * each contributing its expression at index 0, and are released afterwards. getVariableDeclaration
 * yields null until create has run, and the inherited setModifiers and add throw
 * UnsupportedOperationException.
 */
package com.ibm.r2a.internal.refactoring.builders.declaration.var;

import com.ibm.r2a.internal.refactoring.builders.IExpressionBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.SimpleNameBuilder;
import com.ibm.r2a.internal.refactoring.changes.ITextChanger;

import org.eclipse.jdt.core.dom.SimpleName;
import org.eclipse.jdt.core.dom.VariableDeclaration;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;

/**
 * builds VariableDeclarationFragment
 */
public final class VariableDeclFragmentBuilder extends AbstractLeafVarDeclarationBuilder
{
  /**
   * Typed as a general expression builder, but create casts its first expression to SimpleName, so
   * it must produce one.
   */
  private IExpressionBuilder varNameBuilder;
  
  private IExpressionBuilder initializerBuilder;
  
  private VariableDeclarationFragment varFragment;
  
  /**
   * @param varnameBuilder
   */
  public VariableDeclFragmentBuilder(IExpressionBuilder varnameBuilder)
  {
    this.varNameBuilder= varnameBuilder;
  }

  /**
   * constructor
   * @param name name of SimpleName
   */
  public VariableDeclFragmentBuilder(String name)
  {
    // Wraps the plain name in a SimpleNameBuilder so both constructors share the same create path.
    this(new SimpleNameBuilder(name));
  }

  /**
   * create VariableDeclFragmentBuilder
   * @see com.ibm.r2a.internal.refactoring.builders.IASTNodeBuilder#create(ITextChanger changer)
   */
  public void create(ITextChanger changer)
  {
    // Makes create idempotent; without it, a second call would build a new fragment and then
    // dereference the nulled varNameBuilder.
    if (this.varFragment != null)
      // already created: do nothing
      return;

    this.varFragment= changer.getAST().newVariableDeclarationFragment();
    this.varNameBuilder.create(changer);
    this.varFragment.setName((SimpleName)this.varNameBuilder.getExpression(0));
    if (this.initializerBuilder != null)
    {
      this.initializerBuilder.create(changer);
      this.varFragment.setInitializer(this.initializerBuilder.getExpression(0));
    }
    this.varNameBuilder = null;
    this.initializerBuilder = null;
  }

  /**
   * getVariableDeclaration
   * @see com.ibm.r2a.internal.refactoring.builders.IVariableDeclarationBuilder#getVariableDeclaration(int)
   */
  public VariableDeclaration getVariableDeclaration(int index)
  {
    return this.varFragment;
  }

  /**
   * Only takes effect when called before create; afterwards the stored builder is never read.
   */
  public void setInitializer(IExpressionBuilder initializerBuilder)
  {
    this.initializerBuilder = initializerBuilder;
  }
}
