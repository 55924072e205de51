/*
 * Builds the project metamodel at runtime: seven EClasses, their features and one IFolder data
 * type. init either reuses the registered package or constructs it, then resolves four related
 * packages. It runs createPackageContents on all five packages before any
 * initializePackageContents, because initialization here uses a classifier from the stub package.
 * createPackageContents creates empty classes and features, and initializePackageContents gives
 * them names, types, supertypes, multiplicities and flags. The feature getters read by list index,
 * so they depend on the order in which features are created.
 */
package com.ibm.rational.test.ct.core.model.project.impl;

import com.ibm.rational.test.ct.core.facade.execution.ExecutionPackage;
import com.ibm.rational.test.ct.core.facade.execution.impl.ExecutionPackageImpl;
import com.ibm.rational.test.ct.core.model.behavior.BehaviorPackage;
import com.ibm.rational.test.ct.core.model.behavior.impl.BehaviorPackageImpl;
import com.ibm.rational.test.ct.core.model.data.DataPackage;
import com.ibm.rational.test.ct.core.model.data.impl.DataPackageImpl;
import com.ibm.rational.test.ct.core.model.project.ProjectFactory;
import com.ibm.rational.test.ct.core.model.project.ProjectPackage;
import com.ibm.rational.test.ct.core.model.stub.StubPackage;
import com.ibm.rational.test.ct.core.model.stub.impl.StubPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import com.ibm.rational.test.ct.core.model.project.NXTBehaviorFolder;
import com.ibm.rational.test.ct.core.model.project.NXTProject;
import com.ibm.rational.test.ct.core.model.project.NXTScopeResource;
import com.ibm.rational.test.ct.core.model.project.NXTSpecialFolder;
import com.ibm.rational.test.ct.core.model.project.NXTStubFolder;
import com.ibm.rational.test.ct.core.model.project.NXTTestRunFolder;
import com.ibm.rational.test.ct.core.model.project.NXTTestSuiteFolder;
import org.eclipse.core.resources.IFolder;

public class ProjectPackageImpl extends EPackageImpl implements ProjectPackage 
{
	/**
	 * These classifier fields stay null until createPackageContents runs, so the getters return
	 * null before then.
	 */
	private EClass nxtProjectEClass = null;

	private EClass nxtScopeResourceEClass = null;

	private EClass nxtTestSuiteFolderEClass = null;

	private EClass nxtStubFolderEClass = null;

	private EClass nxtBehaviorFolderEClass = null;

	private EClass nxtTestRunFolderEClass = null;

	private EClass nxtSpecialFolderEClass = null;

	private EDataType iFolderEDataType = null;

	/**
	 * The constructor is private, so init is the only path that creates an instance, passing the
	 * namespace URI and the factory singleton.
	 */
	private ProjectPackageImpl() {
		super("http:///com/ibm/rational/test/ct/core/model/project.ecore", ProjectFactory.eINSTANCE);
	}

	/**
	 * This guard is static and shared, whereas isCreated and isInitialized below are per instance.
	 */
	private static boolean isInited = false;

	/**
	 * Any later call skips all setup and returns whatever the registry holds under the project
	 * URI.
	 */
	public static ProjectPackage init() {
		if (isInited)
			return (ProjectPackage) EPackage.Registry.INSTANCE
					.getEPackage("http:///com/ibm/rational/test/ct/core/model/project.ecore");

		// An already registered ProjectPackageImpl is reused; if the registry holds null or
		// another type, a new instance is built.
		ProjectPackageImpl theProjectPackage = (ProjectPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("http:///com/ibm/rational/test/ct/core/model/project.ecore") instanceof ProjectPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("http:///com/ibm/rational/test/ct/core/model/project.ecore")
				: new ProjectPackageImpl());

		// The flag is set before the dependent packages are resolved, so a nested call to init
		// during that resolution returns early instead of building a second instance.
		isInited = true;

		// Each related package is taken from the registry when it is already an Impl; otherwise
		// its eINSTANCE is used. The cast throws ClassCastException if that instance is not the
		// Impl type.
		DataPackageImpl theDataPackage = (DataPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("http:///com/ibm/rational/test/ct/core/model/data.ecore") instanceof DataPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("http:///com/ibm/rational/test/ct/core/model/data.ecore")
				: DataPackage.eINSTANCE);

		ExecutionPackageImpl theExecutionPackage = (ExecutionPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("http:///com/ibm/rational/test/ct/core/facade/execution.ecore") instanceof ExecutionPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("http:///com/ibm/rational/test/ct/core/facade/execution.ecore")
				: ExecutionPackage.eINSTANCE);

		BehaviorPackageImpl theBehaviorPackage = (BehaviorPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("http:///com/ibm/rational/test/ct/core/model/behavior.ecore") instanceof BehaviorPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("http:///com/ibm/rational/test/ct/core/model/behavior.ecore")
				: BehaviorPackage.eINSTANCE);

		StubPackageImpl theStubPackage = (StubPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("http:///com/ibm/rational/test/ct/core/model/stub.ecore") instanceof StubPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("http:///com/ibm/rational/test/ct/core/model/stub.ecore")
				: StubPackage.eINSTANCE);

		// Every package is created before any is initialized. initializePackageContents reads
		// classifiers across packages, such as getIJavaElement from the stub package, which must
		// already exist. Repeated calls are no-ops because of the per-instance guards.
		theProjectPackage.createPackageContents();
		theDataPackage.createPackageContents();
		theExecutionPackage.createPackageContents();
		theBehaviorPackage.createPackageContents();
		theStubPackage.createPackageContents();

		theProjectPackage.initializePackageContents();
		theDataPackage.initializePackageContents();
		theExecutionPackage.initializePackageContents();
		theBehaviorPackage.initializePackageContents();
		theStubPackage.initializePackageContents();

		// Only this package is frozen; the four related packages are initialized here but not
		// frozen.
		theProjectPackage.freeze();

		return theProjectPackage;
	}

