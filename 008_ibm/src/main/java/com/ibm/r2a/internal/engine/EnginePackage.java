/*
 * Describes the engine model to EMF: a numeric classifier ID for each class, enum and data type in
 * the model, a numeric feature ID for each structural feature inside a class, and typed getters
 * that return the live EClass, EAttribute, EReference, EEnum and EDataType objects. The int and
 * String constants are compile-time values, while eINSTANCE and every getter go through the object
 * built by EnginePackageImpl.init(). Feature IDs count from 0 within their own class. Several
 * classes therefore repeat another class's leading IDs in the same order and then add their own,
 * and their getters cover only the added features. Code that switches on these numbers depends on
 * them staying in step with the implementation.
 */
package com.ibm.r2a.internal.engine;

import com.ibm.r2a.internal.engine.impl.EnginePackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface EnginePackage extends EPackage
{
  /**
   * Package name as EMF reports it, distinct from the longer Java-style prefix below.
   */
  final static String eNAME = "engine";

  /**
   * Namespace URI identifying this package; models and lookups that name the package use this
   * exact string.
   */
  final static String eNS_URI = "http:///com/ibm/r2a/internal/engine.ecore";

  /**
   * Namespace prefix, the short tag EMF pairs with the namespace URI when it writes this package's
   * models as XML.
   */
  final static String eNS_PREFIX = "com.ibm.r2a.internal.engine";

  /**
   * Reading the int or String constants here does not initialize the interface, because Java
   * inlines constant variables; the first read of eINSTANCE does, and runs
   * EnginePackageImpl.init() once per class loader.
   */
  final static EnginePackage eINSTANCE = EnginePackageImpl.init();

  /**
   * Classifier IDs 0 to 15 are the model's classes; they index classifiers, not features, so
   * IENGINE_ALGORITHM and IENGINE_ALGORITHM__NAME both being 0 is no clash.
   */
  final static int IENGINE_ALGORITHM = 0;

  /**
   * Feature IDs only mean something together with their class: IENGINE_ALGORITHM__NAME and
   * IRULE__NAME are both 0.
   */
  final static int IENGINE_ALGORITHM__NAME = 0;

  final static int IENGINE_ALGORITHM__CATEGORY_PATH = 1;

  final static int IENGINE_ALGORITHM__RESOURCE_TYPE = 2;

  final static int IENGINE_ALGORITHM__XML_FILE_URL = 3;

  final static int IENGINE_ALGORITHM__SUPPORTED_FILE_EXTENSIONS = 4;

  final static int IENGINE_ALGORITHM__QUICK = 5;

  /**
   * Its getter returns an EReference, while features 0 to 5 of this class are attributes.
   */
  final static int IENGINE_ALGORITHM__RESOURCE_FILTERS = 6;

  /**
   * Each FEATURE_COUNT equals the highest feature ID plus one, here 6 + 1 = 7, so a class that
   * repeats this block numbers its first own feature 7.
   */
  final static int IENGINE_ALGORITHM_FEATURE_COUNT = 7;

  final static int IRULE = 1;

  final static int IRULE__NAME = 0;

  final static int IRULE__CATEGORY_PATH = 1;

  final static int IRULE__RESOURCE_TYPE = 2;

  final static int IRULE__XML_FILE_URL = 3;

  final static int IRULE__SUPPORTED_FILE_EXTENSIONS = 4;

  final static int IRULE__QUICK = 5;

  final static int IRULE__RESOURCE_FILTERS = 6;

  /**
   * Features 0 to 6 of IRULE repeat IENGINE_ALGORITHM's numbering, and USER_DEFINED starts at 7,
   * its feature count.
   */
  final static int IRULE__USER_DEFINED = 7;

  final static int IRULE__META_RULE = 8;

  /**
   * 9 = the 7 repeated features + USER_DEFINED + META_RULE.
   */
  final static int IRULE_FEATURE_COUNT = 9;

  /**
   * Unlike the rule-like classes, IMATCH_LINK repeats no other class's numbering and starts its
   * own set at 0.
   */
  final static int IMATCH_LINK = 2;

  final static int IMATCH_LINK__RESOURCE_NAME = 0;

  final static int IMATCH_LINK__START_POSITION = 1;

  final static int IMATCH_LINK__END_POSITION = 2;

  final static int IMATCH_LINK__LINE_NUMBER = 3;

  final static int IMATCH_LINK__RESOURCE_LAST_MODIFIED = 4;

  final static int IMATCH_LINK_FEATURE_COUNT = 5;

  final static int IMATCH = 3;

  final static int IMATCH__STATUS = 0;

  final static int IMATCH__RULE_NAME = 1;

  /**
   * MATCH_LINKS is the only IMATCH feature whose getter returns an EReference; STATUS and
   * RULE_NAME are attributes.
   */
  final static int IMATCH__MATCH_LINKS = 2;

  final static int IMATCH_FEATURE_COUNT = 3;

  final static int IMETRIC = 4;

  final static int IMETRIC__NAME = 0;

  final static int IMETRIC__CATEGORY_PATH = 1;

  final static int IMETRIC__RESOURCE_TYPE = 2;

  final static int IMETRIC__XML_FILE_URL = 3;

  final static int IMETRIC__SUPPORTED_FILE_EXTENSIONS = 4;

  final static int IMETRIC__QUICK = 5;

  final static int IMETRIC__RESOURCE_FILTERS = 6;

  /**
   * IMETRIC repeats IENGINE_ALGORITHM's 0 to 6, then adds four features, giving a count of 7 + 4 =
   * 11.
   */
  final static int IMETRIC__RELATED_RULE_NAMES = 7;

  final static int IMETRIC__VALUE = 8;

  final static int IMETRIC__EXPECTED_MINIMUM = 9;

  final static int IMETRIC__EXPECTED_MAXIMUM = 10;

  final static int IMETRIC_FEATURE_COUNT = 11;

  final static int ICATEGORY = 5;

  final static int ICATEGORY__METRICS = 0;

  final static int ICATEGORY__RULES = 1;

  final static int ICATEGORY__SUB_CATEGORIES = 2;

  /**
   * NAME sits at 3, after the three reference features, so the numbering is not alphabetical and
   * positions cannot be inferred from names.
   */
  final static int ICATEGORY__NAME = 3;

  final static int ICATEGORY__DESCRIPTION = 4;

  final static int ICATEGORY_FEATURE_COUNT = 5;

  final static int IRULE_ENGINE = 6;

  final static int IRULE_ENGINE__CATEGORIES = 0;

  final static int IRULE_ENGINE__IGNORED_MATCHES = 1;

  final static int IRULE_ENGINE__DISABLED_RULE_NAMES = 2;

  final static int IRULE_ENGINE__EXTENSIONS = 3;

  final static int IRULE_ENGINE__NAME = 4;

  final static int IRULE_ENGINE__SCOPE = 5;

  final static int IRULE_ENGINE__PROJECT_NATURES = 6;

  /**
   * CURRENT_REVIEW_NAME and CURRENT_REVIEW are separate features; the getter for CURRENT_REVIEW
   * returns an EAttribute, so EMF handles that value as data, not as a contained object.
   */
  final static int IRULE_ENGINE__CURRENT_REVIEW_NAME = 7;

  final static int IRULE_ENGINE__CURRENT_REVIEW = 8;

  final static int IRULE_ENGINE__RESOURCE_FILTERS = 9;

  final static int IRULE_ENGINE_FEATURE_COUNT = 10;

  /**
   * IPROBLEM repeats all nine IRULE features, 0 to 8, and adds only SEVERITY at 9, for a count of
   * 10.
   */
  final static int IPROBLEM = 7;

  final static int IPROBLEM__NAME = 0;

  final static int IPROBLEM__CATEGORY_PATH = 1;

  final static int IPROBLEM__RESOURCE_TYPE = 2;

  final static int IPROBLEM__XML_FILE_URL = 3;

  final static int IPROBLEM__SUPPORTED_FILE_EXTENSIONS = 4;

  final static int IPROBLEM__QUICK = 5;

  final static int IPROBLEM__RESOURCE_FILTERS = 6;

  final static int IPROBLEM__USER_DEFINED = 7;

  final static int IPROBLEM__META_RULE = 8;

  final static int IPROBLEM__SEVERITY = 9;

  final static int IPROBLEM_FEATURE_COUNT = 10;

  /**
   * IRULE_TEMPLATE does not follow IENGINE_ALGORITHM's order: XML_FILE_URL is 4 here but 3 there.
   */
  final static int IRULE_TEMPLATE = 8;

  final static int IRULE_TEMPLATE__NAME = 0;

  final static int IRULE_TEMPLATE__DESCRIPTION = 1;

  final static int IRULE_TEMPLATE__SUGGESTED_CATEGORY_PATH = 2;

  final static int IRULE_TEMPLATE__EXCLUDED_PROPERTY_NAMES = 3;

  final static int IRULE_TEMPLATE__XML_FILE_URL = 4;

  final static int IRULE_TEMPLATE__TEMPLATE_CATEGORY_NAME = 5;

  final static int IRULE_TEMPLATE_FEATURE_COUNT = 6;

  /**
   * IGENERIC_XML_PROBLEM repeats IPROBLEM's 0 to 9 and adds XML_DEFINITION at 10.
   */
  final static int IGENERIC_XML_PROBLEM = 9;

  final static int IGENERIC_XML_PROBLEM__NAME = 0;

  final static int IGENERIC_XML_PROBLEM__CATEGORY_PATH = 1;

  final static int IGENERIC_XML_PROBLEM__RESOURCE_TYPE = 2;

  final static int IGENERIC_XML_PROBLEM__XML_FILE_URL = 3;

  final static int IGENERIC_XML_PROBLEM__SUPPORTED_FILE_EXTENSIONS = 4;

  final static int IGENERIC_XML_PROBLEM__QUICK = 5;

  final static int IGENERIC_XML_PROBLEM__RESOURCE_FILTERS = 6;

  final static int IGENERIC_XML_PROBLEM__USER_DEFINED = 7;

  final static int IGENERIC_XML_PROBLEM__META_RULE = 8;

  final static int IGENERIC_XML_PROBLEM__SEVERITY = 9;

  final static int IGENERIC_XML_PROBLEM__XML_DEFINITION = 10;

  final static int IGENERIC_XML_PROBLEM_FEATURE_COUNT = 11;

  /**
   * Its RESOURCES feature is an attribute, not a reference, according to the getter's return type.
   */
  final static int IANALYSIS_SCOPE = 10;

  final static int IANALYSIS_SCOPE__NAME = 0;

  final static int IANALYSIS_SCOPE__RESOURCES = 1;

  final static int IANALYSIS_SCOPE_FEATURE_COUNT = 2;

  /**
   * IEMF_RULE_TEMPLATE repeats IRULE_TEMPLATE's 0 to 5; its RESOURCE_TYPE (7) and
   * SUPPORTED_FILE_EXTENSIONS (8) differ from the IDs 2 and 4 those names have in
   * IENGINE_ALGORITHM.
   */
  final static int IEMF_RULE_TEMPLATE = 11;

  final static int IEMF_RULE_TEMPLATE__NAME = 0;

  final static int IEMF_RULE_TEMPLATE__DESCRIPTION = 1;

  final static int IEMF_RULE_TEMPLATE__SUGGESTED_CATEGORY_PATH = 2;

  final static int IEMF_RULE_TEMPLATE__EXCLUDED_PROPERTY_NAMES = 3;

  final static int IEMF_RULE_TEMPLATE__XML_FILE_URL = 4;

  final static int IEMF_RULE_TEMPLATE__TEMPLATE_CATEGORY_NAME = 5;

  final static int IEMF_RULE_TEMPLATE__ECLASS = 6;

  final static int IEMF_RULE_TEMPLATE__RESOURCE_TYPE = 7;

  final static int IEMF_RULE_TEMPLATE__SUPPORTED_FILE_EXTENSIONS = 8;

  final static int IEMF_RULE_TEMPLATE_FEATURE_COUNT = 9;

  /**
   * IPARAMETERIZED_XML_PROBLEM repeats IGENERIC_XML_PROBLEM's 0 to 10, then adds 11 to 15, so its
   * count is 11 + 5 = 16.
   */
  final static int IPARAMETERIZED_XML_PROBLEM = 12;

  final static int IPARAMETERIZED_XML_PROBLEM__NAME = 0;

  final static int IPARAMETERIZED_XML_PROBLEM__CATEGORY_PATH = 1;

  final static int IPARAMETERIZED_XML_PROBLEM__RESOURCE_TYPE = 2;

  final static int IPARAMETERIZED_XML_PROBLEM__XML_FILE_URL = 3;

  final static int IPARAMETERIZED_XML_PROBLEM__SUPPORTED_FILE_EXTENSIONS = 4;

  final static int IPARAMETERIZED_XML_PROBLEM__QUICK = 5;

  final static int IPARAMETERIZED_XML_PROBLEM__RESOURCE_FILTERS = 6;

  final static int IPARAMETERIZED_XML_PROBLEM__USER_DEFINED = 7;

  final static int IPARAMETERIZED_XML_PROBLEM__META_RULE = 8;

  final static int IPARAMETERIZED_XML_PROBLEM__SEVERITY = 9;

  final static int IPARAMETERIZED_XML_PROBLEM__XML_DEFINITION = 10;

  final static int IPARAMETERIZED_XML_PROBLEM__XML_TEMPLATE = 11;

  final static int IPARAMETERIZED_XML_PROBLEM__RULE_TITLE_TEMPLATE = 12;

  final static int IPARAMETERIZED_XML_PROBLEM__TEMPLATE_NAME = 13;

  final static int IPARAMETERIZED_XML_PROBLEM__ACTUAL_TITLE = 14;

  final static int IPARAMETERIZED_XML_PROBLEM__IPROBLEM_PARAMETER = 15;

  final static int IPARAMETERIZED_XML_PROBLEM_FEATURE_COUNT = 16;

  final static int IPROBLEM_PARAMETER = 13;

  final static int IPROBLEM_PARAMETER__NAME = 0;

  final static int IPROBLEM_PARAMETER__DESCRIPTION = 1;

  final static int IPROBLEM_PARAMETER__TYPE = 2;

  final static int IPROBLEM_PARAMETER__VALUE = 3;

  final static int IPROBLEM_PARAMETER__ALLOWED = 4;

  final static int IPROBLEM_PARAMETER_FEATURE_COUNT = 5;

  /**
   * IPARAMETERIZED_XML_TEMPLATE repeats IEMF_RULE_TEMPLATE's 0 to 8 and adds three features, for a
   * count of 12.
   */
  final static int IPARAMETERIZED_XML_TEMPLATE = 14;

  final static int IPARAMETERIZED_XML_TEMPLATE__NAME = 0;

  final static int IPARAMETERIZED_XML_TEMPLATE__DESCRIPTION = 1;

  final static int IPARAMETERIZED_XML_TEMPLATE__SUGGESTED_CATEGORY_PATH = 2;

  final static int IPARAMETERIZED_XML_TEMPLATE__EXCLUDED_PROPERTY_NAMES = 3;

  final static int IPARAMETERIZED_XML_TEMPLATE__XML_FILE_URL = 4;

  final static int IPARAMETERIZED_XML_TEMPLATE__TEMPLATE_CATEGORY_NAME = 5;

  final static int IPARAMETERIZED_XML_TEMPLATE__ECLASS = 6;

  final static int IPARAMETERIZED_XML_TEMPLATE__RESOURCE_TYPE = 7;

  final static int IPARAMETERIZED_XML_TEMPLATE__SUPPORTED_FILE_EXTENSIONS = 8;

  final static int IPARAMETERIZED_XML_TEMPLATE__XML_TEMPLATE = 9;

  final static int IPARAMETERIZED_XML_TEMPLATE__RULE_TITLE_TEMPLATE = 10;

  final static int IPARAMETERIZED_XML_TEMPLATE__IPROBLEM_PARAMETER = 11;

  final static int IPARAMETERIZED_XML_TEMPLATE_FEATURE_COUNT = 12;

  /**
   * Highest class ID; classes occupy 0 to 15, sixteen in all.
   */
  final static int IRESULT_SET = 15;

  final static int IRESULT_SET__REVIEW_NAME = 0;

  final static int IRESULT_SET__SCOPE_NAME = 1;

  final static int IRESULT_SET__ROOT_RESOURCE_NAMES = 2;

  final static int IRESULT_SET__TIME_STAMP = 3;

  final static int IRESULT_SET__RESULTS = 4;

  final static int IRESULT_SET__ENGINE_NAME = 5;

  final static int IRESULT_SET_FEATURE_COUNT = 6;

  /**
   * Classifier IDs 16 to 18 are enums; their getters further down return EEnum.
   */
  final static int MATCH_STATUS = 16;

  final static int PROBLEM_SEVERITY = 17;

  final static int RESOURCE_TYPE = 18;

  /**
   * IDs 19 to 44 are data types; their getters return EDataType.
   */
  final static int JAVA_NUMBER = 19;

  final static int JAVA_STRING = 20;

  /**
   * Has its own classifier ID, separate from JAVA_STRING's 20.
   */
  final static int JAVA_STRING2 = 21;

  final static int SERIALIZABLE = 22;

  final static int XML_DOCUMENT = 23;

  final static int ECLIPSE_RESOURCE = 24;

  final static int JAVA_STRING_ARRAY = 25;

  final static int IRULE_ARRAY = 26;

  final static int IMETRIC_ARRAY = 27;

  final static int IRULE_TEMPLATE_ARRAY = 28;

  final static int ISOLUTION_ARRAY = 29;

  final static int ECLIPSE_RESOURCE_ARRAY = 30;

  final static int IENGINE_LISTENER = 31;

  final static int ECLASS = 32;

  final static int EFACTORY = 33;

  final static int JAVA_OBJECT = 34;

  final static int ACTUAL_JAVA_CLASS = 35;

  final static int IDETAILS_PROVIDER_ARRAY = 36;

  final static int IDETAILS_PROVIDER = 37;

  final static int URL = 38;

  final static int LIST = 39;

  final static int EMF_FACTORY_SUPPORT = 40;

  final static int ISOLUTION = 41;

  final static int IRULE_ENGINE_EXTENSION = 42;

  final static int ICODE_REVIEW = 43;

  /**
   * Highest classifier ID; with 0 to 44 used, the package has 45 classifiers.
   */
  final static int ICODE_REVIEW_ARRAY = 44;

  /**
   * Returns the package's metaobject for the class, which model code can compare with an
   * instance's eClass() result.
   */
  EClass getIEngineAlgorithm();

  EAttribute getIEngineAlgorithm_Name();

  EAttribute getIEngineAlgorithm_CategoryPath();

  EAttribute getIEngineAlgorithm_ResourceType();

  EAttribute getIEngineAlgorithm_XmlFileURL();

  EAttribute getIEngineAlgorithm_SupportedFileExtensions();

  EAttribute getIEngineAlgorithm_Quick();

  /**
   * Typed EReference, matching IENGINE_ALGORITHM__RESOURCE_FILTERS being the class's one
   * non-attribute feature.
   */
  EReference getIEngineAlgorithm_ResourceFilters();

  EClass getIRule();

  /**
   * IRule gets getters only for its features 7 and 8; its features 0 to 6 have getters only under
   * IEngineAlgorithm.
   */
  EAttribute getIRule_UserDefined();

  EAttribute getIRule_MetaRule();

  EClass getIMatchLink();

  EAttribute getIMatchLink_ResourceName();

  EAttribute getIMatchLink_StartPosition();

  EAttribute getIMatchLink_EndPosition();

  EAttribute getIMatchLink_LineNumber();

  EAttribute getIMatchLink_ResourceLastModified();

  EClass getIMatch();

  EAttribute getIMatch_Status();

  EAttribute getIMatch_RuleName();

  EReference getIMatch_MatchLinks();

  EClass getIMetric();

  /**
   * IMetric's getters likewise cover only its features 7 to 10.
   */
  EAttribute getIMetric_RelatedRuleNames();

  EAttribute getIMetric_Value();

  EAttribute getIMetric_ExpectedMinimum();

  EAttribute getIMetric_ExpectedMaximum();

  EClass getICategory();

  EReference getICategory_Metrics();

  EReference getICategory_Rules();

  EReference getICategory_SubCategories();

  EAttribute getICategory_Name();

  EAttribute getICategory_Description();

  EClass getIRuleEngine();

  EReference getIRuleEngine_Categories();

  EReference getIRuleEngine_IgnoredMatches();

  EAttribute getIRuleEngine_DisabledRuleNames();

  EAttribute getIRuleEngine_Extensions();

  EAttribute getIRuleEngine_Name();

  EReference getIRuleEngine_Scope();

  EAttribute getIRuleEngine_ProjectNatures();

  EAttribute getIRuleEngine_CurrentReviewName();

  EAttribute getIRuleEngine_CurrentReview();

  EReference getIRuleEngine_ResourceFilters();

  EClass getIProblem();

  /**
   * Only feature 9 has an IProblem getter, as IPROBLEM repeats features 0 to 8.
   */
  EAttribute getIProblem_Severity();

  EClass getIRuleTemplate();

  EAttribute getIRuleTemplate_Name();

  EAttribute getIRuleTemplate_SuggestedCategoryPath();

  EAttribute getIRuleTemplate_ExcludedPropertyNames();

  EAttribute getIRuleTemplate_XmlFileURL();

  EAttribute getIRuleTemplate_TemplateCategoryName();

  EAttribute getIRuleTemplate_Description();

  EClass getIGenericXMLProblem();

  EAttribute getIGenericXMLProblem_XmlDefinition();

  EClass getIAnalysisScope();

  EAttribute getIAnalysisScope_Name();

  EAttribute getIAnalysisScope_Resources();

  EClass getIEMFRuleTemplate();

  /**
   * The getters here cover only IEMFRuleTemplate's features 6 to 8; 0 to 5 are reached through the
   * IRuleTemplate getters.
   */
  EAttribute getIEMFRuleTemplate_Eclass();

  EAttribute getIEMFRuleTemplate_ResourceType();

  EAttribute getIEMFRuleTemplate_SupportedFileExtensions();

  EClass getIParameterizedXMLProblem();

  EAttribute getIParameterizedXMLProblem_XmlTemplate();

  EAttribute getIParameterizedXMLProblem_RuleTitleTemplate();

  EAttribute getIParameterizedXMLProblem_TemplateName();

  EAttribute getIParameterizedXMLProblem_ActualTitle();

  /**
   * Returned as an EReference, unlike the four attribute getters just above it.
   */
  EReference getIParameterizedXMLProblem_IProblemParameter();

  EClass getIProblemParameter();

  EAttribute getIProblemParameter_Name();

  EAttribute getIProblemParameter_Description();

  EAttribute getIProblemParameter_Type();

  EAttribute getIProblemParameter_Value();

  EAttribute getIProblemParameter_Allowed();

  EClass getIParameterizedXMLTemplate();

  EAttribute getIParameterizedXMLTemplate_XmlTemplate();

  EAttribute getIParameterizedXMLTemplate_RuleTitleTemplate();

  /**
   * Typed EReference, like IParameterizedXMLProblem's feature of the same name, though the two
   * classes number it 11 each.
   */
  EReference getIParameterizedXMLTemplate_IProblemParameter();

  EClass getIResultSet();

  EAttribute getIResultSet_ReviewName();

  EAttribute getIResultSet_ScopeName();

  EAttribute getIResultSet_RootResourceNames();

  EAttribute getIResultSet_TimeStamp();

  EReference getIResultSet_Results();

  EAttribute getIResultSet_EngineName();

  /**
   * The enum getters match classifier IDs 16, 17 and 18 in order.
   */
  EEnum getMatchStatus();

  EEnum getProblemSeverity();

  EEnum getResourceType();

  /**
   * Data-type getters follow the same order as IDs 19 to 44; EMF treats values of these types as
   * opaque data, converted to and from strings through the package's factory.
   */
  EDataType getJavaNumber();

  EDataType getJavaString();

  EDataType getJavaString2();

  EDataType getSerializable();

  EDataType getXmlDocument();

  EDataType getEclipseResource();

  EDataType getJavaStringArray();

  EDataType getIRuleArray();

  EDataType getIMetricArray();

  EDataType getIRuleTemplateArray();

  EDataType getISolutionArray();

  EDataType getEclipseResourceArray();

  EDataType getIEngineListener();

  EDataType getEClass();

  EDataType getEFactory();

  EDataType getJavaObject();

  EDataType getActualJavaClass();

  EDataType getIDetailsProviderArray();

  EDataType getIDetailsProvider();

  EDataType getURL();

  EDataType getList();

  EDataType getEmfFactorySupport();

  EDataType getISolution();

  EDataType getIRuleEngineExtension();

  EDataType getICodeReview();

  EDataType getICodeReviewArray();

  /**
   * Returns the factory typed as EngineFactory rather than the plain EFactory that EPackage
   * declares.
   */
  EngineFactory getEngineFactory();
}
