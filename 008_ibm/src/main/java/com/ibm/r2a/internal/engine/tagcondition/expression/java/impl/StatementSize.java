package com.ibm.r2a.internal.engine.tagcondition.expression.java.impl;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.Block;

public class StatementSize
{
  /**
   * A size of 0 means that the body of the statement is empty
   */
  public int getLength(ASTNode node) 
  {
    // A single non-block statement counts as 1. A block counts its direct statements only, so an
    // empty block gives 0.
    int size = 1;
    
    if (node instanceof Block)
    {
      size = ((Block)node).statements().size();
    }
    
    return size;
  }
}
