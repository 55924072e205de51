package com.ibm.rational.test.ct.core.facade.execution;

import com.ibm.rational.test.ct.core.facade.execution.impl.ExecutionPackageImpl;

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
 *   <li>each operation of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * @see com.ibm.rational.test.ct.core.facade.execution.ExecutionFactory
 * @model kind="package"
 * @generated
 */
public interface ExecutionPackage extends EPackage 
{
	/**
	 * The package name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNAME = "execution"; 

	/**
	 * The package namespace URI.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_URI = "http:///com/ibm/rational/test/ct/core/facade/execution.ecore"; 

	/**
	 * The package namespace name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_PREFIX = "com.ibm.rational.test.ct.core.facade.execution"; 

	/**
	 * The singleton instance of the package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	ExecutionPackage eINSTANCE = ExecutionPackageImpl.init();

	/**
	 * The meta object id for the '{@link com.ibm.rational.test.ct.core.facade.execution.impl.NXTValuedElementEventInfoImpl <em>NXT Valued Element Event Info</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.test.ct.core.facade.execution.impl.NXTValuedElementEventInfoImpl
	 * @see com.ibm.rational.test.ct.core.facade.execution.impl.ExecutionPackageImpl#getNXTValuedElementEventInfo()
	 * @generated
	 */
	int NXT_VALUED_ELEMENT_EVENT_INFO = 0;

	/**
	 * The feature id for the '<em><b>Execution Event</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_VALUED_ELEMENT_EVENT_INFO__EXECUTION_EVENT = 0;

	/**
	 * The feature id for the '<em><b>Verdict</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_VALUED_ELEMENT_EVENT_INFO__VERDICT = 1;

	/**
	 * The feature id for the '<em><b>Expanded</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_VALUED_ELEMENT_EVENT_INFO__EXPANDED = 2;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_VALUED_ELEMENT_EVENT_INFO__NAME = 3;

	/**
	 * The feature id for the '<em><b>Type</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_VALUED_ELEMENT_EVENT_INFO__TYPE = 4;

	/**
	 * The feature id for the '<em><b>Kind</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_VALUED_ELEMENT_EVENT_INFO__KIND = 5;

	/**
	 * The feature id for the '<em><b>Comments</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_VALUED_ELEMENT_EVENT_INFO__COMMENTS = 6;

	/**
	 * The feature id for the '<em><b>Input Value</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_VALUED_ELEMENT_EVENT_INFO__INPUT_VALUE = 7;

	/**
	 * The feature id for the '<em><b>Actual Value</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_VALUED_ELEMENT_EVENT_INFO__ACTUAL_VALUE = 8;

	/**
	 * The feature id for the '<em><b>Expected Value</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_VALUED_ELEMENT_EVENT_INFO__EXPECTED_VALUE = 9;

	/**
	 * The feature id for the '<em><b>Attributes</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_VALUED_ELEMENT_EVENT_INFO__ATTRIBUTES = 10;

	/**
	 * The number of structural features of the '<em>NXT Valued Element Event Info</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_VALUED_ELEMENT_EVENT_INFO_FEATURE_COUNT = 11;

	/**
	 * The meta object id for the '{@link com.ibm.rational.test.ct.core.facade.execution.impl.NXTExpressionEventInfoImpl <em>NXT Expression Event Info</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.test.ct.core.facade.execution.impl.NXTExpressionEventInfoImpl
	 * @see com.ibm.rational.test.ct.core.facade.execution.impl.ExecutionPackageImpl#getNXTExpressionEventInfo()
	 * @generated
	 */
	int NXT_EXPRESSION_EVENT_INFO = 2;

