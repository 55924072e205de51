/*
 * Static equality and membership tests for each primitive type plus String and Object. Each array
 * form of inside scans linearly with the matching equal, returning true at the first match and
 * false for an empty array. Each range form is an inclusive bound check, and String and Object
 * equality treat two nulls as equal.
 */
package com.ibm.rational.test.ct.execution.runtime;

/**
 * <code>
 * All comparison tests for scalar/object types
 * </code>
 */
public class RuntimeLogic {
    public static boolean equal(boolean op1, boolean op2) {
        return op2 == op1;
    }

    public static boolean inside(boolean exp, boolean[] values) {
        // boolean has only the array form, since a range over two values is not needed.
        for (int i=0; i<values.length; i++)
            if (equal(exp, values[i]))
                return true;
        return false;
    }

    public static boolean equal(byte op1, byte op2) {
        return op2 == op1;
    }

    public static boolean inside(byte exp, byte min, byte max) {
        // Both bounds are inclusive, so inside(5, 5, 9) is true, and if min exceeds max nothing is
        // inside, so inside(5, 9, 5) is false.
        return (min<=exp)&&(exp<=max);
    }

    public static boolean inside(byte exp, byte[] values) {
        for (int i=0; i<values.length; i++)
            if (equal(exp, values[i]))
                return true;
        return false;
    }

    public static boolean equal(char op1, char op2) {
        return op2 == op1;
    }

    /**
     * chars compare by their code unit values, so inside('b', 'a', 'z') is true.
     */
    public static boolean inside(char exp, char min, char max) {
        return (min<=exp)&&(exp<=max);
    }

    public static boolean inside(char exp, char[] values) {
        for (int i=0; i<values.length; i++)
            if (equal(exp, values[i]))
                return true;
        return false;
    }

    public static boolean equal(double op1, double op2) {
        // Primitive == means NaN never equals anything, NaN included, while 0.0 and -0.0 are
        // equal. So a NaN exp is never found in an array.
        return op2 == op1;
    }

    public static boolean inside(double exp, double min, double max) {
        // A NaN in exp, min or max makes either comparison false, so the range test is false.
        return (min<=exp)&&(exp<=max);
    }

    public static boolean inside(double exp, double[] values) {
        for (int i=0; i<values.length; i++)
            if (equal(exp, values[i]))
                return true;
        return false;
    }

    public static boolean equal(float op1, float op2) {
        return op2 == op1;
    }

    public static boolean inside(float exp, float min, float max) {
        return (min<=exp)&&(exp<=max);
    }

    public static boolean inside(float exp, float[] values) {
        for (int i=0; i<values.length; i++)
            if (equal(exp, values[i]))
                return true;
        return false;
    }

    public static boolean equal(int op1, int op2) {
        return op2 == op1;
    }

    public static boolean inside(int exp, int min, int max) {
        return (min<=exp)&&(exp<=max);
    }

    public static boolean inside(int exp, int[] values) {
        for (int i=0; i<values.length; i++)
            if (equal(exp, values[i]))
                return true;
        return false;
    }

    public static boolean equal(long op1, long op2) {
        return op2 == op1;
    }

    public static boolean inside(long exp, long min, long max) {
        return (min<=exp)&&(exp<=max);
    }

    public static boolean inside(long exp, long[] values) {
        for (int i=0; i<values.length; i++)
            if (equal(exp, values[i]))
                return true;
        return false;
    }

    public static boolean equal(short op1, short op2) {
        return op2 == op1;
    }

    public static boolean inside(short exp, short min, short max) {
        return (min<=exp)&&(exp<=max);
    }

    public static boolean inside(short exp, short[] values) {
        for (int i=0; i<values.length; i++)
            if (equal(exp, values[i]))
                return true;
        return false;
    }

    /** Object compare */
    public static boolean equal(String op1, String op2) {
        // A null op1 matches only a null op2; otherwise the answer comes from op1's own equals.
        return op1==null ? op2==null : op1.equals(op2);
    }

    /**
     * The array itself must not be null, but null entries match a null exp through equal.
     */
    public static boolean inside(String exp, String[] values) {
        for (int i=0; i<values.length; i++)
            if (equal(exp, values[i]))
                return true;
        return false;
    }

    /** Object compare */
    public static boolean equal(Object op1, Object op2) {
        return op1==null ? op2==null : op1.equals(op2);
    }

    public static boolean inside(Object exp, Object[] values) {
        // A String passed as Object lands here, and the result is the same because equals
        // dispatches on op1's runtime class.
        for (int i=0; i<values.length; i++)
            if (equal(exp, values[i]))
                return true;
        return false;
    }

}
