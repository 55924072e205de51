package com.ibm.r2a.internal.rules.architecturaldiscovery.impl;

import com.ibm.r2a.internal.engine.impl.EnginePackageImpl;
import com.ibm.r2a.internal.jdt.proxy.impl.ProxyPackageImpl;
import com.ibm.r2a.internal.rules.architecturaldiscovery.ArchitecturaldiscoveryFactory;
import com.ibm.r2a.internal.rules.architecturaldiscovery.ArchitecturaldiscoveryPackage;
import com.ibm.r2a.internal.rules.rsa.architecturalcontrol.ArchitecturalcontrolPackage;
import com.ibm.r2a.internal.rules.rsa.architecturalcontrol.impl.ArchitecturalcontrolPackageImpl;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.StructuralanalysisPackage;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.impl.StructuralanalysisPackageImpl;
import com.ibm.r2a.internal.util.filter.impl.FilterPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import com.ibm.r2a.internal.rules.architecturaldiscovery.IAbstraction;
import com.ibm.r2a.internal.rules.architecturaldiscovery.IDecorator;
import com.ibm.r2a.internal.rules.architecturaldiscovery.IDecoratorMatch;
import com.ibm.r2a.internal.rules.architecturaldiscovery.IFactoryMethod;
import com.ibm.r2a.internal.rules.architecturaldiscovery.IFactoryMethodMatch;
import com.ibm.r2a.internal.rules.architecturaldiscovery.IGlobalBreakable;
import com.ibm.r2a.internal.rules.architecturaldiscovery.IGlobalButterfly;
import com.ibm.r2a.internal.rules.architecturaldiscovery.IGlobalHub;
import com.ibm.r2a.internal.rules.architecturaldiscovery.IInheritanceTree;
import com.ibm.r2a.internal.rules.architecturaldiscovery.IJavaPackage;
import com.ibm.r2a.internal.rules.architecturaldiscovery.ILocalButterfly;
import com.ibm.r2a.internal.rules.architecturaldiscovery.IMarkerInterface;
import com.ibm.r2a.internal.rules.architecturaldiscovery.IObserverObservable;
import com.ibm.r2a.internal.rules.architecturaldiscovery.IObserverObservableMatch;
import com.ibm.r2a.internal.rules.architecturaldiscovery.ISingleton;
import com.ibm.r2a.internal.rules.architecturaldiscovery.IUtilityClass;
import com.ibm.r2a.internal.rules.architecturaldiscovery.IVisitor;
import com.ibm.r2a.internal.rules.architecturaldiscovery.IVisitorMatch;
import org.eclipse.jdt.core.IType;

/**
 * An implementation of the model <b>Package</b>.
 */
public class ArchitecturaldiscoveryPackageImpl extends EPackageImpl implements ArchitecturaldiscoveryPackage {
	
	private EClass iInheritanceTreeEClass = null;
	
	private EClass iAbstractionEClass = null;
	
	private EClass iSingletonEClass = null;
	
	private EClass iMarkerInterfaceEClass = null;
	
	private EClass iJavaPackageEClass = null;
	
	private EClass iUtilityClassEClass = null;
	
	private EClass iDecoratorEClass = null;
	
	private EClass iFactoryMethodEClass = null;
	
	private EClass iObserverObservableEClass = null;
	
	private EClass iVisitorEClass = null;
	
	private EClass iDecoratorMatchEClass = null;
	
	private EClass iFactoryMethodMatchEClass = null;
	
	private EClass iVisitorMatchEClass = null;
	
	private EClass iObserverObservableMatchEClass = null;
	
	private EClass iGlobalButterflyEClass = null;
	
	private EClass iGlobalBreakableEClass = null;
	
	private EClass iGlobalHubEClass = null;
	
	private EClass iLocalButterflyEClass = null;
	
	private EDataType iTypeEDataType = null;
	
	private EDataType javaStringEDataType = null;
	
	private EDataType iTypeArrayEDataType = null;
	
	/**
	 * Creates an instance of the model <b>Package</b>, registered with
	 * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
	 * package URI value.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see #init()
	 */
	private ArchitecturaldiscoveryPackageImpl() {
		// The URI passed here must match the one used by init() and by setNsURI, because it is the
		// registry key. The model's factory singleton is bound to this package at construction.
		super("http:///com/ibm/r2a/internal/rules/architecturaldiscovery.ecore", ArchitecturaldiscoveryFactory.eINSTANCE);
	}
	
