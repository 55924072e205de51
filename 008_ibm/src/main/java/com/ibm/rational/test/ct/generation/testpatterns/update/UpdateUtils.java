package com.ibm.rational.test.ct.generation.testpatterns.update;

import com.ibm.rational.test.ct.core.facade.test.TestSuiteFacade;
import com.ibm.rational.test.ct.core.facade.test.TestSuiteUtils;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;

/**
 * Utility class to retrieve information about the conditions around the current update.
 */
public class UpdateUtils {

	/**
	 * Find all test suite using a test script and check if one is Java or Plug-in based.
	 * 
	 * @param baseScript
	 *            test script file include in the test suite
	 * @return true if a  Java or Plug-in based test suite is found.
	 */
	public static boolean isJavaOrPluginTest(IFile baseScript) {
		List testSuites = TestSuiteUtils.findTestSuitesUsingBehavior(baseScript);
		// Stops at the first suite that qualifies; an empty list gives false.
		for (Iterator iter = testSuites.iterator(); iter.hasNext();) {
			// Every item in the list is cast to TPFTestSuite, so any other kind fails with a
			// ClassCastException.
			TPFTestSuite element = (TPFTestSuite) iter.next();
			if (TestSuiteFacade.isJavaTestSuite(element) || TestSuiteFacade.isPluginTestSuite(element))
			{
				return true ;
			}
			
		}
		return false;
	}
}
