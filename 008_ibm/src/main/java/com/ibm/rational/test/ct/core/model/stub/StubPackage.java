package com.ibm.rational.test.ct.core.model.stub;

import com.ibm.rational.test.ct.core.model.stub.impl.StubPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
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
 * @see com.ibm.rational.test.ct.core.model.stub.StubFactory
 * @model kind="package"
 * @generated
 */
public interface StubPackage extends EPackage {
	/**
	 * The package name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNAME = "stub";

	/**
	 * The package namespace URI.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_URI = "http:///com/ibm/rational/test/ct/core/model/stub.ecore";

	/**
	 * The package namespace name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_PREFIX = "com.ibm.rational.test.ct.core.model.stub";

	/**
	 * The singleton instance of the package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	StubPackage eINSTANCE = StubPackageImpl.init();

	/**
	 * The meta object id for the '{@link com.ibm.rational.test.ct.core.model.stub.impl.NXTStubImpl <em>NXT Stub</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.test.ct.core.model.stub.impl.NXTStubImpl
	 * @see com.ibm.rational.test.ct.core.model.stub.impl.StubPackageImpl#getNXTStub()
	 * @generated
	 */
	int NXT_STUB = 0;

	/**
	 * The feature id for the '<em><b>Class Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_STUB__CLASS_NAME = 0;

	/**
	 * The feature id for the '<em><b>Methods</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_STUB__METHODS = 1;

	/**
	 * The feature id for the '<em><b>Stub File</b></em>' container reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_STUB__STUB_FILE = 2;

	/**
	 * The feature id for the '<em><b>Trashed Methods</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_STUB__TRASHED_METHODS = 3;

	/**
	 * The number of structural features of the '<em>NXT Stub</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_STUB_FEATURE_COUNT = 4;

	/**
	 * The meta object id for the '{@link com.ibm.rational.test.ct.core.model.stub.impl.NXTStubMethodImpl <em>NXT Stub Method</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.test.ct.core.model.stub.impl.NXTStubMethodImpl
	 * @see com.ibm.rational.test.ct.core.model.stub.impl.StubPackageImpl#getNXTStubMethod()
	 * @generated
	 */
	int NXT_STUB_METHOD = 1;

	/**
	 * The feature id for the '<em><b>Unique ID</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_STUB_METHOD__UNIQUE_ID = 0;

	/**
	 * The feature id for the '<em><b>Expanded</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_STUB_METHOD__EXPANDED = 1;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_STUB_METHOD__NAME = 2;

	/**
	 * The feature id for the '<em><b>Lookup Table Used</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_STUB_METHOD__LOOKUP_TABLE_USED = 3;

	/**
	 * The feature id for the '<em><b>Unique Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_STUB_METHOD__UNIQUE_NAME = 4;

	/**
	 * The feature id for the '<em><b>Stub</b></em>' container reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_STUB_METHOD__STUB = 5;

	/**
	 * The feature id for the '<em><b>Parameters</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_STUB_METHOD__PARAMETERS = 6;

	/**
	 * The feature id for the '<em><b>Throwable Exceptions</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_STUB_METHOD__THROWABLE_EXCEPTIONS = 7;

	/**
	 * The feature id for the '<em><b>States</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_STUB_METHOD__STATES = 8;

	/**
	 * The feature id for the '<em><b>Thrown Exception</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_STUB_METHOD__THROWN_EXCEPTION = 9;

	/**
	 * The feature id for the '<em><b>Lookup Call Position</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_STUB_METHOD__LOOKUP_CALL_POSITION = 10;

	/**
	 * The feature id for the '<em><b>Breakpoint</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_STUB_METHOD__BREAKPOINT = 11;

	/**
	 * The feature id for the '<em><b>Trashed Parameters</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_STUB_METHOD__TRASHED_PARAMETERS = 12;

	/**
	 * The number of structural features of the '<em>NXT Stub Method</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_STUB_METHOD_FEATURE_COUNT = 13;

	/**
	 * The meta object id for the '{@link com.ibm.rational.test.ct.core.model.stub.impl.NXTStubParameterImpl <em>NXT Stub Parameter</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.test.ct.core.model.stub.impl.NXTStubParameterImpl
	 * @see com.ibm.rational.test.ct.core.model.stub.impl.StubPackageImpl#getNXTStubParameter()
	 * @generated
	 */
	int NXT_STUB_PARAMETER = 2;

