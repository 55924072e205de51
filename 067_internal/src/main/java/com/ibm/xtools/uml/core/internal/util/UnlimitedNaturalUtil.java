package com.ibm.xtools.uml.core.internal.util;

import org.eclipse.jface.viewers.ICellEditorValidator;

/**
 * Converts unlimited naturals between their UML form ("*" for unlimited)
 * and their implementation form (-1 for unlimited).
 */
public class UnlimitedNaturalUtil {

	/** The UML form of unlimited. */
	public static final String UNLIMITED = "*"; //$NON-NLS-1$

	private static final ICellEditorValidator VALIDATOR = new ICellEditorValidator() {

		public String isValid(Object value) {
			// Null is valid; any other text must convert.
			if (value == null || convertToImplementationValue(value.toString()) != null) {
				return null;
			}
			return "Not an unlimited natural: " + value; //$NON-NLS-1$
		}
	};

	private UnlimitedNaturalUtil() {
		super();
	}

	/**
	 * @param value an implementation value, -1 for unlimited
	 * @return its UML form
	 */
	public static String convertToUmlValue(Integer value) {
		if (value == null) {
			return ""; //$NON-NLS-1$
		}
		// Every negative value prints as "*", e.g. -1 and -7. Null prints as an empty string.
		return value.intValue() < 0 ? UNLIMITED : value.toString();
	}

	/**
	 * @param value a UML form
	 * @return its implementation value (-1 for unlimited), or null if it is
	 *         no unlimited natural
	 */
	public static Integer convertToImplementationValue(String value) {
		// Surrounding blanks are ignored, so " * " gives -1. Null is treated as empty text, which
		// fails to parse and gives null.
		String text = value == null ? "" : value.trim(); //$NON-NLS-1$
		if (UNLIMITED.equals(text)) {
			return Integer.valueOf(-1);
		}
		try {
			int result = Integer.parseInt(text);
			// Only "*" yields -1: "-1" is rejected, "3" gives 3, and text too large for an int,
			// such as "99999999999", fails to parse and gives null.
			return result < 0 ? null : Integer.valueOf(result);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/**
	 * @return a validator of UML forms of unlimited naturals
	 */
	public static ICellEditorValidator getUmlUnlimitedNaturalValidator() {
		return VALIDATOR;
	}
}
