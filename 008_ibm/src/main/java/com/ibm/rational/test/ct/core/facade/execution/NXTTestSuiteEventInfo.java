package com.ibm.rational.test.ct.core.facade.execution;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;
import org.eclipse.hyades.models.hierarchy.TRCProcessProxy;
import org.eclipse.jdt.core.IJavaElement;

/**
 * This interface provides access to the information that can be located
 * in execution results for a test suite.
 * However, some of this information may not be available in a test suite
 * coming from an execution result (for example, the process proxy and the stubs).
 * It will be available in the "live" execution, from the RTE.
 */

public interface NXTTestSuiteEventInfo extends NXTExecutionEventInfo {

	/**
	 * Name of the test suite this event reports on.
	 */
	public String getTestSuiteName();

	/**
	 * @return the test suite object from the profile
	 */

	public TPFTestSuite getTestSuite();

	/**
	 * @return if available, the process proxy being used (during
	 * an active RTE session)
	 */

	public TRCProcessProxy getProcessProxy();


	public void setProcessProxy(TRCProcessProxy newProcessInstance);

	/**
	 * @return the test case events for this test suite
	 */

	public EList getTestCases();

	/**
	 * @return if available, the java element objects (stubs)
	 */

	public IJavaElement[] getStubs();

	/**
	 * Sets the stubs associated with this test suite.
	 */

	public void setStubs(IJavaElement[] newStubs);
}
