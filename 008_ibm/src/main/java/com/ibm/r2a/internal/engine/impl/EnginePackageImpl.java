/*
 * Builds the Ecore metamodel of the rule engine (sixteen classes, three enums and twenty-six data
 * types) and hands out its parts through typed getters. The static init method sets the only
 * supported order: reuse or construct the instance, initialize the filter and proxy packages it
 * depends on, run createPackageContents to make bare classifiers and features, run
 * initializePackageContents to name, type and link them, then freeze the result. Feature getters
 * fetch a feature by its position in its class's own feature list, so they depend on the order in
 * which createPackageContents adds features. Each build phase runs at most once per instance,
 * behind its own flag.
 */
package com.ibm.r2a.internal.engine.impl;

import com.ibm.r2a.internal.engine.EngineFactory;
import com.ibm.r2a.internal.engine.EnginePackage;
import com.ibm.r2a.internal.engine.MatchStatus;
import com.ibm.r2a.internal.engine.ProblemSeverity;
import com.ibm.r2a.internal.engine.ResourceType;
import com.ibm.r2a.internal.jdt.proxy.impl.ProxyPackageImpl;
import com.ibm.r2a.internal.util.filter.impl.FilterPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import com.ibm.r2a.internal.engine.IAnalysisScope;
import com.ibm.r2a.internal.engine.ICategory;
import com.ibm.r2a.internal.engine.ICodeReview;
import com.ibm.r2a.internal.engine.IDetailsProvider;
import com.ibm.r2a.internal.engine.IEMFRuleTemplate;
import com.ibm.r2a.internal.engine.IEngineAlgorithm;
import com.ibm.r2a.internal.engine.IEngineListener;
import com.ibm.r2a.internal.engine.IGenericXMLProblem;
import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.internal.engine.IMatchLink;
import com.ibm.r2a.internal.engine.IMetric;
import com.ibm.r2a.internal.engine.IParameterizedXMLProblem;
import com.ibm.r2a.internal.engine.IParameterizedXMLTemplate;
import com.ibm.r2a.internal.engine.IProblem;
import com.ibm.r2a.internal.engine.IProblemParameter;
import com.ibm.r2a.internal.engine.IResultSet;
import com.ibm.r2a.internal.engine.IRule;
import com.ibm.r2a.internal.engine.IRuleEngine;
import com.ibm.r2a.internal.engine.IRuleEngineExtension;
import com.ibm.r2a.internal.engine.IRuleTemplate;
import com.ibm.r2a.internal.engine.ISolution;
import com.ibm.r2a.internal.util.emf.EmfFactorySupport;
import java.io.Serializable;
import java.net.URL;
import java.util.List;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.ecore.EFactory;
import org.w3c.dom.Document;

/**
 * Extends the Ecore package base class, which supplies the createEClass, initEAttribute and
 * similar helpers used below, and implements the engine package interface whose constants
 * (classifier IDs and feature IDs) are passed to those helpers.
 */
public class EnginePackageImpl extends EPackageImpl implements EnginePackage {
	/**
	 * The classifier fields start null and are filled by createPackageContents. Until that runs,
	 * the classifier getters return null and the feature getters throw NullPointerException,
	 * because they dereference these fields.
	 */
	private EClass iEngineAlgorithmEClass = null;

	private EClass iRuleEClass = null;

	private EClass iMatchLinkEClass = null;

	private EClass iMatchEClass = null;

	private EClass iMetricEClass = null;

	private EClass iCategoryEClass = null;

	private EClass iRuleEngineEClass = null;

	private EClass iProblemEClass = null;

	private EClass iRuleTemplateEClass = null;

	private EClass iGenericXMLProblemEClass = null;

	private EClass iAnalysisScopeEClass = null;

	private EClass iemfRuleTemplateEClass = null;

	private EClass iParameterizedXMLProblemEClass = null;

	private EClass iProblemParameterEClass = null;

	private EClass iParameterizedXMLTemplateEClass = null;

	private EClass iResultSetEClass = null;

	/**
	 * Enum classifiers are created in createPackageContents and get their literals in
	 * initializePackageContents.
	 */
	private EEnum matchStatusEEnum = null;

	private EEnum problemSeverityEEnum = null;

	private EEnum resourceTypeEEnum = null;

	/**
	 * Data types wrap plain Java types (strings, arrays, platform and engine interfaces) so that
	 * attributes and operations can be typed with them; initializePackageContents binds each one
	 * to its Java class.
	 */
	private EDataType javaNumberEDataType = null;

	private EDataType javaStringEDataType = null;

	private EDataType javaString2EDataType = null;

	private EDataType serializableEDataType = null;

	private EDataType xmlDocumentEDataType = null;

	private EDataType eclipseResourceEDataType = null;

	private EDataType javaStringArrayEDataType = null;

	private EDataType iRuleArrayEDataType = null;

	private EDataType iMetricArrayEDataType = null;

	private EDataType iRuleTemplateArrayEDataType = null;

	private EDataType iSolutionArrayEDataType = null;

	private EDataType eclipseResourceArrayEDataType = null;

	private EDataType iEngineListenerEDataType = null;

	private EDataType eClassEDataType = null;

	private EDataType eFactoryEDataType = null;

	private EDataType javaObjectEDataType = null;

	private EDataType actualJavaClassEDataType = null;

	private EDataType iDetailsProviderArrayEDataType = null;

	private EDataType iDetailsProviderEDataType = null;

	private EDataType urlEDataType = null;

	private EDataType listEDataType = null;

	private EDataType emfFactorySupportEDataType = null;

	private EDataType iSolutionEDataType = null;

	private EDataType iRuleEngineExtensionEDataType = null;

	private EDataType iCodeReviewEDataType = null;

	private EDataType iCodeReviewArrayEDataType = null;

	/**
	 * Private, so instances come only from init. The superclass receives the namespace URI and the
	 * factory that getEngineFactory later returns.
	 */
	private EnginePackageImpl() {
		super("http:///com/ibm/r2a/internal/engine.ecore", EngineFactory.eINSTANCE);
	}

	/**
	 * Static and set before any content is built, so it is already true while the dependent
	 * packages initialize.
	 */
	private static boolean isInited = false;

	/**
	 * Creates, initializes and freezes the package on the first call;
	 * later calls return the registered instance.
	 */
	public static EnginePackage init() {
	    // After the first run, this returns whatever the global registry holds under the namespace
	    // URI rather than a stored reference, so the result depends on that registry entry.
	    if (isInited) return (EnginePackage)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/r2a/internal/engine.ecore");

		// Create package instance
		//
		EnginePackageImpl myPackage = (EnginePackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/r2a/internal/engine.ecore") instanceof EnginePackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/r2a/internal/engine.ecore") : new EnginePackageImpl());

		// The line above reuses an EnginePackageImpl that is already in the registry and
		// constructs a new one only otherwise. The flag is raised before the dependent packages
		// initialize, so if one of them calls back into init, that call takes the early return
		// instead of building a second instance.
		isInited = true;

		// Initialize dependent packages
		//
		FilterPackageImpl.init();
		// Both dependent packages must be ready before initializePackageContents runs. That method
		// fetches them from the registry by namespace URI and casts them to their Impl classes to
		// type the resourceFilters references and several string attributes.
		ProxyPackageImpl.init();

		// Create package meta-data objects 
		//
		myPackage.createPackageContents();

		// Initialize packages
		//
		myPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		//
		myPackage.freeze();

