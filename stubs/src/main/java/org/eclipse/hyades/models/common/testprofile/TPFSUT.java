/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.common.testprofile.TPFSUT): a model class.
 */
package org.eclipse.hyades.models.common.testprofile;

import org.eclipse.hyades.models.common.configuration.CFGClass;

/**
 * A system under test of a test suite.
 */
public interface TPFSUT extends CFGClass {

	TPFTestSuite getTestSuite();

	void setTestSuite(TPFTestSuite value);
}
