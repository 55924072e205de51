/*
 * Models a numeric interval whose two bounds are boxed numbers of any primitive kind, plus a flag
 * saying which bounds count as inside. Constructors only store values and check nothing, so
 * callers use isValidRange to learn whether the interval can hold any value at all. That test
 * switches to double arithmetic when either bound is a Float or Double and works on longs
 * otherwise. Equality needs matching boxed types and the same flag.
 */
package com.ibm.rational.test.ct.execution.runtime.vc.manager;

import java.text.MessageFormat;

public class NumericRange {

	private static final String TOSTRING = "[{0}, {1}]"; //$NON-NLS-1CV$
	
	private Number lower = null;
	private Number upper = null;
	/**
	 * Holds one of the four constants below: LOWER_AND_UPPER keeps both bounds inside the range,
	 * and NEITHER excludes both.
	 */
	private int compareBounds = 0;
	
	public static final int LOWER_AND_UPPER = 0;
	public static final int LOWER = 1;
	public static final int UPPER = 2;
	public static final int NEITHER = 3;
	
	/**
	 * Each primitive pair is boxed into its own wrapper type, and both bounds start out inclusive.
	 */
	public NumericRange(int lower, int upper) {
		super();
		this.lower = new Integer(lower);
		this.upper = new Integer(upper);
		compareBounds = LOWER_AND_UPPER;
	}
	
	public NumericRange(long lower, long upper) {
		super();
		this.lower = new Long(lower);
		this.upper = new Long(upper);
		compareBounds = LOWER_AND_UPPER;
	}
	
	public NumericRange(short lower, short upper) {
		super();
		this.lower = new Short(lower);
		this.upper = new Short(upper);
		compareBounds = LOWER_AND_UPPER;
	}
	
	public NumericRange(float lower, float upper) {
		super();
		this.lower = new Float(lower);
		this.upper = new Float(upper);
		compareBounds = LOWER_AND_UPPER;
	}
	
	public NumericRange(double lower, double upper) {
		super();
		this.lower = new Double(lower);
		this.upper = new Double(upper);
		compareBounds = LOWER_AND_UPPER;
	}
	
	public NumericRange(byte lower, byte upper) {
		super();
		this.lower = new Byte(lower);
		this.upper = new Byte(upper);
		compareBounds = LOWER_AND_UPPER;
	}
	
	public NumericRange(Number lower, Number upper) {
		super();
		this.lower = lower;
		this.upper = upper;
		compareBounds = LOWER_AND_UPPER;
	}
	
	/**
	 * Stores the bounds and flag as given, without checking their order or that the flag is one of
	 * the constants.
	 */
	public NumericRange(Number lower, Number upper, int compareBounds) {
		super();
		this.lower = lower;
		this.upper = upper;
		this.compareBounds = compareBounds;
	}



	/**
	 * @return Returns the lower.
	 */
	public Number getLower() {
		return lower;
	}



	/**
	 * @param lower The lower to set.
	 */
	public void setLower(Number lower) {
		this.lower = lower;
	}



	/**
	 * @return Returns the upper.
	 */
	public Number getUpper() {
		return upper;
	}



	/**
	 * @param upper The upper to set.
	 */
	public void setUpper(Number upper) {
		this.upper = upper;
	}



	/**
	 * @return Returns the compareBounds.
	 */
	public int getCompareBounds() {
		return compareBounds;
	}



	/**
	 * @param compareBounds The compareBounds to set.
	 */
	public void setCompareBounds(int compareBounds) {
		this.compareBounds = compareBounds;
	}

	
	public boolean isValidRange() {
		return isValidRange(lower, upper, compareBounds);
	}
	
	private static boolean isFloat(Number n) {
		return (n instanceof Double) || (n instanceof Float);
	}
	
	public static boolean isValidRange(Number lower, Number upper, int compareBounds) {
		boolean valid;
		if (isFloat(lower) || isFloat(upper)) {
			double dlower = lower.doubleValue();
			double dupper = upper.doubleValue();
			valid = (dlower < dupper) || (dlower == dupper && compareBounds == LOWER_AND_UPPER);
		} else {
			long llower = lower.longValue();
			long lupper = upper.longValue();
			// For integral bounds 3 and 4, any flag but NEITHER is valid because 3 or 4 can be
			// inside, while NEITHER leaves no integer between them; bounds 3 and 3 are valid only
			// with LOWER_AND_UPPER.
			valid = ((llower + 1 < lupper)
					|| (llower<lupper && compareBounds!=NEITHER)
					|| (llower == lupper && compareBounds == LOWER_AND_UPPER)
					);
		}
		
		return valid;
	}
	
	/**
	 * Bounds are compared with Number.equals, so Integer 1 and Long 1 differ, and equal-looking
	 * ranges built by different constructors are unequal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof NumericRange) {
			NumericRange that = (NumericRange) obj;
			return compare(this.lower, that.lower)
				&& compare(this.upper, that.upper)
				&& this.compareBounds == that.compareBounds;
		} else {
			return false;
		}
	}

	private boolean compare(Number n1, Number n2) {
		if (n1 == null) {
			return n2 == null;
		} else {	
			return n1.equals(n2);
		}
	}
	
	public String toString() {
		return MessageFormat.format(TOSTRING, new Object[] {getLower(), getUpper()});
	}
}
