package com.ibm.xtools.umlnotation;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * How the items of a list compartment show their stereotypes.
 */
public final class UMLListStereotypeDisplay extends AbstractEnumerator {

	/**
	 * Each value is the index of its literal in VALUES_ARRAY, and get(int) depends on that order.
	 */
	public static final int NONE = 0;
	public static final int TEXT = 1;
	public static final int ICON = 2;

	public static final UMLListStereotypeDisplay NONE_LITERAL = new UMLListStereotypeDisplay(NONE, "None"); //$NON-NLS-1$
	public static final UMLListStereotypeDisplay TEXT_LITERAL = new UMLListStereotypeDisplay(TEXT, "Text"); //$NON-NLS-1$
	public static final UMLListStereotypeDisplay ICON_LITERAL = new UMLListStereotypeDisplay(ICON, "Icon"); //$NON-NLS-1$

	private static final UMLListStereotypeDisplay[] VALUES_ARRAY = new UMLListStereotypeDisplay[] {NONE_LITERAL, TEXT_LITERAL, ICON_LITERAL};

	/**
	 * The literals, in the order of their values.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * The literal with the given name, or null.
	 */
	public static UMLListStereotypeDisplay get(String name) {
		// The match is exact and case-sensitive. A null or unknown name gives null.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			if (VALUES_ARRAY[i].getName().equals(name)) {
				return VALUES_ARRAY[i];
			}
		}
		return null;
	}

	/**
	 * The literal with the given value, or null.
	 */
	public static UMLListStereotypeDisplay get(int value) {
		// Values outside 0 to 2 give null.
		return value >= 0 && value < VALUES_ARRAY.length ? VALUES_ARRAY[value] : null;
	}

	/**
	 * The constructor is private, so only these three literals exist.
	 */
	private UMLListStereotypeDisplay(int value, String name) {
		super(value, name);
	}
}
