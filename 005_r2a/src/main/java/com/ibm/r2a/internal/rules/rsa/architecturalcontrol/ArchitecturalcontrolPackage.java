package com.ibm.r2a.internal.rules.rsa.architecturalcontrol;

import com.ibm.r2a.internal.rules.rsa.architecturalcontrol.impl.ArchitecturalcontrolPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * <!-- begin-user-doc --> The <b>Package</b> for the model. It contains
 * accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each operation of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * 
 * @see com.ibm.r2a.internal.rules.rsa.architecturalcontrol.ArchitecturalcontrolFactory
 */
public interface ArchitecturalcontrolPackage extends EPackage {

    /**
     * The package name. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    String eNAME = "architecturalcontrol";

    /**
     * The package namespace URI. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    String eNS_URI = "http:///com/ibm/r2a/internal/rules/rsa/architecturalcontrol.ecore";

    /**
     * The package namespace name. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    String eNS_PREFIX = "com.ibm.r2a.internal.rules.rsa.architecturalcontrol";

    /**
     * The singleton instance of the package. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @generated
     */
    ArchitecturalcontrolPackage eINSTANCE = ArchitecturalcontrolPackageImpl.init();

    /**
     * The meta object id for the '{@link com.ibm.r2a.internal.rules.rsa.architecturalcontrol.impl.IDependencyIntroducedImpl <em>IDependency Introduced</em>}' class.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @see com.ibm.r2a.internal.rules.rsa.architecturalcontrol.impl.IDependencyIntroducedImpl
     * @see com.ibm.r2a.internal.rules.rsa.architecturalcontrol.impl.ArchitecturalcontrolPackageImpl#getIDependencyIntroduced()
     * @generated
     */
	int IDEPENDENCY_INTRODUCED = 3;

	/**
     * The feature id for the '<em><b>Name</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int IDEPENDENCY_INTRODUCED__NAME = 0;

	/**
     * The feature id for the '<em><b>Category Path</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int IDEPENDENCY_INTRODUCED__CATEGORY_PATH = 1;

	/**
     * The feature id for the '<em><b>Resource Type</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int IDEPENDENCY_INTRODUCED__RESOURCE_TYPE = 2;

	/**
     * The feature id for the '<em><b>Xml File Url</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int IDEPENDENCY_INTRODUCED__XML_FILE_URL = 3;

	/**
     * The feature id for the '<em><b>Supported File Extensions</b></em>' attribute list.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int IDEPENDENCY_INTRODUCED__SUPPORTED_FILE_EXTENSIONS = 4;

	/**
     * The feature id for the '<em><b>Quick</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int IDEPENDENCY_INTRODUCED__QUICK = 5;

	/**
     * The feature id for the '<em><b>Resource Filters</b></em>' attribute list.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int IDEPENDENCY_INTRODUCED__RESOURCE_FILTERS = 6;

	/**
     * The feature id for the '<em><b>User Defined</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int IDEPENDENCY_INTRODUCED__USER_DEFINED = 7;

	/**
     * The feature id for the '<em><b>Meta Rule</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int IDEPENDENCY_INTRODUCED__META_RULE = 8;

	/**
     * The feature id for the '<em><b>Severity</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int IDEPENDENCY_INTRODUCED__SEVERITY = 9;

	/**
     * The feature id for the '<em><b>Graph Level</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int IDEPENDENCY_INTRODUCED__GRAPH_LEVEL = 10;

	/**
     * The number of structural features of the '<em>IDependency Introduced</em>' class.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int IDEPENDENCY_INTRODUCED_FEATURE_COUNT = 11;

	/**
     * The meta object id for the '{@link com.ibm.r2a.internal.rules.rsa.architecturalcontrol.impl.IPackageDependencyIntroducedImpl <em>IPackage Dependency Introduced</em>}' class.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @see com.ibm.r2a.internal.rules.rsa.architecturalcontrol.impl.IPackageDependencyIntroducedImpl
     * @see com.ibm.r2a.internal.rules.rsa.architecturalcontrol.impl.ArchitecturalcontrolPackageImpl#getIPackageDependencyIntroduced()
     * @generated
     */
	int IPACKAGE_DEPENDENCY_INTRODUCED = 0;

