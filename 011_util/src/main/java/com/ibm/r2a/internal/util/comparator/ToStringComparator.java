package com.ibm.r2a.internal.util.comparator;

import com.ibm.r2a.internal.util.converter.StringConverter;

/**
 * Simple comparator that compares java objects using toString() as computed by
 * a string converter.
 */
public class ToStringComparator extends AbstractNamedComparator {
	public static final AbstractNamedComparator DEFAULT = new ToStringComparator(StringConverter.DEFAULT);

	private StringConverter conv;

	/**
	 * Construct a ToStringComparator based on a StringConverter.
	 */
	public ToStringComparator(StringConverter conv) {
		this(conv, "To string");
	}

	public ToStringComparator(StringConverter conv, String sName) {
		super(sName);
		this.conv = conv;
	}

	public int compare(Object o1, Object o2) {
		// Order follows String.compareTo of the converted text, which is case sensitive.
		return conv.toString(o1).compareTo(conv.toString(o2));
	}
}
