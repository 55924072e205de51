package com.ibm.xtools.uml.core.internal.util;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.ibm.xtools.uml.core.internal.l10n.ResourceManager;

/**
 * The kinds of links between elements that no metaclass stands for: the
 * link from an element to its owner, and the link from an element to one it
 * refers to. Their names are their semantic hints.
 */
public class NonEClassType
	extends AbstractUMLType {

	private static final long serialVersionUID = 1L;

	/** The link from an owned element to its owner. */
	public static final NonEClassType OwnedElement = new NonEClassType("OwnedElement", 0, //$NON-NLS-1$
		ResourceManager.getI18NString("NonEClassType.OwnedElement")); //$NON-NLS-1$

	/** The link from an element to one that it refers to. */
	public static final NonEClassType Reference = new NonEClassType("Reference", 1, //$NON-NLS-1$
		ResourceManager.getI18NString("NonEClassType.Reference")); //$NON-NLS-1$

	/**
	 * Declared after the two constants, so both are set when the list is built. Above them, the
	 * list would hold nulls.
	 */
	private static final List VALUES = Collections.unmodifiableList(Arrays
		.asList(new NonEClassType[] {OwnedElement, Reference}));

	private NonEClassType(String name, int ordinal, String displayName) {
		// No metaclass and no stereotype. The ordinal is passed in, so the stack-based counter of
		// AbstractUMLType is not used.
		super(null, name, displayName, null, ordinal);
	}

	/**
	 * @return all the values
	 */
	public static List getEnumeratedValues() {
		return VALUES;
	}

	protected List getValues() {
		return VALUES;
	}
}
