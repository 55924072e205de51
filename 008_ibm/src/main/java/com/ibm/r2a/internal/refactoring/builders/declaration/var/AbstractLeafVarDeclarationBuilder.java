package com.ibm.r2a.internal.refactoring.builders.declaration.var;

import com.ibm.r2a.internal.refactoring.builders.IVariableDeclarationBuilder;

/**
 * abstract class, subclass of AbstractCommonVarDeclarationBuilder
 * leaf variable declaration is a single declaration
 */
abstract class AbstractLeafVarDeclarationBuilder extends AbstractCommonVarDeclarationBuilder
{
  /**
   * add throws UnsupportedOperationException
   * @see com.ibm.r2a.internal.refactoring.builders.IVariableDeclarationBuilder#add(com.ibm.r2a.internal.refactoring.builders.IVariableDeclarationBuilder)
   */
  public void add(IVariableDeclarationBuilder subDeclaration)
  {
    // A leaf holds exactly one declaration and cannot take sub-declarations, so adding one is
    // rejected.
    throw new UnsupportedOperationException();
  }

  /**
   * get number of variable declarations
   * in a leaf declaration the number of variable declarations is always 1
   * @return number of variable declarations (always 1)
   */
  public int getNbVarDeclarations()
  {
    // This matches getVariableDeclaration in leaf subclasses, which ignores the index and returns
    // its single node.
    return 1;
  }

  /**
   * setModifiers throws UnsupportedOperationException
   * @see com.ibm.r2a.internal.refactoring.builders.IVariableDeclarationBuilder#setModifiers(int)
   */
  public void setModifiers(int modifiers)
  {
    // Subclasses that can carry modifiers override this; any other leaf rejects them.
    throw new UnsupportedOperationException();
  }
}
