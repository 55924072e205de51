/*
 * Builds and registers the EMF metamodel for four classes: two tag classes that carry only XML
 * attributes, and two container classes that each hold a required, unbounded containment list of
 * one of them. init() takes the package from the global registry or creates it, initializes the
 * XML type package it depends on, then calls createPackageContents before
 * initializePackageContents. That order matters because initialization reads the EClass fields and
 * looks features up by list position, and both are filled only during creation. The annotations at
 * the end map the Java feature names to XML names such as "read-only" and "value-object".
 */
package com.ibm.etools.ejb.sdo.WsSdoDoclet.impl;

import com.ibm.etools.ejb.sdo.WsSdoDoclet.WsSdoDocletFactory;
import com.ibm.etools.ejb.sdo.WsSdoDoclet.WsSdoDocletPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.impl.XMLTypePackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 */
public class WsSdoDocletPackageImpl extends EPackageImpl implements WsSdoDocletPackage {
	/**
	 * Each EClass field stays null until createPackageContents runs, so the getters below return
	 * null, or throw on the feature lookups, before then.
	 */
	private EClass valueObjectClassEClass = null;

	private EClass valueObjectMethodEClass = null;

	private EClass wsSdoClassTagsEClass = null;

	private EClass wsSdoOperationTagsEClass = null;

	/**
	 * Static, so once any call to init has passed this point, every later call returns whatever
	 * the registry holds under eNS_URI instead of building again.
	 */
	private static boolean isInited = false;

	/**
	 * Per-instance guards that make createPackageContents and initializePackageContents each run
	 * at most once, even if called again directly.
	 */
	private boolean isCreated = false;

	private boolean isInitialized = false;


	/**
	 * Creates an instance of the model <b>Package</b>, registered with
	 * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
	 * package URI value.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see com.ibm.etools.ejb.sdo.WsSdoDoclet.WsSdoDocletPackage#eNS_URI
	 * @see #init()
	 */
	private WsSdoDocletPackageImpl() {
		super(eNS_URI, WsSdoDocletFactory.eINSTANCE);
	}

	public static WsSdoDocletPackage init() {
		// The registry result is cast without a type check; the non-null return relies on the
		// package having been registered during the first call.
		if (isInited) return (WsSdoDocletPackage)EPackage.Registry.INSTANCE.get(WsSdoDocletPackage.eNS_URI);

		// Obtain or create and register package
		WsSdoDocletPackageImpl theWsSdoDocletPackage = (WsSdoDocletPackageImpl)(EPackage.Registry.INSTANCE.get(eNS_URI) instanceof WsSdoDocletPackageImpl ? EPackage.Registry.INSTANCE.get(eNS_URI) : new WsSdoDocletPackageImpl());

		// Set before the dependency and content steps, so a re-entrant call to init during them
		// takes the early return instead of recursing into a second build.
		isInited = true;

		// Initialize simple dependencies
		XMLTypePackageImpl.init();
		
		// Create package meta-data objects
		theWsSdoDocletPackage.createPackageContents();

		// Initialize created meta-data
		theWsSdoDocletPackage.initializePackageContents();

		return theWsSdoDocletPackage;
	}


	public EClass getValueObjectClass() {
		return valueObjectClassEClass;
	}