	/**
     * The feature id for the '<em><b>Name</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int IPACKAGE_DEPENDENCY_INTRODUCED__NAME = IDEPENDENCY_INTRODUCED__NAME;

	/**
     * The feature id for the '<em><b>Category Path</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int IPACKAGE_DEPENDENCY_INTRODUCED__CATEGORY_PATH = IDEPENDENCY_INTRODUCED__CATEGORY_PATH;

	/**
     * The feature id for the '<em><b>Resource Type</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int IPACKAGE_DEPENDENCY_INTRODUCED__RESOURCE_TYPE = IDEPENDENCY_INTRODUCED__RESOURCE_TYPE;

	/**
     * The feature id for the '<em><b>Xml File Url</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int IPACKAGE_DEPENDENCY_INTRODUCED__XML_FILE_URL = IDEPENDENCY_INTRODUCED__XML_FILE_URL;

	/**
     * The feature id for the '<em><b>Supported File Extensions</b></em>' attribute list.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int IPACKAGE_DEPENDENCY_INTRODUCED__SUPPORTED_FILE_EXTENSIONS = IDEPENDENCY_INTRODUCED__SUPPORTED_FILE_EXTENSIONS;

	/**
     * The feature id for the '<em><b>Quick</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int IPACKAGE_DEPENDENCY_INTRODUCED__QUICK = IDEPENDENCY_INTRODUCED__QUICK;

	/**
     * The feature id for the '<em><b>Resource Filters</b></em>' attribute list.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int IPACKAGE_DEPENDENCY_INTRODUCED__RESOURCE_FILTERS = IDEPENDENCY_INTRODUCED__RESOURCE_FILTERS;

	/**
     * The feature id for the '<em><b>User Defined</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int IPACKAGE_DEPENDENCY_INTRODUCED__USER_DEFINED = IDEPENDENCY_INTRODUCED__USER_DEFINED;

	/**
     * The feature id for the '<em><b>Meta Rule</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int IPACKAGE_DEPENDENCY_INTRODUCED__META_RULE = IDEPENDENCY_INTRODUCED__META_RULE;

	/**
     * The feature id for the '<em><b>Severity</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int IPACKAGE_DEPENDENCY_INTRODUCED__SEVERITY = IDEPENDENCY_INTRODUCED__SEVERITY;

	/**
     * The feature id for the '<em><b>Graph Level</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int IPACKAGE_DEPENDENCY_INTRODUCED__GRAPH_LEVEL = IDEPENDENCY_INTRODUCED__GRAPH_LEVEL;

	/**
     * The feature id for the '<em><b>From Package</b></em>' reference.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int IPACKAGE_DEPENDENCY_INTRODUCED__FROM_PACKAGE = IDEPENDENCY_INTRODUCED_FEATURE_COUNT + 0;

	/**
     * The feature id for the '<em><b>To Package</b></em>' reference.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int IPACKAGE_DEPENDENCY_INTRODUCED__TO_PACKAGE = IDEPENDENCY_INTRODUCED_FEATURE_COUNT + 1;

	/**
     * The number of structural features of the '<em>IPackage Dependency Introduced</em>' class.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int IPACKAGE_DEPENDENCY_INTRODUCED_FEATURE_COUNT = IDEPENDENCY_INTRODUCED_FEATURE_COUNT + 2;

	/**
     * The meta object id for the '{@link com.ibm.r2a.internal.rules.rsa.architecturalcontrol.impl.IDependencyIntroducedMatchImpl <em>IDependency Introduced Match</em>}' class.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @see com.ibm.r2a.internal.rules.rsa.architecturalcontrol.impl.IDependencyIntroducedMatchImpl
     * @see com.ibm.r2a.internal.rules.rsa.architecturalcontrol.impl.ArchitecturalcontrolPackageImpl#getIDependencyIntroducedMatch()
     * @generated
     */
	int IDEPENDENCY_INTRODUCED_MATCH = 1;

