/*
 * Static lookup methods, one for void, each primitive type and Object; each takes no arguments and
 * returns a fixed value with no other effect.
 */
package com.ibm.rational.test.ct.execution.runtime;

public class ComponentStub {
	
	public static void lookupVoid() {}	
	public static int lookupInt() {return 0;}
	public static byte lookupByte() {return 0;}
	public static short lookupShort() {return 0;}
	public static long lookupLong() {return 0L;}
	public static float lookupFloat() {return 0.0f;}
	public static double lookupDouble() {return 0.0d;}
	public static char lookupChar() {return ' ';}
	/**
	 * Returns true, while the numeric lookups return zero, lookupChar a space and lookupObject
	 * null.
	 */
	public static boolean lookupBoolean() {return true;}
	public static Object lookupObject() {return null;}
}
