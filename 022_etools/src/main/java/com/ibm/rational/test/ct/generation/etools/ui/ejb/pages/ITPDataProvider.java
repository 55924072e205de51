package com.ibm.rational.test.ct.generation.etools.ui.ejb.pages;

import com.ibm.rational.test.ct.generation.ui.pages.ITestPatternDataProvider;

import org.eclipse.core.resources.IProject;

/**
 * Interface used to retrieve some data from the "Define the Test Pattern" page 
 */
public interface ITPDataProvider extends ITestPatternDataProvider {
  /** @return the bean under test */
  Object getEjbUnderTest();

  /** @return the EAR project */
  IProject getEAR();
}
