package com.ibm.etools.dataobject.doclet;

import com.ibm.etools.dataobject.doclet.impl.DataObjectDocletFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @see com.ibm.etools.dataobject.doclet.DataObjectDocletPackage
 * @generated
 */
public interface DataObjectDocletFactory extends EFactory{
	/**
	 * The singleton instance of the factory.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	DataObjectDocletFactory eINSTANCE = new DataObjectDocletFactoryImpl();

	/**
	 * Returns a new object of class '<em>EClass Tags</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>EClass Tags</em>'.
	 * @generated
	 */
	EClassTags createEClassTags();

	/**
	 * Returns a new object of class '<em>EOperation Tags</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>EOperation Tags</em>'.
	 * @generated
	 */
	EOperationTags createEOperationTags();

	/**
	 * Returns a new object of class '<em>TE Class Model</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>TE Class Model</em>'.
	 * @generated
	 */
	TEClassModel createTEClassModel();

	/**
	 * Returns a new object of class '<em>TE Operation Model</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>TE Operation Model</em>'.
	 * @generated
	 */
	TEOperationModel createTEOperationModel();

	/**
	 * Returns the package supported by this factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the package supported by this factory.
	 * @generated
	 */
	DataObjectDocletPackage getDataObjectDocletPackage();

}
