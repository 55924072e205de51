package com.ibm.r2a.internal.util.filter.impl;

import com.ibm.r2a.internal.util.filter.AbstractFilter;
import com.ibm.r2a.internal.util.filter.AbstractMultiFilter;
import com.ibm.r2a.internal.util.filter.ExtensionFilter;
import com.ibm.r2a.internal.util.filter.FilterFactory;
import com.ibm.r2a.internal.util.filter.FilterPackage;
import com.ibm.r2a.internal.util.filter.ResourceFilter;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class FilterPackageImpl extends EPackageImpl implements
		com.ibm.r2a.internal.util.filter.FilterPackage {
	/**
	 * Creates an instance of the model <b>Package</b> for the package's
	 * namespace URI.
	 * <p>
	 * Note: the correct way to create the package is via the static factory
	 * method {@link #init init()}, which also performs initialization of the
	 * package, or returns the registered package, if one already exists.
	 * </p>
	 * 
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see #init()
	 * @generated
	 */
	private FilterPackageImpl() {
		super("http:///com/ibm/r2a/internal/util/filter.ecore", FilterFactory.eINSTANCE);
	}

	/**
	 * <!-- begin-model-doc -->
	 * This contains references to instances of {@link org.eclipse.emf.ecore.EClass EClass}.
	 * <!-- end-model-doc -->
	 * @generated
	 */
	private EClass abstractFilterEClass = null;

	/**
	 * <!-- begin-model-doc -->
	 * This contains references to instances of {@link org.eclipse.emf.ecore.EClass EClass}.
	 * <!-- end-model-doc -->
	 * @generated
	 */
	private EClass abstractMultiFilterEClass = null;

	/**
	 * <!-- begin-model-doc -->
	 * This contains references to instances of {@link org.eclipse.emf.ecore.EClass EClass}.
	 * <!-- end-model-doc -->
	 * @generated
	 */
	private EClass extensionFilterEClass = null;

	/**
	 * <!-- begin-model-doc -->
	 * This contains references to instances of {@link org.eclipse.emf.ecore.EClass EClass}.
	 * <!-- end-model-doc -->
	 * @generated
	 */
	private EClass resourceFilterEClass = null;

	/**
	 * <!-- begin-model-doc -->
	 * This contains references to instances of {@link org.eclipse.emf.ecore.EDataType EDataType}.
	 * <!-- end-model-doc -->
	 * @generated
	 */
	private EDataType javaObjectEDataType = null;

	/**
	 * <!-- begin-model-doc -->
	 * This contains references to instances of {@link org.eclipse.emf.ecore.EDataType EDataType}.
	 * <!-- end-model-doc -->
	 * @generated
	 */
	private EDataType javaStringEDataType = null;

	/**
	 * Whether {@link #init()} has already run.
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model.
	 * <p>
	 * If the package is already registered under its URI, the registered
	 * instance is used; otherwise a new one is created. Its meta-model
	 * objects are created first and initialized afterwards.
	 * </p>
	 * <p>
	 * Subsequent invocations return the registered package.
	 * </p>
	 * 
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 * @generated
	 */
	public static FilterPackage init() {
		if (isInited) return (FilterPackage) EPackage.Registry.INSTANCE
				.getEPackage("http:///com/ibm/r2a/internal/util/filter.ecore");
		// Obtain or create package
		FilterPackageImpl theFilterPackage = (FilterPackageImpl) (EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/r2a/internal/util/filter.ecore") instanceof FilterPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("http:///com/ibm/r2a/internal/util/filter.ecore")
				: new FilterPackageImpl());
		isInited = true;
		// Create package meta-data objects
		theFilterPackage.createPackageContents();
		// Initialize created meta-data
		theFilterPackage.initializePackageContents();
		return theFilterPackage;
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.r2a.internal.util.filter.AbstractFilter
	 * <em>Abstract Filter</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '
	 *         <em>Abstract Filter</em>'.
	 * @see com.ibm.r2a.internal.util.filter.AbstractFilter
	 * @generated
	 */
	public EClass getAbstractFilter() {
		return abstractFilterEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.r2a.internal.util.filter.AbstractFilter#getName
	 * <em>Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '
	 *         <em><b>Name</b></em>'.
	 * @see com.ibm.r2a.internal.util.filter.AbstractFilter#getName()
	 * @see #getAbstractFilter()
	 * @generated
	 */
	public EAttribute getAbstractFilter_Name() {
		return (EAttribute) abstractFilterEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.r2a.internal.util.filter.AbstractMultiFilter
	 * <em>Abstract Multi Filter</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '
	 *         <em>Abstract Multi Filter</em>'.
	 * @see com.ibm.r2a.internal.util.filter.AbstractMultiFilter
	 * @generated
	 */
	public EClass getAbstractMultiFilter() {
		return abstractMultiFilterEClass;
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.r2a.internal.util.filter.AbstractMultiFilter#getFilters
	 * <em>Filters</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '
	 *         <em><b>Filters</b></em>'.
	 * @see com.ibm.r2a.internal.util.filter.AbstractMultiFilter#getFilters()
	 * @see #getAbstractMultiFilter()
	 * @generated
	 */
	public EReference getAbstractMultiFilter_Filters() {
		return (EReference) abstractMultiFilterEClass.getEStructuralFeatures()
				.get(0);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.r2a.internal.util.filter.ExtensionFilter
	 * <em>Extension Filter</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '
	 *         <em>Extension Filter</em>'.
	 * @see com.ibm.r2a.internal.util.filter.ExtensionFilter
	 * @generated
	 */
	public EClass getExtensionFilter() {
		return extensionFilterEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.r2a.internal.util.filter.ExtensionFilter#getExtension
	 * <em>Extension</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '
	 *         <em><b>Extension</b></em>'.
	 * @see com.ibm.r2a.internal.util.filter.ExtensionFilter#getExtension()
	 * @see #getExtensionFilter()
	 * @generated
	 */
	public EAttribute getExtensionFilter_Extension() {
		return (EAttribute) extensionFilterEClass.getEStructuralFeatures().get(
				0);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.r2a.internal.util.filter.ResourceFilter
	 * <em>Resource Filter</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '
	 *         <em>Resource Filter</em>'.
	 * @see com.ibm.r2a.internal.util.filter.ResourceFilter
	 * @generated
	 */
	public EClass getResourceFilter() {
		return resourceFilterEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.r2a.internal.util.filter.ResourceFilter#getResource
	 * <em>Resource</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '
	 *         <em><b>Resource</b></em>'.
	 * @see com.ibm.r2a.internal.util.filter.ResourceFilter#getResource()
	 * @see #getResourceFilter()
	 * @generated
	 */
	public EAttribute getResourceFilter_Resource() {
		return (EAttribute) resourceFilterEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for data type '{@link java.lang.Object
	 * <em>Java Object</em>}'.
	 * @return the meta object for data type '
	 *         <em>Java Object</em>'.
	 * @see java.lang.Object
	 * model instance class="java.lang.Object"
	 * @generated
	 */
	public EDataType getJavaObject() {
		return javaObjectEDataType;
	}

	/**
	 * Returns the meta object for data type '{@link java.lang.String
	 * <em>Java String</em>}'.
	 * @return the meta object for data type '
	 *         <em>Java String</em>'.
	 * @see java.lang.String
	 * model instance class="java.lang.String"
	 * @generated
	 */
	public EDataType getJavaString() {
		return javaStringEDataType;
	}

	/**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	public FilterFactory getFilterFactory() {
		return (FilterFactory) getEFactoryInstance();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package. This method is guarded to
	 * have no affect on any invocation but its first. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;
		// Create classes and their features
		abstractFilterEClass = createEClass(ABSTRACT_FILTER);
		createEAttribute(abstractFilterEClass, ABSTRACT_FILTER__NAME);
		abstractMultiFilterEClass = createEClass(ABSTRACT_MULTI_FILTER);
		createEReference(abstractMultiFilterEClass,
				ABSTRACT_MULTI_FILTER__FILTERS);
		extensionFilterEClass = createEClass(EXTENSION_FILTER);
		createEAttribute(extensionFilterEClass, EXTENSION_FILTER__EXTENSION);
		resourceFilterEClass = createEClass(RESOURCE_FILTER);
		createEAttribute(resourceFilterEClass, RESOURCE_FILTER__RESOURCE);
		// Create data types
		javaObjectEDataType = createEDataType(JAVA_OBJECT);
		javaStringEDataType = createEDataType(JAVA_STRING);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model. This
	 * method is guarded to have no affect on any invocation but its first. <!--
	 * begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;
		// Initialize package
		setName("filter");
		setNsPrefix("com.ibm.r2a.internal.util.filter");
		setNsURI("http:///com/ibm/r2a/internal/util/filter.ecore");
		// Add supertypes to classes
		abstractMultiFilterEClass.getESuperTypes().add(this.getAbstractFilter());
		extensionFilterEClass.getESuperTypes().add(this.getAbstractFilter());
		resourceFilterEClass.getESuperTypes().add(this.getAbstractFilter());
		// Initialize classes and features; add operations and parameters
		initEClass(abstractFilterEClass, AbstractFilter.class,
				"AbstractFilter", false, false, true);
		initEAttribute(getAbstractFilter_Name(), this.getJavaString(), "name",
				null, 0, 1, AbstractFilter.class, false, false, true, false,
				false, true, false, true);
		EOperation op = addEOperation(abstractFilterEClass, ecorePackage
				.getEBoolean(), "satisfies");
		addEParameter(op, this.getJavaObject(), "obj");
		initEClass(abstractMultiFilterEClass, AbstractMultiFilter.class,
				"AbstractMultiFilter", false, false, true);
		initEReference(getAbstractMultiFilter_Filters(),
				this.getAbstractFilter(), null, "filters", null, 0, -1,
				AbstractMultiFilter.class, false, false, true, true, false,
				false, true, false, true);
		op = addEOperation(abstractMultiFilterEClass, this.getAbstractFilter(),
				"findFilter");
		addEParameter(op, this.getJavaString(), "name");
		initEClass(extensionFilterEClass, ExtensionFilter.class,
				"ExtensionFilter", false, false, true);
		initEAttribute(getExtensionFilter_Extension(), this.getJavaString(),
				"extension", null, 0, 1, ExtensionFilter.class, false, false,
				true, false, false, true, false, true);
		initEClass(resourceFilterEClass, ResourceFilter.class, "ResourceFilter",
				false, false, true);
		initEAttribute(getResourceFilter_Resource(), this.getJavaString(),
				"resource", null, 0, 1, ResourceFilter.class, false, false,
				true, false, false, true, false, true);
		// Initialize data types
		initEDataType(javaObjectEDataType, Object.class, "JavaObject", true,
				false);
		initEDataType(javaStringEDataType, String.class, "JavaString", true,
				false);
		// Create resource
		createResource("http:///com/ibm/r2a/internal/util/filter.ecore");
	}

}