	/**
	 * The feature id for the '<em><b>Execution Event</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_EXPRESSION_EVENT_INFO__EXECUTION_EVENT = 0;

	/**
	 * The feature id for the '<em><b>Verdict</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_EXPRESSION_EVENT_INFO__VERDICT = 1;

	/**
	 * The feature id for the '<em><b>Expanded</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_EXPRESSION_EVENT_INFO__EXPANDED = 2;

	/**
	 * The feature id for the '<em><b>Description</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_EXPRESSION_EVENT_INFO__DESCRIPTION = 3;

	/**
	 * The feature id for the '<em><b>Arguments</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_EXPRESSION_EVENT_INFO__ARGUMENTS = 4;

	/**
	 * The number of structural features of the '<em>NXT Expression Event Info</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_EXPRESSION_EVENT_INFO_FEATURE_COUNT = 5;

	/**
	 * The meta object id for the '{@link com.ibm.rational.test.ct.core.facade.execution.impl.NXTExecutionEventInfoImpl <em>NXT Execution Event Info</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.test.ct.core.facade.execution.impl.NXTExecutionEventInfoImpl
	 * @see com.ibm.rational.test.ct.core.facade.execution.impl.ExecutionPackageImpl#getNXTExecutionEventInfo()
	 * @generated
	 */
	int NXT_EXECUTION_EVENT_INFO = 1;

	/**
	 * The feature id for the '<em><b>Execution Event</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_EXECUTION_EVENT_INFO__EXECUTION_EVENT = 0;

	/**
	 * The feature id for the '<em><b>Verdict</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_EXECUTION_EVENT_INFO__VERDICT = 1;

	/**
	 * The number of structural features of the '<em>NXT Execution Event Info</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_EXECUTION_EVENT_INFO_FEATURE_COUNT = 2;

	/**
	 * The meta object id for the '{@link com.ibm.rational.test.ct.core.facade.execution.impl.NXTIndividualTestEventInfoImpl <em>NXT Individual Test Event Info</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.test.ct.core.facade.execution.impl.NXTIndividualTestEventInfoImpl
	 * @see com.ibm.rational.test.ct.core.facade.execution.impl.ExecutionPackageImpl#getNXTIndividualTestEventInfo()
	 * @generated
	 */
	int NXT_INDIVIDUAL_TEST_EVENT_INFO = 3;

	/**
	 * The feature id for the '<em><b>Execution Event</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_INDIVIDUAL_TEST_EVENT_INFO__EXECUTION_EVENT = 0;

	/**
	 * The feature id for the '<em><b>Verdict</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_INDIVIDUAL_TEST_EVENT_INFO__VERDICT = 1;

	/**
	 * The feature id for the '<em><b>Sequence Number</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_INDIVIDUAL_TEST_EVENT_INFO__SEQUENCE_NUMBER = 2;

	/**
	 * The feature id for the '<em><b>In Column Width</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_INDIVIDUAL_TEST_EVENT_INFO__IN_COLUMN_WIDTH = 3;

	/**
	 * The feature id for the '<em><b>Expected Column Width</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_INDIVIDUAL_TEST_EVENT_INFO__EXPECTED_COLUMN_WIDTH = 4;

	/**
	 * The feature id for the '<em><b>Actual Column Width</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_INDIVIDUAL_TEST_EVENT_INFO__ACTUAL_COLUMN_WIDTH = 5;

	/**
	 * The feature id for the '<em><b>Actions</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_INDIVIDUAL_TEST_EVENT_INFO__ACTIONS = 6;

	/**
	 * The feature id for the '<em><b>Equivalence Class</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_INDIVIDUAL_TEST_EVENT_INFO__EQUIVALENCE_CLASS = 7;

	/**
	 * The number of structural features of the '<em>NXT Individual Test Event Info</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_INDIVIDUAL_TEST_EVENT_INFO_FEATURE_COUNT = 8;

	/**
	 * The meta object id for the '{@link com.ibm.rational.test.ct.core.facade.execution.impl.NXTEquivalenceClassEventInfoImpl <em>NXT Equivalence Class Event Info</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.test.ct.core.facade.execution.impl.NXTEquivalenceClassEventInfoImpl
	 * @see com.ibm.rational.test.ct.core.facade.execution.impl.ExecutionPackageImpl#getNXTEquivalenceClassEventInfo()
	 * @generated
	 */
	int NXT_EQUIVALENCE_CLASS_EVENT_INFO = 4;

