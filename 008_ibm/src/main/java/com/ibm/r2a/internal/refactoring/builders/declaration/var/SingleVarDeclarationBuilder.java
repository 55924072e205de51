/*
 * Builds one JDT SingleVariableDeclaration lazily. The constructor and setters only store
 * sub-builders and modifiers. On the first create call, a new node comes from the changer's AST,
 * and each sub-builder is created and contributes its first result. Later create calls return at
 * once, so settings given after the first create never reach the node.
 */
package com.ibm.r2a.internal.refactoring.builders.declaration.var;

import com.ibm.r2a.internal.refactoring.builders.IExpressionBuilder;
import com.ibm.r2a.internal.refactoring.builders.ITypeBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.SimpleNameBuilder;
import com.ibm.r2a.internal.refactoring.changes.ITextChanger;

import org.eclipse.jdt.core.dom.Modifier;
import org.eclipse.jdt.core.dom.SimpleName;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;
import org.eclipse.jdt.core.dom.VariableDeclaration;

/**
 * single variable declaration builder
 */
public final class SingleVarDeclarationBuilder extends AbstractLeafVarDeclarationBuilder
{
  /**
   * Null until create runs, and getVariableDeclaration returns this field as is, so callers get
   * null before create.
   */
  private SingleVariableDeclaration varDeclaration;

  private ITypeBuilder typeBuilder;
  
  private SimpleNameBuilder varNameBuilder;
  
  private IExpressionBuilder initializerBuilder;
  
  private int modifiers;

  public SingleVarDeclarationBuilder(ITypeBuilder typeBuilder, SimpleNameBuilder varNameBuilder)
  {
    this.typeBuilder= typeBuilder;
    this.varNameBuilder= varNameBuilder;
    // Declarations start final unless setModifiers replaces the flags before create; the value
    // replaces, not adds to, the default.
    this.modifiers= Modifier.FINAL;
  }

  /**
   * @see com.ibm.r2a.internal.refactoring.builders.IASTNodeBuilder#create(ITextChanger changer)
   */
  public void create(ITextChanger changer)
  {
	  if ( this.varDeclaration != null ) return; // already created: do nothing

	  this.varDeclaration = changer.getAST().newSingleVariableDeclaration();
	  this.varDeclaration.setModifiers(this.modifiers);
	  this.typeBuilder.create(changer);
	  this.varDeclaration.setType(this.typeBuilder.getType());
	  this.varNameBuilder.create(changer);
	  // The cast requires the name builder's first expression to be a SimpleName; any other node
	  // type throws ClassCastException.
	  this.varDeclaration.setName((SimpleName)this.varNameBuilder.getExpression(0));
	  if ( this.initializerBuilder != null )
	  {
	    this.initializerBuilder.create(changer);
	    this.varDeclaration.setInitializer(this.initializerBuilder.getExpression(0));
	  }
    
	  // Dropping the sub-builders leaves only the finished node referenced; the guard above keeps
	  // a second create from using these nulled fields.
	  this.varNameBuilder= null;
	  this.typeBuilder= null;
	  this.initializerBuilder = null;
  }

  /**
   * getVariableDeclaration
   * @see com.ibm.r2a.internal.refactoring.builders.IVariableDeclarationBuilder#getVariableDeclaration(int)
   */
  public VariableDeclaration getVariableDeclaration(int index)
  {
    // The index is ignored because a leaf holds exactly one declaration.
    return this.varDeclaration;
  }

  /**
   * setModifiers
   * @param modifiers 
   */
  public void setModifiers(int modifiers)
  {
    // Only create reads this field, so a value set after create leaves the built node unchanged.
    this.modifiers= modifiers;
  }
  
  /**
   * Optional; if never set before create, the declaration is built with no initializer.
   */
  public void setInitializer(IExpressionBuilder initializerBuilder)
  {
    this.initializerBuilder = initializerBuilder;
  }
}
