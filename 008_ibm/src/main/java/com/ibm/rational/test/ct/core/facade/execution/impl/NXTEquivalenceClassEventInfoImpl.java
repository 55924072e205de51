/*
 * Wraps an equivalence-class execution event, which must be a TPFInvocationEvent, and derives its
 * name, verdict, individual tests and parent test case from the model on demand. Individual tests
 * come from the history of the result this event invokes. The parent test case comes from the
 * invocation event of the result that owns this event's history, and is cached in
 * cachedParentEvent. The reflective eGet, eSet, eUnset and eIsSet map these features, and only the
 * execution event can be set.
 */
package com.ibm.rational.test.ct.core.facade.execution.impl;

import com.ibm.rational.test.ct.core.facade.execution.ExecutionFacade;
import com.ibm.rational.test.ct.core.facade.execution.ExecutionPackage;
import com.ibm.rational.test.ct.core.facade.execution.NXTEquivalenceClassEventInfo;
import com.ibm.rational.test.ct.core.facade.execution.NXTExecutionEventInfo;
import com.ibm.rational.test.ct.core.facade.execution.NXTTestCaseEventInfo;

import java.util.Iterator;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionEvent;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionHistory;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionResult;
import org.eclipse.hyades.models.common.testprofile.TPFInvocationEvent;
import org.eclipse.hyades.models.common.testprofile.TPFVerdict;

public class NXTEquivalenceClassEventInfoImpl extends NXTExecutionEventInfoImpl implements NXTEquivalenceClassEventInfo {

	/**
	 * Null, so eIsSet counts NAME as set exactly when getName returns non-null.
	 */
	protected static final String NAME_EDEFAULT = null;
	
	/**
	 * -1 means not yet counted. Once set, it is not reset anywhere in this class, so the first
	 * count stays.
	 */
	private int cachedIndividualTestsCount = -1;

	protected NXTEquivalenceClassEventInfoImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return ExecutionPackage.eINSTANCE.getNXTEquivalenceClassEventInfo();
	}

	public String getName() {
		return getExecutionEvent().getName();
	}

	public EList getIndividualTests() {
		// A new list is built on each call from the invoked execution history
		EList list = new BasicEList();
		// The event is cast to TPFInvocationEvent and its invoked result is dereferenced, so
		// another event type throws ClassCastException, and a missing invoked result throws
		// NullPointerException.
		TPFExecutionResult executionResult = ((TPFInvocationEvent)getExecutionEvent()).getInvokedExecutionResult();
		TPFExecutionHistory history = executionResult.getExecutionHistory();
		for(Iterator it = history.getExecutionEvents().iterator(); it.hasNext(); ) {
			TPFExecutionEvent currentEvent = (TPFExecutionEvent)it.next();
			if (ExecutionFacade.INSTANCE.isIndividualTestExecutionEvent(currentEvent)) {
				// Each child is given this object as its cached parent, so the child's own
				// test-case lookup does not walk the model again.
				NXTExecutionEventInfo testCase = ExecutionFacade.INSTANCE.createExecutionEventInfo(currentEvent);
				((NXTExecutionEventInfoImpl)testCase).setCachedParentEvent(this);
				list.add(testCase);
			}
		}
		return list;
	}
	
	/**
	 * For example, if the history holds three individual-test events, the first call builds the
	 * list, stores 3 and returns it; later calls return 3 without rebuilding.
	 */
	public int getIndividualTestsCount() {
		if (cachedIndividualTestsCount == -1) {
			cachedIndividualTestsCount = getIndividualTests().size();
		}
		return cachedIndividualTestsCount;
	}

	/**
	 * Resolves the parent through eResolveProxy, while basicGetTestCase returns it unresolved.
	 */
	public NXTTestCaseEventInfo getTestCase() {
		NXTTestCaseEventInfo basicTestCase = basicGetTestCase();
		return basicTestCase == null ? null : (NXTTestCaseEventInfo)eResolveProxy((InternalEObject)basicTestCase);
	}
	
	/**
	 * Walks from this event's own history to the result that owns it, then to that result's
	 * invocation event, and wraps that event through the facade. The value may already have been
	 * set by the parent's getIndividualTests. If the facade returns null, nothing is cached, so
	 * the walk runs again on the next call.
	 */
	public NXTTestCaseEventInfo basicGetTestCase() {
		if (cachedParentEvent == null) {
			TPFInvocationEvent invocationEvent = (TPFInvocationEvent)getExecutionEvent();
			TPFExecutionResult executionResult = invocationEvent.getExecutionHistory().getExecutionResult();
			TPFInvocationEvent parentEvent = executionResult.getInvocationExecutionEvent();
			cachedParentEvent = ExecutionFacade.INSTANCE.createExecutionEventInfo(parentEvent);
		}
		return (NXTTestCaseEventInfo)cachedParentEvent;
	}

	/**
	 * Every feature except TEST_CASE is recomputed on each call, and INDIVIDUAL_TESTS builds a new
	 * list each time.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ExecutionPackage.NXT_EQUIVALENCE_CLASS_EVENT_INFO__EXECUTION_EVENT:
				return getExecutionEvent();
			case ExecutionPackage.NXT_EQUIVALENCE_CLASS_EVENT_INFO__VERDICT:
				return getVerdict();
			case ExecutionPackage.NXT_EQUIVALENCE_CLASS_EVENT_INFO__NAME:
				return getName();
			case ExecutionPackage.NXT_EQUIVALENCE_CLASS_EVENT_INFO__INDIVIDUAL_TESTS:
				return getIndividualTests();
			case ExecutionPackage.NXT_EQUIVALENCE_CLASS_EVENT_INFO__TEST_CASE:
				if (resolve) return getTestCase();
				return basicGetTestCase();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Only the execution event is writable here; all other features go to the dynamic setter.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ExecutionPackage.NXT_EQUIVALENCE_CLASS_EVENT_INFO__EXECUTION_EVENT:
				setExecutionEvent((TPFExecutionEvent)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ExecutionPackage.NXT_EQUIVALENCE_CLASS_EVENT_INFO__EXECUTION_EVENT:
				setExecutionEvent(EXECUTION_EVENT_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Checking INDIVIDUAL_TESTS builds the full child list just to test whether it is empty.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ExecutionPackage.NXT_EQUIVALENCE_CLASS_EVENT_INFO__EXECUTION_EVENT:
				return EXECUTION_EVENT_EDEFAULT == null ? executionEvent != null : !EXECUTION_EVENT_EDEFAULT.equals(executionEvent);
			case ExecutionPackage.NXT_EQUIVALENCE_CLASS_EVENT_INFO__VERDICT:
				return VERDICT_EDEFAULT == null ? getVerdict() != null : !VERDICT_EDEFAULT.equals(getVerdict());
			case ExecutionPackage.NXT_EQUIVALENCE_CLASS_EVENT_INFO__NAME:
				return NAME_EDEFAULT == null ? getName() != null : !NAME_EDEFAULT.equals(getName());
			case ExecutionPackage.NXT_EQUIVALENCE_CLASS_EVENT_INFO__INDIVIDUAL_TESTS:
				return !getIndividualTests().isEmpty();
			case ExecutionPackage.NXT_EQUIVALENCE_CLASS_EVENT_INFO__TEST_CASE:
				return basicGetTestCase() != null;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * The same literal the facade uses to recognize equivalence-class events.
	 */
	protected String getEventType() {
		return "com.ibm.rational.test.ct.ec"; //$NON-NLS-1$
	}
	
	/**
	 * The verdict is read from the result this event invokes, not from the event itself, so it
	 * needs the same TPFInvocationEvent cast as getIndividualTests.
	 */
	public TPFVerdict getVerdict() {
		TPFExecutionEvent invocationEvent = executionEvent;
		TPFExecutionResult executionResult = ((TPFInvocationEvent)invocationEvent).getInvokedExecutionResult();
		return executionResult.getVerdict();
	}
}
