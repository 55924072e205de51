package com.ibm.rational.test.ct.generation.test;

/**
 * 
 * Entry point used to generate a new Concrete Test Suite Behavior from an ITestDescription
 *
 */
public class TestCreator {
	
	/**
	 * Does nothing and returns true for every description, null included.
	 */
	public static boolean createTest(ITestDescription testDesc){
		
		return true;
	}

}
