package com.ibm.rational.test.ct.core.model.project.util;

import com.ibm.rational.test.ct.core.model.project.NXTBehaviorFolder;
import com.ibm.rational.test.ct.core.model.project.NXTProject;
import com.ibm.rational.test.ct.core.model.project.NXTScopeResource;
import com.ibm.rational.test.ct.core.model.project.NXTSpecialFolder;
import com.ibm.rational.test.ct.core.model.project.NXTStubFolder;
import com.ibm.rational.test.ct.core.model.project.NXTTestRunFolder;
import com.ibm.rational.test.ct.core.model.project.NXTTestSuiteFolder;
import com.ibm.rational.test.ct.core.model.project.ProjectPackage;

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
 * @see com.ibm.rational.test.ct.core.model.project.ProjectPackage
 * @generated
 */
public class ProjectSwitch {
	/**
	 * The cached model package
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected static ProjectPackage modelPackage;

	/**
	 * Creates an instance of the switch.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ProjectSwitch() {
		if (modelPackage == null) {
			modelPackage = ProjectPackage.eINSTANCE;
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
			case ProjectPackage.NXT_PROJECT: {
				NXTProject nxtProject = (NXTProject)theEObject;
				Object result = caseNXTProject(nxtProject);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ProjectPackage.NXT_SCOPE_RESOURCE: {
				NXTScopeResource nxtScopeResource = (NXTScopeResource)theEObject;
				Object result = caseNXTScopeResource(nxtScopeResource);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ProjectPackage.NXT_TEST_SUITE_FOLDER: {
				NXTTestSuiteFolder nxtTestSuiteFolder = (NXTTestSuiteFolder)theEObject;
				Object result = caseNXTTestSuiteFolder(nxtTestSuiteFolder);
				if (result == null) result = caseNXTSpecialFolder(nxtTestSuiteFolder);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ProjectPackage.NXT_STUB_FOLDER: {
				NXTStubFolder nxtStubFolder = (NXTStubFolder)theEObject;
				Object result = caseNXTStubFolder(nxtStubFolder);
				if (result == null) result = caseNXTSpecialFolder(nxtStubFolder);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ProjectPackage.NXT_BEHAVIOR_FOLDER: {
				NXTBehaviorFolder nxtBehaviorFolder = (NXTBehaviorFolder)theEObject;
				Object result = caseNXTBehaviorFolder(nxtBehaviorFolder);
				if (result == null) result = caseNXTSpecialFolder(nxtBehaviorFolder);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ProjectPackage.NXT_TEST_RUN_FOLDER: {
				NXTTestRunFolder nxtTestRunFolder = (NXTTestRunFolder)theEObject;
				Object result = caseNXTTestRunFolder(nxtTestRunFolder);
				if (result == null) result = caseNXTSpecialFolder(nxtTestRunFolder);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ProjectPackage.NXT_SPECIAL_FOLDER: {
				NXTSpecialFolder nxtSpecialFolder = (NXTSpecialFolder)theEObject;
				Object result = caseNXTSpecialFolder(nxtSpecialFolder);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			default: return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>NXT Project</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>NXT Project</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 * @generated
	 */
	public Object caseNXTProject(NXTProject object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>NXT Scope Resource</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>NXT Scope Resource</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 * @generated
	 */
	public Object caseNXTScopeResource(NXTScopeResource object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>NXT Test Suite Folder</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>NXT Test Suite Folder</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 * @generated
	 */
	public Object caseNXTTestSuiteFolder(NXTTestSuiteFolder object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>NXT Stub Folder</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>NXT Stub Folder</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 * @generated
	 */
	public Object caseNXTStubFolder(NXTStubFolder object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>NXT Behavior Folder</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>NXT Behavior Folder</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 * @generated
	 */
	public Object caseNXTBehaviorFolder(NXTBehaviorFolder object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>NXT Test Run Folder</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>NXT Test Run Folder</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 * @generated
	 */
	public Object caseNXTTestRunFolder(NXTTestRunFolder object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>NXT Special Folder</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>NXT Special Folder</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 * @generated
	 */
	public Object caseNXTSpecialFolder(NXTSpecialFolder object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>EObject</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch, but this is the last case anyway.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>EObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 * @generated
	 */
	public Object defaultCase(EObject object) {
		return null;
	}

}
