package com.ibm.r2a.internal.rules.saber;

import com.ibm.r2a.internal.rules.saber.impl.SaberPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * <!-- begin-user-doc -->
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * @see com.ibm.r2a.internal.rules.saber.SaberFactory
 * @model kind="package"
 * @generated
 */
public interface SaberPackage extends EPackage
{
	/**
	 * The package name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNAME = "saber";

	/**
	 * The package namespace URI.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_URI = "http:///com/ibm/r2a/internal/rules/saber.ecore";

	/**
	 * The package namespace name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_PREFIX = "com.ibm.r2a.internal.rules.saber";

	/**
	 * The singleton instance of the package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	SaberPackage eINSTANCE = SaberPackageImpl.init();

	/**
	 * Returns the meta object for class '{@link com.ibm.r2a.internal.rules.saber.ISaberRuleWrapper <em>ISaber Rule Wrapper</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>ISaber Rule Wrapper</em>'.
	 * @generated
	 */
	EClass getISaberRuleWrapper();

	/**
	 * Returns the meta object for class '{@link com.ibm.r2a.internal.rules.saber.ISaberConfiguration <em>ISaber Configuration</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>ISaber Configuration</em>'.
	 * @generated
	 */
	EClass getISaberConfiguration();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.r2a.internal.rules.saber.ISaberConfiguration#getIncludeFinalizeMethods <em>Include Finalize Methods</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Include Finalize Methods</em>'.
	 * @generated
	 */
	EAttribute getISaberConfiguration_IncludeFinalizeMethods();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.r2a.internal.rules.saber.ISaberConfiguration#getIncludedServlets <em>Included Servlets</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Included Servlets</em>'.
	 * @generated
	 */
	EAttribute getISaberConfiguration_IncludedServlets();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.r2a.internal.rules.saber.ISaberConfiguration#getAnalyzeDependencyJars <em>Analyze Dependency Jars</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Analyze Dependency Jars</em>'.
	 * @generated
	 */
	EAttribute getISaberConfiguration_AnalyzeDependencyJars();

	/**
	 * Returns the meta object for class '{@link com.ibm.r2a.internal.rules.saber.IMustCallMethodAfterMethod <em>IMust Call Method After Method</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>IMust Call Method After Method</em>'.
	 * @generated
	 */
	EClass getIMustCallMethodAfterMethod();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.r2a.internal.rules.saber.IMustCallMethodAfterMethod#getBeforeMethod <em>Before Method</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Before Method</em>'.
	 * @generated
	 */
	EReference getIMustCallMethodAfterMethod_BeforeMethod();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.r2a.internal.rules.saber.IMustCallMethodAfterMethod#getAfterMethod <em>After Method</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>After Method</em>'.
	 * @generated
	 */
	EReference getIMustCallMethodAfterMethod_AfterMethod();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.r2a.internal.rules.saber.IMustCallMethodAfterMethod#getTrackReturn <em>Track Return</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Track Return</em>'.
	 * @generated
	 */
	EAttribute getIMustCallMethodAfterMethod_TrackReturn();

	/**
	 * Returns the meta object for class '{@link com.ibm.r2a.internal.rules.saber.IMustAlwaysCallFunctionIfMethodsCalled <em>IMust Always Call Function If Methods Called</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>IMust Always Call Function If Methods Called</em>'.
	 * @generated
	 */
	EClass getIMustAlwaysCallFunctionIfMethodsCalled();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.r2a.internal.rules.saber.IMustAlwaysCallFunctionIfMethodsCalled#getMethods <em>Methods</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Methods</em>'.
	 * @generated
	 */
	EReference getIMustAlwaysCallFunctionIfMethodsCalled_Methods();

	/**
	 * Returns the meta object for class '{@link com.ibm.r2a.internal.rules.saber.INeverUseFunction <em>INever Use Function</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>INever Use Function</em>'.
	 * @generated
	 */
	EClass getINeverUseFunction();

	/**
	 * Returns the meta object for class '{@link com.ibm.r2a.internal.rules.saber.INeverCallFunctionFromMethod <em>INever Call Function From Method</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>INever Call Function From Method</em>'.
	 * @generated
	 */
	EClass getINeverCallFunctionFromMethod();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.r2a.internal.rules.saber.INeverCallFunctionFromMethod#getMethod <em>Method</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Method</em>'.
	 * @generated
	 */
	EReference getINeverCallFunctionFromMethod_Method();

