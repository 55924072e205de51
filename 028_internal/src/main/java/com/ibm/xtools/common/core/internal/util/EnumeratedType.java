package com.ibm.xtools.common.core.internal.util;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.List;

/**
 * The base of type-safe enumerations: each value has a name and an ordinal,
 * and a subclass lists its values in {@link #getValues()} so that a
 * deserialized value resolves to the same instance.
 */
public abstract class EnumeratedType implements Serializable {

	/**
	 * Deserialization goes through readResolve, so a value is matched by ordinal, not by this
	 * stamp.
	 */
	private static final long serialVersionUID = 1L;

	/** The value's name. */
	private final String name;

	/** The value's ordinal. */
	private final int ordinal;

	/**
	 * Creates a value.
	 *
	 * @param name the value's name
	 * @param ordinal the value's ordinal, its index in {@link #getValues()}
	 */
	protected EnumeratedType(String name, int ordinal) {
		super();
		this.name = name;
		this.ordinal = ordinal;
	}

	/**
	 * @return the value's name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the value's ordinal
	 */
	public final int getOrdinal() {
		return ordinal;
	}

	/**
	 * Answers the values of the enumeration, in ordinal order.
	 *
	 * @return the list of values
	 */
	protected abstract List getValues();

	/**
	 * Resolves a deserialized value to the instance of the same ordinal.
	 *
	 * @return the instance
	 * @throws ObjectStreamException never
	 */
	protected Object readResolve() throws ObjectStreamException {
		// The ordinal must equal the value's index in getValues(). Otherwise a deserialized value
		// resolves to another instance, or to an IndexOutOfBoundsException.
		return getValues().get(ordinal);
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return name;
	}
}