	/**
     * The feature id for the '<em><b>Status</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int IDEPENDENCY_INTRODUCED_MATCH__STATUS = 0;

	/**
     * The feature id for the '<em><b>Rule Name</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int IDEPENDENCY_INTRODUCED_MATCH__RULE_NAME = 1;

	/**
     * The feature id for the '<em><b>Match Links</b></em>' attribute list.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int IDEPENDENCY_INTRODUCED_MATCH__MATCH_LINKS = 2;

	/**
     * The feature id for the '<em><b>Graph Level</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int IDEPENDENCY_INTRODUCED_MATCH__GRAPH_LEVEL = 3;

	/**
     * The feature id for the '<em><b>Matching Graph</b></em>' reference.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int IDEPENDENCY_INTRODUCED_MATCH__MATCHING_GRAPH = 4;

	/**
     * The feature id for the '<em><b>Edge</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int IDEPENDENCY_INTRODUCED_MATCH__EDGE = 5;

	/**
     * The number of structural features of the '<em>IDependency Introduced Match</em>' class.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int IDEPENDENCY_INTRODUCED_MATCH_FEATURE_COUNT = 6;

	/**
     * The meta object id for the '{@link com.ibm.r2a.internal.rules.rsa.architecturalcontrol.impl.IComponentDependencyIntroducedImpl <em>IComponent Dependency Introduced</em>}' class.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @see com.ibm.r2a.internal.rules.rsa.architecturalcontrol.impl.IComponentDependencyIntroducedImpl
     * @see com.ibm.r2a.internal.rules.rsa.architecturalcontrol.impl.ArchitecturalcontrolPackageImpl#getIComponentDependencyIntroduced()
     * @generated
     */
	int ICOMPONENT_DEPENDENCY_INTRODUCED = 2;

	/**
     * The feature id for the '<em><b>Name</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int ICOMPONENT_DEPENDENCY_INTRODUCED__NAME = IDEPENDENCY_INTRODUCED__NAME;

	/**
     * The feature id for the '<em><b>Category Path</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int ICOMPONENT_DEPENDENCY_INTRODUCED__CATEGORY_PATH = IDEPENDENCY_INTRODUCED__CATEGORY_PATH;

	/**
     * The feature id for the '<em><b>Resource Type</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int ICOMPONENT_DEPENDENCY_INTRODUCED__RESOURCE_TYPE = IDEPENDENCY_INTRODUCED__RESOURCE_TYPE;

	/**
     * The feature id for the '<em><b>Xml File Url</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int ICOMPONENT_DEPENDENCY_INTRODUCED__XML_FILE_URL = IDEPENDENCY_INTRODUCED__XML_FILE_URL;

	/**
     * The feature id for the '<em><b>Supported File Extensions</b></em>' attribute list.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int ICOMPONENT_DEPENDENCY_INTRODUCED__SUPPORTED_FILE_EXTENSIONS = IDEPENDENCY_INTRODUCED__SUPPORTED_FILE_EXTENSIONS;

	/**
     * The feature id for the '<em><b>Quick</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int ICOMPONENT_DEPENDENCY_INTRODUCED__QUICK = IDEPENDENCY_INTRODUCED__QUICK;

	/**
     * The feature id for the '<em><b>Resource Filters</b></em>' attribute list.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int ICOMPONENT_DEPENDENCY_INTRODUCED__RESOURCE_FILTERS = IDEPENDENCY_INTRODUCED__RESOURCE_FILTERS;

	/**
     * The feature id for the '<em><b>User Defined</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int ICOMPONENT_DEPENDENCY_INTRODUCED__USER_DEFINED = IDEPENDENCY_INTRODUCED__USER_DEFINED;

	/**
     * The feature id for the '<em><b>Meta Rule</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int ICOMPONENT_DEPENDENCY_INTRODUCED__META_RULE = IDEPENDENCY_INTRODUCED__META_RULE;

	/**
     * The feature id for the '<em><b>Severity</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int ICOMPONENT_DEPENDENCY_INTRODUCED__SEVERITY = IDEPENDENCY_INTRODUCED__SEVERITY;

	/**
     * The feature id for the '<em><b>Graph Level</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int ICOMPONENT_DEPENDENCY_INTRODUCED__GRAPH_LEVEL = IDEPENDENCY_INTRODUCED__GRAPH_LEVEL;

	/**
     * The feature id for the '<em><b>From Component</b></em>' reference.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int ICOMPONENT_DEPENDENCY_INTRODUCED__FROM_COMPONENT = IDEPENDENCY_INTRODUCED_FEATURE_COUNT + 0;

	/**
     * The feature id for the '<em><b>To Component</b></em>' reference.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int ICOMPONENT_DEPENDENCY_INTRODUCED__TO_COMPONENT = IDEPENDENCY_INTRODUCED_FEATURE_COUNT + 1;

	/**
     * The number of structural features of the '<em>IComponent Dependency Introduced</em>' class.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int ICOMPONENT_DEPENDENCY_INTRODUCED_FEATURE_COUNT = IDEPENDENCY_INTRODUCED_FEATURE_COUNT + 2;

	/**
     * The meta object id for the '{@link com.ibm.r2a.internal.rules.rsa.architecturalcontrol.impl.IDependencyRemovedImpl <em>IDependency Removed</em>}' class.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @see com.ibm.r2a.internal.rules.rsa.architecturalcontrol.impl.IDependencyRemovedImpl
     * @see com.ibm.r2a.internal.rules.rsa.architecturalcontrol.impl.ArchitecturalcontrolPackageImpl#getIDependencyRemoved()
     * @generated
     */
	int IDEPENDENCY_REMOVED = 4;