	/**
	 * This flag is static, so it applies once per class loader, no matter how many times init() is
	 * called.
	 */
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
	public static ArchitecturaldiscoveryPackage init() {
		// On repeat calls the package comes from the global registry under the same URI literal
		// used in the constructor and in setNsURI, so the three strings must stay identical.
		if (isInited) return (ArchitecturaldiscoveryPackage)EPackage.Registry.INSTANCE.get("http:///com/ibm/r2a/internal/rules/architecturaldiscovery.ecore");
		
		// Obtain or create and register package
		ArchitecturaldiscoveryPackageImpl theArchitecturaldiscoveryPackage = (ArchitecturaldiscoveryPackageImpl)(EPackage.Registry.INSTANCE.get("http:///com/ibm/r2a/internal/rules/architecturaldiscovery.ecore") instanceof ArchitecturaldiscoveryPackageImpl ? EPackage.Registry.INSTANCE.get("http:///com/ibm/r2a/internal/rules/architecturaldiscovery.ecore") : new ArchitecturaldiscoveryPackageImpl());
		
		// The flag is set before the dependent packages are initialized, so that any of them
		// calling back into this init() gets the registered instance instead of starting a second
		// initialization. Moving it below the dependency calls could lead to endless mutual
		// recursion.
		isInited = true;
		
		// Initialize simple dependencies
		FilterPackageImpl.init();
		EnginePackageImpl.init();
		ProxyPackageImpl.init();
		
		// Obtain or create and register interdependencies
		StructuralanalysisPackageImpl theStructuralanalysisPackage = (StructuralanalysisPackageImpl)(EPackage.Registry.INSTANCE.get("http:///com/ibm/r2a/internal/rules/rsa/structuralanalysis.ecore") instanceof EPackage ? EPackage.Registry.INSTANCE.get("http:///com/ibm/r2a/internal/rules/rsa/structuralanalysis.ecore") : StructuralanalysisPackage.eINSTANCE);
		ArchitecturalcontrolPackageImpl theArchitecturalcontrolPackage = (ArchitecturalcontrolPackageImpl)(EPackage.Registry.INSTANCE.get("http:///com/ibm/r2a/internal/rules/rsa/architecturalcontrol.ecore") instanceof EPackage ? EPackage.Registry.INSTANCE.get("http:///com/ibm/r2a/internal/rules/rsa/architecturalcontrol.ecore") : ArchitecturalcontrolPackage.eINSTANCE);
		
		// Create package meta-data objects
		theArchitecturaldiscoveryPackage.createPackageContents();
		// Every package in the group gets its meta-objects created before any of them is
		// initialized. initializePackageContents below adds EClasses owned by the
		// structural-analysis package as supertypes, and those must already exist.
		theStructuralanalysisPackage.createPackageContents();
		theArchitecturalcontrolPackage.createPackageContents();
		
		// Initialize created meta-data
		theArchitecturaldiscoveryPackage.initializePackageContents();
		theStructuralanalysisPackage.initializePackageContents();
		theArchitecturalcontrolPackage.initializePackageContents();
		
		return theArchitecturaldiscoveryPackage;
	}
	
	/**
	 * Returns the meta object for class '{@link com.ibm.r2a.internal.rules.architecturaldiscovery.IInheritanceTree <em>IInheritance Tree</em>}'.
	 * @return the meta object for class '<em>IInheritance Tree</em>'.
	 * @see com.ibm.r2a.internal.rules.architecturaldiscovery.IInheritanceTree
	 */
	public EClass getIInheritanceTree() {
		return iInheritanceTreeEClass;
	}
	
	/**
	 * Returns the meta object for the attribute '{@link com.ibm.r2a.internal.rules.architecturaldiscovery.IInheritanceTree#getMaximumDepth <em>Maximum Depth</em>}'.
	 * @return the meta object for the attribute '<em>Maximum Depth</em>'.
	 * @see com.ibm.r2a.internal.rules.architecturaldiscovery.IInheritanceTree#getMaximumDepth()
	 * @see #getIInheritanceTree()
	 */
	public EAttribute getIInheritanceTree_MaximumDepth() {
		// The feature is fetched by index, so this returns null-free results only after
		// createPackageContents has run. Before that the field is null and this call throws
		// NullPointerException.
		return (EAttribute)iInheritanceTreeEClass.getEStructuralFeatures().get(0);
	}
	
