/*
 * Pairs a marker delta with a model root as a KIND_SCRIPT_MARKERS_EVENT. The constructor stores
 * both as given, and the getters return them unchanged.
 */
package com.ibm.rational.test.ct.core.builder.event;

import org.eclipse.core.resources.IMarkerDelta;
import org.eclipse.emf.ecore.EObject;

public class NXTScriptMarkersEvent implements INXTEvent
{
  private IMarkerDelta markerDelta;
  /**
   * Set only by the constructor; no setter exists, so the pair is fixed once built.
   */
  private EObject modelRoot;
  
  public NXTScriptMarkersEvent(IMarkerDelta markerDelta, EObject modelRoot)
  {
    this.markerDelta = markerDelta;
    this.modelRoot = modelRoot;
  }

  public int getKind()
  {
    return KIND_SCRIPT_MARKERS_EVENT;
  }

  /**
   * @return Returns the markerDelta.
   */
  public IMarkerDelta getMarkerDelta()
  {
    return markerDelta;
  }
  
  public EObject getModelRoot()
  {
    return modelRoot;
  }
}