	/**
     * The feature id for the '<em><b>Name</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int IDEPENDENCY_REMOVED__NAME = 0;

	/**
     * The feature id for the '<em><b>Category Path</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int IDEPENDENCY_REMOVED__CATEGORY_PATH = 1;

	/**
     * The feature id for the '<em><b>Resource Type</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int IDEPENDENCY_REMOVED__RESOURCE_TYPE = 2;

	/**
     * The feature id for the '<em><b>Xml File Url</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int IDEPENDENCY_REMOVED__XML_FILE_URL = 3;

	/**
     * The feature id for the '<em><b>Supported File Extensions</b></em>' attribute list.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int IDEPENDENCY_REMOVED__SUPPORTED_FILE_EXTENSIONS = 4;

	/**
     * The feature id for the '<em><b>Quick</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int IDEPENDENCY_REMOVED__QUICK = 5;

	/**
     * The feature id for the '<em><b>Resource Filters</b></em>' attribute list.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int IDEPENDENCY_REMOVED__RESOURCE_FILTERS = 6;

	/**
     * The feature id for the '<em><b>User Defined</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int IDEPENDENCY_REMOVED__USER_DEFINED = 7;

	/**
     * The feature id for the '<em><b>Meta Rule</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int IDEPENDENCY_REMOVED__META_RULE = 8;

	/**
     * The feature id for the '<em><b>Severity</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int IDEPENDENCY_REMOVED__SEVERITY = 9;

	/**
     * The feature id for the '<em><b>Graph Level</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int IDEPENDENCY_REMOVED__GRAPH_LEVEL = 10;

	/**
     * The number of structural features of the '<em>IDependency Removed</em>' class.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int IDEPENDENCY_REMOVED_FEATURE_COUNT = 11;

	/**
     * The meta object id for the '{@link com.ibm.r2a.internal.rules.rsa.architecturalcontrol.impl.IComponentDependencyRemovedImpl <em>IComponent Dependency Removed</em>}' class.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @see com.ibm.r2a.internal.rules.rsa.architecturalcontrol.impl.IComponentDependencyRemovedImpl
     * @see com.ibm.r2a.internal.rules.rsa.architecturalcontrol.impl.ArchitecturalcontrolPackageImpl#getIComponentDependencyRemoved()
     * @generated
     */
	int ICOMPONENT_DEPENDENCY_REMOVED = 5;

