/*
 * Describes a change to a stub file, delivered under KIND_STUB_EVENT.
 */
package com.ibm.rational.test.ct.core.builder.event;

import com.ibm.rational.test.ct.core.model.stub.NXTStubFile;

public class NXTStubEvent implements INXTEvent
{
  /**
   * The only change kind defined here; compare getChangeKind() against it.
   */
  public static final int CHANGE_KIND_DELETE  = 0;
  
  private int changeKind;
  private NXTStubFile stubFile;

  public int getKind()
  {
    return KIND_STUB_EVENT;
  }
  
  public int getChangeKind()
  {
    return changeKind;
  }

  /**
   * @return Returns the stubFile.
   */
  public NXTStubFile getStubFile()
  {
    return stubFile;
  }
}
