package com.ibm.rational.test.ct.core.facade.execution.impl;

import com.ibm.rational.test.ct.core.facade.execution.ExecutionFacade;
import com.ibm.rational.test.ct.core.facade.execution.ExecutionPackage;
import com.ibm.rational.test.ct.core.facade.execution.NXTExecutionEventInfo;
import com.ibm.rational.test.ct.core.facade.execution.NXTTestCaseEventInfo;
import com.ibm.rational.test.ct.core.facade.execution.NXTTestSuiteEventInfo;

import java.util.Iterator;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionEvent;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionResult;
import org.eclipse.hyades.models.common.testprofile.TPFInvocationEvent;
import org.eclipse.hyades.models.common.testprofile.TPFTest;
import org.eclipse.hyades.models.common.testprofile.TPFTestCase;
import org.eclipse.hyades.models.common.testprofile.TPFVerdict;

public class NXTTestCaseEventInfoImpl extends NXTExecutionEventInfoImpl implements NXTTestCaseEventInfo {
	protected static final String TEST_CASE_NAME_EDEFAULT = null;

	protected static final TPFTestCase TEST_CASE_EDEFAULT = null;

	protected NXTTestCaseEventInfoImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return ExecutionPackage.eINSTANCE.getNXTTestCaseEventInfo();
	}

	/**
	 * @generated
	 */
	public String getTestCaseName() {
		return getExecutionEvent().getName();
	}

	/**
	 * @generated
	 */
	public TPFTestCase getTestCase() {
		TPFTest tpfTest = ((TPFInvocationEvent) getExecutionEvent())
				.getInvokedExecutionResult().getTest();
		return (tpfTest == null || !(tpfTest instanceof TPFTestCase)) ? null
				: (TPFTestCase) tpfTest;
	}

	/**
	 * @generated
	 */
	public EList getEquivalenceClasses() {
		EList eqClasses = new BasicEList();
		for (Iterator itr = ((TPFInvocationEvent) getExecutionEvent())
				.getInvokedExecutionResult().getExecutionHistory()
				.getExecutionEvents().iterator(); itr.hasNext();) {
			TPFExecutionEvent tpfEvent = (TPFExecutionEvent) itr.next();
			if (ExecutionFacade.INSTANCE
					.isEquivalenceClassExecutionEvent(tpfEvent)) {
				NXTExecutionEventInfo eventInfo = ExecutionFacade.INSTANCE
						.createExecutionEventInfo(tpfEvent);
				((NXTExecutionEventInfoImpl) eventInfo)
						.setCachedParentEvent(this);
				eqClasses.add(eventInfo);
			}
		}
		return eqClasses;
	}

	/**
	 * @generated
	 */
	public NXTTestSuiteEventInfo getTestSuite() {
		NXTTestSuiteEventInfo testSuite = basicGetTestSuite();
		return testSuite == null ? null
				: (NXTTestSuiteEventInfo) eResolveProxy((InternalEObject) testSuite);
	}

	/**
	 * @generated
	 */
	public NXTTestSuiteEventInfo basicGetTestSuite() {
		if (cachedParentEvent == null) {
			TPFExecutionEvent rootExecutionEvent = getExecutionEvent();
			while (rootExecutionEvent.getExecutionHistory() == null) {
				rootExecutionEvent = rootExecutionEvent.getParent();
			}
			TPFExecutionResult tsResult = rootExecutionEvent
					.getExecutionHistory().getExecutionResult();
			cachedParentEvent = ExecutionFacade.INSTANCE
					.createTestSuiteEventInfo(tsResult);
		}
		return (NXTTestSuiteEventInfo) cachedParentEvent;
	}

	/**
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case ExecutionPackage.NXT_TEST_CASE_EVENT_INFO__EXECUTION_EVENT:
			return getExecutionEvent();
		case ExecutionPackage.NXT_TEST_CASE_EVENT_INFO__VERDICT:
			return getVerdict();
		case ExecutionPackage.NXT_TEST_CASE_EVENT_INFO__TEST_CASE_NAME:
			return getTestCaseName();
		case ExecutionPackage.NXT_TEST_CASE_EVENT_INFO__TEST_CASE:
			return getTestCase();
		case ExecutionPackage.NXT_TEST_CASE_EVENT_INFO__EQUIVALENCE_CLASSES:
			return getEquivalenceClasses();
		case ExecutionPackage.NXT_TEST_CASE_EVENT_INFO__TEST_SUITE:
			if (resolve)
				return getTestSuite();
			return basicGetTestSuite();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case ExecutionPackage.NXT_TEST_CASE_EVENT_INFO__EXECUTION_EVENT:
			setExecutionEvent((TPFExecutionEvent) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case ExecutionPackage.NXT_TEST_CASE_EVENT_INFO__EXECUTION_EVENT:
			setExecutionEvent(EXECUTION_EVENT_EDEFAULT);
			return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case ExecutionPackage.NXT_TEST_CASE_EVENT_INFO__EXECUTION_EVENT:
			return EXECUTION_EVENT_EDEFAULT == null ? executionEvent != null
					: !EXECUTION_EVENT_EDEFAULT.equals(executionEvent);
		case ExecutionPackage.NXT_TEST_CASE_EVENT_INFO__VERDICT:
			return VERDICT_EDEFAULT == null ? getVerdict() != null
					: !VERDICT_EDEFAULT.equals(getVerdict());
		case ExecutionPackage.NXT_TEST_CASE_EVENT_INFO__TEST_CASE_NAME:
			return TEST_CASE_NAME_EDEFAULT == null ? getTestCaseName() != null
					: !TEST_CASE_NAME_EDEFAULT.equals(getTestCaseName());
		case ExecutionPackage.NXT_TEST_CASE_EVENT_INFO__TEST_CASE:
			return TEST_CASE_EDEFAULT == null ? getTestCase() != null
					: !TEST_CASE_EDEFAULT.equals(getTestCase());
		case ExecutionPackage.NXT_TEST_CASE_EVENT_INFO__EQUIVALENCE_CLASSES:
			return !getEquivalenceClasses().isEmpty();
		case ExecutionPackage.NXT_TEST_CASE_EVENT_INFO__TEST_SUITE:
			return basicGetTestSuite() != null;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * @generated
	 */
	protected String getEventType() {
		return "com.ibm.rational.test.ct.tc";
	}

	/**
	 * @generated
	 */
	public TPFVerdict getVerdict() {
		return ((TPFInvocationEvent) executionEvent).getInvokedExecutionResult()
				.getVerdict();
	}
}
