package com.ibm.xtools.common.ui.internal.actions.global;

import com.ibm.xtools.common.core.internal.util.EnumeratedType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * What pasting the clipboard's elements does with their ids.
 */
public class ClipboardState extends EnumeratedType {

	private static final long serialVersionUID = 1L;

	/**
	 * Ordinals follow declaration order: NORMAL 0, PRE_OVERWRITE 1, OVERWRITE 2.
	 */
	private static int nextOrdinal = 0;

	/** Pasted elements keep their ids unless they clash. */
	public static final ClipboardState NORMAL = new ClipboardState("Normal"); //$NON-NLS-1$

	/** The first paste keeps the ids (the elements were cut); later pastes get new ones. */
	public static final ClipboardState PRE_OVERWRITE = new ClipboardState("PreOverwrite"); //$NON-NLS-1$

	/** Pasted elements get new ids. */
	public static final ClipboardState OVERWRITE = new ClipboardState("Overwrite"); //$NON-NLS-1$

	/**
	 * The constants, in ordinal order.
	 */
	private static final ClipboardState[] VALUES = {NORMAL, PRE_OVERWRITE, OVERWRITE};

	private ClipboardState(String name) {
		super(name, nextOrdinal++);
	}

	/**
	 * @see com.ibm.xtools.common.core.internal.util.EnumeratedType#getValues()
	 */
	protected List getValues() {
		// A read-only view, made anew on each call.
		return Collections.unmodifiableList(Arrays.asList(VALUES));
	}
}
