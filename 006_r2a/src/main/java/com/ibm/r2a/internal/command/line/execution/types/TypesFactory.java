package com.ibm.r2a.internal.command.line.execution.types;

import com.ibm.r2a.internal.command.line.execution.types.impl.TypesFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc --> The <b>Factory</b> for the model. It provides a create
 * method for each non-abstract class of the model. <!-- end-user-doc -->
 * @see com.ibm.r2a.internal.command.line.execution.types.TypesPackage
 * @generated
 */
public interface TypesFactory extends EFactory {
	/**
	 * The singleton instance of the factory. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 */
	TypesFactory eINSTANCE = new com.ibm.r2a.internal.command.line.execution.types.impl.TypesFactoryImpl();

	/**
	 * Returns the package supported by this factory. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 */
	TypesPackage getTypesPackage();

} //TypesFactory
