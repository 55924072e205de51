package com.ibm.r2a.internal.rules.architecturaldiscovery;

import com.ibm.r2a.internal.rules.rsa.structuralanalysis.IStructuralMatch;

import org.eclipse.jdt.core.IType;

/**
 * Visitor match: the visitor and element types with their concrete
 * implementations.
 */
public interface IVisitorMatch extends IStructuralMatch {
  /**
   * The abstract visitor type of the match.
   */
  IType getVisitor();
  /**
   * The abstract element type that accepts visitors.
   */
  IType getElement();
  /**
   * Types that implement the visitor type in this match.
   */
  IType[] getConcreteVisitors();
  /**
   * Types that implement the element type in this match.
   */
  IType[] getConcreteElements();
}