	/**
     * The feature id for the '<em><b>Name</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int ICOMPONENT_DEPENDENCY_REMOVED__NAME = IDEPENDENCY_REMOVED__NAME;

	/**
     * The feature id for the '<em><b>Category Path</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int ICOMPONENT_DEPENDENCY_REMOVED__CATEGORY_PATH = IDEPENDENCY_REMOVED__CATEGORY_PATH;

	/**
     * The feature id for the '<em><b>Resource Type</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int ICOMPONENT_DEPENDENCY_REMOVED__RESOURCE_TYPE = IDEPENDENCY_REMOVED__RESOURCE_TYPE;

	/**
     * The feature id for the '<em><b>Xml File Url</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int ICOMPONENT_DEPENDENCY_REMOVED__XML_FILE_URL = IDEPENDENCY_REMOVED__XML_FILE_URL;

	/**
     * The feature id for the '<em><b>Supported File Extensions</b></em>' attribute list.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int ICOMPONENT_DEPENDENCY_REMOVED__SUPPORTED_FILE_EXTENSIONS = IDEPENDENCY_REMOVED__SUPPORTED_FILE_EXTENSIONS;

	/**
     * The feature id for the '<em><b>Quick</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int ICOMPONENT_DEPENDENCY_REMOVED__QUICK = IDEPENDENCY_REMOVED__QUICK;

	/**
     * The feature id for the '<em><b>Resource Filters</b></em>' attribute list.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int ICOMPONENT_DEPENDENCY_REMOVED__RESOURCE_FILTERS = IDEPENDENCY_REMOVED__RESOURCE_FILTERS;

	/**
     * The feature id for the '<em><b>User Defined</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int ICOMPONENT_DEPENDENCY_REMOVED__USER_DEFINED = IDEPENDENCY_REMOVED__USER_DEFINED;

	/**
     * The feature id for the '<em><b>Meta Rule</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int ICOMPONENT_DEPENDENCY_REMOVED__META_RULE = IDEPENDENCY_REMOVED__META_RULE;

	/**
     * The feature id for the '<em><b>Severity</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int ICOMPONENT_DEPENDENCY_REMOVED__SEVERITY = IDEPENDENCY_REMOVED__SEVERITY;

	/**
     * The feature id for the '<em><b>Graph Level</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int ICOMPONENT_DEPENDENCY_REMOVED__GRAPH_LEVEL = IDEPENDENCY_REMOVED__GRAPH_LEVEL;

	/**
     * The feature id for the '<em><b>From Component</b></em>' reference.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int ICOMPONENT_DEPENDENCY_REMOVED__FROM_COMPONENT = IDEPENDENCY_REMOVED_FEATURE_COUNT + 0;

	/**
     * The feature id for the '<em><b>To Component</b></em>' reference.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int ICOMPONENT_DEPENDENCY_REMOVED__TO_COMPONENT = IDEPENDENCY_REMOVED_FEATURE_COUNT + 1;

	/**
     * The number of structural features of the '<em>IComponent Dependency Removed</em>' class.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int ICOMPONENT_DEPENDENCY_REMOVED_FEATURE_COUNT = IDEPENDENCY_REMOVED_FEATURE_COUNT + 2;

	/**
     * The meta object id for the '{@link com.ibm.r2a.internal.rules.rsa.architecturalcontrol.impl.IPackageDependencyRemovedImpl <em>IPackage Dependency Removed</em>}' class.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @see com.ibm.r2a.internal.rules.rsa.architecturalcontrol.impl.IPackageDependencyRemovedImpl
     * @see com.ibm.r2a.internal.rules.rsa.architecturalcontrol.impl.ArchitecturalcontrolPackageImpl#getIPackageDependencyRemoved()
     * @generated
     */
	int IPACKAGE_DEPENDENCY_REMOVED = 6;

