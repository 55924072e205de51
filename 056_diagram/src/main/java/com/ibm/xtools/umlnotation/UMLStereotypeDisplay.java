package com.ibm.xtools.umlnotation;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * How a shape shows its stereotypes: not at all, as text, as a decoration, as a decoration and text, or as the stereotype's shape image.
 */
public final class UMLStereotypeDisplay extends AbstractEnumerator {

	/**
	 * Each value is the index of its literal in VALUES_ARRAY, and get(int) depends on that. A new
	 * display must take 5 and be appended to the array.
	 */
	public static final int NONE = 0;
	public static final int TEXT = 1;
	public static final int ICON = 2;
	public static final int LABEL = 3;
	public static final int IMAGE = 4;

	public static final UMLStereotypeDisplay NONE_LITERAL = new UMLStereotypeDisplay(NONE, "None"); //$NON-NLS-1$
	public static final UMLStereotypeDisplay TEXT_LITERAL = new UMLStereotypeDisplay(TEXT, "Text"); //$NON-NLS-1$
	public static final UMLStereotypeDisplay ICON_LITERAL = new UMLStereotypeDisplay(ICON, "Icon"); //$NON-NLS-1$
	public static final UMLStereotypeDisplay LABEL_LITERAL = new UMLStereotypeDisplay(LABEL, "Label"); //$NON-NLS-1$
	public static final UMLStereotypeDisplay IMAGE_LITERAL = new UMLStereotypeDisplay(IMAGE, "Image"); //$NON-NLS-1$

	private static final UMLStereotypeDisplay[] VALUES_ARRAY = new UMLStereotypeDisplay[] {NONE_LITERAL, TEXT_LITERAL, ICON_LITERAL, LABEL_LITERAL, IMAGE_LITERAL};

	/**
	 * The literals, in the order of their values.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * The literal with the given name, or null.
	 */
	public static UMLStereotypeDisplay get(String name) {
		// The match is exact and case-sensitive. For example, "Image" is found and "image" is not.
		// A null name gives null.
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
	public static UMLStereotypeDisplay get(int value) {
		// Values outside 0 to 4 give null.
		return value >= 0 && value < VALUES_ARRAY.length ? VALUES_ARRAY[value] : null;
	}

	/**
	 * The constructor is private, so these five literals are the only instances.
	 */
	private UMLStereotypeDisplay(int value, String name) {
		super(value, name);
	}
}
