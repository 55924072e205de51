package com.ibm.r2a.internal.rules.saber.impl;

import com.ibm.r2a.internal.engine.impl.EnginePackageImpl;
import com.ibm.r2a.internal.jdt.proxy.impl.ProxyPackageImpl;
import com.ibm.r2a.internal.rules.saber.FieldPropertiesEnum;
import com.ibm.r2a.internal.rules.saber.LinkTypeEnum;
import com.ibm.r2a.internal.rules.saber.SaberFactory;
import com.ibm.r2a.internal.rules.saber.SaberPackage;
import com.ibm.r2a.internal.util.filter.impl.FilterPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import com.ibm.r2a.internal.rules.saber.HasUnanticipatedSubclassesReason;
import com.ibm.r2a.internal.rules.saber.HasUncheckedFieldsReason;
import com.ibm.r2a.internal.rules.saber.IEqualsContract;
import com.ibm.r2a.internal.rules.saber.IMustAlwaysCallFunctionIfMethodsCalled;
import com.ibm.r2a.internal.rules.saber.IMustCallMethodAfterMethod;
import com.ibm.r2a.internal.rules.saber.INeverCallFunctionFromMethod;
import com.ibm.r2a.internal.rules.saber.INeverStoreObjectInField;
import com.ibm.r2a.internal.rules.saber.INeverUseFunction;
import com.ibm.r2a.internal.rules.saber.IReason;
import com.ibm.r2a.internal.rules.saber.ISaberConfiguration;
import com.ibm.r2a.internal.rules.saber.ISaberFunctionRuleWrapper;
import com.ibm.r2a.internal.rules.saber.ISaberMatchLink;
import com.ibm.r2a.internal.rules.saber.ISaberRuleWrapper;
import com.ibm.r2a.internal.rules.saber.ISaberTemporalRuleWrapper;
import com.ibm.r2a.internal.rules.saber.ImplementsIncompatibleMethodReason;
import com.ibm.r2a.internal.rules.saber.InheritsIncompatibleMethodReason;
import com.ibm.r2a.internal.rules.saber.InheritsSuspectMethodReason;
import com.ibm.r2a.internal.jdt.proxy.IMethodProxy;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Package</b>.
 * <!-- end-user-doc -->
 */
public class SaberPackageImpl extends EPackageImpl implements SaberPackage {
	/**
	 * Creates an instance of the model <b>Package</b>, registered with
	 * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
	 * package URI value.
	 */
	private SaberPackageImpl() {
		// The namespace URI passed here must match the one looked up in init and set in
		// initializePackageContents. Otherwise a registry lookup by that URI will not find this
		// package.
		super("http:///com/ibm/r2a/internal/rules/saber.ecore", SaberFactory.eINSTANCE);
	}

	private EClass iSaberRuleWrapperEClass = null;

	private EClass iSaberConfigurationEClass = null;

	private EClass iMustCallMethodAfterMethodEClass = null;

	private EClass iMustAlwaysCallFunctionIfMethodsCalledEClass = null;

	private EClass iNeverUseFunctionEClass = null;

	private EClass iNeverCallFunctionFromMethodEClass = null;

	private EClass iNeverStoreObjectInFieldEClass = null;

	private EClass iEqualsContractEClass = null;

	private EClass iSaberMatchLinkEClass = null;

	private EClass iSaberTemporalRuleWrapperEClass = null;

	private EClass iReasonEClass = null;

	private EClass inheritsSuspectMethodReasonEClass = null;

	private EClass hasUncheckedFieldsReasonEClass = null;

	private EClass hasUnanticipatedSubclassesReasonEClass = null;

	private EClass inheritsIncompatibleMethodReasonEClass = null;

	private EClass implementsIncompatibleMethodReasonEClass = null;

	private EClass iSaberFunctionRuleWrapperEClass = null;

	private EEnum fieldPropertiesEnumEEnum = null;

	private EEnum linkTypeEnumEEnum = null;

	private EDataType iMethodProxyArrayEDataType = null;

	private static boolean isInited = false;

	/**
	 * This method is used to perform the package's one-time initialization.
	 * <p>
	 * This method is guarded to have no affect on any invocation of after the first.
	 * </p>
	 * 
	 * @return the package.
	 */
	public static SaberPackage init() {
		// On every call after the first, the package is fetched from the global registry by
		// namespace URI instead of being built again. Callers therefore always share one package
		// instance.
		if (isInited) return (SaberPackage)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/r2a/internal/rules/saber.ecore");

		// Obtain or create
		SaberPackageImpl saberPackage = (SaberPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/r2a/internal/rules/saber.ecore") instanceof SaberPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/r2a/internal/rules/saber.ecore") : new SaberPackageImpl());

		// The flag is raised before the dependency packages are initialised. If one of them calls
		// back into this init while it is still running, that call returns early instead of
		// building a second SaberPackageImpl.
		isInited = true;

		// Satisfy package dependencies
		EnginePackageImpl.init();
		// The engine, filter and proxy packages must be initialised before contents are created
		// here. initializePackageContents reads their supertypes and data types from the registry
		// and casts them straight to their Impl classes.
		FilterPackageImpl.init();
		ProxyPackageImpl.init();

		// Create package contents
		saberPackage.createPackageContents();
		// Creation must come before initialisation. initializePackageContents fills in the EClass,
		// feature, enum and data type objects that createPackageContents allocates, and finds them
		// through the getters. Running it first would hit null fields.
		saberPackage.initializePackageContents();