	/**
     * The feature id for the '<em><b>Name</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int IPACKAGE_DEPENDENCY_REMOVED__NAME = IDEPENDENCY_REMOVED__NAME;

	/**
     * The feature id for the '<em><b>Category Path</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int IPACKAGE_DEPENDENCY_REMOVED__CATEGORY_PATH = IDEPENDENCY_REMOVED__CATEGORY_PATH;

	/**
     * The feature id for the '<em><b>Resource Type</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int IPACKAGE_DEPENDENCY_REMOVED__RESOURCE_TYPE = IDEPENDENCY_REMOVED__RESOURCE_TYPE;

	/**
     * The feature id for the '<em><b>Xml File Url</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int IPACKAGE_DEPENDENCY_REMOVED__XML_FILE_URL = IDEPENDENCY_REMOVED__XML_FILE_URL;

	/**
     * The feature id for the '<em><b>Supported File Extensions</b></em>' attribute list.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int IPACKAGE_DEPENDENCY_REMOVED__SUPPORTED_FILE_EXTENSIONS = IDEPENDENCY_REMOVED__SUPPORTED_FILE_EXTENSIONS;

	/**
     * The feature id for the '<em><b>Quick</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int IPACKAGE_DEPENDENCY_REMOVED__QUICK = IDEPENDENCY_REMOVED__QUICK;

	/**
     * The feature id for the '<em><b>Resource Filters</b></em>' attribute list.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int IPACKAGE_DEPENDENCY_REMOVED__RESOURCE_FILTERS = IDEPENDENCY_REMOVED__RESOURCE_FILTERS;

	/**
     * The feature id for the '<em><b>User Defined</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int IPACKAGE_DEPENDENCY_REMOVED__USER_DEFINED = IDEPENDENCY_REMOVED__USER_DEFINED;

	/**
     * The feature id for the '<em><b>Meta Rule</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int IPACKAGE_DEPENDENCY_REMOVED__META_RULE = IDEPENDENCY_REMOVED__META_RULE;

	/**
     * The feature id for the '<em><b>Severity</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int IPACKAGE_DEPENDENCY_REMOVED__SEVERITY = IDEPENDENCY_REMOVED__SEVERITY;

	/**
     * The feature id for the '<em><b>Graph Level</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int IPACKAGE_DEPENDENCY_REMOVED__GRAPH_LEVEL = IDEPENDENCY_REMOVED__GRAPH_LEVEL;

	/**
     * The feature id for the '<em><b>From Package</b></em>' reference.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int IPACKAGE_DEPENDENCY_REMOVED__FROM_PACKAGE = IDEPENDENCY_REMOVED_FEATURE_COUNT + 0;

	/**
     * The feature id for the '<em><b>To Package</b></em>' reference.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int IPACKAGE_DEPENDENCY_REMOVED__TO_PACKAGE = IDEPENDENCY_REMOVED_FEATURE_COUNT + 1;

	/**
     * The number of structural features of the '<em>IPackage Dependency Removed</em>' class.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int IPACKAGE_DEPENDENCY_REMOVED_FEATURE_COUNT = IDEPENDENCY_REMOVED_FEATURE_COUNT + 2;

	/**
     * The meta object id for the '{@link com.ibm.r2a.internal.rules.rsa.architecturalcontrol.impl.IDependencyRemovedMatchImpl <em>IDependency Removed Match</em>}' class.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @see com.ibm.r2a.internal.rules.rsa.architecturalcontrol.impl.IDependencyRemovedMatchImpl
     * @see com.ibm.r2a.internal.rules.rsa.architecturalcontrol.impl.ArchitecturalcontrolPackageImpl#getIDependencyRemovedMatch()
     * @generated
     */
	int IDEPENDENCY_REMOVED_MATCH = 7;

	/**
     * The feature id for the '<em><b>Status</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int IDEPENDENCY_REMOVED_MATCH__STATUS = 0;

	/**
     * The feature id for the '<em><b>Rule Name</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int IDEPENDENCY_REMOVED_MATCH__RULE_NAME = 1;

	/**
     * The feature id for the '<em><b>Match Links</b></em>' attribute list.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int IDEPENDENCY_REMOVED_MATCH__MATCH_LINKS = 2;

	/**
     * The feature id for the '<em><b>Graph Level</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int IDEPENDENCY_REMOVED_MATCH__GRAPH_LEVEL = 3;

	/**
     * The feature id for the '<em><b>Matching Graph</b></em>' reference.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int IDEPENDENCY_REMOVED_MATCH__MATCHING_GRAPH = 4;

	/**
     * The feature id for the '<em><b>From</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int IDEPENDENCY_REMOVED_MATCH__FROM = 5;

	/**
     * The feature id for the '<em><b>To</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int IDEPENDENCY_REMOVED_MATCH__TO = 6;

	/**
     * The number of structural features of the '<em>IDependency Removed Match</em>' class.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int IDEPENDENCY_REMOVED_MATCH_FEATURE_COUNT = 7;

	/**
     * The meta object id for the '<em>Java Object</em>' data type.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @see java.lang.Object
     * @see com.ibm.r2a.internal.rules.rsa.architecturalcontrol.impl.ArchitecturalcontrolPackageImpl#getJavaObject()
     * @generated
     * @ordered
     */
	int JAVA_OBJECT = 8;

