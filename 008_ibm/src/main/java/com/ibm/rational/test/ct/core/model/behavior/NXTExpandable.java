/*
 * Adds one expanded flag, shared by arguments, expressions and other expandable model types.
 */
package com.ibm.rational.test.ct.core.model.behavior;

import org.eclipse.emf.ecore.EObject;

/**
 * Model interface
 * 
 */
public interface NXTExpandable extends EObject {
  public abstract boolean isExpanded();

  public abstract void setExpanded(boolean expanded);
}
