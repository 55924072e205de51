package com.ibm.r2a.internal.refactoring.builders.declaration.var;

import com.ibm.r2a.internal.refactoring.changes.ITextChanger;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;
import org.eclipse.jdt.core.dom.VariableDeclaration;

/**
 * VarDeclarationEncapsulation to encapsulate a VariableDeclaration
 * allows usage of an existing variable declaration in a list at another place
 * in the AST
 */
public final class VarDeclarationEncapsulation extends AbstractLeafVarDeclarationBuilder
{
  private VariableDeclaration varDeclaration;
  
  /**
   * modifiers to set on a SingleVariableDeclaration, -1 if unchanged
   */
  private int modifiers;
  
  /** 
   * if true, the declaration is copied directly with ASTNode.copySubtree
   * instead of through the text changer
   * */
  private final boolean instantCopy;

  public VarDeclarationEncapsulation(VariableDeclaration varDeclaration, boolean instantCopy)
  {
    this.varDeclaration= varDeclaration;
    // The value -1 means the copied node keeps its own modifiers.
    this.modifiers = -1;
    this.instantCopy= instantCopy;
  }

  public VarDeclarationEncapsulation(VariableDeclaration varDeclaration)
  {
    this(varDeclaration, false);
  }

  /**
   * @see com.ibm.r2a.internal.refactoring.builders.IASTNodeBuilder#create(ITextChanger changer)
   */
  public void create(ITextChanger changer)
  {
    // Each call replaces the held declaration with a copy, either directly in the target AST or
    // through the changer.
    if (this.instantCopy)
      this.varDeclaration= (VariableDeclaration)ASTNode.copySubtree(changer.getAST(), this.varDeclaration);
    else
      this.varDeclaration= (VariableDeclaration)changer.copyNode(this.varDeclaration);
    // Only a SingleVariableDeclaration takes modifiers here; fragments keep theirs and the stored
    // value is ignored.
    if (this.modifiers != -1 && this.varDeclaration.getNodeType() == ASTNode.SINGLE_VARIABLE_DECLARATION)
      ((SingleVariableDeclaration)this.varDeclaration).setModifiers(this.modifiers);

  }

  /**
   * getVariableDeclaration
   * @see com.ibm.r2a.internal.refactoring.builders.IVariableDeclarationBuilder#getVariableDeclaration(int)
   */
  public VariableDeclaration getVariableDeclaration(int index)
  {
    // Before create this is the original node; after create it is the copy.
    return this.varDeclaration;
  }

  /**
   * set modifiers
   * only possible in SingleVariableDeclaration
   * @see com.ibm.r2a.internal.refactoring.builders.IVariableDeclarationBuilder#setModifiers(int)
   */
  public void setModifiers(int modifiers)
  {
    // The value is applied during create, and only to a SingleVariableDeclaration.
    this.modifiers = modifiers;
  }
}
