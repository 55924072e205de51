package com.ibm.rational.test.ct.core.model.stub.util;

import com.ibm.rational.test.ct.core.model.behavior.NXTDefinitionElement;
import com.ibm.rational.test.ct.core.model.behavior.NXTExpandable;
import com.ibm.rational.test.ct.core.model.data.NXTDataColumn;
import com.ibm.rational.test.ct.core.model.data.NXTValuedElement;
import com.ibm.rational.test.ct.core.model.stub.NXTEJBGenerationInfo;
import com.ibm.rational.test.ct.core.model.stub.NXTGenerationInfo;
import com.ibm.rational.test.ct.core.model.stub.NXTResource;
import com.ibm.rational.test.ct.core.model.stub.NXTStub;
import com.ibm.rational.test.ct.core.model.stub.NXTStubException;
import com.ibm.rational.test.ct.core.model.stub.NXTStubFile;
import com.ibm.rational.test.ct.core.model.stub.NXTStubMethod;
import com.ibm.rational.test.ct.core.model.stub.NXTStubParameter;
import com.ibm.rational.test.ct.core.model.stub.NXTStubState;
import com.ibm.rational.test.ct.core.model.stub.NXTWSGenerationInfo;
import com.ibm.rational.test.ct.core.model.stub.NXTWSInterface;
import com.ibm.rational.test.ct.core.model.stub.StubPackage;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see com.ibm.rational.test.ct.core.model.stub.StubPackage
 * @generated
 */
public class StubAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected static StubPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public StubAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = StubPackage.eINSTANCE;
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
	 * The switch that delegates to the <code>createXXX</code> methods.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected StubSwitch modelSwitch =
		new StubSwitch() {
			public Object caseNXTStub(NXTStub object) {
				return createNXTStubAdapter();
			}
			public Object caseNXTStubMethod(NXTStubMethod object) {
				return createNXTStubMethodAdapter();
			}
			public Object caseNXTStubParameter(NXTStubParameter object) {
				return createNXTStubParameterAdapter();
			}
			public Object caseNXTStubException(NXTStubException object) {
				return createNXTStubExceptionAdapter();
			}
			public Object caseNXTStubState(NXTStubState object) {
				return createNXTStubStateAdapter();
			}
			public Object caseNXTStubFile(NXTStubFile object) {
				return createNXTStubFileAdapter();
			}
			public Object caseNXTGenerationInfo(NXTGenerationInfo object) {
				return createNXTGenerationInfoAdapter();
			}
			public Object caseNXTEJBGenerationInfo(NXTEJBGenerationInfo object) {
				return createNXTEJBGenerationInfoAdapter();
			}
			public Object caseNXTWSGenerationInfo(NXTWSGenerationInfo object) {
				return createNXTWSGenerationInfoAdapter();
			}
			public Object caseNXTResource(NXTResource object) {
				return createNXTResourceAdapter();
			}
			public Object caseNXTWSInterface(NXTWSInterface object) {
				return createNXTWSInterfaceAdapter();
			}
			public Object caseNXTDefinitionElement(NXTDefinitionElement object) {
				return createNXTDefinitionElementAdapter();
			}
			public Object caseNXTExpandable(NXTExpandable object) {
				return createNXTExpandableAdapter();
			}
			public Object caseNXTValuedElement(NXTValuedElement object) {
				return createNXTValuedElementAdapter();
			}
			public Object caseNXTDataColumn(NXTDataColumn object) {
				return createNXTDataColumnAdapter();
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
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.test.ct.core.model.stub.NXTStub <em>NXT Stub</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.test.ct.core.model.stub.NXTStub
	 * @generated
	 */
	public Adapter createNXTStubAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.test.ct.core.model.stub.NXTStubMethod <em>NXT Stub Method</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.test.ct.core.model.stub.NXTStubMethod
	 * @generated
	 */
	public Adapter createNXTStubMethodAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.test.ct.core.model.stub.NXTStubParameter <em>NXT Stub Parameter</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.test.ct.core.model.stub.NXTStubParameter
	 * @generated
	 */
	public Adapter createNXTStubParameterAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.test.ct.core.model.stub.NXTStubException <em>NXT Stub Exception</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.test.ct.core.model.stub.NXTStubException
	 * @generated
	 */
	public Adapter createNXTStubExceptionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.test.ct.core.model.stub.NXTStubState <em>NXT Stub State</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.test.ct.core.model.stub.NXTStubState
	 * @generated
	 */
	public Adapter createNXTStubStateAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.test.ct.core.model.stub.NXTStubFile <em>NXT Stub File</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.test.ct.core.model.stub.NXTStubFile
	 * @generated
	 */
	public Adapter createNXTStubFileAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.test.ct.core.model.stub.NXTGenerationInfo <em>NXT Generation Info</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.test.ct.core.model.stub.NXTGenerationInfo
	 * @generated
	 */
	public Adapter createNXTGenerationInfoAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.test.ct.core.model.stub.NXTEJBGenerationInfo <em>NXTEJB Generation Info</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.test.ct.core.model.stub.NXTEJBGenerationInfo
	 * @generated
	 */
	public Adapter createNXTEJBGenerationInfoAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.test.ct.core.model.stub.NXTWSGenerationInfo <em>NXTWS Generation Info</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.test.ct.core.model.stub.NXTWSGenerationInfo
	 * @generated
	 */
	public Adapter createNXTWSGenerationInfoAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.test.ct.core.model.stub.NXTResource <em>NXT Resource</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.test.ct.core.model.stub.NXTResource
	 * @generated
	 */
	public Adapter createNXTResourceAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.test.ct.core.model.stub.NXTWSInterface <em>NXTWS Interface</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.test.ct.core.model.stub.NXTWSInterface
	 * @generated
	 */
	public Adapter createNXTWSInterfaceAdapter() {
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

}
