/*
 * Builds the EMF metamodel for stubs: eleven classes with their attributes and references, plus
 * one data type wrapping IJavaElement. Callers go through the static init(), which finds or builds
 * the package under its namespace URI. init() then runs createPackageContents on this package and
 * on the project, data, execution and behavior packages, runs initializePackageContents on all
 * five, and freezes this one. createPackageContents fills the EClass fields that every getter
 * reads, and the feature getters index into each class's local feature list, so they only work
 * after creation. Three boolean guards make repeated calls to init and to the two phases return
 * early.
 */
package com.ibm.rational.test.ct.core.model.stub.impl;

import com.ibm.rational.test.ct.core.facade.execution.ExecutionPackage;
import com.ibm.rational.test.ct.core.facade.execution.impl.ExecutionPackageImpl;
import com.ibm.rational.test.ct.core.model.behavior.BehaviorPackage;
import com.ibm.rational.test.ct.core.model.behavior.impl.BehaviorPackageImpl;
import com.ibm.rational.test.ct.core.model.data.DataPackage;
import com.ibm.rational.test.ct.core.model.data.impl.DataPackageImpl;
import com.ibm.rational.test.ct.core.model.project.ProjectPackage;
import com.ibm.rational.test.ct.core.model.project.impl.ProjectPackageImpl;
import com.ibm.rational.test.ct.core.model.stub.StubFactory;
import com.ibm.rational.test.ct.core.model.stub.StubPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import com.ibm.rational.test.ct.core.model.stub.NXTEJBGenerationInfo;
import com.ibm.rational.test.ct.core.model.stub.NXTGenerationInfo;
import com.ibm.rational.test.ct.core.model.stub.NXTResource;
import com.ibm.rational.test.ct.core.model.stub.NXTStub;
import com.ibm.rational.test.ct.core.model.stub.NXTStubException;
import com.ibm.rational.test.ct.core.model.stub.NXTStubFile;
import com.ibm.rational.test.ct.core.model.stub.NXTStubMethod;
import com.ibm.rational.test.ct.core.model.stub.NXTStubParameter;
import com.ibm.rational.test.ct.core.model.stub.NXTStubState;
import com.ibm.rational.test.ct.core.model.stub.NXTWSGenerationInfo;
import com.ibm.rational.test.ct.core.model.stub.NXTWSInterface;
import org.eclipse.jdt.core.IJavaElement;

public class StubPackageImpl extends EPackageImpl implements StubPackage {
	/**
	 * Each EClass field stays null until createPackageContents assigns it. Before then a class
	 * getter returns null and a feature getter throws NullPointerException when it dereferences
	 * the field.
	 */
	private EClass nxtStubEClass = null;

	private EClass nxtStubMethodEClass = null;

	private EClass nxtStubParameterEClass = null;

	private EClass nxtStubExceptionEClass = null;

	private EClass nxtStubStateEClass = null;

	private EClass nxtStubFileEClass = null;

	private EClass nxtGenerationInfoEClass = null;

	private EClass nxtejbGenerationInfoEClass = null;

	private EClass nxtwsGenerationInfoEClass = null;

	private EClass nxtResourceEClass = null;

	private EClass nxtwsInterfaceEClass = null;

	/**
	 * Data type for IJavaElement, created in the first phase and bound to the Java interface by
	 * initEDataType in the second.
	 */
	private EDataType iJavaElementEDataType = null;

	/**
	 * Creates an instance of the model <b>Package</b> for the package URI value.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * @see #init()
	 */
	private StubPackageImpl() {
		// This namespace URI is the key init() looks up in the global EPackage registry, and
		// initializePackageContents sets it again with setNsURI, so all three strings must change
		// together.
		super("http:///com/ibm/rational/test/ct/core/model/stub.ecore", StubFactory.eINSTANCE);
	}