	/**
	 * The feature id for the '<em><b>Execution Event</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_EQUIVALENCE_CLASS_EVENT_INFO__EXECUTION_EVENT = 0;

	/**
	 * The feature id for the '<em><b>Verdict</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_EQUIVALENCE_CLASS_EVENT_INFO__VERDICT = 1;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_EQUIVALENCE_CLASS_EVENT_INFO__NAME = 2;

	/**
	 * The feature id for the '<em><b>Individual Tests</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_EQUIVALENCE_CLASS_EVENT_INFO__INDIVIDUAL_TESTS = 3;

	/**
	 * The feature id for the '<em><b>Test Case</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_EQUIVALENCE_CLASS_EVENT_INFO__TEST_CASE = 4;

	/**
	 * The number of structural features of the '<em>NXT Equivalence Class Event Info</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_EQUIVALENCE_CLASS_EVENT_INFO_FEATURE_COUNT = 5;

	/**
	 * The meta object id for the '{@link com.ibm.rational.test.ct.core.facade.execution.impl.NXTTestCaseEventInfoImpl <em>NXT Test Case Event Info</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.test.ct.core.facade.execution.impl.NXTTestCaseEventInfoImpl
	 * @see com.ibm.rational.test.ct.core.facade.execution.impl.ExecutionPackageImpl#getNXTTestCaseEventInfo()
	 * @generated
	 */
	int NXT_TEST_CASE_EVENT_INFO = 5;

	/**
	 * The feature id for the '<em><b>Execution Event</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_TEST_CASE_EVENT_INFO__EXECUTION_EVENT = 0;

	/**
	 * The feature id for the '<em><b>Verdict</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_TEST_CASE_EVENT_INFO__VERDICT = 1;

	/**
	 * The feature id for the '<em><b>Test Case Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_TEST_CASE_EVENT_INFO__TEST_CASE_NAME = 2;

	/**
	 * The feature id for the '<em><b>Test Case</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_TEST_CASE_EVENT_INFO__TEST_CASE = 3;

	/**
	 * The feature id for the '<em><b>Equivalence Classes</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_TEST_CASE_EVENT_INFO__EQUIVALENCE_CLASSES = 4;

	/**
	 * The feature id for the '<em><b>Test Suite</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_TEST_CASE_EVENT_INFO__TEST_SUITE = 5;

	/**
	 * The number of structural features of the '<em>NXT Test Case Event Info</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_TEST_CASE_EVENT_INFO_FEATURE_COUNT = 6;

	/**
	 * The meta object id for the '{@link com.ibm.rational.test.ct.core.facade.execution.impl.NXTTestSuiteEventInfoImpl <em>NXT Test Suite Event Info</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.test.ct.core.facade.execution.impl.NXTTestSuiteEventInfoImpl
	 * @see com.ibm.rational.test.ct.core.facade.execution.impl.ExecutionPackageImpl#getNXTTestSuiteEventInfo()
	 * @generated
	 */
	int NXT_TEST_SUITE_EVENT_INFO = 6;

	/**
	 * The feature id for the '<em><b>Execution Event</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_TEST_SUITE_EVENT_INFO__EXECUTION_EVENT = 0;

	/**
	 * The feature id for the '<em><b>Verdict</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_TEST_SUITE_EVENT_INFO__VERDICT = 1;

	/**
	 * The feature id for the '<em><b>Test Suite Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_TEST_SUITE_EVENT_INFO__TEST_SUITE_NAME = 2;

	/**
	 * The feature id for the '<em><b>Test Suite</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_TEST_SUITE_EVENT_INFO__TEST_SUITE = 3;

	/**
	 * The feature id for the '<em><b>Process Proxy</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_TEST_SUITE_EVENT_INFO__PROCESS_PROXY = 4;

	/**
	 * The feature id for the '<em><b>Test Cases</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_TEST_SUITE_EVENT_INFO__TEST_CASES = 5;

	/**
	 * The number of structural features of the '<em>NXT Test Suite Event Info</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_TEST_SUITE_EVENT_INFO_FEATURE_COUNT = 6;

	/**
	 * The meta object id for the '{@link com.ibm.rational.test.ct.core.facade.execution.NXTValuedElementInfoKind <em>NXT Valued Element Info Kind</em>}' enum.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.test.ct.core.facade.execution.NXTValuedElementInfoKind
	 * @see com.ibm.rational.test.ct.core.facade.execution.impl.ExecutionPackageImpl#getNXTValuedElementInfoKind()
	 * @generated
	 */
	int NXT_VALUED_ELEMENT_INFO_KIND = 7;

