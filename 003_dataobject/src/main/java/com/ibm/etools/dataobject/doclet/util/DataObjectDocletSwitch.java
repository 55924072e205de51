package com.ibm.etools.dataobject.doclet.util;

import com.ibm.etools.dataobject.doclet.DataObjectDocletPackage;
import com.ibm.etools.dataobject.doclet.EClassTags;
import com.ibm.etools.dataobject.doclet.EOperationTags;
import com.ibm.etools.dataobject.doclet.TEClassModel;
import com.ibm.etools.dataobject.doclet.TEOperationModel;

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
 * @see com.ibm.etools.dataobject.doclet.DataObjectDocletPackage
 <!-- begin-xdoclet-definition -->
 * @generated
 <!-- end-xdoclet-definition -->
 */
public class DataObjectDocletSwitch {
	/**
	 * <!-- begin-user-doc -->
	 * The cached model package
	 * <!-- end-user-doc -->
	 <!-- begin-xdoclet-definition -->
	 * @generated
	 <!-- end-xdoclet-definition -->
	 */
	protected static DataObjectDocletPackage modelPackage;

	/**
	 * <!-- begin-user-doc -->
	 * Creates an instance of the switch.
	 * <!-- end-user-doc -->
	 <!-- begin-xdoclet-definition -->
	 * @generated
	 <!-- end-xdoclet-definition -->
	 */
	public DataObjectDocletSwitch() {
		if (modelPackage == null) {
			modelPackage = DataObjectDocletPackage.eINSTANCE;
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * <!-- end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 <!-- begin-xdoclet-definition -->
	 * @generated
	 <!-- end-xdoclet-definition -->
	 */
	public Object doSwitch(EObject theEObject) {
		return doSwitch(theEObject.eClass(), theEObject);
	}

	/**
	 * <!-- begin-user-doc -->
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * <!-- end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 <!-- begin-xdoclet-definition -->
	 * @generated
	 <!-- end-xdoclet-definition -->
	 */
	protected Object doSwitch(EClass theEClass, EObject theEObject) {
		if (theEClass.eContainer() != modelPackage) {
			List eSuperTypes = theEClass.getESuperTypes();
			return
				eSuperTypes.isEmpty() ?
					defaultCase(theEObject) :
					doSwitch((EClass)eSuperTypes.get(0), theEObject);
		}
		else {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * Calls <code>caseXXX</code> for the model class with the given classifier ID; it yields that result.
	 * <!-- end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 <!-- begin-xdoclet-definition -->
	 * @generated
	 <!-- end-xdoclet-definition -->
	 */
	protected Object doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
			case DataObjectDocletPackage.ECLASS_TAGS: {
				EClassTags eClassTags = (EClassTags)theEObject;
				Object result = caseEClassTags(eClassTags);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case DataObjectDocletPackage.EOPERATION_TAGS: {
				EOperationTags eOperationTags = (EOperationTags)theEObject;
				Object result = caseEOperationTags(eOperationTags);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case DataObjectDocletPackage.TE_CLASS_MODEL: {
				TEClassModel teClassModel = (TEClassModel)theEObject;
				Object result = caseTEClassModel(teClassModel);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case DataObjectDocletPackage.TE_OPERATION_MODEL: {
				TEOperationModel teOperationModel = (TEOperationModel)theEObject;
				Object result = caseTEOperationModel(teOperationModel);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			default: return defaultCase(theEObject);
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * Returns the result of interpretting the object as an instance of '{@link com.ibm.etools.dataobject.doclet.EClassTags EClass Tags}'.
	 * <p>
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param eClassTags the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>EClass Tags</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(org.eclipse.emf.ecore.EObject)
	 <!-- begin-xdoclet-definition -->
	 * @generated
	 <!-- end-xdoclet-definition -->
	 */
	public Object caseEClassTags(EClassTags eClassTags) {
		return null;
	}

	/**
	 * <!-- begin-user-doc -->
	 * Returns the result of interpretting the object as an instance of '{@link com.ibm.etools.dataobject.doclet.EOperationTags EOperation Tags}'.
	 * <p>
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param eOperationTags the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>EOperation Tags</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(org.eclipse.emf.ecore.EObject)
	 <!-- begin-xdoclet-definition -->
	 * @generated
	 <!-- end-xdoclet-definition -->
	 */
	public Object caseEOperationTags(EOperationTags eOperationTags) {
		return null;
	}

	/**
	 * <!-- begin-user-doc -->
	 * Returns the result of interpretting the object as an instance of '{@link com.ibm.etools.dataobject.doclet.TEClassModel TE Class Model}'.
	 * <p>
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param teClassModel the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>TE Class Model</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(org.eclipse.emf.ecore.EObject)
	 <!-- begin-xdoclet-definition -->
	 * @generated
	 <!-- end-xdoclet-definition -->
	 */
	public Object caseTEClassModel(TEClassModel teClassModel) {
		return null;
	}

	/**
	 * <!-- begin-user-doc -->
	 * Returns the result of interpretting the object as an instance of '{@link com.ibm.etools.dataobject.doclet.TEOperationModel TE Operation Model}'.
	 * <p>
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param teOperationModel the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>TE Operation Model</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(org.eclipse.emf.ecore.EObject)
	 <!-- begin-xdoclet-definition -->
	 * @generated
	 <!-- end-xdoclet-definition -->
	 */
	public Object caseTEOperationModel(TEOperationModel teOperationModel) {
		return null;
	}

	/**
	 * <!-- begin-user-doc -->
	 * Returns the result of interpretting the object as an instance of '<em>EObject</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch, but this is the last case anyway.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>EObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 <!-- begin-xdoclet-definition -->
	 * @generated
	 <!-- end-xdoclet-definition -->
	 */
	public Object defaultCase(EObject object) {
		return null;
	}

}
