/*
 * Dispatches on the model class of an EObject, calling type-specific case methods that subclasses
 * override to compute a result. doSwitch(EObject) starts from the object's EClass; if that class
 * is outside the execution package, it climbs through first supertypes until one is inside or none
 * remain. The classifier ID of the class found then selects an ordered chain of case methods, from
 * most specific to most general. The first non-null result wins, and defaultCase closes each
 * chain. All case methods here return null, so a switch that overrides nothing returns null for
 * every input.
 */
package com.ibm.rational.test.ct.core.facade.execution.util;

import com.ibm.rational.test.ct.core.facade.execution.ExecutionPackage;
import com.ibm.rational.test.ct.core.facade.execution.NXTEquivalenceClassEventInfo;
import com.ibm.rational.test.ct.core.facade.execution.NXTExecutionEventInfo;
import com.ibm.rational.test.ct.core.facade.execution.NXTExpressionEventInfo;
import com.ibm.rational.test.ct.core.facade.execution.NXTIndividualTestEventInfo;
import com.ibm.rational.test.ct.core.facade.execution.NXTTestCaseEventInfo;
import com.ibm.rational.test.ct.core.facade.execution.NXTTestSuiteEventInfo;
import com.ibm.rational.test.ct.core.facade.execution.NXTValuedElementEventInfo;
import com.ibm.rational.test.ct.core.model.behavior.NXTExpandable;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class ExecutionSwitch {
	/**
	 * Static and set once, on first construction, to the package singleton; doSwitch compares each
	 * EClass's container to it by reference, so only classes held by that exact package instance
	 * take the ID-based path.
	 */
	protected static ExecutionPackage modelPackage;

	public ExecutionSwitch() {
		if (modelPackage == null) {
			modelPackage = ExecutionPackage.eINSTANCE;
		}
	}

	/**
	 * theEObject must be non-null; its own EClass is where the search begins.
	 */
	public Object doSwitch(EObject theEObject) {
		return doSwitch(theEObject.eClass(), theEObject);
	}

	/**
	 * Recursive; for example, for a class from another package whose first supertype is
	 * NXTTestCaseEventInfo, the first call fails the package test, recurses with that supertype,
	 * then dispatches on its classifier ID while still passing the original object.
	 */
	protected Object doSwitch(EClass theEClass, EObject theEObject) {
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		}
		else {
			// Only the first supertype is followed at each step; a class with no supertypes goes
			// straight to defaultCase.
			List eSuperTypes = theEClass.getESuperTypes();
			return
				eSuperTypes.isEmpty() ?
					defaultCase(theEObject) :
					doSwitch((EClass)eSuperTypes.get(0), theEObject);
		}
	}

	/**
	 * An unknown ID goes straight to defaultCase.
	 */
	protected Object doSwitch(int classifierID, EObject theEObject) {
		// Each branch casts the object to the interface of the matched class, then tries that
		// type's case, then the cases for the types it also extends, stopping at the first
		// non-null result.
		switch (classifierID) {
			case ExecutionPackage.NXT_VALUED_ELEMENT_EVENT_INFO: {
				NXTValuedElementEventInfo nxtValuedElementEventInfo = (NXTValuedElementEventInfo)theEObject;
				Object result = caseNXTValuedElementEventInfo(nxtValuedElementEventInfo);
				// For example, if a subclass overrides only caseNXTExpandable, the two earlier
				// calls return null and the expandable result is returned without reaching
				// defaultCase.
				if (result == null) result = caseNXTExecutionEventInfo(nxtValuedElementEventInfo);
				if (result == null) result = caseNXTExpandable(nxtValuedElementEventInfo);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Execution info has no more general case in this switch, so only defaultCase follows
			// it.
			case ExecutionPackage.NXT_EXECUTION_EVENT_INFO: {
				NXTExecutionEventInfo nxtExecutionEventInfo = (NXTExecutionEventInfo)theEObject;
				Object result = caseNXTExecutionEventInfo(nxtExecutionEventInfo);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Same chain as above: expression info falls back to execution info and then to
			// expandable.
			case ExecutionPackage.NXT_EXPRESSION_EVENT_INFO: {
				NXTExpressionEventInfo nxtExpressionEventInfo = (NXTExpressionEventInfo)theEObject;
				Object result = caseNXTExpressionEventInfo(nxtExpressionEventInfo);
				if (result == null) result = caseNXTExecutionEventInfo(nxtExpressionEventInfo);
				if (result == null) result = caseNXTExpandable(nxtExpressionEventInfo);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// The remaining cases fall back only to NXTExecutionEventInfo before defaultCase.
			case ExecutionPackage.NXT_INDIVIDUAL_TEST_EVENT_INFO: {
				NXTIndividualTestEventInfo nxtIndividualTestEventInfo = (NXTIndividualTestEventInfo)theEObject;
				Object result = caseNXTIndividualTestEventInfo(nxtIndividualTestEventInfo);
				if (result == null) result = caseNXTExecutionEventInfo(nxtIndividualTestEventInfo);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ExecutionPackage.NXT_EQUIVALENCE_CLASS_EVENT_INFO: {
				NXTEquivalenceClassEventInfo nxtEquivalenceClassEventInfo = (NXTEquivalenceClassEventInfo)theEObject;
				Object result = caseNXTEquivalenceClassEventInfo(nxtEquivalenceClassEventInfo);
				if (result == null) result = caseNXTExecutionEventInfo(nxtEquivalenceClassEventInfo);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ExecutionPackage.NXT_TEST_CASE_EVENT_INFO: {
				NXTTestCaseEventInfo nxtTestCaseEventInfo = (NXTTestCaseEventInfo)theEObject;
				Object result = caseNXTTestCaseEventInfo(nxtTestCaseEventInfo);
				if (result == null) result = caseNXTExecutionEventInfo(nxtTestCaseEventInfo);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ExecutionPackage.NXT_TEST_SUITE_EVENT_INFO: {
				NXTTestSuiteEventInfo nxtTestSuiteEventInfo = (NXTTestSuiteEventInfo)theEObject;
				Object result = caseNXTTestSuiteEventInfo(nxtTestSuiteEventInfo);
				if (result == null) result = caseNXTExecutionEventInfo(nxtTestSuiteEventInfo);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			default: return defaultCase(theEObject);
		}
	}

	/**
	 * A null return here means no result, keep looking; a subclass overrides just the types it
	 * handles, and its non-null return ends the chain.
	 */
	public Object caseNXTValuedElementEventInfo(NXTValuedElementEventInfo object) {
		return null;
	}

	public Object caseNXTExecutionEventInfo(NXTExecutionEventInfo object) {
		return null;
	}

	public Object caseNXTExpressionEventInfo(NXTExpressionEventInfo object) {
		return null;
	}

	public Object caseNXTIndividualTestEventInfo(NXTIndividualTestEventInfo object) {
		return null;
	}

	public Object caseNXTEquivalenceClassEventInfo(NXTEquivalenceClassEventInfo object) {
		return null;
	}

	public Object caseNXTTestCaseEventInfo(NXTTestCaseEventInfo object) {
		return null;
	}

	public Object caseNXTTestSuiteEventInfo(NXTTestSuiteEventInfo object) {
		return null;
	}

	public Object caseNXTExpandable(NXTExpandable object) {
		return null;
	}

	/**
	 * Last step of every chain; whatever it returns, null included, becomes the switch result for
	 * an object no earlier case handled.
	 */
	public Object defaultCase(EObject object) {
		return null;
	}

}
