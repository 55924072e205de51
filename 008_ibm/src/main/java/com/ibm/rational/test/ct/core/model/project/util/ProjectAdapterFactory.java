package com.ibm.rational.test.ct.core.model.project.util;

import com.ibm.rational.test.ct.core.model.project.NXTBehaviorFolder;
import com.ibm.rational.test.ct.core.model.project.NXTProject;
import com.ibm.rational.test.ct.core.model.project.NXTScopeResource;
import com.ibm.rational.test.ct.core.model.project.NXTSpecialFolder;
import com.ibm.rational.test.ct.core.model.project.NXTStubFolder;
import com.ibm.rational.test.ct.core.model.project.NXTTestRunFolder;
import com.ibm.rational.test.ct.core.model.project.NXTTestSuiteFolder;
import com.ibm.rational.test.ct.core.model.project.ProjectPackage;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>AdapterFactory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see com.ibm.rational.test.ct.core.model.project.ProjectPackage
 * @generated
 */
public class ProjectAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected static ProjectPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ProjectAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = ProjectPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * <!-- begin-user-doc -->
	 * This implementation returns <code>true</code> if the object is either the model's package or is an
	 * instance object of the model.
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
	 * The switch the delegates to a <code>createXXX</code> method for each class of the model.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected ProjectSwitch modelSwitch =
		new ProjectSwitch() {
			public Object caseNXTProject(NXTProject object) {
				return createNXTProjectAdapter();
			}
			public Object caseNXTScopeResource(NXTScopeResource object) {
				return createNXTScopeResourceAdapter();
			}
			public Object caseNXTTestSuiteFolder(NXTTestSuiteFolder object) {
				return createNXTTestSuiteFolderAdapter();
			}
			public Object caseNXTStubFolder(NXTStubFolder object) {
				return createNXTStubFolderAdapter();
			}
			public Object caseNXTBehaviorFolder(NXTBehaviorFolder object) {
				return createNXTBehaviorFolderAdapter();
			}
			public Object caseNXTTestRunFolder(NXTTestRunFolder object) {
				return createNXTTestRunFolderAdapter();
			}
			public Object caseNXTSpecialFolder(NXTSpecialFolder object) {
				return createNXTSpecialFolderAdapter();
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
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.test.ct.core.model.project.NXTProject <em>NXT Project</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.test.ct.core.model.project.NXTProject
	 * @generated
	 */
	public Adapter createNXTProjectAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.test.ct.core.model.project.NXTScopeResource <em><b>NXT Scope Resource</b></em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.test.ct.core.model.project.NXTScopeResource
	 * @generated
	 */
	public Adapter createNXTScopeResourceAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.test.ct.core.model.project.NXTTestSuiteFolder <em>NXT Test Suite Folder</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.test.ct.core.model.project.NXTTestSuiteFolder
	 * @generated
	 */
	public Adapter createNXTTestSuiteFolderAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.test.ct.core.model.project.NXTStubFolder <em>NXT Stub Folder</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.test.ct.core.model.project.NXTStubFolder
	 * @generated
	 */
	public Adapter createNXTStubFolderAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.test.ct.core.model.project.NXTBehaviorFolder <em>NXT Behavior Folder</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.test.ct.core.model.project.NXTBehaviorFolder
	 * @generated
	 */
	public Adapter createNXTBehaviorFolderAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.test.ct.core.model.project.NXTTestRunFolder <em>NXT Test Run Folder</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.test.ct.core.model.project.NXTTestRunFolder
	 * @generated
	 */
	public Adapter createNXTTestRunFolderAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.rational.test.ct.core.model.project.NXTSpecialFolder <em>NXT Special Folder</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.rational.test.ct.core.model.project.NXTSpecialFolder
	 * @generated
	 */
	public Adapter createNXTSpecialFolderAdapter() {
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