	public EAttribute getValueObjectClass_Name() {
		// Index 0 is valid only because createPackageContents adds NAME before READ_ONLY;
		// reordering those calls would make these getters return the wrong attribute.
		return (EAttribute)valueObjectClassEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getValueObjectClass_ReadOnly() {
		return (EAttribute)valueObjectClassEClass.getEStructuralFeatures().get(1);
	}

	public EClass getValueObjectMethod() {
		return valueObjectMethodEClass;
	}

	public EAttribute getValueObjectMethod_Contained() {
		// Indexes 0, 1 and 2 follow the creation order contained, match, targetValueObject.
		return (EAttribute)valueObjectMethodEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getValueObjectMethod_Match() {
		return (EAttribute)valueObjectMethodEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getValueObjectMethod_TargetValueObject() {
		return (EAttribute)valueObjectMethodEClass.getEStructuralFeatures().get(2);
	}

	public EClass getWsSdoClassTags() {
		return wsSdoClassTagsEClass;
	}

	public EReference getWsSdoClassTags_ValueObject() {
		// Each tag container class has exactly one feature, so the reference is always at index 0.
		return (EReference)wsSdoClassTagsEClass.getEStructuralFeatures().get(0);
	}

	public EClass getWsSdoOperationTags() {
		return wsSdoOperationTagsEClass;
	}

	public EReference getWsSdoOperationTags_ValueObject() {
		return (EReference)wsSdoOperationTagsEClass.getEStructuralFeatures().get(0);
	}

	public WsSdoDocletFactory getWsSdoDocletFactory() {
		// Returns the factory that the constructor handed to the superclass, cast back to its
		// specific type.
		return (WsSdoDocletFactory)getEFactoryInstance();
	}

	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		valueObjectClassEClass = createEClass(VALUE_OBJECT_CLASS);
		// The order of these createEAttribute and createEReference calls fixes the indexes that
		// the feature getters above depend on.
		createEAttribute(valueObjectClassEClass, VALUE_OBJECT_CLASS__NAME);
		createEAttribute(valueObjectClassEClass, VALUE_OBJECT_CLASS__READ_ONLY);

		valueObjectMethodEClass = createEClass(VALUE_OBJECT_METHOD);
		createEAttribute(valueObjectMethodEClass, VALUE_OBJECT_METHOD__CONTAINED);
		createEAttribute(valueObjectMethodEClass, VALUE_OBJECT_METHOD__MATCH);
		createEAttribute(valueObjectMethodEClass, VALUE_OBJECT_METHOD__TARGET_VALUE_OBJECT);

		wsSdoClassTagsEClass = createEClass(WS_SDO_CLASS_TAGS);
		createEReference(wsSdoClassTagsEClass, WS_SDO_CLASS_TAGS__VALUE_OBJECT);

		wsSdoOperationTagsEClass = createEClass(WS_SDO_OPERATION_TAGS);
		createEReference(wsSdoOperationTagsEClass, WS_SDO_OPERATION_TAGS__VALUE_OBJECT);
	}

	/**
	 * Must run after createPackageContents, since every init call below dereferences the EClass
	 * fields and the index-based feature getters.
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		// Obtain other dependent packages
		XMLTypePackageImpl theXMLTypePackage = (XMLTypePackageImpl)EPackage.Registry.INSTANCE.getEPackage("http://www.eclipse.org/emf/2003/XMLType");

		// Initialize classes and features
		initEClass(valueObjectClassEClass, valueObjectClassType==null?(valueObjectClassType=WsSdoDocletPackageImpl.loadClass("com.ibm.etools.ejb.sdo.WsSdoDoclet.ValueObjectClass")):valueObjectClassType, "ValueObjectClass", false, false, true);
		// Bounds 1..1 make "name" a required single string with no default, while readOnly below
		// has bounds 0..1 and the literal default "false".
		initEAttribute(getValueObjectClass_Name(), theXMLTypePackage.getString(), "name", null, 1, 1, valueObjectClassType==null?(valueObjectClassType=WsSdoDocletPackageImpl.loadClass("com.ibm.etools.ejb.sdo.WsSdoDoclet.ValueObjectClass")):valueObjectClassType, false, false, true, false, false, false, false, true);
		initEAttribute(getValueObjectClass_ReadOnly(), theXMLTypePackage.getBoolean(), "readOnly", "false", 0, 1, valueObjectClassType==null?(valueObjectClassType=WsSdoDocletPackageImpl.loadClass("com.ibm.etools.ejb.sdo.WsSdoDoclet.ValueObjectClass")):valueObjectClassType, false, false, true, true, false, false, false, true);

		initEClass(valueObjectMethodEClass, valueObjectMethodType==null?(valueObjectMethodType=WsSdoDocletPackageImpl.loadClass("com.ibm.etools.ejb.sdo.WsSdoDoclet.ValueObjectMethod")):valueObjectMethodType, "ValueObjectMethod", false, false, true);
		initEAttribute(getValueObjectMethod_Contained(), theXMLTypePackage.getBoolean(), "contained", "false", 0, 1, valueObjectMethodType==null?(valueObjectMethodType=WsSdoDocletPackageImpl.loadClass("com.ibm.etools.ejb.sdo.WsSdoDoclet.ValueObjectMethod")):valueObjectMethodType, false, false, true, true, false, false, false, true);
		// "match" is required (lower bound 1), while "targetValueObject" on the next line is
		// optional (lower bound 0); both are strings with no default.
		initEAttribute(getValueObjectMethod_Match(), theXMLTypePackage.getString(), "match", null, 1, 1, valueObjectMethodType==null?(valueObjectMethodType=WsSdoDocletPackageImpl.loadClass("com.ibm.etools.ejb.sdo.WsSdoDoclet.ValueObjectMethod")):valueObjectMethodType, false, false, true, false, false, false, false, true);
		initEAttribute(getValueObjectMethod_TargetValueObject(), theXMLTypePackage.getString(), "targetValueObject", null, 0, 1, valueObjectMethodType==null?(valueObjectMethodType=WsSdoDocletPackageImpl.loadClass("com.ibm.etools.ejb.sdo.WsSdoDoclet.ValueObjectMethod")):valueObjectMethodType, false, false, true, false, false, false, false, true);

		initEClass(wsSdoClassTagsEClass, wsSdoClassTagsType==null?(wsSdoClassTagsType=WsSdoDocletPackageImpl.loadClass("com.ibm.etools.ejb.sdo.WsSdoDoclet.WsSdoClassTags")):wsSdoClassTagsType, "WsSdoClassTags", false, false, true);
		// Bounds 1 to -1 mean at least one element and no upper limit; the target is the
		// ValueObjectClass EClass, and the list holds contained objects, which matches the
		// containment list the implementation class builds.
		initEReference(getWsSdoClassTags_ValueObject(), this.getValueObjectClass(), null, "valueObject", null, 1, -1, wsSdoClassTagsType==null?(wsSdoClassTagsType=WsSdoDocletPackageImpl.loadClass("com.ibm.etools.ejb.sdo.WsSdoDoclet.WsSdoClassTags")):wsSdoClassTagsType, false, false, true, true, false, false, true, false, true);

		initEClass(wsSdoOperationTagsEClass, wsSdoOperationTagsType==null?(wsSdoOperationTagsType=WsSdoDocletPackageImpl.loadClass("com.ibm.etools.ejb.sdo.WsSdoDoclet.WsSdoOperationTags")):wsSdoOperationTagsType, "WsSdoOperationTags", false, false, true);
		initEReference(getWsSdoOperationTags_ValueObject(), this.getValueObjectMethod(), null, "valueObject", null, 1, -1, wsSdoOperationTagsType==null?(wsSdoOperationTagsType=WsSdoDocletPackageImpl.loadClass("com.ibm.etools.ejb.sdo.WsSdoDoclet.WsSdoOperationTags")):wsSdoOperationTagsType, false, false, true, true, false, false, true, false, true);

		// Create resource
		createResource(eNS_URI);

		// Create annotations
		// http:///org/eclipse/emf/ecore/util/ExtendedMetaData
		createExtendedMetaDataAnnotations();
	}

	/**
	 * Initializes the annotations for <b>http:///org/eclipse/emf/ecore/util/ExtendedMetaData</b>.
	 */
	protected void createExtendedMetaDataAnnotations() {
		// All annotations below share this source key; each string array is read as alternating
		// key and value pairs.
		String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";		
		// Kind "empty" gives the class no element content, so its data is carried only by the
		// attribute-kind features annotated after it.
		addAnnotation
		  (valueObjectClassEClass, 
		   source, 
		   new String[] {
			 "name", "ValueObjectClass",
			 "kind", "empty"
		   });		
		addAnnotation
		  (getValueObjectClass_Name(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "name"
		   });		
		// The Java feature readOnly is written in XML as the attribute "read-only".
		addAnnotation
		  (getValueObjectClass_ReadOnly(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "read-only"
		   });		
		addAnnotation
		  (valueObjectMethodEClass, 
		   source, 
		   new String[] {
			 "name", "ValueObjectMethod",
			 "kind", "empty"
		   });		
		addAnnotation
		  (getValueObjectMethod_Contained(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "contained"
		   });		
		addAnnotation
		  (getValueObjectMethod_Match(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "match"
		   });		
		// targetValueObject is written in XML as the hyphenated attribute "target-value-object".
		addAnnotation
		  (getValueObjectMethod_TargetValueObject(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "target-value-object"
		   });		
		// Kind "elementOnly" allows only child elements, which here are the "value-object" entries
		// of its single reference.
		addAnnotation
		  (wsSdoClassTagsEClass, 
		   source, 
		   new String[] {
			 "name", "WsSdoClassTags",
			 "kind", "elementOnly"
		   });		
		addAnnotation
		  (getWsSdoClassTags_ValueObject(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "value-object"
		   });		
		addAnnotation
		  (wsSdoOperationTagsEClass, 
		   source, 
		   new String[] {
			 "name", "WsSdoOperationTags",
			 "kind", "elementOnly"
		   });		
		addAnnotation
		  (getWsSdoOperationTags_ValueObject(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "value-object"
		   });
	}

	// Model interface classes, loaded by name on first use and cached
	private static Class valueObjectClassType = null;
	private static Class valueObjectMethodType = null;
	private static Class wsSdoClassTagsType = null;
	private static Class wsSdoOperationTagsType = null;

	/**
	 * Turns the checked ClassNotFoundException into a NoClassDefFoundError, so a missing model
	 * interface stops metadata setup with an Error instead of needing a catch at each call site.
	 */
	static Class loadClass(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException exception)
		{
			throw new NoClassDefFoundError(exception.getMessage());
		}
	}

} //WsSdoDocletPackageImpl
