package com.ibm.r2a.internal.rules.rsa.architecturalcontrol.impl;

import com.ibm.r2a.internal.engine.impl.EnginePackageImpl;
import com.ibm.r2a.internal.jdt.proxy.impl.ProxyPackageImpl;
import com.ibm.r2a.internal.rules.architecturaldiscovery.ArchitecturaldiscoveryPackage;
import com.ibm.r2a.internal.rules.architecturaldiscovery.impl.ArchitecturaldiscoveryPackageImpl;
import com.ibm.r2a.internal.rules.rsa.architecturalcontrol.ArchitecturalcontrolFactory;
import com.ibm.r2a.internal.rules.rsa.architecturalcontrol.ArchitecturalcontrolPackage;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.StructuralanalysisPackage;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.impl.StructuralanalysisPackageImpl;
import com.ibm.r2a.internal.util.filter.impl.FilterPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IComponentDependencyIntroduced;
import com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IComponentDependencyRemoved;
import com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IDependencyIntroduced;
import com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IDependencyIntroducedMatch;
import com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IDependencyRemoved;
import com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IDependencyRemovedMatch;
import com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IPackageDependencyIntroduced;
import com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IPackageDependencyRemoved;
import com.ibm.r2a.internal.util.graph.IEdge;

/**
 * An implementation of the model <b>Package</b>.
 */
public class ArchitecturalcontrolPackageImpl extends EPackageImpl implements ArchitecturalcontrolPackage {
	private EClass iPackageDependencyIntroducedEClass = null;

	private EClass iDependencyIntroducedMatchEClass = null;

	private EClass iComponentDependencyIntroducedEClass = null;

	private EClass iDependencyIntroducedEClass = null;

	private EClass iDependencyRemovedEClass = null;

	private EClass iComponentDependencyRemovedEClass = null;

	private EClass iPackageDependencyRemovedEClass = null;

	private EClass iDependencyRemovedMatchEClass = null;

	private EDataType javaObjectEDataType = null;

	private EDataType iEdgeEDataType = null;

	/**
	 * Creates an instance of the model <b>Package</b>, registered with
	 * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
	 * namespace URI.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see #init()
	 */
	private ArchitecturalcontrolPackageImpl() {
		// The namespace URI passed here is repeated as a literal in init and
		// initializePackageContents; all copies must stay identical, or the registry lookups will
		// not find this package.
		super("http:///com/ibm/r2a/internal/rules/rsa/architecturalcontrol.ecore", ArchitecturalcontrolFactory.eINSTANCE);
	}

	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this
	 * model, and for any others upon which it depends.  Simple
	 * dependencies are satisfied by calling this method on all
	 * dependent packages before doing anything else.  This method drives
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
	public static ArchitecturalcontrolPackage init() {
		// A second call returns whatever the registry holds under this URI instead of building a
		// new package. The flag is a plain static boolean, so concurrent first calls are not
		// coordinated.
		if (isInited) return (ArchitecturalcontrolPackage)EPackage.Registry.INSTANCE.get("http:///com/ibm/r2a/internal/rules/rsa/architecturalcontrol.ecore");

		// Obtain or create and register package
		ArchitecturalcontrolPackageImpl theArchitecturalcontrolPackage = (ArchitecturalcontrolPackageImpl)(EPackage.Registry.INSTANCE.get("http:///com/ibm/r2a/internal/rules/rsa/architecturalcontrol.ecore") instanceof ArchitecturalcontrolPackageImpl ? EPackage.Registry.INSTANCE.get("http:///com/ibm/r2a/internal/rules/rsa/architecturalcontrol.ecore") : new ArchitecturalcontrolPackageImpl());

		// The flag is set before the dependent packages are initialized, so that a cyclic call
		// back into init from one of them returns at once instead of recursing.
		isInited = true;

		// Initialize simple dependencies
		FilterPackageImpl.init();
		// These three packages are simple dependencies. Each is fully initialized before this
		// package's contents are built, so their classifiers, such as the proxy types, exist when
		// initializePackageContents asks for them.
		EnginePackageImpl.init();
		ProxyPackageImpl.init();

		// Obtain or create and register interdependencies
		StructuralanalysisPackageImpl theStructuralanalysisPackage = (StructuralanalysisPackageImpl)(EPackage.Registry.INSTANCE.get("http:///com/ibm/r2a/internal/rules/rsa/structuralanalysis.ecore") instanceof EPackage ? EPackage.Registry.INSTANCE.get("http:///com/ibm/r2a/internal/rules/rsa/structuralanalysis.ecore") : StructuralanalysisPackage.eINSTANCE);
		// Structuralanalysis and architecturaldiscovery are interdependent with this package. They
		// are fetched here but not initialized by their own init; this method drives their two
		// phases itself below.
		ArchitecturaldiscoveryPackageImpl theArchitecturaldiscoveryPackage = (ArchitecturaldiscoveryPackageImpl)(EPackage.Registry.INSTANCE.get("http:///com/ibm/r2a/internal/rules/architecturaldiscovery.ecore") instanceof EPackage ? EPackage.Registry.INSTANCE.get("http:///com/ibm/r2a/internal/rules/architecturaldiscovery.ecore") : ArchitecturaldiscoveryPackage.eINSTANCE);

		// Create package meta-data objects
		theArchitecturalcontrolPackage.createPackageContents();
		// All three packages create their meta-objects before any of them initializes. Supertypes
		// and references cross package boundaries, so initializing one package early would read
		// classifiers the others have not created yet.
		theStructuralanalysisPackage.createPackageContents();
		theArchitecturaldiscoveryPackage.createPackageContents();

		// Initialize created meta-data
		theArchitecturalcontrolPackage.initializePackageContents();
		// Each initializePackageContents call is guarded, so calling it on an interdependent
		// package that is already initialized does nothing.
		theStructuralanalysisPackage.initializePackageContents();
		theArchitecturaldiscoveryPackage.initializePackageContents();

		// The same instance is returned on later calls through the registry lookup above.
		return theArchitecturalcontrolPackage;
	}

