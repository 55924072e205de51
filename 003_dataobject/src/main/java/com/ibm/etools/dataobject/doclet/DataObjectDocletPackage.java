package com.ibm.etools.dataobject.doclet;

import com.ibm.etools.dataobject.doclet.impl.DataObjectDocletPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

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
 * @see com.ibm.etools.dataobject.doclet.DataObjectDocletFactory
 * @model kind="package"
 * @generated
 */
public interface DataObjectDocletPackage extends EPackage{
	/**
	 * The package name.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	String eNAME = "doclet";

	/**
	 * The package namespace URI.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_URI = "http://www.ibm.com/xmlns/prod/websphere/dataobject/doclet/v6.0.0/";

	/**
	 * The package namespace name.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_PREFIX = "";

	/**
	 * The singleton instance of the package.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	DataObjectDocletPackage eINSTANCE = DataObjectDocletPackageImpl.init();

	/**
	 * The meta object id for the '{@link com.ibm.etools.dataobject.doclet.impl.EClassTagsImpl <em>EClass Tags</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.dataobject.doclet.impl.EClassTagsImpl
	 * @see com.ibm.etools.dataobject.doclet.impl.DataObjectDocletPackageImpl#getEClassTags()
	 * @generated
	 */
	int ECLASS_TAGS = 0;

	/**
	 * The feature id for the '<em><b>Model</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ECLASS_TAGS__MODEL = 0;

	/**
	 * The number of structural features of the '<em>EClass Tags</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ECLASS_TAGS_FEATURE_COUNT = 1;

	/**
	 * The meta object id for the '{@link com.ibm.etools.dataobject.doclet.impl.EOperationTagsImpl <em>EOperation Tags</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.dataobject.doclet.impl.EOperationTagsImpl
	 * @see com.ibm.etools.dataobject.doclet.impl.DataObjectDocletPackageImpl#getEOperationTags()
	 * @generated
	 */
	int EOPERATION_TAGS = 1;

	/**
	 * The feature id for the '<em><b>Model</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int EOPERATION_TAGS__MODEL = 0;

	/**
	 * The number of structural features of the '<em>EOperation Tags</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int EOPERATION_TAGS_FEATURE_COUNT = 1;

	/**
	 * The meta object id for the '{@link com.ibm.etools.dataobject.doclet.impl.TEClassModelImpl <em>TE Class Model</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.dataobject.doclet.impl.TEClassModelImpl
	 * @see com.ibm.etools.dataobject.doclet.impl.DataObjectDocletPackageImpl#getTEClassModel()
	 * @generated
	 */
	int TE_CLASS_MODEL = 2;

	/**
	 * The number of structural features of the '<em>TE Class Model</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int TE_CLASS_MODEL_FEATURE_COUNT = 0;

	/**
	 * The meta object id for the '{@link com.ibm.etools.dataobject.doclet.impl.TEOperationModelImpl <em>TE Operation Model</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.dataobject.doclet.impl.TEOperationModelImpl
	 * @see com.ibm.etools.dataobject.doclet.impl.DataObjectDocletPackageImpl#getTEOperationModel()
	 * @generated
	 */
	int TE_OPERATION_MODEL = 3;

