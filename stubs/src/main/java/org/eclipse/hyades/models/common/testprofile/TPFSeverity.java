/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.common.testprofile.TPFSeverity): an enumeration of the test profile.
 */
package org.eclipse.hyades.models.common.testprofile;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * The severity of a message event.
 */
public final class TPFSeverity extends AbstractEnumerator {

	public static final int INFO = 0;
	public static final int WARNING = 1;
	public static final int ERROR = 2;

	public static final TPFSeverity INFO_LITERAL = new TPFSeverity(INFO, "info");
	public static final TPFSeverity WARNING_LITERAL = new TPFSeverity(WARNING, "warning");
	public static final TPFSeverity ERROR_LITERAL = new TPFSeverity(ERROR, "error");

	private static final TPFSeverity[] VALUES_ARRAY = new TPFSeverity[] { INFO_LITERAL, WARNING_LITERAL, ERROR_LITERAL };

	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the enumerator of that literal, or null.
	 */
	public static TPFSeverity get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; i++) {
			if (VALUES_ARRAY[i].toString().equals(literal))
				return VALUES_ARRAY[i];
		}
		return null;
	}

	/**
	 * Returns the enumerator of that value, or null.
	 */
	public static TPFSeverity get(int value) {
		switch (value) {
			case INFO: return INFO_LITERAL;
			case WARNING: return WARNING_LITERAL;
			case ERROR: return ERROR_LITERAL;
		}
		return null;
	}

	private TPFSeverity(int value, String name) {
		super(value, name);
	}
}
