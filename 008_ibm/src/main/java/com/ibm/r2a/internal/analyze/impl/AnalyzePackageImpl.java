package com.ibm.r2a.internal.analyze.impl;

import com.ibm.r2a.internal.analyze.AnalyzeFactory;
import com.ibm.r2a.internal.analyze.AnalyzePackage;
import com.ibm.r2a.internal.command.line.execution.impl.ExecutionPackageImpl;
import com.ibm.r2a.internal.engine.impl.EnginePackageImpl;
import com.ibm.r2a.internal.util.filter.impl.FilterPackageImpl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import com.ibm.r2a.internal.analyze.IR2AExecutionClient;

/** 
 <!-- begin-user-doc -->
 An implementation of the model <b>Package</b>.
 <!-- end-user-doc -->
 */
public class AnalyzePackageImpl extends EPackageImpl implements AnalyzePackage {
  private EClass iR2AExecutionClientEClass = null;

  /** 
   Creates the package with its namespace URI and factory; use {@link #init()} to obtain the instance.
   @see #eNS_URI
   @see #init()
   */
  private AnalyzePackageImpl() {
    super(eNS_URI, AnalyzeFactory.eINSTANCE);
  }

  private static boolean isInited = false;

  /** 
   Creates, registers, and initializes the <b>Package</b> for this
   model, and for any others upon which it depends.  Simple
   dependencies are satisfied by calling this method on all
   dependent packages before doing anything else.  This method drives
   initialization for interdependent packages directly, in parallel
   with this package, itself.
   <p>Of this package and its interdependencies, all packages which
   have not yet been registered by their URI values are first created
   and registered.  The packages are then initialized in two steps:
   meta-model objects for all of the packages are created before any
   are initialized, since one package's meta-model objects may refer to
   those of another.
   <p>Invocation of this method will not affect any packages that have
   already been initialized.
   @return Returns the Package for this model.
   @see #eNS_URI
   @see #createPackageContents()
   @see #initializePackageContents()
   */
  public static AnalyzePackage init() {
    // Once set, later calls skip all work and return whatever the global registry holds under this
    // namespace URI.
    if (isInited) return (AnalyzePackage)EPackage.Registry.INSTANCE.getEPackage(AnalyzePackage.eNS_URI);

    // Obtain or create and register package
    AnalyzePackageImpl theAnalyzePackage = (AnalyzePackageImpl)(EPackage.Registry.INSTANCE.getEPackage(AnalyzePackage.eNS_URI) instanceof AnalyzePackageImpl ? EPackage.Registry.INSTANCE.getEPackage(AnalyzePackage.eNS_URI) : new AnalyzePackageImpl());

    // Set before the dependent packages are initialized so that a dependency calling back into
    // init here returns instead of recursing.
    isInited = true;

    // Initialize simple dependencies
    ExecutionPackageImpl.init();
    // Dependencies are initialized before this package's contents, because
    // initializePackageContents reads the execution and engine packages from the registry and
    // casts them.
    FilterPackageImpl.init();
    EnginePackageImpl.init();

    // Create package meta-data objects
    theAnalyzePackage.createPackageContents();

    // Initialize created meta-data
    theAnalyzePackage.initializePackageContents();

    // Mark meta-data to indicate it can't be changed
    theAnalyzePackage.freeze();

    // The package is frozen at this point, so its meta-model must not be changed by callers.
    return theAnalyzePackage;
  }

  /** 
   @see com.ibm.r2a.internal.analyze.IR2AExecutionClient
   */
  public EClass getIR2AExecutionClient() {
    return iR2AExecutionClientEClass;
  }

  /** 
   @see com.ibm.r2a.internal.analyze.IR2AExecutionClient#getEngine
   */
  public EReference getIR2AExecutionClient_Engine() {
    // Relies on the engine reference being the first feature created in createPackageContents;
    // adding a feature before it would break this index.
    return (EReference)iR2AExecutionClientEClass.getEStructuralFeatures().get(0);
  }

  public AnalyzeFactory getAnalyzeFactory() {
    return (AnalyzeFactory)getEFactoryInstance();
  }

  private boolean isCreated = false;

  /** 
   Creates the meta-model objects for the package.  This method is
   guarded to have no affect on any invocation but its first.
   */
  public void createPackageContents() {
    if (isCreated) return;
    // The flag is set before the work, so a reentrant call during creation returns early rather
    // than creating a second EClass.
    isCreated = true;

    // Create classes and their features
    iR2AExecutionClientEClass = createEClass(IR2A_EXECUTION_CLIENT);
    // The feature id passed is the last of the class's features; the lower ids are taken to belong
    // to the inherited supertype features such as unique name.
    createEReference(iR2AExecutionClientEClass, IR2A_EXECUTION_CLIENT__ENGINE);
  }

  private boolean isInitialized = false;

  /** 
   Complete the initialization of the package and its meta-model.  This
   method is guarded to have no affect on any invocation but its first.
   */
  public void initializePackageContents() {
    if (isInitialized) return;
    // Guarded like createPackageContents; a second call would add the supertype twice.
    isInitialized = true;

    // Initialize package
    setName(eNAME);
    setNsPrefix(eNS_PREFIX);
    setNsURI(eNS_URI);

    // Obtain other dependent packages
    ExecutionPackageImpl theExecutionPackage = (ExecutionPackageImpl)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/r2a/internal/command/line/execution.ecore");
    // These casts fail unless the dependent packages were registered first, which init guarantees.
    EnginePackageImpl theEnginePackage = (EnginePackageImpl)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/r2a/internal/engine.ecore");

    // Add supertypes to classes
    iR2AExecutionClientEClass.getESuperTypes().add(theExecutionPackage.getISimpleCommandLineExecutionClient());

    // Initialize classes and features; add operations and parameters
    initEClass(iR2AExecutionClientEClass, IR2AExecutionClient.class, "IR2AExecutionClient", false, false, true);
    // Declares the engine reference with bounds 0..1, so a client holds at most one engine and may
    // hold none.
    initEReference(getIR2AExecutionClient_Engine(), theEnginePackage.getIRuleEngine(), null, "engine", null, 0, 1, IR2AExecutionClient.class, false, false, true, true, false, false, true, false, true);

    // Create resource
    createResource(eNS_URI);
  }

}
