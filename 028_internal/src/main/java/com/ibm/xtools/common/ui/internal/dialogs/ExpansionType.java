package com.ibm.xtools.common.ui.internal.dialogs;

import com.ibm.xtools.common.core.internal.util.EnumeratedType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Which relationships of the elements are followed when related elements are shown.
 */
public class ExpansionType extends EnumeratedType {

	private static final long serialVersionUID = 1L;

	/**
	 * This must come before the constants, because static fields are set in the order they are
	 * written.
	 */
	private static int nextOrdinal = 0;

	/** Relationships coming into the elements. */
	public static final ExpansionType INCOMING = new ExpansionType("INCOMING"); //$NON-NLS-1$

	/** Relationships going out of the elements. */
	public static final ExpansionType OUTGOING = new ExpansionType("OUTGOING"); //$NON-NLS-1$

	/** Relationships in both directions. */
	public static final ExpansionType BOTH = new ExpansionType("BOTH"); //$NON-NLS-1$

	/** No relationships. */
	public static final ExpansionType NONE = new ExpansionType("NONE"); //$NON-NLS-1$

	/** The incoming relationships, then the outgoing ones, each followed on its own. */
	public static final ExpansionType ALL = new ExpansionType("ALL"); //$NON-NLS-1$

	/** The values, indexed by ordinal. */
	public static final ExpansionType[] VALUES = {INCOMING, OUTGOING, BOTH, NONE, ALL};

	/**
	 * Creates a value.
	 *
	 * @param name the value's name
	 * @param ordinal the value's ordinal
	 */
	protected ExpansionType(String name, int ordinal) {
		// A subclass passes its own ordinal here. The counter is not advanced.
		super(name, ordinal);
	}

	private ExpansionType(String name) {
		// The constants get INCOMING 0, OUTGOING 1, BOTH 2, NONE 3, ALL 4, which are their indexes
		// in VALUES.
		this(name, nextOrdinal++);
	}

	/**
	 * @see com.ibm.xtools.common.core.internal.util.EnumeratedType#getValues()
	 */
	protected List getValues() {
		// Unmodifiable, so callers cannot write through the list into VALUES.
		return Collections.unmodifiableList(Arrays.asList(VALUES));
	}
}
