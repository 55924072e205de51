/*
 * Declares a valued argument that can be expanded and flagged as generated, and that links to an
 * expression through a getter and setter pair.
 */
package com.ibm.rational.test.ct.core.model.behavior;

import com.ibm.rational.test.ct.core.model.data.NXTValuedElement;

/**
 * Model interface
 * 
 */
public interface NXTArgument extends NXTValuedElement, NXTExpandable {
  public abstract boolean isGenerated();

  public abstract void setGenerated(boolean generated);

  public abstract NXTExpression getNXTExpression();

  public abstract void setNXTExpression(NXTExpression value);

}