		// The same instance is returned whether it was found in the registry or freshly
		// constructed.
		return saberPackage;
	}

	/**
	 * Returns the meta object for class '
	 * {@link com.ibm.r2a.internal.rules.saber.ISaberRuleWrapper <em>ISaber Rule
	 * Wrapper</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>ISaber Rule Wrapper</em>'.
	 * @see com.ibm.r2a.internal.rules.saber.ISaberRuleWrapper
	 */
	public EClass getISaberRuleWrapper() {
		return iSaberRuleWrapperEClass;
	}

	/**
	 * Returns the meta object for class '
	 * {@link com.ibm.r2a.internal.rules.saber.ISaberConfiguration <em>ISaber
	 * Configuration</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>ISaber Configuration</em>'.
	 * @see com.ibm.r2a.internal.rules.saber.ISaberConfiguration
	 */
	public EClass getISaberConfiguration() {
		return iSaberConfigurationEClass;
	}

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.ibm.r2a.internal.rules.saber.ISaberConfiguration#getIncludeFinalizeMethods
	 * <em>Include Finalize Methods</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Include Finalize Methods</em>'.
	 * @see com.ibm.r2a.internal.rules.saber.ISaberConfiguration#getIncludeFinalizeMethods()
	 * @see #getISaberConfiguration()
	 */
	public EAttribute getISaberConfiguration_IncludeFinalizeMethods() {
		// Each feature getter indexes the class's own local features, starting at 0. The index
		// must follow the order of the createEAttribute and createEReference calls for that class
		// in createPackageContents. Reordering those calls without updating these indices makes a
		// getter return the wrong feature, or fail its cast.
		return (EAttribute)iSaberConfigurationEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute list '
	 * {@link com.ibm.r2a.internal.rules.saber.ISaberConfiguration#getIncludedServlets
	 * <em>Included Servlets</em>}'. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * 
	 * @return the meta object for the attribute list '<em>Included Servlets</em>'.
	 * @see com.ibm.r2a.internal.rules.saber.ISaberConfiguration#getIncludedServlets()
	 * @see #getISaberConfiguration()
	 */
	public EAttribute getISaberConfiguration_IncludedServlets() {
		return (EAttribute)iSaberConfigurationEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute list '
	 * {@link com.ibm.r2a.internal.rules.saber.ISaberConfiguration#getAnalyzeDependencyJars
	 * <em>Analyze Dependency Jars</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the meta object for the attribute list '<em>Analyze Dependency Jars</em>
	 *         '.
	 * @see com.ibm.r2a.internal.rules.saber.ISaberConfiguration#getAnalyzeDependencyJars()
	 * @see #getISaberConfiguration()
	 */
	public EAttribute getISaberConfiguration_AnalyzeDependencyJars() {
		return (EAttribute)iSaberConfigurationEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for class '
	 * {@link com.ibm.r2a.internal.rules.saber.IMustCallMethodAfterMethod <em>IMust Call
	 * Method After Method</em>}'. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * 
	 * @return the meta object for class '<em>IMust Call Method After Method</em>'.
	 * @see com.ibm.r2a.internal.rules.saber.IMustCallMethodAfterMethod
	 */
	public EClass getIMustCallMethodAfterMethod() {
		return iMustCallMethodAfterMethodEClass;
	}

	/**
	 * Returns the meta object for the reference '
	 * {@link com.ibm.r2a.internal.rules.saber.IMustCallMethodAfterMethod#getBeforeMethod
	 * <em>Before Method</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the reference '<em>Before Method</em>'.
	 * @see com.ibm.r2a.internal.rules.saber.IMustCallMethodAfterMethod#getBeforeMethod()
	 * @see #getIMustCallMethodAfterMethod()
	 */
	public EReference getIMustCallMethodAfterMethod_BeforeMethod() {
		// Index 0 is the first feature created for this class, the reference with feature ID 10.
		// Local indices restart at 0 even though the feature IDs passed to createEReference do
		// not.
		return (EReference)iMustCallMethodAfterMethodEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the reference '
	 * {@link com.ibm.r2a.internal.rules.saber.IMustCallMethodAfterMethod#getAfterMethod
	 * <em>After Method</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the reference '<em>After Method</em>'.
	 * @see com.ibm.r2a.internal.rules.saber.IMustCallMethodAfterMethod#getAfterMethod()
	 * @see #getIMustCallMethodAfterMethod()
	 */
	public EReference getIMustCallMethodAfterMethod_AfterMethod() {
		return (EReference)iMustCallMethodAfterMethodEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.ibm.r2a.internal.rules.saber.IMustCallMethodAfterMethod#getTrackReturn
	 * <em>Track Return</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Track Return</em>'.
	 * @see com.ibm.r2a.internal.rules.saber.IMustCallMethodAfterMethod#getTrackReturn()
	 * @see #getIMustCallMethodAfterMethod()
	 */
	public EAttribute getIMustCallMethodAfterMethod_TrackReturn() {
		return (EAttribute)iMustCallMethodAfterMethodEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for class '
	 * {@link com.ibm.r2a.internal.rules.saber.IMustAlwaysCallFunctionIfMethodsCalled
	 * <em>IMust Always Call Function If Methods Called</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>IMust Always Call Function If Methods
	 *         Called</em>'.
	 * @see com.ibm.r2a.internal.rules.saber.IMustAlwaysCallFunctionIfMethodsCalled
	 */
	public EClass getIMustAlwaysCallFunctionIfMethodsCalled() {
		return iMustAlwaysCallFunctionIfMethodsCalledEClass;
	}

	/**
	 * Returns the meta object for the reference list '
	 * {@link com.ibm.r2a.internal.rules.saber.IMustAlwaysCallFunctionIfMethodsCalled#getMethods
	 * <em>Methods</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the reference list '<em>Methods</em>'.
	 * @see com.ibm.r2a.internal.rules.saber.IMustAlwaysCallFunctionIfMethodsCalled#getMethods()
	 * @see #getIMustAlwaysCallFunctionIfMethodsCalled()
	 */
	public EReference getIMustAlwaysCallFunctionIfMethodsCalled_Methods() {
		return (EReference)iMustAlwaysCallFunctionIfMethodsCalledEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for class '
	 * {@link com.ibm.r2a.internal.rules.saber.INeverUseFunction <em>INever Use
	 * Function</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>INever Use Function</em>'.
	 * @see com.ibm.r2a.internal.rules.saber.INeverUseFunction
	 */
	public EClass getINeverUseFunction() {
		return iNeverUseFunctionEClass;
	}

	/**
	 * Returns the meta object for class '
	 * {@link com.ibm.r2a.internal.rules.saber.INeverCallFunctionFromMethod <em>INever
	 * Call Function From Method</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the meta object for class '<em>INever Call Function From Method</em>'.
	 * @see com.ibm.r2a.internal.rules.saber.INeverCallFunctionFromMethod
	 */
	public EClass getINeverCallFunctionFromMethod() {
		return iNeverCallFunctionFromMethodEClass;
	}

	/**
	 * Returns the meta object for the reference '
	 * {@link com.ibm.r2a.internal.rules.saber.INeverCallFunctionFromMethod#getMethod
	 * <em>Method</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the reference '<em>Method</em>'.
	 * @see com.ibm.r2a.internal.rules.saber.INeverCallFunctionFromMethod#getMethod()
	 * @see #getINeverCallFunctionFromMethod()
	 */
	public EReference getINeverCallFunctionFromMethod_Method() {
		return (EReference)iNeverCallFunctionFromMethodEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for class '
	 * {@link com.ibm.r2a.internal.rules.saber.INeverStoreObjectInField <em>INever
	 * Store Object In Field</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the meta object for class '<em>INever Store Object In Field</em>'.
	 * @see com.ibm.r2a.internal.rules.saber.INeverStoreObjectInField
	 */
	public EClass getINeverStoreObjectInField() {
		return iNeverStoreObjectInFieldEClass;
	}

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.ibm.r2a.internal.rules.saber.INeverStoreObjectInField#getStaticFields
	 * <em>Static Fields</em>}'. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * 
	 * @return the meta object for the attribute '<em>Static Fields</em>'.
	 * @see com.ibm.r2a.internal.rules.saber.INeverStoreObjectInField#getStaticFields()
	 * @see #getINeverStoreObjectInField()
	 */
	public EAttribute getINeverStoreObjectInField_StaticFields() {
		// Indices 0 to 18 of this class line up one-to-one with feature IDs 10 to 28 in
		// createPackageContents. For example, index 8 is the reference created with ID 18, the
		// only reference among the first ten features.
		return (EAttribute)iNeverStoreObjectInFieldEClass.getEStructuralFeatures()
			.get(0);
	}

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.ibm.r2a.internal.rules.saber.INeverStoreObjectInField#getTransientFields
	 * <em>Transient Fields</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Transient Fields</em>'.
	 * @see com.ibm.r2a.internal.rules.saber.INeverStoreObjectInField#getTransientFields()
	 * @see #getINeverStoreObjectInField()
	 */
	public EAttribute getINeverStoreObjectInField_TransientFields() {
		return (EAttribute)iNeverStoreObjectInFieldEClass.getEStructuralFeatures()
			.get(1);
	}

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.ibm.r2a.internal.rules.saber.INeverStoreObjectInField#getFinalFields
	 * <em>Final Fields</em>}'. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * 
	 * @return the meta object for the attribute '<em>Final Fields</em>'.
	 * @see com.ibm.r2a.internal.rules.saber.INeverStoreObjectInField#getFinalFields()
	 * @see #getINeverStoreObjectInField()
	 */
	public EAttribute getINeverStoreObjectInField_FinalFields() {
		return (EAttribute)iNeverStoreObjectInFieldEClass.getEStructuralFeatures()
			.get(2);
	}

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.ibm.r2a.internal.rules.saber.INeverStoreObjectInField#getVolatileFields
	 * <em>Volatile Fields</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Volatile Fields</em>'.
	 * @see com.ibm.r2a.internal.rules.saber.INeverStoreObjectInField#getVolatileFields()
	 * @see #getINeverStoreObjectInField()
	 */
	public EAttribute getINeverStoreObjectInField_VolatileFields() {
		return (EAttribute)iNeverStoreObjectInFieldEClass.getEStructuralFeatures()
			.get(3);
	}

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.ibm.r2a.internal.rules.saber.INeverStoreObjectInField#getIncludedModifier
	 * <em>Included Modifier</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Included Modifier</em>'.
	 * @see com.ibm.r2a.internal.rules.saber.INeverStoreObjectInField#getIncludedModifier()
	 * @see #getINeverStoreObjectInField()
	 */
	public EAttribute getINeverStoreObjectInField_IncludedModifier() {
		return (EAttribute)iNeverStoreObjectInFieldEClass.getEStructuralFeatures()
			.get(4);
	}

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.ibm.r2a.internal.rules.saber.INeverStoreObjectInField#getFieldName
	 * <em>Field Name</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Field Name</em>'.
	 * @see com.ibm.r2a.internal.rules.saber.INeverStoreObjectInField#getFieldName()
	 * @see #getINeverStoreObjectInField()
	 */
	public EAttribute getINeverStoreObjectInField_FieldName() {
		return (EAttribute)iNeverStoreObjectInFieldEClass.getEStructuralFeatures()
			.get(5);
	}

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.ibm.r2a.internal.rules.saber.INeverStoreObjectInField#isIncludeFieldTypeSubtypes
	 * <em>Include Field Type Subtypes</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Include Field Type
	 *         Subtypes</em>'.
	 * @see com.ibm.r2a.internal.rules.saber.INeverStoreObjectInField#isIncludeFieldTypeSubtypes()
	 * @see #getINeverStoreObjectInField()
	 */
	public EAttribute getINeverStoreObjectInField_IncludeFieldTypeSubtypes() {
		return (EAttribute)iNeverStoreObjectInFieldEClass.getEStructuralFeatures()
			.get(6);
	}

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.ibm.r2a.internal.rules.saber.INeverStoreObjectInField#getExcludedModifier
	 * <em>Excluded Modifier</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Excluded Modifier</em>'.
	 * @see com.ibm.r2a.internal.rules.saber.INeverStoreObjectInField#getExcludedModifier()
	 * @see #getINeverStoreObjectInField()
	 */
	public EAttribute getINeverStoreObjectInField_ExcludedModifier() {
		return (EAttribute)iNeverStoreObjectInFieldEClass.getEStructuralFeatures()
			.get(7);
	}

	/**
	 * Returns the meta object for the reference '
	 * {@link com.ibm.r2a.internal.rules.saber.INeverStoreObjectInField#getObjectType
	 * <em>Object Type</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the reference '<em>Object Type</em>'.
	 * @see com.ibm.r2a.internal.rules.saber.INeverStoreObjectInField#getObjectType()
	 * @see #getINeverStoreObjectInField()
	 */
	public EReference getINeverStoreObjectInField_ObjectType() {
		// Index 8 is a reference even though its neighbours are attributes. The cast to EReference
		// depends on the eighth local creation call in createPackageContents being
		// createEReference.
		return (EReference)iNeverStoreObjectInFieldEClass.getEStructuralFeatures()
			.get(8);
	}

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.ibm.r2a.internal.rules.saber.INeverStoreObjectInField#isIncludeObjectSubtypes
	 * <em>Include Object Subtypes</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Include Object Subtypes</em>'.
	 * @see com.ibm.r2a.internal.rules.saber.INeverStoreObjectInField#isIncludeObjectSubtypes()
	 * @see #getINeverStoreObjectInField()
	 */
	public EAttribute getINeverStoreObjectInField_IncludeObjectSubtypes() {
		return (EAttribute)iNeverStoreObjectInFieldEClass.getEStructuralFeatures()
			.get(9);
	}

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.ibm.r2a.internal.rules.saber.INeverStoreObjectInField#getClassLoader
	 * <em>Class Loader</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Class Loader</em>'.
	 * @see com.ibm.r2a.internal.rules.saber.INeverStoreObjectInField#getClassLoader()
	 * @see #getINeverStoreObjectInField()
	 */
	public EAttribute getINeverStoreObjectInField_ClassLoader() {
		return (EAttribute)iNeverStoreObjectInFieldEClass.getEStructuralFeatures()
			.get(10);
	}

	/**
	 * Returns the meta object for the reference '
	 * {@link com.ibm.r2a.internal.rules.saber.INeverStoreObjectInField#getFieldType
	 * <em>Field Type</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the reference '<em>Field Type</em>'.
	 * @see com.ibm.r2a.internal.rules.saber.INeverStoreObjectInField#getFieldType()
	 * @see #getINeverStoreObjectInField()
	 */
	public EReference getINeverStoreObjectInField_FieldType() {
		return (EReference)iNeverStoreObjectInFieldEClass.getEStructuralFeatures()
			.get(11);
	}

	/**
	 * Returns the meta object for the reference list '
	 * {@link com.ibm.r2a.internal.rules.saber.INeverStoreObjectInField#getEnabledRootMethods
	 * <em>Enabled Root Methods</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the meta object for the reference list '<em>Enabled Root Methods</em>'.
	 * @see com.ibm.r2a.internal.rules.saber.INeverStoreObjectInField#getEnabledRootMethods()
	 * @see #getINeverStoreObjectInField()
	 */
	public EReference getINeverStoreObjectInField_EnabledRootMethods() {
		return (EReference)iNeverStoreObjectInFieldEClass.getEStructuralFeatures()
			.get(12);
	}

	/**
	 * Returns the meta object for the reference list '
	 * {@link com.ibm.r2a.internal.rules.saber.INeverStoreObjectInField#getExcludedFieldTypes
	 * <em>Excluded Field Types</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the meta object for the reference list '<em>Excluded Field Types</em>'.
	 * @see com.ibm.r2a.internal.rules.saber.INeverStoreObjectInField#getExcludedFieldTypes()
	 * @see #getINeverStoreObjectInField()
	 */
	public EReference getINeverStoreObjectInField_ExcludedFieldTypes() {
		return (EReference)iNeverStoreObjectInFieldEClass.getEStructuralFeatures()
			.get(13);
	}

	/**
	 * Returns the meta object for the reference list '
	 * {@link com.ibm.r2a.internal.rules.saber.INeverStoreObjectInField#getExcludedObjectTypes
	 * <em>Excluded Object Types</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the meta object for the reference list '<em>Excluded Object Types</em>'.
	 * @see com.ibm.r2a.internal.rules.saber.INeverStoreObjectInField#getExcludedObjectTypes()
	 * @see #getINeverStoreObjectInField()
	 */
	public EReference getINeverStoreObjectInField_ExcludedObjectTypes() {
		return (EReference)iNeverStoreObjectInFieldEClass.getEStructuralFeatures()
			.get(14);
	}

	/**
	 * Returns the meta object for the reference list '
	 * {@link com.ibm.r2a.internal.rules.saber.INeverStoreObjectInField#getExcludedFieldPackages
	 * <em>Excluded Field Packages</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the meta object for the reference list '<em>Excluded Field Packages</em>'.
	 * @see com.ibm.r2a.internal.rules.saber.INeverStoreObjectInField#getExcludedFieldPackages()
	 * @see #getINeverStoreObjectInField()
	 */
	public EReference getINeverStoreObjectInField_ExcludedFieldPackages() {
		return (EReference)iNeverStoreObjectInFieldEClass.getEStructuralFeatures()
			.get(15);
	}

	/**
	 * Returns the meta object for the reference list '
	 * {@link com.ibm.r2a.internal.rules.saber.INeverStoreObjectInField#getExcludedObjectPackages
	 * <em>Excluded Object Packages</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the meta object for the reference list '<em>Excluded Object Packages</em>
	 *         '.
	 * @see com.ibm.r2a.internal.rules.saber.INeverStoreObjectInField#getExcludedObjectPackages()
	 * @see #getINeverStoreObjectInField()
	 */
	public EReference getINeverStoreObjectInField_ExcludedObjectPackages() {
		return (EReference)iNeverStoreObjectInFieldEClass.getEStructuralFeatures()
			.get(16);
	}

	/**
	 * Returns the meta object for the reference list '
	 * {@link com.ibm.r2a.internal.rules.saber.INeverStoreObjectInField#getExcludedFields
	 * <em>Excluded Fields</em>}'. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * 
	 * @return the meta object for the reference list '<em>Excluded Fields</em>'.
	 * @see com.ibm.r2a.internal.rules.saber.INeverStoreObjectInField#getExcludedFields()
	 * @see #getINeverStoreObjectInField()
	 */
	public EReference getINeverStoreObjectInField_ExcludedFields() {
		return (EReference)iNeverStoreObjectInFieldEClass.getEStructuralFeatures()
			.get(17);
	}

	/**
	 * Returns the meta object for the reference list '
	 * {@link com.ibm.r2a.internal.rules.saber.INeverStoreObjectInField#getCustomFilters
	 * <em>Custom Filters</em>}'. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * 
	 * @return the meta object for the reference list '<em>Custom Filters</em>'.
	 * @see com.ibm.r2a.internal.rules.saber.INeverStoreObjectInField#getCustomFilters()
	 * @see #getINeverStoreObjectInField()
	 */
	public EReference getINeverStoreObjectInField_CustomFilters() {
		return (EReference)iNeverStoreObjectInFieldEClass.getEStructuralFeatures()
			.get(18);
	}

	/**
	 * Returns the meta object for class '
	 * {@link com.ibm.r2a.internal.rules.saber.IEqualsContract <em>IEquals Contract</em>
	 * }'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>IEquals Contract</em>'.
	 * @see com.ibm.r2a.internal.rules.saber.IEqualsContract
	 */
	public EClass getIEqualsContract() {
		return iEqualsContractEClass;
	}

	/**
	 * Returns the meta object for class '
	 * {@link com.ibm.r2a.internal.rules.saber.ISaberMatchLink <em>ISaber Match
	 * Link</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>ISaber Match Link</em>'.
	 * @see com.ibm.r2a.internal.rules.saber.ISaberMatchLink
	 */
	public EClass getISaberMatchLink() {
		return iSaberMatchLinkEClass;
	}

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.ibm.r2a.internal.rules.saber.ISaberMatchLink#isAnnotation
	 * <em>Annotation</em>}'. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * 
	 * @return the meta object for the attribute '<em>Annotation</em>'.
	 * @see com.ibm.r2a.internal.rules.saber.ISaberMatchLink#isAnnotation()
	 * @see #getISaberMatchLink()
	 */
	public EAttribute getISaberMatchLink_Annotation() {
		// Indices 0 to 6 of this class correspond to feature IDs 5 to 11 as created in
		// createPackageContents. Indices 0 to 4 are attributes and 5 to 6 are references.
		return (EAttribute)iSaberMatchLinkEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.ibm.r2a.internal.rules.saber.ISaberMatchLink#getMethodName
	 * <em>Method Name</em>}'. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * 
	 * @return the meta object for the attribute '<em>Method Name</em>'.
	 * @see com.ibm.r2a.internal.rules.saber.ISaberMatchLink#getMethodName()
	 * @see #getISaberMatchLink()
	 */
	public EAttribute getISaberMatchLink_MethodName() {
		return (EAttribute)iSaberMatchLinkEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.ibm.r2a.internal.rules.saber.ISaberMatchLink#getClassName
	 * <em>Class Name</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Class Name</em>'.
	 * @see com.ibm.r2a.internal.rules.saber.ISaberMatchLink#getClassName()
	 * @see #getISaberMatchLink()
	 */
	public EAttribute getISaberMatchLink_ClassName() {
		return (EAttribute)iSaberMatchLinkEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.ibm.r2a.internal.rules.saber.ISaberMatchLink#getFieldName
	 * <em>Field Name</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Field Name</em>'.
	 * @see com.ibm.r2a.internal.rules.saber.ISaberMatchLink#getFieldName()
	 * @see #getISaberMatchLink()
	 */
	public EAttribute getISaberMatchLink_FieldName() {
		return (EAttribute)iSaberMatchLinkEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.ibm.r2a.internal.rules.saber.ISaberMatchLink#getLinkType
	 * <em>Link Type</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Link Type</em>'.
	 * @see com.ibm.r2a.internal.rules.saber.ISaberMatchLink#getLinkType()
	 * @see #getISaberMatchLink()
	 */
	public EAttribute getISaberMatchLink_LinkType() {
		return (EAttribute)iSaberMatchLinkEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for the reference list '
	 * {@link com.ibm.r2a.internal.rules.saber.ISaberMatchLink#getMatchLinks
	 * <em>Match Links</em>}'. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * 
	 * @return the meta object for the reference list '<em>Match Links</em>'.
	 * @see com.ibm.r2a.internal.rules.saber.ISaberMatchLink#getMatchLinks()
	 * @see #getISaberMatchLink()
	 */
	public EReference getISaberMatchLink_MatchLinks() {
		return (EReference)iSaberMatchLinkEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Returns the meta object for the reference list '
	 * {@link com.ibm.r2a.internal.rules.saber.ISaberMatchLink#getReasons
	 * <em>Reasons</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the reference list '<em>Reasons</em>'.
	 * @see com.ibm.r2a.internal.rules.saber.ISaberMatchLink#getReasons()
	 * @see #getISaberMatchLink()
	 */
	public EReference getISaberMatchLink_Reasons() {
		return (EReference)iSaberMatchLinkEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * Returns the meta object for class '
	 * {@link com.ibm.r2a.internal.rules.saber.ISaberTemporalRuleWrapper <em>ISaber
	 * Temporal Rule Wrapper</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the meta object for class '<em>ISaber Temporal Rule Wrapper</em>'.
	 * @see com.ibm.r2a.internal.rules.saber.ISaberTemporalRuleWrapper
	 */
	public EClass getISaberTemporalRuleWrapper() {
		return iSaberTemporalRuleWrapperEClass;
	}

	/**
	 * Returns the meta object for the reference list '
	 * {@link com.ibm.r2a.internal.rules.saber.ISaberTemporalRuleWrapper#getExcludedMethods
	 * <em>Excluded Methods</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the meta object for the reference list '<em>Excluded Methods</em>'.
	 * @see com.ibm.r2a.internal.rules.saber.ISaberTemporalRuleWrapper#getExcludedMethods()
	 * @see #getISaberTemporalRuleWrapper()
	 */
	public EReference getISaberTemporalRuleWrapper_ExcludedMethods() {
		return (EReference)iSaberTemporalRuleWrapperEClass.getEStructuralFeatures()
			.get(0);
	}

	/**
	 * Returns the meta object for the reference list '
	 * {@link com.ibm.r2a.internal.rules.saber.ISaberTemporalRuleWrapper#getExcludedTypes
	 * <em>Excluded Types</em>}'. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * 
	 * @return the meta object for the reference list '<em>Excluded Types</em>'.
	 * @see com.ibm.r2a.internal.rules.saber.ISaberTemporalRuleWrapper#getExcludedTypes()
	 * @see #getISaberTemporalRuleWrapper()
	 */
	public EReference getISaberTemporalRuleWrapper_ExcludedTypes() {
		return (EReference)iSaberTemporalRuleWrapperEClass.getEStructuralFeatures()
			.get(1);
	}

	/**
	 * Returns the meta object for the reference list '
	 * {@link com.ibm.r2a.internal.rules.saber.ISaberTemporalRuleWrapper#getExcludedPackages
	 * <em>Excluded Packages</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the meta object for the reference list '<em>Excluded Packages</em>'.
	 * @see com.ibm.r2a.internal.rules.saber.ISaberTemporalRuleWrapper#getExcludedPackages()
	 * @see #getISaberTemporalRuleWrapper()
	 */
	public EReference getISaberTemporalRuleWrapper_ExcludedPackages() {
		return (EReference)iSaberTemporalRuleWrapperEClass.getEStructuralFeatures()
			.get(2);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.r2a.internal.rules.saber.IReason
	 * <em>IReason</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>IReason</em>'.
	 * @see com.ibm.r2a.internal.rules.saber.IReason
	 */
	public EClass getIReason() {
		return iReasonEClass;
	}

	/**
	 * Returns the meta object for class '
	 * {@link com.ibm.r2a.internal.rules.saber.InheritsSuspectMethodReason
	 * <em>Inherits Suspect Method Reason</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Inherits Suspect Method Reason</em>'.
	 * @see com.ibm.r2a.internal.rules.saber.InheritsSuspectMethodReason
	 */
	public EClass getInheritsSuspectMethodReason() {
		return inheritsSuspectMethodReasonEClass;
	}

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.ibm.r2a.internal.rules.saber.InheritsSuspectMethodReason#getMethodName
	 * <em>Method Name</em>}'. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * 
	 * @return the meta object for the attribute '<em>Method Name</em>'.
	 * @see com.ibm.r2a.internal.rules.saber.InheritsSuspectMethodReason#getMethodName()
	 * @see #getInheritsSuspectMethodReason()
	 */
	public EAttribute getInheritsSuspectMethodReason_MethodName() {
		return (EAttribute)inheritsSuspectMethodReasonEClass.getEStructuralFeatures()
			.get(0);
	}

	/**
	 * Returns the meta object for class '
	 * {@link com.ibm.r2a.internal.rules.saber.HasUncheckedFieldsReason <em>Has
	 * Unchecked Fields Reason</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Has Unchecked Fields Reason</em>'.
	 * @see com.ibm.r2a.internal.rules.saber.HasUncheckedFieldsReason
	 */
	public EClass getHasUncheckedFieldsReason() {
		return hasUncheckedFieldsReasonEClass;
	}

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.ibm.r2a.internal.rules.saber.HasUncheckedFieldsReason#getFieldNames
	 * <em>Field Names</em>}'. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * 
	 * @return the meta object for the attribute '<em>Field Names</em>'.
	 * @see com.ibm.r2a.internal.rules.saber.HasUncheckedFieldsReason#getFieldNames()
	 * @see #getHasUncheckedFieldsReason()
	 */
	public EAttribute getHasUncheckedFieldsReason_FieldNames() {
		return (EAttribute)hasUncheckedFieldsReasonEClass.getEStructuralFeatures()
			.get(0);
	}

	/**
	 * Returns the meta object for class '
	 * {@link com.ibm.r2a.internal.rules.saber.HasUnanticipatedSubclassesReason
	 * <em>Has Unanticipated Subclasses Reason</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Has Unanticipated Subclasses Reason</em>'.
	 * @see com.ibm.r2a.internal.rules.saber.HasUnanticipatedSubclassesReason
	 */
	public EClass getHasUnanticipatedSubclassesReason() {
		return hasUnanticipatedSubclassesReasonEClass;
	}

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.ibm.r2a.internal.rules.saber.HasUnanticipatedSubclassesReason#getSubclassNames
	 * <em>Subclass Names</em>}'. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * 
	 * @return the meta object for the attribute '<em>Subclass Names</em>'.
	 * @see com.ibm.r2a.internal.rules.saber.HasUnanticipatedSubclassesReason#getSubclassNames()
	 * @see #getHasUnanticipatedSubclassesReason()
	 */
	public EAttribute getHasUnanticipatedSubclassesReason_SubclassNames() {
		return (EAttribute)hasUnanticipatedSubclassesReasonEClass
			.getEStructuralFeatures()
			.get(0);
	}

	/**
	 * Returns the meta object for class '
	 * {@link com.ibm.r2a.internal.rules.saber.InheritsIncompatibleMethodReason
	 * <em>Inherits Incompatible Method Reason</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Inherits Incompatible Method Reason</em>'.
	 * @see com.ibm.r2a.internal.rules.saber.InheritsIncompatibleMethodReason
	 */
	public EClass getInheritsIncompatibleMethodReason() {
		return inheritsIncompatibleMethodReasonEClass;
	}

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.ibm.r2a.internal.rules.saber.InheritsIncompatibleMethodReason#getMethodName
	 * <em>Method Name</em>}'. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * 
	 * @return the meta object for the attribute '<em>Method Name</em>'.
	 * @see com.ibm.r2a.internal.rules.saber.InheritsIncompatibleMethodReason#getMethodName()
	 * @see #getInheritsIncompatibleMethodReason()
	 */
	public EAttribute getInheritsIncompatibleMethodReason_MethodName() {
		return (EAttribute)inheritsIncompatibleMethodReasonEClass
			.getEStructuralFeatures()
			.get(0);
	}

	/**
	 * Returns the meta object for class '
	 * {@link com.ibm.r2a.internal.rules.saber.ImplementsIncompatibleMethodReason
	 * <em>Implements Incompatible Method Reason</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Implements Incompatible Method
	 *         Reason</em>'.
	 * @see com.ibm.r2a.internal.rules.saber.ImplementsIncompatibleMethodReason
	 */
	public EClass getImplementsIncompatibleMethodReason() {
		return implementsIncompatibleMethodReasonEClass;
	}

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.ibm.r2a.internal.rules.saber.ImplementsIncompatibleMethodReason#getMethodName
	 * <em>Method Name</em>}'. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * 
	 * @return the meta object for the attribute '<em>Method Name</em>'.
	 * @see com.ibm.r2a.internal.rules.saber.ImplementsIncompatibleMethodReason#getMethodName()
	 * @see #getImplementsIncompatibleMethodReason()
	 */
	public EAttribute getImplementsIncompatibleMethodReason_MethodName() {
		return (EAttribute)implementsIncompatibleMethodReasonEClass
			.getEStructuralFeatures()
			.get(0);
	}

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.ibm.r2a.internal.rules.saber.ImplementsIncompatibleMethodReason#getFieldNames
	 * <em>Field Names</em>}'. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * 
	 * @return the meta object for the attribute '<em>Field Names</em>'.
	 * @see com.ibm.r2a.internal.rules.saber.ImplementsIncompatibleMethodReason#getFieldNames()
	 * @see #getImplementsIncompatibleMethodReason()
	 */
	public EAttribute getImplementsIncompatibleMethodReason_FieldNames() {
		return (EAttribute)implementsIncompatibleMethodReasonEClass
			.getEStructuralFeatures()
			.get(1);
	}

	/**
	 * Returns the meta object for class '
	 * {@link com.ibm.r2a.internal.rules.saber.ISaberFunctionRuleWrapper
	 * <em>ISaber Function Rule Wrapper</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the meta object for class '<em>ISaber Function Rule Wrapper</em>'.
	 * @see com.ibm.r2a.internal.rules.saber.ISaberFunctionRuleWrapper
	 */
	public EClass getISaberFunctionRuleWrapper() {
		return iSaberFunctionRuleWrapperEClass;
	}

	/**
	 * Returns the meta object for the reference list '
	 * {@link com.ibm.r2a.internal.rules.saber.ISaberFunctionRuleWrapper#getMethodsProvidingFunction
	 * <em>Methods Providing Function</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the meta object for the reference list '<em>Methods Providing Function</em>
	 *         '.
	 * @see com.ibm.r2a.internal.rules.saber.ISaberFunctionRuleWrapper#getMethodsProvidingFunction()
	 * @see #getISaberFunctionRuleWrapper()
	 */
	public EReference getISaberFunctionRuleWrapper_MethodsProvidingFunction() {
		return (EReference)iSaberFunctionRuleWrapperEClass.getEStructuralFeatures()
			.get(0);
	}

	/**
	 * Returns the meta object for the reference list '
	 * {@link com.ibm.r2a.internal.rules.saber.ISaberFunctionRuleWrapper#getTypesProvidingFunction
	 * <em>Types Providing Function</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the meta object for the reference list '<em>Types Providing Function</em>
	 *         '.
	 * @see com.ibm.r2a.internal.rules.saber.ISaberFunctionRuleWrapper#getTypesProvidingFunction()
	 * @see #getISaberFunctionRuleWrapper()
	 */
	public EReference getISaberFunctionRuleWrapper_TypesProvidingFunction() {
		return (EReference)iSaberFunctionRuleWrapperEClass.getEStructuralFeatures()
			.get(1);
	}

	/**
	 * Returns the meta object for the reference list '
	 * {@link com.ibm.r2a.internal.rules.saber.ISaberFunctionRuleWrapper#getPackagesProvidingFunction
	 * <em>Packages Providing Function</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the meta object for the reference list '<em>Packages Providing Function</em>
	 *         '.
	 * @see com.ibm.r2a.internal.rules.saber.ISaberFunctionRuleWrapper#getPackagesProvidingFunction()
	 * @see #getISaberFunctionRuleWrapper()
	 */
	public EReference getISaberFunctionRuleWrapper_PackagesProvidingFunction() {
		return (EReference)iSaberFunctionRuleWrapperEClass.getEStructuralFeatures()
			.get(2);
	}

	/**
	 * Returns the meta object for enum '
	 * {@link com.ibm.r2a.internal.rules.saber.FieldPropertiesEnum Field Properties
	 * Enum}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for enum '<em>Field Properties Enum</em>'.
	 * @see com.ibm.r2a.internal.rules.saber.FieldPropertiesEnum
	 */
	public EEnum getFieldPropertiesEnum() {
		return fieldPropertiesEnumEEnum;
	}

	/**
	 * Returns the meta object for enum '
	 * {@link com.ibm.r2a.internal.rules.saber.LinkTypeEnum Link Type Enum}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for enum '<em>Link Type Enum</em>'.
	 * @see com.ibm.r2a.internal.rules.saber.LinkTypeEnum
	 */
	public EEnum getLinkTypeEnum() {
		return linkTypeEnumEEnum;
	}

	/**
	 * Returns the meta object for data type '<em>IMethodProxy Array</em>',
	 * an array of {@link com.ibm.r2a.internal.jdt.proxy.IMethodProxy}.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for data type '<em>IMethod Proxy Array</em>'.
	 */
	public EDataType getIMethodProxyArray() {
		return iMethodProxyArrayEDataType;
	}

	/**
	 * Returns the factory that creates the instances of the model. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @return the factory that creates the instances of the model.
	 */
	public SaberFactory getSaberFactory() {
		// The cast holds because the constructor hands SaberFactory.eINSTANCE to the superclass as
		// this package's factory.
		return (SaberFactory)getEFactoryInstance();
	}

	private boolean isCreated = false;

	/**
	 * <!-- begin-user-doc --> This method is guarded to have no affect on any invocation
	 * but its first. <!-- end-user-doc -->
	 */
	public void createPackageContents() {
		// This guard makes repeated calls harmless. A second pass would allocate fresh EClass
		// objects and orphan the ones already referenced elsewhere.
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		iSaberRuleWrapperEClass = createEClass(0);

		// The classifier IDs 0 to 16 for classes, 17 and 18 for enums and 19 for the data type
		// must be consecutive. They must also agree with the ID constants used by the rest of the
		// model. Inserting a classifier means renumbering everything after it.
		iSaberConfigurationEClass = createEClass(1);
		// The feature IDs passed as the second argument are the class's IDs including inherited
		// features. This is why several classes start at a number above 0, while the getters above
		// index only local features from 0.
		createEAttribute(
			iSaberConfigurationEClass,
			0);
		createEAttribute(
			iSaberConfigurationEClass,
			1);
		createEAttribute(
			iSaberConfigurationEClass,
			2);

		// Feature IDs for this class start at 10, not 0, so features it inherits occupy the lower
		// IDs. Changing the supertype's feature count shifts these IDs.
		iMustCallMethodAfterMethodEClass = createEClass(2);
		createEReference(
			iMustCallMethodAfterMethodEClass,
			10);
		createEReference(
			iMustCallMethodAfterMethodEClass,
			11);
		createEAttribute(
			iMustCallMethodAfterMethodEClass,
			12);

		iMustAlwaysCallFunctionIfMethodsCalledEClass = createEClass(3);
		createEReference(
			iMustAlwaysCallFunctionIfMethodsCalledEClass,
			13);

		iNeverUseFunctionEClass = createEClass(4);

		iNeverCallFunctionFromMethodEClass = createEClass(5);
		createEReference(
			iNeverCallFunctionFromMethodEClass,
			16);

		iNeverStoreObjectInFieldEClass = createEClass(6);
		// The creation order of these nineteen features fixes their local indices 0 to 18 used by
		// the getters. It also fixes the attribute/reference mix those getters cast to.
		createEAttribute(
			iNeverStoreObjectInFieldEClass,
			10);
		createEAttribute(
			iNeverStoreObjectInFieldEClass,
			11);
		createEAttribute(
			iNeverStoreObjectInFieldEClass,
			12);
		createEAttribute(
			iNeverStoreObjectInFieldEClass,
			13);
		createEAttribute(
			iNeverStoreObjectInFieldEClass,
			14);
		createEAttribute(
			iNeverStoreObjectInFieldEClass,
			15);
		createEAttribute(
			iNeverStoreObjectInFieldEClass,
			16);
		createEAttribute(
			iNeverStoreObjectInFieldEClass,
			17);
		createEReference(
			iNeverStoreObjectInFieldEClass,
			18);
		createEAttribute(
			iNeverStoreObjectInFieldEClass,
			19);
		createEAttribute(
			iNeverStoreObjectInFieldEClass,
			20);
		createEReference(
			iNeverStoreObjectInFieldEClass,
			21);
		createEReference(
			iNeverStoreObjectInFieldEClass,
			22);
		createEReference(
			iNeverStoreObjectInFieldEClass,
			23);
		createEReference(
			iNeverStoreObjectInFieldEClass,
			24);
		createEReference(
			iNeverStoreObjectInFieldEClass,
			25);
		createEReference(
			iNeverStoreObjectInFieldEClass,
			26);
		createEReference(
			iNeverStoreObjectInFieldEClass,
			27);
		createEReference(
			iNeverStoreObjectInFieldEClass,
			28);

		iEqualsContractEClass = createEClass(7);

		iSaberMatchLinkEClass = createEClass(8);
		// Feature IDs here start at 5, which leaves the IDs below for features inherited from the
		// engine's match-link supertype.
		createEAttribute(
			iSaberMatchLinkEClass,
			5);
		createEAttribute(
			iSaberMatchLinkEClass,
			6);
		createEAttribute(
			iSaberMatchLinkEClass,
			7);
		createEAttribute(
			iSaberMatchLinkEClass,
			8);
		createEAttribute(
			iSaberMatchLinkEClass,
			9);
		createEReference(
			iSaberMatchLinkEClass,
			10);
		createEReference(
			iSaberMatchLinkEClass,
			11);

		iSaberTemporalRuleWrapperEClass = createEClass(9);
		createEReference(
			iSaberTemporalRuleWrapperEClass,
			10);
		createEReference(
			iSaberTemporalRuleWrapperEClass,
			11);
		createEReference(
			iSaberTemporalRuleWrapperEClass,
			12);

		iReasonEClass = createEClass(10);

		inheritsSuspectMethodReasonEClass = createEClass(11);
		// The reason classes number their features from 0, so whatever IReason supplies adds none
		// of its own in this scheme. Giving IReason features would require renumbering these.
		createEAttribute(
			inheritsSuspectMethodReasonEClass,
			0);

		hasUncheckedFieldsReasonEClass = createEClass(12);
		createEAttribute(
			hasUncheckedFieldsReasonEClass,
			0);

		hasUnanticipatedSubclassesReasonEClass = createEClass(13);
		createEAttribute(
			hasUnanticipatedSubclassesReasonEClass,
			0);

		inheritsIncompatibleMethodReasonEClass = createEClass(14);
		createEAttribute(
			inheritsIncompatibleMethodReasonEClass,
			0);

		implementsIncompatibleMethodReasonEClass = createEClass(15);
		createEAttribute(
			implementsIncompatibleMethodReasonEClass,
			0);
		createEAttribute(
			implementsIncompatibleMethodReasonEClass,
			1);

		iSaberFunctionRuleWrapperEClass = createEClass(16);
		createEReference(
			iSaberFunctionRuleWrapperEClass,
			10);
		createEReference(
			iSaberFunctionRuleWrapperEClass,
			11);
		createEReference(
			iSaberFunctionRuleWrapperEClass,
			12);

		// Create enums
		fieldPropertiesEnumEEnum = createEEnum(17);

		linkTypeEnumEEnum = createEEnum(18);

		// Create data types
		iMethodProxyArrayEDataType = createEDataType(19);
	}

	private boolean isInitialized = false;

	/**
	 * <!-- begin-user-doc --> This method is guarded to have no affect on any invocation
	 * but its first. <!-- end-user-doc -->
	 */
	public void initializePackageContents() {
		// This guard keeps a second call from adding supertypes, operations and enum literals a
		// second time. Those additions append to lists and are not idempotent.
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName("saber");
		// The namespace URI set here must equal the constructor's and the one used by init and
		// createResource. All four identify the same package.
		setNsPrefix("com.ibm.r2a.internal.rules.saber");
		setNsURI("http:///com/ibm/r2a/internal/rules/saber.ecore");

		// Obtain other dependent packages
		EnginePackageImpl theEnginePackage = (EnginePackageImpl)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/r2a/internal/engine.ecore");
		// Both casts assume init has already initialised and registered these packages. If either
		// is missing from the registry, the result is null and the first use below throws.
		ProxyPackageImpl theProxyPackage = (ProxyPackageImpl)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/r2a/internal/jdt/proxy.ecore");

		// Add supertypes to classes
		iSaberRuleWrapperEClass.getESuperTypes().add(theEnginePackage.getIProblem());
		iMustCallMethodAfterMethodEClass.getESuperTypes().add(getISaberRuleWrapper());
		iMustAlwaysCallFunctionIfMethodsCalledEClass.getESuperTypes().add(
			getISaberFunctionRuleWrapper());
		// For a class with two supertypes, the order they are added sets the order of inherited
		// features. Here the function wrapper comes first, then the temporal wrapper. Swapping
		// these lines changes the inherited feature layout of the class.
		iNeverUseFunctionEClass.getESuperTypes().add(getISaberFunctionRuleWrapper());
		iNeverUseFunctionEClass.getESuperTypes().add(getISaberTemporalRuleWrapper());
		iNeverCallFunctionFromMethodEClass.getESuperTypes().add(
			getISaberFunctionRuleWrapper());
		iNeverCallFunctionFromMethodEClass.getESuperTypes().add(
			getISaberTemporalRuleWrapper());
		iNeverStoreObjectInFieldEClass.getESuperTypes().add(getISaberRuleWrapper());
		iEqualsContractEClass.getESuperTypes().add(getISaberRuleWrapper());
		iSaberMatchLinkEClass.getESuperTypes().add(theEnginePackage.getIMatchLink());
		iSaberTemporalRuleWrapperEClass.getESuperTypes().add(getISaberRuleWrapper());
		inheritsSuspectMethodReasonEClass.getESuperTypes().add(getIReason());
		hasUncheckedFieldsReasonEClass.getESuperTypes().add(getIReason());
		hasUnanticipatedSubclassesReasonEClass.getESuperTypes().add(getIReason());
		inheritsIncompatibleMethodReasonEClass.getESuperTypes().add(getIReason());
		implementsIncompatibleMethodReasonEClass.getESuperTypes().add(getIReason());
		iSaberFunctionRuleWrapperEClass.getESuperTypes().add(getISaberRuleWrapper());

		// Initializing classes and features; add operations and parameters
		initEClass(
			iSaberRuleWrapperEClass,
			ISaberRuleWrapper.class,
			"ISaberRuleWrapper", false, false, true);

		// This only declares the operation in the model metadata. Its behaviour lives in the
		// implementing Java class.
		addEOperation(
			iSaberRuleWrapperEClass,
			theEnginePackage.getJavaString(),
			"getAOName");

		initEClass(
			iSaberConfigurationEClass,
			ISaberConfiguration.class,
			"ISaberConfiguration", false, false, true);
		// Each initEAttribute or initEReference call refers back to a feature created earlier,
		// through a getter. It therefore depends on the index mapping described at those getters.
		initEAttribute(
			getISaberConfiguration_IncludeFinalizeMethods(),
			ecorePackage.getEBoolean(),
			"includeFinalizeMethods",
			null,
			0,
			1,
			ISaberConfiguration.class,
			false,
			false,
			true,
			false,
			false,
			true,
			false,
			true);
		// An upper bound of -1 makes the attribute many-valued and unbounded, so the feature holds
		// a list of strings rather than one string.
		initEAttribute(
			getISaberConfiguration_IncludedServlets(),
			theEnginePackage.getJavaString(),
			"includedServlets",
			null,
			0,
			-1,
			ISaberConfiguration.class,
			false,
			false,
			true,
			false,
			false,
			true,
			false,
			true);
		initEAttribute(
			getISaberConfiguration_AnalyzeDependencyJars(),
			theEnginePackage.getJavaString(),
			"analyzeDependencyJars",
			null,
			0,
			-1,
			ISaberConfiguration.class,
			false,
			false,
			true,
			false,
			false,
			true,
			false,
			true);

		initEClass(
			iMustCallMethodAfterMethodEClass,
			IMustCallMethodAfterMethod.class,
			"IMustCallMethodAfterMethod",
			false,
			false,
			true);
		initEReference(
			getIMustCallMethodAfterMethod_BeforeMethod(),
			theProxyPackage.getIMethodProxy(),
			null,
			"beforeMethod",
			null,
			0,
			1,
			IMustCallMethodAfterMethod.class,
			false,
			false,
			true,
			true,
			false,
			false,
			true,
			false,
			true);
		initEReference(
			getIMustCallMethodAfterMethod_AfterMethod(),
			theProxyPackage.getIMethodProxy(),
			null,
			"afterMethod",
			null,
			0,
			1,
			IMustCallMethodAfterMethod.class,
			false,
			false,
			true,
			true,
			false,
			false,
			true,
			false,
			true);
		// The default literal "true" means an unset trackReturn reads as true, unlike the other
		// boolean attributes in this package, which have no default.
		initEAttribute(
			getIMustCallMethodAfterMethod_TrackReturn(),
			ecorePackage.getEBoolean(),
			"trackReturn",
			"true",
			0,
			1,
			IMustCallMethodAfterMethod.class,
			false,
			false,
			true,
			false,
			false,
			true,
			false,
			true);

		initEClass(
			iMustAlwaysCallFunctionIfMethodsCalledEClass,
			IMustAlwaysCallFunctionIfMethodsCalled.class,
			"IMustAlwaysCallFunctionIfMethodsCalled",
			false,
			false,
			true);
		initEReference(
			getIMustAlwaysCallFunctionIfMethodsCalled_Methods(),
			theProxyPackage.getIMethodProxy(),
			null,
			"methods",
			null,
			0,
			-1,
			IMustAlwaysCallFunctionIfMethodsCalled.class,
			false,
			false,
			true,
			true,
			false,
			false,
			true,
			false,
			true);

		initEClass(
			iNeverUseFunctionEClass,
			INeverUseFunction.class,
			"INeverUseFunction",
			false,
			false,
			true);

		initEClass(
			iNeverCallFunctionFromMethodEClass,
			INeverCallFunctionFromMethod.class,
			"INeverCallFunctionFromMethod",
			false,
			false,
			true);
		initEReference(
			getINeverCallFunctionFromMethod_Method(),
			theProxyPackage.getIMethodProxy(),
			null,
			"method",
			null,
			0,
			1,
			INeverCallFunctionFromMethod.class,
			false,
			false,
			true,
			true,
			false,
			false,
			true,
			false,
			true);

		initEClass(
			iNeverStoreObjectInFieldEClass,
			INeverStoreObjectInField.class,
			"INeverStoreObjectInField",
			false,
			false,
			true);
		// The default is given as the name of an enum literal. It must keep naming a literal that
		// is added to FieldPropertiesEnum at the end of this method, or the default cannot be
		// resolved.
		initEAttribute(
			getINeverStoreObjectInField_StaticFields(),
			this.getFieldPropertiesEnum(),
			"staticFields",
			"FieldPropertiesEnum.IRRELEVANT_LITERAL",
			0,
			1,
			INeverStoreObjectInField.class,
			false,
			false,
			true,
			false,
			false,
			true,
			false,
			true);
		initEAttribute(
			getINeverStoreObjectInField_TransientFields(),
			this.getFieldPropertiesEnum(),
			"transientFields",
			"FieldPropertiesEnum.IRRELEVANT_LITERAL",
			0,
			1,
			INeverStoreObjectInField.class,
			false,
			false,
			true,
			false,
			false,
			true,
			false,
			true);
		initEAttribute(
			getINeverStoreObjectInField_FinalFields(),
			this.getFieldPropertiesEnum(),
			"finalFields",
			"FieldPropertiesEnum.IRRELEVANT_LITERAL",
			0,
			1,
			INeverStoreObjectInField.class,
			false,
			false,
			true,
			false,
			false,
			true,
			false,
			true);
		initEAttribute(
			getINeverStoreObjectInField_VolatileFields(),
			this.getFieldPropertiesEnum(),
			"volatileFields",
			"FieldPropertiesEnum.IRRELEVANT_LITERAL",
			0,
			1,
			INeverStoreObjectInField.class,
			false,
			false,
			true,
			false,
			false,
			true,
			false,
			true);
		// Both modifier attributes default to a literal of the proxy package's Modifier type. That
		// type comes from the proxy package, so it must be initialised before this runs.
		initEAttribute(
			getINeverStoreObjectInField_IncludedModifier(),
			theProxyPackage.getModifier(),
			"includedModifier",
			"Modifier.ANY_LITERAL",
			0,
			1,
			INeverStoreObjectInField.class,
			false,
			false,
			true,
			false,
			false,
			true,
			false,
			true);
		initEAttribute(
			getINeverStoreObjectInField_FieldName(),
			theEnginePackage.getJavaString(),
			"fieldName",
			null,
			0,
			1,
			INeverStoreObjectInField.class,
			false,
			false,
			true,
			false,
			false,
			true,
			false,
			true);
		initEAttribute(
			getINeverStoreObjectInField_IncludeFieldTypeSubtypes(),
			ecorePackage.getEBoolean(),
			"includeFieldTypeSubtypes",
			"false",
			0,
			1,
			INeverStoreObjectInField.class,
			false,
			false,
			true,
			false,
			false,
			true,
			false,
			true);
		initEAttribute(
			getINeverStoreObjectInField_ExcludedModifier(),
			theProxyPackage.getModifier(),
			"excludedModifier",
			"Modifier.ANY_LITERAL",
			0,
			1,
			INeverStoreObjectInField.class,
			false,
			false,
			true,
			false,
			false,
			true,
			false,
			true);
		initEReference(
			getINeverStoreObjectInField_ObjectType(),
			theProxyPackage.getIComponentTypeProxy(),
			null,
			"objectType",
			null,
			0,
			1,
			INeverStoreObjectInField.class,
			false,
			false,
			true,
			true,
			false,
			false,
			true,
			false,
			true);
		initEAttribute(
			getINeverStoreObjectInField_IncludeObjectSubtypes(),
			ecorePackage.getEBoolean(),
			"includeObjectSubtypes",
			"false",
			0,
			1,
			INeverStoreObjectInField.class,
			false,
			false,
			true,
			false,
			false,
			true,
			false,
			true);
		// An unset classLoader reads as the string "Application".
		initEAttribute(
			getINeverStoreObjectInField_ClassLoader(),
			theEnginePackage.getJavaString(),
			"classLoader",
			"Application",
			0,
			1,
			INeverStoreObjectInField.class,
			false,
			false,
			true,
			false,
			false,
			true,
			false,
			true);
		initEReference(
			getINeverStoreObjectInField_FieldType(),
			theProxyPackage.getIComponentTypeProxy(),
			null,
			"fieldType",
			null,
			0,
			1,
			INeverStoreObjectInField.class,
			false,
			false,
			true,
			true,
			false,
			false,
			true,
			false,
			true);
		initEReference(
			getINeverStoreObjectInField_EnabledRootMethods(),
			theProxyPackage.getIMethodProxy(),
			null,
			"enabledRootMethods",
			null,
			0,
			-1,
			INeverStoreObjectInField.class,
			false,
			false,
			true,
			true,
			false,
			false,
			true,
			false,
			true);
		initEReference(
			getINeverStoreObjectInField_ExcludedFieldTypes(),
			theProxyPackage.getIComponentTypeProxy(),
			null,
			"excludedFieldTypes",
			null,
			0,
			-1,
			INeverStoreObjectInField.class,
			false,
			false,
			true,
			true,
			false,
			false,
			true,
			false,
			true);
		initEReference(
			getINeverStoreObjectInField_ExcludedObjectTypes(),
			theProxyPackage.getIComponentTypeProxy(),
			null,
			"excludedObjectTypes",
			null,
			0,
			-1,
			INeverStoreObjectInField.class,
			false,
			false,
			true,
			true,
			false,
			false,
			true,
			false,
			true);
		initEReference(
			getINeverStoreObjectInField_ExcludedFieldPackages(),
			theProxyPackage.getIPackageProxy(),
			null,
			"excludedFieldPackages",
			null,
			0,
			-1,
			INeverStoreObjectInField.class,
			false,
			false,
			true,
			true,
			false,
			false,
			true,
			false,
			true);
		initEReference(
			getINeverStoreObjectInField_ExcludedObjectPackages(),
			theProxyPackage.getIPackageProxy(),
			null,
			"excludedObjectPackages",
			null,
			0,
			-1,
			INeverStoreObjectInField.class,
			false,
			false,
			true,
			true,
			false,
			false,
			true,
			false,
			true);
		initEReference(
			getINeverStoreObjectInField_ExcludedFields(),
			theProxyPackage.getIFieldProxy(),
			null,
			"excludedFields",
			null,
			0,
			-1,
			INeverStoreObjectInField.class,
			false,
			false,
			true,
			true,
			false,
			false,
			true,
			false,
			true);
		initEReference(
			getINeverStoreObjectInField_CustomFilters(),
			theProxyPackage.getIClassProxy(),
			null,
			"customFilters",
			null,
			0,
			-1,
			INeverStoreObjectInField.class,
			false,
			false,
			true,
			true,
			false,
			false,
			true,
			false,
			true);

		// The return type is the array data type declared at the end of this method. The model
		// refers to it here before initEDataType has run.
		addEOperation(iNeverStoreObjectInFieldEClass, this.getIMethodProxyArray(), "getServletRootMethods");

		EOperation op = addEOperation(
			iNeverStoreObjectInFieldEClass,
			ecorePackage.getEBoolean(),
			"isEnabledRootMethod");
		addEParameter(op, theProxyPackage.getIMethodProxy(), "rootMethod");

		// A null return type declares a void operation.
		op = addEOperation(iNeverStoreObjectInFieldEClass, null, "setEnabledRootMethod");
		addEParameter(op, theProxyPackage.getIMethodProxy(), "rootMethod");
		addEParameter(op, ecorePackage.getEBoolean(), "enabled");

		initEClass(
			iEqualsContractEClass,
			IEqualsContract.class,
			"IEqualsContract",
			false,
			false,
			true);

		initEClass(
			iSaberMatchLinkEClass,
			ISaberMatchLink.class,
			"ISaberMatchLink",
			false,
			false,
			true);
		initEAttribute(
			getISaberMatchLink_Annotation(),
			ecorePackage.getEBoolean(),
			"annotation",
			null,
			0,
			1,
			ISaberMatchLink.class,
			false,
			false,
			true,
			false,
			false,
			true,
			false,
			true);
		initEAttribute(
			getISaberMatchLink_MethodName(),
			theEnginePackage.getJavaString(),
			"methodName",
			null,
			0,
			1,
			ISaberMatchLink.class,
			false,
			false,
			true,
			false,
			false,
			true,
			false,
			true);
		initEAttribute(
			getISaberMatchLink_ClassName(),
			theEnginePackage.getJavaString(),
			"className",
			null,
			0,
			1,
			ISaberMatchLink.class,
			false,
			false,
			true,
			false,
			false,
			true,
			false,
			true);
		initEAttribute(
			getISaberMatchLink_FieldName(),
			theEnginePackage.getJavaString(),
			"fieldName",
			null,
			0,
			1,
			ISaberMatchLink.class,
			false,
			false,
			true,
			false,
			false,
			true,
			false,
			true);
		initEAttribute(
			getISaberMatchLink_LinkType(),
			this.getLinkTypeEnum(),
			"linkType",
			null,
			0,
			1,
			ISaberMatchLink.class,
			false,
			false,
			true,
			true,
			false,
			true,
			false,
			true);
		// The match links reference points back to ISaberMatchLink itself, so match links can form
		// chains or graphs of the same class.
		initEReference(
			getISaberMatchLink_MatchLinks(),
			this.getISaberMatchLink(),
			null,
			"matchLinks",
			null,
			0,
			-1,
			ISaberMatchLink.class,
			false,
			false,
			true,
			true,
			false,
			false,
			true,
			false,
			true);
		initEReference(
			getISaberMatchLink_Reasons(),
			this.getIReason(),
			null,
			"reasons",
			null,
			0,
			-1,
			ISaberMatchLink.class,
			false,
			false,
			true,
			true,
			false,
			true,
			true,
			false,
			true);

		// The operation takes a single match link parameter and declares no return type.
		op = addEOperation(iSaberMatchLinkEClass, null, "addPathLink");
		addEParameter(op, this.getISaberMatchLink(), "matchLink");

		initEClass(
			iSaberTemporalRuleWrapperEClass,
			ISaberTemporalRuleWrapper.class,
			"ISaberTemporalRuleWrapper",
			false,
			false,
			true);
		initEReference(
			getISaberTemporalRuleWrapper_ExcludedMethods(),
			theProxyPackage.getIMethodProxy(),
			null,
			"excludedMethods",
			null,
			0,
			-1,
			ISaberTemporalRuleWrapper.class,
			false,
			false,
			true,
			true,
			false,
			false,
			true,
			false,
			true);
		initEReference(
			getISaberTemporalRuleWrapper_ExcludedTypes(),
			theProxyPackage.getIComponentTypeProxy(),
			null,
			"excludedTypes",
			null,
			0,
			-1,
			ISaberTemporalRuleWrapper.class,
			false,
			false,
			true,
			true,
			false,
			false,
			true,
			false,
			true);
		initEReference(
			getISaberTemporalRuleWrapper_ExcludedPackages(),
			theProxyPackage.getIPackageProxy(),
			null,
			"excludedPackages",
			null,
			0,
			-1,
			ISaberTemporalRuleWrapper.class,
			false,
			false,
			true,
			true,
			false,
			false,
			true,
			false,
			true);

		initEClass(
			iReasonEClass,
			IReason.class,
			"IReason",
			false,
			false,
			true);

		initEClass(
			inheritsSuspectMethodReasonEClass,
			InheritsSuspectMethodReason.class,
			"InheritsSuspectMethodReason",
			false,
			false,
			true);
		initEAttribute(
			getInheritsSuspectMethodReason_MethodName(),
			theEnginePackage.getJavaString(),
			"methodName",
			null,
			0,
			1,
			InheritsSuspectMethodReason.class,
			false,
			false,
			true,
			false,
			false,
			true,
			false,
			true);

		initEClass(
			hasUncheckedFieldsReasonEClass,
			HasUncheckedFieldsReason.class,
			"HasUncheckedFieldsReason",
			false,
			false,
			true);
		initEAttribute(
			getHasUncheckedFieldsReason_FieldNames(),
			theEnginePackage.getJavaString(),
			"fieldNames",
			null,
			0,
			-1,
			HasUncheckedFieldsReason.class,
			false,
			false,
			true,
			false,
			false,
			true,
			false,
			true);

		initEClass(
			hasUnanticipatedSubclassesReasonEClass,
			HasUnanticipatedSubclassesReason.class,
			"HasUnanticipatedSubclassesReason",
			false,
			false,
			true);
		initEAttribute(
			getHasUnanticipatedSubclassesReason_SubclassNames(),
			theEnginePackage.getJavaString(),
			"subclassNames",
			null,
			0,
			-1,
			HasUnanticipatedSubclassesReason.class,
			false,
			false,
			true,
			false,
			false,
			true,
			false,
			true);

		initEClass(
			inheritsIncompatibleMethodReasonEClass,
			InheritsIncompatibleMethodReason.class,
			"InheritsIncompatibleMethodReason",
			false,
			false,
			true);
		initEAttribute(
			getInheritsIncompatibleMethodReason_MethodName(),
			theEnginePackage.getJavaString(),
			"methodName",
			null,
			0,
			1,
			InheritsIncompatibleMethodReason.class,
			false,
			false,
			true,
			false,
			false,
			true,
			false,
			true);

		initEClass(
			implementsIncompatibleMethodReasonEClass,
			ImplementsIncompatibleMethodReason.class,
			"ImplementsIncompatibleMethodReason",
			false,
			false,
			true);
		initEAttribute(
			getImplementsIncompatibleMethodReason_MethodName(),
			theEnginePackage.getJavaString(),
			"methodName",
			null,
			0,
			1,
			ImplementsIncompatibleMethodReason.class,
			false,
			false,
			true,
			false,
			false,
			true,
			false,
			true);
		initEAttribute(
			getImplementsIncompatibleMethodReason_FieldNames(),
			theEnginePackage.getJavaString(),
			"fieldNames",
			null,
			0,
			-1,
			ImplementsIncompatibleMethodReason.class,
			false,
			false,
			true,
			false,
			false,
			true,
			false,
			true);

		initEClass(
			iSaberFunctionRuleWrapperEClass,
			ISaberFunctionRuleWrapper.class,
			"ISaberFunctionRuleWrapper",
			false,
			false,
			true);
		initEReference(
			getISaberFunctionRuleWrapper_MethodsProvidingFunction(),
			theProxyPackage.getIMethodProxy(),
			null,
			"methodsProvidingFunction",
			null,
			0,
			-1,
			ISaberFunctionRuleWrapper.class,
			false,
			false,
			true,
			true,
			false,
			false,
			true,
			false,
			true);
		initEReference(
			getISaberFunctionRuleWrapper_TypesProvidingFunction(),
			theProxyPackage.getIComponentTypeProxy(),
			null,
			"typesProvidingFunction",
			null,
			0,
			-1,
			ISaberFunctionRuleWrapper.class,
			false,
			false,
			true,
			true,
			false,
			false,
			true,
			false,
			true);
		initEReference(
			getISaberFunctionRuleWrapper_PackagesProvidingFunction(),
			theProxyPackage.getIPackageProxy(),
			null,
			"packagesProvidingFunction",
			null,
			0,
			-1,
			ISaberFunctionRuleWrapper.class,
			false,
			false,
			true,
			true,
			false,
			false,
			true,
			false,
			true);

		// Initialize enums and add enum literals
		initEEnum(
			fieldPropertiesEnumEEnum,
			FieldPropertiesEnum.class,
			"FieldPropertiesEnum");
		// The literals are added in a fixed order, and the model's literal list follows it.
		// Reordering these lines changes that order. The feature defaults above refer to the
		// irrelevant literal by name.
		addEEnumLiteral(fieldPropertiesEnumEEnum, FieldPropertiesEnum.INCLUDE_LITERAL);
		addEEnumLiteral(fieldPropertiesEnumEEnum, FieldPropertiesEnum.EXCLUDE_LITERAL);
		addEEnumLiteral(fieldPropertiesEnumEEnum, FieldPropertiesEnum.IRRELEVANT_LITERAL);

		initEEnum(
			linkTypeEnumEEnum,
			LinkTypeEnum.class,
			"LinkTypeEnum");
		// This order likewise fixes the literal list of LinkTypeEnum.
		addEEnumLiteral(linkTypeEnumEEnum, LinkTypeEnum.CONTROL_FLOW_LITERAL);
		addEEnumLiteral(
			linkTypeEnumEEnum,
			LinkTypeEnum.DATA_FLOW_OBJECT_ALLOCATION_LITERAL);
		addEEnumLiteral(linkTypeEnumEEnum, LinkTypeEnum.DATA_FLOW_FIELD_LITERAL);

		// Initialize data types
		initEDataType(
			iMethodProxyArrayEDataType,
			IMethodProxy[].class,
			"IMethodProxyArray",
			true,
			false);

		// Create resource
		createResource("http:///com/ibm/r2a/internal/rules/saber.ecore");
	}

}
