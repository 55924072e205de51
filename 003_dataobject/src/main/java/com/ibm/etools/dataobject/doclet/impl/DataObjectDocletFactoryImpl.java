package com.ibm.etools.dataobject.doclet.impl;

import com.ibm.etools.dataobject.doclet.DataObjectDocletFactory;
import com.ibm.etools.dataobject.doclet.DataObjectDocletPackage;
import com.ibm.etools.dataobject.doclet.EClassTags;
import com.ibm.etools.dataobject.doclet.EOperationTags;
import com.ibm.etools.dataobject.doclet.TEClassModel;
import com.ibm.etools.dataobject.doclet.TEOperationModel;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @generated
 */
public class DataObjectDocletFactoryImpl extends EFactoryImpl implements DataObjectDocletFactory{
	/**
	 * Creates an instance of the factory.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public DataObjectDocletFactoryImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
		case DataObjectDocletPackage.ECLASS_TAGS: return createEClassTags();
		case DataObjectDocletPackage.EOPERATION_TAGS: return createEOperationTags();
		case DataObjectDocletPackage.TE_CLASS_MODEL: return createTEClassModel();
		case DataObjectDocletPackage.TE_OPERATION_MODEL: return createTEOperationModel();
		default:
			throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EClassTags createEClassTags() {
		EClassTagsImpl eClassTags = new EClassTagsImpl();
		return eClassTags;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EOperationTags createEOperationTags() {
		EOperationTagsImpl eOperationTags = new EOperationTagsImpl();
		return eOperationTags;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public TEClassModel createTEClassModel() {
		TEClassModelImpl teClassModel = new TEClassModelImpl();
		return teClassModel;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public TEOperationModel createTEOperationModel() {
		TEOperationModelImpl teOperationModel = new TEOperationModelImpl();
		return teOperationModel;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public DataObjectDocletPackage getDataObjectDocletPackage() {
		return (DataObjectDocletPackage)getEPackage();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public static DataObjectDocletPackage getPackage() {
		return DataObjectDocletPackage.eINSTANCE;
	}

}
