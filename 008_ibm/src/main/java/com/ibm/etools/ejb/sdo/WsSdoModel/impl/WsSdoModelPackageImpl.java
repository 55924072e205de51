/*
 * Builds and registers the EMF metamodel for four model classes: a project model that contains
 * bean-class models, a bean-class model that contains SDO models and dangling field descriptors,
 * and an SDO model that contains field descriptors. init() is the entry point. It reuses a
 * registered instance or constructs one, initializes the two packages this one depends on, and
 * then runs createPackageContents followed by initializePackageContents. The first of these
 * allocates the classes and their features; the second sets their names, types, bounds and
 * opposites, then adds extended-metadata annotations for XML mapping. The feature getters look
 * features up by list position, so they return valid results only after createPackageContents has
 * run.
 */
package com.ibm.etools.ejb.sdo.WsSdoModel.impl;

import com.ibm.etools.ejb.sdo.WsSdoDoclet.impl.WsSdoDocletPackageImpl;
import com.ibm.etools.ejb.sdo.WsSdoModel.WsSdoModelFactory;
import com.ibm.etools.ejb.sdo.WsSdoModel.WsSdoModelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.impl.XMLTypePackageImpl;
import com.ibm.etools.ejb.sdo.WsSdoModel.BeanClassSDOModel;
import com.ibm.etools.ejb.sdo.WsSdoModel.FieldDescriptor;
import com.ibm.etools.ejb.sdo.WsSdoModel.ProjectSDOModel;
import com.ibm.etools.ejb.sdo.WsSdoModel.SDOModel;

public class WsSdoModelPackageImpl extends EPackageImpl implements WsSdoModelPackage {

	/**
	 * Each EClass handle stays null until createPackageContents assigns it; the getters that read
	 * it before then would throw a NullPointerException.
	 */
	private EClass beanClassSDOModelEClass = null;

	private EClass fieldDescriptorEClass = null;

	private EClass projectSDOModelEClass = null;

	private EClass sdoModelEClass = null;

	/**
	 * Shared by all callers in the class loader and set before the dependency inits run, so a
	 * nested call to init during that work returns the registry entry instead of building a second
	 * package.
	 */
	private static boolean isInited = false;

	/**
	 * Makes createPackageContents run its body only once per instance; later calls return at once.
	 */
	private boolean isCreated = false;

	/**
	 * Makes initializePackageContents run its body only once per instance, in the same way as
	 * isCreated.
	 */
	private boolean isInitialized = false;

	/**
	 * The EMF superclass constructor registers the new package under this namespace in the global
	 * registry, which is why init can find it there on later calls.
	 */
	private WsSdoModelPackageImpl() {
		super("http://www.ibm.com/xmlns/prod/websphere/ejb/sdo/model/v6.0.0/", WsSdoModelFactory.eINSTANCE);
	}

	/**
	 * Every call after the first returns whatever the registry holds for the namespace, without
	 * repeating setup.
	 */
	public static WsSdoModelPackage init() {
		if(isInited) return (WsSdoModelPackage)EPackage.Registry.INSTANCE.get("http://www.ibm.com/xmlns/prod/websphere/ejb/sdo/model/v6.0.0/");
		// A registry entry of another type, such as a lazy descriptor, is replaced by a fresh
		// instance; only a real instance of this class is reused.
		WsSdoModelPackageImpl theWsSdoModelPackage = (WsSdoModelPackageImpl)(EPackage.Registry.INSTANCE.get("http://www.ibm.com/xmlns/prod/websphere/ejb/sdo/model/v6.0.0/") instanceof WsSdoModelPackageImpl ? EPackage.Registry.INSTANCE.get("http://www.ibm.com/xmlns/prod/websphere/ejb/sdo/model/v6.0.0/") : new WsSdoModelPackageImpl());
		isInited = true;
		// The dependency packages must be ready first, because initializePackageContents fetches
		// them from the registry and calls their type getters.
		WsSdoDocletPackageImpl.init();
		XMLTypePackageImpl.init();
		// Creation must come before initialization, because initialization reads features by index
		// and would fail on empty feature lists.
		theWsSdoModelPackage.createPackageContents();
		theWsSdoModelPackage.initializePackageContents();
		return theWsSdoModelPackage;
	}

