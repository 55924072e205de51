package com.ibm.xtools.common.ui.services.properties.internal.extended;

/**
 * A boolean property chosen from "false" and "true"; its value is the index
 * (an Integer: 0 for false, 1 for true), and a subclass sets it.
 */
public class ExtendedBooleanPropertyDescriptor extends ExtendedComboboxPropertyDescriptor {

	/** The labels, by index. */
	private static final String[] LABELS = {Boolean.FALSE.toString(), Boolean.TRUE.toString()};

	/**
	 * Creates the descriptor.
	 *
	 * @param id the property's id
	 * @param displayName the property's name
	 */
	public ExtendedBooleanPropertyDescriptor(Object id, String displayName) {
		// Index 0 is labelled "false" and index 1 "true", matching indexToValue and valueToIndex.
		super(id, displayName, LABELS);
	}

	/**
	 * Turns an index into the boolean it stands for.
	 *
	 * @param index 0 or 1
	 * @return {@link Boolean#TRUE} for 1, else {@link Boolean#FALSE}
	 */
	public static Boolean indexToValue(Integer index) {
		// Any index but 1, including null or -1, reads as false.
		return index != null && index.intValue() == 1 ? Boolean.TRUE : Boolean.FALSE;
	}

	/**
	 * Turns a boolean into its index.
	 *
	 * @param value the boolean
	 * @return 1 for true, 0 for false
	 */
	public static Integer valueToIndex(Boolean value) {
		// A null value gives index 0, that is false.
		return new Integer(Boolean.TRUE.equals(value) ? 1 : 0);
	}
}