	/**
	 * Returns the meta object for class '{@link com.ibm.r2a.internal.rules.architecturaldiscovery.IAbstraction <em>IAbstraction</em>}'.
	 * @return the meta object for class '<em>IAbstraction</em>'.
	 * @see com.ibm.r2a.internal.rules.architecturaldiscovery.IAbstraction
	 */
	public EClass getIAbstraction() {
		return iAbstractionEClass;
	}
	
	/**
	 * Returns the meta object for class '{@link com.ibm.r2a.internal.rules.architecturaldiscovery.ISingleton <em>ISingleton</em>}'.
	 * @return the meta object for class '<em>ISingleton</em>'.
	 * @see com.ibm.r2a.internal.rules.architecturaldiscovery.ISingleton
	 */
	public EClass getISingleton() {
		return iSingletonEClass;
	}
	
	/**
	 * Returns the meta object for class '{@link com.ibm.r2a.internal.rules.architecturaldiscovery.IMarkerInterface <em>IMarker Interface</em>}'.
	 * @return the meta object for class '<em>IMarker Interface</em>'.
	 * @see com.ibm.r2a.internal.rules.architecturaldiscovery.IMarkerInterface
	 */
	public EClass getIMarkerInterface() {
		return iMarkerInterfaceEClass;
	}
	
	/**
	 * Returns the meta object for class '{@link com.ibm.r2a.internal.rules.architecturaldiscovery.IJavaPackage <em>IJava Package</em>}'.
	 * @return the meta object for class '<em>IJava Package</em>'.
	 * @see com.ibm.r2a.internal.rules.architecturaldiscovery.IJavaPackage
	 */
	public EClass getIJavaPackage() {
		return iJavaPackageEClass;
	}
	
	/**
	 * Returns the meta object for class '{@link com.ibm.r2a.internal.rules.architecturaldiscovery.IUtilityClass <em>IUtility Class</em>}'.
	 * @return the meta object for class '<em>IUtility Class</em>'.
	 * @see com.ibm.r2a.internal.rules.architecturaldiscovery.IUtilityClass
	 */
	public EClass getIUtilityClass() {
		return iUtilityClassEClass;
	}
	
	/**
	 * Returns the meta object for class '{@link com.ibm.r2a.internal.rules.architecturaldiscovery.IDecorator <em>IDecorator</em>}'.
	 * @return the meta object for class '<em>IDecorator</em>'.
	 * @see com.ibm.r2a.internal.rules.architecturaldiscovery.IDecorator
	 */
	public EClass getIDecorator() {
		return iDecoratorEClass;
	}
	
	/**
	 * Returns the meta object for class '{@link com.ibm.r2a.internal.rules.architecturaldiscovery.IFactoryMethod <em>IFactory Method</em>}'.
	 * @return the meta object for class '<em>IFactory Method</em>'.
	 * @see com.ibm.r2a.internal.rules.architecturaldiscovery.IFactoryMethod
	 */
	public EClass getIFactoryMethod() {
		return iFactoryMethodEClass;
	}
	
	/**
	 * Returns the meta object for class '{@link com.ibm.r2a.internal.rules.architecturaldiscovery.IObserverObservable <em>IObserver Observable</em>}'.
	 * @return the meta object for class '<em>IObserver Observable</em>'.
	 * @see com.ibm.r2a.internal.rules.architecturaldiscovery.IObserverObservable
	 */
	public EClass getIObserverObservable() {
		return iObserverObservableEClass;
	}
	
	/**
	 * Returns the meta object for the attribute list '{@link com.ibm.r2a.internal.rules.architecturaldiscovery.IObserverObservable#getMethodPrefixes <em>Method Prefixes</em>}'.
	 * @return the meta object for the attribute list '<em>Method Prefixes</em>'.
	 * @see com.ibm.r2a.internal.rules.architecturaldiscovery.IObserverObservable#getMethodPrefixes()
	 * @see #getIObserverObservable()
	 */
	public EAttribute getIObserverObservable_MethodPrefixes() {
		return (EAttribute)iObserverObservableEClass.getEStructuralFeatures().get(0);
	}
	
