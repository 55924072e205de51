/*
 * Builds and registers the Ecore metadata for the SBF model: four classes (ProjectSBFModel,
 * QueryFragment, QueryModel, SBFModel) with their references and attributes. init() is the entry
 * point; it reuses a registered instance or constructs one and initializes the SDO doclet, SDO
 * model and XML type packages. It then runs createPackageContents on this package and the SBF
 * doclet package, and only afterwards initializePackageContents on both, so each cross-package
 * type lookup finds classes that already exist. The feature accessors fetch features by list
 * position, which ties them to the order in which createPackageContents adds them.
 * initializePackageContents ends by attaching ExtendedMetaData annotations that map every class
 * and feature to an XML element or attribute name.
 */
package com.ibm.etools.ejb.sbf.WsSbfModel.impl;

import com.ibm.etools.ejb.sbf.WsSbfDoclet.WsSbfDocletPackage;
import com.ibm.etools.ejb.sbf.WsSbfDoclet.impl.WsSbfDocletPackageImpl;
import com.ibm.etools.ejb.sbf.WsSbfModel.WsSbfModelFactory;
import com.ibm.etools.ejb.sbf.WsSbfModel.WsSbfModelPackage;
import com.ibm.etools.ejb.sdo.WsSdoDoclet.impl.WsSdoDocletPackageImpl;
import com.ibm.etools.ejb.sdo.WsSdoModel.impl.WsSdoModelPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.impl.XMLTypePackageImpl;
import com.ibm.etools.ejb.sbf.WsSbfModel.ProjectSBFModel;
import com.ibm.etools.ejb.sbf.WsSbfModel.QueryFragment;
import com.ibm.etools.ejb.sbf.WsSbfModel.QueryModel;
import com.ibm.etools.ejb.sbf.WsSbfModel.SBFModel;

public class WsSbfModelPackageImpl extends EPackageImpl implements WsSbfModelPackage {


	/**
	 * This and the other three EClass fields stay null until createPackageContents runs. Class
	 * getters called before that return null, and feature getters throw NullPointerException.
	 */
	private EClass projectSBFModelEClass = null;


	private EClass queryFragmentEClass = null;


	private EClass queryModelEClass = null;


	private EClass sbfModelEClass = null;


	/**
	 * Static, so it covers every instance. Once true, init() returns whatever is registered under
	 * the namespace URI instead of building the package again.
	 */
	private static boolean isInited = false;


	/**
	 * Together with isInitialized, this makes each build phase run at most once per instance, so
	 * repeated calls from init() leave the contents unchanged.
	 */
	private boolean isCreated = false;


	private boolean isInitialized = false;


	/**
	 * The constructor is private, so instances come only from init(). The superclass receives the
	 * package's namespace URI and the factory singleton.
	 */
	private WsSbfModelPackageImpl() {

		super("http://www.ibm.com/xmlns/prod/websphere/ejb/sbf/model/v6.0.0/", WsSbfModelFactory.eINSTANCE);

	}

