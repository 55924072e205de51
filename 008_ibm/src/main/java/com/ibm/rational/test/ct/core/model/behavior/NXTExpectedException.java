/*
 * Declares a valued expected-exception element that links to an expression through a getter and
 * setter.
 */
package com.ibm.rational.test.ct.core.model.behavior;

import com.ibm.rational.test.ct.core.model.data.NXTValuedElement;

/**
 * Model interface
 * 
 */
public interface NXTExpectedException extends NXTValuedElement {
  public abstract NXTExpression getNXTExpression();

  public abstract void setNXTExpression(NXTExpression value);

}
