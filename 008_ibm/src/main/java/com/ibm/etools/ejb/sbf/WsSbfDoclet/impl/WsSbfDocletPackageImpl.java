/*
 * Defines an EMF Ecore metamodel for session-facade doclet tags: three classes, two enums and two
 * data types over those enums, plus metadata mapping each element to XML. The static init builds
 * or reuses the registered package and initializes the packages it depends on. It then runs two
 * phases on both itself and the sibling model package: createPackageContents allocates the
 * classifiers and features, and initializePackageContents fills in names, types, bounds, defaults,
 * enum literals and annotations. The feature getters read features back by list position, so they
 * need the first phase to have run, and flags keep each phase from running twice on an instance.
 */
package com.ibm.etools.ejb.sbf.WsSbfDoclet.impl;

import com.ibm.etools.ejb.sbf.WsSbfDoclet.FacadeTransaction;
import com.ibm.etools.ejb.sbf.WsSbfDoclet.FacadeViewType;
import com.ibm.etools.ejb.sbf.WsSbfDoclet.QueryDoclet;
import com.ibm.etools.ejb.sbf.WsSbfDoclet.SessionFacadeClass;
import com.ibm.etools.ejb.sbf.WsSbfDoclet.WsSbfClassTags;
import com.ibm.etools.ejb.sbf.WsSbfDoclet.WsSbfDocletFactory;
import com.ibm.etools.ejb.sbf.WsSbfDoclet.WsSbfDocletPackage;
import com.ibm.etools.ejb.sbf.WsSbfModel.WsSbfModelPackage;
import com.ibm.etools.ejb.sbf.WsSbfModel.impl.WsSbfModelPackageImpl;
import com.ibm.etools.ejb.sdo.WsSdoDoclet.impl.WsSdoDocletPackageImpl;
import com.ibm.etools.ejb.sdo.WsSdoModel.impl.WsSdoModelPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.impl.XMLTypePackageImpl;

/**
 * Extends EPackageImpl so the inherited createEClass, initEAttribute and addAnnotation helpers do
 * the building; every classifier field below stays null until createPackageContents runs.
 */
public class WsSbfDocletPackageImpl extends EPackageImpl implements WsSbfDocletPackage {
	/**
	 * Classifier handles kept so the getters can return them without a lookup; each is assigned in
	 * createPackageContents and configured in initializePackageContents.
	 */
	private EClass queryDocletEClass = null;

	private EClass sessionFacadeClassEClass = null;

	private EClass wsSbfClassTagsEClass = null;

	private EEnum facadeTransactionEEnum = null;

	private EEnum facadeViewTypeEEnum = null;

	/**
	 * These data types use the same Java enum classes as the two EEnums; the annotations give each
	 * a baseType naming its enum, marking it as that enum's object form.
	 */
	private EDataType facadeTransactionObjectEDataType = null;

	private EDataType facadeViewTypeObjectEDataType = null;

	/**
	 * Static, so shared by the class: once init has begun, later calls only return the registry
	 * entry.
	 */
	private static boolean isInited = false;

	/**
	 * Per-instance guards that turn a second call of createPackageContents or
	 * initializePackageContents into a no-op.
	 */
	private boolean isCreated = false;

	private boolean isInitialized = false;

	/**
	 * Private, so instances come only from init; the namespace URI and the factory singleton
	 * handed to the superclass identify this package.
	 */
	private WsSbfDocletPackageImpl() {
		super("http://www.ibm.com/xmlns/prod/websphere/ejb/sbf/doclet/v6.0.0/", WsSbfDocletFactory.eINSTANCE);
	}