	/**
	 * The feature id for the '<em><b>Unique ID</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_STUB_PARAMETER__UNIQUE_ID = 0;

	/**
	 * The feature id for the '<em><b>Kind</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_STUB_PARAMETER__KIND = 1;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_STUB_PARAMETER__NAME = 2;

	/**
	 * The feature id for the '<em><b>Type</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_STUB_PARAMETER__TYPE = 3;

	/**
	 * The feature id for the '<em><b>Complex Skeleton</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_STUB_PARAMETER__COMPLEX_SKELETON = 3 + 1;

	/**
	 * The feature id for the '<em><b>Generated Variable Kind</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_STUB_PARAMETER__GENERATED_VARIABLE_KIND = 3 + 2;

	/**
	 * The feature id for the '<em><b>Datas</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_STUB_PARAMETER__DATAS = 3 + 3;

	/**
	 * The feature id for the '<em><b>Variable Position</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_STUB_PARAMETER__VARIABLE_POSITION = 3 + 4;

	/**
	 * The feature id for the '<em><b>Expanded</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_STUB_PARAMETER__EXPANDED = 3 + 5;

	/**
	 * The feature id for the '<em><b>Method</b></em>' container reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_STUB_PARAMETER__METHOD = 3 + 6;

	/**
	 * The number of structural features of the '<em>NXT Stub Parameter</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_STUB_PARAMETER_FEATURE_COUNT = 3 + 7;

	/**
	 * The meta object id for the '{@link com.ibm.rational.test.ct.core.model.stub.impl.NXTStubExceptionImpl <em>NXT Stub Exception</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.test.ct.core.model.stub.impl.NXTStubExceptionImpl
	 * @see com.ibm.rational.test.ct.core.model.stub.impl.StubPackageImpl#getNXTStubException()
	 * @generated
	 */
	int NXT_STUB_EXCEPTION = 3;

	/**
	 * The feature id for the '<em><b>Unique ID</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_STUB_EXCEPTION__UNIQUE_ID = 0;

	/**
	 * The feature id for the '<em><b>Kind</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_STUB_EXCEPTION__KIND = 1;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_STUB_EXCEPTION__NAME = 2;

	/**
	 * The feature id for the '<em><b>Type</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_STUB_EXCEPTION__TYPE = 3;

	/**
	 * The feature id for the '<em><b>Complex Skeleton</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_STUB_EXCEPTION__COMPLEX_SKELETON = 4;

	/**
	 * The feature id for the '<em><b>Generated Variable Kind</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_STUB_EXCEPTION__GENERATED_VARIABLE_KIND = 5;

	/**
	 * The feature id for the '<em><b>Datas</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_STUB_EXCEPTION__DATAS = 6;

	/**
	 * The feature id for the '<em><b>Variable Position</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_STUB_EXCEPTION__VARIABLE_POSITION = 7;

	/**
	 * The feature id for the '<em><b>Expanded</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_STUB_EXCEPTION__EXPANDED = 8;

	/**
	 * The feature id for the '<em><b>Method</b></em>' container reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_STUB_EXCEPTION__METHOD = 9;

	/**
	 * The number of structural features of the '<em>NXT Stub Exception</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_STUB_EXCEPTION_FEATURE_COUNT = 10;

	/**
	 * The meta object id for the '{@link com.ibm.rational.test.ct.core.model.stub.impl.NXTStubStateImpl <em>NXT Stub State</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.test.ct.core.model.stub.impl.NXTStubStateImpl
	 * @see com.ibm.rational.test.ct.core.model.stub.impl.StubPackageImpl#getNXTStubState()
	 * @generated
	 */
	int NXT_STUB_STATE = 4;

