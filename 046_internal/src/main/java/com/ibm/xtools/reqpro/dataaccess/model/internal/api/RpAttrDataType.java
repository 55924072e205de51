package com.ibm.xtools.reqpro.dataaccess.model.internal.api;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * The kinds of attribute value.
 */
public final class RpAttrDataType extends AbstractEnumerator {

	/** Free text. */
	public static final RpAttrDataType TEXT_LITERAL = new RpAttrDataType(0, "Text"); //$NON-NLS-1$

	/** One choice of a list. */
	public static final RpAttrDataType LIST_LITERAL = new RpAttrDataType(1, "List"); //$NON-NLS-1$

	/** Any choices of a list. */
	public static final RpAttrDataType MULTISELECT_LITERAL = new RpAttrDataType(2, "MultiSelect"); //$NON-NLS-1$

	/**
	 * Each literal must sit at the index equal to its value, since get indexes this array by
	 * value.
	 */
	private static final RpAttrDataType[] VALUES = {TEXT_LITERAL, LIST_LITERAL, MULTISELECT_LITERAL};

	private RpAttrDataType(int value, String name) {
		super(value, name);
	}

	/**
	 * @param value a data type's value
	 * @return the data type, or TEXT_LITERAL when there is none with that value
	 */
	public static RpAttrDataType get(int value) {
		// An unknown value, e.g. 5, reads as free text instead of failing.
		return value >= 0 && value < VALUES.length ? VALUES[value] : TEXT_LITERAL;
	}
}
