/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * The 'MessageSort' enumeration.
 */
public final class MessageSort extends AbstractEnumerator {

	public static final int SYNCH_CALL = 0;
	public static final int SYNCH_SIGNAL = 1;
	public static final int ASYNCH_CALL = 2;
	public static final int ASYNCH_SIGNAL = 3;

	public static final MessageSort SYNCH_CALL_LITERAL = new MessageSort(SYNCH_CALL, "synchCall");
	public static final MessageSort SYNCH_SIGNAL_LITERAL = new MessageSort(SYNCH_SIGNAL, "synchSignal");
	public static final MessageSort ASYNCH_CALL_LITERAL = new MessageSort(ASYNCH_CALL, "asynchCall");
	public static final MessageSort ASYNCH_SIGNAL_LITERAL = new MessageSort(ASYNCH_SIGNAL, "asynchSignal");

	private static final MessageSort[] VALUES_ARRAY = new MessageSort[] {SYNCH_CALL_LITERAL, SYNCH_SIGNAL_LITERAL, ASYNCH_CALL_LITERAL, ASYNCH_SIGNAL_LITERAL};

	/**
	 * The literals, in the order of their values.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * The literal with the given name, or null.
	 */
	public static MessageSort get(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			if (VALUES_ARRAY[i].toString().equals(name)) {
				return VALUES_ARRAY[i];
			}
		}
		return null;
	}

	/**
	 * The literal with the given value, or null.
	 */
	public static MessageSort get(int value) {
		return value >= 0 && value < VALUES_ARRAY.length ? VALUES_ARRAY[value] : null;
	}

	private MessageSort(int value, String name) {
		super(value, name);
	}
}
