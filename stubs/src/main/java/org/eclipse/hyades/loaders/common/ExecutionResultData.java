/*
 * Stand-in for the Hyades/TPTP execution result helper (org.eclipse.hyades.loaders.common.ExecutionResultData):
 * creates the execution result that an invocation event invokes, and finds tests and results.
 */
package org.eclipse.hyades.loaders.common;

import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.hyades.models.common.common.CMNNamedElement;
import org.eclipse.hyades.models.common.testprofile.Common_TestprofileFactory;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionHistory;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionResult;
import org.eclipse.hyades.models.common.testprofile.TPFInvocationEvent;
import org.eclipse.hyades.models.common.testprofile.TPFTest;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;

/**
 * The execution result of one invocation of a test.
 */
public class ExecutionResultData {

	private final TPFExecutionResult result;

	/**
	 * Creates the result of a test, named after it, with an empty history.
	 */
	public ExecutionResultData(TPFTest test, String id) {
		result = Common_TestprofileFactory.eINSTANCE.createTPFExecutionResult();
		result.setId(id);
		result.setTest(test);
		if (test != null)
			result.setName(test.getName());
		TPFExecutionHistory history = Common_TestprofileFactory.eINSTANCE.createTPFExecutionHistory();
		result.setExecutionHistory(history);
	}

	/**
	 * Makes the result the one the event invokes, and keeps it in the resource of the event.
	 */
	public void setInvocationEvent(TPFInvocationEvent event) {
		event.setInvokedExecutionResult(result);
		if (result.eResource() == null && event.eResource() != null)
			event.eResource().getContents().add(result);
	}

	public TPFExecutionResult getResult() {
		return result;
	}

	/**
	 * Returns the execution result holding an object, or null.
	 */
	public static TPFExecutionResult getContainingResult(EObject object) {
		for (EObject o = object; o != null; o = o.eContainer()) {
			if (o instanceof TPFExecutionResult)
				return (TPFExecutionResult) o;
		}
		return null;
	}

	/**
	 * Returns the test suite, or the test case of the suite, that has the id; null if none has.
	 */
	public static EObject getObjectFromTest(TPFTestSuite testSuite, String id) {
		if (testSuite == null || id == null)
			return null;
		if (id.equals(testSuite.getId()))
			return testSuite;
		for (Iterator i = testSuite.getTestCases().iterator(); i.hasNext();) {
			CMNNamedElement testCase = (CMNNamedElement) i.next();
			if (id.equals(testCase.getId()))
				return testCase;
		}
		return null;
	}
}