	/**
	 * Returns the meta object for class '{@link com.ibm.r2a.internal.rules.architecturaldiscovery.IVisitor <em>IVisitor</em>}'.
	 * @return the meta object for class '<em>IVisitor</em>'.
	 * @see com.ibm.r2a.internal.rules.architecturaldiscovery.IVisitor
	 */
	public EClass getIVisitor() {
		return iVisitorEClass;
	}
	
	/**
	 * Returns the meta object for the attribute list '{@link com.ibm.r2a.internal.rules.architecturaldiscovery.IVisitor#getMethodPrefixes <em>Method Prefixes</em>}'.
	 * @return the meta object for the attribute list '<em>Method Prefixes</em>'.
	 * @see com.ibm.r2a.internal.rules.architecturaldiscovery.IVisitor#getMethodPrefixes()
	 * @see #getIVisitor()
	 */
	public EAttribute getIVisitor_MethodPrefixes() {
		return (EAttribute)iVisitorEClass.getEStructuralFeatures().get(0);
	}
	
	/**
	 * Returns the meta object for class '{@link com.ibm.r2a.internal.rules.architecturaldiscovery.IDecoratorMatch <em>IDecorator Match</em>}'.
	 * @return the meta object for class '<em>IDecorator Match</em>'.
	 * @see com.ibm.r2a.internal.rules.architecturaldiscovery.IDecoratorMatch
	 */
	public EClass getIDecoratorMatch() {
		return iDecoratorMatchEClass;
	}
	
	/**
	 * Returns the meta object for class '{@link com.ibm.r2a.internal.rules.architecturaldiscovery.IFactoryMethodMatch <em>IFactory Method Match</em>}'.
	 * @return the meta object for class '<em>IFactory Method Match</em>'.
	 * @see com.ibm.r2a.internal.rules.architecturaldiscovery.IFactoryMethodMatch
	 */
	public EClass getIFactoryMethodMatch() {
		return iFactoryMethodMatchEClass;
	}
	
	/**
	 * Returns the meta object for class '{@link com.ibm.r2a.internal.rules.architecturaldiscovery.IVisitorMatch <em>IVisitor Match</em>}'.
	 * @return the meta object for class '<em>IVisitor Match</em>'.
	 * @see com.ibm.r2a.internal.rules.architecturaldiscovery.IVisitorMatch
	 */
	public EClass getIVisitorMatch() {
		return iVisitorMatchEClass;
	}
	
	/**
	 * Returns the meta object for class '{@link com.ibm.r2a.internal.rules.architecturaldiscovery.IObserverObservableMatch <em>IObserver Observable Match</em>}'.
	 * @return the meta object for class '<em>IObserver Observable Match</em>'.
	 * @see com.ibm.r2a.internal.rules.architecturaldiscovery.IObserverObservableMatch
	 */
	public EClass getIObserverObservableMatch() {
		return iObserverObservableMatchEClass;
	}
	
	/**
	 * Returns the meta object for class '{@link com.ibm.r2a.internal.rules.architecturaldiscovery.IGlobalButterfly <em>IGlobal Butterfly</em>}'.
	 * @return the meta object for class '<em>IGlobal Butterfly</em>'.
	 * @see com.ibm.r2a.internal.rules.architecturaldiscovery.IGlobalButterfly
	 */
	public EClass getIGlobalButterfly() {
		return iGlobalButterflyEClass;
	}
	
	/**
	 * Returns the meta object for class '{@link com.ibm.r2a.internal.rules.architecturaldiscovery.IGlobalBreakable <em>IGlobal Breakable</em>}'.
	 * @return the meta object for class '<em>IGlobal Breakable</em>'.
	 * @see com.ibm.r2a.internal.rules.architecturaldiscovery.IGlobalBreakable
	 */
	public EClass getIGlobalBreakable() {
		return iGlobalBreakableEClass;
	}
	
