/*
 * EMF factory for the execution package. create maps a classifier ID to a new instance of the
 * matching info implementation. createFromString and convertToString handle the
 * NXTValuedElementInfoKind enumeration themselves and pass six model-type datatypes to the
 * EFactoryImpl defaults through typed wrappers. Any unknown classifier ID throws
 * IllegalArgumentException. getPackage returns the static package instance, while
 * getExecutionPackage casts the package this factory belongs to.
 */
package com.ibm.rational.test.ct.core.facade.execution.impl;

import com.ibm.rational.test.ct.core.facade.execution.ExecutionFactory;
import com.ibm.rational.test.ct.core.facade.execution.ExecutionPackage;
import com.ibm.rational.test.ct.core.facade.execution.NXTEquivalenceClassEventInfo;
import com.ibm.rational.test.ct.core.facade.execution.NXTExpressionEventInfo;
import com.ibm.rational.test.ct.core.facade.execution.NXTIndividualTestEventInfo;
import com.ibm.rational.test.ct.core.facade.execution.NXTTestCaseEventInfo;
import com.ibm.rational.test.ct.core.facade.execution.NXTTestSuiteEventInfo;
import com.ibm.rational.test.ct.core.facade.execution.NXTValuedElementEventInfo;
import com.ibm.rational.test.ct.core.facade.execution.NXTValuedElementInfoKind;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionEvent;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionResult;
import org.eclipse.hyades.models.common.testprofile.TPFTestCase;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;
import org.eclipse.hyades.models.common.testprofile.TPFVerdict;
import org.eclipse.hyades.models.hierarchy.TRCProcessProxy;

public class ExecutionFactoryImpl extends EFactoryImpl implements ExecutionFactory {

	public ExecutionFactoryImpl() {
		super();
	}

