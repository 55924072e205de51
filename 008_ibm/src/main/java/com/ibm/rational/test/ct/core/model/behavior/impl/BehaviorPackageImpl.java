/*
 * Builds and exposes the Ecore metamodel for test behaviors: eighteen classes, one enumeration and
 * one data type describing test suites, test cases, blocks of actions, expressions, arguments,
 * methods, exceptions, positions and timers. The static init method gets a single package instance
 * and creates the contents of this package and four related packages (project, data, execution,
 * stub) before it initializes any of them, then freezes this one. createPackageContents allocates
 * each classifier and its features by id. initializePackageContents then wires supertypes, types,
 * bounds, opposites and operations. Each feature getter indexes its class's own feature list, so
 * the getters work only after createPackageContents has run and depend on the order of its calls.
 */
package com.ibm.rational.test.ct.core.model.behavior.impl;

import com.ibm.rational.test.ct.core.facade.execution.ExecutionPackage;
import com.ibm.rational.test.ct.core.facade.execution.impl.ExecutionPackageImpl;
import com.ibm.rational.test.ct.core.model.behavior.BehaviorFactory;
import com.ibm.rational.test.ct.core.model.behavior.BehaviorPackage;
import com.ibm.rational.test.ct.core.model.behavior.NXTAction;
import com.ibm.rational.test.ct.core.model.behavior.NXTArgument;
import com.ibm.rational.test.ct.core.model.behavior.NXTBlock;
import com.ibm.rational.test.ct.core.model.behavior.NXTCodeMergeStatus;
import com.ibm.rational.test.ct.core.model.behavior.NXTDefinitionElement;
import com.ibm.rational.test.ct.core.model.behavior.NXTEquivalenceClass;
import com.ibm.rational.test.ct.core.model.behavior.NXTException;
import com.ibm.rational.test.ct.core.model.behavior.NXTExpandable;
import com.ibm.rational.test.ct.core.model.behavior.NXTExpectedException;
import com.ibm.rational.test.ct.core.model.behavior.NXTExpression;
import com.ibm.rational.test.ct.core.model.behavior.NXTInitializationPoint;
import com.ibm.rational.test.ct.core.model.behavior.NXTMethod;
import com.ibm.rational.test.ct.core.model.behavior.NXTPosition;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestInvocation;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestSuiteBehavior;
import com.ibm.rational.test.ct.core.model.behavior.NXTTimerInitializationPoint;
import com.ibm.rational.test.ct.core.model.behavior.NXTTimerVerificationPoint;
import com.ibm.rational.test.ct.core.model.behavior.NXTVerificationPoint;
import com.ibm.rational.test.ct.core.model.data.DataPackage;
import com.ibm.rational.test.ct.core.model.data.impl.DataPackageImpl;
import com.ibm.rational.test.ct.core.model.project.ProjectPackage;
import com.ibm.rational.test.ct.core.model.project.impl.ProjectPackageImpl;
import com.ibm.rational.test.ct.core.model.stub.StubPackage;
import com.ibm.rational.test.ct.core.model.stub.impl.StubPackageImpl;

import org.eclipse.core.resources.IResource;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Extends EPackageImpl, whose protected helpers (createEClass, createEReference, initEAttribute
 * and the rest) do the building. This class adds the fields that hold each built classifier and
 * the BehaviorPackage accessors that return them.
 */
public class BehaviorPackageImpl extends EPackageImpl implements BehaviorPackage {
	
	/**
	 * Each classifier field starts null and is assigned once, in createPackageContents. The
	 * getters return these fields unchanged, so reading one earlier yields null.
	 */
	private EClass nxtTestSuiteBehaviorEClass = null;

	private EClass nxtTestCaseBehaviorEClass = null;

	private EClass nxtEquivalenceClassEClass = null;

	private EClass nxtBlockEClass = null;

	private EClass nxtActionEClass = null;

	private EClass nxtExpressionEClass = null;

	private EClass nxtExpectedExceptionEClass = null;

	private EClass nxtPositionEClass = null;

	private EClass nxtExpandableEClass = null;

	private EClass nxtTimerInitializationPointEClass = null;

	private EClass nxtTimerVerificationPointEClass = null;

	private EClass nxtInitializationPointEClass = null;

	private EClass nxtVerificationPointEClass = null;

	private EClass nxtArgumentEClass = null;

	private EClass nxtExceptionEClass = null;

	private EClass nxtMethodEClass = null;

	private EClass nxtDefinitionElementEClass = null;

	private EClass nxtTestInvocationEClass = null;

	/**
	 * The enumeration that types NXTAction's mergeStatus attribute; its literals are added in
	 * initializePackageContents.
	 */
	private EEnum nxtCodeMergeStatusEEnum = null;

	/**
	 * Ecore wrapper for Eclipse's IResource type, given IResource as its instance class in
	 * initializePackageContents.
	 */
	private EDataType iResourceEDataType = null;

	/**
	 * Private so that only init creates the package. The URI passed here is the one init looks up
	 * in the registry and the one initializePackageContents sets again as the namespace URI. The
	 * factory is the shared BehaviorFactory instance that getBehaviorFactory later returns.
	 */
	private BehaviorPackageImpl() {
		super("http:///com/ibm/rational/test/ct/core/model/behavior.ecore", BehaviorFactory.eINSTANCE);
	}

	/**
	 * Static flag shared by every caller of init; once it is true, init skips building and answers
	 * from the global package registry.
	 */
	private static boolean isInited = false;

	/**
	 * Returns the behavior package and builds it only on the first call; later calls return
	 * whatever the registry holds under the behavior namespace URI.
	 */
	public static BehaviorPackage init() {
		if (isInited) return (BehaviorPackage)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/test/ct/core/model/behavior.ecore");

		// Reuses a BehaviorPackageImpl that is already registered under this URI. Anything else in
		// that slot, including nothing, leads to a new instance.
		BehaviorPackageImpl theBehaviorPackage = (BehaviorPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/test/ct/core/model/behavior.ecore") instanceof BehaviorPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/test/ct/core/model/behavior.ecore") : new BehaviorPackageImpl());

