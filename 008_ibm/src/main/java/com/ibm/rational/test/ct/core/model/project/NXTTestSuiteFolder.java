package com.ibm.rational.test.ct.core.model.project;

/**
 * Test Suite folder containing test suites, deployements and artifacts.
 */
public interface NXTTestSuiteFolder extends 
	NXTSpecialFolder
{
	// empty
}
