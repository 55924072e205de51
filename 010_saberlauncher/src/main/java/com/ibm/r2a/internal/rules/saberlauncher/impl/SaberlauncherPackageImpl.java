package com.ibm.r2a.internal.rules.saberlauncher.impl;

import com.ibm.r2a.internal.engine.impl.EnginePackageImpl;
import com.ibm.r2a.internal.jdt.proxy.impl.ProxyPackageImpl;
import com.ibm.r2a.internal.rules.saberlauncher.SaberlauncherFactory;
import com.ibm.r2a.internal.rules.saberlauncher.SaberlauncherPackage;
import com.ibm.r2a.internal.util.filter.impl.FilterPackageImpl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import com.ibm.r2a.internal.rules.saberlauncher.IGlobalSaberRule;

/** <!-- begin-user-doc --> An implementation of the model <b>Package</b>. <!--
 * end-user-doc -->
 * @generated */
public class SaberlauncherPackageImpl extends EPackageImpl implements SaberlauncherPackage {
	/** Creates an instance of the model <b>Package</b> for the package namespace URI.
	 * <p>
	 * Note: the correct way to create the package is via the static factory
	 * method {@link #init init()}, which also performs initialization of the package, or
	 * returns the registered package, if one already exists. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see #init()
	 * @generated */
	private SaberlauncherPackageImpl() {
		super("http:///com/ibm/r2a/internal/rules/saberlauncher.ecore", SaberlauncherFactory.eINSTANCE);
	}

	/** <!-- begin-user-doc --> Private supplemental data member. <!-- end-user-doc -->
	 * @generated */
	private EClass iGlobalSaberRuleEClass = null;

	/** Loaded package indicator. <!-- begin-user-doc --> This indicator is package loaded. <!--
	 * end-user-doc -->
	 * @generated */
	private static boolean isInited = false;

	/** <!-- begin-user-doc --> The static method to init the package. <!-- end-user-doc -->
	 * @generated */
	public static SaberlauncherPackage init() {
		if (isInited)
			return (SaberlauncherPackage) EPackage.Registry.INSTANCE
					.getEPackage("http:///com/ibm/r2a/internal/rules/saberlauncher.ecore");

		Object registeredSaberlauncherPackage = EPackage.Registry.INSTANCE
				.getEPackage("http:///com/ibm/r2a/internal/rules/saberlauncher.ecore");
		SaberlauncherPackageImpl theSaberlauncherPackage = (SaberlauncherPackageImpl) (registeredSaberlauncherPackage instanceof SaberlauncherPackageImpl ? registeredSaberlauncherPackage
				: new SaberlauncherPackageImpl());

		isInited = true;

		// Initialize dependent packages
		ProxyPackageImpl.init();
		EnginePackageImpl.init();
		FilterPackageImpl.init();

		// Create package meta-data objects
		theSaberlauncherPackage.createPackageContents();

		// Initialize created meta-data
		theSaberlauncherPackage.initializePackageContents();

		return theSaberlauncherPackage;
	}

	/** @generated */
	public EClass getIGlobalSaberRule() {
		return iGlobalSaberRuleEClass;
	}

	/** @generated */
	public SaberlauncherFactory getSaberlauncherFactory() {
		return (SaberlauncherFactory) getEFactoryInstance();
	}

	/** <!-- begin-user-doc --> Private supplemental data member. <!-- end-user-doc -->
	 * @generated */
	private boolean isCreated = false;

	/** Creates the meta-model objects for the package. This method is guarded to have no
	 * affect on any invocation but its first. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated */
	public void createPackageContents() {
		if (isCreated)
			return;
		isCreated = true;

		// Create classes and their features
		iGlobalSaberRuleEClass = createEClass(IGLOBAL_SABER_RULE);
	}

	private boolean isInitialized = false;

	/** Complete the initialization of the package and its meta-model. This method is guarded
	 * to have no affect on any invocation but its first. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated */
	public void initializePackageContents() {
		if (isInitialized)
			return;
		isInitialized = true;

		// Initialize package
		setName("saberlauncher");
		setNsPrefix("com.ibm.r2a.internal.rules.saberlauncher");
		setNsURI("http:///com/ibm/r2a/internal/rules/saberlauncher.ecore");

		// obtain the engine package
		EnginePackageImpl theEnginePackage = (EnginePackageImpl) EPackage.Registry.INSTANCE
				.getEPackage("http:///com/ibm/r2a/internal/engine.ecore");

		// Add supertypes to classes
		iGlobalSaberRuleEClass.getESuperTypes().add(theEnginePackage.getIRule());
		// Initialize classes
		initEClass(iGlobalSaberRuleEClass, IGlobalSaberRule.class,
				"IGlobalSaberRule", false, false); //$NON-NLS-1$

		// Create resource
		createResource("http:///com/ibm/r2a/internal/rules/saberlauncher.ecore");
	}

} //SaberlauncherPackageImpl
