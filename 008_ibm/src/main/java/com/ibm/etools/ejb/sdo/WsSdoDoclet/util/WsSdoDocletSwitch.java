package com.ibm.etools.ejb.sdo.WsSdoDoclet.util;

import com.ibm.etools.ejb.sdo.WsSdoDoclet.ValueObjectClass;
import com.ibm.etools.ejb.sdo.WsSdoDoclet.ValueObjectMethod;
import com.ibm.etools.ejb.sdo.WsSdoDoclet.WsSdoClassTags;
import com.ibm.etools.ejb.sdo.WsSdoDoclet.WsSdoDocletPackage;
import com.ibm.etools.ejb.sdo.WsSdoDoclet.WsSdoOperationTags;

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
 * @see com.ibm.etools.ejb.sdo.WsSdoDoclet.WsSdoDocletPackage
 * @generated
 */
public class WsSdoDocletSwitch {
	/**
	 * The cached model package
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @generated
	 */
	protected static WsSdoDocletPackage modelPackage;

	/**
	 * Creates an instance of the switch.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @generated
	 */
	public WsSdoDocletSwitch() {
		if (modelPackage == null) {
			modelPackage = WsSdoDocletPackage.eINSTANCE;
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
	protected  Object doSwitch(EClass theEClass, EObject theEObject) {
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		}
		else {
			List eSuperTypes = theEClass.getESuperTypes();
			return eSuperTypes.isEmpty() ? defaultCase(theEObject) : doSwitch((EClass)eSuperTypes.get(0), theEObject);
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
		// Classifier IDs of the model's classes
		switch (classifierID) {
			case WsSdoDocletPackage.VALUE_OBJECT_CLASS: {
				ValueObjectClass valueObjectClass = (ValueObjectClass)theEObject;
				Object result = caseValueObjectClass(valueObjectClass);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case WsSdoDocletPackage.VALUE_OBJECT_METHOD: {
				ValueObjectMethod valueObjectMethod = (ValueObjectMethod)theEObject;
				Object result = caseValueObjectMethod(valueObjectMethod);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case WsSdoDocletPackage.WS_SDO_CLASS_TAGS: {
				WsSdoClassTags wsSdoClassTags = (WsSdoClassTags)theEObject;
				Object result = caseWsSdoClassTags(wsSdoClassTags);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case WsSdoDocletPackage.WS_SDO_OPERATION_TAGS: {
				WsSdoOperationTags wsSdoOperationTags = (WsSdoOperationTags)theEObject;
				Object result = caseWsSdoOperationTags(wsSdoOperationTags);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			default: return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Class</em>'.
	 * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Class</em>'.
	 * @see com.ibm.etools.ejb.sdo.WsSdoDoclet.util.WsSdoDocletSwitch#doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(org.eclipse.emf.ecore.EObject)
	 * @generated
	 */
	public Object caseValueObjectClass(ValueObjectClass object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Method</em>'.
	 * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Method</em>'.
	 * @see com.ibm.etools.ejb.sdo.WsSdoDoclet.util.WsSdoDocletSwitch#doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(org.eclipse.emf.ecore.EObject)
	 * @generated
	 */
	public Object caseValueObjectMethod(ValueObjectMethod object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Class Tags</em>'.
	 * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Class Tags</em>'.
	 * @see com.ibm.etools.ejb.sdo.WsSdoDoclet.util.WsSdoDocletSwitch#doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(org.eclipse.emf.ecore.EObject)
	 * @generated
	 */
	public Object caseWsSdoClassTags(WsSdoClassTags object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Operation Tags</em>'.
	 * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Operation Tags</em>'.
	 * @see com.ibm.etools.ejb.sdo.WsSdoDoclet.util.WsSdoDocletSwitch#doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(org.eclipse.emf.ecore.EObject)
	 * @generated
	 */
	public Object caseWsSdoOperationTags(WsSdoOperationTags object) {
		return null;
	}

	/**
	 * Returns the result of intepreting the object as an instance of '<em>EObject</em>'.
	 * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch, but this is the last case anyway.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * @see com.ibm.etools.ejb.sdo.WsSdoDoclet.util.WsSdoDocletSwitch#doSwitch(org.eclipse.emf.ecore.EObject)
	 * @generated
	 */
	public Object defaultCase(EObject object) {
		return null;
	}

}
