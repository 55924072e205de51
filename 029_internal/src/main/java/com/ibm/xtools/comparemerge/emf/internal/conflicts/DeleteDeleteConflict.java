package com.ibm.xtools.comparemerge.emf.internal.conflicts;

import com.ibm.xtools.comparemerge.emf.internal.ConflictType;

public class DeleteDeleteConflict extends ConflictImpl {

	/**
	 * Constructor for D_D conflict
	 * There are no extra arguments because D_D conflicts track no
	 * additional information over basic Conflicts
	 */
	public DeleteDeleteConflict() {
		// Delete/delete conflict with no extra state; the factory builds it for a pair of deletes.
		super(ConflictType.DELETE_DELETE_CONFLICT_LITERAL);
	}
}