		// The package is returned after both build phases and freeze have run on it.
		return myPackage;
	}


	public EClass getIEngineAlgorithm() {
		return iEngineAlgorithmEClass;
	}

	public EAttribute getIEngineAlgorithm_Name() {
		// Index 0 is the first feature createPackageContents adds to this class.
		// getEStructuralFeatures lists only the features declared on the class itself, in creation
		// order, and the cast holds only while that order is kept.
		return (EAttribute)iEngineAlgorithmEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getIEngineAlgorithm_CategoryPath() {
		return (EAttribute)iEngineAlgorithmEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getIEngineAlgorithm_ResourceType() {
		return (EAttribute)iEngineAlgorithmEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getIEngineAlgorithm_XmlFileURL() {
		return (EAttribute)iEngineAlgorithmEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getIEngineAlgorithm_SupportedFileExtensions() {
		return (EAttribute)iEngineAlgorithmEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getIEngineAlgorithm_Quick() {
		return (EAttribute)iEngineAlgorithmEClass.getEStructuralFeatures().get(5);
	}

	public EReference getIEngineAlgorithm_ResourceFilters() {
		// Index 6 is the only reference among the seven features of this class, so it is cast to
		// EReference, matching the createEReference call that made it.
		return (EReference)iEngineAlgorithmEClass.getEStructuralFeatures().get(6);
	}

	public EClass getIRule() {
		return iRuleEClass;
	}

	public EAttribute getIRule_UserDefined() {
		// Index 0 even though the IRULE__USER_DEFINED ID comes after the inherited IDs. The local
		// list of IRule holds only its own two features; the inherited ones stay in the
		// supertype's list.
		return (EAttribute)iRuleEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getIRule_MetaRule() {
		return (EAttribute)iRuleEClass.getEStructuralFeatures().get(1);
	}

	public EClass getIMatchLink() {
		return iMatchLinkEClass;
	}

	public EAttribute getIMatchLink_ResourceName() {
		return (EAttribute)iMatchLinkEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getIMatchLink_StartPosition() {
		return (EAttribute)iMatchLinkEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getIMatchLink_EndPosition() {
		return (EAttribute)iMatchLinkEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getIMatchLink_LineNumber() {
		return (EAttribute)iMatchLinkEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getIMatchLink_ResourceLastModified() {
		return (EAttribute)iMatchLinkEClass.getEStructuralFeatures().get(4);
	}

	public EClass getIMatch() {
		return iMatchEClass;
	}

	public EAttribute getIMatch_Status() {
		return (EAttribute)iMatchEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getIMatch_RuleName() {
		return (EAttribute)iMatchEClass.getEStructuralFeatures().get(1);
	}

	public EReference getIMatch_MatchLinks() {
		// The reference is third because createPackageContents adds status, then ruleName, then
		// matchLinks.
		return (EReference)iMatchEClass.getEStructuralFeatures().get(2);
	}

	public EClass getIMetric() {
		return iMetricEClass;
	}

	public EAttribute getIMetric_RelatedRuleNames() {
		return (EAttribute)iMetricEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getIMetric_Value() {
		return (EAttribute)iMetricEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getIMetric_ExpectedMinimum() {
		return (EAttribute)iMetricEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getIMetric_ExpectedMaximum() {
		return (EAttribute)iMetricEClass.getEStructuralFeatures().get(3);
	}

	public EClass getICategory() {
		return iCategoryEClass;
	}

	public EReference getICategory_Metrics() {
		// ICategory creates its three references before its two attributes, so metrics, rules and
		// subCategories sit at 0 to 2, and name and description at 3 and 4.
		return (EReference)iCategoryEClass.getEStructuralFeatures().get(0);
	}

	public EReference getICategory_Rules() {
		return (EReference)iCategoryEClass.getEStructuralFeatures().get(1);
	}

	public EReference getICategory_SubCategories() {
		return (EReference)iCategoryEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getICategory_Name() {
		return (EAttribute)iCategoryEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getICategory_Description() {
		return (EAttribute)iCategoryEClass.getEStructuralFeatures().get(4);
	}

	public EClass getIRuleEngine() {
		return iRuleEngineEClass;
	}

	public EReference getIRuleEngine_Categories() {
		// The ten IRuleEngine indexes mix kinds in creation order: categories 0, ignoredMatches 1,
		// scope 5 and resourceFilters 9 are references, and the rest are attributes.
		return (EReference)iRuleEngineEClass.getEStructuralFeatures().get(0);
	}

	public EReference getIRuleEngine_IgnoredMatches() {
		return (EReference)iRuleEngineEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getIRuleEngine_DisabledRuleNames() {
		return (EAttribute)iRuleEngineEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getIRuleEngine_Extensions() {
		return (EAttribute)iRuleEngineEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getIRuleEngine_Name() {
		return (EAttribute)iRuleEngineEClass.getEStructuralFeatures().get(4);
	}

	public EReference getIRuleEngine_Scope() {
		return (EReference)iRuleEngineEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getIRuleEngine_ProjectNatures() {
		return (EAttribute)iRuleEngineEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getIRuleEngine_CurrentReviewName() {
		return (EAttribute)iRuleEngineEClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getIRuleEngine_CurrentReview() {
		return (EAttribute)iRuleEngineEClass.getEStructuralFeatures().get(8);
	}

	public EReference getIRuleEngine_ResourceFilters() {
		return (EReference)iRuleEngineEClass.getEStructuralFeatures().get(9);
	}

	public EClass getIProblem() {
		return iProblemEClass;
	}

	public EAttribute getIProblem_Severity() {
		// IProblem declares only severity, so it is index 0 here although the class inherits nine
		// features through IRule.
		return (EAttribute)iProblemEClass.getEStructuralFeatures().get(0);
	}

	public EClass getIRuleTemplate() {
		return iRuleTemplateEClass;
	}

	public EAttribute getIRuleTemplate_Name() {
		return (EAttribute)iRuleTemplateEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getIRuleTemplate_SuggestedCategoryPath() {
		// The getters here are not in index order. suggestedCategoryPath is 2 because description
		// is created second, at index 1, as the getter further down reads.
		return (EAttribute)iRuleTemplateEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getIRuleTemplate_ExcludedPropertyNames() {
		return (EAttribute)iRuleTemplateEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getIRuleTemplate_XmlFileURL() {
		return (EAttribute)iRuleTemplateEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getIRuleTemplate_TemplateCategoryName() {
		return (EAttribute)iRuleTemplateEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getIRuleTemplate_Description() {
		// Index 1 matches createPackageContents, which adds description right after name. Where
		// this getter sits in the file has no effect on its index.
		return (EAttribute)iRuleTemplateEClass.getEStructuralFeatures().get(1);
	}

	public EClass getIGenericXMLProblem() {
		return iGenericXMLProblemEClass;
	}

	public EAttribute getIGenericXMLProblem_XmlDefinition() {
		// Index 0 of this class's own list; the features inherited from IProblem are not counted
		// here.
		return (EAttribute)iGenericXMLProblemEClass.getEStructuralFeatures().get(0);
	}

	public EClass getIAnalysisScope() {
		return iAnalysisScopeEClass;
	}

	public EAttribute getIAnalysisScope_Name() {
		return (EAttribute)iAnalysisScopeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getIAnalysisScope_Resources() {
		return (EAttribute)iAnalysisScopeEClass.getEStructuralFeatures().get(1);
	}

	public EClass getIEMFRuleTemplate() {
		return iemfRuleTemplateEClass;
	}

	public EAttribute getIEMFRuleTemplate_Eclass() {
		// Local index 0, although IEMFRuleTemplate inherits six IRuleTemplate features.
		return (EAttribute)iemfRuleTemplateEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getIEMFRuleTemplate_ResourceType() {
		return (EAttribute)iemfRuleTemplateEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getIEMFRuleTemplate_SupportedFileExtensions() {
		return (EAttribute)iemfRuleTemplateEClass.getEStructuralFeatures().get(2);
	}

	public EClass getIParameterizedXMLProblem() {
		return iParameterizedXMLProblemEClass;
	}

	public EAttribute getIParameterizedXMLProblem_XmlTemplate() {
		return (EAttribute)iParameterizedXMLProblemEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getIParameterizedXMLProblem_RuleTitleTemplate() {
		return (EAttribute)iParameterizedXMLProblemEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getIParameterizedXMLProblem_TemplateName() {
		return (EAttribute)iParameterizedXMLProblemEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getIParameterizedXMLProblem_ActualTitle() {
		return (EAttribute)iParameterizedXMLProblemEClass.getEStructuralFeatures().get(3);
	}

	public EReference getIParameterizedXMLProblem_IProblemParameter() {
		// Index 4, after four attributes; it is the only reference this class declares.
		return (EReference)iParameterizedXMLProblemEClass.getEStructuralFeatures().get(4);
	}

	public EClass getIProblemParameter() {
		return iProblemParameterEClass;
	}

	public EAttribute getIProblemParameter_Name() {
		return (EAttribute)iProblemParameterEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getIProblemParameter_Description() {
		return (EAttribute)iProblemParameterEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getIProblemParameter_Type() {
		return (EAttribute)iProblemParameterEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getIProblemParameter_Value() {
		return (EAttribute)iProblemParameterEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getIProblemParameter_Allowed() {
		return (EAttribute)iProblemParameterEClass.getEStructuralFeatures().get(4);
	}

	public EClass getIParameterizedXMLTemplate() {
		return iParameterizedXMLTemplateEClass;
	}

	public EAttribute getIParameterizedXMLTemplate_XmlTemplate() {
		// Local indexes start again at 0 below the inherited IEMFRuleTemplate and IRuleTemplate
		// features.
		return (EAttribute)iParameterizedXMLTemplateEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getIParameterizedXMLTemplate_RuleTitleTemplate() {
		return (EAttribute)iParameterizedXMLTemplateEClass.getEStructuralFeatures().get(1);
	}

	public EReference getIParameterizedXMLTemplate_IProblemParameter() {
		return (EReference)iParameterizedXMLTemplateEClass.getEStructuralFeatures().get(2);
	}

	public EClass getIResultSet() {
		return iResultSetEClass;
	}

	public EAttribute getIResultSet_ReviewName() {
		return (EAttribute)iResultSetEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getIResultSet_ScopeName() {
		return (EAttribute)iResultSetEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getIResultSet_RootResourceNames() {
		return (EAttribute)iResultSetEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getIResultSet_TimeStamp() {
		return (EAttribute)iResultSetEClass.getEStructuralFeatures().get(3);
	}

	public EReference getIResultSet_Results() {
		// results is the only reference, at index 4, between the timeStamp and engineName
		// attributes.
		return (EReference)iResultSetEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getIResultSet_EngineName() {
		return (EAttribute)iResultSetEClass.getEStructuralFeatures().get(5);
	}

	public EEnum getMatchStatus() {
		// The enum and data type getters return their fields directly, so they give null if called
		// before createPackageContents.
		return matchStatusEEnum;
	}

	public EEnum getProblemSeverity() {
		return problemSeverityEEnum;
	}

	public EEnum getResourceType() {
		return resourceTypeEEnum;
	}

	public EDataType getJavaNumber() {
		return javaNumberEDataType;
	}

	public EDataType getJavaString() {
		return javaStringEDataType;
	}

	public EDataType getJavaString2() {
		return javaString2EDataType;
	}

	public EDataType getSerializable() {
		return serializableEDataType;
	}

	public EDataType getXmlDocument() {
		return xmlDocumentEDataType;
	}

	public EDataType getEclipseResource() {
		return eclipseResourceEDataType;
	}

	public EDataType getJavaStringArray() {
		return javaStringArrayEDataType;
	}

	public EDataType getIRuleArray() {
		return iRuleArrayEDataType;
	}

	public EDataType getIMetricArray() {
		return iMetricArrayEDataType;
	}

	public EDataType getIRuleTemplateArray() {
		return iRuleTemplateArrayEDataType;
	}

	public EDataType getISolutionArray() {
		return iSolutionArrayEDataType;
	}

	public EDataType getEclipseResourceArray() {
		return eclipseResourceArrayEDataType;
	}

	public EDataType getIEngineListener() {
		return iEngineListenerEDataType;
	}

	public EDataType getEClass() {
		return eClassEDataType;
	}

	public EDataType getEFactory() {
		return eFactoryEDataType;
	}

	public EDataType getJavaObject() {
		return javaObjectEDataType;
	}

	public EDataType getActualJavaClass() {
		return actualJavaClassEDataType;
	}

	public EDataType getIDetailsProviderArray() {
		return iDetailsProviderArrayEDataType;
	}

	public EDataType getIDetailsProvider() {
		return iDetailsProviderEDataType;
	}

	public EDataType getURL() {
		return urlEDataType;
	}

	public EDataType getList() {
		return listEDataType;
	}

	public EDataType getEmfFactorySupport() {
		return emfFactorySupportEDataType;
	}

	public EDataType getISolution() {
		return iSolutionEDataType;
	}

	public EDataType getIRuleEngineExtension() {
		return iRuleEngineExtensionEDataType;
	}

	public EDataType getICodeReview() {
		return iCodeReviewEDataType;
	}

	public EDataType getICodeReviewArray() {
		return iCodeReviewArrayEDataType;
	}

	public EngineFactory getEngineFactory() {
		// The factory comes from EngineFactory.eINSTANCE, passed in the constructor; the cast
		// relies on that object still being the package's factory instance.
		return (EngineFactory)getEFactoryInstance();
	}

	/**
	 * Guards against a second call. Without it, repeated calls would add another set of
	 * classifiers and features, and the position-based getters would read from shifted lists.
	 */
	private boolean isCreated = false;

	/**
	 * Creates every classifier and feature as a bare object carrying only its ID; names, types,
	 * bounds and supertypes come later in initializePackageContents. The order of the
	 * createEAttribute and createEReference calls sets each feature's position in its class list,
	 * which the getters above read by number.
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		iEngineAlgorithmEClass = createEClass(IENGINE_ALGORITHM);
		// Positions 0 to 6 of IEngineAlgorithm are name, categoryPath, resourceType, xmlFileURL,
		// supportedFileExtensions, quick, and then the resourceFilters reference. Keep these in
		// step with the getIEngineAlgorithm_* indexes when adding or reordering features.
		createEAttribute(iEngineAlgorithmEClass, IENGINE_ALGORITHM__NAME);
		createEAttribute(iEngineAlgorithmEClass, IENGINE_ALGORITHM__CATEGORY_PATH);
		createEAttribute(iEngineAlgorithmEClass, IENGINE_ALGORITHM__RESOURCE_TYPE);
		createEAttribute(iEngineAlgorithmEClass, IENGINE_ALGORITHM__XML_FILE_URL);
		createEAttribute(iEngineAlgorithmEClass, IENGINE_ALGORITHM__SUPPORTED_FILE_EXTENSIONS);
		createEAttribute(iEngineAlgorithmEClass, IENGINE_ALGORITHM__QUICK);
		createEReference(iEngineAlgorithmEClass, IENGINE_ALGORITHM__RESOURCE_FILTERS);

		iRuleEClass = createEClass(IRULE);
		// These IDs follow the seven IEngineAlgorithm features that IRule inherits.
		createEAttribute(iRuleEClass, IRULE__USER_DEFINED);
		createEAttribute(iRuleEClass, IRULE__META_RULE);

		iMatchLinkEClass = createEClass(IMATCH_LINK);
		createEAttribute(iMatchLinkEClass, IMATCH_LINK__RESOURCE_NAME);
		createEAttribute(iMatchLinkEClass, IMATCH_LINK__START_POSITION);
		createEAttribute(iMatchLinkEClass, IMATCH_LINK__END_POSITION);
		createEAttribute(iMatchLinkEClass, IMATCH_LINK__LINE_NUMBER);
		createEAttribute(iMatchLinkEClass, IMATCH_LINK__RESOURCE_LAST_MODIFIED);

		iMatchEClass = createEClass(IMATCH);
		// matchLinks is added last, so getIMatch_MatchLinks finds it at index 2.
		createEAttribute(iMatchEClass, IMATCH__STATUS);
		createEAttribute(iMatchEClass, IMATCH__RULE_NAME);
		createEReference(iMatchEClass, IMATCH__MATCH_LINKS);

		iMetricEClass = createEClass(IMETRIC);
		// IMetric also extends IEngineAlgorithm, so its IDs start where IRule's do.
		createEAttribute(iMetricEClass, IMETRIC__RELATED_RULE_NAMES);
		createEAttribute(iMetricEClass, IMETRIC__VALUE);
		createEAttribute(iMetricEClass, IMETRIC__EXPECTED_MINIMUM);
		createEAttribute(iMetricEClass, IMETRIC__EXPECTED_MAXIMUM);

		iCategoryEClass = createEClass(ICATEGORY);
		// References come first and attributes after; the ICategory getters read 0 to 2 for
		// references and 3 to 4 for attributes.
		createEReference(iCategoryEClass, ICATEGORY__METRICS);
		createEReference(iCategoryEClass, ICATEGORY__RULES);
		createEReference(iCategoryEClass, ICATEGORY__SUB_CATEGORIES);
		createEAttribute(iCategoryEClass, ICATEGORY__NAME);
		createEAttribute(iCategoryEClass, ICATEGORY__DESCRIPTION);

		iRuleEngineEClass = createEClass(IRULE_ENGINE);
		// Ten features in this order, and the getIRuleEngine_* indexes 0 to 9 follow it exactly.
		// For example, scope is the sixth call, so it is index 5.
		createEReference(iRuleEngineEClass, IRULE_ENGINE__CATEGORIES);
		createEReference(iRuleEngineEClass, IRULE_ENGINE__IGNORED_MATCHES);
		createEAttribute(iRuleEngineEClass, IRULE_ENGINE__DISABLED_RULE_NAMES);
		createEAttribute(iRuleEngineEClass, IRULE_ENGINE__EXTENSIONS);
		createEAttribute(iRuleEngineEClass, IRULE_ENGINE__NAME);
		createEReference(iRuleEngineEClass, IRULE_ENGINE__SCOPE);
		createEAttribute(iRuleEngineEClass, IRULE_ENGINE__PROJECT_NATURES);
		createEAttribute(iRuleEngineEClass, IRULE_ENGINE__CURRENT_REVIEW_NAME);
		createEAttribute(iRuleEngineEClass, IRULE_ENGINE__CURRENT_REVIEW);
		createEReference(iRuleEngineEClass, IRULE_ENGINE__RESOURCE_FILTERS);

		iProblemEClass = createEClass(IPROBLEM);
		// The ID follows IRule's nine features, which IProblem inherits.
		createEAttribute(iProblemEClass, IPROBLEM__SEVERITY);

		iRuleTemplateEClass = createEClass(IRULE_TEMPLATE);
		// description is created second, so it holds index 1 even though its getter comes after
		// the templateCategoryName getter.
		createEAttribute(iRuleTemplateEClass, IRULE_TEMPLATE__NAME);
		createEAttribute(iRuleTemplateEClass, IRULE_TEMPLATE__DESCRIPTION);
		createEAttribute(iRuleTemplateEClass, IRULE_TEMPLATE__SUGGESTED_CATEGORY_PATH);
		createEAttribute(iRuleTemplateEClass, IRULE_TEMPLATE__EXCLUDED_PROPERTY_NAMES);
		createEAttribute(iRuleTemplateEClass, IRULE_TEMPLATE__XML_FILE_URL);
		createEAttribute(iRuleTemplateEClass, IRULE_TEMPLATE__TEMPLATE_CATEGORY_NAME);

		iGenericXMLProblemEClass = createEClass(IGENERIC_XML_PROBLEM);
		// The ID follows IProblem's last ID.
		createEAttribute(iGenericXMLProblemEClass, IGENERIC_XML_PROBLEM__XML_DEFINITION);

		iAnalysisScopeEClass = createEClass(IANALYSIS_SCOPE);
		createEAttribute(iAnalysisScopeEClass, IANALYSIS_SCOPE__NAME);
		createEAttribute(iAnalysisScopeEClass, IANALYSIS_SCOPE__RESOURCES);

		iemfRuleTemplateEClass = createEClass(IEMF_RULE_TEMPLATE);
		// These IDs follow the six IRuleTemplate features.
		createEAttribute(iemfRuleTemplateEClass, IEMF_RULE_TEMPLATE__ECLASS);
		createEAttribute(iemfRuleTemplateEClass, IEMF_RULE_TEMPLATE__RESOURCE_TYPE);
		createEAttribute(iemfRuleTemplateEClass, IEMF_RULE_TEMPLATE__SUPPORTED_FILE_EXTENSIONS);

		iParameterizedXMLProblemEClass = createEClass(IPARAMETERIZED_XML_PROBLEM);
		// These IDs follow the IGenericXMLProblem features. The last one is a reference.
		createEAttribute(iParameterizedXMLProblemEClass, IPARAMETERIZED_XML_PROBLEM__XML_TEMPLATE);
		createEAttribute(iParameterizedXMLProblemEClass, IPARAMETERIZED_XML_PROBLEM__RULE_TITLE_TEMPLATE);
		createEAttribute(iParameterizedXMLProblemEClass, IPARAMETERIZED_XML_PROBLEM__TEMPLATE_NAME);
		createEAttribute(iParameterizedXMLProblemEClass, IPARAMETERIZED_XML_PROBLEM__ACTUAL_TITLE);
		createEReference(iParameterizedXMLProblemEClass, IPARAMETERIZED_XML_PROBLEM__IPROBLEM_PARAMETER);

		iProblemParameterEClass = createEClass(IPROBLEM_PARAMETER);
		createEAttribute(iProblemParameterEClass, IPROBLEM_PARAMETER__NAME);
		createEAttribute(iProblemParameterEClass, IPROBLEM_PARAMETER__DESCRIPTION);
		createEAttribute(iProblemParameterEClass, IPROBLEM_PARAMETER__TYPE);
		createEAttribute(iProblemParameterEClass, IPROBLEM_PARAMETER__VALUE);
		createEAttribute(iProblemParameterEClass, IPROBLEM_PARAMETER__ALLOWED);

		iParameterizedXMLTemplateEClass = createEClass(IPARAMETERIZED_XML_TEMPLATE);
		// These IDs follow the nine IEMFRuleTemplate features.
		createEAttribute(iParameterizedXMLTemplateEClass, IPARAMETERIZED_XML_TEMPLATE__XML_TEMPLATE);
		createEAttribute(iParameterizedXMLTemplateEClass, IPARAMETERIZED_XML_TEMPLATE__RULE_TITLE_TEMPLATE);
		createEReference(iParameterizedXMLTemplateEClass, IPARAMETERIZED_XML_TEMPLATE__IPROBLEM_PARAMETER);

		iResultSetEClass = createEClass(IRESULT_SET);
		// engineName is added after the results reference, which puts it at index 5.
		createEAttribute(iResultSetEClass, IRESULT_SET__REVIEW_NAME);
		createEAttribute(iResultSetEClass, IRESULT_SET__SCOPE_NAME);
		createEAttribute(iResultSetEClass, IRESULT_SET__ROOT_RESOURCE_NAMES);
		createEAttribute(iResultSetEClass, IRESULT_SET__TIME_STAMP);
		createEReference(iResultSetEClass, IRESULT_SET__RESULTS);
		createEAttribute(iResultSetEClass, IRESULT_SET__ENGINE_NAME);

		// Create enums
		matchStatusEEnum = createEEnum(MATCH_STATUS);
		// Enums are created empty here; their literals are added later from the Java enum classes'
		// literal constants.
		problemSeverityEEnum = createEEnum(PROBLEM_SEVERITY);
		resourceTypeEEnum = createEEnum(RESOURCE_TYPE);

		// Create data types
		javaNumberEDataType = createEDataType(JAVA_NUMBER);
		// Each data type is created bare here; its Java class, name and serializable flag are set
		// in initializePackageContents.
		javaStringEDataType = createEDataType(JAVA_STRING);
		javaString2EDataType = createEDataType(JAVA_STRING2);
		serializableEDataType = createEDataType(SERIALIZABLE);
		xmlDocumentEDataType = createEDataType(XML_DOCUMENT);
		eclipseResourceEDataType = createEDataType(ECLIPSE_RESOURCE);
		javaStringArrayEDataType = createEDataType(JAVA_STRING_ARRAY);
		iRuleArrayEDataType = createEDataType(IRULE_ARRAY);
		iMetricArrayEDataType = createEDataType(IMETRIC_ARRAY);
		iRuleTemplateArrayEDataType = createEDataType(IRULE_TEMPLATE_ARRAY);
		iSolutionArrayEDataType = createEDataType(ISOLUTION_ARRAY);
		eclipseResourceArrayEDataType = createEDataType(ECLIPSE_RESOURCE_ARRAY);
		iEngineListenerEDataType = createEDataType(IENGINE_LISTENER);
		eClassEDataType = createEDataType(ECLASS);
		eFactoryEDataType = createEDataType(EFACTORY);
		javaObjectEDataType = createEDataType(JAVA_OBJECT);
		actualJavaClassEDataType = createEDataType(ACTUAL_JAVA_CLASS);
		iDetailsProviderArrayEDataType = createEDataType(IDETAILS_PROVIDER_ARRAY);
		iDetailsProviderEDataType = createEDataType(IDETAILS_PROVIDER);
		urlEDataType = createEDataType(URL);
		listEDataType = createEDataType(LIST);
		emfFactorySupportEDataType = createEDataType(EMF_FACTORY_SUPPORT);
		iSolutionEDataType = createEDataType(ISOLUTION);
		iRuleEngineExtensionEDataType = createEDataType(IRULE_ENGINE_EXTENSION);
		iCodeReviewEDataType = createEDataType(ICODE_REVIEW);
		iCodeReviewArrayEDataType = createEDataType(ICODE_REVIEW_ARRAY);
	}

	/**
	 * This guard is separate from isCreated, so each phase runs once per instance. The method
	 * still needs createPackageContents to have run first, because it dereferences the classifier
	 * fields.
	 */
	private boolean isInitialized = false;

	/**
	 * Fills in the objects made by createPackageContents: sets the package name, prefix and URI,
	 * links supertypes, gives each class its Java interface and each feature its name, type,
	 * bounds and flags, declares operations and parameters, adds enum literals, binds the data
	 * types to Java classes, and then places the package in a resource under its namespace URI.
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName("engine");
		// This namespace URI repeats the one given to the constructor and used for the registry
		// lookups in init. All of them must stay equal for those lookups to find this package.
		setNsPrefix("com.ibm.r2a.internal.engine");
		setNsURI("http:///com/ibm/r2a/internal/engine.ecore");

		// Obtain other dependent packages
		FilterPackageImpl theFilterPackage = (FilterPackageImpl)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/r2a/internal/util/filter.ecore");
		// These casts expect the registry to return the Impl classes; init prepares both packages
		// before this method runs.
		ProxyPackageImpl theProxyPackage = (ProxyPackageImpl)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/r2a/internal/jdt/proxy.ecore");

		// Add supertypes to classes
		iRuleEClass.getESuperTypes().add(this.getIEngineAlgorithm());
		// Supertypes are linked before any initEClass call, so inheritance is in place as the
		// classes are set up. The chains are IParameterizedXMLProblem to IGenericXMLProblem to
		// IProblem to IRule to IEngineAlgorithm, IMetric to IEngineAlgorithm, and
		// IParameterizedXMLTemplate to IEMFRuleTemplate to IRuleTemplate.
		iMetricEClass.getESuperTypes().add(this.getIEngineAlgorithm());
		iProblemEClass.getESuperTypes().add(this.getIRule());
		iGenericXMLProblemEClass.getESuperTypes().add(this.getIProblem());
		iemfRuleTemplateEClass.getESuperTypes().add(this.getIRuleTemplate());
		iParameterizedXMLProblemEClass.getESuperTypes().add(this.getIGenericXMLProblem());
		iParameterizedXMLTemplateEClass.getESuperTypes().add(this.getIEMFRuleTemplate());

		// Initialize classes and features; add operations and parameters
		initEClass(iEngineAlgorithmEClass, IEngineAlgorithm.class, "IEngineAlgorithm", false, false, true);
		// After the Java container class, the eight flags are transient, volatile, changeable,
		// unsettable, ID, unique, derived and ordered. Here only changeable, unique and ordered
		// are true, and bounds 0..1 make the attribute optional and single-valued.
		initEAttribute(getIEngineAlgorithm_Name(), this.getJavaString(), "name", null, 0, 1, IEngineAlgorithm.class, false, false, true, false, false, true, false, true);
		initEAttribute(getIEngineAlgorithm_CategoryPath(), this.getJavaStringArray(), "categoryPath", null, 0, 1, IEngineAlgorithm.class, false, false, true, false, false, true, false, true);
		initEAttribute(getIEngineAlgorithm_ResourceType(), this.getResourceType(), "resourceType", null, 0, 1, IEngineAlgorithm.class, false, false, true, false, false, true, false, true);
		initEAttribute(getIEngineAlgorithm_XmlFileURL(), this.getURL(), "xmlFileURL", null, 0, 1, IEngineAlgorithm.class, false, false, true, false, false, true, false, true);
		initEAttribute(getIEngineAlgorithm_SupportedFileExtensions(), this.getJavaStringArray(), "supportedFileExtensions", null, 0, 1, IEngineAlgorithm.class, false, false, true, false, false, true, false, true);
		// The default is given as the literal string "true", which the EBoolean type converts when
		// the default is read. As a result, quick defaults to true, while the other attributes
		// here have no default.
		initEAttribute(getIEngineAlgorithm_Quick(), ecorePackage.getEBoolean(), "quick", "true", 0, 1, IEngineAlgorithm.class, false, false, true, false, false, true, false, true);
		// Bounds 0..-1 make this reference many-valued with no upper limit. Of its nine flags,
		// containment is true and proxy resolving is false, so the algorithm object owns its
		// filters.
		initEReference(getIEngineAlgorithm_ResourceFilters(), theFilterPackage.getAbstractFilter(), null, "resourceFilters", null, 0, -1, IEngineAlgorithm.class, false, false, true, true, false, false, true, false, true);

		// A null return type declares a void operation. The parameters below are attached, in
		// order, to the operation object returned here.
		EOperation op = addEOperation(iEngineAlgorithmEClass, null, "analyze");
		addEParameter(op, this.getEclipseResource(), "resource");
		addEParameter(op, this.getIEngineListener(), "listener");

		// Operations added without addEParameter take no arguments; getTitle returns the
		// JavaString data type.
		addEOperation(iEngineAlgorithmEClass, this.getJavaString(), "getTitle");

		initEClass(iRuleEClass, IRule.class, "IRule", false, false, true);
		initEAttribute(getIRule_UserDefined(), ecorePackage.getEBoolean(), "userDefined", null, 0, 1, IRule.class, false, false, true, false, false, true, false, true);
		initEAttribute(getIRule_MetaRule(), ecorePackage.getEBoolean(), "metaRule", null, 0, 1, IRule.class, false, false, true, false, false, true, false, true);

		initEClass(iMatchLinkEClass, IMatchLink.class, "IMatchLink", false, false, true);
		// resourceName is typed with the proxy package's String data type, not this package's
		// JavaString. The same is true of three IResultSet attributes further down.
		initEAttribute(getIMatchLink_ResourceName(), theProxyPackage.getString(), "resourceName", null, 0, 1, IMatchLink.class, false, false, true, false, false, true, false, true);
		initEAttribute(getIMatchLink_StartPosition(), ecorePackage.getEInt(), "startPosition", null, 0, 1, IMatchLink.class, false, false, true, false, false, true, false, true);
		initEAttribute(getIMatchLink_EndPosition(), ecorePackage.getEInt(), "endPosition", null, 0, 1, IMatchLink.class, false, false, true, false, false, true, false, true);
		initEAttribute(getIMatchLink_LineNumber(), ecorePackage.getEInt(), "lineNumber", null, 0, 1, IMatchLink.class, false, false, true, false, false, true, false, true);
		initEAttribute(getIMatchLink_ResourceLastModified(), ecorePackage.getELong(), "resourceLastModified", null, 0, 1, IMatchLink.class, false, false, true, false, false, true, false, true);

		initEClass(iMatchEClass, IMatch.class, "IMatch", false, false, true);
		initEAttribute(getIMatch_Status(), this.getMatchStatus(), "status", null, 0, 1, IMatch.class, false, false, true, false, false, true, false, true);
		initEAttribute(getIMatch_RuleName(), this.getJavaString(), "ruleName", null, 0, 1, IMatch.class, false, false, true, false, false, true, false, true);
		// Containment is true, so each IMatch owns its match links.
		initEReference(getIMatch_MatchLinks(), this.getIMatchLink(), null, "matchLinks", null, 0, -1, IMatch.class, false, false, true, true, false, false, true, false, true);

		initEClass(iMetricEClass, IMetric.class, "IMetric", false, false, true);
		// Upper bound -1 makes relatedRuleNames a list of strings. Attributes such as categoryPath
		// instead store a single String array value with bounds 0..1.
		initEAttribute(getIMetric_RelatedRuleNames(), this.getJavaString(), "relatedRuleNames", null, 0, -1, IMetric.class, false, false, true, false, false, true, false, true);
		initEAttribute(getIMetric_Value(), this.getJavaNumber(), "value", null, 0, 1, IMetric.class, false, false, true, false, false, true, false, true);
		initEAttribute(getIMetric_ExpectedMinimum(), this.getJavaNumber(), "expectedMinimum", null, 0, 1, IMetric.class, false, false, true, false, false, true, false, true);
		initEAttribute(getIMetric_ExpectedMaximum(), this.getJavaNumber(), "expectedMaximum", null, 0, 1, IMetric.class, false, false, true, false, false, true, false, true);

		initEClass(iCategoryEClass, ICategory.class, "ICategory", false, false, true);
		// Unlike the filter and link references, metrics, rules and subCategories are
		// non-containment with proxy resolving on, so a category only points at objects owned
		// elsewhere.
		initEReference(getICategory_Metrics(), this.getIMetric(), null, "metrics", null, 0, -1, ICategory.class, false, false, true, false, true, false, true, false, true);
		initEReference(getICategory_Rules(), this.getIRule(), null, "rules", null, 0, -1, ICategory.class, false, false, true, false, true, false, true, false, true);
		initEReference(getICategory_SubCategories(), this.getICategory(), null, "subCategories", null, 0, -1, ICategory.class, false, false, true, false, true, false, true, false, true);
		initEAttribute(getICategory_Name(), this.getJavaString(), "name", null, 0, 1, ICategory.class, false, false, true, false, false, true, false, true);
		initEAttribute(getICategory_Description(), this.getJavaString(), "description", null, 0, 1, ICategory.class, false, false, true, false, false, true, false, true);

		initEClass(iRuleEngineEClass, IRuleEngine.class, "IRuleEngine", false, false, true);
		// The first flag, transient, is true for categories, so it is left out when the engine is
		// serialized. The extensions attribute below is also transient.
		initEReference(getIRuleEngine_Categories(), this.getICategory(), null, "categories", null, 0, -1, IRuleEngine.class, true, false, true, false, true, false, true, false, true);
		// ignoredMatches, scope and resourceFilters are containments owned by the engine.
		initEReference(getIRuleEngine_IgnoredMatches(), this.getIMatch(), null, "ignoredMatches", null, 0, -1, IRuleEngine.class, false, false, true, true, false, false, true, false, true);
		initEAttribute(getIRuleEngine_DisabledRuleNames(), this.getJavaString(), "disabledRuleNames", null, 0, -1, IRuleEngine.class, false, false, true, false, false, true, false, true);
		initEAttribute(getIRuleEngine_Extensions(), this.getIRuleEngineExtension(), "extensions", null, 0, -1, IRuleEngine.class, true, false, true, false, false, true, false, true);
		initEAttribute(getIRuleEngine_Name(), this.getJavaString(), "name", null, 0, 1, IRuleEngine.class, false, false, true, false, false, true, false, true);
		initEReference(getIRuleEngine_Scope(), this.getIAnalysisScope(), null, "scope", null, 0, 1, IRuleEngine.class, false, false, true, true, false, false, true, false, true);
		initEAttribute(getIRuleEngine_ProjectNatures(), this.getJavaStringArray(), "projectNatures", null, 0, 1, IRuleEngine.class, false, false, true, false, false, true, false, true);
		initEAttribute(getIRuleEngine_CurrentReviewName(), this.getJavaString(), "currentReviewName", null, 0, 1, IRuleEngine.class, false, false, true, false, false, true, false, true);
		initEAttribute(getIRuleEngine_CurrentReview(), this.getICodeReview(), "currentReview", null, 0, 1, IRuleEngine.class, true, false, true, false, false, true, false, true);
		initEReference(getIRuleEngine_ResourceFilters(), theFilterPackage.getAbstractFilter(), null, "resourceFilters", null, 0, -1, IRuleEngine.class, false, false, true, true, false, false, true, false, true);

		// analyze is declared twice with different parameter lists, giving two separate operation
		// entries: one takes only a listener, and the other also takes a resource and a rule
		// array.
		op = addEOperation(iRuleEngineEClass, null, "analyze");
		addEParameter(op, this.getIEngineListener(), "listener");

		op = addEOperation(iRuleEngineEClass, null, "analyze");
		addEParameter(op, this.getEclipseResource(), "resource");
		addEParameter(op, this.getIEngineListener(), "listener");
		addEParameter(op, this.getIRuleArray(), "rules");

		op = addEOperation(iRuleEngineEClass, this.getICategory(), "createRootCategory");
		addEParameter(op, this.getJavaString(), "categoryName");

		op = addEOperation(iRuleEngineEClass, this.getICategory(), "createCategory");
		addEParameter(op, this.getICategory(), "parentCategory");
		addEParameter(op, this.getJavaString(), "categoryName");

		op = addEOperation(iRuleEngineEClass, this.getICategory(), "findCategory");
		addEParameter(op, this.getJavaString(), "name");

		op = addEOperation(iRuleEngineEClass, this.getIRule(), "findRule");
		addEParameter(op, this.getJavaString(), "name");

		op = addEOperation(iRuleEngineEClass, this.getIMetric(), "findMetric");
		addEParameter(op, this.getJavaString(), "name");

		op = addEOperation(iRuleEngineEClass, null, "removeRootCategory");
		addEParameter(op, this.getICategory(), "category");

		op = addEOperation(iRuleEngineEClass, null, "removeCategory");
		addEParameter(op, this.getJavaString(), "categoryName");

		// The three isEnabled overloads differ only in parameter type (rule, metric, category).
		// The two setEnabled overloads cover rules and categories, with none for metrics.
		op = addEOperation(iRuleEngineEClass, ecorePackage.getEBoolean(), "isEnabled");
		addEParameter(op, this.getIRule(), "rule");

		op = addEOperation(iRuleEngineEClass, ecorePackage.getEBoolean(), "isEnabled");
		addEParameter(op, this.getIMetric(), "metric");

		op = addEOperation(iRuleEngineEClass, ecorePackage.getEBoolean(), "isEnabled");
		addEParameter(op, this.getICategory(), "category");

		op = addEOperation(iRuleEngineEClass, null, "setEnabled");
		addEParameter(op, this.getIRule(), "rule");
		addEParameter(op, ecorePackage.getEBoolean(), "enabled");

		op = addEOperation(iRuleEngineEClass, null, "setEnabled");
		addEParameter(op, this.getICategory(), "category");
		addEParameter(op, ecorePackage.getEBoolean(), "enabled");

		addEOperation(iRuleEngineEClass, this.getIRuleTemplateArray(), "getRuleTemplates");

		op = addEOperation(iRuleEngineEClass, this.getISolutionArray(), "getSolutions");
		addEParameter(op, this.getIProblem(), "problem");
		addEParameter(op, this.getIMatch(), "match");

		op = addEOperation(iRuleEngineEClass, this.getIDetailsProviderArray(), "getDetailProviders");
		addEParameter(op, this.getIRule(), "rule");

		addEOperation(iRuleEngineEClass, this.getICodeReviewArray(), "getReviews");

		initEClass(iProblemEClass, IProblem.class, "IProblem", false, false, true);
		initEAttribute(getIProblem_Severity(), this.getProblemSeverity(), "severity", null, 0, 1, IProblem.class, false, false, true, false, false, true, false, true);

		initEClass(iRuleTemplateEClass, IRuleTemplate.class, "IRuleTemplate", false, false, true);
		initEAttribute(getIRuleTemplate_Name(), this.getJavaString(), "name", null, 0, 1, IRuleTemplate.class, false, false, true, false, false, true, false, true);
		initEAttribute(getIRuleTemplate_Description(), this.getJavaString(), "description", null, 0, 1, IRuleTemplate.class, false, false, true, false, false, true, false, true);
		initEAttribute(getIRuleTemplate_SuggestedCategoryPath(), this.getJavaStringArray(), "suggestedCategoryPath", null, 0, 1, IRuleTemplate.class, false, false, true, false, false, true, false, true);
		initEAttribute(getIRuleTemplate_ExcludedPropertyNames(), this.getJavaStringArray(), "excludedPropertyNames", null, 0, 1, IRuleTemplate.class, false, false, true, false, false, true, false, true);
		initEAttribute(getIRuleTemplate_XmlFileURL(), this.getURL(), "xmlFileURL", null, 0, 1, IRuleTemplate.class, false, false, true, false, false, true, false, true);
		initEAttribute(getIRuleTemplate_TemplateCategoryName(), this.getJavaString(), "templateCategoryName", null, 0, 1, IRuleTemplate.class, false, false, true, false, false, true, false, true);

		// createRule takes no parameters and returns the IRule class defined above.
		addEOperation(iRuleTemplateEClass, this.getIRule(), "createRule");

		initEClass(iGenericXMLProblemEClass, IGenericXMLProblem.class, "IGenericXMLProblem", false, false, true);
		// xmlDefinition holds a DOM Document through the XmlDocument data type.
		initEAttribute(getIGenericXMLProblem_XmlDefinition(), this.getXmlDocument(), "xmlDefinition", null, 0, 1, IGenericXMLProblem.class, false, false, true, false, false, true, false, true);

		initEClass(iAnalysisScopeEClass, IAnalysisScope.class, "IAnalysisScope", false, false, true);
		initEAttribute(getIAnalysisScope_Name(), this.getJavaString(), "name", null, 0, 1, IAnalysisScope.class, false, false, true, false, false, true, false, true);
		// resources holds one IResource array as a single value, so its bounds stay 0..1.
		initEAttribute(getIAnalysisScope_Resources(), this.getEclipseResourceArray(), "resources", null, 0, 1, IAnalysisScope.class, false, false, true, false, false, true, false, true);

		initEClass(iemfRuleTemplateEClass, IEMFRuleTemplate.class, "IEMFRuleTemplate", false, false, true);
		// eclass stores an EClass object as a plain data value through the EClass data type, not
		// as a model reference.
		initEAttribute(getIEMFRuleTemplate_Eclass(), this.getEClass(), "eclass", null, 0, 1, IEMFRuleTemplate.class, false, false, true, false, false, true, false, true);
		initEAttribute(getIEMFRuleTemplate_ResourceType(), this.getResourceType(), "resourceType", null, 0, 1, IEMFRuleTemplate.class, false, false, true, false, false, true, false, true);
		initEAttribute(getIEMFRuleTemplate_SupportedFileExtensions(), this.getJavaStringArray(), "supportedFileExtensions", null, 0, 1, IEMFRuleTemplate.class, false, false, true, false, false, true, false, true);

		initEClass(iParameterizedXMLProblemEClass, IParameterizedXMLProblem.class, "IParameterizedXMLProblem", false, false, true);
		initEAttribute(getIParameterizedXMLProblem_XmlTemplate(), this.getXmlDocument(), "xmlTemplate", null, 0, 1, IParameterizedXMLProblem.class, false, false, true, false, false, true, false, true);
		initEAttribute(getIParameterizedXMLProblem_RuleTitleTemplate(), this.getXmlDocument(), "ruleTitleTemplate", null, 0, 1, IParameterizedXMLProblem.class, false, false, true, false, false, true, false, true);
		initEAttribute(getIParameterizedXMLProblem_TemplateName(), this.getJavaString(), "templateName", null, 0, 1, IParameterizedXMLProblem.class, false, false, true, false, false, true, false, true);
		initEAttribute(getIParameterizedXMLProblem_ActualTitle(), this.getJavaString(), "actualTitle", null, 0, 1, IParameterizedXMLProblem.class, false, false, true, false, false, true, false, true);
		// Many-valued containment, so each problem owns its parameter objects;
		// IParameterizedXMLTemplate declares a matching reference with the same name.
		initEReference(getIParameterizedXMLProblem_IProblemParameter(), this.getIProblemParameter(), null, "IProblemParameter", null, 0, -1, IParameterizedXMLProblem.class, false, false, true, true, false, false, true, false, true);

		// applyParameters has no return type and no parameters.
		addEOperation(iParameterizedXMLProblemEClass, null, "applyParameters");

		initEClass(iProblemParameterEClass, IProblemParameter.class, "IProblemParameter", false, false, true);
		initEAttribute(getIProblemParameter_Name(), this.getJavaString(), "name", null, 0, 1, IProblemParameter.class, false, false, true, false, false, true, false, true);
		initEAttribute(getIProblemParameter_Description(), this.getJavaString(), "description", null, 0, 1, IProblemParameter.class, false, false, true, false, false, true, false, true);
		// type holds a java.lang.Class value and value holds any Object, through the
		// ActualJavaClass and JavaObject data types.
		initEAttribute(getIProblemParameter_Type(), this.getActualJavaClass(), "type", null, 0, 1, IProblemParameter.class, false, false, true, false, false, true, false, true);
		initEAttribute(getIProblemParameter_Value(), this.getJavaObject(), "value", null, 0, 1, IProblemParameter.class, false, false, true, false, false, true, false, true);
		initEAttribute(getIProblemParameter_Allowed(), this.getJavaStringArray(), "allowed", null, 0, 1, IProblemParameter.class, false, false, true, false, false, true, false, true);

		initEClass(iParameterizedXMLTemplateEClass, IParameterizedXMLTemplate.class, "IParameterizedXMLTemplate", false, false, true);
		initEAttribute(getIParameterizedXMLTemplate_XmlTemplate(), this.getXmlDocument(), "xmlTemplate", null, 0, 1, IParameterizedXMLTemplate.class, false, false, true, false, false, true, false, true);
		initEAttribute(getIParameterizedXMLTemplate_RuleTitleTemplate(), this.getXmlDocument(), "ruleTitleTemplate", null, 0, 1, IParameterizedXMLTemplate.class, false, false, true, false, false, true, false, true);
		initEReference(getIParameterizedXMLTemplate_IProblemParameter(), this.getIProblemParameter(), null, "IProblemParameter", null, 0, -1, IParameterizedXMLTemplate.class, false, false, true, true, false, false, true, false, true);

		initEClass(iResultSetEClass, IResultSet.class, "IResultSet", false, false, true);
		initEAttribute(getIResultSet_ReviewName(), theProxyPackage.getString(), "reviewName", null, 0, 1, IResultSet.class, false, false, true, false, false, true, false, true);
		initEAttribute(getIResultSet_ScopeName(), theProxyPackage.getString(), "scopeName", null, 0, 1, IResultSet.class, false, false, true, false, false, true, false, true);
		initEAttribute(getIResultSet_RootResourceNames(), this.getJavaStringArray(), "rootResourceNames", null, 0, 1, IResultSet.class, false, false, true, false, false, true, false, true);
		// timeStamp uses the primitive ELong type rather than an object type.
		initEAttribute(getIResultSet_TimeStamp(), ecorePackage.getELong(), "timeStamp", null, 0, 1, IResultSet.class, false, false, true, false, false, true, false, true);
		initEReference(getIResultSet_Results(), this.getIMatch(), null, "results", null, 0, -1, IResultSet.class, false, false, true, true, false, false, true, false, true);
		initEAttribute(getIResultSet_EngineName(), theProxyPackage.getString(), "engineName", null, 0, 1, IResultSet.class, false, false, true, false, false, true, false, true);

		// Initialize enums and add enum literals
		initEEnum(matchStatusEEnum, MatchStatus.class, "MatchStatus");
		// Literals are added in this order, which sets their position in the enum's literal list.
		addEEnumLiteral(matchStatusEEnum, MatchStatus.UNRESOLVED_LITERAL);
		addEEnumLiteral(matchStatusEEnum, MatchStatus.FIX_APPLIED_LITERAL);
		addEEnumLiteral(matchStatusEEnum, MatchStatus.DEFECT_SUBMITED_LITERAL);
		addEEnumLiteral(matchStatusEEnum, MatchStatus.IGNORED_LITERAL);
		addEEnumLiteral(matchStatusEEnum, MatchStatus.OUT_OF_SYNC_LITERAL);

		initEEnum(problemSeverityEEnum, ProblemSeverity.class, "ProblemSeverity");
		addEEnumLiteral(problemSeverityEEnum, ProblemSeverity.HIGH_LITERAL);
		addEEnumLiteral(problemSeverityEEnum, ProblemSeverity.MEDIUM_LITERAL);
		addEEnumLiteral(problemSeverityEEnum, ProblemSeverity.LOW_LITERAL);

		initEEnum(resourceTypeEEnum, ResourceType.class, "ResourceType");
		addEEnumLiteral(resourceTypeEEnum, ResourceType.FILE_LITERAL);
		addEEnumLiteral(resourceTypeEEnum, ResourceType.FOLDER_LITERAL);
		addEEnumLiteral(resourceTypeEEnum, ResourceType.PROJECT_LITERAL);
		addEEnumLiteral(resourceTypeEEnum, ResourceType.ROOT_LITERAL);

		// Initialize data types
		initEDataType(javaNumberEDataType, Number.class, "JavaNumber", true, false);
		// The boolean after the name is the serializable flag, which is true for every data type
		// here; the last flag is false throughout.
		initEDataType(javaStringEDataType, String.class, "JavaString", true, false);
		// JavaString2 and JavaString share the java.lang.String class but are separate data types.
		initEDataType(javaString2EDataType, String.class, "JavaString2", true, false);
		initEDataType(serializableEDataType, Serializable.class, "Serializable", true, false);
		initEDataType(xmlDocumentEDataType, Document.class, "XmlDocument", true, false);
		initEDataType(eclipseResourceEDataType, IResource.class, "EclipseResource", true, false);
		initEDataType(javaStringArrayEDataType, String[].class, "JavaStringArray", true, false);
		initEDataType(iRuleArrayEDataType, IRule[].class, "IRuleArray", true, false);
		initEDataType(iMetricArrayEDataType, IMetric[].class, "IMetricArray", true, false);
		initEDataType(iRuleTemplateArrayEDataType, IRuleTemplate[].class, "IRuleTemplateArray", true, false);
		initEDataType(iSolutionArrayEDataType, ISolution[].class, "ISolutionArray", true, false);
		initEDataType(eclipseResourceArrayEDataType, IResource[].class, "EclipseResourceArray", true, false);
		initEDataType(iEngineListenerEDataType, IEngineListener.class, "IEngineListener", true, false);
		initEDataType(eClassEDataType, EClass.class, "EClass", true, false);
		initEDataType(eFactoryEDataType, EFactory.class, "EFactory", true, false);
		initEDataType(javaObjectEDataType, Object.class, "JavaObject", true, false);
		initEDataType(actualJavaClassEDataType, Class.class, "ActualJavaClass", true, false);
		initEDataType(iDetailsProviderArrayEDataType, IDetailsProvider[].class, "IDetailsProviderArray", true, false);
		initEDataType(iDetailsProviderEDataType, IDetailsProvider.class, "IDetailsProvider", true, false);
		initEDataType(urlEDataType, URL.class, "URL", true, false);
		// List is bound to the raw java.util.List class, with no element type recorded.
		initEDataType(listEDataType, List.class, "List", true, false);
		initEDataType(emfFactorySupportEDataType, EmfFactorySupport.class, "EmfFactorySupport", true, false);
		initEDataType(iSolutionEDataType, ISolution.class, "ISolution", true, false);
		initEDataType(iRuleEngineExtensionEDataType, IRuleEngineExtension.class, "IRuleEngineExtension", true, false);
		initEDataType(iCodeReviewEDataType, ICodeReview.class, "ICodeReview", true, false);
		// Last data type. createResource, which runs next, puts the package into a new resource
		// whose URI is the namespace URI, so model references to engine classifiers can be
		// resolved through that URI.
		initEDataType(iCodeReviewArrayEDataType, ICodeReview[].class, "ICodeReviewArray", true, false);

		// Create resource
		createResource("http:///com/ibm/r2a/internal/engine.ecore");
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
		throw (T)x;
	}

} //EnginePackageImpl
