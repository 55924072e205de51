/*
 * Keeps a double that setValue changes in place while other code reads it as a Number; each Number
 * getter converts the current value when called.
 */
package com.ibm.r2a.internal.util;

/**
 * A double value that can be changed in place.
 */
public class MutableDouble extends Number {

	private static final long serialVersionUID = 1L;

	private double value;

	public MutableDouble(double value) {
		this.value = value;
	}

	public double getValue() {
		return value;
	}

	public void setValue(double value) {
		this.value = value;
	}

	public double doubleValue() {
		return value;
	}

	public float floatValue() {
		return (float) value;
	}

	/**
	 * The cast drops the fraction toward zero, so 2.9 gives 2 and -2.9 gives -2; NaN gives 0.
	 */
	public int intValue() {
		return (int) value;
	}

	public long longValue() {
		return (long) value;
	}

	public String toString() {
		return String.valueOf(value);
	}
}
