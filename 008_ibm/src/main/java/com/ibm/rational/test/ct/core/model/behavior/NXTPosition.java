/*
 * Declares a start and end offset pair, used for the action and semantic positions of actions and
 * expressions.
 */
package com.ibm.rational.test.ct.core.model.behavior;

import org.eclipse.emf.ecore.EObject;

/**
 * Model interface
 * 
 */
public interface NXTPosition extends EObject {

  public abstract int getStart();

  public abstract void setStart(int start);

  public abstract int getEnd();

  public abstract void setEnd(int end);
}