	/**
	 * Returns the meta object for class '{@link com.ibm.r2a.internal.rules.saber.INeverStoreObjectInField <em>INever Store Object In Field</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>INever Store Object In Field</em>'.
	 * @generated
	 */
	EClass getINeverStoreObjectInField();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.r2a.internal.rules.saber.INeverStoreObjectInField#getStaticFields <em>Static Fields</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Static Fields</em>'.
	 * @generated
	 */
	EAttribute getINeverStoreObjectInField_StaticFields();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.r2a.internal.rules.saber.INeverStoreObjectInField#getTransientFields <em>Transient Fields</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Transient Fields</em>'.
	 * @generated
	 */
	EAttribute getINeverStoreObjectInField_TransientFields();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.r2a.internal.rules.saber.INeverStoreObjectInField#getFinalFields <em>Final Fields</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Final Fields</em>'.
	 * @generated
	 */
	EAttribute getINeverStoreObjectInField_FinalFields();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.r2a.internal.rules.saber.INeverStoreObjectInField#getVolatileFields <em>Volatile Fields</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Volatile Fields</em>'.
	 * @generated
	 */
	EAttribute getINeverStoreObjectInField_VolatileFields();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.r2a.internal.rules.saber.INeverStoreObjectInField#getIncludedModifier <em>Included Modifier</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Included Modifier</em>'.
	 * @generated
	 */
	EAttribute getINeverStoreObjectInField_IncludedModifier();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.r2a.internal.rules.saber.INeverStoreObjectInField#getFieldName <em>Field Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Field Name</em>'.
	 * @generated
	 */
	EAttribute getINeverStoreObjectInField_FieldName();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.r2a.internal.rules.saber.INeverStoreObjectInField#getIncludeFieldTypeSubtypes <em>Include Field Type Subtypes</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Include Field Type Subtypes</em>'.
	 * @generated
	 */
	EAttribute getINeverStoreObjectInField_IncludeFieldTypeSubtypes();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.r2a.internal.rules.saber.INeverStoreObjectInField#getExcludedModifier <em>Excluded Modifier</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Excluded Modifier</em>'.
	 * @generated
	 */
	EAttribute getINeverStoreObjectInField_ExcludedModifier();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.r2a.internal.rules.saber.INeverStoreObjectInField#getObjectType <em>Object Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Object Type</em>'.
	 * @generated
	 */
	EReference getINeverStoreObjectInField_ObjectType();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.r2a.internal.rules.saber.INeverStoreObjectInField#getIncludeObjectSubtypes <em>Include Object Subtypes</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Include Object Subtypes</em>'.
	 * @generated
	 */
	EAttribute getINeverStoreObjectInField_IncludeObjectSubtypes();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.r2a.internal.rules.saber.INeverStoreObjectInField#getClassLoader <em>Class Loader</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Class Loader</em>'.
	 * @generated
	 */
	EAttribute getINeverStoreObjectInField_ClassLoader();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.r2a.internal.rules.saber.INeverStoreObjectInField#getFieldType <em>Field Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Field Type</em>'.
	 * @generated
	 */
	EReference getINeverStoreObjectInField_FieldType();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.r2a.internal.rules.saber.INeverStoreObjectInField#getEnabledRootMethods <em>Enabled Root Methods</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Enabled Root Methods</em>'.
	 * @generated
	 */
	EReference getINeverStoreObjectInField_EnabledRootMethods();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.r2a.internal.rules.saber.INeverStoreObjectInField#getExcludedFieldTypes <em>Excluded Field Types</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Excluded Field Types</em>'.
	 * @generated
	 */
	EReference getINeverStoreObjectInField_ExcludedFieldTypes();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.r2a.internal.rules.saber.INeverStoreObjectInField#getExcludedObjectTypes <em>Excluded Object Types</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Excluded Object Types</em>'.
	 * @generated
	 */
	EReference getINeverStoreObjectInField_ExcludedObjectTypes();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.r2a.internal.rules.saber.INeverStoreObjectInField#getExcludedFieldPackages <em>Excluded Field Packages</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Excluded Field Packages</em>'.
	 * @generated
	 */
	EReference getINeverStoreObjectInField_ExcludedFieldPackages();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.r2a.internal.rules.saber.INeverStoreObjectInField#getExcludedObjectPackages <em>Excluded Object Packages</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Excluded Object Packages</em>'.
	 * @generated
	 */
	EReference getINeverStoreObjectInField_ExcludedObjectPackages();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.r2a.internal.rules.saber.INeverStoreObjectInField#getExcludedFields <em>Excluded Fields</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Excluded Fields</em>'.
	 * @generated
	 */
	EReference getINeverStoreObjectInField_ExcludedFields();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.r2a.internal.rules.saber.INeverStoreObjectInField#getCustomFilters <em>Custom Filters</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Custom Filters</em>'.
	 * @generated
	 */
	EReference getINeverStoreObjectInField_CustomFilters();

