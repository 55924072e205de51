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

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see com.ibm.rational.test.ct.core.model.data.DataPackage
 * @generated
 */
public class DataAdapterFactory extends AdapterFactoryImpl {
  /**
   * The cached model package.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected static DataPackage modelPackage;

  /**
   * Creates an instance of the adapter factory.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public DataAdapterFactory() {
    if (modelPackage == null) {
      modelPackage = DataPackage.eINSTANCE;
    }
  }

  /**
   * Returns whether this factory is applicable for the type of the object.
   * <!-- begin-user-doc -->
   * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
   * <!-- end-user-doc -->
   * @return whether this factory is applicable for the type of the object.
   * @generated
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
   * The switch the delegates to the <code>createXXX</code> methods.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected DataSwitch modelSwitch = 
    new DataSwitch() {
      public Object caseNXTValuedElement(NXTValuedElement object) {
        return createNXTValuedElementAdapter();
      }
      public Object caseNXTData(NXTData object) {
        return createNXTDataAdapter();
      }
      public Object caseNXTTimerData(NXTTimerData object) {
        return createNXTTimerDataAdapter();
      }
      public Object caseNXTInOutData(NXTInOutData object) {
        return createNXTInOutDataAdapter();
      }
      public Object caseNXTInputData(NXTInputData object) {
        return createNXTInputDataAdapter();
      }
      public Object caseNXTOutputData(NXTOutputData object) {
        return createNXTOutputDataAdapter();
      }
      public Object caseNXTExpectedExceptionData(NXTExpectedExceptionData object) {
        return createNXTExpectedExceptionDataAdapter();
      }
      public Object caseNXTValue(NXTValue object) {
        return createNXTValueAdapter();
      }
      public Object caseNXTSingleValue(NXTSingleValue object) {
        return createNXTSingleValueAdapter();
      }
      public Object caseNXTSetValue(NXTSetValue object) {
        return createNXTSetValueAdapter();
      }
      public Object caseNXTRangeGenerateValue(NXTRangeGenerateValue object) {
        return createNXTRangeGenerateValueAdapter();
      }
      public Object caseNXTRangeCheckValue(NXTRangeCheckValue object) {
        return createNXTRangeCheckValueAdapter();
      }
      public Object caseNXTGeneratedExceptionData(NXTGeneratedExceptionData object) {
        return createNXTGeneratedExceptionDataAdapter();
      }
      public Object caseNXTEmptyData(NXTEmptyData object) {
        return createNXTEmptyDataAdapter();
      }
      public Object caseNXTDataColumn(NXTDataColumn object) {
        return createNXTDataColumnAdapter();
      }
      public Object caseNXTTypeValue(NXTTypeValue object) {
        return createNXTTypeValueAdapter();
      }
      public Object caseNXTTimerValue(NXTTimerValue object) {
        return createNXTTimerValueAdapter();
      }
      public Object caseNXTTestInvocationData(NXTTestInvocationData object) {
        return createNXTTestInvocationDataAdapter();
      }
      public Object caseNXTTestInvocationValue(NXTTestInvocationValue object) {
        return createNXTTestInvocationValueAdapter();
      }
      public Object caseNXTBreakpoint(NXTBreakpoint object) {
        return createNXTBreakpointAdapter();
      }
      public Object caseNXTDatapoolValue(NXTDatapoolValue object) {
        return createNXTDatapoolValueAdapter();
      }
      public Object caseNXTDefinitionElement(NXTDefinitionElement object) {
        return createNXTDefinitionElementAdapter();
      }
      public Object caseNXTExpandable(NXTExpandable object) {
        return createNXTExpandableAdapter();
      }
      public Object defaultCase(EObject object) {
        return createEObjectAdapter();
      }
    };

  /**
   * Creates an adapter for the <code>target</code>.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param target the object to adapt.
   * @return the adapter for the <code>target</code>.
   * @generated
   */
  public Adapter createAdapter(Notifier target) {
    return (Adapter)modelSwitch.doSwitch((EObject)target);
  }


