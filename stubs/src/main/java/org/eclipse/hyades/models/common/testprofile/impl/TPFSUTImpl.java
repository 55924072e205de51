/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.common.testprofile.TPFSUTImpl): a model class.
 */
package org.eclipse.hyades.models.common.testprofile.impl;

import org.eclipse.hyades.models.common.configuration.impl.CFGClassImpl;
import org.eclipse.hyades.models.common.testprofile.TPFSUT;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;

/**
 * A system under test of a test suite.
 */
public class TPFSUTImpl extends CFGClassImpl implements TPFSUT {

	public TPFTestSuite getTestSuite() {
		return (TPFTestSuite) get("testSuite");
	}

	public void setTestSuite(TPFTestSuite value) {
		set("testSuite", value);
	}
}