	public static WsSbfDocletPackage init() {
		// Short-circuits repeated or re-entrant calls, handing back whatever the registry holds
		// under this package's namespace URI.
		if(isInited) return (WsSbfDocletPackage)EPackage.Registry.INSTANCE.get("http://www.ibm.com/xmlns/prod/websphere/ejb/sbf/doclet/v6.0.0/");

		// Reuses a registered instance of this class if there is one; any other kind of object
		// under that URI is ignored and a fresh package is constructed.
		WsSbfDocletPackageImpl theWsSbfDocletPackage = (WsSbfDocletPackageImpl)(EPackage.Registry.INSTANCE.get("http://www.ibm.com/xmlns/prod/websphere/ejb/sbf/doclet/v6.0.0/") instanceof WsSbfDocletPackageImpl ? EPackage.Registry.INSTANCE.get("http://www.ibm.com/xmlns/prod/websphere/ejb/sbf/doclet/v6.0.0/") : new WsSbfDocletPackageImpl());

		// Set before the dependent packages initialize, so that if one of them calls back into
		// this init it gets the registry entry instead of a second package being built.
		isInited = true;

		// The XML type package must be ready before initializePackageContents, which fetches it
		// from the registry to type the string and boolean attributes.
		WsSdoDocletPackageImpl.init();
		WsSdoModelPackageImpl.init();
		XMLTypePackageImpl.init();

		// The sibling model package comes from the registry when an entry is present, otherwise
		// from its interface's eINSTANCE field.
		WsSbfModelPackageImpl theWsSbfModelPackage = (WsSbfModelPackageImpl)(EPackage.Registry.INSTANCE.get("http://www.ibm.com/xmlns/prod/websphere/ejb/sbf/model/v6.0.0/") instanceof EPackage ? EPackage.Registry.INSTANCE.get("http://www.ibm.com/xmlns/prod/websphere/ejb/sbf/model/v6.0.0/") : WsSbfModelPackage.eINSTANCE);

		// All creation runs before any initialization so that, when either package sets up types
		// and references, the classifiers of both already exist.
		theWsSbfDocletPackage.createPackageContents();
		theWsSbfModelPackage.createPackageContents();

		theWsSbfDocletPackage.initializePackageContents();
		theWsSbfModelPackage.initializePackageContents();

		return theWsSbfDocletPackage;
	}

	public EClass getQueryDoclet() {
		return queryDocletEClass;
	}