	/**
	 * The meta object id for the '<em>TPF Execution Event</em>' data type.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see org.eclipse.hyades.models.common.testprofile.TPFExecutionEvent
	 * @see com.ibm.rational.test.ct.core.facade.execution.impl.ExecutionPackageImpl#getTPFExecutionEvent()
	 * @generated
	 */
	int TPF_EXECUTION_EVENT = 8;

	/**
	 * The meta object id for the '<em>TPF Test Case</em>' data type.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see org.eclipse.hyades.models.common.testprofile.TPFTestCase
	 * @see com.ibm.rational.test.ct.core.facade.execution.impl.ExecutionPackageImpl#getTPFTestCase()
	 * @generated
	 */
	int TPF_TEST_CASE = 9;

	/**
	 * The meta object id for the '<em>TPF Test Suite</em>' data type.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see org.eclipse.hyades.models.common.testprofile.TPFTestSuite
	 * @see com.ibm.rational.test.ct.core.facade.execution.impl.ExecutionPackageImpl#getTPFTestSuite()
	 * @generated
	 */
	int TPF_TEST_SUITE = 10;

	/**
	 * The meta object id for the '<em>TPF Execution Result</em>' data type.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see org.eclipse.hyades.models.common.testprofile.TPFExecutionResult
	 * @see com.ibm.rational.test.ct.core.facade.execution.impl.ExecutionPackageImpl#getTPFExecutionResult()
	 * @generated
	 */
	int TPF_EXECUTION_RESULT = 11;

	/**
	 * The meta object id for the '<em>TPF Verdict</em>' data type.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see org.eclipse.hyades.models.common.testprofile.TPFVerdict
	 * @see com.ibm.rational.test.ct.core.facade.execution.impl.ExecutionPackageImpl#getTPFVerdict()
	 * @generated
	 */
	int TPF_VERDICT = 12;

	/**
	 * The meta object id for the '<em>TRC Process Proxy</em>' data type.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see org.eclipse.hyades.models.hierarchy.TRCProcessProxy
	 * @see com.ibm.rational.test.ct.core.facade.execution.impl.ExecutionPackageImpl#getTRCProcessProxy()
	 * @generated
	 */
	int TRC_PROCESS_PROXY = 13;


