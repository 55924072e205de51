/*
 * Delta contract used inside this package, adding what DeltaImpl and DeltaContainerImpl need
 * beyond the public Delta: an id for indexing, conflict and container registration, resolution
 * control with property change listeners, prerequisite and dependant links, and the toStringImpl
 * hook that toString wraps.
 */
package com.ibm.xtools.comparemerge.emf.internal.deltas;

import com.ibm.xtools.comparemerge.emf.internal.Delta;
import com.ibm.xtools.comparemerge.emf.internal.matcher.Matcher;
import com.ibm.xtools.comparemerge.emf.internal.util.Printable;

import java.beans.PropertyChangeListener;
import java.util.Set;

public interface InternalDelta extends Delta, Printable {
  
  public void setSystemDelta(boolean systemDelta);
  
  /**
   * DeltaContainerImpl files each non-composite delta under this id in its object-id or
   * location-id map.
   */
  public String getId();
  
  public void addConflict(InternalConflict conflict);
  
  public Resolution getResolution();
  
  public boolean canResolve(Resolution resolution);
  
  public void resolve(Resolution resolution);
  
  public boolean isResolved();
  
  public boolean canUnresolve();
  
  public void unresolve();
  
  /**
   * DeltaImpl installs the given resolution as applied and then unapplies it.
   */
  public void unresolve(Resolution resolution);
  
  public Set getAllConflictRelatedDeltas();

  public void collectAllConflictRelatedDeltas(Set relatedDeltas);
  
  public void addContainer(Delta containerDelta);
    
  public void addPropertyChangeListener(PropertyChangeListener listener);
  
  public void removePropertyChangeListener(PropertyChangeListener listener);

  public void toStringImpl(StringBuffer sb);
  
  public Set getPreConditions();
  
  public Set getPostConditions();

  public Matcher getMatcher();

  public void addPrerequisite(InternalDelta delta);
  
  public void addDependant(InternalDelta delta);

}