	public static WsSbfModelPackage init() {

		if (isInited)
			return (WsSbfModelPackage)EPackage.Registry.INSTANCE.get("http://www.ibm.com/xmlns/prod/websphere/ejb/sbf/model/v6.0.0/");
		// An instance of this class already registered under the namespace URI is reused; anything
		// else at that URI is ignored and a new package is constructed.
		WsSbfModelPackageImpl theWsSbfModelPackage = EPackage.Registry.INSTANCE
				.get("http://www.ibm.com/xmlns/prod/websphere/ejb/sbf/model/v6.0.0/") instanceof WsSbfModelPackageImpl ? (WsSbfModelPackageImpl)EPackage.Registry.INSTANCE
				.get("http://www.ibm.com/xmlns/prod/websphere/ejb/sbf/model/v6.0.0/") : new WsSbfModelPackageImpl();
		// The flag is set before the dependent packages are initialized, so a call back into
		// init() during those steps takes the early return instead of recursing.
		isInited = true;
		// These dependencies are initialized first because initializePackageContents fetches the
		// SDO model and XML type packages from the registry by URI and immediately calls methods
		// on them.
		WsSdoDocletPackageImpl.init();
		WsSdoModelPackageImpl.init();
		XMLTypePackageImpl.init();
		// The doclet package comes from the registry when something is registered at its URI,
		// otherwise from its eINSTANCE. It is then cast to WsSbfDocletPackageImpl so its two build
		// phases can be driven from here.
		WsSbfDocletPackageImpl theWsSbfDocletPackage = (WsSbfDocletPackageImpl)(EPackage.Registry.INSTANCE
				.get("http://www.ibm.com/xmlns/prod/websphere/ejb/sbf/doclet/v6.0.0/") instanceof EPackage ? EPackage.Registry.INSTANCE
				.get("http://www.ibm.com/xmlns/prod/websphere/ejb/sbf/doclet/v6.0.0/") : WsSbfDocletPackage.eINSTANCE);
		// Both packages create their classes before either is initialized, because this package's
		// initialization types features with the doclet package's QueryDoclet and
		// SessionFacadeClass classes.
		theWsSbfModelPackage.createPackageContents();
		theWsSbfDocletPackage.createPackageContents();
		theWsSbfModelPackage.initializePackageContents();
		theWsSbfDocletPackage.initializePackageContents();
		return theWsSbfModelPackage;

	}

	public EClass getProjectSBFModel() {

		return projectSBFModelEClass;

	}

	public EReference getProjectSBFModel_SbfModels() {

		// The index is the order of the createEReference calls for this class: sbfModels is 0,
		// queries is 1 and danglingSbfModelMatches is 2. Reordering those calls silently changes
		// what every getter here returns.
		return (EReference)projectSBFModelEClass.getEStructuralFeatures().get(0);

	}

	public EReference getProjectSBFModel_Queries() {

		return (EReference)projectSBFModelEClass.getEStructuralFeatures().get(1);

	}

	public EReference getProjectSBFModel_DanglingSbfModelMatches() {

		return (EReference)projectSBFModelEClass.getEStructuralFeatures().get(2);

	}

	public EClass getQueryFragment() {

		return queryFragmentEClass;

	}

	public EReference getQueryFragment_Sdo() {

		// QueryFragment's three references occupy positions 0 to 2, and its seven attributes
		// follow, so alias is 3 and whereClause is 9.
		return (EReference)queryFragmentEClass.getEStructuralFeatures().get(0);

	}

	public EReference getQueryFragment_Parent() {

		return (EReference)queryFragmentEClass.getEStructuralFeatures().get(1);

	}

	public EReference getQueryFragment_Children() {

		return (EReference)queryFragmentEClass.getEStructuralFeatures().get(2);

	}

	public EAttribute getQueryFragment_Alias() {

		return (EAttribute)queryFragmentEClass.getEStructuralFeatures().get(3);

	}

	public EAttribute getQueryFragment_Cmr() {

		return (EAttribute)queryFragmentEClass.getEStructuralFeatures().get(4);

	}

	public EAttribute getQueryFragment_Index() {

		return (EAttribute)queryFragmentEClass.getEStructuralFeatures().get(5);

	}

	public EAttribute getQueryFragment_IsDerived() {

		return (EAttribute)queryFragmentEClass.getEStructuralFeatures().get(6);

	}

	public EAttribute getQueryFragment_OrderByClause() {

		return (EAttribute)queryFragmentEClass.getEStructuralFeatures().get(7);

	}

	public EAttribute getQueryFragment_ParentAlias() {

		return (EAttribute)queryFragmentEClass.getEStructuralFeatures().get(8);

	}

	public EAttribute getQueryFragment_WhereClause() {

		return (EAttribute)queryFragmentEClass.getEStructuralFeatures().get(9);

	}

	public EClass getQueryModel() {

		return queryModelEClass;

	}

	public EReference getQueryModel_QueryDoclet() {

		return (EReference)queryModelEClass.getEStructuralFeatures().get(0);

	}

