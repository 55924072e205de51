package com.ibm.r2a.internal.rules.saberlauncher.impl;

import com.ibm.r2a.internal.rules.saberlauncher.IGlobalSaberRule;
import com.ibm.r2a.internal.rules.saberlauncher.SaberlauncherFactory;
import com.ibm.r2a.internal.rules.saberlauncher.SaberlauncherPackage;
import com.ibm.r2a.saber.internal.plugin.SaberValidatorPlugin;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import com.ibm.r2a.saber.internal.plugin.EMFMessageConstants;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Factory</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class SaberlauncherFactoryImpl extends EFactoryImpl implements SaberlauncherFactory
{
	/**
	 * Creates an instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
  * @generated NOT
	 */
	public SaberlauncherFactoryImpl()
	{
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
  * @generated NOT
	 */
	public EObject create(EClass eClass)
	{
		switch (eClass.getClassifierID())
		{
			default:
        throw new IllegalArgumentException(SaberValidatorPlugin.getPlugin().
            getString(EMFMessageConstants.class,
            "INVALID_CLASSIFIER", eClass.getName()));
    } 
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
  * @generated
	 */
	public IGlobalSaberRule createIGlobalSaberRule()
	{
		throw new UnsupportedOperationException();
	}
  

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
  public IGlobalSaberRule createWorkspaceIGlobalSaberRule()
  {
    return WorkspaceGlobalSaberRuleImpl.singleton();
  }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
  public IGlobalSaberRule createProjectIGlobalSaberRule()
  {
    return ProjectGlobalSaberRuleImpl.singleton();
  }

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public SaberlauncherPackage getSaberlauncherPackage()
	{
		return (SaberlauncherPackage)getEPackage();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static SaberlauncherPackage getPackage()
	{
		return SaberlauncherPackage.eINSTANCE;
	}
} //SaberlauncherFactoryImpl