	/**
	 * The feature id for the '<em><b>Unique ID</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_STUB_STATE__UNIQUE_ID = 0;

	/**
	 * The feature id for the '<em><b>Expanded</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_STUB_STATE__EXPANDED = 1;

	/**
	 * The feature id for the '<em><b>Number Of Set Or Range Values</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_STUB_STATE__NUMBER_OF_SET_OR_RANGE_VALUES = 2;

	/**
	 * The feature id for the '<em><b>In Column Width</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_STUB_STATE__IN_COLUMN_WIDTH = 3;

	/**
	 * The feature id for the '<em><b>Out Column Width</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_STUB_STATE__OUT_COLUMN_WIDTH = 4;

	/**
	 * The feature id for the '<em><b>Datas</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_STUB_STATE__DATAS = 5;

	/**
	 * The feature id for the '<em><b>Method</b></em>' container reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_STUB_STATE__METHOD = 6;

	/**
	 * The feature id for the '<em><b>Breakpoint</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_STUB_STATE__BREAKPOINT = 7;

	/**
	 * The number of structural features of the '<em>NXT Stub State</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_STUB_STATE_FEATURE_COUNT = 8;

	/**
	 * The meta object id for the '{@link com.ibm.rational.test.ct.core.model.stub.impl.NXTStubFileImpl <em>NXT Stub File</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.test.ct.core.model.stub.impl.NXTStubFileImpl
	 * @see com.ibm.rational.test.ct.core.model.stub.impl.StubPackageImpl#getNXTStubFile()
	 * @generated
	 */
	int NXT_STUB_FILE = 5;

	/**
	 * The feature id for the '<em><b>Stub Classes</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_STUB_FILE__STUB_CLASSES = 0;

	/**
	 * The feature id for the '<em><b>Trashed Classes</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_STUB_FILE__TRASHED_CLASSES = 1;

	/**
	 * The number of structural features of the '<em>NXT Stub File</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_STUB_FILE_FEATURE_COUNT = 2;

	/**
	 * The meta object id for the '{@link com.ibm.rational.test.ct.core.model.stub.impl.NXTGenerationInfoImpl <em>NXT Generation Info</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.test.ct.core.model.stub.impl.NXTGenerationInfoImpl
	 * @see com.ibm.rational.test.ct.core.model.stub.impl.StubPackageImpl#getNXTGenerationInfo()
	 * @generated
	 */
	int NXT_GENERATION_INFO = 6;

	/**
	 * The feature id for the '<em><b>NXT Test Suite Behavior</b></em>' container reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_GENERATION_INFO__NXT_TEST_SUITE_BEHAVIOR = 0;

	/**
	 * The number of structural features of the '<em>NXT Generation Info</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_GENERATION_INFO_FEATURE_COUNT = 1;

	/**
	 * The meta object id for the '{@link com.ibm.rational.test.ct.core.model.stub.impl.NXTEJBGenerationInfoImpl <em>NXTEJB Generation Info</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.test.ct.core.model.stub.impl.NXTEJBGenerationInfoImpl
	 * @see com.ibm.rational.test.ct.core.model.stub.impl.StubPackageImpl#getNXTEJBGenerationInfo()
	 * @generated
	 */
	int NXTEJB_GENERATION_INFO = 7;

	/**
	 * The feature id for the '<em><b>NXT Test Suite Behavior</b></em>' container reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXTEJB_GENERATION_INFO__NXT_TEST_SUITE_BEHAVIOR = NXT_GENERATION_INFO__NXT_TEST_SUITE_BEHAVIOR;

	/**
	 * The feature id for the '<em><b>Local Testing</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXTEJB_GENERATION_INFO__LOCAL_TESTING = NXT_GENERATION_INFO_FEATURE_COUNT + 0;

	/**
	 * The number of structural features of the '<em>NXTEJB Generation Info</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXTEJB_GENERATION_INFO_FEATURE_COUNT = NXT_GENERATION_INFO_FEATURE_COUNT + 1;

	/**
	 * The meta object id for the '{@link com.ibm.rational.test.ct.core.model.stub.impl.NXTWSGenerationInfoImpl <em>NXTWS Generation Info</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.test.ct.core.model.stub.impl.NXTWSGenerationInfoImpl
	 * @see com.ibm.rational.test.ct.core.model.stub.impl.StubPackageImpl#getNXTWSGenerationInfo()
	 * @generated
	 */
	int NXTWS_GENERATION_INFO = 8;