	public EClass getNXTProject() {
		return nxtProjectEClass;
	}

	public EReference getNXTProject_ScopeResources() {
		// Index 0 holds only because SCOPE_RESOURCES is the first feature createPackageContents
		// adds to this class.
		return (EReference) nxtProjectEClass.getEStructuralFeatures().get(0);
	}

	public EClass getNXTScopeResource() {
		return nxtScopeResourceEClass;
	}

	public EAttribute getNXTScopeResource_Path() {
		return (EAttribute) nxtScopeResourceEClass.getEStructuralFeatures().get(
				0);
	}

	/**
	 * Path is created first (index 0) and javaElement second (index 1). Reordering the
	 * createEAttribute calls would make these getters return the wrong feature or fail on the
	 * cast.
	 */
	public EAttribute getNXTScopeResource_JavaElement() {
		return (EAttribute) nxtScopeResourceEClass.getEStructuralFeatures().get(
				1);
	}

	public EReference getNXTScopeResource_Project() {
		return (EReference) nxtScopeResourceEClass.getEStructuralFeatures().get(
				2);
	}

	public EClass getNXTTestSuiteFolder() {
		return nxtTestSuiteFolderEClass;
	}

	public EClass getNXTStubFolder() {
		return nxtStubFolderEClass;
	}

	public EClass getNXTBehaviorFolder() {
		return nxtBehaviorFolderEClass;
	}

	public EClass getNXTTestRunFolder() {
		return nxtTestRunFolderEClass;
	}

	public EClass getNXTSpecialFolder() {
		return nxtSpecialFolderEClass;
	}

	/**
	 * Path is index 0 and folder is index 1. The four folder subclasses inherit both through the
	 * supertypes set in initializePackageContents.
	 */
	public EAttribute getNXTSpecialFolder_Path() {
		return (EAttribute) nxtSpecialFolderEClass.getEStructuralFeatures().get(
				0);
	}

	public EAttribute getNXTSpecialFolder_Folder() {
		return (EAttribute) nxtSpecialFolderEClass.getEStructuralFeatures().get(
				1);
	}

	public EDataType getIFolder() {
		return iFolderEDataType;
	}

	/**
	 * Returns the factory held by this package, cast to ProjectFactory; the constructor passes
	 * ProjectFactory.eINSTANCE.
	 */
	public ProjectFactory getProjectFactory() {
		return (ProjectFactory) getEFactoryInstance();
	}

	private boolean isCreated = false;

	public void createPackageContents() {
		if (isCreated)
			return;
		isCreated = true;

		// The IDs are passed in ascending order, and each class's features are added in the order
		// the index-based getters expect.
		nxtProjectEClass = createEClass(NXT_PROJECT);
		createEReference(nxtProjectEClass, NXT_PROJECT__SCOPE_RESOURCES);

		nxtScopeResourceEClass = createEClass(NXT_SCOPE_RESOURCE);
		createEAttribute(nxtScopeResourceEClass, NXT_SCOPE_RESOURCE__PATH);
		createEAttribute(nxtScopeResourceEClass,
				NXT_SCOPE_RESOURCE__JAVA_ELEMENT);
		createEReference(nxtScopeResourceEClass, NXT_SCOPE_RESOURCE__PROJECT);

		nxtTestSuiteFolderEClass = createEClass(NXT_TEST_SUITE_FOLDER);

		nxtStubFolderEClass = createEClass(NXT_STUB_FOLDER);

		nxtBehaviorFolderEClass = createEClass(NXT_BEHAVIOR_FOLDER);

		nxtTestRunFolderEClass = createEClass(NXT_TEST_RUN_FOLDER);

		nxtSpecialFolderEClass = createEClass(NXT_SPECIAL_FOLDER);
		createEAttribute(nxtSpecialFolderEClass, NXT_SPECIAL_FOLDER__PATH);
		createEAttribute(nxtSpecialFolderEClass, NXT_SPECIAL_FOLDER__FOLDER);

		// IFOLDER follows the seven classes and is the value createFromString and convertToString
		// switch on.
		iFolderEDataType = createEDataType(IFOLDER);
	}

