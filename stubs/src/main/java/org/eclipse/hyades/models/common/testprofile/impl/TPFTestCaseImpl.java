/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.common.testprofile.TPFTestCaseImpl): a model class.
 */
package org.eclipse.hyades.models.common.testprofile.impl;

import org.eclipse.hyades.models.common.testprofile.TPFTestCase;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;

/**
 * A test case of a test suite.
 */
public class TPFTestCaseImpl extends TPFTestImpl implements TPFTestCase {

	public TPFTestSuite getTestSuite() {
		return (TPFTestSuite) get("testSuite");
	}

	public void setTestSuite(TPFTestSuite value) {
		set("testSuite", value);
	}
}
