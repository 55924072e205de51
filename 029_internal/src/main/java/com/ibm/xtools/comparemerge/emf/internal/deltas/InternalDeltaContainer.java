/*
 * Extends the read-side DeltaContainer with addDelta, the method DeltaContainerImpl uses to fill
 * and index a container.
 */
package com.ibm.xtools.comparemerge.emf.internal.deltas;

import com.ibm.xtools.comparemerge.emf.internal.Delta;
import com.ibm.xtools.comparemerge.emf.internal.DeltaContainer;
import com.ibm.xtools.comparemerge.emf.internal.util.Printable;

public interface InternalDeltaContainer extends DeltaContainer, Printable {

  public void addDelta(Delta delta);  

}
