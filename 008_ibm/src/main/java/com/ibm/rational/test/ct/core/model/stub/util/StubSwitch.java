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
 * @see com.ibm.rational.test.ct.core.model.stub.StubPackage
 * @generated
 */
public class StubSwitch {
	/**
	 * The cached model package
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected static StubPackage modelPackage;

	/**
	 * Creates an instance of the switch.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public StubSwitch() {
		if (modelPackage == null) {
			modelPackage = StubPackage.eINSTANCE;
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
			case StubPackage.NXT_STUB: {
				NXTStub nxtStub = (NXTStub)theEObject;
				Object result = caseNXTStub(nxtStub);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case StubPackage.NXT_STUB_METHOD: {
				NXTStubMethod nxtStubMethod = (NXTStubMethod)theEObject;
				Object result = caseNXTStubMethod(nxtStubMethod);
				if (result == null) result = caseNXTDefinitionElement(nxtStubMethod);
				if (result == null) result = caseNXTExpandable(nxtStubMethod);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case StubPackage.NXT_STUB_PARAMETER: {
				NXTStubParameter nxtStubParameter = (NXTStubParameter)theEObject;
				Object result = caseNXTStubParameter(nxtStubParameter);
				if (result == null) result = caseNXTValuedElement(nxtStubParameter);
				if (result == null) result = caseNXTExpandable(nxtStubParameter);
				if (result == null) result = caseNXTDefinitionElement(nxtStubParameter);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case StubPackage.NXT_STUB_EXCEPTION: {
				NXTStubException nxtStubException = (NXTStubException)theEObject;
				Object result = caseNXTStubException(nxtStubException);
				if (result == null) result = caseNXTValuedElement(nxtStubException);
				if (result == null) result = caseNXTExpandable(nxtStubException);
				if (result == null) result = caseNXTDefinitionElement(nxtStubException);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case StubPackage.NXT_STUB_STATE: {
				NXTStubState nxtStubState = (NXTStubState)theEObject;
				Object result = caseNXTStubState(nxtStubState);
				if (result == null) result = caseNXTDataColumn(nxtStubState);
				if (result == null) result = caseNXTDefinitionElement(nxtStubState);
				if (result == null) result = caseNXTExpandable(nxtStubState);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case StubPackage.NXT_STUB_FILE: {
				NXTStubFile nxtStubFile = (NXTStubFile)theEObject;
				Object result = caseNXTStubFile(nxtStubFile);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case StubPackage.NXT_GENERATION_INFO: {
				NXTGenerationInfo nxtGenerationInfo = (NXTGenerationInfo)theEObject;
				Object result = caseNXTGenerationInfo(nxtGenerationInfo);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case StubPackage.NXTEJB_GENERATION_INFO: {
				NXTEJBGenerationInfo nxtejbGenerationInfo = (NXTEJBGenerationInfo)theEObject;
				Object result = caseNXTEJBGenerationInfo(nxtejbGenerationInfo);
				if (result == null) result = caseNXTGenerationInfo(nxtejbGenerationInfo);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case StubPackage.NXTWS_GENERATION_INFO: {
				NXTWSGenerationInfo nxtwsGenerationInfo = (NXTWSGenerationInfo)theEObject;
				Object result = caseNXTWSGenerationInfo(nxtwsGenerationInfo);
				if (result == null) result = caseNXTGenerationInfo(nxtwsGenerationInfo);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case StubPackage.NXT_RESOURCE: {
				NXTResource nxtResource = (NXTResource)theEObject;
				Object result = caseNXTResource(nxtResource);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case StubPackage.NXTWS_INTERFACE: {
				NXTWSInterface nxtwsInterface = (NXTWSInterface)theEObject;
				Object result = caseNXTWSInterface(nxtwsInterface);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			default: return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '{@link com.ibm.rational.test.ct.core.model.stub.NXTStub <em>NXT Stub</em>}'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>NXT Stub</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(org.eclipse.emf.ecore.EObject)
	 * @generated
	 */
	public Object caseNXTStub(NXTStub object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '{@link com.ibm.rational.test.ct.core.model.stub.NXTStubMethod <em>NXT Stub Method</em>}'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>NXT Stub Method</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(org.eclipse.emf.ecore.EObject)
	 * @generated
	 */
	public Object caseNXTStubMethod(NXTStubMethod object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '{@link com.ibm.rational.test.ct.core.model.stub.NXTStubParameter <em>NXT Stub Parameter</em>}'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>NXT Stub Parameter</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(org.eclipse.emf.ecore.EObject)
	 * @generated
	 */
	public Object caseNXTStubParameter(NXTStubParameter object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '{@link com.ibm.rational.test.ct.core.model.stub.NXTStubException <em>NXT Stub Exception</em>}'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>NXT Stub Exception</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(org.eclipse.emf.ecore.EObject)
	 * @generated
	 */
	public Object caseNXTStubException(NXTStubException object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '{@link com.ibm.rational.test.ct.core.model.stub.NXTStubState <em>NXT Stub State</em>}'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>NXT Stub State</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(org.eclipse.emf.ecore.EObject)
	 * @generated
	 */
	public Object caseNXTStubState(NXTStubState object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '{@link com.ibm.rational.test.ct.core.model.stub.NXTStubFile <em>NXT Stub File</em>}'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>NXT Stub File</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(org.eclipse.emf.ecore.EObject)
	 * @generated
	 */
	public Object caseNXTStubFile(NXTStubFile object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '{@link com.ibm.rational.test.ct.core.model.stub.NXTGenerationInfo <em>NXT Generation Info</em>}'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>NXT Generation Info</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(org.eclipse.emf.ecore.EObject)
	 * @generated
	 */
	public Object caseNXTGenerationInfo(NXTGenerationInfo object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '{@link com.ibm.rational.test.ct.core.model.stub.NXTEJBGenerationInfo <em>NXTEJB Generation Info</em>}'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>NXTEJB Generation Info</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(org.eclipse.emf.ecore.EObject)
	 * @generated
	 */
	public Object caseNXTEJBGenerationInfo(NXTEJBGenerationInfo object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '{@link com.ibm.rational.test.ct.core.model.stub.NXTWSGenerationInfo <em>NXTWS Generation Info</em>}'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>NXTWS Generation Info</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(org.eclipse.emf.ecore.EObject)
	 * @generated
	 */
	public Object caseNXTWSGenerationInfo(NXTWSGenerationInfo object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '{@link com.ibm.rational.test.ct.core.model.stub.NXTResource <em>NXT Resource</em>}'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>NXT Resource</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(org.eclipse.emf.ecore.EObject)
	 * @generated
	 */
	public Object caseNXTResource(NXTResource object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '{@link com.ibm.rational.test.ct.core.model.stub.NXTWSInterface <em>NXTWS Interface</em>}'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>NXTWS Interface</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(org.eclipse.emf.ecore.EObject)
	 * @generated
	 */
	public Object caseNXTWSInterface(NXTWSInterface object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '{@link com.ibm.rational.test.ct.core.model.behavior.NXTDefinitionElement <em>NXT Definition Element</em>}'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>NXT Definition Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(org.eclipse.emf.ecore.EObject)
	 * @generated
	 */
	public Object caseNXTDefinitionElement(NXTDefinitionElement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '{@link com.ibm.rational.test.ct.core.model.behavior.NXTExpandable <em>NXT Expandable</em>}'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>NXT Expandable</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(org.eclipse.emf.ecore.EObject)
	 * @generated
	 */
	public Object caseNXTExpandable(NXTExpandable object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '{@link com.ibm.rational.test.ct.core.model.data.NXTValuedElement <em>NXT Valued Element</em>}'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>NXT Valued Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(org.eclipse.emf.ecore.EObject)
	 * @generated
	 */
	public Object caseNXTValuedElement(NXTValuedElement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '{@link com.ibm.rational.test.ct.core.model.data.NXTDataColumn <em>NXT Data Column</em>}'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>NXT Data Column</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(org.eclipse.emf.ecore.EObject)
	 * @generated
	 */
	public Object caseNXTDataColumn(NXTDataColumn object) {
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

}
