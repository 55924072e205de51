/*
 * Manages NumericRange values. persistIn rebuilds a range from its named Lower, Upper and Compare
 * entries, createValue copies one, and compare checks an actual value against an expected range.
 * Each comparison logs one SimpleCheckValue built from the text of both sides. Its passed flag is
 * the outcome XORed with inverted through the comparator, so inverted turns a pass into a fail.
 */
package com.ibm.rational.test.ct.execution.runtime.vc.manager;

import com.ibm.rational.test.ct.execution.runtime.NXTLog;
import com.ibm.rational.test.ct.execution.runtime.values.SimpleCheckValue;
import com.ibm.rational.test.ct.execution.runtime.vc.IModelElement;
import com.ibm.rational.test.ct.execution.runtime.vc.core.IAuxiliaryDataManager;
import com.ibm.rational.test.ct.execution.runtime.vc.core.ICompareValueClass;
import com.ibm.rational.test.ct.execution.runtime.vc.core.IManageValueClass;
import com.ibm.rational.test.ct.execution.runtime.vc.core.IPersistInNamed;

/**
 * Value Class Manager for the CustomType: NumericRangeValue 
 * This allows comparison of numbers (int, long, short, float, double, byte)
 * with a given range. 
 */

public class NumericRangeValue implements IManageValueClass {
	
	/**
	 * Must equal NumericRange's fully qualified name, since it is the class name this manager
	 * reports.
	 */
	private final static String CLASSNAME = "com.ibm.rational.test.ct.execution.runtime.vc.manager.NumericRange"; //$NON-NLS-1CV$
	private final static String CANONICALNAME = ".NumRange"; //$NON-NLS-1CV$

	private final static String LOWER = "Lower"; //$NON-NLS-1CV$
	private final static String UPPER = "Upper"; //$NON-NLS-1CV$
	private final static String COMPARE = "Compare"; //$NON-NLS-1CV$

	
	public Object persistIn(IPersistInNamed reader, IAuxiliaryDataManager auxReader, NXTLog logger) {
		Number lower = (Number) reader.read(LOWER);
		Number upper = (Number) reader.read(UPPER);
		int compareBounds = reader.readInt(COMPARE);
		
		return new NumericRange(lower, upper, compareBounds);
	}
	
	
	/**
	 * leftO must be a NumericRange. A Number on the right is tested for membership, a null or
	 * NumericRange on the right is tested with equals, and any other right value fails.
	 */
	public void compare(Object leftO, Object rightO, ICompareValueClass comparator, IModelElement modelRoot,
			NXTLog logger, boolean inverted) {
		NumericRange left=(NumericRange)leftO;
		
		String leftRepresentation = RegisteredManager.toString(leftO);
		String rightRepresentation = RegisteredManager.toString(rightO);
		
		SimpleCheckValue value = new SimpleCheckValue(leftRepresentation, rightRepresentation);
		if (rightO != null && ! (rightO instanceof NumericRange)) {
			if (rightO instanceof Number) {
				Number n2=(Number)rightO;
				Number n0=left.getLower();
				Number n1=left.getUpper();
				int cb=left.getCompareBounds();
				// lower bound included for LOWER_AND_UPPER or LOWER
				boolean lll= cb==NumericRange.LOWER_AND_UPPER || cb==NumericRange.LOWER;
				// upper bound included for LOWER_AND_UPPER or UPPER
				boolean uul= cb==NumericRange.LOWER_AND_UPPER || cb==NumericRange.UPPER;

				// For the range 1 to 5 with LOWER and the value 5, the lower compare gives -1, so
				// le_n0 holds; the upper compare gives 0 but the upper bound is excluded, so ge_n1
				// and equal are false; the value 1 passes.
				int cn0=compare(n0, n2);
				boolean ln0= lll && cn0==0;
				boolean le_n0= ln0 || cn0<0;

				int cn1=compare(n1, n2);
				boolean ln1= uul && cn1==0;
				boolean ge_n1= ln1 || cn1>0;

				boolean equal=le_n0 && ge_n1;
				boolean passed= comparator.XOR(inverted, equal);
				
				value.setPassed(passed);
				logger.logValue(value);
			} else {
				value.setPassed(comparator.XOR(inverted, false));
				logger.logValue(value);
				return;
			}
		} else {
			value.setPassed(comparator.XOR(inverted, left.equals(rightO) ));
			logger.logValue(value);
			return;
		}		
	}

	/**
	 * Returns the sign of n1 minus n2, compared as doubles when either is a Float or Double, so an
	 * int range [1, 2] holds the Double 1.5.
	 */
	private int compare(Number n1, Number n2) {
		if (isFloat(n1) || isFloat(n2)) {
			double dn1= n1.doubleValue();
			double dn2= n2.doubleValue();
			if (dn1 > dn2) return 1;
			if (dn1 < dn2) return -1;
			return 0;
		}
		long ln1=n1.longValue();
		long ln2=n2.longValue();
		if (ln1>ln2) return 1;
		if (ln1<ln2) return -1;
		return 0;
	}


	private boolean isFloat(Number n) {
		return (n instanceof Double) || (n instanceof Float);
	}


	/**
	 * Builds a new range that shares the same bound objects and flag; orig must be a NumericRange.
	 */
	public Object createValue(Object orig) {
		NumericRange iv = (NumericRange) orig;
		return new NumericRange(iv.getLower(), iv.getUpper(), iv.getCompareBounds());
	}


	public String getCanonicalName() {
		return CANONICALNAME;
	}

	public String getClassName() {
		return CLASSNAME;
	}

}
