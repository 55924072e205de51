package security.impl;

import com.ibm.r2a.internal.engine.impl.EnginePackageImpl;
import com.ibm.r2a.internal.jdt.proxy.impl.ProxyPackageImpl;
import com.ibm.r2a.internal.util.filter.impl.FilterPackageImpl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

import security.EqualsHashCodeFinalRule;
import security.SecurityFactory;
import security.SecurityPackage;

/**
 * 
 * An implementation of the model <b>Package</b>.
 */
public class SecurityPackageImpl extends EPackageImpl implements SecurityPackage {
	private EClass equalsHashCodeFinalRuleEClass = null;

	private SecurityPackageImpl() {
		super(eNS_URI, SecurityFactory.eINSTANCE);
	}

	private static boolean isInited = false;

	/**
	 * 
	 * This method is used to initialize {@link SecurityPackage#eINSTANCE} when that field is accessed.
	 * Clients should not invoke it directly. Instead, they should simply access that field to obtain the package.
	 * @see #eNS_URI
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 */
	public static SecurityPackage init() {
		// Later calls return the registered instance, so the package contents are built only once.
		if (isInited) return (SecurityPackage)EPackage.Registry.INSTANCE.getEPackage(SecurityPackage.eNS_URI);
	
		// Obtain or create and register package
		SecurityPackageImpl theSecurityPackage = (SecurityPackageImpl)(EPackage.Registry.INSTANCE.getEPackage(SecurityPackage.eNS_URI) instanceof SecurityPackageImpl ? EPackage.Registry.INSTANCE.getEPackage(SecurityPackage.eNS_URI) : new SecurityPackageImpl());
	
		// This flag is set before the dependent packages are initialized, so a cyclic call back
		// into init returns early and does not recurse.
		isInited = true;
	
		// Initialize simple dependencies
		ProxyPackageImpl.init();
		// The engine package must be registered here because initializePackageContents looks it up
		// by URI to take the IProblem supertype.
		EnginePackageImpl.init();
		FilterPackageImpl.init();
		
		// Create package meta-data objects
		theSecurityPackage.createPackageContents();
		
		// Initialize created meta-data
		theSecurityPackage.initializePackageContents();
		
		// Mark meta-data to indicate it can't be changed
		theSecurityPackage.freeze();
	
		return theSecurityPackage;
	}

	public EClass getEqualsHashCodeFinalRule() {
		return equalsHashCodeFinalRuleEClass;
	}

	
	public SecurityFactory getSecurityFactory() {
		return (SecurityFactory)getEFactoryInstance();
	}

	private boolean isCreated = false;

	/**
	 * 
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		equalsHashCodeFinalRuleEClass = createEClass(EQUALS_HASH_CODE_FINAL_RULE);
	}

	private boolean isInitialized = false;

	/**
	 * 
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		// Obtain other dependent packages
		EnginePackageImpl theEnginePackage = (EnginePackageImpl)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/r2a/internal/engine.ecore");

		// Add supertypes to classes
		equalsHashCodeFinalRuleEClass.getESuperTypes().add(theEnginePackage.getIProblem());

		// Initialize classes and features; add operations and parameters
		initEClass(equalsHashCodeFinalRuleEClass, EqualsHashCodeFinalRule.class, "EqualsHashCodeFinalRule", false, false, true);

		// Create resource
		createResource(eNS_URI);
	}

} //SecurityPackageImpl
