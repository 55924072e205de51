package com.ibm.rational.test.ct.core.builder.event;

import com.ibm.rational.test.ct.core.model.project.NXTProject;

/**
 * Event notifying a change of the test scope related to a test project.
 */
public class NXTTestScopeEvent implements INXTEvent
{
  /**
   * The project whose test scope changed.
   */
  private NXTProject testProject;

  public NXTTestScopeEvent(NXTProject testProject)
  {
    this.testProject = testProject;
  }

  public int getKind()
  {
    return KIND_TEST_SCOPE_EVENT;
  }
  
  public NXTProject getTestProject()
  {
    return testProject;
  }
}