	/**
	 * Static, so it covers the whole class: once set, every later init() call skips construction
	 * and returns what the registry holds for the stub URI.
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this
	 * model, and for any others upon which it depends.  This method drives
	 * initialization for interdependent packages directly, in parallel
	 * with this package, itself.
	 * <p>Of this package and its interdependencies, all packages which
	 * have not yet been registered by their URI values are first created
	 * and registered.  The packages are then initialized in two steps:
	 * meta-model objects for all of the packages are created before any
	 * are initialized, since one package's meta-model objects may refer to
	 * those of another.
	 * <p>Invocation of this method will not affect any packages that have
	 * already been initialized.
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 */
	public static StubPackage init() {
		// A repeat call returns the registered package without running either phase again; the
		// cast assumes the registry entry implements StubPackage.
		if (isInited) return (StubPackage)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/test/ct/core/model/stub.ecore");

		// Obtain or create and register package
		StubPackageImpl theStubPackage = (StubPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/test/ct/core/model/stub.ecore") instanceof StubPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/test/ct/core/model/stub.ecore") : new StubPackageImpl());

		// Set before the dependent packages are touched, so any nested init() call made after this
		// point returns at the guard instead of building a second package.
		isInited = true;

		// Obtain dependent packages
		ProjectPackageImpl theProjectPackage = (ProjectPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/test/ct/core/model/project.ecore") instanceof ProjectPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/test/ct/core/model/project.ecore") : ProjectPackage.eINSTANCE);
		// Each dependent package comes from the registry when an instance of its Impl class is
		// already there, otherwise from the interface's eINSTANCE; the cast then requires that
		// eINSTANCE to be that Impl class.
		DataPackageImpl theDataPackage = (DataPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/test/ct/core/model/data.ecore") instanceof DataPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/test/ct/core/model/data.ecore") : DataPackage.eINSTANCE);
		ExecutionPackageImpl theExecutionPackage = (ExecutionPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/test/ct/core/facade/execution.ecore") instanceof ExecutionPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/test/ct/core/facade/execution.ecore") : ExecutionPackage.eINSTANCE);
		BehaviorPackageImpl theBehaviorPackage = (BehaviorPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/test/ct/core/model/behavior.ecore") instanceof BehaviorPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/test/ct/core/model/behavior.ecore") : BehaviorPackage.eINSTANCE);

		// Create package meta-data objects
		theStubPackage.createPackageContents();
		// All five packages create their classes and features before any is initialized.
		// initializePackageContents below reads classes from the behavior and data packages, such
		// as getNXTDefinitionElement, so those must already exist.
		theProjectPackage.createPackageContents();
		theDataPackage.createPackageContents();
		theExecutionPackage.createPackageContents();
		theBehaviorPackage.createPackageContents();

		// Initialize created meta-data
		theStubPackage.initializePackageContents();
		// The second phase wires supertypes, types, bounds and opposites across packages. Only the
		// stub package is frozen afterwards; the four dependents are left unfrozen here.
		theProjectPackage.initializePackageContents();
		theDataPackage.initializePackageContents();
		theExecutionPackage.initializePackageContents();
		theBehaviorPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theStubPackage.freeze();

		// The result is the registry instance if one existed, otherwise the newly constructed one.
		return theStubPackage;
	}

	public EClass getNXTStub() {
		return nxtStubEClass;
	}

	public EAttribute getNXTStub_ClassName() {
		// Index 0 is valid because className is the first feature created on nxtStubEClass;
		// positions count local features only, in creation order.
		return (EAttribute)nxtStubEClass.getEStructuralFeatures().get(0);
	}

	public EReference getNXTStub_Methods() {
		// Reordering or removing the create calls in createPackageContents shifts which feature
		// this index returns, and the cast to EReference would then fail or return the wrong
		// feature.
		return (EReference)nxtStubEClass.getEStructuralFeatures().get(1);
	}

	public EReference getNXTStub_StubFile() {
		return (EReference)nxtStubEClass.getEStructuralFeatures().get(2);
	}

	public EReference getNXTStub_TrashedMethods() {
		return (EReference)nxtStubEClass.getEStructuralFeatures().get(3);
	}

	public EClass getNXTStubMethod() {
		return nxtStubMethodEClass;
	}

	public EAttribute getNXTStubMethod_Name() {
		// Index 0 is name, the first of three attributes created before the eight references;
		// lookupTableUsed and uniqueName follow at 1 and 2.
		return (EAttribute)nxtStubMethodEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getNXTStubMethod_LookupTableUsed() {
		return (EAttribute)nxtStubMethodEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getNXTStubMethod_UniqueName() {
		return (EAttribute)nxtStubMethodEClass.getEStructuralFeatures().get(2);
	}

	public EReference getNXTStubMethod_Stub() {
		return (EReference)nxtStubMethodEClass.getEStructuralFeatures().get(3);
	}

	public EReference getNXTStubMethod_Parameters() {
		return (EReference)nxtStubMethodEClass.getEStructuralFeatures().get(4);
	}

	public EReference getNXTStubMethod_ThrowableExceptions() {
		return (EReference)nxtStubMethodEClass.getEStructuralFeatures().get(5);
	}

	public EReference getNXTStubMethod_States() {
		return (EReference)nxtStubMethodEClass.getEStructuralFeatures().get(6);
	}

	public EReference getNXTStubMethod_ThrownException() {
		// thrownException is the only reference in this package with lower bound 1, set in
		// initializePackageContents, so the model requires exactly one NXTStubException per
		// method.
		return (EReference)nxtStubMethodEClass.getEStructuralFeatures().get(7);
	}

	public EReference getNXTStubMethod_LookupCallPosition() {
		return (EReference)nxtStubMethodEClass.getEStructuralFeatures().get(8);
	}

	public EReference getNXTStubMethod_Breakpoint() {
		// Worked example of the index rule: breakpoint is created after three attributes and six
		// references, so it is the tenth local feature and sits at position 9.
		return (EReference)nxtStubMethodEClass.getEStructuralFeatures().get(9);
	}

	public EReference getNXTStubMethod_TrashedParameters() {
		return (EReference)nxtStubMethodEClass.getEStructuralFeatures().get(10);
	}

	public EClass getNXTStubParameter() {
		return nxtStubParameterEClass;
	}

	public EReference getNXTStubParameter_Method() {
		// This is the child side of NXTStubMethod.parameters. It is transient, so it is not
		// written out; the containing parameters list carries the link.
		return (EReference)nxtStubParameterEClass.getEStructuralFeatures().get(0);
	}

	public EClass getNXTStubException() {
		return nxtStubExceptionEClass;
	}

	public EReference getNXTStubException_Method() {
		return (EReference)nxtStubExceptionEClass.getEStructuralFeatures().get(0);
	}

	public EClass getNXTStubState() {
		return nxtStubStateEClass;
	}

	public EReference getNXTStubState_Method() {
		// NXTStubState inherits from NXTDataColumn of the data package, yet method stays at 0 and
		// breakpoint at 1, because inherited features are not in this local list.
		return (EReference)nxtStubStateEClass.getEStructuralFeatures().get(0);
	}

	public EReference getNXTStubState_Breakpoint() {
		return (EReference)nxtStubStateEClass.getEStructuralFeatures().get(1);
	}

	public EClass getNXTStubFile() {
		return nxtStubFileEClass;
	}

	public EReference getNXTStubFile_StubClasses() {
		// stubClasses contains NXTStub objects and pairs with NXTStub.stubFile. trashedClasses at
		// index 1 also contains NXTStub objects but has no opposite, so a stub held there does not
		// get stubFile set through that list.
		return (EReference)nxtStubFileEClass.getEStructuralFeatures().get(0);
	}

	public EReference getNXTStubFile_TrashedClasses() {
		return (EReference)nxtStubFileEClass.getEStructuralFeatures().get(1);
	}

	public EClass getNXTGenerationInfo() {
		return nxtGenerationInfoEClass;
	}

	public EReference getNXTGenerationInfo_NXTTestSuiteBehavior() {
		// NXTGenerationInfo is abstract, so this reference is reached through NXTEJBGenerationInfo
		// and NXTWSGenerationInfo instances, which inherit it through their supertype.
		return (EReference)nxtGenerationInfoEClass.getEStructuralFeatures().get(0);
	}

	public EClass getNXTEJBGenerationInfo() {
		return nxtejbGenerationInfoEClass;
	}

	public EAttribute getNXTEJBGenerationInfo_LocalTesting() {
		// Local position 0, even though the class also inherits the NXTTestSuiteBehavior
		// reference, because that feature belongs to NXTGenerationInfo's list, not this one.
		return (EAttribute)nxtejbGenerationInfoEClass.getEStructuralFeatures().get(0);
	}

	public EClass getNXTWSGenerationInfo() {
		return nxtwsGenerationInfoEClass;
	}

	public EAttribute getNXTWSGenerationInfo_Interface() {
		// interface (a single string) and interfaces (a contained list of NXTWSInterface) are
		// separate features, at positions 0 and 1.
		return (EAttribute)nxtwsGenerationInfoEClass.getEStructuralFeatures().get(0);
	}

	public EReference getNXTWSGenerationInfo_Interfaces() {
		return (EReference)nxtwsGenerationInfoEClass.getEStructuralFeatures().get(1);
	}

	public EClass getNXTResource() {
		return nxtResourceEClass;
	}

	public EReference getNXTResource_NXTTestSuiteBehavior() {
		// Position 0 here is a reference and positions 1 and 2 are attributes, matching the mixed
		// order of the create calls; each getter's cast must agree with that order.
		return (EReference)nxtResourceEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getNXTResource_Path() {
		return (EAttribute)nxtResourceEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getNXTResource_Resource() {
		return (EAttribute)nxtResourceEClass.getEStructuralFeatures().get(2);
	}

	public EClass getNXTWSInterface() {
		return nxtwsInterfaceEClass;
	}

	public EAttribute getNXTWSInterface_Name() {
		return (EAttribute)nxtwsInterfaceEClass.getEStructuralFeatures().get(0);
	}

	public EDataType getIJavaElement() {
		// Returns null until createPackageContents has run.
		return iJavaElementEDataType;
	}

	public StubFactory getStubFactory() {
		// Casts the factory handed to the superclass constructor, StubFactory.eINSTANCE, back to
		// its specific type.
		return (StubFactory)getEFactoryInstance();
	}

	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 */
	public void createPackageContents() {
		// The flag is set on entry, before any class exists, so a second call made during creation
		// also returns early.
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		nxtStubEClass = createEClass(NXT_STUB);
		// The second argument is the feature ID within the class. For NXTStubMethod the IDs start
		// after the inherited ones while its first local feature sits at list position 0. Local
		// positions and IDs therefore differ, and both must stay consistent with the feature order.
		createEAttribute(nxtStubEClass, NXT_STUB__CLASS_NAME);
		// Each create call appends to the owner's feature list, which is why the getters' indices
		// follow this exact sequence of calls.
		createEReference(nxtStubEClass, NXT_STUB__METHODS);
		createEReference(nxtStubEClass, NXT_STUB__STUB_FILE);
		createEReference(nxtStubEClass, NXT_STUB__TRASHED_METHODS);

		// The eleven feature IDs here map to local positions 0 to 10 in the getters.
		nxtStubMethodEClass = createEClass(NXT_STUB_METHOD);
		// The three attributes are created first, so references on this class start at local
		// position 3.
		createEAttribute(nxtStubMethodEClass, NXT_STUB_METHOD__NAME);
		createEAttribute(nxtStubMethodEClass, NXT_STUB_METHOD__LOOKUP_TABLE_USED);
		createEAttribute(nxtStubMethodEClass, NXT_STUB_METHOD__UNIQUE_NAME);
		createEReference(nxtStubMethodEClass, NXT_STUB_METHOD__STUB);
		createEReference(nxtStubMethodEClass, NXT_STUB_METHOD__PARAMETERS);
		createEReference(nxtStubMethodEClass, NXT_STUB_METHOD__THROWABLE_EXCEPTIONS);
		createEReference(nxtStubMethodEClass, NXT_STUB_METHOD__STATES);
		createEReference(nxtStubMethodEClass, NXT_STUB_METHOD__THROWN_EXCEPTION);
		createEReference(nxtStubMethodEClass, NXT_STUB_METHOD__LOOKUP_CALL_POSITION);
		createEReference(nxtStubMethodEClass, NXT_STUB_METHOD__BREAKPOINT);
		createEReference(nxtStubMethodEClass, NXT_STUB_METHOD__TRASHED_PARAMETERS);

		// NXTStubParameter gets its further features from the two supertypes added in
		// initializePackageContents; only the method back-reference is declared locally.
		nxtStubParameterEClass = createEClass(NXT_STUB_PARAMETER);
		// This class has a single local feature at position 0, even though its ID is not 0.
		createEReference(nxtStubParameterEClass, NXT_STUB_PARAMETER__METHOD);

		nxtStubExceptionEClass = createEClass(NXT_STUB_EXCEPTION);
		createEReference(nxtStubExceptionEClass, NXT_STUB_EXCEPTION__METHOD);

		nxtStubStateEClass = createEClass(NXT_STUB_STATE);
		createEReference(nxtStubStateEClass, NXT_STUB_STATE__METHOD);
		createEReference(nxtStubStateEClass, NXT_STUB_STATE__BREAKPOINT);

		nxtStubFileEClass = createEClass(NXT_STUB_FILE);
		createEReference(nxtStubFileEClass, NXT_STUB_FILE__STUB_CLASSES);
		createEReference(nxtStubFileEClass, NXT_STUB_FILE__TRASHED_CLASSES);

		// NXTGenerationInfo is created like any other class here; it is marked abstract only
		// later, in initEClass.
		nxtGenerationInfoEClass = createEClass(NXT_GENERATION_INFO);
		createEReference(nxtGenerationInfoEClass, NXT_GENERATION_INFO__NXT_TEST_SUITE_BEHAVIOR);

		nxtejbGenerationInfoEClass = createEClass(NXTEJB_GENERATION_INFO);
		// The ID follows the NXTTestSuiteBehavior reference from the abstract
		// NXTGenerationInfo, set as supertype during initialization.
		createEAttribute(nxtejbGenerationInfoEClass, NXTEJB_GENERATION_INFO__LOCAL_TESTING);

		// The WS variant is created before it has any supertype; the link to NXTGenerationInfo is
		// added in the second phase, so class creation order does not depend on it.
		nxtwsGenerationInfoEClass = createEClass(NXTWS_GENERATION_INFO);
		createEAttribute(nxtwsGenerationInfoEClass, NXTWS_GENERATION_INFO__INTERFACE);
		createEReference(nxtwsGenerationInfoEClass, NXTWS_GENERATION_INFO__INTERFACES);

		nxtResourceEClass = createEClass(NXT_RESOURCE);
		createEReference(nxtResourceEClass, NXT_RESOURCE__NXT_TEST_SUITE_BEHAVIOR);
		createEAttribute(nxtResourceEClass, NXT_RESOURCE__PATH);
		// resource is typed in the second phase by IResource from the behavior package, which
		// exists only after that package's create phase.
		createEAttribute(nxtResourceEClass, NXT_RESOURCE__RESOURCE);

		nxtwsInterfaceEClass = createEClass(NXTWS_INTERFACE);
		createEAttribute(nxtwsInterfaceEClass, NXTWS_INTERFACE__NAME);

		// Create data types
		iJavaElementEDataType = createEDataType(IJAVA_ELEMENT);
	}

	private boolean isInitialized = false;

	/**
	 * Completes the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		// Like creation, this phase is guarded by a per-instance flag set on entry.
		isInitialized = true;

		// Initialize package
		setName("stub");
		// Name, prefix and URI identify the package in serialized models; the URI must equal the
		// constructor argument and the registry key.
		setNsPrefix("com.ibm.rational.test.ct.core.model.stub");
		setNsURI("http:///com/ibm/rational/test/ct/core/model/stub.ecore");

		// Obtain other dependent packages
		BehaviorPackageImpl theBehaviorPackage = (BehaviorPackageImpl)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/test/ct/core/model/behavior.ecore");
		// These lookups assume init() already registered both Impl classes. A missing entry makes
		// the supertype calls below throw NullPointerException, and an entry of another type makes
		// the cast fail.
		DataPackageImpl theDataPackage = (DataPackageImpl)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/rational/test/ct/core/model/data.ecore");

		// Add supertypes to classes
		nxtStubMethodEClass.getESuperTypes().add(theBehaviorPackage.getNXTDefinitionElement());
		// Supertypes are added here, not at creation, because they come from other packages whose
		// classes must already exist; the order of each list sets the order of inherited features.
		nxtStubMethodEClass.getESuperTypes().add(theBehaviorPackage.getNXTExpandable());
		nxtStubParameterEClass.getESuperTypes().add(theDataPackage.getNXTValuedElement());
		nxtStubParameterEClass.getESuperTypes().add(theBehaviorPackage.getNXTExpandable());
		nxtStubExceptionEClass.getESuperTypes().add(theDataPackage.getNXTValuedElement());
		nxtStubExceptionEClass.getESuperTypes().add(theBehaviorPackage.getNXTExpandable());
		// NXTStubState has the single supertype NXTDataColumn, while method, parameter and
		// exception each take two.
		nxtStubStateEClass.getESuperTypes().add(theDataPackage.getNXTDataColumn());
		// Both generation-info variants extend the abstract NXTGenerationInfo, so each inherits
		// its NXTTestSuiteBehavior reference.
		nxtejbGenerationInfoEClass.getESuperTypes().add(this.getNXTGenerationInfo());
		nxtwsGenerationInfoEClass.getESuperTypes().add(this.getNXTGenerationInfo());

		// Initialize classes and features
		initEClass(nxtStubEClass, NXTStub.class, "NXTStub", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Bounds 0 and 1 make className optional and single-valued; it is persisted (not
		// transient) and has no default value literal.
		initEAttribute(getNXTStub_ClassName(), ecorePackage.getEString(), "className", null, 0, 1, NXTStub.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Upper bound -1 means unbounded. methods is composite with opposite stub, so adding a
		// method to a stub removes it from its previous container and sets its stub reference.
		initEReference(getNXTStub_Methods(), this.getNXTStubMethod(), this.getNXTStubMethod_Stub(), "methods", null, 0, -1, NXTStub.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// stubFile is transient because it is the back side of NXTStubFile.stubClasses; the file's
		// containment records the link when saved.
		initEReference(getNXTStub_StubFile(), this.getNXTStubFile(), this.getNXTStubFile_StubClasses(), "stubFile", null, 0, 1, NXTStub.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// trashedMethods contains NXTStubMethod objects like methods but has no opposite, so a
		// method kept here does not get its stub reference set through this list.
		initEReference(getNXTStub_TrashedMethods(), this.getNXTStubMethod(), null, "trashedMethods", null, 0, -1, NXTStub.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(nxtStubMethodEClass, NXTStubMethod.class, "NXTStubMethod", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getNXTStubMethod_Name(), ecorePackage.getEString(), "name", null, 0, 1, NXTStubMethod.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// lookupTableUsed is typed EBoolean, the primitive boolean, so an unset value reads as
		// false rather than null.
		initEAttribute(getNXTStubMethod_LookupTableUsed(), ecorePackage.getEBoolean(), "lookupTableUsed", null, 0, 1, NXTStubMethod.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getNXTStubMethod_UniqueName(), ecorePackage.getEString(), "uniqueName", null, 0, 1, NXTStubMethod.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getNXTStubMethod_Stub(), this.getNXTStub(), this.getNXTStub_Methods(), "stub", null, 0, 1, NXTStubMethod.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getNXTStubMethod_Parameters(), this.getNXTStubParameter(), this.getNXTStubParameter_Method(), "parameters", null, 0, -1, NXTStubMethod.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// throwableExceptions contains NXTException from the behavior package, and its opposite
		// getNXTException_Method is declared there, so both packages must be initialized in the
		// same init() run.
		initEReference(getNXTStubMethod_ThrowableExceptions(), theBehaviorPackage.getNXTException(), theBehaviorPackage.getNXTException_Method(), "throwableExceptions", null, 0, -1, NXTStubMethod.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getNXTStubMethod_States(), this.getNXTStubState(), this.getNXTStubState_Method(), "states", null, 0, -1, NXTStubMethod.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Lower bound 1 makes thrownException required, so EMF validation reports a method whose
		// value is null.
		initEReference(getNXTStubMethod_ThrownException(), this.getNXTStubException(), this.getNXTStubException_Method(), "thrownException", null, 1, 1, NXTStubMethod.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// lookupCallPosition and breakpoint each contain at most one object from another package
		// and declare no opposite, so the contained object has no typed link back to the method.
		initEReference(getNXTStubMethod_LookupCallPosition(), theBehaviorPackage.getNXTPosition(), null, "lookupCallPosition", null, 0, 1, NXTStubMethod.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getNXTStubMethod_Breakpoint(), theDataPackage.getNXTBreakpoint(), null, "breakpoint", null, 0, 1, NXTStubMethod.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getNXTStubMethod_TrashedParameters(), this.getNXTStubParameter(), null, "trashedParameters", null, 0, -1, NXTStubMethod.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(nxtStubParameterEClass, NXTStubParameter.class, "NXTStubParameter", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Mirrors parameters: transient, non-composite, and paired by naming
		// getNXTStubMethod_Parameters as its opposite. Both sides of a pair must name each other
		// or the opposites are inconsistent.
		initEReference(getNXTStubParameter_Method(), this.getNXTStubMethod(), this.getNXTStubMethod_Parameters(), "method", null, 0, 1, NXTStubParameter.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(nxtStubExceptionEClass, NXTStubException.class, "NXTStubException", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getNXTStubException_Method(), this.getNXTStubMethod(), this.getNXTStubMethod_ThrownException(), "method", null, 0, 1, NXTStubException.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(nxtStubStateEClass, NXTStubState.class, "NXTStubState", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getNXTStubState_Method(), this.getNXTStubMethod(), this.getNXTStubMethod_States(), "method", null, 0, 1, NXTStubState.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// breakpoint is contained in the state and persisted, while the state's method link is
		// transient like the other back-references.
		initEReference(getNXTStubState_Breakpoint(), theDataPackage.getNXTBreakpoint(), null, "breakpoint", null, 0, 1, NXTStubState.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(nxtStubFileEClass, NXTStubFile.class, "NXTStubFile", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getNXTStubFile_StubClasses(), this.getNXTStub(), this.getNXTStub_StubFile(), "stubClasses", null, 0, -1, NXTStubFile.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getNXTStubFile_TrashedClasses(), this.getNXTStub(), null, "trashedClasses", null, 0, -1, NXTStubFile.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// IS_ABSTRACT stops the factory from instantiating NXTGenerationInfo; instances come from
		// the EJB and WS subclasses.
		initEClass(nxtGenerationInfoEClass, NXTGenerationInfo.class, "NXTGenerationInfo", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Its opposite is declared on NXTTestSuiteBehavior in the behavior package; being
		// transient, it is not saved from this side.
		initEReference(getNXTGenerationInfo_NXTTestSuiteBehavior(), theBehaviorPackage.getNXTTestSuiteBehavior(), theBehaviorPackage.getNXTTestSuiteBehavior_NXTGenerationInfo(), "NXTTestSuiteBehavior", null, 0, 1, NXTGenerationInfo.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(nxtejbGenerationInfoEClass, NXTEJBGenerationInfo.class, "NXTEJBGenerationInfo", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getNXTEJBGenerationInfo_LocalTesting(), ecorePackage.getEBoolean(), "localTesting", null, 0, 1, NXTEJBGenerationInfo.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(nxtwsGenerationInfoEClass, NXTWSGenerationInfo.class, "NXTWSGenerationInfo", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getNXTWSGenerationInfo_Interface(), ecorePackage.getEString(), "interface", null, 0, 1, NXTWSGenerationInfo.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getNXTWSGenerationInfo_Interfaces(), this.getNXTWSInterface(), null, "interfaces", null, 0, -1, NXTWSGenerationInfo.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(nxtResourceEClass, NXTResource.class, "NXTResource", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// NXTResource pairs with the behavior package's dependentResources reference, not with the
		// one NXTGenerationInfo uses, although both point at NXTTestSuiteBehavior.
		initEReference(getNXTResource_NXTTestSuiteBehavior(), theBehaviorPackage.getNXTTestSuiteBehavior(), theBehaviorPackage.getNXTTestSuiteBehavior_DependentResources(), "NXTTestSuiteBehavior", null, 0, 1, NXTResource.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getNXTResource_Path(), ecorePackage.getEString(), "path", null, 0, 1, NXTResource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// resource is both transient and volatile, so it is not serialized and has no generated
		// field; its value depends on the implementation class, while path above is the persisted
		// attribute.
		initEAttribute(getNXTResource_Resource(), theBehaviorPackage.getIResource(), "resource", null, 0, 1, NXTResource.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(nxtwsInterfaceEClass, NXTWSInterface.class, "NXTWSInterface", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getNXTWSInterface_Name(), ecorePackage.getEString(), "name", null, 0, 1, NXTWSInterface.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Initialize data types
		initEDataType(iJavaElementEDataType, IJavaElement.class, "IJavaElement", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);

		// Create resource
		createResource("http:///com/ibm/rational/test/ct/core/model/stub.ecore");
	}

} //StubPackageImpl