	/**
	 * Returns the meta object for class '{@link com.ibm.r2a.internal.rules.saber.IEqualsContract <em>IEquals Contract</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>IEquals Contract</em>'.
	 * @generated
	 */
	EClass getIEqualsContract();

	/**
	 * Returns the meta object for class '{@link com.ibm.r2a.internal.rules.saber.ISaberMatchLink <em>ISaber Match Link</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>ISaber Match Link</em>'.
	 * @generated
	 */
	EClass getISaberMatchLink();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.r2a.internal.rules.saber.ISaberMatchLink#getAnnotation <em>Annotation</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Annotation</em>'.
	 * @generated
	 */
	EAttribute getISaberMatchLink_Annotation();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.r2a.internal.rules.saber.ISaberMatchLink#getMethodName <em>Method Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Method Name</em>'.
	 * @generated
	 */
	EAttribute getISaberMatchLink_MethodName();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.r2a.internal.rules.saber.ISaberMatchLink#getClassName <em>Class Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Class Name</em>'.
	 * @generated
	 */
	EAttribute getISaberMatchLink_ClassName();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.r2a.internal.rules.saber.ISaberMatchLink#getFieldName <em>Field Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Field Name</em>'.
	 * @generated
	 */
	EAttribute getISaberMatchLink_FieldName();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.r2a.internal.rules.saber.ISaberMatchLink#getLinkType <em>Link Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Link Type</em>'.
	 * @generated
	 */
	EAttribute getISaberMatchLink_LinkType();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.r2a.internal.rules.saber.ISaberMatchLink#getMatchLinks <em>Match Links</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Match Links</em>'.
	 * @generated
	 */
	EReference getISaberMatchLink_MatchLinks();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.r2a.internal.rules.saber.ISaberMatchLink#getReasons <em>Reasons</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Reasons</em>'.
	 * @generated
	 */
	EReference getISaberMatchLink_Reasons();

	/**
	 * Returns the meta object for class '{@link com.ibm.r2a.internal.rules.saber.ISaberTemporalRuleWrapper <em>ISaber Temporal Rule Wrapper</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>ISaber Temporal Rule Wrapper</em>'.
	 * @generated
	 */
	EClass getISaberTemporalRuleWrapper();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.r2a.internal.rules.saber.ISaberTemporalRuleWrapper#getExcludedMethods <em>Excluded Methods</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Excluded Methods</em>'.
	 * @generated
	 */
	EReference getISaberTemporalRuleWrapper_ExcludedMethods();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.r2a.internal.rules.saber.ISaberTemporalRuleWrapper#getExcludedTypes <em>Excluded Types</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Excluded Types</em>'.
	 * @generated
	 */
	EReference getISaberTemporalRuleWrapper_ExcludedTypes();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.r2a.internal.rules.saber.ISaberTemporalRuleWrapper#getExcludedPackages <em>Excluded Packages</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Excluded Packages</em>'.
	 * @generated
	 */
	EReference getISaberTemporalRuleWrapper_ExcludedPackages();

	/**
	 * Returns the meta object for class '{@link com.ibm.r2a.internal.rules.saber.IReason <em>IReason</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>IReason</em>'.
	 * @generated
	 */
	EClass getIReason();

	/**
	 * Returns the meta object for class '{@link com.ibm.r2a.internal.rules.saber.InheritsSuspectMethodReason <em>Inherits Suspect Method Reason</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Inherits Suspect Method Reason</em>'.
	 * @generated
	 */
	EClass getInheritsSuspectMethodReason();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.r2a.internal.rules.saber.InheritsSuspectMethodReason#getMethodName <em>Method Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Method Name</em>'.
	 * @generated
	 */
	EAttribute getInheritsSuspectMethodReason_MethodName();

