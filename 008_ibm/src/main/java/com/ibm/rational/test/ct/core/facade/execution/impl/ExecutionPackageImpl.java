/*
 * Builds and registers, as a singleton, the Ecore metadata for execution-event records: seven
 * classes, one enumeration and six data types that wrap external test-profile and trace types. A
 * caller gets the package through init(), which finds this package and the four sibling model
 * packages in the global registry, creates the contents of all five, then initializes all five,
 * and finally freezes only this package. createPackageContents makes the classifiers and features,
 * each with its ID. initializePackageContents then sets their names, types, bounds, supertypes and
 * opposite ends. The feature getters find features by their position in each class's local feature
 * list, so creation order and getter indices must stay in step.
 */
package com.ibm.rational.test.ct.core.facade.execution.impl;

import com.ibm.rational.test.ct.core.facade.execution.ExecutionFactory;
import com.ibm.rational.test.ct.core.facade.execution.ExecutionPackage;
import com.ibm.rational.test.ct.core.facade.execution.NXTValuedElementInfoKind;
import com.ibm.rational.test.ct.core.model.behavior.BehaviorPackage;
import com.ibm.rational.test.ct.core.model.behavior.impl.BehaviorPackageImpl;
import com.ibm.rational.test.ct.core.model.data.DataPackage;
import com.ibm.rational.test.ct.core.model.data.impl.DataPackageImpl;
import com.ibm.rational.test.ct.core.model.project.ProjectPackage;
import com.ibm.rational.test.ct.core.model.project.impl.ProjectPackageImpl;
import com.ibm.rational.test.ct.core.model.stub.StubPackage;
import com.ibm.rational.test.ct.core.model.stub.impl.StubPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import com.ibm.rational.test.ct.core.facade.execution.NXTEquivalenceClassEventInfo;
import com.ibm.rational.test.ct.core.facade.execution.NXTExecutionEventInfo;
import com.ibm.rational.test.ct.core.facade.execution.NXTExpressionEventInfo;
import com.ibm.rational.test.ct.core.facade.execution.NXTIndividualTestEventInfo;
import com.ibm.rational.test.ct.core.facade.execution.NXTTestCaseEventInfo;
import com.ibm.rational.test.ct.core.facade.execution.NXTTestSuiteEventInfo;
import com.ibm.rational.test.ct.core.facade.execution.NXTValuedElementEventInfo;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionEvent;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionResult;
import org.eclipse.hyades.models.common.testprofile.TPFTestCase;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;
import org.eclipse.hyades.models.common.testprofile.TPFVerdict;
import org.eclipse.hyades.models.hierarchy.TRCProcessProxy;

/**
 * Extends the EMF base package class, whose create/init helpers and ecorePackage field this class
 * uses. The getters below depend on shared state that only the two setup methods fill.
 */
