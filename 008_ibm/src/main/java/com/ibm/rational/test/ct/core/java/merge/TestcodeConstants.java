/*
 * Shared name of the test-code library jar file.
 */
package com.ibm.rational.test.ct.core.java.merge;

public class TestcodeConstants {

	public final static String TESTCODELIB_JAR = "testcodelib.jar";

}
