/*
 * Static test calls for failures, errors, setting values, checks with optional messages, timers
 * and switching the test data table; every body is empty, so no call has an effect or keeps state.
 */
package com.ibm.rational.test.ct.execution.runtime;

public class ComponentTest {
	public static void fail() {}
	public static void fail(String message) {}
	public static void error() {}
	public static void error(String message) {}
	/**
	 * Overloads cover Object and each primitive type, and Java picks one at compile time from the
	 * argument's static type.
	 */
	public static void set(Object value) {}
	public static void set(int value) {}
	public static void set(byte value) {}
	public static void set(short value) {}
	public static void set(long value) {}
	public static void set(boolean value) {}
	public static void set(float value) {}
	public static void set(double value) {}
	public static void set(char value) {}
	
	public static void check(Object value) {}
	public static void check(Object value, String message) {}
	/**
	 * There are no byte, short or long overloads of check, so byte and short arguments widen to
	 * the int version and long to the float one.
	 */
	public static void check(int value) {}
	public static void check(int value, String message) {}
	public static void check(boolean value) {}
	public static void check(boolean value, String message) {}
	public static void check(float value) {}
	public static void check(float value, String message) {}
	public static void check(double value) {}
	public static void check(double value, String message) {}
	public static void check(char value) {}
	public static void check(char value, String message) {}
	
	
	public static void startTimer(String message) {}
	public static void checkTimer(String message) {}
	
	
	/**
	 * Neither method keeps a flag, so calling them in any order changes nothing.
	 */
	public static void disableTestDataTable() {}
	public static void enableTestDataTable() {}
}
