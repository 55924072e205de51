package com.ibm.xtools.common.ui.internal.dialogs;

import com.ibm.xtools.common.core.internal.util.EnumeratedType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Whether an element of a selection tree is selected, unselected, or left as it is.
 */
public class SelectedType extends EnumeratedType {

	private static final long serialVersionUID = 1L;

	/**
	 * This must come before the constants, because static fields are set in the order they are
	 * written.
	 */
	private static int nextOrdinal = 0;

	/** Selected. */
	public static final SelectedType SELECTED = new SelectedType("SELECTED"); //$NON-NLS-1$

	/** Not selected. */
	public static final SelectedType UNSELECTED = new SelectedType("UNSELECTED"); //$NON-NLS-1$

	/** Left as it is, whatever its parent is set to. */
	public static final SelectedType LEAVE = new SelectedType("LEAVE"); //$NON-NLS-1$

	/** The values, indexed by ordinal. */
	public static final SelectedType[] VALUES = {SELECTED, UNSELECTED, LEAVE};

	/**
	 * Creates a value.
	 *
	 * @param name the value's name
	 * @param ordinal the value's ordinal
	 */
	protected SelectedType(String name, int ordinal) {
		super(name, ordinal);
	}

	private SelectedType(String name) {
		// The constants get SELECTED 0, UNSELECTED 1, LEAVE 2, which are their indexes in VALUES.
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
