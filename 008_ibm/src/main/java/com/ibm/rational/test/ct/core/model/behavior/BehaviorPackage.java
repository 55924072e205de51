package com.ibm.rational.test.ct.core.model.behavior;

import com.ibm.rational.test.ct.core.model.behavior.impl.BehaviorPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * <!-- begin-user-doc --> The <b>Package</b> for the model. It contains
 * accessors for the meta objects to represent
 * <ul>
 * <li>each class,</li>
 * <li>each feature of each class,</li>
 * <li>each operation of each class,</li>
 * <li>each enum,</li>
 * <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * @see com.ibm.rational.test.ct.core.model.behavior.BehaviorFactory
 * @model kind="package"
 * @generated
 */
public interface BehaviorPackage extends EPackage {

	String eNAME = "behavior";

	String eNS_URI = "http:///com/ibm/rational/test/ct/core/model/behavior.ecore";

	String eNS_PREFIX = "com.ibm.rational.test.ct.core.model.behavior";

	BehaviorPackage eINSTANCE = BehaviorPackageImpl.init();

	int NXT_DEFINITION_ELEMENT = 12;

	int NXT_DEFINITION_ELEMENT__UNIQUE_ID = 0;

	int NXT_DEFINITION_ELEMENT_FEATURE_COUNT = 1;

	int NXT_TEST_SUITE_BEHAVIOR = 0;

	int NXT_TEST_SUITE_BEHAVIOR__UNIQUE_ID = NXT_DEFINITION_ELEMENT__UNIQUE_ID;

	int NXT_TEST_SUITE_BEHAVIOR__TEST_CASE_BEHAVIORS = NXT_DEFINITION_ELEMENT_FEATURE_COUNT + 0;

	int NXT_TEST_SUITE_BEHAVIOR__ANCESTOR = NXT_DEFINITION_ELEMENT_FEATURE_COUNT + 1;

	int NXT_TEST_SUITE_BEHAVIOR__NXT_GENERATION_INFO = NXT_DEFINITION_ELEMENT_FEATURE_COUNT + 2;

	int NXT_TEST_SUITE_BEHAVIOR__DEPENDENT_RESOURCES = NXT_DEFINITION_ELEMENT_FEATURE_COUNT + 3;

	int NXT_TEST_SUITE_BEHAVIOR__TRASHED_TEST_CASE_BEHAVIORS = NXT_DEFINITION_ELEMENT_FEATURE_COUNT + 4;

	int NXT_TEST_SUITE_BEHAVIOR_FEATURE_COUNT = NXT_DEFINITION_ELEMENT_FEATURE_COUNT + 5;

	int NXT_TEST_CASE_BEHAVIOR = 1;

	int NXT_TEST_CASE_BEHAVIOR__UNIQUE_ID = NXT_DEFINITION_ELEMENT__UNIQUE_ID;

	int NXT_TEST_CASE_BEHAVIOR__METHOD_NAME = NXT_DEFINITION_ELEMENT_FEATURE_COUNT + 0;

	int NXT_TEST_CASE_BEHAVIOR__PRIVATE = NXT_DEFINITION_ELEMENT_FEATURE_COUNT + 1;

	int NXT_TEST_CASE_BEHAVIOR__FOCUSED_ELEMENT_X = NXT_DEFINITION_ELEMENT_FEATURE_COUNT + 2;

	int NXT_TEST_CASE_BEHAVIOR__FOCUSED_ELEMENT_Y = NXT_DEFINITION_ELEMENT_FEATURE_COUNT + 3;

	int NXT_TEST_CASE_BEHAVIOR__TEST_SUITE_BEHAVIOR = NXT_DEFINITION_ELEMENT_FEATURE_COUNT + 4;

	int NXT_TEST_CASE_BEHAVIOR__EQUIVALENCE_CLASSES = NXT_DEFINITION_ELEMENT_FEATURE_COUNT + 5;

	int NXT_TEST_CASE_BEHAVIOR__MAIN_BLOCK = NXT_DEFINITION_ELEMENT_FEATURE_COUNT + 6;

	int NXT_TEST_CASE_BEHAVIOR__TRASH_BLOCK = NXT_DEFINITION_ELEMENT_FEATURE_COUNT + 7;

	int NXT_TEST_CASE_BEHAVIOR_FEATURE_COUNT = NXT_DEFINITION_ELEMENT_FEATURE_COUNT + 8;

	int NXT_EQUIVALENCE_CLASS = 2;

	int NXT_EQUIVALENCE_CLASS__UNIQUE_ID = NXT_DEFINITION_ELEMENT__UNIQUE_ID;

	int NXT_EQUIVALENCE_CLASS__EXPANDED = NXT_DEFINITION_ELEMENT_FEATURE_COUNT + 0;

	int NXT_EQUIVALENCE_CLASS__NUMBER_OF_SET_OR_RANGE_VALUES = NXT_DEFINITION_ELEMENT_FEATURE_COUNT + 1;

	int NXT_EQUIVALENCE_CLASS__IN_COLUMN_WIDTH = NXT_DEFINITION_ELEMENT_FEATURE_COUNT + 2;

