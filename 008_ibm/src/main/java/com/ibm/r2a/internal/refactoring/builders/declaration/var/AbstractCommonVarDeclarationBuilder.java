package com.ibm.r2a.internal.refactoring.builders.declaration.var;

import com.ibm.r2a.internal.refactoring.builders.IVariableDeclarationBuilder;

import org.eclipse.jdt.core.dom.ASTNode;

/**
 * abstract class implementing IVariableDeclarationBuilder, methods shared by 
 * leaf and multi declarations
 */
abstract class AbstractCommonVarDeclarationBuilder implements IVariableDeclarationBuilder
{
  /**
   * get number of nodes of this builder. number of nodes is the number of
   * variable declarations
   * @return number of nodes 
   */
  public int getNbNodes()
  {
    // The node count equals the declaration count, so a multi builder reports one node per
    // variable it holds.
    return getNbVarDeclarations();
  }

  /**
   * get node at a given index
   * @param index index of node
   * @return node 
   */
  public ASTNode getNode(int index)
  {
    // The index is passed on unchanged, so it must lie within getNbVarDeclarations().
    return getVariableDeclaration(index);
  }
}
