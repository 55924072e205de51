package com.ibm.rational.test.ct.core.facade.execution;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.models.common.testprofile.TPFTestCase;

public interface NXTTestCaseEventInfo extends NXTExecutionEventInfo {

	/**
	 * Name of the test case this event reports on.
	 */
	public String getTestCaseName();

	/**
	 * @return the test case object from the profile
	 */

	public TPFTestCase getTestCase();

	/**
	 * @return the equivalence classes corresponding to this test case event
	 */

	public EList getEquivalenceClasses();
	
	/**
	 * @return the test suite to which this test case belongs
	 */

	public NXTTestSuiteEventInfo getTestSuite();

}
