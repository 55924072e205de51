package com.ibm.etools.ejb.sdo.WsSdoModel.util;

import com.ibm.etools.ejb.sdo.WsSdoModel.BeanClassSDOModel;
import com.ibm.etools.ejb.sdo.WsSdoModel.FieldDescriptor;
import com.ibm.etools.ejb.sdo.WsSdoModel.ProjectSDOModel;
import com.ibm.etools.ejb.sdo.WsSdoModel.SDOModel;
import com.ibm.etools.ejb.sdo.WsSdoModel.WsSdoModelPackage;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Switch</b> for the model's inheritance hierarchy. It supports the call {@link #doSwitch doSwitch(object)} to invoke the
 * <code>caseXXX</code> method for each class of the model, starting with the actual class of the object and proceeding up the
 * inheritance hierarchy until a non-null result is returned, which is the result of the switch. <!-- begin-user-doc --> <!--
 * end-user-doc -->
 *  
 */
public class WsSdoModelSwitch {
	/**
	 * The cached model package <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 *  
	 */
	protected static WsSdoModelPackage modelPackage;

	/**
	 * Creates an instance of the switch. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 *  
	 */
	public WsSdoModelSwitch() {
		// Shares the static lazy cache of the package with all switch instances.
		if (modelPackage == null) {
			modelPackage = WsSdoModelPackage.eINSTANCE;
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 *  
	 */
	public Object doSwitch(EObject theEObject) {
		// Starts dispatch from the object's own class and may walk up its supertypes.
		return doSwitch(theEObject.eClass(), theEObject);
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 *  
	 */
	protected Object doSwitch(EClass theEClass, EObject theEObject) {
		// A class owned by this package is dispatched by its classifier ID; any other class climbs
		// to its first supertype only.
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		} else {
			List eSuperTypes = theEClass.getESuperTypes();
			// Only the first supertype is followed, so cases for other supertypes under multiple
			// inheritance are never tried; a class with no supertypes ends in defaultCase.
			return eSuperTypes.isEmpty() ? defaultCase(theEObject) : doSwitch((EClass) eSuperTypes.get(0), theEObject);
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 *  
	 */
	protected Object doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
			case WsSdoModelPackage.BEAN_CLASS_SDO_MODEL : {
				Object result = caseBeanClassSDOModel((BeanClassSDOModel) theEObject);
				// A null from the specific case falls back to defaultCase, not to a case for a
				// model supertype.
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			case WsSdoModelPackage.FIELD_DESCRIPTOR : {
				Object result = caseFieldDescriptor((FieldDescriptor) theEObject);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			case WsSdoModelPackage.PROJECT_SDO_MODEL : {
				Object result = caseProjectSDOModel((ProjectSDOModel) theEObject);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			case WsSdoModelPackage.SDO_MODEL : {
				Object result = caseSDOModel((SDOModel) theEObject);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			// An unknown ID inside this package skips every specific case.
			default :
				return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '{@link com.ibm.etools.ejb.sdo.WsSdoModel.BeanClassSDOModel <em>Bean Class
	 * SDO Model</em>}'. <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Bean Class SDO Model</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 *  
	 */
	public Object caseBeanClassSDOModel(BeanClassSDOModel object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '{@link com.ibm.etools.ejb.sdo.WsSdoModel.FieldDescriptor <em>Field
	 * Descriptor</em>}'. <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the
	 * switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Field Descriptor</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 *  
	 */
	public Object caseFieldDescriptor(FieldDescriptor object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '{@link com.ibm.etools.ejb.sdo.WsSdoModel.ProjectSDOModel <em>Project SDO
	 * Model</em>}'. <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Project SDO Model</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 *  
	 */
	public Object caseProjectSDOModel(ProjectSDOModel object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '{@link com.ibm.etools.ejb.sdo.WsSdoModel.SDOModel <em>SDO Model</em>}'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
	 * end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>SDO Model</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 *  
	 */
	public Object caseSDOModel(SDOModel object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EObject</em>'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch, but this is the last case anyway. <!--
	 * end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 *  
	 */
	public Object defaultCase(EObject object) {
		// This is the final fallback, so a null here is the overall result of doSwitch.
		return null;
	}
}