	public EReference getQueryModel_Fragments() {

		return (EReference)queryModelEClass.getEStructuralFeatures().get(1);

	}

	public EClass getSBFModel() {

		return sbfModelEClass;

	}

	public EReference getSBFModel_SessionFacadeDoclet() {

		return (EReference)sbfModelEClass.getEStructuralFeatures().get(0);

	}

	public EReference getSBFModel_ValueObjects() {

		return (EReference)sbfModelEClass.getEStructuralFeatures().get(1);

	}

	public EReference getSBFModel_Queries() {

		return (EReference)sbfModelEClass.getEStructuralFeatures().get(2);

	}

	public WsSbfModelFactory getWsSbfModelFactory() {

		return (WsSbfModelFactory)getEFactoryInstance();

	}

	public void createPackageContents() {

		// Returning early on a second call keeps the EClass fields from being replaced and
		// features from being added twice.
		if (isCreated)
			return;
		isCreated = true;
		// The ID passed to createEClass is the classifier ID used by the factory's switch, and
		// each feature ID is its position within its class.
		projectSBFModelEClass = createEClass(PROJECT_SBF_MODEL);
		createEReference(projectSBFModelEClass, PROJECT_SBF_MODEL__SBF_MODELS);
		createEReference(projectSBFModelEClass, PROJECT_SBF_MODEL__QUERIES);
		createEReference(projectSBFModelEClass, PROJECT_SBF_MODEL__DANGLING_SBF_MODEL_MATCHES);
		queryFragmentEClass = createEClass(QUERY_FRAGMENT);
		createEReference(queryFragmentEClass, QUERY_FRAGMENT__SDO);
		createEReference(queryFragmentEClass, QUERY_FRAGMENT__PARENT);
		createEReference(queryFragmentEClass, QUERY_FRAGMENT__CHILDREN);
		createEAttribute(queryFragmentEClass, QUERY_FRAGMENT__ALIAS);
		createEAttribute(queryFragmentEClass, QUERY_FRAGMENT__CMR);
		createEAttribute(queryFragmentEClass, QUERY_FRAGMENT__INDEX);
		createEAttribute(queryFragmentEClass, QUERY_FRAGMENT__IS_DERIVED);
		createEAttribute(queryFragmentEClass, QUERY_FRAGMENT__ORDER_BY_CLAUSE);
		createEAttribute(queryFragmentEClass, QUERY_FRAGMENT__PARENT_ALIAS);
		createEAttribute(queryFragmentEClass, QUERY_FRAGMENT__WHERE_CLAUSE);
		queryModelEClass = createEClass(QUERY_MODEL);
		createEReference(queryModelEClass, QUERY_MODEL__QUERY_DOCLET);
		createEReference(queryModelEClass, QUERY_MODEL__FRAGMENTS);
		sbfModelEClass = createEClass(SBF_MODEL);
		createEReference(sbfModelEClass, SBF_MODEL__SESSION_FACADE_DOCLET);
		createEReference(sbfModelEClass, SBF_MODEL__VALUE_OBJECTS);
		createEReference(sbfModelEClass, SBF_MODEL__QUERIES);

	}

