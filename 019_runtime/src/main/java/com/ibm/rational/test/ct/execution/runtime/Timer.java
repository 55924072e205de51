package com.ibm.rational.test.ct.execution.runtime;

/**
 * <code>
 * internal timer class - methods for delta computation and comparison
 * </code>
 */
public class Timer {

    /**
     * A value in units of _unit; -1 marks a timer not yet given a value.
     */
    private long _value = -1;
    private int _unit = -1;

    /**
     * Smaller codes are coarser units, and each step to the next code is a fixed factor (24, 60,
     * 60, 1000, 1000, 1000).
     */
    public interface Unit {
        public static final int NANO    = 6;
        public static final int MICRO   = 5;
        public static final int MILLI   = 4;
        public static final int SEC     = 3;
        public static final int MIN     = 2;
        public static final int HOUR    = 1;
        public static final int DAY     = 0;
    }

    public interface Comparator {
        public static final int GREATER_THAN            = 0;
        public static final int GREATER_OR_EQUAL_THAN   = 1;
        public static final int LESS_THAN               = 2;
        public static final int LESS_OR_EQUAL_THAN      = 3;
        public static final int EQUAL_TO                = 4;
        public static final int NOT_EQUAL_TO            = 5;
    }

    /**
     * Converts a timer-object to String.
     * @param timer
     * The timer-object to convert
     * @return
     * The String representation of the timer-object.
     * @see java.lang.Long#toString(long)
     */
    public static String toString(Timer timer) {
        // Prints only the number, without the unit, so the text means nothing unless the unit is
        // known.
        return Long.toString(timer.getValue());
    }

    /**
     * Returns a timer object with the current system-time.
     * @return
     * The current system-time.
     * @see java.lang.System#currentTimeMillis()
     */
    public static Timer getCurrentTime() {
        // Wall-clock time in milliseconds, not a monotonic clock.
        return new Timer(System.currentTimeMillis(), Unit.MILLI);
    }

    /**
     * Calculates the difference between two timer-objects.
     * @return
     * The delta value of the two timer-objects relative to the first.
     */
    public static Timer delta(Timer op1, Timer op2) {
        // Converts both timers in place to the finer of their units, so the callers' objects are
        // changed.
        convertTime(op1, op2);
        // The result is op2 minus op1 in the shared unit: 2 SEC to 3500 MILLI gives 1500 MILLI.
        return new Timer((op2.getValue() - op1.getValue()), op1.getUnit());
    }

    /**
     * Compares two timer-objects
     * @param exp
     * The timer object used to compare
     * @param comp
     * The Comparator used to compare the two timer-objects
     * @param delta
     * The timer object used to compare to the first timer
     * @return
     * True if The comparison of the two timer-objects using the passed Comparator is valid else false
     */
    public static boolean compare(Timer exp, int comp, Timer delta) {
        // Brings both timers to one unit in place before comparing the raw values.
        convertTime(exp, delta);
        switch (comp) {
            case Comparator.GREATER_THAN:           return exp.getValue()>delta.getValue();
            case Comparator.GREATER_OR_EQUAL_THAN:  return exp.getValue()>=delta.getValue();
            case Comparator.LESS_THAN:              return exp.getValue()<delta.getValue();
            case Comparator.LESS_OR_EQUAL_THAN:     return exp.getValue()<=delta.getValue();
            case Comparator.EQUAL_TO:               return exp.getValue()==delta.getValue();
            case Comparator.NOT_EQUAL_TO:           return exp.getValue()!=delta.getValue();
        }
        // An unknown comparator code gives false.
        return false;
    }
    
    public Timer(long value, int unit) {
        _value = value;
        _unit = unit;
    }

    /** Converts this timer's value into the given unit, one unit step at a time. */
    public void convertTime(int unit) {
        int cUnit = _unit;
        long value = _value;
        // A unit code outside 0..6 never changes cUnit, so this loop never ends.
        while(cUnit!=unit) {
            if (cUnit<unit)
                switch(cUnit) {
                    case Unit.DAY:
                        value*=24; cUnit=Unit.HOUR;
                        break;
                    case Unit.HOUR:
                        value*=60; cUnit=Unit.MIN;
                        break;
                    case Unit.MIN:
                        value*=60; cUnit=Unit.SEC;
                        break;
                    case Unit.SEC:
                        value*=1000; cUnit=Unit.MILLI;
                        break;
                    case Unit.MILLI:
                        value*=1000; cUnit=Unit.MICRO;
                        break;
                    case Unit.MICRO:
                        value*=1000; cUnit=Unit.NANO;
                        break;
                }
            else
                switch(cUnit) {
                    case Unit.HOUR:
                        value/=24; cUnit=Unit.DAY;
                        break;
                    case Unit.MIN:
                        value/=60; cUnit=Unit.HOUR;
                        break;
                    case Unit.SEC:
                        value/=60; cUnit=Unit.MIN;
                        break;
                    case Unit.MILLI:
                        // Going to a coarser unit divides with truncation: 1999 MILLI becomes 1
                        // SEC.
                        value/=1000; cUnit=Unit.SEC;
                        break;
                    case Unit.MICRO:
                        value/=1000; cUnit=Unit.MILLI;
                        break;
                    case Unit.NANO:
                        value/=1000; cUnit=Unit.MICRO;
                        break;
                }
        }
        _value = value;
        _unit = unit;
    }

    /** Brings both timers to the finer of their two units. */
    private static void convertTime(Timer op1, Timer op2) {
        long value1 = op1.getValue();
        long value2 = op2.getValue();
        int unit1 = op1.getUnit();
        int unit2 = op2.getUnit();
        while(unit1!=unit2) {
            // Only the coarser timer is scaled up; the finer one keeps its value.
            if (unit1<unit2)
                switch(unit1) {
                    case Unit.DAY:
                        value1*=24; unit1=Unit.HOUR;
                        break;
                    case Unit.HOUR:
                        value1*=60; unit1=Unit.MIN;
                        break;
                    case Unit.MIN:
                        value1*=60; unit1=Unit.SEC;
                        break;
                    case Unit.SEC:
                        value1*=1000; unit1=Unit.MILLI;
                        break;
                    case Unit.MILLI:
                        value1*=1000; unit1=Unit.MICRO;
                        break;
                    case Unit.MICRO:
                        value1*=1000; unit1=Unit.NANO;
                        break;
                }
            else
                switch(unit2) {
                    case Unit.DAY:
                        value2*=24; unit2=Unit.HOUR;
                        break;
                    case Unit.HOUR:
                        value2*=60; unit2=Unit.MIN;
                        break;
                    case Unit.MIN:
                        value2*=60; unit2=Unit.SEC;
                        break;
                    case Unit.SEC:
                        value2*=1000; unit2=Unit.MILLI;
                        break;
                    case Unit.MILLI:
                        value2*=1000; unit2=Unit.MICRO;
                        break;
                    case Unit.MICRO:
                        value2*=1000; unit2=Unit.NANO;
                        break;
                }
        }
        op1.setUnit(unit1);
        op1.setValue(value1);
        op2.setUnit(unit2);
        op2.setValue(value2);
    }

    public int getUnit() {
        return _unit;
    }

    private long getValue() {
        return _value;
    }

    private void setUnit(int unit) {
        _unit = unit;
    }

    private void setValue(long value) {
        _value = value;
    }
}
