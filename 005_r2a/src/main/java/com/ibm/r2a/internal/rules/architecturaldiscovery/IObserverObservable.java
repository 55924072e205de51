/*
 * Declares the observer-observable single-object pattern, which carries a list of method prefixes.
 */
package com.ibm.r2a.internal.rules.architecturaldiscovery;

import com.ibm.r2a.internal.rules.rsa.structuralanalysis.ISingleObjectPattern;

import org.eclipse.emf.common.util.EList;

/**
 * ObserverObservable
 */
public interface IObserverObservable extends ISingleObjectPattern {
  /**
   * Raw EList, so callers must cast each element.
   */
  EList getMethodPrefixes();
}
