package com.ibm.rational.test.ct.infrastructure.util;

/**
 * This class would always assume the value passed in is never 
 * an computed value.
 * (ie. passing a microseconds value that equals to like 66 hours!)
 * That is, the values should alway be set to the smallest possible
 * time unit, except if the value can be represented by a smaller
 * unit.
 * 
 * This class also does not have any boundary check. So those values
 * out of range will not be checked.
 * 
 */
public class Timer 
{
	/**
	 * A value of -1 with unit -1 never occurs after construction, because the only constructor
	 * sets both fields.
	 */
	private long _value = -1;
	private int _unit = -1;
	
	/**
	 * Return the value of the Timer object as a string identical
	 * to calling Long.toString(timer.getValue())
	 */
	public static String toString( Timer timer )
	{
		return Long.toString( timer.getValue() );
	}
	
	/**
	 * Returns the current system time in milliseconds
	 * as a Timer object.
	 */
	public static Timer getCurrentTime()
	{
		long value;
		int unit;
		
		value = System.currentTimeMillis();
		unit = Timer.Unit.MILLI;
		
		return new Timer(value, unit);
	}
	
	/**
	 * Case where either one of the object is null, null will be returned.
	 * That is,
	 * <pre>
	 * delta( Timer, null)   => null
	 * delta( null, Timer)   => null
	 * delta( null, null) => null
	 * </pre>
	 * This method will normalize the two argument
	 * to the same unit.
	 * 
	 */
	public static Timer delta( Timer timer_On, Timer timer_Off )
	{
		long value_Of_Delta;
		int unit_Of_Delta;
		
		if( timer_On != null && timer_Off != null )
		{
			// Both arguments are modified in place and left converted to the smaller of the two
			// units.
			convertTime(timer_On, timer_Off);
			value_Of_Delta = timer_Off.getValue() - timer_On.getValue();
			unit_Of_Delta = timer_On.getUnit();
			// Off minus On, so the result is negative when timer_Off is earlier.
			return new Timer( value_Of_Delta, unit_Of_Delta );
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * Compare the first and second argument by first
	 * normalizing them into the same unit and then
	 * comparison of the value contained..
	 * This method makes the assumption that the Timer
	 * objects passed in are not computed values. That is,
	 * what you get on the screen is actually the smallest
	 * unit of the Timer objects as well.
	 * 
	 * Please note that deltaed value are also allowed as a
	 * valid argument.
	 */
	public static boolean compare( final Timer lhs, final int comparator, final Timer rhs )
	{
		long lhsVal, rhsVal;
 		// Both arguments are mutated to the common finer unit; neither may be null. For example, 2
 		// SEC vs 1500 MILLI becomes 2000 vs 1500 MILLI.
 		convertTime( lhs , rhs );
		lhsVal = lhs.getValue();
		rhsVal = rhs.getValue();
		
		switch( comparator )
		{
		case Comparator.GREATER_THAN:
			return (lhsVal > rhsVal) ? true : false;
		case Comparator.GREATER_OR_EQUAL_THAN:
			return (lhsVal >= rhsVal) ? true : false;
		case Comparator.LESS_THAN:
			return (lhsVal < rhsVal) ? true : false;
		case Comparator.LESS_OR_EQUAL_THAN:
			return (lhsVal <= rhsVal) ? true : false;
		case Comparator.EQUAL_TO:
			return (lhsVal == rhsVal) ? true : false;
		case Comparator.NOT_EQUAL_TO:
			return (lhsVal != rhsVal) ? true : false;
		// An unknown comparator value always gives false.
		default:
			return false;
		}
	}
	
	/**
	 * The ctor of this Timer object
	 * @param value
	 * @param unit - set to one of the valid value of static field Unit
	 */
	public Timer(long value, int unit)
	{
		this._value = value;
		this._unit = unit;
	}
	
	/**
	 * This method will not alter the state of the object
	 * Just in case the toString of the value is called and
	 * converted the value again.
	 */
	public String toString()
	{
		StringBuffer buffer = new StringBuffer();
		
		buffer.append(_value);
		buffer.append(" ");
		// An unknown unit leaves the output as the value followed by a single space.
		switch(_unit)
		{
		case Unit.DAY:
			buffer.append("day");
			break;
		case Unit.HOUR:
			buffer.append("hour");
			break;
		case Unit.MIN:
			buffer.append("min");
			break;
		case Unit.SEC:
			buffer.append("sec");
			break;
		case Unit.MILLI:
			buffer.append("milli");
			break;
		case Unit.MICRO:
			buffer.append("micro");
			break;
		case Unit.NANO:
			buffer.append("nano");
		}
		
		return buffer.toString();
	}
	
	/**
	 * Convert this Timer object into the unit as specified.
	 * @param unit  must be one of the valid values from be
	 * 				returned from the Timer.getUnit()
	 */
	public void convertTime( int unit ) 
	{
		int dest = unit;
		int cur = _unit;
		long value = _value;
		// Unit constants grow as the unit gets finer, so cur < dest means multiplying and cur >
		// dest means dividing. An invalid unit matches no case and loops forever. Long overflow on
		// multiplying is not checked.
		while(cur != dest)
		{
			if(cur < dest)
			{
				// Days expanded to hours
				// Hours expanded to minutes.
				switch(cur)
				{
				case Unit.DAY:
					value = value * 24;
					cur = Unit.HOUR;
					break;
				case Unit.HOUR:
					value = value * 60;
					cur = Unit.MIN;
					break;
				case Unit.MIN:
					value = value * 60;
					cur = Unit.SEC;
					break;
				case Unit.SEC:
					value = value * 1000;
					cur = Unit.MILLI;
					break;
				case Unit.MILLI:
					value = value * 1000;
					cur = Unit.MICRO;
					break;
				case Unit.MICRO:
					value = value * 1000;
					cur = Unit.NANO;
					break;
				}
			}
			else 
			{
				// "Time_us" cut to "Time_ms"
				// "Time_ms" cut to "Time_sec"
				switch(cur)
				{
				case Unit.HOUR:
					// Division truncates, so for example 90 MIN becomes 1 HOUR and the 30 minutes
					// are lost.
					value = value / 24;
					cur = Unit.DAY;
					break;
				case Unit.MIN:
					value = value / 60;
					cur = Unit.HOUR;
					break;
				case Unit.SEC:
					value = value / 60;
					cur = Unit.MIN;
					break;
				case Unit.MILLI:
					value = value / 1000;
					cur = Unit.SEC;
					break;
				case Unit.MICRO:
					value = value / 1000;
					cur = Unit.MILLI;
					break;
				case Unit.NANO:
					value = value / 1000;
					cur = Unit.MICRO;
					break;
				}
			}
		}
		this._value = value;
		this._unit = unit;
	}
	
	/**
	 * This method will normalize both timer object into the
	 * same unit.
	 * @param lhs
	 * @param rhs
	 */
	private static void convertTime( Timer lhs, Timer rhs )
	{
		// get those attributes from the Timer objects
		// for convenience.
		long lhsVal = lhs.getValue();
		long rhsVal = rhs.getValue();
		int lhsUnit = lhs.getUnit();
		int rhsUnit = rhs.getUnit();
		
		// Only the coarser side is expanded, so no precision is lost. For example, 1 DAY vs 5 HOUR
		// becomes 24 vs 5 HOUR. An invalid unit makes this loop never end.
		while(lhsUnit != rhsUnit)
		{
			if(lhsUnit < rhsUnit)
			{
				// expand the left value to the next smaller unit
				switch(lhsUnit)
				{
				case Unit.DAY:
					lhsVal = lhsVal * 24;
					lhsUnit = Unit.HOUR;
					break;
				case Unit.HOUR:
					lhsVal = lhsVal * 60;
					lhsUnit = Unit.MIN;
					break;
				case Unit.MIN:
					lhsVal = lhsVal * 60;
					lhsUnit = Unit.SEC;
					break;
				case Unit.SEC:
					lhsVal = lhsVal * 1000;
					lhsUnit = Unit.MILLI;
					break;
				case Unit.MILLI:
					lhsVal = lhsVal * 1000;
					lhsUnit = Unit.MICRO;
					break;
				case Unit.MICRO:
					lhsVal = lhsVal * 1000;
					lhsUnit = Unit.NANO;
					break;
				}
			}
			else 
			{
				// expand the right value to the next smaller unit
				switch(rhsUnit)
				{
				case Unit.DAY:
					rhsVal = rhsVal * 24;
					rhsUnit = Unit.HOUR;
					break;
				case Unit.HOUR:
					rhsVal = rhsVal * 60;
					rhsUnit = Unit.MIN;
					break;
				case Unit.MIN:
					rhsVal = rhsVal * 60;
					rhsUnit = Unit.SEC;
					break;
				case Unit.SEC:
					rhsVal = rhsVal * 1000;
					rhsUnit = Unit.MILLI;
					break;
				case Unit.MILLI:
					rhsVal = rhsVal * 1000;
					rhsUnit = Unit.MICRO;
					break;
				case Unit.MICRO:
					rhsVal = rhsVal * 1000;
					rhsUnit = Unit.NANO;
					break;
				}
			}
		}
		
		lhs.setUnit(lhsUnit);
		lhs.setValue(lhsVal);
		rhs.setUnit(rhsUnit);
		rhs.setValue(rhsVal);
	}
	
	/**
	 * Accessor of the unit that this Timer object currently holding
	 * @return the unit value, one of the possible value
	 * from the Timer.Unit.
	 */
	public int getUnit()
	{
		return this._unit;
	}
	
	/**
	 * Private, so toString(Timer) and delta are the only way for outside code to read the raw
	 * value.
	 */
	private long getValue()
	{
		return this._value;
	}
	
	private void setUnit( int unit )
	{
		this._unit = unit;
	}
	
	private void setValue( long value )
	{
		this._value = value;
	}
    
	/**
     * An interface holding all the possible unit of a Timer object.
     * They are:
     * <li> NANO - <code> Time in nanoseconds. </code>
     * <li> MICRO - <code> Time in microseconds. </code>
     * <li> MILLI - <code> Time in milliseconds. </code>
     * <li> SEC - <code> Time in seconds. </code>
     * <li> MIN - <code> Time in minutes. </code>
     * <li> HOUR - <code> Time in hours. </code>
     * <li> DAY - <code> Time in days. </code>
     * 
     */
    public interface Unit
    {
        /**
         * The order matters: a higher number means a finer unit, and the conversion loops rely on
         * this.
         */
        static final int DAY = 0;
        static final int HOUR = 1;
        static final int MIN = 2;
        static final int SEC = 3;
        static final int MILLI = 4;
        static final int MICRO = 5;
        static final int NANO = 6;
    }
    /**
     * An interface holding all the possible values to be compared.
     * They are:
     * <li> GREATER_THAN, greater than.
     * <li> GREATER_OR_EQUAL_THAN, greater or equal to.
     * <li> LESS_THAN, less than.
     * <li> LESS_OR_EQUAL_THAN, less or equal to.
     * <li> EQUAL_TO, equal to.
     * <li> NOT_EQUAL_TO, not equal to.
     * 
     */
    public interface Comparator
    {
        static final int GREATER_THAN = 0;
        static final int GREATER_OR_EQUAL_THAN = 1;
        static final int LESS_THAN = 2;
        static final int LESS_OR_EQUAL_THAN = 3;
        static final int EQUAL_TO = 4;
        static final int NOT_EQUAL_TO = 5;
    }
}