	int NXT_EQUIVALENCE_CLASS__OUT_COLUMN_WIDTH = NXT_DEFINITION_ELEMENT_FEATURE_COUNT + 3;

	int NXT_EQUIVALENCE_CLASS__DATAS = NXT_DEFINITION_ELEMENT_FEATURE_COUNT + 4;

	int NXT_EQUIVALENCE_CLASS__NAME = NXT_DEFINITION_ELEMENT_FEATURE_COUNT + 5;

	int NXT_EQUIVALENCE_CLASS__LINEAR_MODE = NXT_DEFINITION_ELEMENT_FEATURE_COUNT + 6;

	int NXT_EQUIVALENCE_CLASS__NXT_TEST_CASE_BEHAVIOR = NXT_DEFINITION_ELEMENT_FEATURE_COUNT + 7;

	int NXT_EQUIVALENCE_CLASS__BREAKPOINT = NXT_DEFINITION_ELEMENT_FEATURE_COUNT + 8;

	int NXT_EQUIVALENCE_CLASS_FEATURE_COUNT = NXT_DEFINITION_ELEMENT_FEATURE_COUNT + 9;

	int NXT_BLOCK = 3;

	int NXT_BLOCK__UNIQUE_ID = NXT_DEFINITION_ELEMENT__UNIQUE_ID;

	int NXT_BLOCK__ACTIONS = NXT_DEFINITION_ELEMENT_FEATURE_COUNT + 0;

	int NXT_BLOCK_FEATURE_COUNT = NXT_DEFINITION_ELEMENT_FEATURE_COUNT + 1;

	int NXT_ACTION = 4;

	int NXT_ACTION__UNIQUE_ID = NXT_DEFINITION_ELEMENT__UNIQUE_ID;

	int NXT_ACTION__MERGE_STATUS = NXT_DEFINITION_ELEMENT_FEATURE_COUNT + 0;

	int NXT_ACTION__PARENT_BLOCK = NXT_DEFINITION_ELEMENT_FEATURE_COUNT + 1;

	int NXT_ACTION__HYPOTHESIS = NXT_DEFINITION_ELEMENT_FEATURE_COUNT + 2;

	int NXT_ACTION__ACTION_POSITION = NXT_DEFINITION_ELEMENT_FEATURE_COUNT + 3;

	int NXT_ACTION__BREAKPOINT = NXT_DEFINITION_ELEMENT_FEATURE_COUNT + 4;

	int NXT_ACTION_FEATURE_COUNT = NXT_DEFINITION_ELEMENT_FEATURE_COUNT + 5;

	int NXT_EXPRESSION = 14;

	int NXT_TIMER_INITIALIZATION_POINT = 5;

	int NXT_TIMER_INITIALIZATION_POINT__UNIQUE_ID = NXT_ACTION__UNIQUE_ID;

	int NXT_TIMER_INITIALIZATION_POINT__MERGE_STATUS = NXT_ACTION__MERGE_STATUS;

	int NXT_TIMER_INITIALIZATION_POINT__PARENT_BLOCK = NXT_ACTION__PARENT_BLOCK;

	int NXT_TIMER_INITIALIZATION_POINT__HYPOTHESIS = NXT_ACTION__HYPOTHESIS;

	int NXT_TIMER_INITIALIZATION_POINT__ACTION_POSITION = NXT_ACTION__ACTION_POSITION;

	int NXT_TIMER_INITIALIZATION_POINT__BREAKPOINT = NXT_ACTION__BREAKPOINT;

	int NXT_TIMER_INITIALIZATION_POINT__TIMER_NAME = NXT_ACTION_FEATURE_COUNT + 0;

	int NXT_TIMER_INITIALIZATION_POINT_FEATURE_COUNT = NXT_ACTION_FEATURE_COUNT + 1;

	int NXT_TIMER_VERIFICATION_POINT = 6;

	int NXT_TIMER_VERIFICATION_POINT__UNIQUE_ID = NXT_ACTION__UNIQUE_ID;

	int NXT_TIMER_VERIFICATION_POINT__MERGE_STATUS = NXT_ACTION__MERGE_STATUS;

	int NXT_TIMER_VERIFICATION_POINT__PARENT_BLOCK = NXT_ACTION__PARENT_BLOCK;

	int NXT_TIMER_VERIFICATION_POINT__HYPOTHESIS = NXT_ACTION__HYPOTHESIS;

	int NXT_TIMER_VERIFICATION_POINT__ACTION_POSITION = NXT_ACTION__ACTION_POSITION;

	int NXT_TIMER_VERIFICATION_POINT__BREAKPOINT = NXT_ACTION__BREAKPOINT;

	int NXT_TIMER_VERIFICATION_POINT__EXPANDED = NXT_ACTION_FEATURE_COUNT + 0;

	int NXT_TIMER_VERIFICATION_POINT__KIND = NXT_ACTION_FEATURE_COUNT + 1;

	int NXT_TIMER_VERIFICATION_POINT__NAME = NXT_ACTION_FEATURE_COUNT + 2;

	int NXT_TIMER_VERIFICATION_POINT__TYPE = NXT_ACTION_FEATURE_COUNT + 3;