	/**
	 * Returns the meta object for class '{@link com.ibm.rational.test.ct.core.facade.execution.NXTValuedElementEventInfo <em>NXT Valued Element Event Info</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>NXT Valued Element Event Info</em>'.
	 * @see com.ibm.rational.test.ct.core.facade.execution.NXTValuedElementEventInfo
	 * @generated
	 */
	EClass getNXTValuedElementEventInfo();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.rational.test.ct.core.facade.execution.NXTValuedElementEventInfo#getName <em>Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see com.ibm.rational.test.ct.core.facade.execution.NXTValuedElementEventInfo#getName()
	 * @see #getNXTValuedElementEventInfo()
	 * @generated
	 */
	EAttribute getNXTValuedElementEventInfo_Name();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.rational.test.ct.core.facade.execution.NXTValuedElementEventInfo#getType <em>Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Type</em>'.
	 * @see com.ibm.rational.test.ct.core.facade.execution.NXTValuedElementEventInfo#getType()
	 * @see #getNXTValuedElementEventInfo()
	 * @generated
	 */
	EAttribute getNXTValuedElementEventInfo_Type();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.rational.test.ct.core.facade.execution.NXTValuedElementEventInfo#getKind <em>Kind</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Kind</em>'.
	 * @see com.ibm.rational.test.ct.core.facade.execution.NXTValuedElementEventInfo#getKind()
	 * @see #getNXTValuedElementEventInfo()
	 * @generated
	 */
	EAttribute getNXTValuedElementEventInfo_Kind();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.rational.test.ct.core.facade.execution.NXTValuedElementEventInfo#getComments <em>Comments</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Comments</em>'.
	 * @see com.ibm.rational.test.ct.core.facade.execution.NXTValuedElementEventInfo#getComments()
	 * @see #getNXTValuedElementEventInfo()
	 * @generated
	 */
	EAttribute getNXTValuedElementEventInfo_Comments();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.rational.test.ct.core.facade.execution.NXTValuedElementEventInfo#getInputValue <em>Input Value</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Input Value</em>'.
	 * @see com.ibm.rational.test.ct.core.facade.execution.NXTValuedElementEventInfo#getInputValue()
	 * @see #getNXTValuedElementEventInfo()
	 * @generated
	 */
	EReference getNXTValuedElementEventInfo_InputValue();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.rational.test.ct.core.facade.execution.NXTValuedElementEventInfo#getActualValue <em>Actual Value</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Actual Value</em>'.
	 * @see com.ibm.rational.test.ct.core.facade.execution.NXTValuedElementEventInfo#getActualValue()
	 * @see #getNXTValuedElementEventInfo()
	 * @generated
	 */
	EReference getNXTValuedElementEventInfo_ActualValue();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.rational.test.ct.core.facade.execution.NXTValuedElementEventInfo#getExpectedValue <em>Expected Value</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Expected Value</em>'.
	 * @see com.ibm.rational.test.ct.core.facade.execution.NXTValuedElementEventInfo#getExpectedValue()
	 * @see #getNXTValuedElementEventInfo()
	 * @generated
	 */
	EReference getNXTValuedElementEventInfo_ExpectedValue();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.rational.test.ct.core.facade.execution.NXTValuedElementEventInfo#getAttributes <em>Attributes</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Attributes</em>'.
	 * @see com.ibm.rational.test.ct.core.facade.execution.NXTValuedElementEventInfo#getAttributes()
	 * @see #getNXTValuedElementEventInfo()
	 * @generated
	 */
	EReference getNXTValuedElementEventInfo_Attributes();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.test.ct.core.facade.execution.NXTExecutionEventInfo <em>NXT Execution Event Info</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>NXT Execution Event Info</em>'.
	 * @see com.ibm.rational.test.ct.core.facade.execution.NXTExecutionEventInfo
	 * @generated
	 */
	EClass getNXTExecutionEventInfo();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.rational.test.ct.core.facade.execution.NXTExecutionEventInfo#getExecutionEvent <em>Execution Event</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Execution Event</em>'.
	 * @see com.ibm.rational.test.ct.core.facade.execution.NXTExecutionEventInfo#getExecutionEvent()
	 * @see #getNXTExecutionEventInfo()
	 * @generated
	 */
	EAttribute getNXTExecutionEventInfo_ExecutionEvent();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.rational.test.ct.core.facade.execution.NXTExecutionEventInfo#getVerdict <em>Verdict</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Verdict</em>'.
	 * @see com.ibm.rational.test.ct.core.facade.execution.NXTExecutionEventInfo#getVerdict()
	 * @see #getNXTExecutionEventInfo()
	 * @generated
	 */
	EAttribute getNXTExecutionEventInfo_Verdict();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.test.ct.core.facade.execution.NXTExpressionEventInfo <em>NXT Expression Event Info</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>NXT Expression Event Info</em>'.
	 * @see com.ibm.rational.test.ct.core.facade.execution.NXTExpressionEventInfo
	 * @generated
	 */
	EClass getNXTExpressionEventInfo();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.rational.test.ct.core.facade.execution.NXTExpressionEventInfo#getDescription <em>Description</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Description</em>'.
	 * @see com.ibm.rational.test.ct.core.facade.execution.NXTExpressionEventInfo#getDescription()
	 * @see #getNXTExpressionEventInfo()
	 * @generated
	 */
	EAttribute getNXTExpressionEventInfo_Description();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.rational.test.ct.core.facade.execution.NXTExpressionEventInfo#getArguments <em>Arguments</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Arguments</em>'.
	 * @see com.ibm.rational.test.ct.core.facade.execution.NXTExpressionEventInfo#getArguments()
	 * @see #getNXTExpressionEventInfo()
	 * @generated
	 */
	EReference getNXTExpressionEventInfo_Arguments();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.test.ct.core.facade.execution.NXTIndividualTestEventInfo <em>NXT Individual Test Event Info</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>NXT Individual Test Event Info</em>'.
	 * @see com.ibm.rational.test.ct.core.facade.execution.NXTIndividualTestEventInfo
	 * @generated
	 */
	EClass getNXTIndividualTestEventInfo();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.rational.test.ct.core.facade.execution.NXTIndividualTestEventInfo#getSequenceNumber <em>Sequence Number</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Sequence Number</em>'.
	 * @see com.ibm.rational.test.ct.core.facade.execution.NXTIndividualTestEventInfo#getSequenceNumber()
	 * @see #getNXTIndividualTestEventInfo()
	 * @generated
	 */
	EAttribute getNXTIndividualTestEventInfo_SequenceNumber();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.rational.test.ct.core.facade.execution.NXTIndividualTestEventInfo#getInColumnWidth <em>In Column Width</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>In Column Width</em>'.
	 * @see com.ibm.rational.test.ct.core.facade.execution.NXTIndividualTestEventInfo#getInColumnWidth()
	 * @see #getNXTIndividualTestEventInfo()
	 * @generated
	 */
	EAttribute getNXTIndividualTestEventInfo_InColumnWidth();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.rational.test.ct.core.facade.execution.NXTIndividualTestEventInfo#getExpectedColumnWidth <em>Expected Column Width</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Expected Column Width</em>'.
	 * @see com.ibm.rational.test.ct.core.facade.execution.NXTIndividualTestEventInfo#getExpectedColumnWidth()
	 * @see #getNXTIndividualTestEventInfo()
	 * @generated
	 */
	EAttribute getNXTIndividualTestEventInfo_ExpectedColumnWidth();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.rational.test.ct.core.facade.execution.NXTIndividualTestEventInfo#getActualColumnWidth <em>Actual Column Width</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Actual Column Width</em>'.
	 * @see com.ibm.rational.test.ct.core.facade.execution.NXTIndividualTestEventInfo#getActualColumnWidth()
	 * @see #getNXTIndividualTestEventInfo()
	 * @generated
	 */
	EAttribute getNXTIndividualTestEventInfo_ActualColumnWidth();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.rational.test.ct.core.facade.execution.NXTIndividualTestEventInfo#getActions <em>Actions</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Actions</em>'.
	 * @see com.ibm.rational.test.ct.core.facade.execution.NXTIndividualTestEventInfo#getActions()
	 * @see #getNXTIndividualTestEventInfo()
	 * @generated
	 */
	EReference getNXTIndividualTestEventInfo_Actions();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.rational.test.ct.core.facade.execution.NXTIndividualTestEventInfo#getEquivalenceClass <em>Equivalence Class</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Equivalence Class</em>'.
	 * @see com.ibm.rational.test.ct.core.facade.execution.NXTIndividualTestEventInfo#getEquivalenceClass()
	 * @see #getNXTIndividualTestEventInfo()
	 * @generated
	 */
	EReference getNXTIndividualTestEventInfo_EquivalenceClass();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.test.ct.core.facade.execution.NXTEquivalenceClassEventInfo <em>NXT Equivalence Class Event Info</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>NXT Equivalence Class Event Info</em>'.
	 * @see com.ibm.rational.test.ct.core.facade.execution.NXTEquivalenceClassEventInfo
	 * @generated
	 */
	EClass getNXTEquivalenceClassEventInfo();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.rational.test.ct.core.facade.execution.NXTEquivalenceClassEventInfo#getName <em>Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see com.ibm.rational.test.ct.core.facade.execution.NXTEquivalenceClassEventInfo#getName()
	 * @see #getNXTEquivalenceClassEventInfo()
	 * @generated
	 */
	EAttribute getNXTEquivalenceClassEventInfo_Name();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.rational.test.ct.core.facade.execution.NXTEquivalenceClassEventInfo#getIndividualTests <em>Individual Tests</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Individual Tests</em>'.
	 * @see com.ibm.rational.test.ct.core.facade.execution.NXTEquivalenceClassEventInfo#getIndividualTests()
	 * @see #getNXTEquivalenceClassEventInfo()
	 * @generated
	 */
	EReference getNXTEquivalenceClassEventInfo_IndividualTests();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.rational.test.ct.core.facade.execution.NXTEquivalenceClassEventInfo#getTestCase <em>Test Case</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Test Case</em>'.
	 * @see com.ibm.rational.test.ct.core.facade.execution.NXTEquivalenceClassEventInfo#getTestCase()
	 * @see #getNXTEquivalenceClassEventInfo()
	 * @generated
	 */
	EReference getNXTEquivalenceClassEventInfo_TestCase();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.test.ct.core.facade.execution.NXTTestCaseEventInfo <em>NXT Test Case Event Info</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>NXT Test Case Event Info</em>'.
	 * @see com.ibm.rational.test.ct.core.facade.execution.NXTTestCaseEventInfo
	 * @generated
	 */
	EClass getNXTTestCaseEventInfo();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.rational.test.ct.core.facade.execution.NXTTestCaseEventInfo#getTestCaseName <em>Test Case Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Test Case Name</em>'.
	 * @see com.ibm.rational.test.ct.core.facade.execution.NXTTestCaseEventInfo#getTestCaseName()
	 * @see #getNXTTestCaseEventInfo()
	 * @generated
	 */
	EAttribute getNXTTestCaseEventInfo_TestCaseName();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.rational.test.ct.core.facade.execution.NXTTestCaseEventInfo#getTestCase <em>Test Case</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Test Case</em>'.
	 * @see com.ibm.rational.test.ct.core.facade.execution.NXTTestCaseEventInfo#getTestCase()
	 * @see #getNXTTestCaseEventInfo()
	 * @generated
	 */
	EAttribute getNXTTestCaseEventInfo_TestCase();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.rational.test.ct.core.facade.execution.NXTTestCaseEventInfo#getEquivalenceClasses <em>Equivalence Classes</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Equivalence Classes</em>'.
	 * @see com.ibm.rational.test.ct.core.facade.execution.NXTTestCaseEventInfo#getEquivalenceClasses()
	 * @see #getNXTTestCaseEventInfo()
	 * @generated
	 */
	EReference getNXTTestCaseEventInfo_EquivalenceClasses();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.rational.test.ct.core.facade.execution.NXTTestCaseEventInfo#getTestSuite <em>Test Suite</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Test Suite</em>'.
	 * @see com.ibm.rational.test.ct.core.facade.execution.NXTTestCaseEventInfo#getTestSuite()
	 * @see #getNXTTestCaseEventInfo()
	 * @generated
	 */
	EReference getNXTTestCaseEventInfo_TestSuite();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.test.ct.core.facade.execution.NXTTestSuiteEventInfo <em>NXT Test Suite Event Info</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>NXT Test Suite Event Info</em>'.
	 * @see com.ibm.rational.test.ct.core.facade.execution.NXTTestSuiteEventInfo
	 * @generated
	 */
	EClass getNXTTestSuiteEventInfo();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.rational.test.ct.core.facade.execution.NXTTestSuiteEventInfo#getTestSuiteName <em>Test Suite Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Test Suite Name</em>'.
	 * @see com.ibm.rational.test.ct.core.facade.execution.NXTTestSuiteEventInfo#getTestSuiteName()
	 * @see #getNXTTestSuiteEventInfo()
	 * @generated
	 */
	EAttribute getNXTTestSuiteEventInfo_TestSuiteName();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.rational.test.ct.core.facade.execution.NXTTestSuiteEventInfo#getTestSuite <em>Test Suite</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Test Suite</em>'.
	 * @see com.ibm.rational.test.ct.core.facade.execution.NXTTestSuiteEventInfo#getTestSuite()
	 * @see #getNXTTestSuiteEventInfo()
	 * @generated
	 */
	EAttribute getNXTTestSuiteEventInfo_TestSuite();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.rational.test.ct.core.facade.execution.NXTTestSuiteEventInfo#getProcessProxy <em>Process Proxy</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Process Proxy</em>'.
	 * @see com.ibm.rational.test.ct.core.facade.execution.NXTTestSuiteEventInfo#getProcessProxy()
	 * @see #getNXTTestSuiteEventInfo()
	 * @generated
	 */
	EAttribute getNXTTestSuiteEventInfo_ProcessProxy();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.rational.test.ct.core.facade.execution.NXTTestSuiteEventInfo#getTestCases <em>Test Cases</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Test Cases</em>'.
	 * @see com.ibm.rational.test.ct.core.facade.execution.NXTTestSuiteEventInfo#getTestCases()
	 * @see #getNXTTestSuiteEventInfo()
	 * @generated
	 */
	EReference getNXTTestSuiteEventInfo_TestCases();

