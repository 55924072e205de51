package com.ibm.xtools.comparemerge.emf.internal;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * The warning type.
 */
public class WarningType extends AbstractEnumerator {
	/**
	 * A warning type.
	 */
	public static final int REORDER_WARNING = 0;
	
	/**
	 * A warning type literal.
	 */
	public static final WarningType REORDER_WARNING_LITERAL = new WarningType(REORDER_WARNING, "ReorderWarning"); //$NON-NLS-1$

	/**
	 * Backs both VALUES and the lookup by name; a new literal must be added here and to the switch
	 * in get(int), or lookups will not find it.
	 */
	private static final WarningType[] VALUES_ARRAY = new WarningType[] {REORDER_WARNING_LITERAL};

	/**
	 * A public read-only list of warning types.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Gets a warning type by name.
	 * 
	 * @param name The warning type name
	 * @return The warning type
	 */
	public static WarningType get(String name) {
		// A linear scan is enough for so few literals. A name that matches no literal, or a null
		// name, gives null rather than an exception.
		for (int i = 0; i < VALUES_ARRAY.length; i++) {
			WarningType result = VALUES_ARRAY[i];
			if (result.toString().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Gets a warning type by value.
	 * 
	 * @param value The warning type value
	 * @return The warning type
	 */
	public static WarningType get(int value) {
		switch (value) {
			case REORDER_WARNING:
				return REORDER_WARNING_LITERAL;
		}
		// Any value other than a defined constant gives null.
		return null;
	}

	/**
	 * Creates a warning type with the given value and name.
	 * 
	 * @param value The warning type value
	 * @param name The warning type name
	 */
	private WarningType(int value, String name) {
		super(value, name);
	}
	
}
