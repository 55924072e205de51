/*
 * Declares an action that is also a valued element, naming a test suite and a test case by plain
 * strings, not model references.
 */
package com.ibm.rational.test.ct.core.model.behavior;

import com.ibm.rational.test.ct.core.model.data.NXTValuedElement;

/**
 * Model interface
 * 
 */
public interface NXTTestInvocation extends NXTAction, NXTValuedElement {
  public abstract String getTestSuiteName();

  public abstract void setTestSuiteName(String testSuiteName);

  public abstract String getTestCaseName();

  public abstract void setTestCaseName(String testCaseName);
}
