/*
 * Declares the factory of the data model: one create method per instantiable class, plus access to
 * the package. Types such as NXTData, NXTValue and NXTDataColumn have no create method here.
 */
package com.ibm.rational.test.ct.core.model.data;

import com.ibm.rational.test.ct.core.model.data.impl.DataFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> of the data model: a create method for each non-abstract class.
 */
public interface DataFactory extends EFactory {

	/**
	 * Built when the interface is first initialized, and shared by all callers.
	 */
	DataFactory eINSTANCE = new DataFactoryImpl();

	NXTTimerData createNXTTimerData();

	NXTInOutData createNXTInOutData();

	NXTInputData createNXTInputData();

	NXTOutputData createNXTOutputData();

	NXTExpectedExceptionData createNXTExpectedExceptionData();

	NXTSingleValue createNXTSingleValue();

	NXTSetValue createNXTSetValue();

	NXTRangeGenerateValue createNXTRangeGenerateValue();

	NXTRangeCheckValue createNXTRangeCheckValue();

	NXTGeneratedExceptionData createNXTGeneratedExceptionData();

	NXTEmptyData createNXTEmptyData();

	NXTTypeValue createNXTTypeValue();

	NXTTimerValue createNXTTimerValue();

	NXTTestInvocationData createNXTTestInvocationData();

	NXTTestInvocationValue createNXTTestInvocationValue();

	NXTBreakpoint createNXTBreakpoint();

	NXTDatapoolValue createNXTDatapoolValue();

	DataPackage getDataPackage();
}
