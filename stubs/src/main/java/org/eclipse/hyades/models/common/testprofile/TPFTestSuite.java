/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.common.testprofile.TPFTestSuite): a model class.
 */
package org.eclipse.hyades.models.common.testprofile;

import org.eclipse.emf.common.util.EList;

/**
 * A test suite: its test cases, test components and systems under test.
 */
public interface TPFTestSuite extends TPFTest {

	EList getTestCases();

	EList getTestComponents();

	EList getSUTs();
}
