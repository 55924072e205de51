package com.ibm.rational.test.ct.execution.runtime.values;

/**
 * Converts primitive types, objects and arrays to their string
 * representations. The array variants convert each element to one string.
 */
public class Stringizer
{

	/** String used for a null object. */
	private static final String NULL_OBJECT = "null"; //$NON-NLS-1$

	/**
	 * Returns a string corresponding to the provided string. This method is not
	 * terribly useful but is provided for completeness.
	 * 
	 * @param arg
	 *            the string
	 * @return the string representation
	 */
	public static String asString(String arg)
	{
		// Returns the same reference, so a null argument gives null here and not the text "null".
		return arg;
	}

	/**
	 * Returns a string corresponding to the provided boolean.
	 * 
	 * @param arg
	 *            the boolean
	 * @return the string representation, either "true" or "false"
	 */
	public static String asString(boolean arg)
	{
		// The result is always exactly "true" or "false".
		return arg ? "true" : "false"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Returns a string corresponding to the provided byte, its value in
	 * decimal.
	 * 
	 * @param arg
	 *            the byte
	 * @return the string representation
	 */
	public static String asString(byte arg)
	{
		return Byte.toString(arg);
	}

	/**
	 * Returns a string corresponding to the provided character.
	 * 
	 * @param arg
	 *            the character
	 * @return the string representation
	 */
	public static String asString(char arg)
	{
		return String.valueOf(arg);
	}

	/**
	 * Returns a string corresponding to the provided double floating point
	 * number.
	 * 
	 * @param arg
	 *            the floating point number
	 * @return the string representation
	 */
	public static String asString(double arg)
	{
		// Uses Java's own double format, so 1 gives "1.0" and very large or small values come out
		// in exponent form such as "1.0E10".
		return Double.toString(arg);
	}

	/**
	 * Returns a string corresponding to the provided floating point number.
	 * 
	 * @param arg
	 *            the floating point number
	 * @return the string representation
	 */
	public static String asString(float arg)
	{
		// Same form as the double variant, so 0.1f gives "0.1".
		return Float.toString(arg);
	}

	/**
	 * Returns a string corresponding to the provided integer. The string takes
	 * the form "XX" where XX is the integer value in decimal.
	 * 
	 * @param arg
	 *            the integer
	 * @return the string representation
	 */
	public static String asString(int arg)
	{
		return Integer.toString(arg);
	}

	/**
	 * Returns a string corresponding to the provided long, its value in
	 * decimal.
	 * 
	 * @param arg
	 *            the long
	 * @return the string representation
	 */
	public static String asString(long arg)
	{
		return Long.toString(arg);
	}

	/**
	 * Returns a string corresponding to the provided short, its value in
	 * decimal.
	 * 
	 * @param arg
	 *            the short
	 * @return the string representation
	 */
	public static String asString(short arg)
	{
		return Short.toString(arg);
	}

	/**
	 * Returns a string corresponding to the provided object, using its
	 * toString() method.
	 * 
	 * @param arg
	 *            the object
	 * @return the string representation, "null" if the object null
	 */
	public static String asString(Object arg)
	{
		// A null object is the only case that gives the text "null"; for every other object,
		// toString decides the result.
		return arg == null ? NULL_OBJECT : arg.toString();
	}

	/**
	 * Returns an array of strings which collectively represent an array of
	 * booleans where each value is set to either "true" or "false".
	 * 
	 * @param arg
	 *            the array of booleans
	 * @return the array of strings representing the contents of the array
	 */
	public static String[] asString(boolean[] arg)
	{
		// Every primitive array variant expects a non-null array and returns an array of the same
		// length, with an empty array for empty input.
		String[] result = new String[arg.length];
		for ( int i = 0; i < arg.length; i++ )
		{
			result[i] = Stringizer.asString(arg[i]);
		}
		return result;
	}

	/**
	 * Returns an array of strings which collectively represent an array of
	 * bytes where each value is the byte in decimal.
	 * 
	 * @param arg
	 *            the array of bytes
	 * @return the array of strings representing the contents of the array
	 */
	public static String[] asString(byte[] arg)
	{
		String[] result = new String[arg.length];
		for ( int i = 0; i < arg.length; i++ )
		{
			result[i] = Byte.toString(arg[i]);
		}
		return result;
	}

	/**
	 * Returns an array of strings which collectively represent an array of
	 * chars where each value is set to "xx" where xx is the char value.
	 * 
	 * @param arg
	 *            the array of chars
	 * @return the array of strings representing the contents of the array
	 */
	public static String[] asString(char[] arg)
	{
		String[] result = new String[arg.length];
		for ( int i = 0; i < arg.length; i++ )
		{
			result[i] = Stringizer.asString(arg[i]);
		}
		return result;
	}

	/**
	 * Returns an array of strings which collectively represent an array of
	 * doubles, one string per element.
	 * 
	 * @param arg
	 *            the array of doubles
	 * @return the array of strings representing the contents of the array
	 */
	public static String[] asString(double[] arg)
	{
		String[] result = new String[arg.length];
		for ( int i = 0; i < arg.length; i++ )
		{
			result[i] = Double.toString(arg[i]);
		}
		return result;
	}

	/**
	 * Returns an array of strings which collectively represent an array of
	 * floats, one string per element.
	 * 
	 * @param arg
	 *            the array of floats
	 * @return the array of strings representing the contents of the array
	 */
	public static String[] asString(float[] arg)
	{
		String[] result = new String[arg.length];
		for ( int i = 0; i < arg.length; i++ )
		{
			result[i] = Float.toString(arg[i]);
		}
		return result;
	}

	/**
	 * Returns an array of strings which collectively represent an array of
	 * integers where each value is set to "XX" where XX is the value of the integer
	 * in decimal.
	 * 
	 * @param arg
	 *            the array of integers
	 * @return the array of strings representing the contents of the array
	 */
	public static String[] asString(int[] arg)
	{
		String[] result = new String[arg.length];
		for ( int i = 0; i < arg.length; i++ )
		{
			result[i] = Integer.toString(arg[i]);
		}
		return result;
	}

	/**
	 * Returns an array of strings which collectively represent an array of longs
	 * where each value is the long in decimal.
	 * 
	 * @param arg
	 *            the array of longs
	 * @return the array of strings representing the contents of the array
	 */
	public static String[] asString(long[] arg)
	{
		String[] result = new String[arg.length];
		for ( int i = 0; i < arg.length; i++ )
		{
			result[i] = Long.toString(arg[i]);
		}
		return result;
	}

	/**
	 * Returns an array of strings which collectively represent an array of
	 * shorts where each value is the short in decimal.
	 * 
	 * @param arg
	 *            the array of shorts
	 * @return the array of strings representing the contents of the array
	 */
	public static String[] asString(short[] arg)
	{
		String[] result = new String[arg.length];
		for ( int i = 0; i < arg.length; i++ )
		{
			result[i] = Short.toString(arg[i]);
		}
		return result;
	}

	/**
	 * Returns an array of strings which collectively represent an array of
	 * strings. The string array is simply returned.
	 * 
	 * @param arg
	 *            the array of strings
	 * @return the array of strings representing the contents of the array
	 */
	public static String[] asString(String[] arg)
	{
		// The same array is handed back, not copied, so changes made through the result affect the
		// caller's array.
		return arg;
	}

	/**
	 * Returns an array of strings which collectively represent an array of
	 * objects where each value is the asString(Object) representation of that
	 * object, "null" for a null object.
	 * 
	 * @param arg
	 *            the array of objects
	 * @return the array of strings representing the contents of the array
	 */
	public static String[] asString(Object[] arg)
	{
		// Null elements become "null", so {null, 5} gives {"null", "5"}.
		String[] result = new String[arg.length];
		for ( int i = 0; i < arg.length; i++ )
		{
			result[i] = Stringizer.asString(arg[i]);
		}
		return result;
	}
}