  /**
   * Creates a new adapter for an object of class '{@link com.ibm.rational.test.ct.core.model.data.NXTValuedElement <em>NXT Valued Element</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see com.ibm.rational.test.ct.core.model.data.NXTValuedElement
   * @generated
   */
  public Adapter createNXTValuedElementAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.rational.test.ct.core.model.data.NXTData <em>NXT Data</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see com.ibm.rational.test.ct.core.model.data.NXTData
   * @generated
   */
  public Adapter createNXTDataAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.rational.test.ct.core.model.data.NXTTimerData <em>NXT Timer Data</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see com.ibm.rational.test.ct.core.model.data.NXTTimerData
   * @generated
   */
  public Adapter createNXTTimerDataAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.rational.test.ct.core.model.data.NXTInOutData <em>NXT In Out Data</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see com.ibm.rational.test.ct.core.model.data.NXTInOutData
   * @generated
   */
  public Adapter createNXTInOutDataAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.rational.test.ct.core.model.data.NXTInputData <em>NXT Input Data</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see com.ibm.rational.test.ct.core.model.data.NXTInputData
   * @generated
   */
  public Adapter createNXTInputDataAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.rational.test.ct.core.model.data.NXTOutputData <em>NXT Output Data</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see com.ibm.rational.test.ct.core.model.data.NXTOutputData
   * @generated
   */
  public Adapter createNXTOutputDataAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.rational.test.ct.core.model.data.NXTExpectedExceptionData <em>NXT Expected Exception Data</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see com.ibm.rational.test.ct.core.model.data.NXTExpectedExceptionData
   * @generated
   */
  public Adapter createNXTExpectedExceptionDataAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.rational.test.ct.core.model.data.NXTValue <em>NXT Value</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see com.ibm.rational.test.ct.core.model.data.NXTValue
   * @generated
   */
  public Adapter createNXTValueAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.rational.test.ct.core.model.data.NXTSingleValue <em>NXT Single Value</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see com.ibm.rational.test.ct.core.model.data.NXTSingleValue
   * @generated
   */
  public Adapter createNXTSingleValueAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.rational.test.ct.core.model.data.NXTSetValue <em>NXT Set Value</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see com.ibm.rational.test.ct.core.model.data.NXTSetValue
   * @generated
   */
  public Adapter createNXTSetValueAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.rational.test.ct.core.model.data.NXTRangeGenerateValue <em>NXT Range Generate Value</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see com.ibm.rational.test.ct.core.model.data.NXTRangeGenerateValue
   * @generated
   */
  public Adapter createNXTRangeGenerateValueAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.rational.test.ct.core.model.data.NXTRangeCheckValue <em>NXT Range Check Value</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see com.ibm.rational.test.ct.core.model.data.NXTRangeCheckValue
   * @generated
   */
  public Adapter createNXTRangeCheckValueAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.rational.test.ct.core.model.data.NXTGeneratedExceptionData <em>NXT Generated Exception Data</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see com.ibm.rational.test.ct.core.model.data.NXTGeneratedExceptionData
   * @generated
   */
  public Adapter createNXTGeneratedExceptionDataAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.rational.test.ct.core.model.data.NXTEmptyData <em>NXT Empty Data</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see com.ibm.rational.test.ct.core.model.data.NXTEmptyData
   * @generated
   */
  public Adapter createNXTEmptyDataAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.rational.test.ct.core.model.data.NXTDataColumn <em>NXT Data Column</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see com.ibm.rational.test.ct.core.model.data.NXTDataColumn
   * @generated
   */
  public Adapter createNXTDataColumnAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.rational.test.ct.core.model.data.NXTTypeValue <em>NXT Type Value</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see com.ibm.rational.test.ct.core.model.data.NXTTypeValue
   * @generated
   */
  public Adapter createNXTTypeValueAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.rational.test.ct.core.model.data.NXTTimerValue <em>NXT Timer Value</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see com.ibm.rational.test.ct.core.model.data.NXTTimerValue
   * @generated
   */
  public Adapter createNXTTimerValueAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.rational.test.ct.core.model.data.NXTTestInvocationData <em>NXT Test Invocation Data</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see com.ibm.rational.test.ct.core.model.data.NXTTestInvocationData
   * @generated
   */
  public Adapter createNXTTestInvocationDataAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.rational.test.ct.core.model.data.NXTTestInvocationValue <em>NXT Test Invocation Value</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see com.ibm.rational.test.ct.core.model.data.NXTTestInvocationValue
   * @generated
   */
  public Adapter createNXTTestInvocationValueAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.rational.test.ct.core.model.data.NXTBreakpoint <em>NXT Breakpoint</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see com.ibm.rational.test.ct.core.model.data.NXTBreakpoint
   * @generated
   */
  public Adapter createNXTBreakpointAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.rational.test.ct.core.model.data.NXTDatapoolValue <em>NXT Datapool Value</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see com.ibm.rational.test.ct.core.model.data.NXTDatapoolValue
   * @generated
   */
  public Adapter createNXTDatapoolValueAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.rational.test.ct.core.model.behavior.NXTDefinitionElement <em>NXT Definition Element</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see com.ibm.rational.test.ct.core.model.behavior.NXTDefinitionElement
   * @generated
   */
  public Adapter createNXTDefinitionElementAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.rational.test.ct.core.model.behavior.NXTExpandable <em>NXT Expandable</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see com.ibm.rational.test.ct.core.model.behavior.NXTExpandable
   * @generated
   */
  public Adapter createNXTExpandableAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for the default case.
   * <!-- begin-user-doc -->
   * This default implementation returns null.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @generated
   */
  public Adapter createEObjectAdapter() {
    return null;
  }

} //DataAdapterFactory