	int NXT_TIMER_VERIFICATION_POINT__COMPLEX_SKELETON = NXT_ACTION_FEATURE_COUNT + 4;

	int NXT_TIMER_VERIFICATION_POINT__GENERATED_VARIABLE_KIND = NXT_ACTION_FEATURE_COUNT + 5;

	int NXT_TIMER_VERIFICATION_POINT__DATAS = NXT_ACTION_FEATURE_COUNT + 6;

	int NXT_TIMER_VERIFICATION_POINT__VARIABLE_POSITION = NXT_ACTION_FEATURE_COUNT + 7;

	int NXT_TIMER_VERIFICATION_POINT_FEATURE_COUNT = NXT_ACTION_FEATURE_COUNT + 8;

	int NXT_INITIALIZATION_POINT = 7;

	int NXT_INITIALIZATION_POINT__UNIQUE_ID = NXT_ACTION__UNIQUE_ID;

	int NXT_INITIALIZATION_POINT__MERGE_STATUS = NXT_ACTION__MERGE_STATUS;

	int NXT_INITIALIZATION_POINT__PARENT_BLOCK = NXT_ACTION__PARENT_BLOCK;

	int NXT_INITIALIZATION_POINT__HYPOTHESIS = NXT_ACTION__HYPOTHESIS;

	int NXT_INITIALIZATION_POINT__ACTION_POSITION = NXT_ACTION__ACTION_POSITION;

	int NXT_INITIALIZATION_POINT__BREAKPOINT = NXT_ACTION__BREAKPOINT;

	int NXT_INITIALIZATION_POINT__EXPANDED = NXT_ACTION_FEATURE_COUNT + 0;

	int NXT_INITIALIZATION_POINT__KIND = NXT_ACTION_FEATURE_COUNT + 1;

	int NXT_INITIALIZATION_POINT__NAME = NXT_ACTION_FEATURE_COUNT + 2;

	int NXT_INITIALIZATION_POINT__TYPE = NXT_ACTION_FEATURE_COUNT + 3;

	int NXT_INITIALIZATION_POINT__COMPLEX_SKELETON = NXT_ACTION_FEATURE_COUNT + 4;

	int NXT_INITIALIZATION_POINT__GENERATED_VARIABLE_KIND = NXT_ACTION_FEATURE_COUNT + 5;

	int NXT_INITIALIZATION_POINT__DATAS = NXT_ACTION_FEATURE_COUNT + 6;

	int NXT_INITIALIZATION_POINT__VARIABLE_POSITION = NXT_ACTION_FEATURE_COUNT + 7;

	int NXT_INITIALIZATION_POINT_FEATURE_COUNT = NXT_ACTION_FEATURE_COUNT + 8;

	int NXT_VERIFICATION_POINT = 8;

	int NXT_VERIFICATION_POINT__UNIQUE_ID = NXT_ACTION__UNIQUE_ID;

	int NXT_VERIFICATION_POINT__MERGE_STATUS = NXT_ACTION__MERGE_STATUS;

	int NXT_VERIFICATION_POINT__PARENT_BLOCK = NXT_ACTION__PARENT_BLOCK;

	int NXT_VERIFICATION_POINT__HYPOTHESIS = NXT_ACTION__HYPOTHESIS;

	int NXT_VERIFICATION_POINT__ACTION_POSITION = NXT_ACTION__ACTION_POSITION;

	int NXT_VERIFICATION_POINT__BREAKPOINT = NXT_ACTION__BREAKPOINT;

	int NXT_VERIFICATION_POINT__EXPANDED = NXT_ACTION_FEATURE_COUNT + 0;

	int NXT_VERIFICATION_POINT__KIND = NXT_ACTION_FEATURE_COUNT + 1;

	int NXT_VERIFICATION_POINT__NAME = NXT_ACTION_FEATURE_COUNT + 2;

	int NXT_VERIFICATION_POINT__TYPE = NXT_ACTION_FEATURE_COUNT + 3;

	int NXT_VERIFICATION_POINT__COMPLEX_SKELETON = NXT_ACTION_FEATURE_COUNT + 4;

	int NXT_VERIFICATION_POINT__GENERATED_VARIABLE_KIND = NXT_ACTION_FEATURE_COUNT + 5;

	int NXT_VERIFICATION_POINT__DATAS = NXT_ACTION_FEATURE_COUNT + 6;

	int NXT_VERIFICATION_POINT__VARIABLE_POSITION = NXT_ACTION_FEATURE_COUNT + 7;

	int NXT_VERIFICATION_POINT_FEATURE_COUNT = NXT_ACTION_FEATURE_COUNT + 8;

	int NXT_ARGUMENT = 9;

	int NXT_ARGUMENT__UNIQUE_ID = 0;

	int NXT_ARGUMENT__KIND = 1;

	int NXT_ARGUMENT__NAME = 2;

	int NXT_ARGUMENT__TYPE = 3;

	int NXT_ARGUMENT__COMPLEX_SKELETON = 4;

	int NXT_ARGUMENT__GENERATED_VARIABLE_KIND = 5;

	int NXT_ARGUMENT__DATAS = 6;

