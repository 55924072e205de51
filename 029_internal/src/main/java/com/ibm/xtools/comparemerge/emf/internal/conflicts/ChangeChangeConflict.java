/*
 * Defines a conflict with no state of its own beyond the base conflict; its constructor fixes the
 * type to change/change.
 */
package com.ibm.xtools.comparemerge.emf.internal.conflicts;

import com.ibm.xtools.comparemerge.emf.internal.ConflictType;

public class ChangeChangeConflict extends ConflictImpl {

	/**
	 * Constructor for ChangeChangeConflict
	 */
	public ChangeChangeConflict() {
		super(ConflictType.CHANGE_CHANGE_CONFLICT_LITERAL);
	}

}