	/**
	 * Returns the meta object for enum '{@link com.ibm.rational.test.ct.core.facade.execution.NXTValuedElementInfoKind <em>NXT Valued Element Info Kind</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for enum '<em>NXT Valued Element Info Kind</em>'.
	 * @see com.ibm.rational.test.ct.core.facade.execution.NXTValuedElementInfoKind
	 * @generated
	 */
	EEnum getNXTValuedElementInfoKind();

	/**
	 * Returns the meta object for data type '{@link org.eclipse.hyades.models.common.testprofile.TPFExecutionEvent <em>TPF Execution Event</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for data type '<em>TPF Execution Event</em>'.
	 * @see org.eclipse.hyades.models.common.testprofile.TPFExecutionEvent
	 * @model instanceClass="org.eclipse.hyades.models.common.testprofile.TPFExecutionEvent"
	 * @generated
	 */
	EDataType getTPFExecutionEvent();

	/**
	 * Returns the meta object for data type '{@link org.eclipse.hyades.models.common.testprofile.TPFTestCase <em>TPF Test Case</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for data type '<em>TPF Test Case</em>'.
	 * @see org.eclipse.hyades.models.common.testprofile.TPFTestCase
	 * @model instanceClass="org.eclipse.hyades.models.common.testprofile.TPFTestCase"
	 * @generated
	 */
	EDataType getTPFTestCase();