	/**
	 * The feature id for the '<em><b>NXT Test Suite Behavior</b></em>' container reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXTWS_GENERATION_INFO__NXT_TEST_SUITE_BEHAVIOR = NXT_GENERATION_INFO__NXT_TEST_SUITE_BEHAVIOR;

	/**
	 * The feature id for the '<em><b>Interface</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXTWS_GENERATION_INFO__INTERFACE = NXT_GENERATION_INFO_FEATURE_COUNT + 0;

	/**
	 * The feature id for the '<em><b>Interfaces</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXTWS_GENERATION_INFO__INTERFACES = NXT_GENERATION_INFO_FEATURE_COUNT + 1;

	/**
	 * The number of structural features of the '<em>NXTWS Generation Info</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXTWS_GENERATION_INFO_FEATURE_COUNT = NXT_GENERATION_INFO_FEATURE_COUNT + 2;

	/**
	 * The meta object id for the '{@link com.ibm.rational.test.ct.core.model.stub.impl.NXTResourceImpl <em>NXT Resource</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.test.ct.core.model.stub.impl.NXTResourceImpl
	 * @see com.ibm.rational.test.ct.core.model.stub.impl.StubPackageImpl#getNXTResource()
	 * @generated
	 */
	int NXT_RESOURCE = 9;

	/**
	 * The feature id for the '<em><b>NXT Test Suite Behavior</b></em>' container reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_RESOURCE__NXT_TEST_SUITE_BEHAVIOR = 0;

	/**
	 * The feature id for the '<em><b>Path</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_RESOURCE__PATH = 1;

	/**
	 * The feature id for the '<em><b>Resource</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_RESOURCE__RESOURCE = 2;

	/**
	 * The number of structural features of the '<em>NXT Resource</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXT_RESOURCE_FEATURE_COUNT = 3;

	/**
	 * The meta object id for the '{@link com.ibm.rational.test.ct.core.model.stub.impl.NXTWSInterfaceImpl <em>NXTWS Interface</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.test.ct.core.model.stub.impl.NXTWSInterfaceImpl
	 * @see com.ibm.rational.test.ct.core.model.stub.impl.StubPackageImpl#getNXTWSInterface()
	 * @generated
	 */
	int NXTWS_INTERFACE = 10;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXTWS_INTERFACE__NAME = 0;

	/**
	 * The number of structural features of the '<em>NXTWS Interface</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NXTWS_INTERFACE_FEATURE_COUNT = 1;

	/**
	 * The meta object id for the '<em>IJava Element</em>' data type.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see org.eclipse.jdt.core.IJavaElement
	 * @see com.ibm.rational.test.ct.core.model.stub.impl.StubPackageImpl#getIJavaElement()
	 * @generated
	 */
	int IJAVA_ELEMENT = 11;


	/**
	 * Returns the meta object for class '{@link com.ibm.rational.test.ct.core.model.stub.NXTStub <em>NXT Stub</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>NXT Stub</em>'.
	 * @see com.ibm.rational.test.ct.core.model.stub.NXTStub
	 * @generated
	 */
	EClass getNXTStub();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.rational.test.ct.core.model.stub.NXTStub#getClassName <em>Class Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Class Name</em>'.
	 * @see com.ibm.rational.test.ct.core.model.stub.NXTStub#getClassName()
	 * @see #getNXTStub()
	 * @generated
	 */
	EAttribute getNXTStub_ClassName();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.rational.test.ct.core.model.stub.NXTStub#getMethods <em>Methods</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Methods</em>'.
	 * @see com.ibm.rational.test.ct.core.model.stub.NXTStub#getMethods()
	 * @see #getNXTStub()
	 * @generated
	 */
	EReference getNXTStub_Methods();

