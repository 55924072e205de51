/*
 * Converts timer values between model objects and the localized text shown to users: a comparator
 * label, a numeric value and a unit label. Reading maps each enum's integer code to a label from
 * ComparatorKind or UnitKind, and getValue joins the three parts with spaces. Writing, used by
 * createTimerValue, matches a label back to an enum literal by string equality. Both directions
 * use the same label constants, so a label taken from getComparatorList or getUnitList converts
 * back. The integer codes run in a different order from the display lists, so editing one does not
 * reorder the other.
 */
package com.ibm.rational.test.ct.core.facade.values;

import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.core.model.data.DataFactory;
import com.ibm.rational.test.ct.core.model.data.NXTComparator;
import com.ibm.rational.test.ct.core.model.data.NXTTimerUnit;
import com.ibm.rational.test.ct.core.model.data.NXTTimerValue;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import org.eclipse.core.runtime.CoreException;

public class TimerValue {

	/**
	 * The labels are looked up through NXTCore.getString once, when the interface is first
	 * initialized. The reverse lookup compares against these exact strings, so input must match
	 * the loaded localized text.
	 */
	public interface ComparatorKind {
		public static final String LESS_THAN = NXTCore.getString("TIMER_LESS_THAN_VALUE"); //$NON-NLS-1$
		public static final String LESS_OR_EQUAL_THAN = NXTCore.getString("TIMER_LESS_OR_EQUAL_THAN_VALUE"); //$NON-NLS-1$
		public static final String NOT_EQUAL_TO = NXTCore.getString("TIMER_NOT_EQUAL_TO_VALUE"); //$NON-NLS-1$
		public static final String EQUAL_TO = NXTCore.getString("TIMER_EQUAL_TO_VALUE"); //$NON-NLS-1$
		public static final String GREATER_OR_EQUAL_THAN = NXTCore.getString("TIMER_GREATER_OR_EQUAL_THAN_VALUE"); //$NON-NLS-1$
		public static final String GREATER_THAN = NXTCore.getString("TIMER_GREATER_THAN_VALUE"); //$NON-NLS-1$	
	}
	
	/**
	 * Unit labels, resolved the same way as the comparator labels.
	 */
	public interface UnitKind {
		public static final String NANOSECOND = NXTCore.getString("TIMER_NANOSECOND_VALUE"); //$NON-NLS-1$
		public static final String MICROSECOND = NXTCore.getString("TIMER_MICROSECOND_VALUE"); //$NON-NLS-1$
		public static final String MILLISECOND = NXTCore.getString("TIMER_MILLISECOND_VALUE"); //$NON-NLS-1$	
		public static final String SECOND = NXTCore.getString("TIMER_SECOND_VALUE"); //$NON-NLS-1$
		public static final String MINUTE = NXTCore.getString("TIMER_MINUTE_VALUE"); //$NON-NLS-1$	
		public static final String HOUR = NXTCore.getString("TIMER_HOUR_VALUE"); //$NON-NLS-1$
		public static final String DAY = NXTCore.getString("TIMER_DAY_VALUE"); //$NON-NLS-1$	
	}
	
	/**
	 * Display order runs from LESS_THAN to GREATER_THAN and does not follow the enum codes
	 * switched on in getTimerComparator.
	 */
	private static final String ComparatorList[] = {
			ComparatorKind.LESS_THAN,
			ComparatorKind.LESS_OR_EQUAL_THAN,
			ComparatorKind.NOT_EQUAL_TO,
			ComparatorKind.EQUAL_TO,
			ComparatorKind.GREATER_OR_EQUAL_THAN,
			ComparatorKind.GREATER_THAN};
	
	/**
	 * Units from smallest to largest, while the enum codes in getTimerUnit run the other way: 0 is
	 * DAY and 6 is NANOSECOND.
	 */
	private static final String UnitList[] = {
			UnitKind.NANOSECOND,
			UnitKind.MICROSECOND,
			UnitKind.MILLISECOND,
			UnitKind.SECOND,
			UnitKind.MINUTE,
			UnitKind.HOUR,
			UnitKind.DAY};
	
	public TimerValue () {
	}
	
	/**
	 * Builds "comparator value unit". For comparator code 2, value "10" and unit code 4, the
	 * result is the LESS_THAN label, then " 10 ", then the MILLISECOND label. A null value gives
	 * null, and a missing comparator or unit takes the defaults of the helpers below.
	 */
	public static String getValue (NXTTimerValue value) {
		String valueString = null;
		
		if (value != null) {
			valueString = getTimerComparator(value);
			valueString = valueString + " ";
			valueString = valueString + value.getValue();
			valueString = valueString + " ";
			valueString = valueString + getTimerUnit(value);
		}
		return valueString;
	}
	
	/**
	 * A null value or a null comparator gives the LESS_THAN label as a default. A code outside 0
	 * to 5 matches no case, so comparator stays null and null is returned.
	 */
	public static String getTimerComparator(NXTTimerValue value) {
		String comparator = null;
		
		if (value != null) {
			NXTComparator c = value.getComparator();
			if (c != null) {
				switch (c.getValue()) {
				case 0:
					comparator = ComparatorKind.GREATER_THAN;
					break;
				case 1:
					comparator = ComparatorKind.GREATER_OR_EQUAL_THAN;
					break;
				case 2:
					comparator = ComparatorKind.LESS_THAN;
					break;
				case 3:
					comparator = ComparatorKind.LESS_OR_EQUAL_THAN;
					break;
				case 4:
					comparator = ComparatorKind.EQUAL_TO;
					break;
				case 5:
					comparator = ComparatorKind.NOT_EQUAL_TO;
					break;
				}
				return comparator;
			}
		}
		return ComparatorKind.LESS_THAN;
	}
	