	/**
	 * The feature id for the '<em><b>Instance Class</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int TE_OPERATION_MODEL__INSTANCE_CLASS = 0;

	/**
	 * The feature id for the '<em><b>Type</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int TE_OPERATION_MODEL__TYPE = 1;

	/**
	 * The feature id for the '<em><b>Opposite</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int TE_OPERATION_MODEL__OPPOSITE = 2;

	/**
	 * The feature id for the '<em><b>Containment</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int TE_OPERATION_MODEL__CONTAINMENT = 3;

	/**
	 * The feature id for the '<em><b>Default</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int TE_OPERATION_MODEL__DEFAULT = 4;

	/**
	 * The feature id for the '<em><b>Data Type</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int TE_OPERATION_MODEL__DATA_TYPE = 5;

	/**
	 * The feature id for the '<em><b>Required</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int TE_OPERATION_MODEL__REQUIRED = 6;

	/**
	 * The feature id for the '<em><b>Changeable</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int TE_OPERATION_MODEL__CHANGEABLE = 7;

	/**
	 * The feature id for the '<em><b>Unsettable</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int TE_OPERATION_MODEL__UNSETTABLE = 8;

	/**
	 * The feature id for the '<em><b>Unique</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int TE_OPERATION_MODEL__UNIQUE = 9;

	/**
	 * The feature id for the '<em><b>Transient</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int TE_OPERATION_MODEL__TRANSIENT = 10;

	/**
	 * The feature id for the '<em><b>Volatile</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int TE_OPERATION_MODEL__VOLATILE = 11;

	/**
	 * The feature id for the '<em><b>Derived</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int TE_OPERATION_MODEL__DERIVED = 12;

	/**
	 * The feature id for the '<em><b>Many</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int TE_OPERATION_MODEL__MANY = 13;

	/**
	 * The feature id for the '<em><b>Resolve Proxies</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int TE_OPERATION_MODEL__RESOLVE_PROXIES = 14;

	/**
	 * The feature id for the '<em><b>Value Type</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int TE_OPERATION_MODEL__VALUE_TYPE = 15;

	/**
	 * The feature id for the '<em><b>Map Type</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int TE_OPERATION_MODEL__MAP_TYPE = 16;

	/**
	 * The feature id for the '<em><b>Key Type</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int TE_OPERATION_MODEL__KEY_TYPE = 17;

	/**
	 * The number of structural features of the '<em>TE Operation Model</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int TE_OPERATION_MODEL_FEATURE_COUNT = 18;


	/**
	 * Returns the meta object for class '{@link com.ibm.etools.dataobject.doclet.EClassTags <em>EClass Tags</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>EClass Tags</em>'.
	 * @see com.ibm.etools.dataobject.doclet.EClassTags
	 * @generated
	 */
	EClass getEClassTags();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.etools.dataobject.doclet.EClassTags#getModel <em>Model</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Model</em>'.
	 * @see com.ibm.etools.dataobject.doclet.EClassTags#getModel()
	 * @see #getEClassTags()
	 * @generated
	 */
	EReference getEClassTags_Model();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.dataobject.doclet.EOperationTags <em>EOperation Tags</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>EOperation Tags</em>'.
	 * @see com.ibm.etools.dataobject.doclet.EOperationTags
	 * @generated
	 */
	EClass getEOperationTags();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.etools.dataobject.doclet.EOperationTags#getModel <em>Model</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Model</em>'.
	 * @see com.ibm.etools.dataobject.doclet.EOperationTags#getModel()
	 * @see #getEOperationTags()
	 * @generated
	 */
	EReference getEOperationTags_Model();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.dataobject.doclet.TEClassModel <em>TE Class Model</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>TE Class Model</em>'.
	 * @see com.ibm.etools.dataobject.doclet.TEClassModel
	 * @generated
	 */
	EClass getTEClassModel();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.dataobject.doclet.TEOperationModel <em>TE Operation Model</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>TE Operation Model</em>'.
	 * @see com.ibm.etools.dataobject.doclet.TEOperationModel
	 * @generated
	 */
	EClass getTEOperationModel();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.dataobject.doclet.TEOperationModel#getInstanceClass <em>Instance Class</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Instance Class</em>'.
	 * @see com.ibm.etools.dataobject.doclet.TEOperationModel#getInstanceClass()
	 * @see #getTEOperationModel()
	 * @generated
	 */
	EAttribute getTEOperationModel_InstanceClass();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.dataobject.doclet.TEOperationModel#getType <em>Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Type</em>'.
	 * @see com.ibm.etools.dataobject.doclet.TEOperationModel#getType()
	 * @see #getTEOperationModel()
	 * @generated
	 */
	EAttribute getTEOperationModel_Type();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.dataobject.doclet.TEOperationModel#getOpposite <em>Opposite</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Opposite</em>'.
	 * @see com.ibm.etools.dataobject.doclet.TEOperationModel#getOpposite()
	 * @see #getTEOperationModel()
	 * @generated
	 */
	EAttribute getTEOperationModel_Opposite();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.dataobject.doclet.TEOperationModel#getContainment <em>Containment</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Containment</em>'.
	 * @see com.ibm.etools.dataobject.doclet.TEOperationModel#getContainment()
	 * @see #getTEOperationModel()
	 * @generated
	 */
	EAttribute getTEOperationModel_Containment();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.dataobject.doclet.TEOperationModel#getDefault <em>Default</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Default</em>'.
	 * @see com.ibm.etools.dataobject.doclet.TEOperationModel#getDefault()
	 * @see #getTEOperationModel()
	 * @generated
	 */
	EAttribute getTEOperationModel_Default();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.dataobject.doclet.TEOperationModel#getDataType <em>Data Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Data Type</em>'.
	 * @see com.ibm.etools.dataobject.doclet.TEOperationModel#getDataType()
	 * @see #getTEOperationModel()
	 * @generated
	 */
	EAttribute getTEOperationModel_DataType();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.dataobject.doclet.TEOperationModel#getRequired <em>Required</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Required</em>'.
	 * @see com.ibm.etools.dataobject.doclet.TEOperationModel#getRequired()
	 * @see #getTEOperationModel()
	 * @generated
	 */
	EAttribute getTEOperationModel_Required();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.dataobject.doclet.TEOperationModel#getChangeable <em>Changeable</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Changeable</em>'.
	 * @see com.ibm.etools.dataobject.doclet.TEOperationModel#getChangeable()
	 * @see #getTEOperationModel()
	 * @generated
	 */
	EAttribute getTEOperationModel_Changeable();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.dataobject.doclet.TEOperationModel#getUnsettable <em>Unsettable</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Unsettable</em>'.
	 * @see com.ibm.etools.dataobject.doclet.TEOperationModel#getUnsettable()
	 * @see #getTEOperationModel()
	 * @generated
	 */
	EAttribute getTEOperationModel_Unsettable();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.dataobject.doclet.TEOperationModel#getUnique <em>Unique</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Unique</em>'.
	 * @see com.ibm.etools.dataobject.doclet.TEOperationModel#getUnique()
	 * @see #getTEOperationModel()
	 * @generated
	 */
	EAttribute getTEOperationModel_Unique();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.dataobject.doclet.TEOperationModel#getTransient <em>Transient</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Transient</em>'.
	 * @see com.ibm.etools.dataobject.doclet.TEOperationModel#getTransient()
	 * @see #getTEOperationModel()
	 * @generated
	 */
	EAttribute getTEOperationModel_Transient();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.dataobject.doclet.TEOperationModel#getVolatile <em>Volatile</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Volatile</em>'.
	 * @see com.ibm.etools.dataobject.doclet.TEOperationModel#getVolatile()
	 * @see #getTEOperationModel()
	 * @generated
	 */
	EAttribute getTEOperationModel_Volatile();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.dataobject.doclet.TEOperationModel#getDerived <em>Derived</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Derived</em>'.
	 * @see com.ibm.etools.dataobject.doclet.TEOperationModel#getDerived()
	 * @see #getTEOperationModel()
	 * @generated
	 */
	EAttribute getTEOperationModel_Derived();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.dataobject.doclet.TEOperationModel#getMany <em>Many</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Many</em>'.
	 * @see com.ibm.etools.dataobject.doclet.TEOperationModel#getMany()
	 * @see #getTEOperationModel()
	 * @generated
	 */
	EAttribute getTEOperationModel_Many();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.dataobject.doclet.TEOperationModel#getResolveProxies <em>Resolve Proxies</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Resolve Proxies</em>'.
	 * @see com.ibm.etools.dataobject.doclet.TEOperationModel#getResolveProxies()
	 * @see #getTEOperationModel()
	 * @generated
	 */
	EAttribute getTEOperationModel_ResolveProxies();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.dataobject.doclet.TEOperationModel#getValueType <em>Value Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Value Type</em>'.
	 * @see com.ibm.etools.dataobject.doclet.TEOperationModel#getValueType()
	 * @see #getTEOperationModel()
	 * @generated
	 */
	EAttribute getTEOperationModel_ValueType();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.dataobject.doclet.TEOperationModel#getMapType <em>Map Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Map Type</em>'.
	 * @see com.ibm.etools.dataobject.doclet.TEOperationModel#getMapType()
	 * @see #getTEOperationModel()
	 * @generated
	 */
	EAttribute getTEOperationModel_MapType();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.dataobject.doclet.TEOperationModel#getKeyType <em>Key Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Key Type</em>'.
	 * @see com.ibm.etools.dataobject.doclet.TEOperationModel#getKeyType()
	 * @see #getTEOperationModel()
	 * @generated
	 */
	EAttribute getTEOperationModel_KeyType();

	/**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	DataObjectDocletFactory getDataObjectDocletFactory();

}
