/*
 * Declares the EMF package of the data model: its name, namespace URI and prefix, the shared
 * instance, and one getter for each class, attribute, reference and enum. Feature getters are
 * named Class_Feature. Code uses these meta objects to identify features in reflective calls and
 * notifications, and uses getDataFactory to create instances.
 */
package com.ibm.rational.test.ct.core.model.data;

import com.ibm.rational.test.ct.core.model.data.impl.DataPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The <b>Package</b> of the data model: the meta objects of its classes, features and enums.
 * @see com.ibm.rational.test.ct.core.model.data.DataFactory
 */
public interface DataPackage extends EPackage {

	String eNAME = "data";

	/**
	 * The namespace URI identifies this package in serialized models and in the package registry.
	 */
	String eNS_URI = "http:///com/ibm/rational/test/ct/core/model/data.ecore";

	String eNS_PREFIX = "com.ibm.rational.test.ct.core.model.data";

	/**
	 * DataPackageImpl.init builds and returns the package when this interface is first
	 * initialized, so reading eINSTANCE from anywhere triggers that setup.
	 */
	DataPackage eINSTANCE = DataPackageImpl.init();

	/**
	 * Each class getter is followed by its feature getters. Attributes come back as EAttribute and
	 * references as EReference.
	 */
	EClass getNXTValuedElement();

	EAttribute getNXTValuedElement_Kind();

	EAttribute getNXTValuedElement_Name();

	EAttribute getNXTValuedElement_Type();

	EAttribute getNXTValuedElement_ComplexSkeleton();

	EAttribute getNXTValuedElement_GeneratedVariableKind();

	EReference getNXTValuedElement_Datas();

	EReference getNXTValuedElement_VariablePosition();

	/**
	 * NXTData links each data to both its valued element and its data column through the two
	 * references below.
	 */
	EClass getNXTData();

	EReference getNXTData_ValuedElement();

	EReference getNXTData_DataColumn();

	EClass getNXTTimerData();

	EReference getNXTTimerData_Value();

	EClass getNXTInOutData();

	EReference getNXTInOutData_OutputValue();

	EReference getNXTInOutData_InputValue();

	EClass getNXTInputData();

	EReference getNXTInputData_InputValue();

	EClass getNXTOutputData();

	EReference getNXTOutputData_OutputValue();

	EClass getNXTExpectedExceptionData();

	EReference getNXTExpectedExceptionData_Type();

	EClass getNXTValue();

	EAttribute getNXTValue_Negated();

	EClass getNXTSingleValue();

	EAttribute getNXTSingleValue_Value();

	EAttribute getNXTSingleValue_Complex();

	EClass getNXTSetValue();

	EReference getNXTSetValue_Values();

	EClass getNXTRangeGenerateValue();

	EReference getNXTRangeGenerateValue_Step();

	EReference getNXTRangeGenerateValue_Max();

	EReference getNXTRangeGenerateValue_Min();

	EClass getNXTRangeCheckValue();

	EReference getNXTRangeCheckValue_Max();

	EReference getNXTRangeCheckValue_Min();

	EClass getNXTGeneratedExceptionData();

	EReference getNXTGeneratedExceptionData_Value();

	EClass getNXTEmptyData();

	EClass getNXTDataColumn();

	EAttribute getNXTDataColumn_NumberOfSetOrRangeValues();

	EAttribute getNXTDataColumn_InColumnWidth();

	EAttribute getNXTDataColumn_OutColumnWidth();

	EReference getNXTDataColumn_Datas();

	EClass getNXTTypeValue();

	EAttribute getNXTTypeValue_Type();

	EClass getNXTTimerValue();

	EAttribute getNXTTimerValue_Unit();

	EAttribute getNXTTimerValue_Value();

	EAttribute getNXTTimerValue_Comparator();

	EClass getNXTTestInvocationData();

	EReference getNXTTestInvocationData_Value();

	EClass getNXTTestInvocationValue();

	EAttribute getNXTTestInvocationValue_EquivalenceClassName();

	EReference getNXTTestInvocationValue_EquivalenceClass();

	EClass getNXTBreakpoint();

	EAttribute getNXTBreakpoint_Enabled();

	EClass getNXTDatapoolValue();

	EAttribute getNXTDatapoolValue_EquivalenceClass();

	EAttribute getNXTDatapoolValue_Variable();

	EReference getNXTDatapoolValue_Datapool();

	/**
	 * The four enum types used as attribute types in this package.
	 */
	EEnum getNXTValueDirection();

	EEnum getNXTTimerUnit();

	EEnum getNXTComparator();

	EEnum getNXTGeneratedVariableKind();

	/**
	 * Returns the factory that creates instances of this package's classes.
	 */
	DataFactory getDataFactory();
}
