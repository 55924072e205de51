package com.ibm.r2a.internal.rules.saberlauncher;

import com.ibm.r2a.internal.rules.saberlauncher.impl.SaberlauncherPackageImpl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * <!-- begin-user-doc -->
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each operation of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * @see com.ibm.r2a.internal.rules.saberlauncher.SaberlauncherFactory
 * @model kind="package"
 * @generated
 */
public interface SaberlauncherPackage extends EPackage
{
	/**
	 * The package name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNAME = "saberlauncher";

	/**
	 * The package namespace URI.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_URI = "http:///com/ibm/r2a/internal/rules/saberlauncher.ecore";

	/**
	 * The package namespace name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_PREFIX = "com.ibm.r2a.internal.rules.saberlauncher";

	/**
	 * The singleton instance of the package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	SaberlauncherPackage eINSTANCE = SaberlauncherPackageImpl.init();

	/**
	 * The meta object id for the '{@link com.ibm.r2a.internal.rules.saberlauncher.impl.IGlobalSaberRuleImpl <em>IGlobal Saber Rule</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.r2a.internal.rules.saberlauncher.impl.IGlobalSaberRuleImpl
	 * @see com.ibm.r2a.internal.rules.saberlauncher.impl.SaberlauncherPackageImpl#getIGlobalSaberRule()
	 * @generated
	 */
	int IGLOBAL_SABER_RULE = 0;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int IGLOBAL_SABER_RULE__NAME = 0;

	/**
	 * The feature id for the '<em><b>Category Path</b></em>' attribute array.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int IGLOBAL_SABER_RULE__CATEGORY_PATH = 1;

	/**
	 * The feature id for the '<em><b>Resource Type</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int IGLOBAL_SABER_RULE__RESOURCE_TYPE = 2;

	/**
	 * The feature id for the '<em><b>Xml File URL</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int IGLOBAL_SABER_RULE__XML_FILE_URL = 3;

	/**
	 * The feature id for the '<em><b>Supported File Extensions</b></em>' attribute array.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int IGLOBAL_SABER_RULE__SUPPORTED_FILE_EXTENSIONS = 4;

	/**
	 * The feature id for the '<em><b>Quick</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int IGLOBAL_SABER_RULE__QUICK = 5;

	/**
	 * The feature id for the '<em><b>Resource Filters</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int IGLOBAL_SABER_RULE__RESOURCE_FILTERS = 6;

	/**
	 * The feature id for the '<em><b>User Defined</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int IGLOBAL_SABER_RULE__USER_DEFINED = 7;

	/**
	 * The feature id for the '<em><b>Meta Rule</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int IGLOBAL_SABER_RULE__META_RULE = 8;

	/**
	 * The number of structural features of the '<em>IGlobal Saber Rule</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 * @ordered
	 */
	int IGLOBAL_SABER_RULE_FEATURE_COUNT = 9;


	/**
	 * Returns the meta object for class '{@link com.ibm.r2a.internal.rules.saberlauncher.IGlobalSaberRule <em>IGlobal Saber Rule</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>IGlobal Saber Rule</em>'.
	 * @see com.ibm.r2a.internal.rules.saberlauncher.IGlobalSaberRule
	 * @generated
	 */
	EClass getIGlobalSaberRule();

	/**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	SaberlauncherFactory getSaberlauncherFactory();

}