	/**
	 * Returns the meta object for the container reference '{@link com.ibm.rational.test.ct.core.model.stub.NXTStub#getStubFile <em>Stub File</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the container reference '<em>Stub File</em>'.
	 * @see com.ibm.rational.test.ct.core.model.stub.NXTStub#getStubFile()
	 * @see #getNXTStub()
	 * @generated
	 */
	EReference getNXTStub_StubFile();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.rational.test.ct.core.model.stub.NXTStub#getTrashedMethods <em>Trashed Methods</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Trashed Methods</em>'.
	 * @see com.ibm.rational.test.ct.core.model.stub.NXTStub#getTrashedMethods()
	 * @see #getNXTStub()
	 * @generated
	 */
	EReference getNXTStub_TrashedMethods();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.test.ct.core.model.stub.NXTStubMethod <em>NXT Stub Method</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>NXT Stub Method</em>'.
	 * @see com.ibm.rational.test.ct.core.model.stub.NXTStubMethod
	 * @generated
	 */
	EClass getNXTStubMethod();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.rational.test.ct.core.model.stub.NXTStubMethod#getName <em>Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see com.ibm.rational.test.ct.core.model.stub.NXTStubMethod#getName()
	 * @see #getNXTStubMethod()
	 * @generated
	 */
	EAttribute getNXTStubMethod_Name();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.rational.test.ct.core.model.stub.NXTStubMethod#isLookupTableUsed <em>Lookup Table Used</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Lookup Table Used</em>'.
	 * @see com.ibm.rational.test.ct.core.model.stub.NXTStubMethod#isLookupTableUsed()
	 * @see #getNXTStubMethod()
	 * @generated
	 */
	EAttribute getNXTStubMethod_LookupTableUsed();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.rational.test.ct.core.model.stub.NXTStubMethod#getUniqueName <em>Unique Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Unique Name</em>'.
	 * @see com.ibm.rational.test.ct.core.model.stub.NXTStubMethod#getUniqueName()
	 * @see #getNXTStubMethod()
	 * @generated
	 */
	EAttribute getNXTStubMethod_UniqueName();

	/**
	 * Returns the meta object for the container reference '{@link com.ibm.rational.test.ct.core.model.stub.NXTStubMethod#getStub <em>Stub</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the container reference '<em>Stub</em>'.
	 * @see com.ibm.rational.test.ct.core.model.stub.NXTStubMethod#getStub()
	 * @see #getNXTStubMethod()
	 * @generated
	 */
	EReference getNXTStubMethod_Stub();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.rational.test.ct.core.model.stub.NXTStubMethod#getParameters <em>Parameters</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Parameters</em>'.
	 * @see com.ibm.rational.test.ct.core.model.stub.NXTStubMethod#getParameters()
	 * @see #getNXTStubMethod()
	 * @generated
	 */
	EReference getNXTStubMethod_Parameters();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.rational.test.ct.core.model.stub.NXTStubMethod#getThrowableExceptions <em>Throwable Exceptions</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Throwable Exceptions</em>'.
	 * @see com.ibm.rational.test.ct.core.model.stub.NXTStubMethod#getThrowableExceptions()
	 * @see #getNXTStubMethod()
	 * @generated
	 */
	EReference getNXTStubMethod_ThrowableExceptions();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.rational.test.ct.core.model.stub.NXTStubMethod#getStates <em>States</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>States</em>'.
	 * @see com.ibm.rational.test.ct.core.model.stub.NXTStubMethod#getStates()
	 * @see #getNXTStubMethod()
	 * @generated
	 */
	EReference getNXTStubMethod_States();

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.rational.test.ct.core.model.stub.NXTStubMethod#getThrownException <em>Thrown Exception</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Thrown Exception</em>'.
	 * @see com.ibm.rational.test.ct.core.model.stub.NXTStubMethod#getThrownException()
	 * @see #getNXTStubMethod()
	 * @generated
	 */
	EReference getNXTStubMethod_ThrownException();

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.rational.test.ct.core.model.stub.NXTStubMethod#getLookupCallPosition <em>Lookup Call Position</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Lookup Call Position</em>'.
	 * @see com.ibm.rational.test.ct.core.model.stub.NXTStubMethod#getLookupCallPosition()
	 * @see #getNXTStubMethod()
	 * @generated
	 */
	EReference getNXTStubMethod_LookupCallPosition();

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.rational.test.ct.core.model.stub.NXTStubMethod#getBreakpoint <em>Breakpoint</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Breakpoint</em>'.
	 * @see com.ibm.rational.test.ct.core.model.stub.NXTStubMethod#getBreakpoint()
	 * @see #getNXTStubMethod()
	 * @generated
	 */
	EReference getNXTStubMethod_Breakpoint();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.rational.test.ct.core.model.stub.NXTStubMethod#getTrashedParameters <em>Trashed Parameters</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Trashed Parameters</em>'.
	 * @see com.ibm.rational.test.ct.core.model.stub.NXTStubMethod#getTrashedParameters()
	 * @see #getNXTStubMethod()
	 * @generated
	 */
	EReference getNXTStubMethod_TrashedParameters();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.test.ct.core.model.stub.NXTStubParameter <em>NXT Stub Parameter</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>NXT Stub Parameter</em>'.
	 * @see com.ibm.rational.test.ct.core.model.stub.NXTStubParameter
	 * @generated
	 */
	EClass getNXTStubParameter();