	int NXT_ARGUMENT__VARIABLE_POSITION = 7;

	int NXT_ARGUMENT__EXPANDED = 8;

	int NXT_ARGUMENT__GENERATED = 9;

	int NXT_ARGUMENT__NXT_EXPRESSION = 10;

	int NXT_ARGUMENT_FEATURE_COUNT = 11;

	int NXT_EXCEPTION = 10;

	int NXT_EXCEPTION__QUALIFIED_NAME = 0;

	int NXT_EXCEPTION__NXT_METHOD = 1;

	int NXT_EXCEPTION__METHOD = 2;

	int NXT_EXCEPTION_FEATURE_COUNT = 3;

	int NXT_METHOD = 11;

	int NXT_METHOD__NAME = 0;

	int NXT_METHOD__EXCEPTIONS = 1;

	int NXT_METHOD__NXT_EXPRESSION = 2;

	int NXT_METHOD_FEATURE_COUNT = 3;

	int NXT_TEST_INVOCATION = 13;

	int NXT_TEST_INVOCATION__UNIQUE_ID = NXT_ACTION__UNIQUE_ID;

	int NXT_TEST_INVOCATION__MERGE_STATUS = NXT_ACTION__MERGE_STATUS;

	int NXT_TEST_INVOCATION__PARENT_BLOCK = NXT_ACTION__PARENT_BLOCK;

	int NXT_TEST_INVOCATION__HYPOTHESIS = NXT_ACTION__HYPOTHESIS;

	int NXT_TEST_INVOCATION__ACTION_POSITION = NXT_ACTION__ACTION_POSITION;

	int NXT_TEST_INVOCATION__BREAKPOINT = NXT_ACTION__BREAKPOINT;

	int NXT_TEST_INVOCATION__KIND = NXT_ACTION_FEATURE_COUNT + 0;

	int NXT_TEST_INVOCATION__NAME = NXT_ACTION_FEATURE_COUNT + 1;

	int NXT_TEST_INVOCATION__TYPE = NXT_ACTION_FEATURE_COUNT + 2;

	int NXT_TEST_INVOCATION__COMPLEX_SKELETON = NXT_ACTION_FEATURE_COUNT + 3;

	int NXT_TEST_INVOCATION__GENERATED_VARIABLE_KIND = NXT_ACTION_FEATURE_COUNT + 4;

	int NXT_TEST_INVOCATION__DATAS = NXT_ACTION_FEATURE_COUNT + 5;

	int NXT_TEST_INVOCATION__VARIABLE_POSITION = NXT_ACTION_FEATURE_COUNT + 6;

	int NXT_TEST_INVOCATION__TEST_SUITE_NAME = NXT_ACTION_FEATURE_COUNT + 7;

	int NXT_TEST_INVOCATION__TEST_CASE_NAME = NXT_ACTION_FEATURE_COUNT + 8;

	int NXT_TEST_INVOCATION_FEATURE_COUNT = NXT_ACTION_FEATURE_COUNT + 9;

	int NXT_EXPRESSION__UNIQUE_ID = NXT_ACTION__UNIQUE_ID;

	int NXT_EXPRESSION__MERGE_STATUS = NXT_ACTION__MERGE_STATUS;

	int NXT_EXPRESSION__PARENT_BLOCK = NXT_ACTION__PARENT_BLOCK;

	int NXT_EXPRESSION__HYPOTHESIS = NXT_ACTION__HYPOTHESIS;

	int NXT_EXPRESSION__ACTION_POSITION = NXT_ACTION__ACTION_POSITION;

	int NXT_EXPRESSION__BREAKPOINT = NXT_ACTION__BREAKPOINT;

	int NXT_EXPRESSION__EXPANDED = NXT_ACTION_FEATURE_COUNT + 0;

	int NXT_EXPRESSION__DESCRIPTION = NXT_ACTION_FEATURE_COUNT + 1;

	int NXT_EXPRESSION__MANDATORY = NXT_ACTION_FEATURE_COUNT + 2;

	int NXT_EXPRESSION__LAST = NXT_ACTION_FEATURE_COUNT + 3;

	int NXT_EXPRESSION__ARGUMENTS = NXT_ACTION_FEATURE_COUNT + 4;

	int NXT_EXPRESSION__METHODS = NXT_ACTION_FEATURE_COUNT + 5;

	int NXT_EXPRESSION__EXPECTED_EXCEPTION = NXT_ACTION_FEATURE_COUNT + 6;

	int NXT_EXPRESSION__SEMANTIC_POSITION = NXT_ACTION_FEATURE_COUNT + 7;

	int NXT_EXPRESSION__TRASHED_ARGUMENTS = NXT_ACTION_FEATURE_COUNT + 8;

	int NXT_EXPRESSION_FEATURE_COUNT = NXT_ACTION_FEATURE_COUNT + 9;

	int NXT_EXPECTED_EXCEPTION = 15;

	int NXT_EXPECTED_EXCEPTION__UNIQUE_ID = 0;

	int NXT_EXPECTED_EXCEPTION__KIND = 1;

	int NXT_EXPECTED_EXCEPTION__NAME = 2;

