/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.common.testprofile.TPFTestSuiteImpl): a model class.
 */
package org.eclipse.hyades.models.common.testprofile.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.models.common.testprofile.TPFSUT;
import org.eclipse.hyades.models.common.testprofile.TPFTestCase;
import org.eclipse.hyades.models.common.testprofile.TPFTestComponent;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;

/**
 * A test suite: its test cases, test components and systems under test.
 */
public class TPFTestSuiteImpl extends TPFTestImpl implements TPFTestSuite {

	public EList getTestCases() {
		return list("testCases");
	}

	public EList getTestComponents() {
		return list("testComponents");
	}

	public EList getSUTs() {
		return list("SUTs");
	}
}