	/**
	 * Returns the meta object for the container reference '{@link com.ibm.rational.test.ct.core.model.stub.NXTStubParameter#getMethod <em>Method</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the container reference '<em>Method</em>'.
	 * @see com.ibm.rational.test.ct.core.model.stub.NXTStubParameter#getMethod()
	 * @see #getNXTStubParameter()
	 * @generated
	 */
	EReference getNXTStubParameter_Method();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.test.ct.core.model.stub.NXTStubException <em>NXT Stub Exception</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>NXT Stub Exception</em>'.
	 * @see com.ibm.rational.test.ct.core.model.stub.NXTStubException
	 * @generated
	 */
	EClass getNXTStubException();

	/**
	 * Returns the meta object for the container reference '{@link com.ibm.rational.test.ct.core.model.stub.NXTStubException#getMethod <em>Method</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the container reference '<em>Method</em>'.
	 * @see com.ibm.rational.test.ct.core.model.stub.NXTStubException#getMethod()
	 * @see #getNXTStubException()
	 * @generated
	 */
	EReference getNXTStubException_Method();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.test.ct.core.model.stub.NXTStubState <em>NXT Stub State</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>NXT Stub State</em>'.
	 * @see com.ibm.rational.test.ct.core.model.stub.NXTStubState
	 * @generated
	 */
	EClass getNXTStubState();

	/**
	 * Returns the meta object for the container reference '{@link com.ibm.rational.test.ct.core.model.stub.NXTStubState#getMethod <em>Method</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the container reference '<em>Method</em>'.
	 * @see com.ibm.rational.test.ct.core.model.stub.NXTStubState#getMethod()
	 * @see #getNXTStubState()
	 * @generated
	 */
	EReference getNXTStubState_Method();

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.rational.test.ct.core.model.stub.NXTStubState#getBreakpoint <em>Breakpoint</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Breakpoint</em>'.
	 * @see com.ibm.rational.test.ct.core.model.stub.NXTStubState#getBreakpoint()
	 * @see #getNXTStubState()
	 * @generated
	 */
	EReference getNXTStubState_Breakpoint();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.test.ct.core.model.stub.NXTStubFile <em>NXT Stub File</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>NXT Stub File</em>'.
	 * @see com.ibm.rational.test.ct.core.model.stub.NXTStubFile
	 * @generated
	 */
	EClass getNXTStubFile();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.rational.test.ct.core.model.stub.NXTStubFile#getStubClasses <em>Stub Classes</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Stub Classes</em>'.
	 * @see com.ibm.rational.test.ct.core.model.stub.NXTStubFile#getStubClasses()
	 * @see #getNXTStubFile()
	 * @generated
	 */
	EReference getNXTStubFile_StubClasses();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.rational.test.ct.core.model.stub.NXTStubFile#getTrashedClasses <em>Trashed Classes</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Trashed Classes</em>'.
	 * @see com.ibm.rational.test.ct.core.model.stub.NXTStubFile#getTrashedClasses()
	 * @see #getNXTStubFile()
	 * @generated
	 */
	EReference getNXTStubFile_TrashedClasses();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.test.ct.core.model.stub.NXTGenerationInfo <em>NXT Generation Info</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>NXT Generation Info</em>'.
	 * @see com.ibm.rational.test.ct.core.model.stub.NXTGenerationInfo
	 * @generated
	 */
	EClass getNXTGenerationInfo();

