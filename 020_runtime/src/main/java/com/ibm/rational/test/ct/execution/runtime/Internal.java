/*
 * Static hooks that take descriptive strings for expressions, checks, values, exceptions and
 * returns; all are empty except checkTimer, which returns an empty string for any input.
 */
package com.ibm.rational.test.ct.execution.runtime;

public class Internal {
	
	public static void beginExpr() {}
	
	public static void endExpr() {}
	
	public static void Init(String type, String typeid) {}

	public static void Check(String type, String typeid) {}
	
	public static void IP(String qualifier, String typeid, String value) {}
	
	public static void VP(String op, String typeid, String value) {}

	public static void Exception (String name) {}
	
	public static void Return (String value) {}
	
	public static String checkTimer(long lastCheckedTimerNanos) {return "";}
	

	
}