	/**
	 * Returns the meta object for the attribute '{@link com.ibm.r2a.internal.rules.architecturaldiscovery.IGlobalButterfly#getPercentDependentsThreshold <em>Percent Dependents Threshold</em>}'.
	 * @return the meta object for the attribute '<em>Percent Dependents Threshold</em>'.
	 * @see com.ibm.r2a.internal.rules.architecturaldiscovery.IGlobalButterfly#getPercentDependentsThreshold()
	 * @see #getIGlobalButterfly()
	 */
	public EAttribute getIGlobalButterfly_PercentDependentsThreshold() {
		return (EAttribute)iGlobalButterflyEClass.getEStructuralFeatures().get(0);
	}
	
	/**
	 * Returns the meta object for the attribute '{@link com.ibm.r2a.internal.rules.architecturaldiscovery.IGlobalBreakable#getPercentDependenciesThreshold <em>Percent Dependencies Threshold</em>}'.
	 * @return the meta object for the attribute '<em>Percent Dependencies Threshold</em>'.
	 * @see com.ibm.r2a.internal.rules.architecturaldiscovery.IGlobalBreakable#getPercentDependenciesThreshold()
	 * @see #getIGlobalBreakable()
	 */
	public EAttribute getIGlobalBreakable_PercentDependenciesThreshold() {
		return (EAttribute)iGlobalBreakableEClass.getEStructuralFeatures().get(0);
	}
	
	/**
	 * Returns the meta object for class '{@link com.ibm.r2a.internal.rules.architecturaldiscovery.IGlobalHub <em>IGlobal Hub</em>}'.
	 * @return the meta object for class '<em>IGlobal Hub</em>'.
	 * @see com.ibm.r2a.internal.rules.architecturaldiscovery.IGlobalHub
	 */
	public EClass getIGlobalHub() {
		return iGlobalHubEClass;
	}
	
	/**
	 * Returns the meta object for the attribute '{@link com.ibm.r2a.internal.rules.architecturaldiscovery.IGlobalHub#getPercentDependentsThreshold <em>Percent Dependents Threshold</em>}'.
	 * @return the meta object for the attribute '<em>Percent Dependents Threshold</em>'.
	 * @see com.ibm.r2a.internal.rules.architecturaldiscovery.IGlobalHub#getPercentDependentsThreshold()
	 * @see #getIGlobalHub()
	 */
	public EAttribute getIGlobalHub_PercentDependentsThreshold() {
		return (EAttribute)iGlobalHubEClass.getEStructuralFeatures().get(0);
	}
	
	/**
	 * Returns the meta object for the attribute '{@link com.ibm.r2a.internal.rules.architecturaldiscovery.IGlobalHub#getPercentDependenciesThreshold <em>Percent Dependencies Threshold</em>}'.
	 * @return the meta object for the attribute '<em>Percent Dependencies Threshold</em>'.
	 * @see com.ibm.r2a.internal.rules.architecturaldiscovery.IGlobalHub#getPercentDependenciesThreshold()
	 * @see #getIGlobalHub()
	 */
	public EAttribute getIGlobalHub_PercentDependenciesThreshold() {
		// Index 1 is the second attribute created for IGlobalHub, the dependencies threshold.
		return (EAttribute)iGlobalHubEClass.getEStructuralFeatures().get(1);
	}
	
	/**
	 * Returns the meta object for class '{@link com.ibm.r2a.internal.rules.architecturaldiscovery.ILocalButterfly <em>ILocal Butterfly</em>}'.
	 * @return the meta object for class '<em>ILocal Butterfly</em>'.
	 * @see com.ibm.r2a.internal.rules.architecturaldiscovery.ILocalButterfly
	 */
	public EClass getILocalButterfly() {
		return iLocalButterflyEClass;
	}
	
	/**
	 * Returns the meta object for the attribute '{@link com.ibm.r2a.internal.rules.architecturaldiscovery.ILocalButterfly#getDependentsThreshold <em>Dependents Threshold</em>}'.
	 * @return the meta object for the attribute '<em>Dependents Threshold</em>'.
	 * @see com.ibm.r2a.internal.rules.architecturaldiscovery.ILocalButterfly#getDependentsThreshold()
	 * @see #getILocalButterfly()
	 */
	public EAttribute getILocalButterfly_DependentsThreshold() {
		return (EAttribute)iLocalButterflyEClass.getEStructuralFeatures().get(0);
	}
	