public class ExecutionPackageImpl extends EPackageImpl
	implements ExecutionPackage
{
	/**
	 * Classifier handles, one per modelled class; each stays null until createPackageContents
	 * assigns it, so every getter here needs that method to have run first.
	 */
	private EClass nxtValuedElementEventInfoEClass = null;
	private EClass nxtExecutionEventInfoEClass = null;
	private EClass nxtExpressionEventInfoEClass = null;
	private EClass nxtIndividualTestEventInfoEClass = null;
	private EClass nxtEquivalenceClassEventInfoEClass = null;
	private EClass nxtTestCaseEventInfoEClass = null;
	private EClass nxtTestSuiteEventInfoEClass = null;
	/**
	 * The enumeration is created empty here; its literals are added in initializePackageContents.
	 */
	private EEnum nxtValuedElementInfoKindEEnum = null;
	/**
	 * Data types that give Ecore names to external test-profile and trace classes so attributes
	 * can hold them; they are bound to their Java classes in initializePackageContents.
	 */
	private EDataType tpfExecutionEventEDataType = null;
	private EDataType tpfTestCaseEDataType = null;
	private EDataType tpfTestSuiteEDataType = null;
	private EDataType tpfExecutionResultEDataType = null;
	private EDataType tpfVerdictEDataType = null;
	private EDataType trcProcessProxyEDataType = null;

	/**
	 * Private so that instances come only from init(); it passes the namespace URI and the
	 * singleton factory to the EMF base class.
	 */
	private ExecutionPackageImpl()
	{
		super("http:///com/ibm/rational/test/ct/core/facade/execution.ecore", ExecutionFactory.eINSTANCE);
	}

	/**
	 * Static guard shared by all callers: once true, init() goes straight to the registry instead
	 * of building again.
	 */
	private static boolean isInited = false;

	/**
	 * Returns the execution package ready to use, building it and initializing its sibling
	 * packages together with it on the first call.
	 */
	public static ExecutionPackage init()
	{
		// Later calls return whatever the global registry holds under this namespace URI.
		if(isInited) return (ExecutionPackage)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/test/ct/core/facade/execution.ecore");

		// Reuses a registered instance if it is of this class, otherwise constructs a new one.
		ExecutionPackageImpl theExecutionPackage = (ExecutionPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/test/ct/core/facade/execution.ecore") instanceof ExecutionPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/test/ct/core/facade/execution.ecore") : new ExecutionPackageImpl());

		// Set before the sibling packages are touched, so a call back into init() during their
		// setup takes the early return instead of building a second instance.
		isInited = true;

		// Each sibling package is taken from the registry if it is already there, otherwise from
		// its own eINSTANCE; the cast needs the implementation class, because the
		// create/initialize methods called below are reached through it.
		ProjectPackageImpl theProjectPackage = (ProjectPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/test/ct/core/model/project.ecore") instanceof ProjectPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/test/ct/core/model/project.ecore") : ProjectPackage.eINSTANCE);
		DataPackageImpl theDataPackage = (DataPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/test/ct/core/model/data.ecore") instanceof DataPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/test/ct/core/model/data.ecore") : DataPackage.eINSTANCE);
		BehaviorPackageImpl theBehaviorPackage = (BehaviorPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/test/ct/core/model/behavior.ecore") instanceof BehaviorPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/test/ct/core/model/behavior.ecore") : BehaviorPackage.eINSTANCE);
		StubPackageImpl theStubPackage = (StubPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/test/ct/core/model/stub.ecore") instanceof StubPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/test/ct/core/model/stub.ecore") : StubPackage.eINSTANCE);

		// Every package creates its classifiers before any package initializes, because
		// initialization here links to classifiers of other packages (for example the behaviour
		// package's NXTExpandable and the data package's NXTValue), and those must already exist.
		theExecutionPackage.createPackageContents();
		theProjectPackage.createPackageContents();
		theDataPackage.createPackageContents();
		theBehaviorPackage.createPackageContents();
		theStubPackage.createPackageContents();

		// Second phase: names, types, supertypes and cross-package references; each call is
		// guarded by its own flag, so packages already set up return at once.
		theExecutionPackage.initializePackageContents();
		theProjectPackage.initializePackageContents();
		theDataPackage.initializePackageContents();
		theBehaviorPackage.initializePackageContents();
		theStubPackage.initializePackageContents();

		// Freezing makes this package's metadata read-only for later changes; the sibling packages
		// are not frozen here.
		theExecutionPackage.freeze();

		return theExecutionPackage;
	}

	public EClass getNXTValuedElementEventInfo()
	{
		// Returns the classifier created in createPackageContents, or null before that.
		return nxtValuedElementEventInfoEClass;
	}

	public EAttribute getNXTValuedElementEventInfo_Name()
	{
		// Index 0 is the first feature created for this class in createPackageContents; for
		// example Kind is get(2) because it was the third createEAttribute call. Reordering the
		// create calls without updating these indices returns the wrong feature or fails the cast.
		return (EAttribute)nxtValuedElementEventInfoEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getNXTValuedElementEventInfo_Type()
	{
		return (EAttribute)nxtValuedElementEventInfoEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getNXTValuedElementEventInfo_Kind()
	{
		return (EAttribute)nxtValuedElementEventInfoEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getNXTValuedElementEventInfo_Comments()
	{
		return (EAttribute)nxtValuedElementEventInfoEClass.getEStructuralFeatures().get(3);
	}

	public EReference getNXTValuedElementEventInfo_InputValue()
	{
		// Indices 4 to 7 of this class were created with createEReference, hence the cast to
		// EReference rather than EAttribute.
		return (EReference)nxtValuedElementEventInfoEClass.getEStructuralFeatures().get(4);
	}

	public EReference getNXTValuedElementEventInfo_ActualValue()
	{
		return (EReference)nxtValuedElementEventInfoEClass.getEStructuralFeatures().get(5);
	}

	public EReference getNXTValuedElementEventInfo_ExpectedValue()
	{
		return (EReference)nxtValuedElementEventInfoEClass.getEStructuralFeatures().get(6);
	}

	public EReference getNXTValuedElementEventInfo_Attributes()
	{
		return (EReference)nxtValuedElementEventInfoEClass.getEStructuralFeatures().get(7);
	}

	public EClass getNXTExecutionEventInfo()
	{
		return nxtExecutionEventInfoEClass;
	}

	public EAttribute getNXTExecutionEventInfo_ExecutionEvent()
	{
		// getEStructuralFeatures lists only the features declared on this class, so subclasses
		// that inherit these two still number their own features from 0.
		return (EAttribute)nxtExecutionEventInfoEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getNXTExecutionEventInfo_Verdict()
	{
		return (EAttribute)nxtExecutionEventInfoEClass.getEStructuralFeatures().get(1);
	}

	public EClass getNXTExpressionEventInfo()
	{
		return nxtExpressionEventInfoEClass;
	}

	public EAttribute getNXTExpressionEventInfo_Description()
	{
		return (EAttribute)nxtExpressionEventInfoEClass.getEStructuralFeatures().get(0);
	}

	public EReference getNXTExpressionEventInfo_Arguments()
	{
		return (EReference)nxtExpressionEventInfoEClass.getEStructuralFeatures().get(1);
	}

	public EClass getNXTIndividualTestEventInfo()
	{
		return nxtIndividualTestEventInfoEClass;
	}

	public EAttribute getNXTIndividualTestEventInfo_SequenceNumber()
	{
		// Individual-test features: four attributes at 0–3, then the two references created after
		// them.
		return (EAttribute)nxtIndividualTestEventInfoEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getNXTIndividualTestEventInfo_InColumnWidth()
	{
		return (EAttribute)nxtIndividualTestEventInfoEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getNXTIndividualTestEventInfo_ExpectedColumnWidth()
	{
		return (EAttribute)nxtIndividualTestEventInfoEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getNXTIndividualTestEventInfo_ActualColumnWidth()
	{
		return (EAttribute)nxtIndividualTestEventInfoEClass.getEStructuralFeatures().get(3);
	}

	public EReference getNXTIndividualTestEventInfo_Actions()
	{
		return (EReference)nxtIndividualTestEventInfoEClass.getEStructuralFeatures().get(4);
	}

	public EReference getNXTIndividualTestEventInfo_EquivalenceClass()
	{
		return (EReference)nxtIndividualTestEventInfoEClass.getEStructuralFeatures().get(5);
	}

	public EClass getNXTEquivalenceClassEventInfo()
	{
		return nxtEquivalenceClassEventInfoEClass;
	}

	public EAttribute getNXTEquivalenceClassEventInfo_Name()
	{
		return (EAttribute)nxtEquivalenceClassEventInfoEClass.getEStructuralFeatures().get(0);
	}

	public EReference getNXTEquivalenceClassEventInfo_IndividualTests()
	{
		return (EReference)nxtEquivalenceClassEventInfoEClass.getEStructuralFeatures().get(1);
	}

	public EReference getNXTEquivalenceClassEventInfo_TestCase()
	{
		return (EReference)nxtEquivalenceClassEventInfoEClass.getEStructuralFeatures().get(2);
	}

	public EClass getNXTTestCaseEventInfo()
	{
		return nxtTestCaseEventInfoEClass;
	}

	public EAttribute getNXTTestCaseEventInfo_TestCaseName()
	{
		return (EAttribute)nxtTestCaseEventInfoEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * An attribute, not a reference, because its type is the TPFTestCase data type, which holds an
	 * outside object instead of a modelled EClass.
	 */
	public EAttribute getNXTTestCaseEventInfo_TestCase()
	{
		return (EAttribute)nxtTestCaseEventInfoEClass.getEStructuralFeatures().get(1);
	}

	public EReference getNXTTestCaseEventInfo_EquivalenceClasses()
	{
		return (EReference)nxtTestCaseEventInfoEClass.getEStructuralFeatures().get(2);
	}

	public EReference getNXTTestCaseEventInfo_TestSuite()
	{
		return (EReference)nxtTestCaseEventInfoEClass.getEStructuralFeatures().get(3);
	}

	public EClass getNXTTestSuiteEventInfo()
	{
		return nxtTestSuiteEventInfoEClass;
	}

	public EAttribute getNXTTestSuiteEventInfo_TestSuiteName()
	{
		return (EAttribute)nxtTestSuiteEventInfoEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getNXTTestSuiteEventInfo_TestSuite()
	{
		return (EAttribute)nxtTestSuiteEventInfoEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getNXTTestSuiteEventInfo_ProcessProxy()
	{
		// Also an attribute over a data type (the trace process proxy), at index 2, ahead of the
		// only reference of this class.
		return (EAttribute)nxtTestSuiteEventInfoEClass.getEStructuralFeatures().get(2);
	}

	public EReference getNXTTestSuiteEventInfo_TestCases()
	{
		return (EReference)nxtTestSuiteEventInfoEClass.getEStructuralFeatures().get(3);
	}

	public EEnum getNXTValuedElementInfoKind()
	{
		return nxtValuedElementInfoKindEEnum;
	}

	public EDataType getTPFExecutionEvent()
	{
		// The data-type getters return the handles created at the end of createPackageContents.
		return tpfExecutionEventEDataType;
	}

	public EDataType getTPFTestCase()
	{
		return tpfTestCaseEDataType;
	}

	public EDataType getTPFTestSuite()
	{
		return tpfTestSuiteEDataType;
	}

	public EDataType getTPFExecutionResult()
	{
		return tpfExecutionResultEDataType;
	}

	public EDataType getTPFVerdict()
	{
		return tpfVerdictEDataType;
	}

	public EDataType getTRCProcessProxy()
	{
		return trcProcessProxyEDataType;
	}

	public ExecutionFactory getExecutionFactory()
	{
		// Returns the factory given to the constructor, cast back to the execution factory
		// interface.
		return (ExecutionFactory)getEFactoryInstance();
	}

	/**
	 * Guard so repeated calls, for instance from other packages' init, leave the content in place
	 * and do not create it twice.
	 */
	private boolean isCreated = false;

	/**
	 * Creates each classifier and its features with only their IDs; names, types and bounds are
	 * all left for initializePackageContents.
	 */
	public void createPackageContents()
	{
		if(isCreated) return;
		isCreated = true;

		// Within each class the order of the createEAttribute/createEReference calls sets the list
		// positions that the feature getters read.
		nxtValuedElementEventInfoEClass = createEClass(NXT_VALUED_ELEMENT_EVENT_INFO);
		createEAttribute(nxtValuedElementEventInfoEClass, NXT_VALUED_ELEMENT_EVENT_INFO__NAME);
		createEAttribute(nxtValuedElementEventInfoEClass, NXT_VALUED_ELEMENT_EVENT_INFO__TYPE);
		createEAttribute(nxtValuedElementEventInfoEClass, NXT_VALUED_ELEMENT_EVENT_INFO__KIND);
		createEAttribute(nxtValuedElementEventInfoEClass, NXT_VALUED_ELEMENT_EVENT_INFO__COMMENTS);
		createEReference(nxtValuedElementEventInfoEClass, NXT_VALUED_ELEMENT_EVENT_INFO__INPUT_VALUE);
		createEReference(nxtValuedElementEventInfoEClass, NXT_VALUED_ELEMENT_EVENT_INFO__ACTUAL_VALUE);
		createEReference(nxtValuedElementEventInfoEClass, NXT_VALUED_ELEMENT_EVENT_INFO__EXPECTED_VALUE);
		createEReference(nxtValuedElementEventInfoEClass, NXT_VALUED_ELEMENT_EVENT_INFO__ATTRIBUTES);

		nxtExecutionEventInfoEClass = createEClass(NXT_EXECUTION_EVENT_INFO);
		createEAttribute(nxtExecutionEventInfoEClass, NXT_EXECUTION_EVENT_INFO__EXECUTION_EVENT);
		createEAttribute(nxtExecutionEventInfoEClass, NXT_EXECUTION_EVENT_INFO__VERDICT);

		nxtExpressionEventInfoEClass = createEClass(NXT_EXPRESSION_EVENT_INFO);
		createEAttribute(nxtExpressionEventInfoEClass, NXT_EXPRESSION_EVENT_INFO__DESCRIPTION);
		createEReference(nxtExpressionEventInfoEClass, NXT_EXPRESSION_EVENT_INFO__ARGUMENTS);

		nxtIndividualTestEventInfoEClass = createEClass(NXT_INDIVIDUAL_TEST_EVENT_INFO);
		createEAttribute(nxtIndividualTestEventInfoEClass, NXT_INDIVIDUAL_TEST_EVENT_INFO__SEQUENCE_NUMBER);
		createEAttribute(nxtIndividualTestEventInfoEClass, NXT_INDIVIDUAL_TEST_EVENT_INFO__IN_COLUMN_WIDTH);
		createEAttribute(nxtIndividualTestEventInfoEClass, NXT_INDIVIDUAL_TEST_EVENT_INFO__EXPECTED_COLUMN_WIDTH);
		createEAttribute(nxtIndividualTestEventInfoEClass, NXT_INDIVIDUAL_TEST_EVENT_INFO__ACTUAL_COLUMN_WIDTH);
		createEReference(nxtIndividualTestEventInfoEClass, NXT_INDIVIDUAL_TEST_EVENT_INFO__ACTIONS);
		createEReference(nxtIndividualTestEventInfoEClass, NXT_INDIVIDUAL_TEST_EVENT_INFO__EQUIVALENCE_CLASS);

		nxtEquivalenceClassEventInfoEClass = createEClass(NXT_EQUIVALENCE_CLASS_EVENT_INFO);
		createEAttribute(nxtEquivalenceClassEventInfoEClass, NXT_EQUIVALENCE_CLASS_EVENT_INFO__NAME);
		createEReference(nxtEquivalenceClassEventInfoEClass, NXT_EQUIVALENCE_CLASS_EVENT_INFO__INDIVIDUAL_TESTS);
		createEReference(nxtEquivalenceClassEventInfoEClass, NXT_EQUIVALENCE_CLASS_EVENT_INFO__TEST_CASE);

		nxtTestCaseEventInfoEClass = createEClass(NXT_TEST_CASE_EVENT_INFO);
		createEAttribute(nxtTestCaseEventInfoEClass, NXT_TEST_CASE_EVENT_INFO__TEST_CASE_NAME);
		createEAttribute(nxtTestCaseEventInfoEClass, NXT_TEST_CASE_EVENT_INFO__TEST_CASE);
		createEReference(nxtTestCaseEventInfoEClass, NXT_TEST_CASE_EVENT_INFO__EQUIVALENCE_CLASSES);
		createEReference(nxtTestCaseEventInfoEClass, NXT_TEST_CASE_EVENT_INFO__TEST_SUITE);

		nxtTestSuiteEventInfoEClass = createEClass(NXT_TEST_SUITE_EVENT_INFO);
		createEAttribute(nxtTestSuiteEventInfoEClass, NXT_TEST_SUITE_EVENT_INFO__TEST_SUITE_NAME);
		createEAttribute(nxtTestSuiteEventInfoEClass, NXT_TEST_SUITE_EVENT_INFO__TEST_SUITE);
		createEAttribute(nxtTestSuiteEventInfoEClass, NXT_TEST_SUITE_EVENT_INFO__PROCESS_PROXY);
		createEReference(nxtTestSuiteEventInfoEClass, NXT_TEST_SUITE_EVENT_INFO__TEST_CASES);

		// Created empty; the ten literals are added during initialization.
		nxtValuedElementInfoKindEEnum = createEEnum(NXT_VALUED_ELEMENT_INFO_KIND);

		// Each data type gets its classifier ID now and its Java class during initialization.
		tpfExecutionEventEDataType = createEDataType(TPF_EXECUTION_EVENT);
		tpfTestCaseEDataType = createEDataType(TPF_TEST_CASE);
		tpfTestSuiteEDataType = createEDataType(TPF_TEST_SUITE);
		tpfExecutionResultEDataType = createEDataType(TPF_EXECUTION_RESULT);
		tpfVerdictEDataType = createEDataType(TPF_VERDICT);
		trcProcessProxyEDataType = createEDataType(TRC_PROCESS_PROXY);
	}

	/**
	 * Guard that makes initialization happen once even when several packages' init paths call it.
	 */
	private boolean isInitialized = false;

	/**
	 * Fills in the structure created by createPackageContents, so that method must have run first;
	 * init() enforces that order across all five packages.
	 */
	public void initializePackageContents()
	{
		if(isInitialized) return;
		isInitialized = true;

		// Sets the package name, namespace prefix and namespace URI; the URI is the same string
		// used for every registry lookup in init().
		setName("execution");
		setNsPrefix("com.ibm.rational.test.ct.core.facade.execution");
		setNsURI("http:///com/ibm/rational/test/ct/core/facade/execution.ecore");

		// Both sibling packages are read straight from the registry and cast; init() has already
		// obtained them, so both are expected to be present at this point.
		BehaviorPackageImpl theBehaviorPackage = (BehaviorPackageImpl)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/test/ct/core/model/behavior.ecore");
		DataPackageImpl theDataPackage = (DataPackageImpl)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/test/ct/core/model/data.ecore");

		// NXTExecutionEventInfo is the common supertype of all six other classes; the
		// valued-element and expression classes also take NXTExpandable from the behaviour package
		// as a second supertype.
		nxtValuedElementEventInfoEClass.getESuperTypes().add(getNXTExecutionEventInfo());
		nxtValuedElementEventInfoEClass.getESuperTypes().add(theBehaviorPackage.getNXTExpandable());
		nxtExpressionEventInfoEClass.getESuperTypes().add(getNXTExecutionEventInfo());
		nxtExpressionEventInfoEClass.getESuperTypes().add(theBehaviorPackage.getNXTExpandable());
		nxtIndividualTestEventInfoEClass.getESuperTypes().add(getNXTExecutionEventInfo());
		nxtEquivalenceClassEventInfoEClass.getESuperTypes().add(getNXTExecutionEventInfo());
		nxtTestCaseEventInfoEClass.getESuperTypes().add(getNXTExecutionEventInfo());
		nxtTestSuiteEventInfoEClass.getESuperTypes().add(getNXTExecutionEventInfo());

		// The three flags are isAbstract, isInterface and isGenerated: this class can be
		// instantiated.
		initEClass(nxtValuedElementEventInfoEClass, NXTValuedElementEventInfo.class, "NXTValuedElementEventInfo", false, false, true);

		// The eight trailing flags are transient, volatile, changeable, unsettable, ID, unique,
		// derived, ordered; so name is a stored, changeable, single-valued string with no default.
		initEAttribute(getNXTValuedElementEventInfo_Name(), ecorePackage.getEString(), "name", null, 0, 1, NXTValuedElementEventInfo.class, false, false, true, false, false, true, false, true);

		initEAttribute(getNXTValuedElementEventInfo_Type(), ecorePackage.getEString(), "type", null, 0, 1, NXTValuedElementEventInfo.class, false, false, true, false, false, true, false, true);

		// Typed by this package's own enumeration, which needs nxtValuedElementInfoKindEEnum to
		// exist already, as createPackageContents ensures.
		initEAttribute(getNXTValuedElementEventInfo_Kind(), getNXTValuedElementInfoKind(), "kind", null, 0, 1, NXTValuedElementEventInfo.class, false, false, true, false, false, true, false, true);

		// Unlike name, type and kind, comments is transient, volatile and not changeable, so its
		// value is computed on read and is not stored or serialized.
		initEAttribute(getNXTValuedElementEventInfo_Comments(), ecorePackage.getEString(), "comments", null, 0, 1, NXTValuedElementEventInfo.class, true, true, false, false, false, true, false, true);

		// Reference flags are transient, volatile, changeable, containment, resolveProxies,
		// unsettable, unique, derived, ordered: each of the three values is a contained, optional
		// NXTValue from the data package.
		initEReference(getNXTValuedElementEventInfo_InputValue(), theDataPackage.getNXTValue(), null, "inputValue", null, 0, 1, NXTValuedElementEventInfo.class, false, false, true, true, false, false, true, false, true);

		initEReference(getNXTValuedElementEventInfo_ActualValue(), theDataPackage.getNXTValue(), null, "actualValue", null, 0, 1, NXTValuedElementEventInfo.class, false, false, true, true, false, false, true, false, true);

		initEReference(getNXTValuedElementEventInfo_ExpectedValue(), theDataPackage.getNXTValue(), null, "expectedValue", null, 0, 1, NXTValuedElementEventInfo.class, false, false, true, true, false, false, true, false, true);

		// A many-valued reference to the same class, but transient, volatile, read-only and not
		// containment, so nested attribute entries are computed on read rather than owned.
		initEReference(getNXTValuedElementEventInfo_Attributes(), getNXTValuedElementEventInfo(), null, "attributes", null, 0, -1, NXTValuedElementEventInfo.class, true, true, false, false, true, false, true, false, true);


		// The only abstract class here (isAbstract is true); objects are made from its six
		// subclasses.
		initEClass(nxtExecutionEventInfoEClass, NXTExecutionEventInfo.class, "NXTExecutionEventInfo", true, false, true);

		// Transient and changeable, so the execution event can be set but is not persisted.
		initEAttribute(getNXTExecutionEventInfo_ExecutionEvent(), getTPFExecutionEvent(), "executionEvent", null, 0, 1, NXTExecutionEventInfo.class, true, false, true, false, false, true, false, true);

		// Transient, volatile and read-only, so the verdict is computed on read.
		initEAttribute(getNXTExecutionEventInfo_Verdict(), getTPFVerdict(), "verdict", null, 0, 1, NXTExecutionEventInfo.class, true, true, false, false, false, true, false, true);


		initEClass(nxtExpressionEventInfoEClass, NXTExpressionEventInfo.class, "NXTExpressionEventInfo", false, false, true);

		initEAttribute(getNXTExpressionEventInfo_Description(), ecorePackage.getEString(), "description", null, 0, 1, NXTExpressionEventInfo.class, false, false, true, false, false, true, false, true);

		// Arguments are valued-element infos, many-valued (upper bound -1), computed on read and
		// not owned.
		initEReference(getNXTExpressionEventInfo_Arguments(), getNXTValuedElementEventInfo(), null, "arguments", null, 0, -1, NXTExpressionEventInfo.class, true, true, false, false, true, false, true, false, true);


		initEClass(nxtIndividualTestEventInfoEClass, NXTIndividualTestEventInfo.class, "NXTIndividualTestEventInfo", false, false, true);

		// Sequence number is a computed, read-only int.
		initEAttribute(getNXTIndividualTestEventInfo_SequenceNumber(), ecorePackage.getEInt(), "sequenceNumber", null, 0, 1, NXTIndividualTestEventInfo.class, true, true, false, false, false, true, false, true);

		// The three column widths are changeable longs marked transient, so they are kept in
		// memory only and are not serialized.
		initEAttribute(getNXTIndividualTestEventInfo_InColumnWidth(), ecorePackage.getELong(), "inColumnWidth", null, 0, 1, NXTIndividualTestEventInfo.class, true, false, true, false, false, true, false, true);

		initEAttribute(getNXTIndividualTestEventInfo_ExpectedColumnWidth(), ecorePackage.getELong(), "expectedColumnWidth", null, 0, 1, NXTIndividualTestEventInfo.class, true, false, true, false, false, true, false, true);

		initEAttribute(getNXTIndividualTestEventInfo_ActualColumnWidth(), ecorePackage.getELong(), "actualColumnWidth", null, 0, 1, NXTIndividualTestEventInfo.class, true, false, true, false, false, true, false, true);

		// Actions are typed by the abstract base class, so the list can hold any of its
		// subclasses.
		initEReference(getNXTIndividualTestEventInfo_Actions(), getNXTExecutionEventInfo(), null, "actions", null, 0, -1, NXTIndividualTestEventInfo.class, true, true, false, false, true, false, true, false, true);

		// Required single reference (bounds 1..1) whose opposite is individualTests; the two ends
		// name each other, so a change to one must be matched in the other.
		initEReference(getNXTIndividualTestEventInfo_EquivalenceClass(), getNXTEquivalenceClassEventInfo(), getNXTEquivalenceClassEventInfo_IndividualTests(), "equivalenceClass", null, 1, 1, NXTIndividualTestEventInfo.class, true, true, false, false, true, false, true, false, true);


		initEClass(nxtEquivalenceClassEventInfoEClass, NXTEquivalenceClassEventInfo.class, "NXTEquivalenceClassEventInfo", false, false, true);

		initEAttribute(getNXTEquivalenceClassEventInfo_Name(), ecorePackage.getEString(), "name", null, 0, 1, NXTEquivalenceClassEventInfo.class, true, true, false, false, false, true, false, true);

		// Other end of equivalenceClass: many-valued, also computed and read-only.
		initEReference(getNXTEquivalenceClassEventInfo_IndividualTests(), getNXTIndividualTestEventInfo(), getNXTIndividualTestEventInfo_EquivalenceClass(), "individualTests", null, 0, -1, NXTEquivalenceClassEventInfo.class, true, true, false, false, true, false, true, false, true);

		// Each equivalence class points up to exactly one test case; the opposite is
		// equivalenceClasses.
		initEReference(getNXTEquivalenceClassEventInfo_TestCase(), getNXTTestCaseEventInfo(), getNXTTestCaseEventInfo_EquivalenceClasses(), "testCase", null, 1, 1, NXTEquivalenceClassEventInfo.class, true, true, false, false, true, false, true, false, true);


		initEClass(nxtTestCaseEventInfoEClass, NXTTestCaseEventInfo.class, "NXTTestCaseEventInfo", false, false, true);

		initEAttribute(getNXTTestCaseEventInfo_TestCaseName(), ecorePackage.getEString(), "testCaseName", null, 0, 1, NXTTestCaseEventInfo.class, true, true, false, false, false, true, false, true);

		// Holds the outside test-case object through the TPFTestCase data type, computed and
		// read-only.
		initEAttribute(getNXTTestCaseEventInfo_TestCase(), getTPFTestCase(), "testCase", null, 0, 1, NXTTestCaseEventInfo.class, true, true, false, false, false, true, false, true);

		// Other end of testCase, giving the chain suite → test cases → equivalence classes →
		// individual tests.
		initEReference(getNXTTestCaseEventInfo_EquivalenceClasses(), getNXTEquivalenceClassEventInfo(), getNXTEquivalenceClassEventInfo_TestCase(), "equivalenceClasses", null, 0, -1, NXTTestCaseEventInfo.class, true, true, false, false, true, false, true, false, true);

		// Each test case points up to exactly one suite; the opposite is testCases.
		initEReference(getNXTTestCaseEventInfo_TestSuite(), getNXTTestSuiteEventInfo(), getNXTTestSuiteEventInfo_TestCases(), "testSuite", null, 1, 1, NXTTestCaseEventInfo.class, true, true, false, false, true, false, true, false, true);


		initEClass(nxtTestSuiteEventInfoEClass, NXTTestSuiteEventInfo.class, "NXTTestSuiteEventInfo", false, false, true);

		initEAttribute(getNXTTestSuiteEventInfo_TestSuiteName(), ecorePackage.getEString(), "testSuiteName", null, 0, 1, NXTTestSuiteEventInfo.class, true, true, false, false, false, true, false, true);

		initEAttribute(getNXTTestSuiteEventInfo_TestSuite(), getTPFTestSuite(), "testSuite", null, 0, 1, NXTTestSuiteEventInfo.class, true, true, false, false, false, true, false, true);

		// Unlike the other suite attributes, processProxy is changeable (third flag true), though
		// still transient and volatile.
		initEAttribute(getNXTTestSuiteEventInfo_ProcessProxy(), getTRCProcessProxy(), "processProxy", null, 0, 1, NXTTestSuiteEventInfo.class, true, true, true, false, false, true, false, true);

		// Other end of testSuite; completes the last opposite pair.
		initEReference(getNXTTestSuiteEventInfo_TestCases(), getNXTTestCaseEventInfo(), getNXTTestCaseEventInfo_TestSuite(), "testCases", null, 0, -1, NXTTestSuiteEventInfo.class, true, true, false, false, true, false, true, false, true);


		// Binds the enumeration to its Java enum class.
		initEEnum(nxtValuedElementInfoKindEEnum, NXTValuedElementInfoKind.class, "NXTValuedElementInfoKind");

		// Literals are added in this order, which sets their order in the enumeration's literal
		// list; their values come from the Java enum constants.
		addEEnumLiteral(nxtValuedElementInfoKindEEnum, NXTValuedElementInfoKind.ARGUMENT_IN_LITERAL);
		addEEnumLiteral(nxtValuedElementInfoKindEEnum, NXTValuedElementInfoKind.ARGUMENT_OUT_LITERAL);
		addEEnumLiteral(nxtValuedElementInfoKindEEnum, NXTValuedElementInfoKind.ARGUMENT_IN_OUT_LITERAL);
		addEEnumLiteral(nxtValuedElementInfoKindEEnum, NXTValuedElementInfoKind.INITIALIZATION_POINT_LITERAL);
		addEEnumLiteral(nxtValuedElementInfoKindEEnum, NXTValuedElementInfoKind.VERIFICATION_POINT_LITERAL);
		addEEnumLiteral(nxtValuedElementInfoKindEEnum, NXTValuedElementInfoKind.TIMER_INITIALIZATION_POINT_LITERAL);
		addEEnumLiteral(nxtValuedElementInfoKindEEnum, NXTValuedElementInfoKind.TIMER_VERIFICATION_POINT_LITERAL);
		addEEnumLiteral(nxtValuedElementInfoKindEEnum, NXTValuedElementInfoKind.TEST_INVOCATION_LITERAL);
		addEEnumLiteral(nxtValuedElementInfoKindEEnum, NXTValuedElementInfoKind.EXPECTED_EXCEPTION_LITERAL);
		addEEnumLiteral(nxtValuedElementInfoKindEEnum, NXTValuedElementInfoKind.NESTED_ATTRIBUTE_LITERAL);

		// Each data type is bound to its outside Java class and marked serializable (fourth
		// argument true).
		initEDataType(tpfExecutionEventEDataType, TPFExecutionEvent.class, "TPFExecutionEvent", true, false);

		initEDataType(tpfTestCaseEDataType, TPFTestCase.class, "TPFTestCase", true, false);

		initEDataType(tpfTestSuiteEDataType, TPFTestSuite.class, "TPFTestSuite", true, false);

		initEDataType(tpfExecutionResultEDataType, TPFExecutionResult.class, "TPFExecutionResult", true, false);

		initEDataType(tpfVerdictEDataType, TPFVerdict.class, "TPFVerdict", true, false);

		initEDataType(trcProcessProxyEDataType, TRCProcessProxy.class, "TRCProcessProxy", true, false);

		// Puts the package into a resource under its namespace URI, so its classifiers have URIs
		// other models can refer to.
		createResource("http:///com/ibm/rational/test/ct/core/facade/execution.ecore");
	}
}
