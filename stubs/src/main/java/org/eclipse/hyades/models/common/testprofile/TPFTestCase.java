/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.common.testprofile.TPFTestCase): a model class.
 */
package org.eclipse.hyades.models.common.testprofile;

/**
 * A test case of a test suite.
 */
public interface TPFTestCase extends TPFTest {

	TPFTestSuite getTestSuite();

	void setTestSuite(TPFTestSuite value);
}
