/*
 * Defines and builds an EMF Ecore package that describes four model classes: two tag classes that
 * each contain exactly one model object, a class model with no features, and an operation model
 * with eighteen optional string or boolean attributes. The static init() gets or creates the
 * single package object, then calls createPackageContents to build the classes and features in a
 * fixed order, and then initializePackageContents to set names, types, multiplicities and flags.
 * initializePackageContents also creates the package resource and attaches ExtendedMetaData
 * annotations that map every class and feature to an XML name. The feature getters read by list
 * position, so they work only after the create phase and only while the creation order matches
 * their indexes.
 */
package com.ibm.etools.dataobject.doclet.impl;

import com.ibm.etools.dataobject.doclet.DataObjectDocletFactory;
import com.ibm.etools.dataobject.doclet.DataObjectDocletPackage;
import com.ibm.etools.dataobject.doclet.EClassTags;
import com.ibm.etools.dataobject.doclet.EOperationTags;
import com.ibm.etools.dataobject.doclet.TEClassModel;
import com.ibm.etools.dataobject.doclet.TEOperationModel;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.impl.XMLTypePackageImpl;

/**
 * The constructor is private, so the static init() is the only way to get an instance; later
 * init() calls return the registry entry and do not build a second package.
 */
public class DataObjectDocletPackageImpl extends EPackageImpl implements DataObjectDocletPackage {
	/**
	 * Each EClass field stays null until createPackageContents fills it, so the class and feature
	 * getters return null or throw NullPointerException if they are called earlier.
	 */
	private EClass eClassTagsEClass = null;
	private EClass eOperationTagsEClass = null;
	private EClass teClassModelEClass = null;
	private EClass teOperationModelEClass = null;
	/**
	 * This flag is static and covers the whole init() sequence once per loaded class; the two
	 * flags below are per instance and make each build phase run at most once.
	 */
	private static boolean isInited = false;
	private boolean isCreated = false;
	private boolean isInitialized = false;
	/**
	 * Passes the namespace URI and the factory singleton to EPackageImpl;
	 * getDataObjectDocletFactory later casts that same factory back.
	 */
	private DataObjectDocletPackageImpl() {
		super("http://vendor.example/xmlns/prod/dataobject/doclet/v6.0.0/", DataObjectDocletFactory.eINSTANCE);
	}

	/**
	 * Returns a fully built package. The first call reuses or creates the instance, then runs both
	 * build phases in order; every later call only looks the package up in the global EPackage
	 * registry.
	 */
	public static DataObjectDocletPackage init() {
		if (isInited) return (DataObjectDocletPackage)EPackage.Registry.INSTANCE.get("http://vendor.example/xmlns/prod/dataobject/doclet/v6.0.0/");
		// Reuses the object already held in the registry under this namespace URI when it is of
		// this class, and otherwise constructs a new one; the registry is queried twice because
		// the conditional expression re-reads it.
		DataObjectDocletPackageImpl theDataObjectDocletPackage = (DataObjectDocletPackageImpl)(EPackage.Registry.INSTANCE.get("http://vendor.example/xmlns/prod/dataobject/doclet/v6.0.0/") instanceof DataObjectDocletPackageImpl ? EPackage.Registry.INSTANCE.get("http://vendor.example/xmlns/prod/dataobject/doclet/v6.0.0/") : new DataObjectDocletPackageImpl());
		// The flag is set before the build steps, so any call to init() made while they run takes
		// the early return instead of starting the sequence again.
		isInited = true;
		// The XML type package must exist first, because initializePackageContents fetches it from
		// the registry to type every attribute as an XML string or boolean.
		XMLTypePackageImpl.init();
		// Creation has to come before initialization: the initializer's feature getters index into
		// the lists that this call fills.
		theDataObjectDocletPackage.createPackageContents();
		theDataObjectDocletPackage.initializePackageContents();
		return theDataObjectDocletPackage;
	}