	private boolean isInitialized = false;

	/**
	 * Must run after createPackageContents, since every step below dereferences the classifier
	 * fields.
	 */
	public void initializePackageContents() {
		if (isInitialized)
			return;
		isInitialized = true;

		setName("project");
		setNsPrefix("com.ibm.rational.test.ct.core.model.project");
		setNsURI("http:///com/ibm/rational/test/ct/core/model/project.ecore");

		// If the registry has no StubPackageImpl under this URI, the lookup yields null or fails
		// the cast. The getIJavaElement call below then throws.
		StubPackageImpl theStubPackage = (StubPackageImpl) EPackage.Registry.INSTANCE
				.getEPackage("http:///com/ibm/rational/test/ct/core/model/stub.ecore");

		// The four folder classes inherit path and folder from NXTSpecialFolder, which remains a
		// concrete class in its own right.
		nxtTestSuiteFolderEClass.getESuperTypes().add(getNXTSpecialFolder());
		nxtStubFolderEClass.getESuperTypes().add(getNXTSpecialFolder());
		nxtBehaviorFolderEClass.getESuperTypes().add(getNXTSpecialFolder());
		nxtTestRunFolderEClass.getESuperTypes().add(getNXTSpecialFolder());

		initEClass(
				nxtProjectEClass,
				NXTProject.class, "NXTProject", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// scopeResources is a containment list with bounds 0..-1, where -1 means unbounded. Its
		// opposite is project, so the two ends are paired.
		initEReference(getNXTProject_ScopeResources(), this
				.getNXTScopeResource(), this.getNXTScopeResource_Project(),
				"scopeResources", null, 0, -1, NXTProject.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(
				nxtScopeResourceEClass,
				NXTScopeResource.class, "NXTScopeResource",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getNXTScopeResource_Path(), ecorePackage.getEString(),
				"path", null, 0, 1,
				NXTScopeResource.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		// javaElement is transient, so it is not saved, and volatile, so it has no stored field.
		// Its type comes from the stub package.
		initEAttribute(getNXTScopeResource_JavaElement(), theStubPackage
				.getIJavaElement(), "javaElement", null, 0, 1,
				NXTScopeResource.class, IS_TRANSIENT, IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		// project is the container end of scopeResources: single-valued, transient and
		// non-composite.
		initEReference(getNXTScopeResource_Project(), this.getNXTProject(), this
				.getNXTProject_ScopeResources(), "project", null, 0, 1,
				NXTScopeResource.class, IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(
				nxtTestSuiteFolderEClass,
				NXTTestSuiteFolder.class, "NXTTestSuiteFolder",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(
				nxtStubFolderEClass,
				NXTStubFolder.class, "NXTStubFolder", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(
				nxtBehaviorFolderEClass,
				NXTBehaviorFolder.class, "NXTBehaviorFolder",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(
				nxtTestRunFolderEClass,
				NXTTestRunFolder.class, "NXTTestRunFolder",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(
				nxtSpecialFolderEClass,
				NXTSpecialFolder.class, "NXTSpecialFolder",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getNXTSpecialFolder_Path(), ecorePackage.getEString(),
				"path", null, 0, 1,
				NXTSpecialFolder.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		// folder has the same transient, volatile pattern as javaElement, but it is typed by this
		// package's own IFolder data type.
		initEAttribute(getNXTSpecialFolder_Folder(), this.getIFolder(),
				"folder", null, 0, 1,
				NXTSpecialFolder.class, IS_TRANSIENT, IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		// IFolder is marked serializable, and its instance class is not generated, so string
		// conversion goes through the factory's createIFolderFromString and
		// convertIFolderToString.
		initEDataType(
				iFolderEDataType,
				IFolder.class, "IFolder", IS_SERIALIZABLE,
				!IS_GENERATED_INSTANCE_CLASS);

		// Places the finished package in a resource under its namespace URI, so references to it
		// can be resolved by that URI.
		createResource("http:///com/ibm/rational/test/ct/core/model/project.ecore");
	}
}