	/**
	 * Returns the meta object for data type '{@link org.eclipse.hyades.models.common.testprofile.TPFTestSuite <em>TPF Test Suite</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for data type '<em>TPF Test Suite</em>'.
	 * @see org.eclipse.hyades.models.common.testprofile.TPFTestSuite
	 * @model instanceClass="org.eclipse.hyades.models.common.testprofile.TPFTestSuite"
	 * @generated
	 */
	EDataType getTPFTestSuite();

	/**
	 * Returns the meta object for data type '{@link org.eclipse.hyades.models.common.testprofile.TPFExecutionResult <em>TPF Execution Result</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for data type '<em>TPF Execution Result</em>'.
	 * @see org.eclipse.hyades.models.common.testprofile.TPFExecutionResult
	 * @model instanceClass="org.eclipse.hyades.models.common.testprofile.TPFExecutionResult"
	 * @generated
	 */
	EDataType getTPFExecutionResult();

	/**
	 * Returns the meta object for data type '{@link org.eclipse.hyades.models.common.testprofile.TPFVerdict <em>TPF Verdict</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for data type '<em>TPF Verdict</em>'.
	 * @see org.eclipse.hyades.models.common.testprofile.TPFVerdict
	 * @model instanceClass="org.eclipse.hyades.models.common.testprofile.TPFVerdict"
	 * @generated
	 */
	EDataType getTPFVerdict();

	/**
	 * Returns the meta object for data type '{@link org.eclipse.hyades.models.hierarchy.TRCProcessProxy <em>TRC Process Proxy</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for data type '<em>TRC Process Proxy</em>'.
	 * @see org.eclipse.hyades.models.hierarchy.TRCProcessProxy
	 * @model instanceClass="org.eclipse.hyades.models.hierarchy.TRCProcessProxy"
	 * @generated
	 */
	EDataType getTRCProcessProxy();

	/**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	ExecutionFactory getExecutionFactory();

} //ExecutionPackage