	/**
	 * Returns the meta object for data type '{@link org.eclipse.jdt.core.IType <em>IType</em>}'.
	 * @return the meta object for data type '<em>IType</em>'.
	 * @see org.eclipse.jdt.core.IType
	 */
	public EDataType getIType() {
		return iTypeEDataType;
	}
	
	/**
	 * Returns the meta object for data type '<em>Java String</em>'.
	 * @return the meta object for data type '<em>Java String</em>'.
	 */
	public EDataType getJavaString() {
		return javaStringEDataType;
	}
	
	/**
	 * Returns the meta object for data type '<em>IType Array</em>'.
	 * @return the meta object for data type '<em>IType Array</em>'.
	 */
	public EDataType getITypeArray() {
		return iTypeArrayEDataType;
	}
	
	/**
	 * Returns the factory that creates the instances of the model.
	 * @return the factory that creates the instances of the model.
	 */
	public ArchitecturaldiscoveryFactory getArchitecturaldiscoveryFactory() {
		// This cast relies on the constructor having installed the package's own factory as the
		// EFactory instance.
		return (ArchitecturaldiscoveryFactory)getEFactoryInstance();
	}
	
	/**
	 * These two flags are per instance. Each one guards its own phase, and they can therefore be
	 * set at different times while a group of interdependent packages is being initialized.
	 */
	private boolean isCreated = false;
	
	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 */
	public void createPackageContents() {
		// The flag is set before any EClass is created, so a re-entrant or repeated call returns
		// at once and leaves the existing meta-objects in place.
		if (isCreated) return;
		isCreated = true;
		
		// Create classes and their features
		iInheritanceTreeEClass = createEClass(IINHERITANCE_TREE);
		createEAttribute(iInheritanceTreeEClass, IINHERITANCE_TREE__MAXIMUM_DEPTH);
		
		iAbstractionEClass = createEClass(IABSTRACTION);
		
		iSingletonEClass = createEClass(ISINGLETON);
		
		iMarkerInterfaceEClass = createEClass(IMARKER_INTERFACE);
		
		iJavaPackageEClass = createEClass(IJAVA_PACKAGE);
		
		iUtilityClassEClass = createEClass(IUTILITY_CLASS);
		
		iDecoratorEClass = createEClass(IDECORATOR);
		
		iFactoryMethodEClass = createEClass(IFACTORY_METHOD);
		
		iObserverObservableEClass = createEClass(IOBSERVER_OBSERVABLE);
		createEAttribute(iObserverObservableEClass, IOBSERVER_OBSERVABLE__METHOD_PREFIXES);
		
		iVisitorEClass = createEClass(IVISITOR);
		createEAttribute(iVisitorEClass, IVISITOR__METHOD_PREFIXES);
		
		iDecoratorMatchEClass = createEClass(IDECORATOR_MATCH);
		
		iFactoryMethodMatchEClass = createEClass(IFACTORY_METHOD_MATCH);
		
		iVisitorMatchEClass = createEClass(IVISITOR_MATCH);
		
		iObserverObservableMatchEClass = createEClass(IOBSERVER_OBSERVABLE_MATCH);
		
		iGlobalButterflyEClass = createEClass(IGLOBAL_BUTTERFLY);
		createEAttribute(iGlobalButterflyEClass, IGLOBAL_BUTTERFLY__PERCENT_DEPENDENTS_THRESHOLD);
		
		iGlobalHubEClass = createEClass(IGLOBAL_HUB);
		// For IGlobalHub the dependents threshold is created first and the dependencies threshold
		// second. This ordering matches get(0) and get(1) in the two IGlobalHub getters.
		createEAttribute(iGlobalHubEClass, IGLOBAL_HUB__PERCENT_DEPENDENTS_THRESHOLD);
		createEAttribute(iGlobalHubEClass, IGLOBAL_HUB__PERCENT_DEPENDENCIES_THRESHOLD);
		
		iLocalButterflyEClass = createEClass(ILOCAL_BUTTERFLY);
		createEAttribute(iLocalButterflyEClass, ILOCAL_BUTTERFLY__DEPENDENTS_THRESHOLD);
		
		// IGlobalBreakable is created last among the classes, even though its getter sits earlier
		// in the file. The three data types follow.
		iGlobalBreakableEClass = createEClass(IGLOBAL_BREAKABLE);
		createEAttribute(iGlobalBreakableEClass, IGLOBAL_BREAKABLE__PERCENT_DEPENDENCIES_THRESHOLD);
		
		// Create data types
		iTypeEDataType = createEDataType(ITYPE);
		javaStringEDataType = createEDataType(JAVA_STRING);
		iTypeArrayEDataType = createEDataType(ITYPE_ARRAY);
	}
	
