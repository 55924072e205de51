package com.ibm.rational.test.ct.core.model.data.util;

import com.ibm.rational.test.ct.core.model.behavior.NXTDefinitionElement;
import com.ibm.rational.test.ct.core.model.behavior.NXTExpandable;
import com.ibm.rational.test.ct.core.model.data.DataPackage;
import com.ibm.rational.test.ct.core.model.data.NXTBreakpoint;
import com.ibm.rational.test.ct.core.model.data.NXTData;
import com.ibm.rational.test.ct.core.model.data.NXTDataColumn;
import com.ibm.rational.test.ct.core.model.data.NXTDatapoolValue;
import com.ibm.rational.test.ct.core.model.data.NXTEmptyData;
import com.ibm.rational.test.ct.core.model.data.NXTExpectedExceptionData;
import com.ibm.rational.test.ct.core.model.data.NXTGeneratedExceptionData;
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
import com.ibm.rational.test.ct.core.model.data.NXTTimerValue;
import com.ibm.rational.test.ct.core.model.data.NXTTypeValue;
import com.ibm.rational.test.ct.core.model.data.NXTValue;
import com.ibm.rational.test.ct.core.model.data.NXTValuedElement;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object
 * and proceeding up the inheritance hierarchy
 * until a non-null result is returned,
 * which is the result of the switch.
 * <!-- end-user-doc -->
 * @see com.ibm.rational.test.ct.core.model.data.DataPackage
 * @generated
 */
public class DataSwitch {
  /**
   * The cached model package
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected static DataPackage modelPackage;

  /**
   * Creates an instance of the switch.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public DataSwitch() {
    if (modelPackage == null) {
      modelPackage = DataPackage.eINSTANCE;
    }
  }

  /**
   * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the first non-null result returned by a <code>caseXXX</code> call.
   * @generated
   */
  public Object doSwitch(EObject theEObject) {
    return doSwitch(theEObject.eClass(), theEObject);
  }

  /**
   * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the first non-null result returned by a <code>caseXXX</code> call.
   * @generated
   */
  protected Object doSwitch(EClass theEClass, EObject theEObject) {
    if (theEClass.eContainer() == modelPackage) {
      return doSwitch(theEClass.getClassifierID(), theEObject);
    }
    else {
      List eSuperTypes = theEClass.getESuperTypes();
      return 
        eSuperTypes.isEmpty() ?
          defaultCase(theEObject) :
          doSwitch((EClass)eSuperTypes.get(0), theEObject);
    }
  }

