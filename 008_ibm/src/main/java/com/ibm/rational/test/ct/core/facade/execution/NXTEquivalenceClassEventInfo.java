package com.ibm.rational.test.ct.core.facade.execution;

import org.eclipse.emf.common.util.EList;

/**
 * Facade for the results of one equivalence class within a test case event.
 */
public interface NXTEquivalenceClassEventInfo extends NXTExecutionEventInfo {

	/**
	 * @return the name of the equivalence class
	 */
	
	public String getName();
	
	/**
	 * @return the list of individual tests that were generated for this
	 * equivalence class
	 */
	
	public EList getIndividualTests();
	
	/**
	 * @return the test case to which this equivalence class belongs
	 */
	
	public NXTTestCaseEventInfo getTestCase();
	
	/**
	 * Convenience method to get the count of individual tests
	 * @return the number of individual tests for this equivalence class
	 */
	
	public int getIndividualTestsCount();
}