		// Set before the related packages are fetched, so a nested call to init made while they
		// load takes the early return above instead of building a second behavior package.
		isInited = true;

		// Each related package comes from the registry when that entry is of the impl type, and
		// otherwise from the interface's eINSTANCE constant. The cast to the impl class is needed
		// because createPackageContents and initializePackageContents are called on it below.
		ProjectPackageImpl theProjectPackage = (ProjectPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/test/ct/core/model/project.ecore") instanceof ProjectPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/test/ct/core/model/project.ecore") : ProjectPackage.eINSTANCE);
		DataPackageImpl theDataPackage = (DataPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/test/ct/core/model/data.ecore") instanceof DataPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/test/ct/core/model/data.ecore") : DataPackage.eINSTANCE);
		ExecutionPackageImpl theExecutionPackage = (ExecutionPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/test/ct/core/facade/execution.ecore") instanceof ExecutionPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/test/ct/core/facade/execution.ecore") : ExecutionPackage.eINSTANCE);
		StubPackageImpl theStubPackage = (StubPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/test/ct/core/model/stub.ecore") instanceof StubPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/test/ct/core/model/stub.ecore") : StubPackage.eINSTANCE);

		// The classifiers of every package are created before any package is initialized, because
		// initialization links to classifiers of the other packages, and those must already exist.
		// For example, NXTEquivalenceClass gets the data package's NXTDataColumn as a supertype,
		// and NXTTestSuiteBehavior references the stub package's NXTGenerationInfo.
		theBehaviorPackage.createPackageContents();
		theProjectPackage.createPackageContents();
		theDataPackage.createPackageContents();
		theExecutionPackage.createPackageContents();
		theStubPackage.createPackageContents();

		// Second phase: supertypes, feature types, bounds and opposites are filled in, now that
		// the classifiers of all five packages exist.
		theBehaviorPackage.initializePackageContents();
		theProjectPackage.initializePackageContents();
		theDataPackage.initializePackageContents();
		theExecutionPackage.initializePackageContents();
		theStubPackage.initializePackageContents();

		// Only the behavior package is frozen here, which marks its metamodel as finished after
		// both build phases.
		theBehaviorPackage.freeze();

		return theBehaviorPackage;
	}

	/**
	 * Valid only after createPackageContents; before that it returns null.
	 */
	public EClass getNXTTestSuiteBehavior() {
		return nxtTestSuiteBehaviorEClass;
	}

	/**
	 * Feature getters index the class's own feature list (getEStructuralFeatures, which excludes
	 * inherited features), and that list follows the order of the create calls in
	 * createPackageContents. Index 0 is testCaseBehaviors. If those calls are reordered without
	 * updating the indexes, a getter returns a different feature, and the cast fails where an
	 * attribute and a reference swap places.
	 */
	public EReference getNXTTestSuiteBehavior_TestCaseBehaviors() {
		return (EReference)nxtTestSuiteBehaviorEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Index 1: ancestor, a single non-containment link to another NXTTestSuiteBehavior that
	 * resolves proxies, so its target may sit in another resource.
	 */
	public EReference getNXTTestSuiteBehavior_Ancestor() {
		return (EReference)nxtTestSuiteBehaviorEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Index 2: contained stub-package NXTGenerationInfo, paired with that class's
	 * NXTTestSuiteBehavior back-reference.
	 */
	public EReference getNXTTestSuiteBehavior_NXTGenerationInfo() {
		return (EReference)nxtTestSuiteBehaviorEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Index 3: contained list of stub-package NXTResource objects, each paired through
	 * NXTResource's NXTTestSuiteBehavior reference.
	 */
	public EReference getNXTTestSuiteBehavior_DependentResources() {
		return (EReference)nxtTestSuiteBehaviorEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Index 4: also contains test cases but, unlike testCaseBehaviors, declares no opposite
	 * reference.
	 */
	public EReference getNXTTestSuiteBehavior_TrashedTestCaseBehaviors() {
		return (EReference)nxtTestSuiteBehaviorEClass.getEStructuralFeatures().get(4);
	}

	public EClass getNXTTestCaseBehavior() {
		return nxtTestCaseBehaviorEClass;
	}

	/**
	 * Attributes come first in this class's list: methodName 0, private 1, focusedElementX 2,
	 * focusedElementY 3. The references follow at 4 to 7.
	 */
	public EAttribute getNXTTestCaseBehavior_MethodName() {
		return (EAttribute)nxtTestCaseBehaviorEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Index 1: a boolean attribute named private, with no default literal given.
	 */
	public EAttribute getNXTTestCaseBehavior_Private() {
		return (EAttribute)nxtTestCaseBehaviorEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * focusedElementX and focusedElementY are declared transient, so EMF serialization leaves them
	 * out when a model is saved.
	 */
	public EAttribute getNXTTestCaseBehavior_FocusedElementX() {
		return (EAttribute)nxtTestCaseBehaviorEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getNXTTestCaseBehavior_FocusedElementY() {
		return (EAttribute)nxtTestCaseBehaviorEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Index 4: the container side of testCaseBehaviors, with lower bound 1. It is transient
	 * because the containing suite already records the link.
	 */
	public EReference getNXTTestCaseBehavior_TestSuiteBehavior() {
		return (EReference)nxtTestCaseBehaviorEClass.getEStructuralFeatures().get(4);
	}

	public EReference getNXTTestCaseBehavior_EquivalenceClasses() {
		return (EReference)nxtTestCaseBehaviorEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Worked example: methodName, private, focusedElementX, focusedElementY, testSuiteBehavior and
	 * equivalenceClasses take indexes 0 to 5, so mainBlock is 6 and trashBlock is 7.
	 */
	public EReference getNXTTestCaseBehavior_MainBlock() {
		return (EReference)nxtTestCaseBehaviorEClass.getEStructuralFeatures().get(6);
	}

	public EReference getNXTTestCaseBehavior_TrashBlock() {
		return (EReference)nxtTestCaseBehaviorEClass.getEStructuralFeatures().get(7);
	}

	public EClass getNXTEquivalenceClass() {
		return nxtEquivalenceClassEClass;
	}

	/**
	 * name and linearMode are this class's own features. Features inherited from the data
	 * package's NXTDataColumn are not in this list, so the indexes start at 0 here.
	 */
	public EAttribute getNXTEquivalenceClass_Name() {
		return (EAttribute)nxtEquivalenceClassEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getNXTEquivalenceClass_LinearMode() {
		return (EAttribute)nxtEquivalenceClassEClass.getEStructuralFeatures().get(1);
	}

	public EReference getNXTEquivalenceClass_NXTTestCaseBehavior() {
		return (EReference)nxtEquivalenceClassEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Index 3: a contained data-package NXTBreakpoint, the same type as NXTAction's breakpoint.
	 */
	public EReference getNXTEquivalenceClass_Breakpoint() {
		return (EReference)nxtEquivalenceClassEClass.getEStructuralFeatures().get(3);
	}

	public EClass getNXTBlock() {
		return nxtBlockEClass;
	}

	/**
	 * Index 0 and the only own feature: the contained, ordered action list whose opposite is
	 * NXTAction's parentBlock.
	 */
	public EReference getNXTBlock_Actions() {
		return (EReference)nxtBlockEClass.getEStructuralFeatures().get(0);
	}

	public EClass getNXTAction() {
		return nxtActionEClass;
	}

	/**
	 * NXTAction's own list starts with mergeStatus, typed by the NXTCodeMergeStatus enum. The
	 * uniqueId attribute inherited from NXTDefinitionElement is not counted in this list.
	 */
	public EAttribute getNXTAction_MergeStatus() {
		return (EAttribute)nxtActionEClass.getEStructuralFeatures().get(0);
	}

	public EReference getNXTAction_ParentBlock() {
		return (EReference)nxtActionEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Index 2: a list of other actions held by plain reference, not containment, with proxy
	 * resolution, so an entry may point to an action in another resource.
	 */
	public EReference getNXTAction_Hypothesis() {
		return (EReference)nxtActionEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Index 3: a contained NXTPosition. NXTExpression has a separate semanticPosition of the same
	 * type.
	 */
	public EReference getNXTAction_ActionPosition() {
		return (EReference)nxtActionEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Index 4: a contained data-package NXTBreakpoint.
	 */
	public EReference getNXTAction_Breakpoint() {
		return (EReference)nxtActionEClass.getEStructuralFeatures().get(4);
	}

	public EClass getNXTExpression() {
		return nxtExpressionEClass;
	}

	/**
	 * description 0, mandatory 1, last 2; mandatory and last default to false.
	 */
	public EAttribute getNXTExpression_Description() {
		return (EAttribute)nxtExpressionEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getNXTExpression_Mandatory() {
		return (EAttribute)nxtExpressionEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getNXTExpression_Last() {
		return (EAttribute)nxtExpressionEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Index 3: contained arguments, paired with NXTArgument's NXTExpression container reference.
	 * trashedArguments at index 7 holds the same type with no opposite.
	 */
	public EReference getNXTExpression_Arguments() {
		return (EReference)nxtExpressionEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Index 4: contained methods whose opposite is NXTMethod's NXTExpression reference.
	 */
	public EReference getNXTExpression_Methods() {
		return (EReference)nxtExpressionEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Index 5: exactly one contained NXTExpectedException (bounds 1..1), linked back through its
	 * NXTExpression reference.
	 */
	public EReference getNXTExpression_ExpectedException() {
		return (EReference)nxtExpressionEClass.getEStructuralFeatures().get(5);
	}

	public EReference getNXTExpression_SemanticPosition() {
		return (EReference)nxtExpressionEClass.getEStructuralFeatures().get(6);
	}

	public EReference getNXTExpression_TrashedArguments() {
		return (EReference)nxtExpressionEClass.getEStructuralFeatures().get(7);
	}

	public EClass getNXTExpectedException() {
		return nxtExpectedExceptionEClass;
	}

	/**
	 * Only own feature: the required container reference whose opposite is NXTExpression's
	 * expectedException.
	 */
	public EReference getNXTExpectedException_NXTExpression() {
		return (EReference)nxtExpectedExceptionEClass.getEStructuralFeatures().get(0);
	}

	public EClass getNXTPosition() {
		return nxtPositionEClass;
	}

	/**
	 * start 0 and end 1, both plain ints with no default given.
	 */
	public EAttribute getNXTPosition_Start() {
		return (EAttribute)nxtPositionEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getNXTPosition_End() {
		return (EAttribute)nxtPositionEClass.getEStructuralFeatures().get(1);
	}

	public EClass getNXTExpandable() {
		return nxtExpandableEClass;
	}

	/**
	 * Only own feature. It defaults to true, so a new element of any class that mixes in
	 * NXTExpandable begins expanded.
	 */
	public EAttribute getNXTExpandable_Expanded() {
		return (EAttribute)nxtExpandableEClass.getEStructuralFeatures().get(0);
	}

	public EClass getNXTTimerInitializationPoint() {
		return nxtTimerInitializationPointEClass;
	}

	/**
	 * Index 0 of NXTTimerInitializationPoint's own list; its overall feature id is covered by the
	 * comment in createPackageContents.
	 */
	public EAttribute getNXTTimerInitializationPoint_TimerName() {
		return (EAttribute)nxtTimerInitializationPointEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * The timer verification, initialization and verification point classes declare no own
	 * features, so each has only a classifier getter.
	 */
	public EClass getNXTTimerVerificationPoint() {
		return nxtTimerVerificationPointEClass;
	}

	public EClass getNXTInitializationPoint() {
		return nxtInitializationPointEClass;
	}

	public EClass getNXTVerificationPoint() {
		return nxtVerificationPointEClass;
	}

	public EClass getNXTArgument() {
		return nxtArgumentEClass;
	}

	/**
	 * generated is index 0, and NXTExpression is index 1, the container side of NXTExpression's
	 * arguments.
	 */
	public EAttribute getNXTArgument_Generated() {
		return (EAttribute)nxtArgumentEClass.getEStructuralFeatures().get(0);
	}

	public EReference getNXTArgument_NXTExpression() {
		return (EReference)nxtArgumentEClass.getEStructuralFeatures().get(1);
	}

	public EClass getNXTException() {
		return nxtExceptionEClass;
	}

	/**
	 * qualifiedName is index 0. Two transient single references follow: NXTMethod, the container
	 * side of NXTMethod's exceptions, and method, the opposite of the stub package's NXTStubMethod
	 * throwableExceptions.
	 */
	public EAttribute getNXTException_QualifiedName() {
		return (EAttribute)nxtExceptionEClass.getEStructuralFeatures().get(0);
	}

	public EReference getNXTException_NXTMethod() {
		return (EReference)nxtExceptionEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Index 2: transient link to a stub-package NXTStubMethod, paired with that method's
	 * throwableExceptions.
	 */
	public EReference getNXTException_Method() {
		return (EReference)nxtExceptionEClass.getEStructuralFeatures().get(2);
	}

	public EClass getNXTMethod() {
		return nxtMethodEClass;
	}

	public EAttribute getNXTMethod_Name() {
		return (EAttribute)nxtMethodEClass.getEStructuralFeatures().get(0);
	}

	public EReference getNXTMethod_Exceptions() {
		return (EReference)nxtMethodEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Index 2: the container side of NXTExpression's methods. It is optional here (0..1), unlike
	 * NXTArgument's required back-reference.
	 */
	public EReference getNXTMethod_NXTExpression() {
		return (EReference)nxtMethodEClass.getEStructuralFeatures().get(2);
	}

	public EClass getNXTDefinitionElement() {
		return nxtDefinitionElementEClass;
	}

	/**
	 * uniqueId is an int attribute declared transient, so it is not written on save. Every class
	 * that has NXTDefinitionElement as a supertype, directly or through NXTAction, inherits it.
	 */
	public EAttribute getNXTDefinitionElement_UniqueId() {
		return (EAttribute)nxtDefinitionElementEClass.getEStructuralFeatures().get(0);
	}

	public EClass getNXTTestInvocation() {
		return nxtTestInvocationEClass;
	}

	/**
	 * testSuiteName 0 and testCaseName 1, both strings.
	 */
	public EAttribute getNXTTestInvocation_TestSuiteName() {
		return (EAttribute)nxtTestInvocationEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getNXTTestInvocation_TestCaseName() {
		return (EAttribute)nxtTestInvocationEClass.getEStructuralFeatures().get(1);
	}

	public EEnum getNXTCodeMergeStatus() {
		return nxtCodeMergeStatusEEnum;
	}

	public EDataType getIResource() {
		return iResourceEDataType;
	}

	/**
	 * Returns the package's factory cast to BehaviorFactory; the constructor supplies
	 * BehaviorFactory.eINSTANCE.
	 */
	public BehaviorFactory getBehaviorFactory() {
		return (BehaviorFactory)getEFactoryInstance();
	}

	/**
	 * Guard for createPackageContents. A second call returns at once, so init can call it without
	 * creating duplicate classifiers.
	 */
	private boolean isCreated = false;

	/**
	 * First build phase. Each createEClass call allocates a classifier for the given id, and each
	 * createEAttribute or createEReference call adds a feature to it, with no names, types or
	 * bounds yet; initializePackageContents supplies those. The order of feature calls within a
	 * class fixes the indexes the getters above use.
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Feature ids include the features inherited from super types
		nxtTestSuiteBehaviorEClass = createEClass(NXT_TEST_SUITE_BEHAVIOR);
		createEReference(nxtTestSuiteBehaviorEClass, NXT_TEST_SUITE_BEHAVIOR__TEST_CASE_BEHAVIORS);
		createEReference(nxtTestSuiteBehaviorEClass, NXT_TEST_SUITE_BEHAVIOR__ANCESTOR);
		createEReference(nxtTestSuiteBehaviorEClass, NXT_TEST_SUITE_BEHAVIOR__NXT_GENERATION_INFO);
		createEReference(nxtTestSuiteBehaviorEClass, NXT_TEST_SUITE_BEHAVIOR__DEPENDENT_RESOURCES);
		createEReference(nxtTestSuiteBehaviorEClass, NXT_TEST_SUITE_BEHAVIOR__TRASHED_TEST_CASE_BEHAVIORS);

		// The four attributes are created before the four references, which matches the getters'
		// indexes 0 to 3 and 4 to 7.
		nxtTestCaseBehaviorEClass = createEClass(NXT_TEST_CASE_BEHAVIOR);
		createEAttribute(nxtTestCaseBehaviorEClass, NXT_TEST_CASE_BEHAVIOR__METHOD_NAME);
		createEAttribute(nxtTestCaseBehaviorEClass, NXT_TEST_CASE_BEHAVIOR__PRIVATE);
		createEAttribute(nxtTestCaseBehaviorEClass, NXT_TEST_CASE_BEHAVIOR__FOCUSED_ELEMENT_X);
		createEAttribute(nxtTestCaseBehaviorEClass, NXT_TEST_CASE_BEHAVIOR__FOCUSED_ELEMENT_Y);
		createEReference(nxtTestCaseBehaviorEClass, NXT_TEST_CASE_BEHAVIOR__TEST_SUITE_BEHAVIOR);
		createEReference(nxtTestCaseBehaviorEClass, NXT_TEST_CASE_BEHAVIOR__EQUIVALENCE_CLASSES);
		createEReference(nxtTestCaseBehaviorEClass, NXT_TEST_CASE_BEHAVIOR__MAIN_BLOCK);
		createEReference(nxtTestCaseBehaviorEClass, NXT_TEST_CASE_BEHAVIOR__TRASH_BLOCK);

		nxtEquivalenceClassEClass = createEClass(NXT_EQUIVALENCE_CLASS);
		createEAttribute(nxtEquivalenceClassEClass, NXT_EQUIVALENCE_CLASS__NAME);
		createEAttribute(nxtEquivalenceClassEClass, NXT_EQUIVALENCE_CLASS__LINEAR_MODE);
		createEReference(nxtEquivalenceClassEClass, NXT_EQUIVALENCE_CLASS__NXT_TEST_CASE_BEHAVIOR);
		createEReference(nxtEquivalenceClassEClass, NXT_EQUIVALENCE_CLASS__BREAKPOINT);

		nxtBlockEClass = createEClass(NXT_BLOCK);
		createEReference(nxtBlockEClass, NXT_BLOCK__ACTIONS);

		// NXTAction's five own features are created here. The action subclasses below take their
		// feature ids after these and the inherited uniqueId.
		nxtActionEClass = createEClass(NXT_ACTION);
		createEAttribute(nxtActionEClass, NXT_ACTION__MERGE_STATUS);
		createEReference(nxtActionEClass, NXT_ACTION__PARENT_BLOCK);
		createEReference(nxtActionEClass, NXT_ACTION__HYPOTHESIS);
		createEReference(nxtActionEClass, NXT_ACTION__ACTION_POSITION);
		createEReference(nxtActionEClass, NXT_ACTION__BREAKPOINT);

		nxtTimerInitializationPointEClass = createEClass(NXT_TIMER_INITIALIZATION_POINT);
		// The timer name id 6 follows from NXTAction's six features, ids 0 to 5. Adding a feature to
		// NXTAction or NXTDefinitionElement shifts this id and every similar one below it.
		createEAttribute(nxtTimerInitializationPointEClass, NXT_TIMER_INITIALIZATION_POINT__TIMER_NAME);

		// These three classes get no own features; everything they carry is inherited from the
		// supertypes added in initializePackageContents.
		nxtTimerVerificationPointEClass = createEClass(NXT_TIMER_VERIFICATION_POINT);

		nxtInitializationPointEClass = createEClass(NXT_INITIALIZATION_POINT);

		nxtVerificationPointEClass = createEClass(NXT_VERIFICATION_POINT);

		nxtArgumentEClass = createEClass(NXT_ARGUMENT);
		createEAttribute(nxtArgumentEClass, NXT_ARGUMENT__GENERATED);
		createEReference(nxtArgumentEClass, NXT_ARGUMENT__NXT_EXPRESSION);

		nxtExceptionEClass = createEClass(NXT_EXCEPTION);
		createEAttribute(nxtExceptionEClass, NXT_EXCEPTION__QUALIFIED_NAME);
		createEReference(nxtExceptionEClass, NXT_EXCEPTION__NXT_METHOD);
		createEReference(nxtExceptionEClass, NXT_EXCEPTION__METHOD);

		nxtMethodEClass = createEClass(NXT_METHOD);
		createEAttribute(nxtMethodEClass, NXT_METHOD__NAME);
		createEReference(nxtMethodEClass, NXT_METHOD__EXCEPTIONS);
		createEReference(nxtMethodEClass, NXT_METHOD__NXT_EXPRESSION);

		nxtDefinitionElementEClass = createEClass(NXT_DEFINITION_ELEMENT);
		createEAttribute(nxtDefinitionElementEClass, NXT_DEFINITION_ELEMENT__UNIQUE_ID);

		nxtTestInvocationEClass = createEClass(NXT_TEST_INVOCATION);
		createEAttribute(nxtTestInvocationEClass, NXT_TEST_INVOCATION__TEST_SUITE_NAME);
		createEAttribute(nxtTestInvocationEClass, NXT_TEST_INVOCATION__TEST_CASE_NAME);

		// NXTExpression is created after NXTTestInvocation even though its getters appear earlier.
		// Its feature order here, three attributes and then five references, is what
		// getNXTExpression_Description through getNXTExpression_TrashedArguments index into.
		nxtExpressionEClass = createEClass(NXT_EXPRESSION);
		createEAttribute(nxtExpressionEClass, NXT_EXPRESSION__DESCRIPTION);
		createEAttribute(nxtExpressionEClass, NXT_EXPRESSION__MANDATORY);
		createEAttribute(nxtExpressionEClass, NXT_EXPRESSION__LAST);
		createEReference(nxtExpressionEClass, NXT_EXPRESSION__ARGUMENTS);
		createEReference(nxtExpressionEClass, NXT_EXPRESSION__METHODS);
		createEReference(nxtExpressionEClass, NXT_EXPRESSION__EXPECTED_EXCEPTION);
		createEReference(nxtExpressionEClass, NXT_EXPRESSION__SEMANTIC_POSITION);
		createEReference(nxtExpressionEClass, NXT_EXPRESSION__TRASHED_ARGUMENTS);

		nxtExpectedExceptionEClass = createEClass(NXT_EXPECTED_EXCEPTION);
		createEReference(nxtExpectedExceptionEClass, NXT_EXPECTED_EXCEPTION__NXT_EXPRESSION);

		nxtPositionEClass = createEClass(NXT_POSITION);
		createEAttribute(nxtPositionEClass, NXT_POSITION__START);
		createEAttribute(nxtPositionEClass, NXT_POSITION__END);

		nxtExpandableEClass = createEClass(NXT_EXPANDABLE);
		createEAttribute(nxtExpandableEClass, NXT_EXPANDABLE__EXPANDED);

		// The enum and the data type are created empty. The enum's literals and the data type's
		// instance class are set in initializePackageContents.
		nxtCodeMergeStatusEEnum = createEEnum(NXT_CODE_MERGE_STATUS);

		iResourceEDataType = createEDataType(IRESOURCE);
	}

	/**
	 * Guard for initializePackageContents, so the supertype lists, operations and enum literals
	 * are not added twice on a repeated call.
	 */
	private boolean isInitialized = false;

	/**
	 * Second build phase. It needs createPackageContents to have run on this package and on the
	 * stub and data packages, whose classifiers it links to; init arranges that before calling it.
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		setName("behavior");
		setNsPrefix("com.ibm.rational.test.ct.core.model.behavior");
		setNsURI("http:///com/ibm/rational/test/ct/core/model/behavior.ecore");

		// Both related packages are read from the registry and cast to their impl classes, so they
		// must already be registered under these URIs. The project and execution packages are not
		// used in this method.
		StubPackageImpl theStubPackage = (StubPackageImpl)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/test/ct/core/model/stub.ecore");
		DataPackageImpl theDataPackage = (DataPackageImpl)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/test/ct/core/model/data.ecore");

		// Supertypes are added in order. For a class with several supertypes, that order fixes
		// where each inherited feature falls in the class's full feature list.
		// NXTTimerVerificationPoint, for example, lists NXTAction's features first, then
		// NXTExpandable's, then NXTValuedElement's.
		nxtTestSuiteBehaviorEClass.getESuperTypes().add(getNXTDefinitionElement());
		nxtTestCaseBehaviorEClass.getESuperTypes().add(getNXTDefinitionElement());
		// NXTEquivalenceClass, NXTArgument and NXTExpectedException take their first supertype
		// from the data package instead of from this one.
		nxtEquivalenceClassEClass.getESuperTypes().add(theDataPackage.getNXTDataColumn());
		nxtBlockEClass.getESuperTypes().add(getNXTDefinitionElement());
		nxtActionEClass.getESuperTypes().add(getNXTDefinitionElement());
		// NXTTimerInitializationPoint has NXTAction as its only supertype, which is why its
		// timerName follows NXTAction's features.
		nxtTimerInitializationPointEClass.getESuperTypes().add(getNXTAction());
		nxtTimerVerificationPointEClass.getESuperTypes().add(getNXTAction());
		nxtTimerVerificationPointEClass.getESuperTypes().add(getNXTExpandable());
		nxtTimerVerificationPointEClass.getESuperTypes().add(theDataPackage.getNXTValuedElement());
		nxtInitializationPointEClass.getESuperTypes().add(getNXTAction());
		nxtInitializationPointEClass.getESuperTypes().add(getNXTExpandable());
		nxtInitializationPointEClass.getESuperTypes().add(theDataPackage.getNXTValuedElement());
		nxtVerificationPointEClass.getESuperTypes().add(getNXTAction());
		nxtVerificationPointEClass.getESuperTypes().add(getNXTExpandable());
		nxtVerificationPointEClass.getESuperTypes().add(theDataPackage.getNXTValuedElement());
		nxtArgumentEClass.getESuperTypes().add(theDataPackage.getNXTValuedElement());
		nxtArgumentEClass.getESuperTypes().add(getNXTExpandable());
		nxtTestInvocationEClass.getESuperTypes().add(getNXTAction());
		nxtTestInvocationEClass.getESuperTypes().add(theDataPackage.getNXTValuedElement());
		// NXTExpression is an action that is also expandable but, unlike the point classes, is not
		// an NXTValuedElement.
		nxtExpressionEClass.getESuperTypes().add(getNXTAction());
		nxtExpressionEClass.getESuperTypes().add(getNXTExpandable());
		nxtExpectedExceptionEClass.getESuperTypes().add(theDataPackage.getNXTValuedElement());

		// In the init calls, the third argument of initEReference is the opposite, and -1 as an
		// upper bound means unbounded. The flags that follow the instance class read, in order:
		// transient, volatile, changeable, then containment and resolve proxies (references only),
		// then unsettable and id (id for attributes only), then unique, derived and ordered.
		initEClass(nxtTestSuiteBehaviorEClass, NXTTestSuiteBehavior.class, "NXTTestSuiteBehavior", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// testCaseBehaviors and testSuiteBehavior name each other as opposites, so EMF keeps both
		// ends in step: adding a test case to a suite's list also sets that test case's
		// testSuiteBehavior.
		initEReference(getNXTTestSuiteBehavior_TestCaseBehaviors(), this.getNXTTestCaseBehavior(), this.getNXTTestCaseBehavior_TestSuiteBehavior(), "testCaseBehaviors", null, 0, -1, NXTTestSuiteBehavior.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// ancestor is the only reference of this class that is not contained and resolves proxies.
		initEReference(getNXTTestSuiteBehavior_Ancestor(), this.getNXTTestSuiteBehavior(), null, "ancestor", null, 0, 1, NXTTestSuiteBehavior.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getNXTTestSuiteBehavior_NXTGenerationInfo(), theStubPackage.getNXTGenerationInfo(), theStubPackage.getNXTGenerationInfo_NXTTestSuiteBehavior(), "NXTGenerationInfo", null, 0, 1, NXTTestSuiteBehavior.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getNXTTestSuiteBehavior_DependentResources(), theStubPackage.getNXTResource(), theStubPackage.getNXTResource_NXTTestSuiteBehavior(), "dependentResources", null, 0, -1, NXTTestSuiteBehavior.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getNXTTestSuiteBehavior_TrashedTestCaseBehaviors(), this.getNXTTestCaseBehavior(), null, "trashedTestCaseBehaviors", null, 0, -1, NXTTestSuiteBehavior.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(nxtTestCaseBehaviorEClass, NXTTestCaseBehavior.class, "NXTTestCaseBehavior", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getNXTTestCaseBehavior_MethodName(), ecorePackage.getEString(), "methodName", null, 0, 1, NXTTestCaseBehavior.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getNXTTestCaseBehavior_Private(), ecorePackage.getEBoolean(), "private", null, 0, 1, NXTTestCaseBehavior.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// focusedElementX and focusedElementY are transient ints, dropped on save.
		initEAttribute(getNXTTestCaseBehavior_FocusedElementX(), ecorePackage.getEInt(), "focusedElementX", null, 0, 1, NXTTestCaseBehavior.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getNXTTestCaseBehavior_FocusedElementY(), ecorePackage.getEInt(), "focusedElementY", null, 0, 1, NXTTestCaseBehavior.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Lower bound 1 and the transient flag: the test case's suite is required, and because
		// this is the container side, its value comes from the containment on load rather than
		// being stored.
		initEReference(getNXTTestCaseBehavior_TestSuiteBehavior(), this.getNXTTestSuiteBehavior(), this.getNXTTestSuiteBehavior_TestCaseBehaviors(), "testSuiteBehavior", null, 1, 1, NXTTestCaseBehavior.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getNXTTestCaseBehavior_EquivalenceClasses(), this.getNXTEquivalenceClass(), this.getNXTEquivalenceClass_NXTTestCaseBehavior(), "equivalenceClasses", null, 0, -1, NXTTestCaseBehavior.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// mainBlock and trashBlock are both required, contained NXTBlock values with no opposite.
		// NXTBlock has no reference back to its test case and instead declares a
		// getTestCaseBehavior operation below.
		initEReference(getNXTTestCaseBehavior_MainBlock(), this.getNXTBlock(), null, "mainBlock", null, 1, 1, NXTTestCaseBehavior.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getNXTTestCaseBehavior_TrashBlock(), this.getNXTBlock(), null, "trashBlock", null, 1, 1, NXTTestCaseBehavior.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Operations only declare a signature on the metamodel. This one takes a string parameter
		// named name and has NXTEquivalenceClass as its type.
		EOperation op = addEOperation(nxtTestCaseBehaviorEClass, this.getNXTEquivalenceClass(), "getEquivalenceClassByName");
		addEParameter(op, ecorePackage.getEString(), "name");

		initEClass(nxtEquivalenceClassEClass, NXTEquivalenceClass.class, "NXTEquivalenceClass", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getNXTEquivalenceClass_Name(), ecorePackage.getEString(), "name", null, 0, 1, NXTEquivalenceClass.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getNXTEquivalenceClass_LinearMode(), ecorePackage.getEBoolean(), "linearMode", null, 0, 1, NXTEquivalenceClass.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The container side of equivalenceClasses, required and transient like the other
		// back-references in this package.
		initEReference(getNXTEquivalenceClass_NXTTestCaseBehavior(), this.getNXTTestCaseBehavior(), this.getNXTTestCaseBehavior_EquivalenceClasses(), "NXTTestCaseBehavior", null, 1, 1, NXTEquivalenceClass.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getNXTEquivalenceClass_Breakpoint(), theDataPackage.getNXTBreakpoint(), null, "breakpoint", null, 0, 1, NXTEquivalenceClass.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(nxtBlockEClass, NXTBlock.class, "NXTBlock", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// actions and parentBlock form the containment pair between blocks and actions;
		// parentBlock is required (lower bound 1) and transient.
		initEReference(getNXTBlock_Actions(), this.getNXTAction(), this.getNXTAction_ParentBlock(), "actions", null, 0, -1, NXTBlock.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		addEOperation(nxtBlockEClass, this.getNXTTestCaseBehavior(), "getTestCaseBehavior");

		// NXTAction is abstract, so only subclasses such as NXTExpression or NXTTestInvocation can
		// be instances.
		initEClass(nxtActionEClass, NXTAction.class, "NXTAction", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getNXTAction_MergeStatus(), this.getNXTCodeMergeStatus(), "mergeStatus", null, 0, 1, NXTAction.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getNXTAction_ParentBlock(), this.getNXTBlock(), this.getNXTBlock_Actions(), "parentBlock", null, 1, 1, NXTAction.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// hypothesis is many-valued, not contained and resolves proxies, so its entries may live
		// in other resources.
		initEReference(getNXTAction_Hypothesis(), this.getNXTAction(), null, "hypothesis", null, 0, -1, NXTAction.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getNXTAction_ActionPosition(), this.getNXTPosition(), null, "actionPosition", null, 0, 1, NXTAction.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getNXTAction_Breakpoint(), theDataPackage.getNXTBreakpoint(), null, "breakpoint", null, 0, 1, NXTAction.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Both operations take no parameters; getValuedElements has the data package's
		// NXTValuedElement as its type.
		addEOperation(nxtActionEClass, this.getNXTTestCaseBehavior(), "getTestCaseBehavior");
		addEOperation(nxtActionEClass, theDataPackage.getNXTValuedElement(), "getValuedElements");

		initEClass(nxtTimerInitializationPointEClass, NXTTimerInitializationPoint.class, "NXTTimerInitializationPoint", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getNXTTimerInitializationPoint_TimerName(), ecorePackage.getEString(), "timerName", null, 0, 1, NXTTimerInitializationPoint.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(nxtTimerVerificationPointEClass, NXTTimerVerificationPoint.class, "NXTTimerVerificationPoint", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(nxtInitializationPointEClass, NXTInitializationPoint.class, "NXTInitializationPoint", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(nxtVerificationPointEClass, NXTVerificationPoint.class, "NXTVerificationPoint", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(nxtArgumentEClass, NXTArgument.class, "NXTArgument", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getNXTArgument_Generated(), ecorePackage.getEBoolean(), "generated", null, 0, 1, NXTArgument.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The container side of arguments. It pairs only with arguments, not with
		// trashedArguments.
		initEReference(getNXTArgument_NXTExpression(), this.getNXTExpression(), this.getNXTExpression_Arguments(), "NXTExpression", null, 1, 1, NXTArgument.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(nxtExceptionEClass, NXTException.class, "NXTException", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getNXTException_QualifiedName(), ecorePackage.getEString(), "qualifiedName", null, 0, 1, NXTException.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getNXTException_NXTMethod(), this.getNXTMethod(), this.getNXTMethod_Exceptions(), "NXTMethod", null, 1, 1, NXTException.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// method crosses into the stub package. It is optional (0..1), transient, and paired with
		// NXTStubMethod's throwableExceptions.
		initEReference(getNXTException_Method(), theStubPackage.getNXTStubMethod(), theStubPackage.getNXTStubMethod_ThrowableExceptions(), "method", null, 0, 1, NXTException.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(nxtMethodEClass, NXTMethod.class, "NXTMethod", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getNXTMethod_Name(), ecorePackage.getEString(), "name", null, 0, 1, NXTMethod.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// exceptions contains NXTException objects and is paired with their NXTMethod reference.
		initEReference(getNXTMethod_Exceptions(), this.getNXTException(), this.getNXTException_NXTMethod(), "exceptions", null, 0, -1, NXTMethod.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The lower bound here is 0, so a method need not belong to an expression.
		initEReference(getNXTMethod_NXTExpression(), this.getNXTExpression(), this.getNXTExpression_Methods(), "NXTExpression", null, 0, 1, NXTMethod.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// NXTDefinitionElement is abstract and supplies uniqueId, a transient int, to each class
		// that has it as a supertype.
		initEClass(nxtDefinitionElementEClass, NXTDefinitionElement.class, "NXTDefinitionElement", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getNXTDefinitionElement_UniqueId(), ecorePackage.getEInt(), "uniqueId", null, 0, 1, NXTDefinitionElement.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(nxtTestInvocationEClass, NXTTestInvocation.class, "NXTTestInvocation", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getNXTTestInvocation_TestSuiteName(), ecorePackage.getEString(), "testSuiteName", null, 0, 1, NXTTestInvocation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getNXTTestInvocation_TestCaseName(), ecorePackage.getEString(), "testCaseName", null, 0, 1, NXTTestInvocation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(nxtExpressionEClass, NXTExpression.class, "NXTExpression", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getNXTExpression_Description(), ecorePackage.getEString(), "description", null, 0, 1, NXTExpression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Default values are given as string literals; mandatory and last both start as "false".
		initEAttribute(getNXTExpression_Mandatory(), ecorePackage.getEBoolean(), "mandatory", "false", 0, 1, NXTExpression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getNXTExpression_Last(), ecorePackage.getEBoolean(), "last", "false", 0, 1, NXTExpression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getNXTExpression_Arguments(), this.getNXTArgument(), this.getNXTArgument_NXTExpression(), "arguments", null, 0, -1, NXTExpression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getNXTExpression_Methods(), this.getNXTMethod(), this.getNXTMethod_NXTExpression(), "methods", null, 0, -1, NXTExpression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// expectedException is required and contained; its opposite on NXTExpectedException is a
		// required container reference.
		initEReference(getNXTExpression_ExpectedException(), this.getNXTExpectedException(), this.getNXTExpectedException_NXTExpression(), "expectedException", null, 1, 1, NXTExpression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getNXTExpression_SemanticPosition(), this.getNXTPosition(), null, "semanticPosition", null, 0, 1, NXTExpression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// trashedArguments holds NXTArgument objects by containment without an opposite. Only the
		// arguments list is paired with NXTArgument's NXTExpression reference.
		initEReference(getNXTExpression_TrashedArguments(), this.getNXTArgument(), null, "trashedArguments", null, 0, -1, NXTExpression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(nxtExpectedExceptionEClass, NXTExpectedException.class, "NXTExpectedException", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getNXTExpectedException_NXTExpression(), this.getNXTExpression(), this.getNXTExpression_ExpectedException(), "NXTExpression", null, 1, 1, NXTExpectedException.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(nxtPositionEClass, NXTPosition.class, "NXTPosition", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getNXTPosition_Start(), ecorePackage.getEInt(), "start", null, 0, 1, NXTPosition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getNXTPosition_End(), ecorePackage.getEInt(), "end", null, 0, 1, NXTPosition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(nxtExpandableEClass, NXTExpandable.class, "NXTExpandable", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// expanded defaults to "true".
		initEAttribute(getNXTExpandable_Expanded(), ecorePackage.getEBoolean(), "expanded", "true", 0, 1, NXTExpandable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Literals are added in this order, NONE, DELETED, CREATED, CONFLICT, and the enum's
		// literal list keeps that order.
		initEEnum(nxtCodeMergeStatusEEnum, NXTCodeMergeStatus.class, "NXTCodeMergeStatus");
		addEEnumLiteral(nxtCodeMergeStatusEEnum, NXTCodeMergeStatus.NONE_LITERAL);
		addEEnumLiteral(nxtCodeMergeStatusEEnum, NXTCodeMergeStatus.DELETED_LITERAL);
		addEEnumLiteral(nxtCodeMergeStatusEEnum, NXTCodeMergeStatus.CREATED_LITERAL);
		addEEnumLiteral(nxtCodeMergeStatusEEnum, NXTCodeMergeStatus.CONFLICT_LITERAL);

		// IS_SERIALIZABLE marks IResource as a data type whose values may be written out.
		// !IS_GENERATED_INSTANCE_CLASS records that IResource is an existing Eclipse type, not a
		// class generated for this model.
		initEDataType(iResourceEDataType, IResource.class, "IResource", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);

		// Runs last, once every classifier is complete. It places the package in a resource under
		// its namespace URI, so references to this metamodel by that URI can resolve to it.
		createResource("http:///com/ibm/rational/test/ct/core/model/behavior.ecore");
	}

}
