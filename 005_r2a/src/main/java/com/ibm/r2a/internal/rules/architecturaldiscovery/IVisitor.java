/*
 * Declares the visitor single-object pattern, which carries a list of method prefixes.
 */
package com.ibm.r2a.internal.rules.architecturaldiscovery;

import com.ibm.r2a.internal.rules.rsa.structuralanalysis.ISingleObjectPattern;

import org.eclipse.emf.common.util.EList;

/**
 * Visitor. 
 */
public interface IVisitor extends ISingleObjectPattern {
  /**
   * Raw EList, so elements come back untyped.
   */
  EList getMethodPrefixes();
}
