package com.ibm.r2a.internal.rules.architecturaldiscovery;

import com.ibm.r2a.internal.rules.rsa.structuralanalysis.IStructuralMatch;

import org.eclipse.jdt.core.IType;

/**
 * ObserverObservable match: an observable type and its observers.
 */
public interface IObserverObservableMatch extends IStructuralMatch {
  /**
   * The types found observing the observable in this match.
   */
  IType[] getObservers();
  /**
   * The single type that the observers depend on.
   */
  IType getObservable();
}
