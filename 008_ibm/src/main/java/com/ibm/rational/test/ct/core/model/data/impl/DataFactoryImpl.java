/*
 * Reflective factory for the data model: create maps an EClass classifier ID to a new instance of
 * the matching Impl class, while createFromString and convertToString turn the four enumeration
 * datatypes to and from text. Each typed createX method simply constructs its Impl class, and
 * create dispatches to these methods. getDataPackage and the static getPackage give access to the
 * DataPackage that the IDs come from.
 */
package com.ibm.rational.test.ct.core.model.data.impl;

import com.ibm.rational.test.ct.core.model.data.DataFactory;
import com.ibm.rational.test.ct.core.model.data.DataPackage;
import com.ibm.rational.test.ct.core.model.data.NXTBreakpoint;
import com.ibm.rational.test.ct.core.model.data.NXTComparator;
import com.ibm.rational.test.ct.core.model.data.NXTDatapoolValue;
import com.ibm.rational.test.ct.core.model.data.NXTEmptyData;
import com.ibm.rational.test.ct.core.model.data.NXTExpectedExceptionData;
import com.ibm.rational.test.ct.core.model.data.NXTGeneratedExceptionData;
import com.ibm.rational.test.ct.core.model.data.NXTGeneratedVariableKind;
import com.ibm.rational.test.ct.core.model.data.NXTInOutData;
import com.ibm.rational.test.ct.core.model.data.NXTInputData;
import com.ibm.rational.test.ct.core.model.data.NXTOutputData;
import com.ibm.rational.test.ct.core.model.data.NXTRangeCheckValue;
import com.ibm.rational.test.ct.core.model.data.NXTRangeGenerateValue;
import com.ibm.rational.test.ct.core.model.data.NXTSetValue;
import com.ibm.rational.test.ct.core.model.data.NXTSingleValue;
import com.ibm.rational.test.ct.core.model.data.NXTTestInvocationData;
import com.ibm.rational.test.ct.core.model.data.NXTTestInvocationValue;
import com.ibm.rational.test.ct.core.model.data.NXTTimerData;
import com.ibm.rational.test.ct.core.model.data.NXTTimerUnit;
import com.ibm.rational.test.ct.core.model.data.NXTTimerValue;
import com.ibm.rational.test.ct.core.model.data.NXTTypeValue;
import com.ibm.rational.test.ct.core.model.data.NXTValueDirection;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

public class DataFactoryImpl extends EFactoryImpl implements DataFactory {