	/**
	 * Each call returns a newly constructed object; nothing is cached or shared. eClass must be
	 * non-null.
	 */
	public EObject create(EClass eClass) {
		// NXTExecutionEventInfo has no case, so that classifier cannot be instantiated here and
		// falls to the exception, as does any unknown ID.
		switch (eClass.getClassifierID()) {
			case ExecutionPackage.NXT_VALUED_ELEMENT_EVENT_INFO: return (EObject)createNXTValuedElementEventInfo();
			case ExecutionPackage.NXT_EXPRESSION_EVENT_INFO: return (EObject)createNXTExpressionEventInfo();
			case ExecutionPackage.NXT_INDIVIDUAL_TEST_EVENT_INFO: return (EObject)createNXTIndividualTestEventInfo();
			case ExecutionPackage.NXT_EQUIVALENCE_CLASS_EVENT_INFO: return (EObject)createNXTEquivalenceClassEventInfo();
			case ExecutionPackage.NXT_TEST_CASE_EVENT_INFO: return (EObject)createNXTTestCaseEventInfo();
			case ExecutionPackage.NXT_TEST_SUITE_EVENT_INFO: return (EObject)createNXTTestSuiteEventInfo();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * Throws IllegalArgumentException, naming the datatype, for any classifier ID not listed.
	 */
	public Object createFromString(EDataType eDataType, String initialValue) {
		switch (eDataType.getClassifierID()) {
			case ExecutionPackage.NXT_VALUED_ELEMENT_INFO_KIND:
				// Looks up the enumerator for the given text; a null result means no enumerator
				// matched.
				NXTValuedElementInfoKind result = NXTValuedElementInfoKind.get( initialValue );
				// For example, text with no matching enumerator gives null above and throws here
				// instead of returning null.
				if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
				return result;
			// The six model types are not parsed here; each goes to its typed wrapper, which calls
			// the superclass.
			case ExecutionPackage.TPF_EXECUTION_EVENT:
				return createTPFExecutionEventFromString(eDataType, initialValue);
			case ExecutionPackage.TPF_TEST_CASE:
				return createTPFTestCaseFromString(eDataType, initialValue);
			case ExecutionPackage.TPF_TEST_SUITE:
				return createTPFTestSuiteFromString(eDataType, initialValue);
			case ExecutionPackage.TPF_EXECUTION_RESULT:
				return createTPFExecutionResultFromString(eDataType, initialValue);
			case ExecutionPackage.TPF_VERDICT:
				return createTPFVerdictFromString(eDataType, initialValue);
			case ExecutionPackage.TRC_PROCESS_PROXY:
				return createTRCProcessProxyFromString(eDataType, initialValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * Mirrors createFromString case for case, so the same classifier IDs are accepted in both
	 * directions.
	 */
	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			case ExecutionPackage.NXT_VALUED_ELEMENT_INFO_KIND:
				// A null enumerator converts to null rather than throwing.
				return instanceValue == null ? null : instanceValue.toString();
			case ExecutionPackage.TPF_EXECUTION_EVENT:
				return convertTPFExecutionEventToString(eDataType, instanceValue);
			case ExecutionPackage.TPF_TEST_CASE:
				return convertTPFTestCaseToString(eDataType, instanceValue);
			case ExecutionPackage.TPF_TEST_SUITE:
				return convertTPFTestSuiteToString(eDataType, instanceValue);
			case ExecutionPackage.TPF_EXECUTION_RESULT:
				return convertTPFExecutionResultToString(eDataType, instanceValue);
			case ExecutionPackage.TPF_VERDICT:
				return convertTPFVerdictToString(eDataType, instanceValue);
			case ExecutionPackage.TRC_PROCESS_PROXY:
				return convertTRCProcessProxyToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * This method and the five creators after it each return a new concrete implementation, typed
	 * as its interface.
	 */
	public NXTValuedElementEventInfo createNXTValuedElementEventInfo() {
		NXTValuedElementEventInfoImpl nxtValuedElementEventInfo = new NXTValuedElementEventInfoImpl();
		return nxtValuedElementEventInfo;
	}

	public NXTExpressionEventInfo createNXTExpressionEventInfo() {
		NXTExpressionEventInfoImpl nxtExpressionEventInfo = new NXTExpressionEventInfoImpl();
		return nxtExpressionEventInfo;
	}

	public NXTIndividualTestEventInfo createNXTIndividualTestEventInfo() {
		NXTIndividualTestEventInfoImpl nxtIndividualTestEventInfo = new NXTIndividualTestEventInfoImpl();
		return nxtIndividualTestEventInfo;
	}

	/**
	 * NXTEquivalenceClassEventInfoImpl's constructor is protected, so code outside this package
	 * and its subclasses gets instances through this method.
	 */
	public NXTEquivalenceClassEventInfo createNXTEquivalenceClassEventInfo() {
		NXTEquivalenceClassEventInfoImpl nxtEquivalenceClassEventInfo = new NXTEquivalenceClassEventInfoImpl();
		return nxtEquivalenceClassEventInfo;
	}

	public NXTTestCaseEventInfo createNXTTestCaseEventInfo() {
		NXTTestCaseEventInfoImpl nxtTestCaseEventInfo = new NXTTestCaseEventInfoImpl();
		return nxtTestCaseEventInfo;
	}

	public NXTTestSuiteEventInfo createNXTTestSuiteEventInfo() {
		NXTTestSuiteEventInfoImpl nxtTestSuiteEventInfo = new NXTTestSuiteEventInfoImpl();
		return nxtTestSuiteEventInfo;
	}

	/**
	 * This and the eleven wrappers after it only cast or pass through the EFactoryImpl default; a
	 * result of another type throws ClassCastException at the cast.
	 */
	public TPFExecutionEvent createTPFExecutionEventFromString(EDataType eDataType, String initialValue) {
		return (TPFExecutionEvent)super.createFromString(eDataType, initialValue);
	}

	public String convertTPFExecutionEventToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	public TPFTestCase createTPFTestCaseFromString(EDataType eDataType, String initialValue) {
		return (TPFTestCase)super.createFromString(eDataType, initialValue);
	}

	public String convertTPFTestCaseToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	public TPFTestSuite createTPFTestSuiteFromString(EDataType eDataType, String initialValue) {
		return (TPFTestSuite)super.createFromString(eDataType, initialValue);
	}

	public String convertTPFTestSuiteToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	public TPFExecutionResult createTPFExecutionResultFromString(EDataType eDataType, String initialValue) {
		return (TPFExecutionResult)super.createFromString(eDataType, initialValue);
	}

	public String convertTPFExecutionResultToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	public TPFVerdict createTPFVerdictFromString(EDataType eDataType, String initialValue) {
		return (TPFVerdict)super.createFromString(eDataType, initialValue);
	}

	public String convertTPFVerdictToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	public TRCProcessProxy createTRCProcessProxyFromString(EDataType eDataType, String initialValue) {
		return (TRCProcessProxy)super.createFromString(eDataType, initialValue);
	}

	public String convertTRCProcessProxyToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	/**
	 * Returns the package this factory instance is attached to, cast to ExecutionPackage.
	 */
	public ExecutionPackage getExecutionPackage() {
		return (ExecutionPackage)getEPackage();
	}

	/**
	 * Static, so it needs no factory instance and always returns ExecutionPackage.eINSTANCE.
	 */
	public static ExecutionPackage getPackage() {
		return ExecutionPackage.eINSTANCE;
	}

} //ExecutionFactoryImpl