	public void initializePackageContents() {

		if (isInitialized)
			return;
		// The flag is set first, so a repeated call leaves the already typed features unchanged.
		isInitialized = true;
		setName("WsSbfModel");
		setNsPrefix("WsSbfModel");
		setNsURI("http://www.ibm.com/xmlns/prod/websphere/ejb/sbf/model/v6.0.0/");
		// These lookups and casts rely on init() having initialized the SDO model, XML type and
		// SBF doclet packages, so each URI resolves to the named implementation class.
		WsSdoModelPackageImpl theWsSdoModelPackage = (WsSdoModelPackageImpl)EPackage.Registry.INSTANCE
				.getEPackage("http://www.ibm.com/xmlns/prod/websphere/ejb/sdo/model/v6.0.0/");

		XMLTypePackageImpl theXMLTypePackage = (XMLTypePackageImpl)EPackage.Registry.INSTANCE
				.getEPackage("http://www.eclipse.org/emf/2003/XMLType");

		WsSbfDocletPackageImpl theWsSbfDocletPackage = (WsSbfDocletPackageImpl)EPackage.Registry.INSTANCE
				.getEPackage("http://www.ibm.com/xmlns/prod/websphere/ejb/sbf/doclet/v6.0.0/");

		initEClass(projectSBFModelEClass, ProjectSBFModel.class, "ProjectSBFModel", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		// Lower bound 1 and upper bound -1 make this a required many-valued list. IS_COMPOSITE
		// makes it containment, so the SBF models are owned by the project root and are saved
		// inside its resource.
		initEReference(getProjectSBFModel_SbfModels(), this.getSBFModel(), null, "sbfModels", null, 1, -1, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEReference(getProjectSBFModel_Queries(), this.getQueryModel(), null, "queries", null, 1, -1, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEReference(getProjectSBFModel_DanglingSbfModelMatches(), this.getSBFModel(), null,
				"danglingSbfModelMatches", null, 1, -1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(queryFragmentEClass, QueryFragment.class, "QueryFragment", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		// A single-valued, non-containment reference to a class of the SDO model package.
		// Resolving proxies lets a target stored in another resource load when it is first
		// accessed.
		initEReference(getQueryFragment_Sdo(), theWsSdoModelPackage.getSDOModel(), null, "sdo", null, 1, 1,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// parent and children name each other as opposite references, so EMF keeps them paired.
		// Setting a fragment's parent adds it to that parent's children, and removing it from
		// children clears its parent.
		initEReference(getQueryFragment_Parent(), this.getQueryFragment(), this.getQueryFragment_Children(), "parent",
				null, 1, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEReference(getQueryFragment_Children(), this.getQueryFragment(), this.getQueryFragment_Parent(), "children",
				null, 1, -1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// alias is the only required attribute (bounds 1..1); the remaining six are optional
		// (0..1). All of them are typed with XMLType string, int or boolean.
		initEAttribute(getQueryFragment_Alias(), theXMLTypePackage.getString(), "alias", null, 1, 1, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEAttribute(getQueryFragment_Cmr(), theXMLTypePackage.getString(), "cmr", null, 0, 1, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// index and isDerived are unsettable, so an unset value can be told apart from an
		// explicitly stored one. isDerived also declares the literal default "false".
		initEAttribute(getQueryFragment_Index(), theXMLTypePackage.getInt(), "index", null, 0, 1, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEAttribute(getQueryFragment_IsDerived(), theXMLTypePackage.getBoolean(), "isDerived", "false", 0, 1,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEAttribute(getQueryFragment_OrderByClause(), theXMLTypePackage.getString(), "orderByClause", null, 0, 1,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		initEAttribute(getQueryFragment_ParentAlias(), theXMLTypePackage.getString(), "parentAlias", null, 0, 1,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		initEAttribute(getQueryFragment_WhereClause(), theXMLTypePackage.getString(), "whereClause", null, 0, 1,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		initEClass(queryModelEClass, QueryModel.class, "QueryModel", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEReference(getQueryModel_QueryDoclet(), theWsSbfDocletPackage.getQueryDoclet(), null, "queryDoclet", null,
				1, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Unlike the project root's references, fragments is neither containment nor
		// proxy-resolving, so a QueryModel only refers to fragments and never owns them.
		initEReference(getQueryModel_Fragments(), this.getQueryFragment(), null, "fragments", null, 1, -1,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(sbfModelEClass, SBFModel.class, "SBFModel", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEReference(getSBFModel_SessionFacadeDoclet(), theWsSbfDocletPackage.getSessionFacadeClass(), null,
				"sessionFacadeDoclet", null, 1, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE,
				IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEReference(getSBFModel_ValueObjects(), theWsSdoModelPackage.getSDOModel(), null, "valueObjects", null, 1,
				-1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// The same QueryModel class is reached through two queries features: ProjectSBFModel's is
		// containment, while this one is a proxy-resolving non-containment reference, so a query
		// is owned by the root and only referred to from an SBFModel.
		initEReference(getSBFModel_Queries(), this.getQueryModel(), null, "queries", null, 1, -1, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		// EMF's createResource puts the package into a resource whose URI is the namespace URI, so
		// references to these classes can be serialized against that URI.
		createResource("http://www.ibm.com/xmlns/prod/websphere/ejb/sbf/model/v6.0.0/");

		// This runs last because the annotation code reaches every feature through the
		// position-based getters, which need all features created and typed.
		createExtendedMetaDataAnnotations();

	}

	protected void createExtendedMetaDataAnnotations() {

		// The ExtendedMetaData source key controls XML mapping. A class marked elementOnly is
		// written with element content only, and each feature's name entry fixes the XML name it
		// is written under.
		String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";
		addAnnotation(projectSBFModelEClass, source, new String[]{"name", "ProjectSBFModel", "kind", "elementOnly"});
		// Every reference is mapped to an XML element, and each of QueryFragment's seven
		// attributes, from alias at 483 through whereClause, is mapped to an XML attribute of the
		// same name.
		addAnnotation(getProjectSBFModel_SbfModels(), source, new String[]{"kind", "element", "name", "sbfModels"});
		addAnnotation(getProjectSBFModel_Queries(), source, new String[]{"kind", "element", "name", "queries"});
		addAnnotation(getProjectSBFModel_DanglingSbfModelMatches(), source, new String[]{"kind", "element", "name",
				"danglingSbfModelMatches"});
		addAnnotation(queryFragmentEClass, source, new String[]{"name", "QueryFragment", "kind", "elementOnly"});
		addAnnotation(getQueryFragment_Sdo(), source, new String[]{"kind", "element", "name", "sdo"});
		addAnnotation(getQueryFragment_Parent(), source, new String[]{"kind", "element", "name", "parent"});
		addAnnotation(getQueryFragment_Children(), source, new String[]{"kind", "element", "name", "children"});
		addAnnotation(getQueryFragment_Alias(), source, new String[]{"kind", "attribute", "name", "alias"});
		addAnnotation(getQueryFragment_Cmr(), source, new String[]{"kind", "attribute", "name", "cmr"});
		addAnnotation(getQueryFragment_Index(), source, new String[]{"kind", "attribute", "name", "index"});
		addAnnotation(getQueryFragment_IsDerived(), source, new String[]{"kind", "attribute", "name", "isDerived"});
		addAnnotation(getQueryFragment_OrderByClause(), source, new String[]{"kind", "attribute", "name",
				"orderByClause"});
		addAnnotation(getQueryFragment_ParentAlias(), source, new String[]{"kind", "attribute", "name", "parentAlias"});
		addAnnotation(getQueryFragment_WhereClause(), source, new String[]{"kind", "attribute", "name", "whereClause"});
		addAnnotation(queryModelEClass, source, new String[]{"name", "QueryModel", "kind", "elementOnly"});
		addAnnotation(getQueryModel_QueryDoclet(), source, new String[]{"kind", "element", "name", "queryDoclet"});
		addAnnotation(getQueryModel_Fragments(), source, new String[]{"kind", "element", "name", "fragments"});
		// SBFModel's annotations follow the same pattern: the class is elementOnly, and its three
		// references become elements named after the features.
		addAnnotation(sbfModelEClass, source, new String[]{"name", "SBFModel", "kind", "elementOnly"});
		addAnnotation(getSBFModel_SessionFacadeDoclet(), source, new String[]{"kind", "element", "name",
				"sessionFacadeDoclet"});
		addAnnotation(getSBFModel_ValueObjects(), source, new String[]{"kind", "element", "name", "valueObjects"});
		addAnnotation(getSBFModel_Queries(), source, new String[]{"kind", "element", "name", "queries"});

	}

}