	/**
     * The meta object id for the '<em>IEdge</em>' data type.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @see com.ibm.r2a.internal.util.graph.IEdge
     * @see com.ibm.r2a.internal.rules.rsa.architecturalcontrol.impl.ArchitecturalcontrolPackageImpl#getIEdge()
     * @generated
     * @ordered
     */
	int IEDGE = 9;

	/**
     * Returns the meta object for class '{@link com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IPackageDependencyIntroduced <em>IPackage Dependency Introduced</em>}'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @return the meta object for class '<em>IPackage Dependency Introduced</em>'.
     * @see com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IPackageDependencyIntroduced
     * @generated
     */
	EClass getIPackageDependencyIntroduced();

	/**
     * Returns the meta object for the reference '{@link com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IPackageDependencyIntroduced#getFromPackage <em>From Package</em>}'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @return the meta object for the reference '<em>From Package</em>'.
     * @see com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IPackageDependencyIntroduced#getFromPackage()
     * @see #getIPackageDependencyIntroduced()
     * @generated
     */
	EReference getIPackageDependencyIntroduced_FromPackage();

	/**
     * Returns the meta object for the reference '{@link com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IPackageDependencyIntroduced#getToPackage <em>To Package</em>}'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @return the meta object for the reference '<em>To Package</em>'.
     * @see com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IPackageDependencyIntroduced#getToPackage()
     * @see #getIPackageDependencyIntroduced()
     * @generated
     */
	EReference getIPackageDependencyIntroduced_ToPackage();

	/**
     * Returns the meta object for class '{@link com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IDependencyIntroducedMatch <em>IDependency Introduced Match</em>}'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @return the meta object for class '<em>IDependency Introduced Match</em>'.
     * @see com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IDependencyIntroducedMatch
     * @generated
     */
	EClass getIDependencyIntroducedMatch();

	/**
     * Returns the meta object for the attribute '{@link com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IDependencyIntroducedMatch#getEdge <em>Edge</em>}'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Edge</em>'.
     * @see com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IDependencyIntroducedMatch#getEdge()
     * @see #getIDependencyIntroducedMatch()
     * @generated
     */
	EAttribute getIDependencyIntroducedMatch_Edge();

	/**
     * Returns the meta object for class '{@link com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IComponentDependencyIntroduced <em>IComponent Dependency Introduced</em>}'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @return the meta object for class '<em>IComponent Dependency Introduced</em>'.
     * @see com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IComponentDependencyIntroduced
     * @generated
     */
	EClass getIComponentDependencyIntroduced();

	/**
     * Returns the meta object for the reference '{@link com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IComponentDependencyIntroduced#getFromComponent <em>From Component</em>}'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @return the meta object for the reference '<em>From Component</em>'.
     * @see com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IComponentDependencyIntroduced#getFromComponent()
     * @see #getIComponentDependencyIntroduced()
     * @generated
     */
	EReference getIComponentDependencyIntroduced_FromComponent();

	/**
     * Returns the meta object for the reference '{@link com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IComponentDependencyIntroduced#getToComponent <em>To Component</em>}'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @return the meta object for the reference '<em>To Component</em>'.
     * @see com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IComponentDependencyIntroduced#getToComponent()
     * @see #getIComponentDependencyIntroduced()
     * @generated
     */
	EReference getIComponentDependencyIntroduced_ToComponent();

	/**
     * Returns the meta object for class '{@link com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IDependencyIntroduced <em>IDependency Introduced</em>}'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @return the meta object for class '<em>IDependency Introduced</em>'.
     * @see com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IDependencyIntroduced
     * @generated
     */
	EClass getIDependencyIntroduced();

	/**
     * Returns the meta object for class '{@link com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IDependencyRemoved <em>IDependency Removed</em>}'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @return the meta object for class '<em>IDependency Removed</em>'.
     * @see com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IDependencyRemoved
     * @generated
     */
	EClass getIDependencyRemoved();