	private boolean isInitialized = false;
	
	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;
		
		// Initialize package
		setName("architecturaldiscovery");
		// The namespace prefix is the full Java package name, while setName uses only its last
		// segment.
		setNsPrefix("com.ibm.r2a.internal.rules.architecturaldiscovery");
		setNsURI("http:///com/ibm/r2a/internal/rules/architecturaldiscovery.ecore");
		
		// Obtain other dependent packages
		StructuralanalysisPackageImpl theStructuralanalysisPackage = (StructuralanalysisPackageImpl)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/r2a/internal/rules/rsa/structuralanalysis.ecore");
		
		// Add supertypes to classes
		iInheritanceTreeEClass.getESuperTypes().add(theStructuralanalysisPackage.getISingleObjectPattern());
		iInheritanceTreeEClass.getESuperTypes().add(theStructuralanalysisPackage.getIStructuralPattern());
		iAbstractionEClass.getESuperTypes().add(theStructuralanalysisPackage.getISingleObjectPattern());
		iSingletonEClass.getESuperTypes().add(theStructuralanalysisPackage.getISingleObjectPattern());
		iMarkerInterfaceEClass.getESuperTypes().add(theStructuralanalysisPackage.getISingleObjectPattern());
		iJavaPackageEClass.getESuperTypes().add(theStructuralanalysisPackage.getISingleObjectPattern());
		iUtilityClassEClass.getESuperTypes().add(theStructuralanalysisPackage.getISingleObjectPattern());
		iDecoratorEClass.getESuperTypes().add(theStructuralanalysisPackage.getISingleObjectPattern());
		iFactoryMethodEClass.getESuperTypes().add(theStructuralanalysisPackage.getISingleObjectPattern());
		iObserverObservableEClass.getESuperTypes().add(theStructuralanalysisPackage.getISingleObjectPattern());
		iVisitorEClass.getESuperTypes().add(theStructuralanalysisPackage.getISingleObjectPattern());
		// The four match classes extend IStructuralMatch. All the other classes extend
		// ISingleObjectPattern.
		iDecoratorMatchEClass.getESuperTypes().add(theStructuralanalysisPackage.getIStructuralMatch());
		iFactoryMethodMatchEClass.getESuperTypes().add(theStructuralanalysisPackage.getIStructuralMatch());
		iVisitorMatchEClass.getESuperTypes().add(theStructuralanalysisPackage.getIStructuralMatch());
		iObserverObservableMatchEClass.getESuperTypes().add(theStructuralanalysisPackage.getIStructuralMatch());
		iGlobalButterflyEClass.getESuperTypes().add(theStructuralanalysisPackage.getISingleObjectPattern());
		iGlobalHubEClass.getESuperTypes().add(theStructuralanalysisPackage.getISingleObjectPattern());
		iLocalButterflyEClass.getESuperTypes().add(theStructuralanalysisPackage.getISingleObjectPattern());
		iGlobalBreakableEClass.getESuperTypes().add(theStructuralanalysisPackage.getISingleObjectPattern());
		
