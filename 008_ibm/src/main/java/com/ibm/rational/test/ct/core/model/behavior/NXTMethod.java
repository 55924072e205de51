/*
 * Declares a named method entry with a list of exceptions and a link to an expression, while
 * NXTException can point to it through getNXTMethod.
 */
package com.ibm.rational.test.ct.core.model.behavior;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Model interface
 * 
 */
public interface NXTMethod extends EObject {
  public abstract String getName();

  public abstract void setName(String name);

  public abstract EList getExceptions();

  public abstract NXTExpression getNXTExpression();

  public abstract void setNXTExpression(NXTExpression value);

}
