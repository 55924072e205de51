/*
 * EMF-style enumeration of seven time units, from day down to nanosecond, where each pairs an int
 * code with a lowercase literal name. The private constructor makes the *_LITERAL fields the only
 * instances, and VALUES_ARRAY holds them in code order. The two get methods map a name or a code
 * back to an instance, or return null when nothing matches.
 */
package com.ibm.rational.test.ct.core.model.data;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class NXTTimerUnit extends AbstractEnumerator {

	public static final int DAY 				= 0;
	public static final int HOUR 				= 1;
	public static final int MINUTE  		= 2;
	public static final int SECOND  		= 3;
	public static final int MILLISECOND = 4;
	public static final int MICROSECOND = 5;
	public static final int NANOSECOND 	= 6;

	public static final NXTTimerUnit DAY_LITERAL 				= new NXTTimerUnit(DAY, "day");
	public static final NXTTimerUnit HOUR_LITERAL 			= new NXTTimerUnit(HOUR, "hour");
	public static final NXTTimerUnit MINUTE_LITERAL 		= new NXTTimerUnit(MINUTE, "minute");
	public static final NXTTimerUnit SECOND_LITERAL 		= new NXTTimerUnit(SECOND, "second");
	public static final NXTTimerUnit MILLISECOND_LITERAL= new NXTTimerUnit(MILLISECOND, "millisecond");
	public static final NXTTimerUnit MICROSECOND_LITERAL= new NXTTimerUnit(MICROSECOND, "microsecond");
	public static final NXTTimerUnit NANOSECOND_LITERAL = new NXTTimerUnit(NANOSECOND, "nanosecond");

	/**
	 * Index i holds the unit whose code is i; for example, index 4 is MILLISECOND_LITERAL.
	 */
	private static final NXTTimerUnit[] VALUES_ARRAY =
		new NXTTimerUnit[] {
				DAY_LITERAL,  
				HOUR_LITERAL,         
				MINUTE_LITERAL,
				SECOND_LITERAL,
				MILLISECOND_LITERAL,
				MICROSECOND_LITERAL,
				NANOSECOND_LITERAL
			};

	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));


	/**
	 * Matches the name exactly and case-sensitively: "second" gives SECOND_LITERAL, but "Second"
	 * or null gives null.
	 */
	public static NXTTimerUnit get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; i++) {
			NXTTimerUnit result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}


	/**
	 * Codes 0 to 6 map to units; any other code returns null.
	 */
	public static NXTTimerUnit get(int value) {
		switch (value) {
			case DAY: return DAY_LITERAL;
			case HOUR: return HOUR_LITERAL;
			case MINUTE: return MINUTE_LITERAL;
			case SECOND: return SECOND_LITERAL;
			case MILLISECOND: return MILLISECOND_LITERAL;
			case MICROSECOND: return MICROSECOND_LITERAL;
			case NANOSECOND: return NANOSECOND_LITERAL;
		}
		return null;	
	}



	private NXTTimerUnit(int value, String name) {
		super(value, name);
	}

}