	public EClass getEClassTags() {
		return eClassTagsEClass;
	}

	/**
	 * Position 0 is the only feature that createPackageContents adds to this class, namely the
	 * model reference.
	 */
	public EReference getEClassTags_Model() {
		return (EReference)eClassTagsEClass.getEStructuralFeatures().get(0);
	}

	public EClass getEOperationTags() {
		return eOperationTagsEClass;
	}

	public EReference getEOperationTags_Model() {
		return (EReference)eOperationTagsEClass.getEStructuralFeatures().get(0);
	}

	public EClass getTEClassModel() {
		return teClassModelEClass;
	}

	public EClass getTEOperationModel() {
		return teOperationModelEClass;
	}

	/**
	 * Positions 0 to 17 follow the order of the createEAttribute calls; for example, the type
	 * attribute is the second call, so its getter reads index 1, and keyType is the eighteenth
	 * call, so its getter reads index 17.
	 */
	public EAttribute getTEOperationModel_InstanceClass() {
		return (EAttribute)teOperationModelEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getTEOperationModel_Type() {
		return (EAttribute)teOperationModelEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getTEOperationModel_Opposite() {
		return (EAttribute)teOperationModelEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getTEOperationModel_Containment() {
		return (EAttribute)teOperationModelEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getTEOperationModel_Default() {
		return (EAttribute)teOperationModelEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getTEOperationModel_DataType() {
		return (EAttribute)teOperationModelEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getTEOperationModel_Required() {
		return (EAttribute)teOperationModelEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getTEOperationModel_Changeable() {
		return (EAttribute)teOperationModelEClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getTEOperationModel_Unsettable() {
		return (EAttribute)teOperationModelEClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getTEOperationModel_Unique() {
		return (EAttribute)teOperationModelEClass.getEStructuralFeatures().get(9);
	}

	public EAttribute getTEOperationModel_Transient() {
		return (EAttribute)teOperationModelEClass.getEStructuralFeatures().get(10);
	}

	public EAttribute getTEOperationModel_Volatile() {
		return (EAttribute)teOperationModelEClass.getEStructuralFeatures().get(11);
	}

	public EAttribute getTEOperationModel_Derived() {
		return (EAttribute)teOperationModelEClass.getEStructuralFeatures().get(12);
	}

	public EAttribute getTEOperationModel_Many() {
		return (EAttribute)teOperationModelEClass.getEStructuralFeatures().get(13);
	}

	public EAttribute getTEOperationModel_ResolveProxies() {
		return (EAttribute)teOperationModelEClass.getEStructuralFeatures().get(14);
	}

	public EAttribute getTEOperationModel_ValueType() {
		return (EAttribute)teOperationModelEClass.getEStructuralFeatures().get(15);
	}

	public EAttribute getTEOperationModel_MapType() {
		return (EAttribute)teOperationModelEClass.getEStructuralFeatures().get(16);
	}

	public EAttribute getTEOperationModel_KeyType() {
		return (EAttribute)teOperationModelEClass.getEStructuralFeatures().get(17);
	}

	/**
	 * The cast holds because the constructor passed DataObjectDocletFactory.eINSTANCE as the
	 * package's factory.
	 */
	public DataObjectDocletFactory getDataObjectDocletFactory() {
		return (DataObjectDocletFactory)getEFactoryInstance();
	}

	/**
	 * Builds empty class and feature objects using the ID constants and leaves names and types to
	 * initializePackageContents. A second call returns at once, so the features are never
	 * duplicated and the index getters stay valid.
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// The class IDs and the feature IDs passed here have to line up with the index used
		// by each getter.
		eClassTagsEClass = createEClass(ECLASS_TAGS);
		// This reference becomes index 0 of the class, which is the position getEClassTags_Model
		// reads.
		createEReference(eClassTagsEClass, ECLASS_TAGS__MODEL);

		eOperationTagsEClass = createEClass(EOPERATION_TAGS);
		createEReference(eOperationTagsEClass, EOPERATION_TAGS__MODEL);

		// No features are created for this class, and the annotations later give it the XML
		// content kind "empty".
		teClassModelEClass = createEClass(TE_CLASS_MODEL);

		// Inserting, removing or reordering any createEAttribute call below moves the positions
		// that every TEOperationModel getter reads.
		teOperationModelEClass = createEClass(TE_OPERATION_MODEL);
		createEAttribute(teOperationModelEClass, TE_OPERATION_MODEL__INSTANCE_CLASS);
		createEAttribute(teOperationModelEClass, TE_OPERATION_MODEL__TYPE);
		createEAttribute(teOperationModelEClass, TE_OPERATION_MODEL__OPPOSITE);
		createEAttribute(teOperationModelEClass, TE_OPERATION_MODEL__CONTAINMENT);
		createEAttribute(teOperationModelEClass, TE_OPERATION_MODEL__DEFAULT);
		createEAttribute(teOperationModelEClass, TE_OPERATION_MODEL__DATA_TYPE);
		createEAttribute(teOperationModelEClass, TE_OPERATION_MODEL__REQUIRED);
		createEAttribute(teOperationModelEClass, TE_OPERATION_MODEL__CHANGEABLE);
		createEAttribute(teOperationModelEClass, TE_OPERATION_MODEL__UNSETTABLE);
		createEAttribute(teOperationModelEClass, TE_OPERATION_MODEL__UNIQUE);
		createEAttribute(teOperationModelEClass, TE_OPERATION_MODEL__TRANSIENT);
		createEAttribute(teOperationModelEClass, TE_OPERATION_MODEL__VOLATILE);
		createEAttribute(teOperationModelEClass, TE_OPERATION_MODEL__DERIVED);
		createEAttribute(teOperationModelEClass, TE_OPERATION_MODEL__MANY);
		createEAttribute(teOperationModelEClass, TE_OPERATION_MODEL__RESOLVE_PROXIES);
		createEAttribute(teOperationModelEClass, TE_OPERATION_MODEL__VALUE_TYPE);
		createEAttribute(teOperationModelEClass, TE_OPERATION_MODEL__MAP_TYPE);
		createEAttribute(teOperationModelEClass, TE_OPERATION_MODEL__KEY_TYPE);
	}

	/**
	 * Fills in the objects made by createPackageContents: the package identity, then each class
	 * and feature definition, then the resource and annotations. A second call returns at once.
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		setName("doclet");
		// The namespace prefix is set to the empty string.
		setNsPrefix("");
		setNsURI("http://vendor.example/xmlns/prod/dataobject/doclet/v6.0.0/");

		// Depends on the XMLTypePackageImpl.init() call in init(); if that package is not
		// registered, this lookup yields null and the first getString() call below throws a
		// NullPointerException.
		XMLTypePackageImpl theXMLTypePackage = (XMLTypePackageImpl)EPackage.Registry.INSTANCE.getEPackage("http://www.eclipse.org/emf/2003/XMLType");

		initEClass(eClassTagsEClass, EClassTags.class, "EClassTags", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The model reference has lower and upper bound 1 and is composite without proxy
		// resolution, so each EClassTags object contains exactly one TEClassModel. The second
		// initEReference below gives EOperationTags the same link to a TEOperationModel.
		initEReference(getEClassTags_Model(), getTEClassModel(), null, "model", null, 1, 1, EClassTags.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(eOperationTagsEClass, EOperationTags.class, "EOperationTags", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getEOperationTags_Model(), getTEOperationModel(), null, "model", null, 1, 1, EOperationTags.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(teClassModelEClass, TEClassModel.class, "TEClassModel", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(teOperationModelEClass, TEOperationModel.class, "TEOperationModel", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Every string attribute is single-valued (bounds 0 to 1), has a null default and is not
		// unsettable, so an absent value reads as null.
		initEAttribute(getTEOperationModel_InstanceClass(), theXMLTypePackage.getString(), "instanceClass", null, 0, 1, TEOperationModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTEOperationModel_Type(), theXMLTypePackage.getString(), "type", null, 0, 1, TEOperationModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTEOperationModel_Opposite(), theXMLTypePackage.getString(), "opposite", null, 0, 1, TEOperationModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Every boolean attribute is declared unsettable, so the EMF set state can tell an
		// attribute that was never set apart from one explicitly set to false.
		initEAttribute(getTEOperationModel_Containment(), theXMLTypePackage.getBoolean(), "containment", null, 0, 1, TEOperationModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTEOperationModel_Default(), theXMLTypePackage.getString(), "default", null, 0, 1, TEOperationModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTEOperationModel_DataType(), theXMLTypePackage.getString(), "dataType", null, 0, 1, TEOperationModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTEOperationModel_Required(), theXMLTypePackage.getBoolean(), "required", null, 0, 1, TEOperationModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTEOperationModel_Changeable(), theXMLTypePackage.getBoolean(), "changeable", null, 0, 1, TEOperationModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTEOperationModel_Unsettable(), theXMLTypePackage.getBoolean(), "unsettable", null, 0, 1, TEOperationModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTEOperationModel_Unique(), theXMLTypePackage.getBoolean(), "unique", null, 0, 1, TEOperationModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTEOperationModel_Transient(), theXMLTypePackage.getBoolean(), "transient", null, 0, 1, TEOperationModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTEOperationModel_Volatile(), theXMLTypePackage.getBoolean(), "volatile", null, 0, 1, TEOperationModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTEOperationModel_Derived(), theXMLTypePackage.getBoolean(), "derived", null, 0, 1, TEOperationModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTEOperationModel_Many(), theXMLTypePackage.getBoolean(), "many", null, 0, 1, TEOperationModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTEOperationModel_ResolveProxies(), theXMLTypePackage.getBoolean(), "resolveProxies", null, 0, 1, TEOperationModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTEOperationModel_ValueType(), theXMLTypePackage.getString(), "valueType", null, 0, 1, TEOperationModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTEOperationModel_MapType(), theXMLTypePackage.getString(), "mapType", null, 0, 1, TEOperationModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTEOperationModel_KeyType(), theXMLTypePackage.getString(), "keyType", null, 0, 1, TEOperationModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Create resource to reflect this model.
		createResource("http://vendor.example/xmlns/prod/dataobject/doclet/v6.0.0/");

		// Create additional annotations.
		createExtendedMetaDataAnnotations();
	}

	/**
	 * Adds the ExtendedMetaData annotations that EMF's XML support reads. Each string array
	 * alternates key and value, so "name" gives the XML name and "kind" gives either a class's
	 * content model or a feature's element mapping.
	 */
	protected void createExtendedMetaDataAnnotations() {
		// This string is the source key under which EMF's ExtendedMetaData looks for these
		// annotations, so every addAnnotation call below uses it.
		String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";
		// With "elementOnly" content, an EClassTags element holds child elements and no mixed
		// text.
		addAnnotation
		  (eClassTagsEClass,
		   source,
		   new String[] {
			 "name", "EClassTags",
			 "kind", "elementOnly"
		   });
		// Maps the model reference to a child element named "model"; the EOperationTags reference
		// below gets the same mapping.
		addAnnotation
		  (getEClassTags_Model(),
		   source,
		   new String[] {
			 "kind", "element",
			 "name", "model"
		   });
		addAnnotation
		  (eOperationTagsEClass,
		   source,
		   new String[] {
			 "name", "EOperationTags",
			 "kind", "elementOnly"
		   });
		addAnnotation
		  (getEOperationTags_Model(),
		   source,
		   new String[] {
			 "kind", "element",
			 "name", "model"
		   });
		// The XML name starts with a lowercase "t" and so differs from the Ecore class name
		// "TEClassModel"; the kind "empty" matches the class having no features.
		addAnnotation
		  (teClassModelEClass,
		   source,
		   new String[] {
			 "name", "tEClassModel",
			 "kind", "empty"
		   });
		// Like the class model, this XML name uses a lowercase "t"; the kind "elementOnly" means
		// its eighteen attributes are written as child elements and not as XML attributes.
		addAnnotation
		  (teOperationModelEClass,
		   source,
		   new String[] {
			 "name", "tEOperationModel",
			 "kind", "elementOnly"
		   });
		// Each operation-model attribute is mapped to a child element with the same name as its
		// Ecore feature, from instanceClass here through keyType at the end.
		addAnnotation
		  (getTEOperationModel_InstanceClass(),
		   source,
		   new String[] {
			 "kind", "element",
			 "name", "instanceClass"
		   });
		addAnnotation
		  (getTEOperationModel_Type(),
		   source,
		   new String[] {
			 "kind", "element",
			 "name", "type"
		   });
		addAnnotation
		  (getTEOperationModel_Opposite(),
		   source,
		   new String[] {
			 "kind", "element",
			 "name", "opposite"
		   });
		addAnnotation
		  (getTEOperationModel_Containment(),
		   source,
		   new String[] {
			 "kind", "element",
			 "name", "containment"
		   });
		addAnnotation
		  (getTEOperationModel_Default(),
		   source,
		   new String[] {
			 "kind", "element",
			 "name", "default"
		   });
		addAnnotation
		  (getTEOperationModel_DataType(),
		   source,
		   new String[] {
			 "kind", "element",
			 "name", "dataType"
		   });
		addAnnotation
		  (getTEOperationModel_Required(),
		   source,
		   new String[] {
			 "kind", "element",
			 "name", "required"
		   });
		addAnnotation
		  (getTEOperationModel_Changeable(),
		   source,
		   new String[] {
			 "kind", "element",
			 "name", "changeable"
		   });
		addAnnotation
		  (getTEOperationModel_Unsettable(),
		   source,
		   new String[] {
			 "kind", "element",
			 "name", "unsettable"
		   });
		addAnnotation
		  (getTEOperationModel_Unique(),
		   source,
		   new String[] {
			 "kind", "element",
			 "name", "unique"
		   });
		addAnnotation
		  (getTEOperationModel_Transient(),
		   source,
		   new String[] {
			 "kind", "element",
			 "name", "transient"
		   });
		addAnnotation
		  (getTEOperationModel_Volatile(),
		   source,
		   new String[] {
			 "kind", "element",
			 "name", "volatile"
		   });
		addAnnotation
		  (getTEOperationModel_Derived(),
		   source,
		   new String[] {
			 "kind", "element",
			 "name", "derived"
		   });
		addAnnotation
		  (getTEOperationModel_Many(),
		   source,
		   new String[] {
			 "kind", "element",
			 "name", "many"
		   });
		addAnnotation
		  (getTEOperationModel_ResolveProxies(),
		   source,
		   new String[] {
			 "kind", "element",
			 "name", "resolveProxies"
		   });
		addAnnotation
		  (getTEOperationModel_ValueType(),
		   source,
		   new String[] {
			 "kind", "element",
			 "name", "valueType"
		   });
		addAnnotation
		  (getTEOperationModel_MapType(),
		   source,
		   new String[] {
			 "kind", "element",
			 "name", "mapType"
		   });
		// This is the last annotation. A new attribute in createPackageContents needs a matching
		// initEAttribute call and a matching annotation here, or it will have no explicit XML
		// mapping.
		addAnnotation
		  (getTEOperationModel_KeyType(),
		   source,
		   new String[] {
			 "kind", "element",
			 "name", "keyType"
		   });
	}
}
