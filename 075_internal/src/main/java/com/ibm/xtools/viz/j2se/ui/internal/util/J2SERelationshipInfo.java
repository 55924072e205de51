/*
 * Holds the source and target elements of a relationship. The constructor rejects a null for
 * either one with IllegalArgumentException, and no setter exists, so after construction both
 * getters always return the original non-null objects.
 */
package com.ibm.xtools.viz.j2se.ui.internal.util;

import com.ibm.xtools.viz.ui.internal.util.PSMElementInfo;

public class J2SERelationshipInfo
    extends PSMElementInfo {

  private Object sourcePSMElement = null;
  private Object targetPSMElement = null;

  public J2SERelationshipInfo(Object sourcePSMElem, Object targetPSMElem) {
    super();
    if (sourcePSMElem == null || targetPSMElem == null) {
      throw new IllegalArgumentException();
    }
    sourcePSMElement = sourcePSMElem;
    targetPSMElement = targetPSMElem;
  }

  public Object getTargetPsmElement() {
    return targetPSMElement;
  }

  public Object getSourcePsmElement() {
    return sourcePSMElement;
  }

}
