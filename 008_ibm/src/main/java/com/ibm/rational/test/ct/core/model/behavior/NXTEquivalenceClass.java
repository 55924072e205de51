/*
 * Declares a named data column tied to a test case behavior, with a linear-mode flag, an optional
 * breakpoint and a list of real data, on top of the column behavior it inherits from
 * NXTDataColumn.
 */
package com.ibm.rational.test.ct.core.model.behavior;

import com.ibm.rational.test.ct.core.model.data.NXTBreakpoint;
import com.ibm.rational.test.ct.core.model.data.NXTDataColumn;

import org.eclipse.emf.common.util.EList;

/**
 * Model interface
 * 
 */
public interface NXTEquivalenceClass extends NXTDataColumn {

  public abstract String getName();

  public abstract void setName(String name);

  public abstract boolean isLinearMode();

  public abstract void setLinearMode(boolean linearMode);

  public abstract NXTTestCaseBehavior getNXTTestCaseBehavior();

  public abstract void setNXTTestCaseBehavior(NXTTestCaseBehavior value);

  public abstract NXTBreakpoint getBreakpoint();

  public abstract void setBreakpoint(NXTBreakpoint value);

  /**
   * Returns a raw EList, so element types are not checked at compile time.
   */
  public abstract EList getRealDatas();
  
}
