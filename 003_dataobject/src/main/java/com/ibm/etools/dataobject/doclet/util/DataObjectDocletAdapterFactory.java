package com.ibm.etools.dataobject.doclet.util;

import com.ibm.etools.dataobject.doclet.DataObjectDocletPackage;
import com.ibm.etools.dataobject.doclet.EClassTags;
import com.ibm.etools.dataobject.doclet.EOperationTags;
import com.ibm.etools.dataobject.doclet.TEClassModel;
import com.ibm.etools.dataobject.doclet.TEOperationModel;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see com.ibm.etools.dataobject.doclet.DataObjectDocletPackage
 <!-- begin-xdoclet-definition -->
 * @generated
 <!-- end-xdoclet-definition -->
 */
public class DataObjectDocletAdapterFactory extends AdapterFactoryImpl {
	/**
	 * <!-- begin-user-doc -->
	 * The cached model package.
	 * <!-- end-user-doc -->
	 <!-- begin-xdoclet-definition -->
	 * @generated
	 <!-- end-xdoclet-definition -->
	 */
	protected static DataObjectDocletPackage modelPackage;

	/**
	 * <!-- begin-user-doc -->
	 * Creates an instance of the adapter factory.
	 * <!-- end-user-doc -->
	 <!-- begin-xdoclet-definition -->
	 * @generated
	 <!-- end-xdoclet-definition -->
	 */
	public DataObjectDocletAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = DataObjectDocletPackage.eINSTANCE;
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
	 * <!-- end-user-doc -->
	 <!-- begin-xdoclet-definition -->
	 * @generated
	 <!-- end-xdoclet-definition -->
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
	 * <!-- begin-user-doc -->
	 * The switch the delegates to the <code>createXXX</code> methods.
	 * <!-- end-user-doc -->
	 <!-- begin-xdoclet-definition -->
	 * @generated
	 <!-- end-xdoclet-definition -->
	 */
	protected DataObjectDocletSwitch modelSwitch =
		new DataObjectDocletSwitch() {
			public Object caseEClassTags(EClassTags object) {
				return createEClassTagsAdapter();
			}
			public Object caseEOperationTags(EOperationTags object) {
				return createEOperationTagsAdapter();
			}
			public Object caseTEClassModel(TEClassModel object) {
				return createTEClassModelAdapter();
			}
			public Object caseTEOperationModel(TEOperationModel object) {
				return createTEOperationModelAdapter();
			}
			public Object defaultCase(EObject object) {
				return createEObjectAdapter();
			}
		};

	/**
	 * <!-- begin-user-doc -->
	 * Creates an adapter for the <code>target</code>.
	 * <!-- end-user-doc -->
	 * @param target the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 <!-- begin-xdoclet-definition -->
	 * @generated
	 <!-- end-xdoclet-definition -->
	 */
	public Adapter createAdapter(Notifier target) {
		return (Adapter)modelSwitch.doSwitch((EObject)target);
	}


	/**
	 * <!-- begin-user-doc -->
	 * Creates a new adapter for a '{@link com.ibm.etools.dataobject.doclet.EClassTags EClass Tags}'.
	 * <!-- end-user-doc -->
	 * <p>
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.dataobject.doclet.EClassTags
	 <!-- begin-xdoclet-definition -->
	 * @generated
	 <!-- end-xdoclet-definition -->
	 */
	public Adapter createEClassTagsAdapter() {
		return null;
	}

	/**
	 * <!-- begin-user-doc -->
	 * Creates a new adapter for a '{@link com.ibm.etools.dataobject.doclet.EOperationTags EOperation Tags}'.
	 * <!-- end-user-doc -->
	 * <p>
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.dataobject.doclet.EOperationTags
	 <!-- begin-xdoclet-definition -->
	 * @generated
	 <!-- end-xdoclet-definition -->
	 */
	public Adapter createEOperationTagsAdapter() {
		return null;
	}

	/**
	 * <!-- begin-user-doc -->
	 * Creates a new adapter for a '{@link com.ibm.etools.dataobject.doclet.TEClassModel TE Class Model}'.
	 * <!-- end-user-doc -->
	 * <p>
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.dataobject.doclet.TEClassModel
	 <!-- begin-xdoclet-definition -->
	 * @generated
	 <!-- end-xdoclet-definition -->
	 */
	public Adapter createTEClassModelAdapter() {
		return null;
	}

	/**
	 * <!-- begin-user-doc -->
	 * Creates a new adapter for a '{@link com.ibm.etools.dataobject.doclet.TEOperationModel TE Operation Model}'.
	 * <!-- end-user-doc -->
	 * <p>
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.dataobject.doclet.TEOperationModel
	 <!-- begin-xdoclet-definition -->
	 * @generated
	 <!-- end-xdoclet-definition -->
	 */
	public Adapter createTEOperationModelAdapter() {
		return null;
	}

	/**
	 * <!-- begin-user-doc -->
	 * Creates a new adapter for the default case.
	 * <!-- end-user-doc -->
	 * <p>
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 <!-- begin-xdoclet-definition -->
	 * @generated
	 <!-- end-xdoclet-definition -->
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}

}
