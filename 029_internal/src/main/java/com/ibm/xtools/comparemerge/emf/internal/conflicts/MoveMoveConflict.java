/*
 * Defines a conflict with no extra state beyond the base conflict; its constructor fixes the type
 * to move/move.
 */
package com.ibm.xtools.comparemerge.emf.internal.conflicts;

import com.ibm.xtools.comparemerge.emf.internal.ConflictType;

public class MoveMoveConflict extends ConflictImpl {

	/**
	 * Constructor for M_M conflict.
	 */
	public MoveMoveConflict() {
		super(ConflictType.MOVE_MOVE_CONFLICT_LITERAL);
	}
}