	/**
	 * Returns the meta object for class '<em>IPackage Dependency Introduced</em>'.
	 * @return the meta object for class '<em>IPackage Dependency Introduced</em>'.
	 * @see com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IPackageDependencyIntroduced
	 */
	public EClass getIPackageDependencyIntroduced() {
		return iPackageDependencyIntroducedEClass;
	}

	/**
	 * Returns the meta object for the reference '<em>From Package</em>'.
	 * @return the meta object for the reference '<em>From Package</em>'.
	 * @see #getIPackageDependencyIntroduced()
	 */
	public EReference getIPackageDependencyIntroduced_FromPackage() {
		// Feature indexes are positions in the order createEReference and createEAttribute are
		// called in createPackageContents: fromPackage is 0 and toPackage is 1.
		return (EReference)iPackageDependencyIntroducedEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the reference '<em>To Package</em>'.
	 * @return the meta object for the reference '<em>To Package</em>'.
	 * @see #getIPackageDependencyIntroduced()
	 */
	public EReference getIPackageDependencyIntroduced_ToPackage() {
		return (EReference)iPackageDependencyIntroducedEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for class '<em>IDependency Introduced Match</em>'.
	 * @return the meta object for class '<em>IDependency Introduced Match</em>'.
	 * @see com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IDependencyIntroducedMatch
	 */
	public EClass getIDependencyIntroducedMatch() {
		return iDependencyIntroducedMatchEClass;
	}

	/**
	 * Returns the meta object for the attribute '<em>Edge</em>'.
	 * @return the meta object for the attribute '<em>Edge</em>'.
	 * @see #getIDependencyIntroducedMatch()
	 */
	public EAttribute getIDependencyIntroducedMatch_Edge() {
		// This is index 0 because edge is the only feature that createPackageContents adds to this
		// class.
		return (EAttribute)iDependencyIntroducedMatchEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for class '<em>IComponent Dependency Introduced</em>'.
	 * @return the meta object for class '<em>IComponent Dependency Introduced</em>'.
	 * @see com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IComponentDependencyIntroduced
	 */
	public EClass getIComponentDependencyIntroduced() {
		return iComponentDependencyIntroducedEClass;
	}

	/**
	 * Returns the meta object for the reference '<em>From Component</em>'.
	 * @return the meta object for the reference '<em>From Component</em>'.
	 * @see #getIComponentDependencyIntroduced()
	 */
	public EReference getIComponentDependencyIntroduced_FromComponent() {
		// This follows the same rule: fromComponent is created first, at index 0, and toComponent
		// second, at index 1.
		return (EReference)iComponentDependencyIntroducedEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the reference '<em>To Component</em>'.
	 * @return the meta object for the reference '<em>To Component</em>'.
	 * @see #getIComponentDependencyIntroduced()
	 */
	public EReference getIComponentDependencyIntroduced_ToComponent() {
		return (EReference)iComponentDependencyIntroducedEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for class '<em>IDependency Introduced</em>'.
	 * @return the meta object for class '<em>IDependency Introduced</em>'.
	 * @see com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IDependencyIntroduced
	 */
	public EClass getIDependencyIntroduced() {
		return iDependencyIntroducedEClass;
	}

	/**
	 * Returns the meta object for class '<em>IDependency Removed</em>'.
	 * @return the meta object for class '<em>IDependency Removed</em>'.
	 * @see com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IDependencyRemoved
	 */
	public EClass getIDependencyRemoved() {
		return iDependencyRemovedEClass;
	}

	/**
	 * Returns the meta object for class '<em>IComponent Dependency Removed</em>'.
	 * @return the meta object for class '<em>IComponent Dependency Removed</em>'.
	 * @see com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IComponentDependencyRemoved
	 */
	public EClass getIComponentDependencyRemoved() {
		return iComponentDependencyRemovedEClass;
	}

	/**
	 * Returns the meta object for the reference '<em>From Component</em>'.
	 * @return the meta object for the reference '<em>From Component</em>'.
	 * @see #getIComponentDependencyRemoved()
	 */
	public EReference getIComponentDependencyRemoved_FromComponent() {
		return (EReference)iComponentDependencyRemovedEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the reference '<em>To Component</em>'.
	 * @return the meta object for the reference '<em>To Component</em>'.
	 * @see #getIComponentDependencyRemoved()
	 */
	public EReference getIComponentDependencyRemoved_ToComponent() {
		return (EReference)iComponentDependencyRemovedEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for class '<em>IPackage Dependency Removed</em>'.
	 * @return the meta object for class '<em>IPackage Dependency Removed</em>'.
	 * @see com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IPackageDependencyRemoved
	 */
	public EClass getIPackageDependencyRemoved() {
		return iPackageDependencyRemovedEClass;
	}

	/**
	 * Returns the meta object for the reference '<em>From Package</em>'.
	 * @return the meta object for the reference '<em>From Package</em>'.
	 * @see #getIPackageDependencyRemoved()
	 */
	public EReference getIPackageDependencyRemoved_FromPackage() {
		return (EReference)iPackageDependencyRemovedEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the reference '<em>To Package</em>'.
	 * @return the meta object for the reference '<em>To Package</em>'.
	 * @see #getIPackageDependencyRemoved()
	 */
	public EReference getIPackageDependencyRemoved_ToPackage() {
		return (EReference)iPackageDependencyRemovedEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for class '<em>IDependency Removed Match</em>'.
	 * @return the meta object for class '<em>IDependency Removed Match</em>'.
	 * @see com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IDependencyRemovedMatch
	 */
	public EClass getIDependencyRemovedMatch() {
		return iDependencyRemovedMatchEClass;
	}

	/**
	 * Returns the meta object for the attribute '<em>From</em>'.
	 * @return the meta object for the attribute '<em>From</em>'.
	 * @see #getIDependencyRemovedMatch()
	 */
	public EAttribute getIDependencyRemovedMatch_From() {
		// from is created before to in createPackageContents, so from is at index 0 and to is at
		// index 1. Swapping those calls swaps what these getters return.
		return (EAttribute)iDependencyRemovedMatchEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '<em>To</em>'.
	 * @return the meta object for the attribute '<em>To</em>'.
	 * @see #getIDependencyRemovedMatch()
	 */
	public EAttribute getIDependencyRemovedMatch_To() {
		return (EAttribute)iDependencyRemovedMatchEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for data type '<em>Java Object</em>'.
	 * @return the meta object for data type '<em>Java Object</em>'.
	 * @model instanceClass="java.lang.Object"
	 */
	public EDataType getJavaObject() {
		return javaObjectEDataType;
	}

	/**
	 * Returns the meta object for data type '{@link com.ibm.r2a.internal.util.graph.IEdge <em>IEdge</em>}'.
	 * @return the meta object for data type '<em>IEdge</em>'.
	 * @see com.ibm.r2a.internal.util.graph.IEdge
	 * @model instanceClass="com.ibm.r2a.internal.util.graph.IEdge"
	 */
	public EDataType getIEdge() {
		return iEdgeEDataType;
	}

	/**
	 * Returns the factory that creates the instances of the model.
	 * @return the factory that creates the instances of the model.
	 */
	public ArchitecturalcontrolFactory getArchitecturalcontrolFactory() {
		return (ArchitecturalcontrolFactory)getEFactoryInstance();
	}

	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This
	 * method is guarded to have no effect on any invocation but its first.
	 */
	public void createPackageContents() {
		// The guard makes the method run only once. init relies on this when it calls the method
		// on shared interdependent packages.
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		iPackageDependencyIntroducedEClass = createEClass(IPACKAGE_DEPENDENCY_INTRODUCED);
		// The second argument is a feature ID, counted after each class's inherited features.
		createEReference(iPackageDependencyIntroducedEClass, IPACKAGE_DEPENDENCY_INTRODUCED__FROM_PACKAGE);
		createEReference(iPackageDependencyIntroducedEClass, IPACKAGE_DEPENDENCY_INTRODUCED__TO_PACKAGE);

		iDependencyIntroducedMatchEClass = createEClass(IDEPENDENCY_INTRODUCED_MATCH);
		createEAttribute(iDependencyIntroducedMatchEClass, IDEPENDENCY_INTRODUCED_MATCH__EDGE);

		iComponentDependencyIntroducedEClass = createEClass(ICOMPONENT_DEPENDENCY_INTRODUCED);
		createEReference(iComponentDependencyIntroducedEClass, ICOMPONENT_DEPENDENCY_INTRODUCED__FROM_COMPONENT);
		createEReference(iComponentDependencyIntroducedEClass, ICOMPONENT_DEPENDENCY_INTRODUCED__TO_COMPONENT);

		iDependencyIntroducedEClass = createEClass(IDEPENDENCY_INTRODUCED);

		iDependencyRemovedEClass = createEClass(IDEPENDENCY_REMOVED);

		iComponentDependencyRemovedEClass = createEClass(ICOMPONENT_DEPENDENCY_REMOVED);
		createEReference(iComponentDependencyRemovedEClass, ICOMPONENT_DEPENDENCY_REMOVED__FROM_COMPONENT);
		createEReference(iComponentDependencyRemovedEClass, ICOMPONENT_DEPENDENCY_REMOVED__TO_COMPONENT);

		iPackageDependencyRemovedEClass = createEClass(IPACKAGE_DEPENDENCY_REMOVED);
		createEReference(iPackageDependencyRemovedEClass, IPACKAGE_DEPENDENCY_REMOVED__FROM_PACKAGE);
		createEReference(iPackageDependencyRemovedEClass, IPACKAGE_DEPENDENCY_REMOVED__TO_PACKAGE);

		iDependencyRemovedMatchEClass = createEClass(IDEPENDENCY_REMOVED_MATCH);
		// The from attribute is created before the to attribute; their order decides
		// the indexes used by getIDependencyRemovedMatch_From and getIDependencyRemovedMatch_To.
		createEAttribute(iDependencyRemovedMatchEClass, IDEPENDENCY_REMOVED_MATCH__FROM);
		createEAttribute(iDependencyRemovedMatchEClass, IDEPENDENCY_REMOVED_MATCH__TO);

		// Create data types
		javaObjectEDataType = createEDataType(JAVA_OBJECT);
		iEdgeEDataType = createEDataType(IEDGE);
	}

	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no effect on any invocation but its first.
	 * @see #createPackageContents()
	 */
	public void initializePackageContents() {
		// The flag is set before any work. An exception part-way through therefore leaves the
		// package marked initialized but incomplete.
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName("architecturalcontrol");
		setNsPrefix("com.ibm.r2a.internal.rules.rsa.architecturalcontrol");
		setNsURI("http:///com/ibm/r2a/internal/rules/rsa/architecturalcontrol.ecore");

		// Obtain other dependent packages
		ProxyPackageImpl theProxyPackage = (ProxyPackageImpl)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/r2a/internal/jdt/proxy.ecore");
		// These lookups assume init has already registered the proxy and structuralanalysis
		// packages. Calling this method outside init, before those packages exist, leaves these
		// null and fails at the first use.
		StructuralanalysisPackageImpl theStructuralanalysisPackage = (StructuralanalysisPackageImpl)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/r2a/internal/rules/rsa/structuralanalysis.ecore");

		// Add supertypes to classes
		iPackageDependencyIntroducedEClass.getESuperTypes().add(this.getIDependencyIntroduced());
		iDependencyIntroducedMatchEClass.getESuperTypes().add(theStructuralanalysisPackage.getIStructuralMatch());
		iComponentDependencyIntroducedEClass.getESuperTypes().add(this.getIDependencyIntroduced());
		iDependencyIntroducedEClass.getESuperTypes().add(theStructuralanalysisPackage.getIStructuralPattern());
		iDependencyRemovedEClass.getESuperTypes().add(theStructuralanalysisPackage.getIStructuralPattern());
		iComponentDependencyRemovedEClass.getESuperTypes().add(this.getIDependencyRemoved());
		iPackageDependencyRemovedEClass.getESuperTypes().add(this.getIDependencyRemoved());
		iDependencyRemovedMatchEClass.getESuperTypes().add(theStructuralanalysisPackage.getIStructuralMatch());

		// Initialize classes and features; add operations and parameters
		initEClass(iPackageDependencyIntroducedEClass, IPackageDependencyIntroduced.class, "IPackageDependencyIntroduced", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Both package references are optional and single-valued, with bounds 0 and 1, and they
		// target IPackageProxy from the proxy package.
		initEReference(getIPackageDependencyIntroduced_FromPackage(), theProxyPackage.getIPackageProxy(), null, "fromPackage", null, 0, 1, false, false, true, true, false, false, true, false, true);
		initEReference(getIPackageDependencyIntroduced_ToPackage(), theProxyPackage.getIPackageProxy(), null, "toPackage", null, 0, 1, false, false, true, true, false, false, true, false, true);

		initEClass(iDependencyIntroducedMatchEClass, IDependencyIntroducedMatch.class, "IDependencyIntroducedMatch", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The attribute is typed by the local IEdge data type, so its values are converted with
		// the factory's IEdge string methods.
		initEAttribute(getIDependencyIntroducedMatch_Edge(), this.getIEdge(), "edge", null, 0, 1, true, false, true, false, false, true, false, true);

		initEClass(iComponentDependencyIntroducedEClass, IComponentDependencyIntroduced.class, "IComponentDependencyIntroduced", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getIComponentDependencyIntroduced_FromComponent(), theProxyPackage.getIComponentTypeProxy(), null, "fromComponent", null, 0, 1, false, false, true, true, false, false, true, false, true);
		initEReference(getIComponentDependencyIntroduced_ToComponent(), theProxyPackage.getIComponentTypeProxy(), null, "toComponent", null, 0, 1, false, false, true, true, false, false, true, false, true);

		initEClass(iDependencyIntroducedEClass, IDependencyIntroduced.class, "IDependencyIntroduced", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// getFrom and getTo are declared only as operations returning JavaObject. The class has no
		// stored from or to features; each subtype supplies them through its own references.
		addEOperation(iDependencyIntroducedEClass, this.getJavaObject(), "getFrom");
		addEOperation(iDependencyIntroducedEClass, this.getJavaObject(), "getTo");

		initEClass(iDependencyRemovedEClass, IDependencyRemoved.class, "IDependencyRemoved", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		addEOperation(iDependencyRemovedEClass, this.getJavaObject(), "getFrom");
		addEOperation(iDependencyRemovedEClass, this.getJavaObject(), "getTo");

		initEClass(iComponentDependencyRemovedEClass, IComponentDependencyRemoved.class, "IComponentDependencyRemoved", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getIComponentDependencyRemoved_FromComponent(), theProxyPackage.getIComponentTypeProxy(), null, "fromComponent", null, 0, 1, false, false, true, true, false, false, true, false, true);
		initEReference(getIComponentDependencyRemoved_ToComponent(), theProxyPackage.getIComponentTypeProxy(), null, "toComponent", null, 0, 1, false, false, true, true, false, false, true, false, true);

		initEClass(iPackageDependencyRemovedEClass, IPackageDependencyRemoved.class, "IPackageDependencyRemoved", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getIPackageDependencyRemoved_FromPackage(), theProxyPackage.getIPackageProxy(), null, "fromPackage", null, 0, 1, false, false, true, true, false, false, true, false, true);
		initEReference(getIPackageDependencyRemoved_ToPackage(), theProxyPackage.getIPackageProxy(), null, "toPackage", null, 0, 1, false, false, true, true, false, false, true, false, true);

		initEClass(iDependencyRemovedMatchEClass, IDependencyRemovedMatch.class, "IDependencyRemovedMatch", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// from and to are JavaObject attributes. Serializing them uses the default Object
		// conversion of EFactoryImpl.
		initEAttribute(getIDependencyRemovedMatch_From(), this.getJavaObject(), "from", null, 0, 1, true, false, true, false, false, true, false, true);
		initEAttribute(getIDependencyRemovedMatch_To(), this.getJavaObject(), "to", null, 0, 1, true, false, true, false, false, true, false, true);

		// Initialize data types
		initEDataType(javaObjectEDataType, Object.class, "JavaObject", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(iEdgeEDataType, IEdge.class, "IEdge", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);

		// Create resource
		createResource("http:///com/ibm/r2a/internal/rules/rsa/architecturalcontrol.ecore");
	}

} //ArchitecturalcontrolPackageImpl
