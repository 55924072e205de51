/*
 * Limits the inherited update-scenario action to files that are test scripts and are used by at
 * least one web services test suite. NewTestByWSAction calls enableAction to enable its action.
 */
package com.ibm.rational.test.ct.generation.etools.testpatterns.ws;

import com.ibm.rational.test.ct.core.facade.test.TestSuiteFacade;
import com.ibm.rational.test.ct.core.facade.test.TestSuiteUtils;
import com.ibm.rational.test.ct.core.model.behavior.BehaviorUtils;
import com.ibm.rational.test.ct.generation.testpatterns.update.UpdateTestScenario;

import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;

/**
* This class updates test scripts.
*/
public class UpdateWebServiceTest extends UpdateTestScenario {

	protected boolean enableAction(IFile file) {
		// The && means suites are searched only for files that are already test scripts.
		return (BehaviorUtils.isTestScript(file) && isUsedByWSTestSuites(file));
	}

	private boolean isUsedByWSTestSuites(IFile file) {

		// Stops at the first web services suite found; returns false when no suite uses the file.
		for (Iterator iter=TestSuiteUtils.findTestSuitesUsingBehavior(file).iterator(); iter.hasNext(); ) {
			if (TestSuiteFacade.isWebServicesTestSuite((TPFTestSuite)iter.next())) return true;
		}
		return false;
	}
}
