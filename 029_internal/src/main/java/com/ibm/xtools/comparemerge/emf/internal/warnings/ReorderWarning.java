package com.ibm.xtools.comparemerge.emf.internal.warnings;

import com.ibm.xtools.comparemerge.emf.internal.WarningType;

/**
 * Represents a warning about elements being reordered.
 */
public class ReorderWarning extends WarningImpl {

	/**
	 * Creates a new reorder warning
	 */
	public ReorderWarning() {
		// Every reorder warning carries this fixed type, so callers can tell it apart by
		// getType().
		super(WarningType.REORDER_WARNING_LITERAL);
	}

}