	/**
	 * Unlike getValue, a null value gives a localized default text instead of null.
	 */
	public static String getTimerValue(NXTTimerValue value) {
		String valueString;
		
		if (value == null) { // no value
			valueString = NXTCore.getString("TIMER_DEFAULT_TIMER_VALUE"); //$NON-NLS-1$
		} else {
			valueString = "" + value.getValue(); //$NON-NLS-1$
		}
		return valueString;
	}
	
	/**
	 * Follows the pattern of getTimerComparator: a null value or unit gives the MILLISECOND label,
	 * and a code outside 0 to 6 gives null.
	 */
	public static String getTimerUnit(NXTTimerValue value) {
		String value_s = null;
		
		if (value != null) {
			NXTTimerUnit u = value.getUnit();
			if (u != null) {
				switch (u.getValue()) {
				case 0:
					value_s  = UnitKind.DAY;
					break;
				case 1:
					value_s  = UnitKind.HOUR;
					break;
				case 2:
					value_s  = UnitKind.MINUTE;
					break;
				case 3:
					value_s  = UnitKind.SECOND;
					break;
				case 4:
					value_s  = UnitKind.MILLISECOND;
					break;
				case 5:
					value_s  = UnitKind.MICROSECOND;
					break;
				case 6:
					value_s  = UnitKind.NANOSECOND;
					break;
				}
				return value_s;
			}
		}
		return UnitKind.MILLISECOND;
	}
	
	/**
	 * Creates a new model object on each call and stores value as given, without parsing it. An
	 * unknown comparator label is reported through Log.throwException, while an unknown unit label
	 * throws IllegalArgumentException. A null label in either position fails at the first equals
	 * call.
	 */
	public static NXTTimerValue createTimerValue (String comparator, String value, String unit) throws CoreException {
		NXTTimerValue tValue = DataFactory.eINSTANCE.createNXTTimerValue();
		tValue.setComparator(getTimerComparator(comparator));
		tValue.setValue(value);
		tValue.setUnit(getTimerUnit(unit));
		return tValue;
	}
	
	/**
	 * Compares with equals against each label in turn, so the first equal label wins. Any other
	 * text goes to Log.throwException, the source of the declared CoreException, with comp still
	 * null.
	 */
	public static NXTComparator getTimerComparator(String comparator) throws CoreException {
		NXTComparator comp = null;
		
		if (comparator.equals(ComparatorKind.LESS_THAN)) {
			comp = NXTComparator.LESS_THAN_LITERAL;
		} else if (comparator.equals(ComparatorKind.LESS_OR_EQUAL_THAN)) {
			comp = NXTComparator.LESS_OR_EQUAL_THAN_LITERAL;
		} else if (comparator.equals(ComparatorKind.NOT_EQUAL_TO)) {
			comp = NXTComparator.NOT_EQUAL_TO_LITERAL;
		} else if (comparator.equals(ComparatorKind.EQUAL_TO)) {
			comp = NXTComparator.EQUAL_TO_LITERAL;
		} else if (comparator.equals(ComparatorKind.GREATER_OR_EQUAL_THAN)) {
			comp = NXTComparator.GREATER_OR_EQUAL_THAN_LITERAL;
		} else if (comparator.equals(ComparatorKind.GREATER_THAN)) {
			comp = NXTComparator.GREATER_THAN_LITERAL;
		} else {
			Log.throwException(NXTCore.getDefault(), "Comparator " + comparator + " is not a correct Timer Comparator.");
		}
		
		return comp;
	}
	
	/**
	 * Unlike the comparator lookup, an unmatched label throws IllegalArgumentException directly
	 * and is not logged.
	 */
	public static NXTTimerUnit getTimerUnit(String unit) {
		NXTTimerUnit u = null;
		
		if (unit.equals(UnitKind.NANOSECOND)) {
			u = NXTTimerUnit.NANOSECOND_LITERAL;
		} else if (unit.equals(UnitKind.MICROSECOND)) {
			u = NXTTimerUnit.MICROSECOND_LITERAL;
		} else if (unit.equals(UnitKind.MILLISECOND)) {
			u = NXTTimerUnit.MILLISECOND_LITERAL;
		} else if (unit.equals(UnitKind.SECOND)) {
			u = NXTTimerUnit.SECOND_LITERAL;
		} else if (unit.equals(UnitKind.MINUTE)) {
			u = NXTTimerUnit.MINUTE_LITERAL;
		} else if (unit.equals(UnitKind.HOUR)) {
			u = NXTTimerUnit.HOUR_LITERAL;
		} else if (unit.equals(UnitKind.DAY)) {
			u = NXTTimerUnit.DAY_LITERAL;
		} else {
			throw new IllegalArgumentException("Unit " + unit + " is not a correct Timer Unit.");
		}
		
		return u;
	}
	
	/**
	 * Returns the shared static array itself, so a caller that writes into it changes what every
	 * later caller sees.
	 */
	public static String[] getComparatorList() {
		return ComparatorList;
	}
	public static String[] getUnitList() {
		return UnitList;
	}

}
