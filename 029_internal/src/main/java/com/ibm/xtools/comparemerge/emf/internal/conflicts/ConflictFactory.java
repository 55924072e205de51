/*
 * Declares how a conflict is built from the types of the two deltas that clash.
 */
package com.ibm.xtools.comparemerge.emf.internal.conflicts;

import com.ibm.xtools.comparemerge.emf.internal.DeltaType;
import com.ibm.xtools.comparemerge.emf.internal.deltas.InternalConflict;

public interface ConflictFactory {

	public InternalConflict createConflict(DeltaType d1Type, DeltaType d2Type);

}
