package com.ibm.rational.test.ct.generation.test;

import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;

/**
 * 
 * Interface to create a Concrete test using ACR for NeXT
 *
 */
public interface ITestDescription {
	
	/**
	 * Returns the IJavaProject for which the testsuite is to be created
	 * 
	 * @return	IJavaProject object for the test
	 */
	IJavaProject getTestProject();
	
	
	/**
	 * Returns the Test suite name of the test to be created
	 * 
	 * @return	Test suite name
	 */
	String getTestSuiteName();
	
	
	/**
	 * Returns the name of the test behavior 
	 * 
	 * @return Test behavior name 
	 */
	String getBehaviorName();
	
	/**
	 * Returns a list of selected classes for testing
	 * 
	 * @return IType[] list of classes to be tested
	 */
	IType[] getSUT();
	
	/**
	 * Returns the package name for the behavior
	 * 
	 * @return	package name for the behaviour
	 */
	String getBehaviorPackage();

}