	public EAttribute getQueryDoclet_Name() {
		// Feature getters index the class's feature list in the order createPackageContents added
		// them: name 0, query 1, readOnly 2. Called before that method, they fail on the null
		// EClass field.
		return (EAttribute)queryDocletEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getQueryDoclet_Query() {
		return (EAttribute)queryDocletEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getQueryDoclet_ReadOnly() {
		return (EAttribute)queryDocletEClass.getEStructuralFeatures().get(2);
	}

	public EClass getSessionFacadeClass() {
		return sessionFacadeClassEClass;
	}

	public EAttribute getSessionFacadeClass_Extends() {
		// Positions 0 to 12 follow the order of the thirteen createEAttribute calls for this
		// class; reordering those calls shifts what each getter returns.
		return (EAttribute)sessionFacadeClassEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getSessionFacadeClass_HomeLocalClass() {
		return (EAttribute)sessionFacadeClassEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getSessionFacadeClass_HomeRemoteClass() {
		return (EAttribute)sessionFacadeClassEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getSessionFacadeClass_InterfaceLocalClass() {
		return (EAttribute)sessionFacadeClassEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getSessionFacadeClass_InterfaceRemoteClass() {
		return (EAttribute)sessionFacadeClassEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getSessionFacadeClass_JndiName() {
		return (EAttribute)sessionFacadeClassEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getSessionFacadeClass_LocalJndiName() {
		return (EAttribute)sessionFacadeClassEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getSessionFacadeClass_Match() {
		return (EAttribute)sessionFacadeClassEClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getSessionFacadeClass_Name() {
		return (EAttribute)sessionFacadeClassEClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getSessionFacadeClass_Queries() {
		return (EAttribute)sessionFacadeClassEClass.getEStructuralFeatures().get(9);
	}

	public EAttribute getSessionFacadeClass_Transaction() {
		return (EAttribute)sessionFacadeClassEClass.getEStructuralFeatures().get(10);
	}

	public EAttribute getSessionFacadeClass_ValueObjects() {
		return (EAttribute)sessionFacadeClassEClass.getEStructuralFeatures().get(11);
	}

	public EAttribute getSessionFacadeClass_ViewType() {
		return (EAttribute)sessionFacadeClassEClass.getEStructuralFeatures().get(12);
	}

	public EClass getWsSbfClassTags() {
		return wsSbfClassTagsEClass;
	}

	public EReference getWsSbfClassTags_SessionFacade() {
		// Indexes 0 and 1 hold the two references created for this class, hence the cast to
		// EReference rather than EAttribute.
		return (EReference)wsSbfClassTagsEClass.getEStructuralFeatures().get(0);
	}

	public EReference getWsSbfClassTags_Query() {
		return (EReference)wsSbfClassTagsEClass.getEStructuralFeatures().get(1);
	}

	public EEnum getFacadeTransaction() {
		return facadeTransactionEEnum;
	}

	public EEnum getFacadeViewType() {
		return facadeViewTypeEEnum;
	}

	public EDataType getFacadeTransactionObject() {
		return facadeTransactionObjectEDataType;
	}

	public EDataType getFacadeViewTypeObject() {
		return facadeViewTypeObjectEDataType;
	}

	public WsSbfDocletFactory getWsSbfDocletFactory() {
		// The factory passed to the constructor comes back through getEFactoryInstance, narrowed
		// to this package's factory type.
		return (WsSbfDocletFactory)getEFactoryInstance();
	}

	public void createPackageContents() {
		// Without this guard a second call would allocate fresh classifiers and overwrite the
		// fields.
		if (isCreated) return;
		isCreated = true;

		// The classifier IDs give the order of the classifier list. The feature IDs passed
		// inside each class are the positions that the getters read back.
		queryDocletEClass = createEClass(QUERY_DOCLET);
		createEAttribute(queryDocletEClass, QUERY_DOCLET__NAME);
		createEAttribute(queryDocletEClass, QUERY_DOCLET__QUERY);
		createEAttribute(queryDocletEClass, QUERY_DOCLET__READ_ONLY);

		sessionFacadeClassEClass = createEClass(SESSION_FACADE_CLASS);
		createEAttribute(sessionFacadeClassEClass, SESSION_FACADE_CLASS__EXTENDS);
		createEAttribute(sessionFacadeClassEClass, SESSION_FACADE_CLASS__HOME_LOCAL_CLASS);
		createEAttribute(sessionFacadeClassEClass, SESSION_FACADE_CLASS__HOME_REMOTE_CLASS);
		createEAttribute(sessionFacadeClassEClass, SESSION_FACADE_CLASS__INTERFACE_LOCAL_CLASS);
		createEAttribute(sessionFacadeClassEClass, SESSION_FACADE_CLASS__INTERFACE_REMOTE_CLASS);
		createEAttribute(sessionFacadeClassEClass, SESSION_FACADE_CLASS__JNDI_NAME);
		createEAttribute(sessionFacadeClassEClass, SESSION_FACADE_CLASS__LOCAL_JNDI_NAME);
		createEAttribute(sessionFacadeClassEClass, SESSION_FACADE_CLASS__MATCH);
		createEAttribute(sessionFacadeClassEClass, SESSION_FACADE_CLASS__NAME);
		createEAttribute(sessionFacadeClassEClass, SESSION_FACADE_CLASS__QUERIES);
		createEAttribute(sessionFacadeClassEClass, SESSION_FACADE_CLASS__TRANSACTION);
		createEAttribute(sessionFacadeClassEClass, SESSION_FACADE_CLASS__VALUE_OBJECTS);
		createEAttribute(sessionFacadeClassEClass, SESSION_FACADE_CLASS__VIEW_TYPE);

		wsSbfClassTagsEClass = createEClass(WS_SBF_CLASS_TAGS);
		createEReference(wsSbfClassTagsEClass, WS_SBF_CLASS_TAGS__SESSION_FACADE);
		createEReference(wsSbfClassTagsEClass, WS_SBF_CLASS_TAGS__QUERY);

		// The enums are only allocated here; their literals are added in
		// initializePackageContents.
		facadeTransactionEEnum = createEEnum(FACADE_TRANSACTION);
		facadeViewTypeEEnum = createEEnum(FACADE_VIEW_TYPE);

		facadeTransactionObjectEDataType = createEDataType(FACADE_TRANSACTION_OBJECT);
		facadeViewTypeObjectEDataType = createEDataType(FACADE_VIEW_TYPE_OBJECT);
	}

	public void initializePackageContents() {
		// Same guard as in createPackageContents, so names, types and annotations are applied
		// once.
		if (isInitialized) return;
		isInitialized = true;

		setName("WsSbfDoclet");
		setNsPrefix("ws.sbf");
		setNsURI("http://www.ibm.com/xmlns/prod/websphere/ejb/sbf/doclet/v6.0.0/");

		// Obtain other dependent packages
		XMLTypePackageImpl theXMLTypePackage = (XMLTypePackageImpl)EPackage.Registry.INSTANCE.getEPackage("http://www.eclipse.org/emf/2003/XMLType");

		// Initialize classes and features
		initEClass(queryDocletEClass, QueryDoclet.class, "QueryDoclet", false, false, true);
		// Flags after the container class are transient, volatile, changeable, unsettable, ID,
		// unique, derived and ordered. Here name is a required string with bounds 1..1 and no
		// default, and query below is the same.
		initEAttribute(getQueryDoclet_Name(), theXMLTypePackage.getString(), "name", null, 1, 1, QueryDoclet.class, false, false, true, false, false, false, false, true);
		initEAttribute(getQueryDoclet_Query(), theXMLTypePackage.getString(), "query", null, 1, 1, QueryDoclet.class, false, false, true, false, false, false, false, true);
		// Optional with default "false" and unsettable, so an instance can tell an explicit false
		// from the default.
		initEAttribute(getQueryDoclet_ReadOnly(), theXMLTypePackage.getBoolean(), "readOnly", "false", 0, 1, QueryDoclet.class, false, false, true, true, false, false, false, true);

		// The three booleans are abstract, interface and generated; none of the three classes is
		// abstract or an interface.
		initEClass(sessionFacadeClassEClass, SessionFacadeClass.class, "SessionFacadeClass", false, false, true);
		// Every facade attribute except transaction and viewType is an optional string, bounds
		// 0..1, with no default and not unsettable.
		initEAttribute(getSessionFacadeClass_Extends(), theXMLTypePackage.getString(), "extends", null, 0, 1, SessionFacadeClass.class, false, false, true, false, false, false, false, true);
		initEAttribute(getSessionFacadeClass_HomeLocalClass(), theXMLTypePackage.getString(), "homeLocalClass", null, 0, 1, SessionFacadeClass.class, false, false, true, false, false, false, false, true);
		initEAttribute(getSessionFacadeClass_HomeRemoteClass(), theXMLTypePackage.getString(), "homeRemoteClass", null, 0, 1, SessionFacadeClass.class, false, false, true, false, false, false, false, true);
		initEAttribute(getSessionFacadeClass_InterfaceLocalClass(), theXMLTypePackage.getString(), "interfaceLocalClass", null, 0, 1, SessionFacadeClass.class, false, false, true, false, false, false, false, true);
		initEAttribute(getSessionFacadeClass_InterfaceRemoteClass(), theXMLTypePackage.getString(), "interfaceRemoteClass", null, 0, 1, SessionFacadeClass.class, false, false, true, false, false, false, false, true);
		initEAttribute(getSessionFacadeClass_JndiName(), theXMLTypePackage.getString(), "jndiName", null, 0, 1, SessionFacadeClass.class, false, false, true, false, false, false, false, true);
		initEAttribute(getSessionFacadeClass_LocalJndiName(), theXMLTypePackage.getString(), "localJndiName", null, 0, 1, SessionFacadeClass.class, false, false, true, false, false, false, false, true);
		initEAttribute(getSessionFacadeClass_Match(), theXMLTypePackage.getString(), "match", null, 0, 1, SessionFacadeClass.class, false, false, true, false, false, false, false, true);
		initEAttribute(getSessionFacadeClass_Name(), theXMLTypePackage.getString(), "name", null, 0, 1, SessionFacadeClass.class, false, false, true, false, false, false, false, true);
		initEAttribute(getSessionFacadeClass_Queries(), theXMLTypePackage.getString(), "queries", null, 0, 1, SessionFacadeClass.class, false, false, true, false, false, false, false, true);
		// Typed by this package's own enum with default literal "Container"; being unsettable, an
		// unset value stays distinct from an explicit Container.
		initEAttribute(getSessionFacadeClass_Transaction(), this.getFacadeTransaction(), "transaction", "Container", 0, 1, SessionFacadeClass.class, false, false, true, true, false, false, false, true);
		initEAttribute(getSessionFacadeClass_ValueObjects(), theXMLTypePackage.getString(), "valueObjects", null, 0, 1, SessionFacadeClass.class, false, false, true, false, false, false, false, true);
		// Same pattern as transaction, with default "both" from the view type enum.
		initEAttribute(getSessionFacadeClass_ViewType(), this.getFacadeViewType(), "viewType", "both", 0, 1, SessionFacadeClass.class, false, false, true, true, false, false, false, true);

		initEClass(wsSbfClassTagsEClass, WsSbfClassTags.class, "WsSbfClassTags", false, false, true);
		// Flags after the container class are transient, volatile, changeable, containment,
		// resolve proxies, unsettable, unique, derived and ordered. Both are containment lists
		// with lower bound 1 and upper bound -1 meaning unbounded, so a valid tag set holds at
		// least one facade and at least one query.
		initEReference(getWsSbfClassTags_SessionFacade(), this.getSessionFacadeClass(), null, "sessionFacade", null, 1, -1, WsSbfClassTags.class, false, false, true, true, false, false, true, false, true);
		initEReference(getWsSbfClassTags_Query(), this.getQueryDoclet(), null, "query", null, 1, -1, WsSbfClassTags.class, false, false, true, true, false, false, true, false, true);

		// Initialize enums and add enum literals
		initEEnum(facadeTransactionEEnum, FacadeTransaction.class, "FacadeTransaction");
		// Each call appends, so literal order here is the enum's order; Container comes first and
		// is also the default given to transaction.
		addEEnumLiteral(facadeTransactionEEnum, FacadeTransaction.CONTAINER_LITERAL);
		addEEnumLiteral(facadeTransactionEEnum, FacadeTransaction.BEAN_LITERAL);

		initEEnum(facadeViewTypeEEnum, FacadeViewType.class, "FacadeViewType");
		// Both is first, matching the default given to viewType.
		addEEnumLiteral(facadeViewTypeEEnum, FacadeViewType.BOTH_LITERAL);
		addEEnumLiteral(facadeViewTypeEEnum, FacadeViewType.LOCAL_LITERAL);
		addEEnumLiteral(facadeViewTypeEEnum, FacadeViewType.REMOTE_LITERAL);

		// Initialize data types
		initEDataType(facadeTransactionObjectEDataType, FacadeTransaction.class, "FacadeTransactionObject", true, true);
		initEDataType(facadeViewTypeObjectEDataType, FacadeViewType.class, "FacadeViewTypeObject", true, true);

		// Create resource
		createResource("http://www.ibm.com/xmlns/prod/websphere/ejb/sbf/doclet/v6.0.0/");

		// Create annotations
		// org.eclipse.emf.ecore.util.ExtendedMetaData
		createExtendedMetaDataAnnotations();
	}

	/**
	 * Annotations under this source tell EMF's XML support how to map the model: kind "attribute"
	 * writes a feature as an XML attribute, "element" as a child element, and the name entry gives
	 * the XML spelling, for example readOnly becoming read-only.
	 */
	protected void createExtendedMetaDataAnnotations() {
		String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";
		addAnnotation
		  (facadeTransactionEEnum,
		   source,
		   new String[] {
			 "name", "FacadeTransaction"
		   });
		// The ":Object" suffix with a baseType marks this data type as the object form of the
		// FacadeTransaction enum; the same holds for FacadeViewType below.
		addAnnotation
		  (facadeTransactionObjectEDataType,
		   source,
		   new String[] {
			 "name", "FacadeTransaction:Object",
			 "baseType", "FacadeTransaction"
		   });
		addAnnotation
		  (facadeViewTypeEEnum,
		   source,
		   new String[] {
			 "name", "FacadeViewType"
		   });
		addAnnotation
		  (facadeViewTypeObjectEDataType,
		   source,
		   new String[] {
			 "name", "FacadeViewType:Object",
			 "baseType", "FacadeViewType"
		   });
		// Kind "empty" means the element carries attributes but no content; SessionFacadeClass
		// uses the same kind.
		addAnnotation
		  (queryDocletEClass,
		   source,
		   new String[] {
			 "name", "QueryDoclet",
			 "kind", "empty"
		   });
		addAnnotation
		  (getQueryDoclet_Name(),
		   source,
		   new String[] {
			 "kind", "attribute",
			 "name", "name"
		   });
		addAnnotation
		  (getQueryDoclet_Query(),
		   source,
		   new String[] {
			 "kind", "attribute",
			 "name", "query"
		   });
		// The XML name differs from the Java feature name readOnly, so documents must spell it
		// read-only.
		addAnnotation
		  (getQueryDoclet_ReadOnly(),
		   source,
		   new String[] {
			 "kind", "attribute",
			 "name", "read-only"
		   });
		addAnnotation
		  (sessionFacadeClassEClass,
		   source,
		   new String[] {
			 "name", "SessionFacadeClass",
			 "kind", "empty"
		   });
		addAnnotation
		  (getSessionFacadeClass_Extends(),
		   source,
		   new String[] {
			 "kind", "attribute",
			 "name", "extends"
		   });
		// Multi-word features map to hyphenated XML names, as here and in the remaining facade
		// attributes.
		addAnnotation
		  (getSessionFacadeClass_HomeLocalClass(),
		   source,
		   new String[] {
			 "kind", "attribute",
			 "name", "home-local-class"
		   });
		addAnnotation
		  (getSessionFacadeClass_HomeRemoteClass(),
		   source,
		   new String[] {
			 "kind", "attribute",
			 "name", "home-remote-class"
		   });
		addAnnotation
		  (getSessionFacadeClass_InterfaceLocalClass(),
		   source,
		   new String[] {
			 "kind", "attribute",
			 "name", "interface-local-class"
		   });
		addAnnotation
		  (getSessionFacadeClass_InterfaceRemoteClass(),
		   source,
		   new String[] {
			 "kind", "attribute",
			 "name", "interface-remote-class"
		   });
		addAnnotation
		  (getSessionFacadeClass_JndiName(),
		   source,
		   new String[] {
			 "kind", "attribute",
			 "name", "jndi-name"
		   });
		addAnnotation
		  (getSessionFacadeClass_LocalJndiName(),
		   source,
		   new String[] {
			 "kind", "attribute",
			 "name", "local-jndi-name"
		   });
		addAnnotation
		  (getSessionFacadeClass_Match(),
		   source,
		   new String[] {
			 "kind", "attribute",
			 "name", "match"
		   });
		// Same XML name as the QueryDoclet name attribute; there is no clash because each belongs
		// to a different class.
		addAnnotation
		  (getSessionFacadeClass_Name(),
		   source,
		   new String[] {
			 "kind", "attribute",
			 "name", "name"
		   });
		addAnnotation
		  (getSessionFacadeClass_Queries(),
		   source,
		   new String[] {
			 "kind", "attribute",
			 "name", "queries"
		   });
		addAnnotation
		  (getSessionFacadeClass_Transaction(),
		   source,
		   new String[] {
			 "kind", "attribute",
			 "name", "transaction"
		   });
		addAnnotation
		  (getSessionFacadeClass_ValueObjects(),
		   source,
		   new String[] {
			 "kind", "attribute",
			 "name", "value-objects"
		   });
		addAnnotation
		  (getSessionFacadeClass_ViewType(),
		   source,
		   new String[] {
			 "kind", "attribute",
			 "name", "view-type"
		   });
		// Kind "elementOnly" means the tags element holds only child elements and no text.
		addAnnotation
		  (wsSbfClassTagsEClass,
		   source,
		   new String[] {
			 "name", "WsSbfClassTags",
			 "kind", "elementOnly"
		   });
		addAnnotation
		  (getWsSbfClassTags_SessionFacade(),
		   source,
		   new String[] {
			 "kind", "element",
			 "name", "session-facade"
		   });
		// This query child element shares its XML name with the query attribute of QueryDoclet but
		// is a separate feature on a different class.
		addAnnotation
		  (getWsSbfClassTags_Query(),
		   source,
		   new String[] {
			 "kind", "element",
			 "name", "query"
		   });
	}

}