	public EClass getBeanClassSDOModel() {
		return beanClassSDOModelEClass;
	}

	/**
	 * Index 0 is the first feature created for this class in createPackageContents; every feature
	 * getter relies on that creation order.
	 */
	public EReference getBeanClassSDOModel_SdoModels() {
		return (EReference)beanClassSDOModelEClass.getEStructuralFeatures().get(0);
	}

	public EReference getBeanClassSDOModel_DanglingFieldMatches() {
		return (EReference)beanClassSDOModelEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getBeanClassSDOModel_AnnotatedClassName() {
		return (EAttribute)beanClassSDOModelEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getBeanClassSDOModel_PackageName() {
		// For example, packageName is the fourth createE call for this class, so it sits at index
		// 3.
		return (EAttribute)beanClassSDOModelEClass.getEStructuralFeatures().get(3);
	}

	public EClass getFieldDescriptor() {
		return fieldDescriptorEClass;
	}

	public EReference getFieldDescriptor_MethodAnnotation() {
		return (EReference)fieldDescriptorEClass.getEStructuralFeatures().get(0);
	}

	public EReference getFieldDescriptor_SdoModel() {
		return (EReference)fieldDescriptorEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getFieldDescriptor_Name() {
		return (EAttribute)fieldDescriptorEClass.getEStructuralFeatures().get(2);
	}

	public EClass getProjectSDOModel() {
		return projectSDOModelEClass;
	}

	public EReference getProjectSDOModel_BeanClassSdoModels() {
		return (EReference)projectSDOModelEClass.getEStructuralFeatures().get(0);
	}

	public EClass getSDOModel() {
		return sdoModelEClass;
	}

	public EReference getSDOModel_FieldDescriptors() {
		return (EReference)sdoModelEClass.getEStructuralFeatures().get(0);
	}

	public EReference getSDOModel_BeanClassSDOModel() {
		return (EReference)sdoModelEClass.getEStructuralFeatures().get(1);
	}

	public EReference getSDOModel_ClassAnnotation() {
		return (EReference)sdoModelEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getSDOModel_SdoName() {
		return (EAttribute)sdoModelEClass.getEStructuralFeatures().get(3);
	}

	public WsSdoModelFactory getWsSdoModelFactory() {
		return (WsSdoModelFactory)getEFactoryInstance();
	}

	/**
	 * The createE calls for each class run in a fixed sequence, and that sequence sets each
	 * feature's index; reordering them without changing the getters breaks the lookups.
	 */
	public void createPackageContents() {
		if(isCreated) return;
		isCreated = true;
		beanClassSDOModelEClass = createEClass(BEAN_CLASS_SDO_MODEL);
		createEReference(beanClassSDOModelEClass, BEAN_CLASS_SDO_MODEL__SDO_MODELS);
		createEReference(beanClassSDOModelEClass, BEAN_CLASS_SDO_MODEL__DANGLING_FIELD_MATCHES);
		createEAttribute(beanClassSDOModelEClass, BEAN_CLASS_SDO_MODEL__ANNOTATED_CLASS_NAME);
		createEAttribute(beanClassSDOModelEClass, BEAN_CLASS_SDO_MODEL__PACKAGE_NAME);
		fieldDescriptorEClass = createEClass(FIELD_DESCRIPTOR);
		createEReference(fieldDescriptorEClass, FIELD_DESCRIPTOR__METHOD_ANNOTATION);
		createEReference(fieldDescriptorEClass, FIELD_DESCRIPTOR__SDO_MODEL);
		createEAttribute(fieldDescriptorEClass, FIELD_DESCRIPTOR__NAME);
		projectSDOModelEClass = createEClass(PROJECT_SDO_MODEL);
		createEReference(projectSDOModelEClass, PROJECT_SDO_MODEL__BEAN_CLASS_SDO_MODELS);
		sdoModelEClass = createEClass(SDO_MODEL);
		createEReference(sdoModelEClass, SDO_MODEL__FIELD_DESCRIPTORS);
		createEReference(sdoModelEClass, SDO_MODEL__BEAN_CLASS_SDO_MODEL);
		createEReference(sdoModelEClass, SDO_MODEL__CLASS_ANNOTATION);
		createEAttribute(sdoModelEClass, SDO_MODEL__SDO_NAME);
	}

	/**
	 * Both dependency lookups are cast directly, so this method relies on init having registered
	 * those packages.
	 */
	public void initializePackageContents() {
		if(isInitialized) return;
		isInitialized = true;
		setName("WsSdoModel");
		setNsPrefix("WsSdoModel");
		setNsURI("http://www.ibm.com/xmlns/prod/websphere/ejb/sdo/model/v6.0.0/");
		XMLTypePackageImpl theXMLTypePackage = (XMLTypePackageImpl)EPackage.Registry.INSTANCE.getEPackage("http://www.eclipse.org/emf/2003/XMLType");
		WsSdoDocletPackageImpl theWsSdoDocletPackage = (WsSdoDocletPackageImpl)EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/xmlns/prod/websphere/ejb/sdo/doclet/v6.0.0/");
		initEClass(beanClassSDOModelEClass, BeanClassSDOModel.class, "BeanClassSDOModel", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// sdoModels is a containment list with at least one entry and no upper limit (-1). Its
		// opposite is SDOModel.beanClassSDOModel, so adding a model here also sets its back
		// reference.
		initEReference(getBeanClassSDOModel_SdoModels(), getSDOModel(), getSDOModel_BeanClassSDOModel(), "sdoModels", null, 1, -1, BeanClassSDOModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// This containment list has no opposite, so field descriptors held here get no back link
		// through this reference.
		initEReference(getBeanClassSDOModel_DanglingFieldMatches(), getFieldDescriptor(), null, "danglingFieldMatches", null, 1, -1, BeanClassSDOModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Optional single strings (0..1) typed by the XML string type; the same pattern is used
		// for packageName and name.
		initEAttribute(getBeanClassSDOModel_AnnotatedClassName(), theXMLTypePackage.getString(), "annotatedClassName", null, 0, 1, BeanClassSDOModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBeanClassSDOModel_PackageName(), theXMLTypePackage.getString(), "packageName", null, 0, 1, BeanClassSDOModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEClass(fieldDescriptorEClass, FieldDescriptor.class, "FieldDescriptor", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// A required cross-reference to a class in the doclet package. It is not a containment,
		// and proxy resolution is on, so the target can live in another resource.
		initEReference(getFieldDescriptor_MethodAnnotation(), theWsSdoDocletPackage.getValueObjectMethod(), null, "methodAnnotation", null, 1, 1, FieldDescriptor.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// This is the back reference of SDOModel.fieldDescriptors and is kept in sync with that
		// list.
		initEReference(getFieldDescriptor_SdoModel(), getSDOModel(), getSDOModel_FieldDescriptors(), "sdoModel", null, 1, 1, FieldDescriptor.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFieldDescriptor_Name(), theXMLTypePackage.getString(), "name", null, 0, 1, FieldDescriptor.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEClass(projectSDOModelEClass, ProjectSDOModel.class, "ProjectSDOModel", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// A project owns its bean-class models through a one-way containment list that needs at
		// least one entry.
		initEReference(getProjectSDOModel_BeanClassSdoModels(), getBeanClassSDOModel(), null, "beanClassSdoModels", null, 1, -1, ProjectSDOModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEClass(sdoModelEClass, SDOModel.class, "SDOModel", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getSDOModel_FieldDescriptors(), getFieldDescriptor(), getFieldDescriptor_SdoModel(), "fieldDescriptors", null, 1, -1, SDOModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Required container pointer paired with BeanClassSDOModel.sdoModels, so updating either
		// side updates the other.
		initEReference(getSDOModel_BeanClassSDOModel(), getBeanClassSDOModel(), getBeanClassSDOModel_SdoModels(), "beanClassSDOModel", null, 1, 1, SDOModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getSDOModel_ClassAnnotation(), theWsSdoDocletPackage.getValueObjectClass(), null, "classAnnotation", null, 1, 1, SDOModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// sdoName is the only attribute with a lower bound of 1, which makes it required, unlike
		// the other string attributes.
		initEAttribute(getSDOModel_SdoName(), theXMLTypePackage.getString(), "sdoName", null, 1, 1, SDOModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Attaches the package to a resource named by its namespace, so cross-document references
		// to its classes can be resolved.
		createResource("http://www.ibm.com/xmlns/prod/websphere/ejb/sdo/model/v6.0.0/");
		// Annotations run last because they are attached to the features built above.
		createExtendedMetaDataAnnotations();
	}

	/**
	 * Maps each class to an element-only complex type and each feature to an XML element or
	 * attribute, under the name used in the model.
	 */
	protected void createExtendedMetaDataAnnotations() {
		// EMF's ExtendedMetaData support reads annotations filed under this source key.
		String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";		
		addAnnotation
		  (beanClassSDOModelEClass, 
		   source, 
		   new String[] {
			 "name", "BeanClassSDOModel",
			 "kind", "elementOnly"
		   });		
		// References are serialized as child elements; the four string features further down
		// become XML attributes.
		addAnnotation
		  (getBeanClassSDOModel_SdoModels(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "sdoModels"
		   });		
		addAnnotation
		  (getBeanClassSDOModel_DanglingFieldMatches(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "danglingFieldMatches"
		   });		
		addAnnotation
		  (getBeanClassSDOModel_AnnotatedClassName(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "annotatedClassName"
		   });		
		addAnnotation
		  (getBeanClassSDOModel_PackageName(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "packageName"
		   });		
		addAnnotation
		  (fieldDescriptorEClass, 
		   source, 
		   new String[] {
			 "name", "FieldDescriptor",
			 "kind", "elementOnly"
		   });		
		addAnnotation
		  (getFieldDescriptor_MethodAnnotation(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "methodAnnotation"
		   });		
		addAnnotation
		  (getFieldDescriptor_SdoModel(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "sdoModel"
		   });		
		addAnnotation
		  (getFieldDescriptor_Name(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "name"
		   });		
		// The project model is annotated the same way as the other classes, as an element-only
		// type.
		addAnnotation
		  (projectSDOModelEClass, 
		   source, 
		   new String[] {
			 "name", "ProjectSDOModel",
			 "kind", "elementOnly"
		   });		
		addAnnotation
		  (getProjectSDOModel_BeanClassSdoModels(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "beanClassSdoModels"
		   });		
		addAnnotation
		  (sdoModelEClass, 
		   source, 
		   new String[] {
			 "name", "SDOModel",
			 "kind", "elementOnly"
		   });		
		addAnnotation
		  (getSDOModel_FieldDescriptors(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "fieldDescriptors"
		   });		
		addAnnotation
		  (getSDOModel_BeanClassSDOModel(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "beanClassSDOModel"
		   });		
		addAnnotation
		  (getSDOModel_ClassAnnotation(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "classAnnotation"
		   });		
		// sdoName becomes an XML attribute even though the model requires it; requiredness comes
		// from the lower bound, not this annotation.
		addAnnotation
		  (getSDOModel_SdoName(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "sdoName"
		   });
	}
} //WsSdoModelPackageImpl
