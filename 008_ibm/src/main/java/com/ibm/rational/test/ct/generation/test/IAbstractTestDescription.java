package com.ibm.rational.test.ct.generation.test;

/**
 * 
 * Interface to create a Abstract test using ACR for NeXT
 *
 */
public interface IAbstractTestDescription extends ITestDescription {
	
	/**
	 * Returns the dependency between the test suites
	 * 
	 * @return true signifies a  dependency between the test suites
	 * 		   false signifies no dependency
	 */
	boolean hasChild();
	

}