	/**
     * Returns the meta object for class '{@link com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IComponentDependencyRemoved <em>IComponent Dependency Removed</em>}'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @return the meta object for class '<em>IComponent Dependency Removed</em>'.
     * @see com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IComponentDependencyRemoved
     * @generated
     */
	EClass getIComponentDependencyRemoved();

	/**
     * Returns the meta object for the reference '{@link com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IComponentDependencyRemoved#getFromComponent <em>From Component</em>}'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @return the meta object for the reference '<em>From Component</em>'.
     * @see com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IComponentDependencyRemoved#getFromComponent()
     * @see #getIComponentDependencyRemoved()
     * @generated
     */
	EReference getIComponentDependencyRemoved_FromComponent();

	/**
     * Returns the meta object for the reference '{@link com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IComponentDependencyRemoved#getToComponent <em>To Component</em>}'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @return the meta object for the reference '<em>To Component</em>'.
     * @see com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IComponentDependencyRemoved#getToComponent()
     * @see #getIComponentDependencyRemoved()
     * @generated
     */
	EReference getIComponentDependencyRemoved_ToComponent();

	/**
     * Returns the meta object for class '{@link com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IPackageDependencyRemoved <em>IPackage Dependency Removed</em>}'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @return the meta object for class '<em>IPackage Dependency Removed</em>'.
     * @see com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IPackageDependencyRemoved
     * @generated
     */
	EClass getIPackageDependencyRemoved();

	/**
     * Returns the meta object for the reference '{@link com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IPackageDependencyRemoved#getFromPackage <em>From Package</em>}'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @return the meta object for the reference '<em>From Package</em>'.
     * @see com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IPackageDependencyRemoved#getFromPackage()
     * @see #getIPackageDependencyRemoved()
     * @generated
     */
	EReference getIPackageDependencyRemoved_FromPackage();

	/**
     * Returns the meta object for the reference '{@link com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IPackageDependencyRemoved#getToPackage <em>To Package</em>}'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @return the meta object for the reference '<em>To Package</em>'.
     * @see com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IPackageDependencyRemoved#getToPackage()
     * @see #getIPackageDependencyRemoved()
     * @generated
     */
	EReference getIPackageDependencyRemoved_ToPackage();

	/**
     * Returns the meta object for class '{@link com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IDependencyRemovedMatch <em>IDependency Removed Match</em>}'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @return the meta object for class '<em>IDependency Removed Match</em>'.
     * @see com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IDependencyRemovedMatch
     * @generated
     */
	EClass getIDependencyRemovedMatch();

	/**
     * Returns the meta object for the attribute '{@link com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IDependencyRemovedMatch#getFrom <em>From</em>}'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>From</em>'.
     * @see com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IDependencyRemovedMatch#getFrom()
     * @see #getIDependencyRemovedMatch()
     * @generated
     */
	EAttribute getIDependencyRemovedMatch_From();

	/**
     * Returns the meta object for the attribute '{@link com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IDependencyRemovedMatch#getTo <em>To</em>}'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>To</em>'.
     * @see com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IDependencyRemovedMatch#getTo()
     * @see #getIDependencyRemovedMatch()
     * @generated
     */
	EAttribute getIDependencyRemovedMatch_To();

	/**
     * Returns the meta object for data type '{@link java.lang.Object <em>Java Object</em>}'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @return the meta object for data type '<em>Java Object</em>'.
     * @see java.lang.Object
     * @model instanceClass="java.lang.Object"
     * @generated
     */
	EDataType getJavaObject();

	/**
     * Returns the meta object for data type '{@link com.ibm.r2a.internal.util.graph.IEdge <em>IEdge</em>}'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @return the meta object for data type '<em>IEdge</em>'.
     * @see com.ibm.r2a.internal.util.graph.IEdge
     * @model instanceClass="com.ibm.r2a.internal.util.graph.IEdge"
     * @generated
     */
	EDataType getIEdge();

	/**
     * Returns the factory that creates the instances of the model. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the factory that creates the instances of the model.
     * @generated
     */
    ArchitecturalcontrolFactory getArchitecturalcontrolFactory();

}
