/*
 * Loads test-case invocation events, taking the test case id from its own attribute and finding
 * the matching test case in the suite. The behavior is resolved from ownerId against the current
 * suite. Both lookups are cached per loader until initialize clears them. Each event marks the
 * test case and behavior as current in the shared NXTExecutionContext, ensures an execution result
 * exists, and binds that result to the test case.
 */
package com.ibm.rational.test.ct.execution.loaders;

import com.ibm.rational.test.ct.core.model.behavior.NXTDefinitionElement;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.hyades.loaders.common.ExecutionContext;
import org.eclipse.hyades.loaders.common.ExecutionResultData;
import org.eclipse.hyades.loaders.common.XMLexecutionEventLoader;
import org.eclipse.hyades.loaders.util.HierarchyContext;
import org.eclipse.hyades.models.common.testprofile.Common_TestprofileFactory;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionResult;
import org.eclipse.hyades.models.common.testprofile.TPFInvocationEvent;
import org.eclipse.hyades.models.common.testprofile.TPFInvocationReason;
import org.eclipse.hyades.models.common.testprofile.TPFInvocationStatus;
import org.eclipse.hyades.models.common.testprofile.TPFTest;
import org.eclipse.hyades.models.common.testprofile.TPFTestCase;

public class NXTTestCaseEventLoader extends XMLexecutionEventLoader
{
	private NXTExecutionContext nContext = null;
	private String testCaseId;

	private NXTTestCaseBehavior cachedTestCaseBehavior = null;
	private TPFTestCase cachedTestCase = null;

	private static final String ATTRIBUTE_TEST_CASE_ID = "testCaseId";
	
	private NXTExecutionContext getContext()
	{
		if(nContext == null)
			nContext = (NXTExecutionContext)context.getCustomData().get("NXTEXECSESSION");

		return nContext;
	}

	/**
	 * Only a successful lookup is cached; a null result makes every later call search the suite
	 * again.
	 */
	private TPFTestCase getTestCase()
	{
		if(cachedTestCase == null)
		{
			EObject o =
					ExecutionResultData.getObjectFromTest(
							((ExecutionContext)context.getCustomData().get(ExecutionContext.root)).getTestSuite(),
							testCaseId
					);
			if(o != null && o instanceof TPFTestCase)
				cachedTestCase = (TPFTestCase)o;
		}
		return cachedTestCase;
	}

	/**
	 * As with the test case, a null resolution is not remembered and is retried on the next call.
	 */
	private NXTTestCaseBehavior getTestCaseBehavior()
	{
		if(cachedTestCaseBehavior == null)
		{
			NXTDefinitionElement de = getContext().resolveAgainstCurrentTestSuite(ownerId);
			if(de != null && de instanceof NXTTestCaseBehavior)
				cachedTestCaseBehavior = ((NXTTestCaseBehavior)de);
			else
				cachedTestCaseBehavior = null;
		}

		return cachedTestCaseBehavior;
	}

    /**
     * testCaseId is kept here and not passed to the superclass; every attribute is still printed.
     */
    public void addAttribute(String attrName, String value) {
        printAttribute(attrName, value);
        if(attrName.equals(ATTRIBUTE_TEST_CASE_ID))
            testCaseId = value;
        else
            super.addAttribute(attrName, value);
    }

	public void addYourselfInContext()
	{
		TPFInvocationEvent tpfEvent = Common_TestprofileFactory.eINSTANCE.createTPFInvocationEvent();

		ExecutionContext eContext = (ExecutionContext)context.getCustomData().get(ExecutionContext.root);

		tpfEvent.setStatus(TPFInvocationStatus.SUCCESSFUL_LITERAL);
		tpfEvent.setReason(TPFInvocationReason.NONE_LITERAL);

		event = tpfEvent;
		eventType = "com.ibm.rational.test.ct.tc";

		TPFTestCase testCase = null;
		testCase = getTestCase();
		if (testCase != null)
			name = testCase.getName();
		else
			name = "(Unresolved Test Case)";
		// The equivalence class is reset before the new test case becomes current, so none carries
		// over from the previous test case.
		getContext().setCurrentEquivalenceClass(null);
		getContext().setCurrentTestCase(testCase, getTestCaseBehavior());
		// ownerId is cleared only after getTestCaseBehavior has used it on the line above.
		ownerId = null;
		super.addYourselfToContainer();

		super.addYourselfInContext();

		TPFExecutionResult result = tpfEvent.getInvokedExecutionResult();
		if (result == null) 
		{
			// With no resolved test case, the result is created under the suite instead.
			TPFTest parentTest = testCase;
			if (parentTest == null)
				parentTest = eContext.getTestSuite();
			ExecutionResultData erData = new ExecutionResultData(parentTest, id);
			erData.setInvocationEvent(tpfEvent);
			result = erData.getResult();
		}
        result.setTest(testCase);
        
        super.addYourselfInContext();
	}
	
	/**
	 * Clears the per-event id and both caches so that a reused loader never resolves against the
	 * previous element; the context reference is kept.
	 */
	public void initialize(HierarchyContext loadContext, String loadId)
	{
		super.initialize(loadContext, loadId);
		testCaseId = null;
		cachedTestCase = null;
		cachedTestCaseBehavior = null;
	}
}
