/*
 * Models a conflict between composite deltas, whose type is fixed to composite/composite whatever
 * the constructor is given. Its contained conflicts are gathered from every involved delta, each
 * of which must be a composite, and returned without duplicates.
 */
package com.ibm.xtools.comparemerge.emf.internal.conflicts;

import com.ibm.xtools.comparemerge.emf.internal.ConflictType;
import com.ibm.xtools.comparemerge.emf.internal.Delta;
import com.ibm.xtools.comparemerge.emf.internal.DeltaType;
import com.ibm.xtools.comparemerge.emf.internal.util.Assert;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class CompositeCompositeConflict extends ConflictImpl {

	/**
	 * Constructor for composite/composite conflict.
	 *
	 * The given type is ignored; the conflict is always of
	 * composite/composite type.
	 */
	public CompositeCompositeConflict(ConflictType conflictType) {
		super(ConflictType.COMPOSITE_COMPOSITE_CONFLICT_LITERAL);
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.comparemerge.emf.internal.Conflict#getContainedConflicts()
	 */
	public List getContainedConflicts() {
		// The HashSet drops a conflict reported by more than one delta, so two composites that
		// share conflict C yield C once; list order follows set iteration, not delta order.
		Set conflicts = new HashSet();
		for(Iterator i = getDeltas().iterator(); i.hasNext();) {
			Delta delta = (Delta)i.next();

			// A delta that is not composite fails this assertion instead of being skipped.
			Assert.isTrue(delta.getType() == DeltaType.COMPOSITE_DELTA_LITERAL);

			conflicts.addAll(delta.getContainedConflicts());
		}
		return new ArrayList(conflicts);
	}

}
