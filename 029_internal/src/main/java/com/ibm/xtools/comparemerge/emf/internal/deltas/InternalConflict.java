/*
 * Conflict contract used inside this package: deltas are added through addDelta, and as a
 * PropertyChangeListener a conflict can receive the resolution events deltas fire, while offering
 * listener registration itself.
 */
package com.ibm.xtools.comparemerge.emf.internal.deltas;

import com.ibm.xtools.comparemerge.emf.internal.Conflict;
import com.ibm.xtools.comparemerge.emf.internal.util.Printable;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public interface InternalConflict extends Conflict, PropertyChangeListener, Printable {

  /**
   * DeltaImpl reads a conflict's deltas back through getDeltas when collecting related deltas.
   */
  public void addDelta(InternalDelta delta);
    
  public void addPropertyChangeListener(PropertyChangeListener listener);
  
  public void removePropertyChangeListener(PropertyChangeListener listener);
  
  public void propertyChange(PropertyChangeEvent event);  
}