	int NXT_EXPECTED_EXCEPTION__TYPE = 3;

	int NXT_EXPECTED_EXCEPTION__COMPLEX_SKELETON = 4;

	int NXT_EXPECTED_EXCEPTION__GENERATED_VARIABLE_KIND = 5;

	int NXT_EXPECTED_EXCEPTION__DATAS = 6;

	int NXT_EXPECTED_EXCEPTION__VARIABLE_POSITION = 7;

	int NXT_EXPECTED_EXCEPTION__NXT_EXPRESSION = 8;

	int NXT_EXPECTED_EXCEPTION_FEATURE_COUNT = 9;

	int NXT_POSITION = 16;

	int NXT_POSITION__START = 0;

	int NXT_POSITION__END = 1;

	int NXT_POSITION_FEATURE_COUNT = 2;

	int NXT_EXPANDABLE = 17;

	int NXT_EXPANDABLE__EXPANDED = 0;

	int NXT_EXPANDABLE_FEATURE_COUNT = 1;

	int NXT_CODE_MERGE_STATUS = 18;

	int IRESOURCE = 19;

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.test.ct.core.model.behavior.NXTTestSuiteBehavior <em>Test Suite Behavior</em>}'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Test Suite Behavior</em>'.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTTestSuiteBehavior
	 * @generated
	 */
	EClass getNXTTestSuiteBehavior();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.rational.test.ct.core.model.behavior.NXTTestSuiteBehavior#getTestCaseBehaviors <em>Test Case Behaviors</em>}'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Test Case Behaviors</em>'.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTTestSuiteBehavior#getTestCaseBehaviors()
	 * @see #getNXTTestSuiteBehavior()
	 * @generated
	 */
	EReference getNXTTestSuiteBehavior_TestCaseBehaviors();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.rational.test.ct.core.model.behavior.NXTTestSuiteBehavior#getAncestor <em>Ancestor</em>}'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Ancestor</em>'.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTTestSuiteBehavior#getAncestor()
	 * @see #getNXTTestSuiteBehavior()
	 * @generated
	 */
	EReference getNXTTestSuiteBehavior_Ancestor();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.rational.test.ct.core.model.behavior.NXTTestSuiteBehavior#getNXTGenerationInfo <em>Nxt Generation Info</em>}'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Nxt Generation Info</em>'.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTTestSuiteBehavior#getNXTGenerationInfo()
	 * @see #getNXTTestSuiteBehavior()
	 * @generated
	 */
	EReference getNXTTestSuiteBehavior_NXTGenerationInfo();

	/**
	 * Returns the meta object for the reference list '{@link com.ibm.rational.test.ct.core.model.behavior.NXTTestSuiteBehavior#getDependentResources <em>Dependent Resources</em>}'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return the meta object for the reference list '<em>Dependent Resources</em>'.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTTestSuiteBehavior#getDependentResources()
	 * @see #getNXTTestSuiteBehavior()
	 * @generated
	 */
	EReference getNXTTestSuiteBehavior_DependentResources();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.rational.test.ct.core.model.behavior.NXTTestSuiteBehavior#getTrashedTestCaseBehaviors <em>Trashed Test Case Behaviors</em>}'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Trashed Test Case Behaviors</em>'.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTTestSuiteBehavior#getTrashedTestCaseBehaviors()
	 * @see #getNXTTestSuiteBehavior()
	 * @generated
	 */
	EReference getNXTTestSuiteBehavior_TrashedTestCaseBehaviors();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior <em>Test Case Behavior</em>}'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Test Case Behavior</em>'.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior
	 * @generated
	 */
	EClass getNXTTestCaseBehavior();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior#getMethodName <em>Method Name</em>}'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Method Name</em>'.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior#getMethodName()
	 * @see #getNXTTestCaseBehavior()
	 * @generated
	 */
	EAttribute getNXTTestCaseBehavior_MethodName();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior#isPrivate <em>Private</em>}'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Private</em>'.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior#isPrivate()
	 * @see #getNXTTestCaseBehavior()
	 * @generated
	 */
	EAttribute getNXTTestCaseBehavior_Private();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior#getFocusedElementX <em>Focused Element X</em>}'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Focused Element X</em>'.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior#getFocusedElementX()
	 * @see #getNXTTestCaseBehavior()
	 * @generated
	 */
	EAttribute getNXTTestCaseBehavior_FocusedElementX();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior#getFocusedElementY <em>Focused Element Y</em>}'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Focused Element Y</em>'.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior#getFocusedElementY()
	 * @see #getNXTTestCaseBehavior()
	 * @generated
	 */
	EAttribute getNXTTestCaseBehavior_FocusedElementY();

	/**
	 * Returns the meta object for the container reference '{@link com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior#getTestSuiteBehavior <em>Test Suite Behavior</em>}'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return the meta object for the container reference '<em>Test Suite Behavior</em>'.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior#getTestSuiteBehavior()
	 * @see #getNXTTestCaseBehavior()
	 * @generated
	 */
	EReference getNXTTestCaseBehavior_TestSuiteBehavior();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior#getEquivalenceClasses <em>Equivalence Classes</em>}'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Equivalence Classes</em>'.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior#getEquivalenceClasses()
	 * @see #getNXTTestCaseBehavior()
	 * @generated
	 */
	EReference getNXTTestCaseBehavior_EquivalenceClasses();

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior#getMainBlock <em>Main Block</em>}'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Main Block</em>'.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior#getMainBlock()
	 * @see #getNXTTestCaseBehavior()
	 * @generated
	 */
	EReference getNXTTestCaseBehavior_MainBlock();

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior#getTrashBlock <em>Trash Block</em>}'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Trash Block</em>'.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior#getTrashBlock()
	 * @see #getNXTTestCaseBehavior()
	 * @generated
	 */
	EReference getNXTTestCaseBehavior_TrashBlock();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.test.ct.core.model.behavior.NXTEquivalenceClass <em>Equivalence Class</em>}'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Equivalence Class</em>'.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTEquivalenceClass
	 * @generated
	 */
	EClass getNXTEquivalenceClass();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.rational.test.ct.core.model.behavior.NXTEquivalenceClass#getName <em>Name</em>}'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTEquivalenceClass#getName()
	 * @see #getNXTEquivalenceClass()
	 * @generated
	 */
	EAttribute getNXTEquivalenceClass_Name();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.rational.test.ct.core.model.behavior.NXTEquivalenceClass#isLinearMode <em>Linear Mode</em>}'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Linear Mode</em>'.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTEquivalenceClass#isLinearMode()
	 * @see #getNXTEquivalenceClass()
	 * @generated
	 */
	EAttribute getNXTEquivalenceClass_LinearMode();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.rational.test.ct.core.model.behavior.NXTEquivalenceClass#getNXTTestCaseBehavior <em>Nxt Test Case Behavior</em>}'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Nxt Test Case Behavior</em>'.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTEquivalenceClass#getNXTTestCaseBehavior()
	 * @see #getNXTEquivalenceClass()
	 * @generated
	 */
	EReference getNXTEquivalenceClass_NXTTestCaseBehavior();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.rational.test.ct.core.model.behavior.NXTEquivalenceClass#getBreakpoint <em>Breakpoint</em>}'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Breakpoint</em>'.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTEquivalenceClass#getBreakpoint()
	 * @see #getNXTEquivalenceClass()
	 * @generated
	 */
	EReference getNXTEquivalenceClass_Breakpoint();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.test.ct.core.model.behavior.NXTBlock <em>Block</em>}'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Block</em>'.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTBlock
	 * @generated
	 */
	EClass getNXTBlock();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.rational.test.ct.core.model.behavior.NXTBlock#getActions <em>Actions</em>}'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Actions</em>'.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTBlock#getActions()
	 * @see #getNXTBlock()
	 * @generated
	 */
	EReference getNXTBlock_Actions();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.test.ct.core.model.behavior.NXTAction <em>Action</em>}'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Action</em>'.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTAction
	 * @generated
	 */
	EClass getNXTAction();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.rational.test.ct.core.model.behavior.NXTAction#getMergeStatus <em>Merge Status</em>}'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Merge Status</em>'.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTAction#getMergeStatus()
	 * @see #getNXTAction()
	 * @generated
	 */
	EAttribute getNXTAction_MergeStatus();

	/**
	 * Returns the meta object for the container reference '{@link com.ibm.rational.test.ct.core.model.behavior.NXTAction#getParentBlock <em>Parent Block</em>}'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return the meta object for the container reference '<em>Parent Block</em>'.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTAction#getParentBlock()
	 * @see #getNXTAction()
	 * @generated
	 */
	EReference getNXTAction_ParentBlock();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.rational.test.ct.core.model.behavior.NXTAction#getHypothesis <em>Hypothesis</em>}'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Hypothesis</em>'.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTAction#getHypothesis()
	 * @see #getNXTAction()
	 * @generated
	 */
	EReference getNXTAction_Hypothesis();

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.rational.test.ct.core.model.behavior.NXTAction#getActionPosition <em>Action Position</em>}'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Action Position</em>'.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTAction#getActionPosition()
	 * @see #getNXTAction()
	 * @generated
	 */
	EReference getNXTAction_ActionPosition();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.rational.test.ct.core.model.behavior.NXTAction#getBreakpoint <em>Breakpoint</em>}'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Breakpoint</em>'.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTAction#getBreakpoint()
	 * @see #getNXTAction()
	 * @generated
	 */
	EReference getNXTAction_Breakpoint();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.test.ct.core.model.behavior.NXTExpression <em>Expression</em>}'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Expression</em>'.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTExpression
	 * @generated
	 */
	EClass getNXTExpression();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.rational.test.ct.core.model.behavior.NXTExpression#getDescription <em>Description</em>}'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Description</em>'.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTExpression#getDescription()
	 * @see #getNXTExpression()
	 * @generated
	 */
	EAttribute getNXTExpression_Description();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.rational.test.ct.core.model.behavior.NXTExpression#isMandatory <em>Mandatory</em>}'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Mandatory</em>'.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTExpression#isMandatory()
	 * @see #getNXTExpression()
	 * @generated
	 */
	EAttribute getNXTExpression_Mandatory();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.rational.test.ct.core.model.behavior.NXTExpression#isLast <em>Last</em>}'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Last</em>'.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTExpression#isLast()
	 * @see #getNXTExpression()
	 * @generated
	 */
	EAttribute getNXTExpression_Last();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.rational.test.ct.core.model.behavior.NXTExpression#getArguments <em>Arguments</em>}'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Arguments</em>'.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTExpression#getArguments()
	 * @see #getNXTExpression()
	 * @generated
	 */
	EReference getNXTExpression_Arguments();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.rational.test.ct.core.model.behavior.NXTExpression#getMethods <em>Methods</em>}'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Methods</em>'.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTExpression#getMethods()
	 * @see #getNXTExpression()
	 * @generated
	 */
	EReference getNXTExpression_Methods();

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.rational.test.ct.core.model.behavior.NXTExpression#getExpectedException <em>Expected Exception</em>}'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Expected Exception</em>'.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTExpression#getExpectedException()
	 * @see #getNXTExpression()
	 * @generated
	 */
	EReference getNXTExpression_ExpectedException();

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.rational.test.ct.core.model.behavior.NXTExpression#getSemanticPosition <em>Semantic Position</em>}'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Semantic Position</em>'.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTExpression#getSemanticPosition()
	 * @see #getNXTExpression()
	 * @generated
	 */
	EReference getNXTExpression_SemanticPosition();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.rational.test.ct.core.model.behavior.NXTExpression#getTrashedArguments <em>Trashed Arguments</em>}'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Trashed Arguments</em>'.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTExpression#getTrashedArguments()
	 * @see #getNXTExpression()
	 * @generated
	 */
	EReference getNXTExpression_TrashedArguments();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.test.ct.core.model.behavior.NXTExpectedException <em>Expected Exception</em>}'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Expected Exception</em>'.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTExpectedException
	 * @generated
	 */
	EClass getNXTExpectedException();

	/**
	 * Returns the meta object for the container reference '{@link com.ibm.rational.test.ct.core.model.behavior.NXTExpectedException#getNXTExpression <em>Nxt Expression</em>}'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return the meta object for the container reference '<em>Nxt Expression</em>'.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTExpectedException#getNXTExpression()
	 * @see #getNXTExpectedException()
	 * @generated
	 */
	EReference getNXTExpectedException_NXTExpression();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.test.ct.core.model.behavior.NXTPosition <em>Position</em>}'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Position</em>'.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTPosition
	 * @generated
	 */
	EClass getNXTPosition();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.rational.test.ct.core.model.behavior.NXTPosition#getStart <em>Start</em>}'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Start</em>'.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTPosition#getStart()
	 * @see #getNXTPosition()
	 * @generated
	 */
	EAttribute getNXTPosition_Start();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.rational.test.ct.core.model.behavior.NXTPosition#getEnd <em>End</em>}'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>End</em>'.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTPosition#getEnd()
	 * @see #getNXTPosition()
	 * @generated
	 */
	EAttribute getNXTPosition_End();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.test.ct.core.model.behavior.NXTExpandable <em>Expandable</em>}'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Expandable</em>'.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTExpandable
	 * @generated
	 */
	EClass getNXTExpandable();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.rational.test.ct.core.model.behavior.NXTExpandable#isExpanded <em>Expanded</em>}'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Expanded</em>'.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTExpandable#isExpanded()
	 * @see #getNXTExpandable()
	 * @generated
	 */
	EAttribute getNXTExpandable_Expanded();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.test.ct.core.model.behavior.NXTTimerInitializationPoint <em>Timer Initialization Point</em>}'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Timer Initialization Point</em>'.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTTimerInitializationPoint
	 * @generated
	 */
	EClass getNXTTimerInitializationPoint();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.rational.test.ct.core.model.behavior.NXTTimerInitializationPoint#getTimerName <em>Timer Name</em>}'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Timer Name</em>'.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTTimerInitializationPoint#getTimerName()
	 * @see #getNXTTimerInitializationPoint()
	 * @generated
	 */
	EAttribute getNXTTimerInitializationPoint_TimerName();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.test.ct.core.model.behavior.NXTTimerVerificationPoint <em>Timer Verification Point</em>}'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Timer Verification Point</em>'.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTTimerVerificationPoint
	 * @generated
	 */
	EClass getNXTTimerVerificationPoint();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.test.ct.core.model.behavior.NXTInitializationPoint <em>Initialization Point</em>}'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Initialization Point</em>'.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTInitializationPoint
	 * @generated
	 */
	EClass getNXTInitializationPoint();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.test.ct.core.model.behavior.NXTVerificationPoint <em>Verification Point</em>}'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Verification Point</em>'.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTVerificationPoint
	 * @generated
	 */
	EClass getNXTVerificationPoint();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.test.ct.core.model.behavior.NXTArgument <em>Argument</em>}'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Argument</em>'.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTArgument
	 * @generated
	 */
	EClass getNXTArgument();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.rational.test.ct.core.model.behavior.NXTArgument#isGenerated <em>Generated</em>}'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Generated</em>'.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTArgument#isGenerated()
	 * @see #getNXTArgument()
	 * @generated
	 */
	EAttribute getNXTArgument_Generated();

	/**
	 * Returns the meta object for the container reference '{@link com.ibm.rational.test.ct.core.model.behavior.NXTArgument#getNXTExpression <em>Nxt Expression</em>}'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return the meta object for the container reference '<em>Nxt Expression</em>'.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTArgument#getNXTExpression()
	 * @see #getNXTArgument()
	 * @generated
	 */
	EReference getNXTArgument_NXTExpression();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.test.ct.core.model.behavior.NXTException <em>Exception</em>}'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Exception</em>'.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTException
	 * @generated
	 */
	EClass getNXTException();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.rational.test.ct.core.model.behavior.NXTException#getQualifiedName <em>Qualified Name</em>}'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Qualified Name</em>'.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTException#getQualifiedName()
	 * @see #getNXTException()
	 * @generated
	 */
	EAttribute getNXTException_QualifiedName();

	/**
	 * Returns the meta object for the container reference '{@link com.ibm.rational.test.ct.core.model.behavior.NXTException#getNXTMethod <em>Nxt Method</em>}'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return the meta object for the container reference '<em>Nxt Method</em>'.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTException#getNXTMethod()
	 * @see #getNXTException()
	 * @generated
	 */
	EReference getNXTException_NXTMethod();

	/**
	 * Returns the meta object for the container reference '{@link com.ibm.rational.test.ct.core.model.behavior.NXTException#getMethod <em>Method</em>}'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return the meta object for the container reference '<em>Method</em>'.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTException#getMethod()
	 * @see #getNXTException()
	 * @generated
	 */
	EReference getNXTException_Method();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.test.ct.core.model.behavior.NXTMethod <em>Method</em>}'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Method</em>'.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTMethod
	 * @generated
	 */
	EClass getNXTMethod();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.rational.test.ct.core.model.behavior.NXTMethod#getName <em>Name</em>}'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTMethod#getName()
	 * @see #getNXTMethod()
	 * @generated
	 */
	EAttribute getNXTMethod_Name();

	/**
	 * Returns the meta object for the reference list '{@link com.ibm.rational.test.ct.core.model.behavior.NXTMethod#getExceptions <em>Exceptions</em>}'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return the meta object for the reference list '<em>Exceptions</em>'.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTMethod#getExceptions()
	 * @see #getNXTMethod()
	 * @generated
	 */
	EReference getNXTMethod_Exceptions();

	/**
	 * Returns the meta object for the container reference '{@link com.ibm.rational.test.ct.core.model.behavior.NXTMethod#getNXTExpression <em>Nxt Expression</em>}'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return the meta object for the container reference '<em>Nxt Expression</em>'.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTMethod#getNXTExpression()
	 * @see #getNXTMethod()
	 * @generated
	 */
	EReference getNXTMethod_NXTExpression();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.test.ct.core.model.behavior.NXTDefinitionElement <em>Definition Element</em>}'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Definition Element</em>'.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTDefinitionElement
	 * @generated
	 */
	EClass getNXTDefinitionElement();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.rational.test.ct.core.model.behavior.NXTDefinitionElement#getUniqueId <em>Unique Id</em>}'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Unique Id</em>'.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTDefinitionElement#getUniqueId()
	 * @see #getNXTDefinitionElement()
	 * @generated
	 */
	EAttribute getNXTDefinitionElement_UniqueId();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.test.ct.core.model.behavior.NXTTestInvocation <em>Test Invocation</em>}'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Test Invocation</em>'.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTTestInvocation
	 * @generated
	 */
	EClass getNXTTestInvocation();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.rational.test.ct.core.model.behavior.NXTTestInvocation#getTestSuiteName <em>Test Suite Name</em>}'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Test Suite Name</em>'.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTTestInvocation#getTestSuiteName()
	 * @see #getNXTTestInvocation()
	 * @generated
	 */
	EAttribute getNXTTestInvocation_TestSuiteName();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.rational.test.ct.core.model.behavior.NXTTestInvocation#getTestCaseName <em>Test Case Name</em>}'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Test Case Name</em>'.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTTestInvocation#getTestCaseName()
	 * @see #getNXTTestInvocation()
	 * @generated
	 */
	EAttribute getNXTTestInvocation_TestCaseName();

	/**
	 * Returns the meta object for enum '{@link com.ibm.rational.test.ct.core.model.behavior.NXTCodeMergeStatus <em>Code Merge Status</em>}'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return the meta object for enum '<em>Code Merge Status</em>'.
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTCodeMergeStatus
	 * @generated
	 */
	EEnum getNXTCodeMergeStatus();

	/**
	 * Returns the meta object for data type '{@link org.eclipse.core.resources.IResource <em>IResource</em>}'.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return the meta object for data type '<em>IResource</em>'.
	 * @see org.eclipse.core.resources.IResource
	 * @model instanceClass="org.eclipse.core.resources.IResource"
	 * @generated
	 */
	EDataType getIResource();

	/**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	BehaviorFactory getBehaviorFactory();

} //BehaviorPackage