		// Initialize classes and features; add operations and parameters
		initEClass(iInheritanceTreeEClass, IInheritanceTree.class, "IInheritanceTree", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// maximumDepth is given no default literal, so it takes the EInt default.
		initEAttribute(getIInheritanceTree_MaximumDepth(), ecorePackage.getEInt(), "maximumDepth", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(iAbstractionEClass, IAbstraction.class, "IAbstraction", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		
		initEClass(iSingletonEClass, ISingleton.class, "ISingleton", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		
		initEClass(iMarkerInterfaceEClass, IMarkerInterface.class, "IMarkerInterface", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		
		initEClass(iJavaPackageEClass, IJavaPackage.class, "IJavaPackage", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		
		initEClass(iUtilityClassEClass, IUtilityClass.class, "IUtilityClass", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		
		initEClass(iDecoratorEClass, IDecorator.class, "IDecorator", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		
		initEClass(iFactoryMethodEClass, IFactoryMethod.class, "IFactoryMethod", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		
		initEClass(iObserverObservableEClass, IObserverObservable.class, "IObserverObservable", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// An upper bound of -1 makes methodPrefixes a multi-valued, ordered list of unique strings
		// with no maximum length. A lower bound of 0 allows the list to be empty.
		initEAttribute(getIObserverObservable_MethodPrefixes(), this.getJavaString(), "methodPrefixes", null, 0, -1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(iVisitorEClass, IVisitor.class, "IVisitor", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getIVisitor_MethodPrefixes(), this.getJavaString(), "methodPrefixes", null, 0, -1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(iDecoratorMatchEClass, IDecoratorMatch.class, "IDecoratorMatch", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// These operations declare only a name and a return type and have no parameters.
		// Array-valued results use the ITypeArray data type, not a multi-valued bound.
		addEOperation(iDecoratorMatchEClass, this.getIType(), "getDecorator");
		
		addEOperation(iDecoratorMatchEClass, this.getIType(), "getDecorated");
		
		initEClass(iFactoryMethodMatchEClass, IFactoryMethodMatch.class, "IFactoryMethodMatch", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		addEOperation(iFactoryMethodMatchEClass, this.getIType(), "getCreator");
		
		addEOperation(iFactoryMethodMatchEClass, this.getIType(), "getProduct");
		
		addEOperation(iFactoryMethodMatchEClass, this.getITypeArray(), "getConcreteCreators");
		
		addEOperation(iFactoryMethodMatchEClass, this.getITypeArray(), "getConcreteProducts");
		
		initEClass(iVisitorMatchEClass, IVisitorMatch.class, "IVisitorMatch", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		addEOperation(iVisitorMatchEClass, this.getIType(), "getVisitor");
		
		addEOperation(iVisitorMatchEClass, this.getIType(), "getElement");
		
		addEOperation(iVisitorMatchEClass, this.getITypeArray(), "getConcreteVisitors");
		
		addEOperation(iVisitorMatchEClass, this.getITypeArray(), "getConcreteElements");
		
		initEClass(iObserverObservableMatchEClass, IObserverObservableMatch.class, "IObserverObservableMatch", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		addEOperation(iObserverObservableMatchEClass, this.getITypeArray(), "getObservers");
		
		addEOperation(iObserverObservableMatchEClass, this.getIType(), "getObservable");
		
		initEClass(iGlobalButterflyEClass, IGlobalButterfly.class, "IGlobalButterfly", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The default is given as a literal string that is converted to EInt. IGlobalButterfly and
		// IGlobalBreakable default to 10. IGlobalHub uses 15 for both of its thresholds, and
		// ILocalButterfly's dependentsThreshold defaults to 10.
		initEAttribute(getIGlobalButterfly_PercentDependentsThreshold(), ecorePackage.getEInt(), "percentDependentsThreshold", "10", 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(iGlobalHubEClass, IGlobalHub.class, "IGlobalHub", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getIGlobalHub_PercentDependentsThreshold(), ecorePackage.getEInt(), "percentDependentsThreshold", "15", 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIGlobalHub_PercentDependenciesThreshold(), ecorePackage.getEInt(), "percentDependenciesThreshold", "15", 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(iLocalButterflyEClass, ILocalButterfly.class, "ILocalButterfly", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getILocalButterfly_DependentsThreshold(), ecorePackage.getEInt(), "dependentsThreshold", "10", 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(iGlobalBreakableEClass, IGlobalBreakable.class, "IGlobalBreakable", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getIGlobalBreakable_PercentDependenciesThreshold(), ecorePackage.getEInt(), "percentDependenciesThreshold", "10", 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		// Initialize data types
		initEDataType(iTypeEDataType, IType.class, "IType", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(javaStringEDataType, String.class, "JavaString", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(iTypeArrayEDataType, IType[].class, "ITypeArray", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		
		// Create resource
		createResource("http:///com/ibm/r2a/internal/rules/architecturaldiscovery.ecore");
	}
	
} //ArchitecturaldiscoveryPackageImpl
