package com.ibm.r2a.internal.rules.saberlauncher;

import com.ibm.r2a.internal.rules.saberlauncher.impl.SaberlauncherFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @see com.ibm.r2a.internal.rules.saberlauncher.SaberlauncherPackage
 * @generated
 */
public interface SaberlauncherFactory extends EFactory
{
	/**
	 * The singleton instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	SaberlauncherFactory eINSTANCE = new SaberlauncherFactoryImpl();

	/**
	 * Returns the package supported by this factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the package supported by this factory.
	 * @generated
	 */
	SaberlauncherPackage getSaberlauncherPackage();

	/**
	 * Returns a new object of class '<em>IGlobal Saber Rule</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>IGlobal Saber Rule</em>'.
	 * @generated
	 */
	IGlobalSaberRule createIGlobalSaberRule();

	/**
	 * Returns a new object of class '<em>IGlobal Saber Rule</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>IGlobal Saber Rule</em>'.
	 * @generated
	 */
  IGlobalSaberRule createWorkspaceIGlobalSaberRule();

	/**
	 * Returns a new object of class '<em>IGlobal Saber Rule</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>IGlobal Saber Rule</em>'.
	 * @generated
	 */
  IGlobalSaberRule createProjectIGlobalSaberRule();

}
