/*
 * Maps objects of the execution model to EMF adapters by running an ExecutionSwitch whose case
 * methods call the matching create...Adapter methods. createAdapter casts the target to EObject
 * and hands it to that switch. The switch tries the object's most specific type first and moves to
 * more general ones until some create method returns non-null. Every create method here returns
 * null, so a subclass must override the ones it needs; otherwise the chain ends in
 * createEObjectAdapter, which also gives null.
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

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

public class ExecutionAdapterFactory extends AdapterFactoryImpl {
	/**
	 * Shared by all instances and set from ExecutionPackage.eINSTANCE by the first constructor
	 * call; isFactoryForType compares against it by reference.
	 */
	protected static ExecutionPackage modelPackage;

	public ExecutionAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = ExecutionPackage.eINSTANCE;
		}
	}

	/**
	 * True for the package object itself or for an EObject whose EClass belongs to exactly this
	 * package instance; any other object, null included, gives false.
	 */
	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			return ((EObject)object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

	/**
	 * Each case ignores its argument and returns the matching factory method's result; a null
	 * return lets the switch go on to the next, more general case.
	 */
	protected ExecutionSwitch modelSwitch =
		new ExecutionSwitch() {
			public Object caseNXTValuedElementEventInfo(NXTValuedElementEventInfo object) {
				return createNXTValuedElementEventInfoAdapter();
			}
			public Object caseNXTExecutionEventInfo(NXTExecutionEventInfo object) {
				return createNXTExecutionEventInfoAdapter();
			}
			public Object caseNXTExpressionEventInfo(NXTExpressionEventInfo object) {
				return createNXTExpressionEventInfoAdapter();
			}
			public Object caseNXTIndividualTestEventInfo(NXTIndividualTestEventInfo object) {
				return createNXTIndividualTestEventInfoAdapter();
			}
			public Object caseNXTEquivalenceClassEventInfo(NXTEquivalenceClassEventInfo object) {
				return createNXTEquivalenceClassEventInfoAdapter();
			}
			public Object caseNXTTestCaseEventInfo(NXTTestCaseEventInfo object) {
				return createNXTTestCaseEventInfoAdapter();
			}
			public Object caseNXTTestSuiteEventInfo(NXTTestSuiteEventInfo object) {
				return createNXTTestSuiteEventInfoAdapter();
			}
			public Object caseNXTExpandable(NXTExpandable object) {
				return createNXTExpandableAdapter();
			}
			// Reached when every more specific case gave null, or when the object's class and its
			// first-supertype chain never reach this package.
			public Object defaultCase(EObject object) {
				return createEObjectAdapter();
			}
	};

	/**
	 * The target must be an EObject or the cast throws ClassCastException; the result is null
	 * unless an overriding create method supplies an adapter.
	 */
	public Adapter createAdapter(Notifier target) {
		return (Adapter)modelSwitch.doSwitch((EObject)target);
	}


	/**
	 * Overriding one of these null-returning methods in a subclass supplies adapters for that
	 * type; leaving it null makes the switch fall back to the more general types' methods.
	 */
	public Adapter createNXTValuedElementEventInfoAdapter() {
		return null;
	}

	public Adapter createNXTExecutionEventInfoAdapter() {
		return null;
	}

	public Adapter createNXTExpressionEventInfoAdapter() {
		return null;
	}

	public Adapter createNXTIndividualTestEventInfoAdapter() {
		return null;
	}

	public Adapter createNXTEquivalenceClassEventInfoAdapter() {
		return null;
	}

	public Adapter createNXTTestCaseEventInfoAdapter() {
		return null;
	}

	public Adapter createNXTTestSuiteEventInfoAdapter() {
		return null;
	}

	public Adapter createNXTExpandableAdapter() {
		return null;
	}

	public Adapter createEObjectAdapter() {
		return null;
	}

}
