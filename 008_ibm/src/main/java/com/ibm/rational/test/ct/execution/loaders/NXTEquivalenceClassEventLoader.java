/*
 * Loads an equivalence-class execution event as a successful invocation event. It resolves the
 * owner id against the current test case's behavior through the shared NXTExecutionContext,
 * records the class there as current, and lets the superclass attach the event. The context must
 * already sit in the hierarchy context's custom data under NXT_EXECUTION_SESSION_KEY.
 */
package com.ibm.rational.test.ct.execution.loaders;

import com.ibm.rational.test.ct.core.model.behavior.NXTDefinitionElement;
import com.ibm.rational.test.ct.core.model.behavior.NXTEquivalenceClass;
import com.ibm.rational.test.ct.execution.NXTExecutionCore;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.hyades.loaders.common.ExecutionContext;
import org.eclipse.hyades.loaders.common.ExecutionResultData;
import org.eclipse.hyades.loaders.common.XMLexecutionEventLoader;
import org.eclipse.hyades.models.common.testprofile.Common_TestprofileFactory;
import org.eclipse.hyades.models.common.testprofile.TPFInvocationEvent;
import org.eclipse.hyades.models.common.testprofile.TPFInvocationReason;
import org.eclipse.hyades.models.common.testprofile.TPFInvocationStatus;
import org.eclipse.hyades.models.common.testprofile.TPFTest;

public class NXTEquivalenceClassEventLoader  extends XMLexecutionEventLoader {

	private NXTExecutionContext nContext;
	
	/**
	 * Looks the context up once and caches it; a null lookup is retried on the next call.
	 */
	private NXTExecutionContext getContext() {
		if (nContext == null) {
			nContext = (NXTExecutionContext) context.getCustomData().get(NXTExecutionContext.NXT_EXECUTION_SESSION_KEY);
		}
		return nContext;
	}
	/**
	 * An unknown id and an element of another kind both leave nxtec null and are reported through
	 * Log.throwException.
	 */
	private NXTEquivalenceClass getEquivalenceClass() throws CoreException {
		NXTEquivalenceClass nxtec = null;
		NXTDefinitionElement element = getContext().resolveAgainstCurrentTestCase(ownerId);
		if (element != null) {
			if (element instanceof NXTEquivalenceClass) {
				nxtec = (NXTEquivalenceClass) element;
			}
		} 
		if (nxtec == null) {
			Log.throwException(NXTExecutionCore.getDefault(), "Unable to compute Equivalence Class.");
		}
		return nxtec;
	}
	/**
	 * @see org.eclipse.hyades.loaders.common.XMLexecutionEventLoader#addYourselfInContext()
	 */
	@Override
	public void addYourselfInContext() {
		TPFInvocationEvent event = Common_TestprofileFactory.eINSTANCE.createTPFInvocationEvent();
		ExecutionContext context = (ExecutionContext) this.context.getCustomData().get(ExecutionContext.root);
		event.setStatus(TPFInvocationStatus.SUCCESSFUL_LITERAL);
		event.setReason(TPFInvocationReason.NONE_LITERAL);
		this.event = event;
		eventType = "com.ibm.rational.test.ct.ec";
		
		NXTEquivalenceClass equivalenceClass;
		// A resolution failure is only logged, so the event is still added, under a placeholder
		// name.
		try {
			equivalenceClass = getEquivalenceClass();
		} catch (CoreException e) {
			Log.warning(NXTExecutionCore.getDefault(), 3527, "Exception caught in EquivalenceClassEventLoader", e);
			equivalenceClass = null;
		}
		if (equivalenceClass != null) {
			name = equivalenceClass.getName();
			// Setting the class resets the individual test index to 0 and clears any leftover
			// expression state.
			getContext().setCurrentEquivalenceClass(equivalenceClass);
		} else {
			name = "(Unresolved Equivalence Class)";
		}
		ownerId = null;
		
		super.addYourselfToContainer();
		super.addYourselfInContext();
		
		if (event.getInvokedExecutionResult() == null) {
			// Forces the creation of an execution result for this invocation
			TPFTest currentTestCase = getContext().getCurrentTestCase();
			if (currentTestCase == null) {
				// Falls back to the suite when no test case has been set yet.
				currentTestCase = context.getTestSuite();
			}
			ExecutionResultData data = new ExecutionResultData(currentTestCase, id);
			data.setInvocationEvent(event);
			// Called only so the result gets created; the return value is unused.
			data.getResult();
		}
	}
}