	/**
	 * The case labels must match the classifier IDs in DataPackage; any other ID, including the
	 * gaps 0, 1, 7 and 14, falls to default and throws IllegalArgumentException naming the class.
	 */
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case 2 : return createNXTTimerData();
			case 3 : return createNXTInOutData();
			case 4 : return createNXTInputData();
			case 5 : return createNXTOutputData();
			case 6 : return createNXTExpectedExceptionData();
			case 8 : return createNXTSingleValue();
			case 9 : return createNXTSetValue();
			case 10 : return createNXTRangeGenerateValue();
			case 11 : return createNXTRangeCheckValue();
			case 12 : return createNXTGeneratedExceptionData();
			case 13 : return createNXTEmptyData();
			case 15 : return createNXTTypeValue();
			case 16 : return createNXTTimerValue();
			case 17 : return createNXTTestInvocationData();
			case 18 : return createNXTTestInvocationValue();
			case 19 : return createNXTBreakpoint();
			case 20 : return createNXTDatapoolValue();
			default :
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * Only datatype IDs 21 to 24 are handled, each by looking up the enumeration's static get with
	 * the literal text; other IDs throw.
	 */
	public Object createFromString(EDataType eDataType, String initialValue) {
		switch (eDataType.getClassifierID()) {
			case 21 : {
				NXTValueDirection result = NXTValueDirection.get(initialValue);
				// A literal the enumeration does not know makes get return null, which is turned
				// into an exception here. For example, "foo" for datatype 22 throws, and the
				// message names both "foo" and the datatype.
				if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
				return result;
			}
			case 22 : {
				NXTTimerUnit result = NXTTimerUnit.get(initialValue);
				if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
				return result;
			}
			case 23 : {
				NXTComparator result = NXTComparator.get(initialValue);
				if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
				return result;
			}
			case 24 : {
				NXTGeneratedVariableKind result = NXTGeneratedVariableKind.get(initialValue);
				if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
				return result;
			}
			default :
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * Each enumeration converts through toString, and a null value stays null instead of throwing.
	 * Unknown datatype IDs throw, just as in createFromString.
	 */
	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			case 21 :
				return instanceValue == null ? null : instanceValue.toString();
			case 22 :
				return instanceValue == null ? null : instanceValue.toString();
			case 23 :
				return instanceValue == null ? null : instanceValue.toString();
			case 24 :
				return instanceValue == null ? null : instanceValue.toString();
			default :
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * Each createX method returns a fresh, unattached instance. The Impl constructors are
	 * protected, as NXTBreakpointImpl shows, so unrelated classes outside this package must build
	 * objects through these methods.
	 */
	public NXTTimerData createNXTTimerData() {
		NXTTimerDataImpl nxtTimerData = new NXTTimerDataImpl();
		return nxtTimerData;
	}

	public NXTInOutData createNXTInOutData() {
		NXTInOutDataImpl nxtInOutData = new NXTInOutDataImpl();
		return nxtInOutData;
	}

	public NXTInputData createNXTInputData() {
		NXTInputDataImpl nxtInputData = new NXTInputDataImpl();
		return nxtInputData;
	}

	public NXTOutputData createNXTOutputData() {
		NXTOutputDataImpl nxtOutputData = new NXTOutputDataImpl();
		return nxtOutputData;
	}

	public NXTExpectedExceptionData createNXTExpectedExceptionData() {
		NXTExpectedExceptionDataImpl nxtExpectedExceptionData = new NXTExpectedExceptionDataImpl();
		return nxtExpectedExceptionData;
	}

	public NXTSingleValue createNXTSingleValue() {
		NXTSingleValueImpl nxtSingleValue = new NXTSingleValueImpl();
		return nxtSingleValue;
	}

	public NXTSetValue createNXTSetValue() {
		NXTSetValueImpl nxtSetValue = new NXTSetValueImpl();
		return nxtSetValue;
	}

	public NXTRangeGenerateValue createNXTRangeGenerateValue() {
		NXTRangeGenerateValueImpl nxtRangeGenerateValue = new NXTRangeGenerateValueImpl();
		return nxtRangeGenerateValue;
	}

	public NXTRangeCheckValue createNXTRangeCheckValue() {
		NXTRangeCheckValueImpl nxtRangeCheckValue = new NXTRangeCheckValueImpl();
		return nxtRangeCheckValue;
	}

	public NXTGeneratedExceptionData createNXTGeneratedExceptionData() {
		NXTGeneratedExceptionDataImpl nxtGeneratedExceptionData = new NXTGeneratedExceptionDataImpl();
		return nxtGeneratedExceptionData;
	}

	public NXTEmptyData createNXTEmptyData() {
		NXTEmptyDataImpl nxtEmptyData = new NXTEmptyDataImpl();
		return nxtEmptyData;
	}

	public NXTTypeValue createNXTTypeValue() {
		NXTTypeValueImpl nxtTypeValue = new NXTTypeValueImpl();
		return nxtTypeValue;
	}

	public NXTTimerValue createNXTTimerValue() {
		NXTTimerValueImpl nxtTimerValue = new NXTTimerValueImpl();
		return nxtTimerValue;
	}

	public NXTTestInvocationData createNXTTestInvocationData() {
		NXTTestInvocationDataImpl nxtTestInvocationData = new NXTTestInvocationDataImpl();
		return nxtTestInvocationData;
	}

	public NXTTestInvocationValue createNXTTestInvocationValue() {
		NXTTestInvocationValueImpl nxtTestInvocationValue = new NXTTestInvocationValueImpl();
		return nxtTestInvocationValue;
	}
	
	public NXTBreakpoint createNXTBreakpoint() {
		NXTBreakpointImpl nxtBreakpoint = new NXTBreakpointImpl();
		return nxtBreakpoint;
	}
	
	public NXTDatapoolValue createNXTDatapoolValue() {
		NXTDatapoolValueImpl nxtDatapoolValue = new NXTDatapoolValueImpl();
		return nxtDatapoolValue;
	}

	/**
	 * Casts the package this factory is registered with; if the factory is attached to a package
	 * of another type, this throws ClassCastException.
	 */
	public DataPackage getDataPackage() {
		return (DataPackage)getEPackage();
	}

	/**
	 * Static, so it works without a factory instance and always returns the DataPackage singleton,
	 * whatever package this factory is attached to.
	 */
	public static DataPackage getPackage() {
		return DataPackage.eINSTANCE;
	}

}