	/**
	 * Returns the meta object for class '{@link com.ibm.r2a.internal.rules.saber.HasUncheckedFieldsReason <em>Has Unchecked Fields Reason</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Has Unchecked Fields Reason</em>'.
	 * @generated
	 */
	EClass getHasUncheckedFieldsReason();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.r2a.internal.rules.saber.HasUncheckedFieldsReason#getFieldNames <em>Field Names</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Field Names</em>'.
	 * @generated
	 */
	EAttribute getHasUncheckedFieldsReason_FieldNames();

	/**
	 * Returns the meta object for class '{@link com.ibm.r2a.internal.rules.saber.HasUnanticipatedSubclassesReason <em>Has Unanticipated Subclasses Reason</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Has Unanticipated Subclasses Reason</em>'.
	 * @generated
	 */
	EClass getHasUnanticipatedSubclassesReason();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.r2a.internal.rules.saber.HasUnanticipatedSubclassesReason#getSubclassNames <em>Subclass Names</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Subclass Names</em>'.
	 * @generated
	 */
	EAttribute getHasUnanticipatedSubclassesReason_SubclassNames();

	/**
	 * Returns the meta object for class '{@link com.ibm.r2a.internal.rules.saber.InheritsIncompatibleMethodReason <em>Inherits Incompatible Method Reason</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Inherits Incompatible Method Reason</em>'.
	 * @generated
	 */
	EClass getInheritsIncompatibleMethodReason();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.r2a.internal.rules.saber.InheritsIncompatibleMethodReason#getMethodName <em>Method Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Method Name</em>'.
	 * @generated
	 */
	EAttribute getInheritsIncompatibleMethodReason_MethodName();

	/**
	 * Returns the meta object for class '{@link com.ibm.r2a.internal.rules.saber.ImplementsIncompatibleMethodReason <em>Implements Incompatible Method Reason</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Implements Incompatible Method Reason</em>'.
	 * @generated
	 */
	EClass getImplementsIncompatibleMethodReason();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.r2a.internal.rules.saber.ImplementsIncompatibleMethodReason#getMethodName <em>Method Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Method Name</em>'.
	 * @generated
	 */
	EAttribute getImplementsIncompatibleMethodReason_MethodName();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.r2a.internal.rules.saber.ImplementsIncompatibleMethodReason#getFieldNames <em>Field Names</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Field Names</em>'.
	 * @generated
	 */
	EAttribute getImplementsIncompatibleMethodReason_FieldNames();

	/**
	 * Returns the meta object for class '{@link com.ibm.r2a.internal.rules.saber.ISaberFunctionRuleWrapper <em>ISaber Function Rule Wrapper</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>ISaber Function Rule Wrapper</em>'.
	 * @generated
	 */
	EClass getISaberFunctionRuleWrapper();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.r2a.internal.rules.saber.ISaberFunctionRuleWrapper#getMethodsProvidingFunction <em>Methods Providing Function</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Methods Providing Function</em>'.
	 * @generated
	 */
	EReference getISaberFunctionRuleWrapper_MethodsProvidingFunction();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.r2a.internal.rules.saber.ISaberFunctionRuleWrapper#getTypesProvidingFunction <em>Types Providing Function</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Types Providing Function</em>'.
	 * @generated
	 */
	EReference getISaberFunctionRuleWrapper_TypesProvidingFunction();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.r2a.internal.rules.saber.ISaberFunctionRuleWrapper#getPackagesProvidingFunction <em>Packages Providing Function</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Packages Providing Function</em>'.
	 * @generated
	 */
	EReference getISaberFunctionRuleWrapper_PackagesProvidingFunction();

	/**
	 * Returns the meta object for enum '{@link com.ibm.r2a.internal.rules.saber.FieldPropertiesEnum <em>Field Properties Enum</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for enum '<em>Field Properties Enum</em>'.
	 * @generated
	 */
	EEnum getFieldPropertiesEnum();

	/**
	 * Returns the meta object for enum '{@link com.ibm.r2a.internal.rules.saber.LinkTypeEnum <em>Link Type Enum</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for enum '<em>Link Type Enum</em>'.
	 * @generated
	 */
	EEnum getLinkTypeEnum();

	/**
	 * Returns the meta object for data type '<em>IMethod Proxy Array</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for data type '<em>IMethod Proxy Array</em>'.
	 * @generated
	 */
	EDataType getIMethodProxyArray();

	/**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	SaberFactory getSaberFactory();

}
