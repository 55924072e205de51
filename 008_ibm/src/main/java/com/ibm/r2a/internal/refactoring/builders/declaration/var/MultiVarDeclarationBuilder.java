package com.ibm.r2a.internal.refactoring.builders.declaration.var;

import com.ibm.r2a.internal.refactoring.builders.IVariableDeclarationBuilder;
import com.ibm.r2a.internal.refactoring.changes.ITextChanger;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.jdt.core.dom.VariableDeclaration;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;

/**
 * variable declarations occuring in one statement
 */
public final class MultiVarDeclarationBuilder extends AbstractCommonVarDeclarationBuilder
{
  /**
   * list of variable declaration builders
   */
  private List varDeclBuilderList;

  /**
   * array of variable declarations
   */
  private VariableDeclaration[] varDeclarations;

  /**
   * constructor, initializes varDeclBuilderList
   */
  public MultiVarDeclarationBuilder()
  {
    this.varDeclBuilderList = new LinkedList();
  }

  /**
   * @see com.ibm.r2a.internal.refactoring.builders.IASTNodeBuilder#create(ITextChanger changer)
   */
  public void create(ITextChanger changer)
  {
    // The built array also marks completion, so repeated calls keep the first result.
    if (this.varDeclarations != null)
      // already created, do nothing
      return;

    // Results are collected in sub-builder order, so declarations keep the order in which they
    // were added.
    List list= new LinkedList();
    
    // create all variable declarations in list
    for (Iterator iter= this.varDeclBuilderList.iterator(); iter.hasNext();)
    {
      IVariableDeclarationBuilder varDeclBuilder= (IVariableDeclarationBuilder)iter.next();
      // Each sub-builder must be created before its declarations can be read.
      varDeclBuilder.create(changer);
      // A nested multi builder contributes all its declarations, so the structure is flattened
      // into one list.
      for (int i= 0; i < varDeclBuilder.getNbVarDeclarations(); i++)
        list.add(varDeclBuilder.getVariableDeclaration(i));
    }
    
    // empty the builder list
    this.varDeclBuilderList.clear();
    
    // The array's runtime type is VariableDeclarationFragment, so every collected declaration must
    // be a fragment or toArray throws ArrayStoreException. An empty builder list gives an empty
    // array.
    this.varDeclarations= new VariableDeclarationFragment[list.size()];
    list.toArray(this.varDeclarations);
  }

  /**
   * add a variable declaration to list
   * @see com.ibm.r2a.internal.refactoring.builders.IVariableDeclarationBuilder#add(com.ibm.r2a.internal.refactoring.builders.IVariableDeclarationBuilder)
   */
  public void add(IVariableDeclarationBuilder subDeclaration)
  {
    // Sub-builders are kept until create runs and then dropped.
    this.varDeclBuilderList.add(subDeclaration);
  }

  /**
   * get variable declaration at given index
   * @see com.ibm.r2a.internal.refactoring.builders.IVariableDeclarationBuilder#getVariableDeclaration(int)
   */
  public VariableDeclaration getVariableDeclaration(int index)
  {
    // Valid only after create, with index from 0 to getNbVarDeclarations() - 1.
    return this.varDeclarations[index];
  }

  /**
   * get number of variable declarations
   * @see com.ibm.r2a.internal.refactoring.builders.IVariableDeclarationBuilder#getNbVarDeclarations()
   */
  public int getNbVarDeclarations()
  {
    return this.varDeclarations.length;
  }

  /**
   * set modifiers
   * @see com.ibm.r2a.internal.refactoring.builders.IVariableDeclarationBuilder#setModifiers(int)
   */
  public void setModifiers(int modifiers)
  {
    // set modifier for each declaration
    for (Iterator iter= this.varDeclBuilderList.iterator(); iter.hasNext();)
    {
      // Only sub-builders still in the list are reached, so this must be called before create
      // clears it.
      IVariableDeclarationBuilder varDeclBuilder= (IVariableDeclarationBuilder)iter.next();
      varDeclBuilder.setModifiers(modifiers);
    }
  }
}