	/**
	 * Returns the meta object for the container reference '{@link com.ibm.rational.test.ct.core.model.stub.NXTGenerationInfo#getNXTTestSuiteBehavior <em>NXT Test Suite Behavior</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the container reference '<em>NXT Test Suite Behavior</em>'.
	 * @see com.ibm.rational.test.ct.core.model.stub.NXTGenerationInfo#getNXTTestSuiteBehavior()
	 * @see #getNXTGenerationInfo()
	 * @generated
	 */
	EReference getNXTGenerationInfo_NXTTestSuiteBehavior();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.test.ct.core.model.stub.NXTEJBGenerationInfo <em>NXTEJB Generation Info</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>NXTEJB Generation Info</em>'.
	 * @see com.ibm.rational.test.ct.core.model.stub.NXTEJBGenerationInfo
	 * @generated
	 */
	EClass getNXTEJBGenerationInfo();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.rational.test.ct.core.model.stub.NXTEJBGenerationInfo#isLocalTesting <em>Local Testing</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Local Testing</em>'.
	 * @see com.ibm.rational.test.ct.core.model.stub.NXTEJBGenerationInfo#isLocalTesting()
	 * @see #getNXTEJBGenerationInfo()
	 * @generated
	 */
	EAttribute getNXTEJBGenerationInfo_LocalTesting();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.test.ct.core.model.stub.NXTWSGenerationInfo <em>NXTWS Generation Info</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>NXTWS Generation Info</em>'.
	 * @see com.ibm.rational.test.ct.core.model.stub.NXTWSGenerationInfo
	 * @generated
	 */
	EClass getNXTWSGenerationInfo();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.rational.test.ct.core.model.stub.NXTWSGenerationInfo#getInterface <em>Interface</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Interface</em>'.
	 * @see com.ibm.rational.test.ct.core.model.stub.NXTWSGenerationInfo#getInterface()
	 * @see #getNXTWSGenerationInfo()
	 * @generated
	 */
	EAttribute getNXTWSGenerationInfo_Interface();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.rational.test.ct.core.model.stub.NXTWSGenerationInfo#getInterfaces <em>Interfaces</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Interfaces</em>'.
	 * @see com.ibm.rational.test.ct.core.model.stub.NXTWSGenerationInfo#getInterfaces()
	 * @see #getNXTWSGenerationInfo()
	 * @generated
	 */
	EReference getNXTWSGenerationInfo_Interfaces();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.test.ct.core.model.stub.NXTResource <em>NXT Resource</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>NXT Resource</em>'.
	 * @see com.ibm.rational.test.ct.core.model.stub.NXTResource
	 * @generated
	 */
	EClass getNXTResource();

	/**
	 * Returns the meta object for the container reference '{@link com.ibm.rational.test.ct.core.model.stub.NXTResource#getNXTTestSuiteBehavior <em>NXT Test Suite Behavior</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the container reference '<em>NXT Test Suite Behavior</em>'.
	 * @see com.ibm.rational.test.ct.core.model.stub.NXTResource#getNXTTestSuiteBehavior()
	 * @see #getNXTResource()
	 * @generated
	 */
	EReference getNXTResource_NXTTestSuiteBehavior();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.rational.test.ct.core.model.stub.NXTResource#getPath <em>Path</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Path</em>'.
	 * @see com.ibm.rational.test.ct.core.model.stub.NXTResource#getPath()
	 * @see #getNXTResource()
	 * @generated
	 */
	EAttribute getNXTResource_Path();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.rational.test.ct.core.model.stub.NXTResource#getResource <em>Resource</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Resource</em>'.
	 * @see com.ibm.rational.test.ct.core.model.stub.NXTResource#getResource()
	 * @see #getNXTResource()
	 * @generated
	 */
	EAttribute getNXTResource_Resource();

	/**
	 * Returns the meta object for class '{@link com.ibm.rational.test.ct.core.model.stub.NXTWSInterface <em>NXTWS Interface</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>NXTWS Interface</em>'.
	 * @see com.ibm.rational.test.ct.core.model.stub.NXTWSInterface
	 * @generated
	 */
	EClass getNXTWSInterface();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.rational.test.ct.core.model.stub.NXTWSInterface#getName <em>Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see com.ibm.rational.test.ct.core.model.stub.NXTWSInterface#getName()
	 * @see #getNXTWSInterface()
	 * @generated
	 */
	EAttribute getNXTWSInterface_Name();

	/**
	 * Returns the meta object for data type '{@link org.eclipse.jdt.core.IJavaElement <em>IJava Element</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for data type '<em>IJava Element</em>'.
	 * @see org.eclipse.jdt.core.IJavaElement
	 * @model instanceClass="org.eclipse.jdt.core.IJavaElement"
	 * @generated
	 */
	EDataType getIJavaElement();

	/**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	StubFactory getStubFactory();

} //StubPackage