  /**
   * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the first non-null result returned by a <code>caseXXX</code> call.
   * @generated
   */
  protected Object doSwitch(int classifierID, EObject theEObject) {
    switch (classifierID) {
      case 0: {
        NXTValuedElement nxtValuedElement = (NXTValuedElement)theEObject;
        Object result = caseNXTValuedElement(nxtValuedElement);
        if (result == null) result = caseNXTDefinitionElement(nxtValuedElement);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 1: {
        NXTData nxtData = (NXTData)theEObject;
        Object result = caseNXTData(nxtData);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 2: {
        NXTTimerData nxtTimerData = (NXTTimerData)theEObject;
        Object result = caseNXTTimerData(nxtTimerData);
        if (result == null) result = caseNXTData(nxtTimerData);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 3: {
        NXTInOutData nxtInOutData = (NXTInOutData)theEObject;
        Object result = caseNXTInOutData(nxtInOutData);
        if (result == null) result = caseNXTData(nxtInOutData);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 4: {
        NXTInputData nxtInputData = (NXTInputData)theEObject;
        Object result = caseNXTInputData(nxtInputData);
        if (result == null) result = caseNXTData(nxtInputData);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 5: {
        NXTOutputData nxtOutputData = (NXTOutputData)theEObject;
        Object result = caseNXTOutputData(nxtOutputData);
        if (result == null) result = caseNXTData(nxtOutputData);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 6: {
        NXTExpectedExceptionData nxtExpectedExceptionData = (NXTExpectedExceptionData)theEObject;
        Object result = caseNXTExpectedExceptionData(nxtExpectedExceptionData);
        if (result == null) result = caseNXTData(nxtExpectedExceptionData);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 7: {
        NXTValue nxtValue = (NXTValue)theEObject;
        Object result = caseNXTValue(nxtValue);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 8: {
        NXTSingleValue nxtSingleValue = (NXTSingleValue)theEObject;
        Object result = caseNXTSingleValue(nxtSingleValue);
        if (result == null) result = caseNXTValue(nxtSingleValue);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 9: {
        NXTSetValue nxtSetValue = (NXTSetValue)theEObject;
        Object result = caseNXTSetValue(nxtSetValue);
        if (result == null) result = caseNXTValue(nxtSetValue);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 10: {
        NXTRangeGenerateValue nxtRangeGenerateValue = (NXTRangeGenerateValue)theEObject;
        Object result = caseNXTRangeGenerateValue(nxtRangeGenerateValue);
        if (result == null) result = caseNXTValue(nxtRangeGenerateValue);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 11: {
        NXTRangeCheckValue nxtRangeCheckValue = (NXTRangeCheckValue)theEObject;
        Object result = caseNXTRangeCheckValue(nxtRangeCheckValue);
        if (result == null) result = caseNXTValue(nxtRangeCheckValue);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 12: {
        NXTGeneratedExceptionData nxtGeneratedExceptionData = (NXTGeneratedExceptionData)theEObject;
        Object result = caseNXTGeneratedExceptionData(nxtGeneratedExceptionData);
        if (result == null) result = caseNXTData(nxtGeneratedExceptionData);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 13: {
        NXTEmptyData nxtEmptyData = (NXTEmptyData)theEObject;
        Object result = caseNXTEmptyData(nxtEmptyData);
        if (result == null) result = caseNXTData(nxtEmptyData);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 14: {
        NXTDataColumn nxtDataColumn = (NXTDataColumn)theEObject;
        Object result = caseNXTDataColumn(nxtDataColumn);
        if (result == null) result = caseNXTDefinitionElement(nxtDataColumn);
        if (result == null) result = caseNXTExpandable(nxtDataColumn);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 15: {
        NXTTypeValue nxtTypeValue = (NXTTypeValue)theEObject;
        Object result = caseNXTTypeValue(nxtTypeValue);
        if (result == null) result = caseNXTValue(nxtTypeValue);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 16: {
        NXTTimerValue nxtTimerValue = (NXTTimerValue)theEObject;
        Object result = caseNXTTimerValue(nxtTimerValue);
        if (result == null) result = caseNXTValue(nxtTimerValue);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 17: {
        NXTTestInvocationData nxtTestInvocationData = (NXTTestInvocationData)theEObject;
        Object result = caseNXTTestInvocationData(nxtTestInvocationData);
        if (result == null) result = caseNXTData(nxtTestInvocationData);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 18: {
        NXTTestInvocationValue nxtTestInvocationValue = (NXTTestInvocationValue)theEObject;
        Object result = caseNXTTestInvocationValue(nxtTestInvocationValue);
        if (result == null) result = caseNXTValue(nxtTestInvocationValue);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 19: {
        NXTBreakpoint nxtBreakpoint = (NXTBreakpoint)theEObject;
        Object result = caseNXTBreakpoint(nxtBreakpoint);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 20: {
        NXTDatapoolValue nxtDatapoolValue = (NXTDatapoolValue)theEObject;
        Object result = caseNXTDatapoolValue(nxtDatapoolValue);
        if (result == null) result = caseNXTValue(nxtDatapoolValue);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      default: return defaultCase(theEObject);
    }
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>NXT Valued Element</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @return the result of interpreting the object as an instance of '<em>NXT Valued Element</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @see com.ibm.rational.test.ct.core.model.data.NXTValuedElement
   * @generated
   */
  public Object caseNXTValuedElement(NXTValuedElement object) {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>NXT Data</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @return the result of interpreting the object as an instance of '<em>NXT Data</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @see com.ibm.rational.test.ct.core.model.data.NXTData
   * @generated
   */
  public Object caseNXTData(NXTData object) {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>NXT Timer Data</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @return the result of interpreting the object as an instance of '<em>NXT Timer Data</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @see com.ibm.rational.test.ct.core.model.data.NXTTimerData
   * @generated
   */
  public Object caseNXTTimerData(NXTTimerData object) {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>NXT In Out Data</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @return the result of interpreting the object as an instance of '<em>NXT In Out Data</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @see com.ibm.rational.test.ct.core.model.data.NXTInOutData
   * @generated
   */
  public Object caseNXTInOutData(NXTInOutData object) {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>NXT Input Data</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @return the result of interpreting the object as an instance of '<em>NXT Input Data</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @see com.ibm.rational.test.ct.core.model.data.NXTInputData
   * @generated
   */
  public Object caseNXTInputData(NXTInputData object) {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>NXT Output Data</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @return the result of interpreting the object as an instance of '<em>NXT Output Data</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @see com.ibm.rational.test.ct.core.model.data.NXTOutputData
   * @generated
   */
  public Object caseNXTOutputData(NXTOutputData object) {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>NXT Expected Exception Data</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @return the result of interpreting the object as an instance of '<em>NXT Expected Exception Data</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @see com.ibm.rational.test.ct.core.model.data.NXTExpectedExceptionData
   * @generated
   */
  public Object caseNXTExpectedExceptionData(NXTExpectedExceptionData object) {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>NXT Value</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @return the result of interpreting the object as an instance of '<em>NXT Value</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @see com.ibm.rational.test.ct.core.model.data.NXTValue
   * @generated
   */
  public Object caseNXTValue(NXTValue object) {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>NXT Single Value</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @return the result of interpreting the object as an instance of '<em>NXT Single Value</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @see com.ibm.rational.test.ct.core.model.data.NXTSingleValue
   * @generated
   */
  public Object caseNXTSingleValue(NXTSingleValue object) {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>NXT Set Value</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @return the result of interpreting the object as an instance of '<em>NXT Set Value</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @see com.ibm.rational.test.ct.core.model.data.NXTSetValue
   * @generated
   */
  public Object caseNXTSetValue(NXTSetValue object) {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>NXT Range Generate Value</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @return the result of interpreting the object as an instance of '<em>NXT Range Generate Value</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @see com.ibm.rational.test.ct.core.model.data.NXTRangeGenerateValue
   * @generated
   */
  public Object caseNXTRangeGenerateValue(NXTRangeGenerateValue object) {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>NXT Range Check Value</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @return the result of interpreting the object as an instance of '<em>NXT Range Check Value</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @see com.ibm.rational.test.ct.core.model.data.NXTRangeCheckValue
   * @generated
   */
  public Object caseNXTRangeCheckValue(NXTRangeCheckValue object) {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>NXT Generated Exception Data</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @return the result of interpreting the object as an instance of '<em>NXT Generated Exception Data</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @see com.ibm.rational.test.ct.core.model.data.NXTGeneratedExceptionData
   * @generated
   */
  public Object caseNXTGeneratedExceptionData(NXTGeneratedExceptionData object) {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>NXT Empty Data</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @return the result of interpreting the object as an instance of '<em>NXT Empty Data</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @see com.ibm.rational.test.ct.core.model.data.NXTEmptyData
   * @generated
   */
  public Object caseNXTEmptyData(NXTEmptyData object) {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>NXT Data Column</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @return the result of interpreting the object as an instance of '<em>NXT Data Column</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @see com.ibm.rational.test.ct.core.model.data.NXTDataColumn
   * @generated
   */
  public Object caseNXTDataColumn(NXTDataColumn object) {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>NXT Type Value</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @return the result of interpreting the object as an instance of '<em>NXT Type Value</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @see com.ibm.rational.test.ct.core.model.data.NXTTypeValue
   * @generated
   */
  public Object caseNXTTypeValue(NXTTypeValue object) {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>NXT Timer Value</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @return the result of interpreting the object as an instance of '<em>NXT Timer Value</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @see com.ibm.rational.test.ct.core.model.data.NXTTimerValue
   * @generated
   */
  public Object caseNXTTimerValue(NXTTimerValue object) {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>NXT Test Invocation Data</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @return the result of interpreting the object as an instance of '<em>NXT Test Invocation Data</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @see com.ibm.rational.test.ct.core.model.data.NXTTestInvocationData
   * @generated
   */
  public Object caseNXTTestInvocationData(NXTTestInvocationData object) {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>NXT Test Invocation Value</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @return the result of interpreting the object as an instance of '<em>NXT Test Invocation Value</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @see com.ibm.rational.test.ct.core.model.data.NXTTestInvocationValue
   * @generated
   */
  public Object caseNXTTestInvocationValue(NXTTestInvocationValue object) {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>NXT Breakpoint</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @return the result of interpreting the object as an instance of '<em>NXT Breakpoint</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @see com.ibm.rational.test.ct.core.model.data.NXTBreakpoint
   * @generated
   */
  public Object caseNXTBreakpoint(NXTBreakpoint object) {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>NXT Datapool Value</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @return the result of interpreting the object as an instance of '<em>NXT Datapool Value</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @see com.ibm.rational.test.ct.core.model.data.NXTDatapoolValue
   * @generated
   */
  public Object caseNXTDatapoolValue(NXTDatapoolValue object) {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>NXT Definition Element</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @return the result of interpreting the object as an instance of '<em>NXT Definition Element</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @see com.ibm.rational.test.ct.core.model.behavior.NXTDefinitionElement
   * @generated
   */
  public Object caseNXTDefinitionElement(NXTDefinitionElement object) {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>NXT Expandable</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @return the result of interpreting the object as an instance of '<em>NXT Expandable</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @see com.ibm.rational.test.ct.core.model.behavior.NXTExpandable
   * @generated
   */
  public Object caseNXTExpandable(NXTExpandable object) {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch, but this is the last case anyway.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject)
   * @generated
   */
  public Object defaultCase(EObject object) {
    return null;
  }

} //DataSwitch
