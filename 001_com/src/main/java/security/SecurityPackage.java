package security;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

import security.impl.SecurityPackageImpl;

/**
 * 
 * The EMF package for the model.
 * It contains the meta object for the class and the ids of its features.
 *
 * @see security.SecurityFactory
 */
public interface SecurityPackage extends EPackage {
	/**
	 * The package name.
	 */
	String eNAME = "security";

	/**
	 * The package namespace URI.
	 */
	String eNS_URI = "http:///security.ecore";

	/**
	 * The package namespace name.
	 */
	String eNS_PREFIX = "security";

	/**
	 * The singleton instance of the package.
	 */
	SecurityPackage eINSTANCE = SecurityPackageImpl.init();

	/**
	 * The meta object id for the '{@link security.impl.EqualsHashCodeFinalRuleImpl <em>Equals Hash Code Final Rule</em>}' class.
	 * @see security.impl.EqualsHashCodeFinalRuleImpl
	 * @see security.impl.SecurityPackageImpl#getEqualsHashCodeFinalRule()
	 */
	int EQUALS_HASH_CODE_FINAL_RULE = 0;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 */
	int EQUALS_HASH_CODE_FINAL_RULE__NAME = 0;

	/**
	 * The feature id for the '<em><b>Category Path</b></em>' attribute.
	 */
	int EQUALS_HASH_CODE_FINAL_RULE__CATEGORY_PATH = 1;

	/**
	 * The feature id for the '<em><b>Resource Type</b></em>' attribute.
	 */
	int EQUALS_HASH_CODE_FINAL_RULE__RESOURCE_TYPE = 2;

	/**
	 * The feature id for the '<em><b>Xml File URL</b></em>' attribute.
	 */
	int EQUALS_HASH_CODE_FINAL_RULE__XML_FILE_URL = 3;

	/**
	 * The feature id for the '<em><b>Supported File Extensions</b></em>' attribute.
	 */
	int EQUALS_HASH_CODE_FINAL_RULE__SUPPORTED_FILE_EXTENSIONS = 4;

	/**
	 * The feature id for the '<em><b>Quick</b></em>' attribute.
	 */
	int EQUALS_HASH_CODE_FINAL_RULE__QUICK = 5;

	/**
	 * The feature id for the '<em><b>Resource Filters</b></em>' containment reference list.
	 */
	int EQUALS_HASH_CODE_FINAL_RULE__RESOURCE_FILTERS = 6;

	/**
	 * The feature id for the '<em><b>User Defined</b></em>' attribute.
	 */
	int EQUALS_HASH_CODE_FINAL_RULE__USER_DEFINED = 7;

	/**
	 * The feature id for the '<em><b>Meta Rule</b></em>' attribute.
	 */
	int EQUALS_HASH_CODE_FINAL_RULE__META_RULE = 8;

	/**
	 * The feature id for the '<em><b>Severity</b></em>' attribute.
	 */
	int EQUALS_HASH_CODE_FINAL_RULE__SEVERITY = 9;

	/**
	 * The number of structural features of the '<em>Equals Hash Code Final Rule</em>' class.
	 */
	int EQUALS_HASH_CODE_FINAL_RULE_FEATURE_COUNT = 10;


	/**
	 * Returns the meta object for class '{@link security.EqualsHashCodeFinalRule <em>Equals Hash Code Final Rule</em>}'.
	 * @return the meta object for class '<em>Equals Hash Code Final Rule</em>'.
	 * @see security.EqualsHashCodeFinalRule
	 */
	EClass getEqualsHashCodeFinalRule();

	/**
	 * Returns the factory that creates the instances of the model.
	 * @return the factory that creates the instances of the model.
	 */
	SecurityFactory getSecurityFactory();

} // SecurityPackage
