package com.ibm.r2a.internal.rules.rsa.structuralanalysis.impl;

import com.ibm.r2a.internal.engine.impl.EnginePackageImpl;
import com.ibm.r2a.internal.jdt.proxy.impl.ProxyPackageImpl;
import com.ibm.r2a.internal.rules.architecturaldiscovery.ArchitecturaldiscoveryPackage;
import com.ibm.r2a.internal.rules.architecturaldiscovery.impl.ArchitecturaldiscoveryPackageImpl;
import com.ibm.r2a.internal.rules.rsa.architecturalcontrol.ArchitecturalcontrolPackage;
import com.ibm.r2a.internal.rules.rsa.architecturalcontrol.impl.ArchitecturalcontrolPackageImpl;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.StructuralanalysisFactory;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.StructuralanalysisPackage;
import com.ibm.r2a.internal.util.filter.impl.FilterPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.ILocalBreakable;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.ILocalHub;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.ISingleObjectPattern;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.ISingleObjectPatternMatch;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.IStructuralMatch;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.IStructuralPattern;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.ITangle;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.ITangleMatch;
import com.ibm.r2a.internal.util.graph.IConnectedComponent;
import com.ibm.r2a.internal.util.graph.IGraph;

/**
 * EMF package for the structuralanalysis model. Each feature getter reads its attribute by
 * position in the owning class's feature list, so attribute order here and in
 * createPackageContents must stay in step.
 */
public class StructuralanalysisPackageImpl extends EPackageImpl implements StructuralanalysisPackage
{

  /**
   * Creates an instance of the model <b>Package</b>.
   * <p>Note: the correct way to obtain the package is via the static
   * factory method {@link #init init()}, which also performs
   * initialization of the package, or returns the registered package,
   * if one already exists.
   */
  private StructuralanalysisPackageImpl()
  {
    super("http:///com/ibm/r2a/internal/rules/rsa/structuralanalysis.ecore", StructuralanalysisFactory.eINSTANCE);
  }

  private static boolean isInited = false;

  /** Creates, registers, and initializes the <b>Package</b> for this
   * model, and for any others upon which it depends.  Simple
   * dependencies are satisfied by calling their init() methods before
   * the interdependent packages are handled.  The interdependent
   * packages are initialized in two steps: meta-model objects for all
   * of them are created before any are initialized, since one package's
   * meta-model objects may refer to those of another.
   * <p>Once initialized, further invocations return the registered package. */
  public static StructuralanalysisPackage init()
  {
    // Later calls skip creation and return whatever the global registry holds under this namespace
    // URI, which is the same package object only if it was registered.
    if (isInited) return (StructuralanalysisPackage)EPackage.Registry.INSTANCE.get("http:///com/ibm/r2a/internal/rules/rsa/structuralanalysis.ecore");

    // Obtain or create and register package
    StructuralanalysisPackageImpl theStructuralanalysisPackage = (StructuralanalysisPackageImpl)(EPackage.Registry.INSTANCE.get("http:///com/ibm/r2a/internal/rules/rsa/structuralanalysis.ecore") instanceof StructuralanalysisPackageImpl ? EPackage.Registry.INSTANCE.get("http:///com/ibm/r2a/internal/rules/rsa/structuralanalysis.ecore") : new StructuralanalysisPackageImpl());

    // Set before the dependency inits run, so a dependency that calls back into this init() during
    // its own setup gets the registry entry instead of recursing without end.
    isInited = true;

    // Initialize simple dependencies
    FilterPackageImpl.init();
    EnginePackageImpl.init();
    ProxyPackageImpl.init();

    // Obtain or create and register interdependencies
    ArchitecturalcontrolPackageImpl theArchitecturalcontrolPackage = (ArchitecturalcontrolPackageImpl)(EPackage.Registry.INSTANCE.get("http:///com/ibm/r2a/internal/rules/rsa/architecturalcontrol.ecore") instanceof EPackage ? EPackage.Registry.INSTANCE.get("http:///com/ibm/r2a/internal/rules/rsa/architecturalcontrol.ecore") : ArchitecturalcontrolPackage.eINSTANCE);
    // These two packages refer to each other and to this one, so they are fetched (or created
    // through eINSTANCE) here and taken through both phases together below rather than through
    // their own init().
    ArchitecturaldiscoveryPackageImpl theArchitecturaldiscoveryPackage = (ArchitecturaldiscoveryPackageImpl)(EPackage.Registry.INSTANCE.get("http:///com/ibm/r2a/internal/rules/architecturaldiscovery.ecore") instanceof EPackage ? EPackage.Registry.INSTANCE.get("http:///com/ibm/r2a/internal/rules/architecturaldiscovery.ecore") : ArchitecturaldiscoveryPackage.eINSTANCE);

    // Create package meta-data objects
    theStructuralanalysisPackage.createPackageContents();
    // Every interdependent package creates its classifiers before any of them is initialized,
    // because initialization links supertypes and feature types across packages and needs those
    // objects to exist already.
    theArchitecturalcontrolPackage.createPackageContents();
    theArchitecturaldiscoveryPackage.createPackageContents();

    // Initialize created meta-data
    theStructuralanalysisPackage.initializePackageContents();
    theArchitecturalcontrolPackage.initializePackageContents();
    theArchitecturaldiscoveryPackage.initializePackageContents();

    return theStructuralanalysisPackage;
  }

  private EClass iTangleEClass = null;

  public EClass getITangle()
  {
    return iTangleEClass;

  }

  private EClass iTangleMatchEClass = null;

  public EClass getITangleMatch()
  {
    return iTangleMatchEClass;

  }

  public EAttribute getITangleMatch_ConnectedComponent()
  {
    // Index 0 is the only attribute created on this class in createPackageContents.
    return (EAttribute)iTangleMatchEClass.getEStructuralFeatures().get(0);
  }

  private EClass iLocalBreakableEClass = null;

  public EClass getILocalBreakable()
  {
    return iLocalBreakableEClass;

  }

  public EAttribute getILocalBreakable_DependenciesThreshold()
  {
    return (EAttribute)iLocalBreakableEClass.getEStructuralFeatures().get(0);
  }

  private EClass iStructuralPatternEClass = null;

  public EClass getIStructuralPattern()
  {
    return iStructuralPatternEClass;

  }

  public EAttribute getIStructuralPattern_GraphLevel()
  {
    // A class's own feature list holds only attributes declared on it, so index 0 is graphLevel
    // even though subclasses add more.
    return (EAttribute)iStructuralPatternEClass.getEStructuralFeatures().get(0);
  }

  private EClass iStructuralMatchEClass = null;

  public EClass getIStructuralMatch()
  {
    return iStructuralMatchEClass;

  }

  public EAttribute getIStructuralMatch_GraphLevel()
  {
    return (EAttribute)iStructuralMatchEClass.getEStructuralFeatures().get(0);
  }

  public EAttribute getIStructuralMatch_MatchingGraph()
  {
    // Index 1 follows graphLevel, matching the creation order.
    return (EAttribute)iStructuralMatchEClass.getEStructuralFeatures().get(1);
  }

  private EClass iLocalHubEClass = null;

  public EClass getILocalHub()
  {
    return iLocalHubEClass;

  }

  public EAttribute getILocalHub_DependenciesThreshold()
  {
    return (EAttribute)iLocalHubEClass.getEStructuralFeatures().get(0);
  }

  public EAttribute getILocalHub_DependentsThreshold()
  {
    // Index 1 is dependentsThreshold, created second.
    return (EAttribute)iLocalHubEClass.getEStructuralFeatures().get(1);
  }

  private EClass iSingleObjectPatternEClass = null;

  public EClass getISingleObjectPattern()
  {
    return iSingleObjectPatternEClass;

  }

  private EClass iSingleObjectPatternMatchEClass = null;

  public EClass getISingleObjectPatternMatch()
  {
    return iSingleObjectPatternMatchEClass;

  }

  public EAttribute getISingleObjectPatternMatch_MatchingObject()
  {
    return (EAttribute)iSingleObjectPatternMatchEClass.getEStructuralFeatures().get(0);
  }

  private EDataType javaStringEDataType = null;

  public EDataType getJavaString()
  {
    return javaStringEDataType;

  }

  private EDataType iConnectedComponentEDataType = null;

  public EDataType getIConnectedComponent()
  {
    return iConnectedComponentEDataType;

  }

  private EDataType javaObjectEDataType = null;

  public EDataType getJavaObject()
  {
    return javaObjectEDataType;

  }

  private EDataType iGraphEDataType = null;

  public EDataType getIGraph()
  {
    return iGraphEDataType;

  }

  public StructuralanalysisFactory getStructuralanalysisFactory()
  {
    return (StructuralanalysisFactory)getEFactoryInstance();

  }

  private boolean isCreated = false;

  /** Creates the meta-model objects for the package.  This method is
   * guarded to have no affect on any invocation but its first. */
  public void createPackageContents()
  {
    // Guard makes a second call a no-op, since init() may reach this through more than one path.
    if (isCreated) return;
    isCreated = true;

    // Create classes and their features
    iTangleEClass = createEClass(ITANGLE);

    iTangleMatchEClass = createEClass(ITANGLE_MATCH);
    // Feature IDs count inherited features, so this first own attribute's ID is not 0; it
    // depends on the supertypes from the engine package.
    createEAttribute(iTangleMatchEClass, ITANGLE_MATCH__CONNECTED_COMPONENT);

    iLocalBreakableEClass = createEClass(ILOCAL_BREAKABLE);
    // This ID sits after the features inherited through ISingleObjectPattern and IStructuralPattern;
    // ILocalHub uses the same starting ID for the same reason.
    createEAttribute(iLocalBreakableEClass, ILOCAL_BREAKABLE__DEPENDENCIES_THRESHOLD);

    iStructuralPatternEClass = createEClass(ISTRUCTURAL_PATTERN);
    createEAttribute(iStructuralPatternEClass, ISTRUCTURAL_PATTERN__GRAPH_LEVEL);

    iStructuralMatchEClass = createEClass(ISTRUCTURAL_MATCH);
    createEAttribute(iStructuralMatchEClass, ISTRUCTURAL_MATCH__GRAPH_LEVEL);
    createEAttribute(iStructuralMatchEClass, ISTRUCTURAL_MATCH__MATCHING_GRAPH);

    iLocalHubEClass = createEClass(ILOCAL_HUB);
    createEAttribute(iLocalHubEClass, ILOCAL_HUB__DEPENDENCIES_THRESHOLD);
    createEAttribute(iLocalHubEClass, ILOCAL_HUB__DEPENDENTS_THRESHOLD);

    iSingleObjectPatternEClass = createEClass(ISINGLE_OBJECT_PATTERN);

    iSingleObjectPatternMatchEClass = createEClass(ISINGLE_OBJECT_PATTERN_MATCH);
    createEAttribute(iSingleObjectPatternMatchEClass, ISINGLE_OBJECT_PATTERN_MATCH__MATCHING_OBJECT);

    // Create data types
    javaStringEDataType = createEDataType(JAVA_STRING);
    iConnectedComponentEDataType = createEDataType(ICONNECTED_COMPONENT);
    javaObjectEDataType = createEDataType(JAVA_OBJECT);
    iGraphEDataType = createEDataType(IGRAPH);
  }

  private boolean isInitialized = false;

  /** Complete the initialization of the package and its meta-model.  This
   * method is guarded to have no affect on any invocation but its first. */
  public void initializePackageContents()
  {
    // Guard keeps supertypes and operations from being added twice when init() reaches this more
    // than once.
    if (isInitialized) return;
    isInitialized = true;

    // Initialize package
    setName("structuralanalysis");
    setNsPrefix("com.ibm.r2a.internal.rules.rsa.structuralanalysis");
    setNsURI("http:///com/ibm/r2a/internal/rules/rsa/structuralanalysis.ecore");

    // Obtain other dependent packages
    EnginePackageImpl theEnginePackage = (EnginePackageImpl)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/r2a/internal/engine.ecore");

    // Add supertypes to classes
    iTangleEClass.getESuperTypes().add(this.getIStructuralPattern());
    // ITangleMatch has two supertypes; the first listed governs feature ID layout, so
    // IStructuralMatch must stay first.
    iTangleMatchEClass.getESuperTypes().add(this.getIStructuralMatch());
    iTangleMatchEClass.getESuperTypes().add(theEnginePackage.getIMatch());
    iLocalBreakableEClass.getESuperTypes().add(this.getISingleObjectPattern());
    iStructuralPatternEClass.getESuperTypes().add(theEnginePackage.getIProblem());
    iStructuralMatchEClass.getESuperTypes().add(theEnginePackage.getIMatch());
    iLocalHubEClass.getESuperTypes().add(this.getISingleObjectPattern());
    iSingleObjectPatternEClass.getESuperTypes().add(this.getIStructuralPattern());
    iSingleObjectPatternMatchEClass.getESuperTypes().add(this.getIStructuralMatch());

    // Initialize classes and features; add operations and parameters
    initEClass(iTangleEClass, ITangle.class , "ITangle", !IS_ABSTRACT, 
               !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

    initEClass(iTangleMatchEClass, ITangleMatch.class , "ITangleMatch", !IS_ABSTRACT, 
               !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    // The only transient attribute: a connected component is not saved when the model is
    // serialized.
    initEAttribute(getITangleMatch_ConnectedComponent(), this.getIConnectedComponent(), "connectedComponent", null, 0, 1, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(iLocalBreakableEClass, ILocalBreakable.class , "ILocalBreakable", !IS_ABSTRACT, 
               !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    // Default literal "10" is parsed as an EInt when the attribute is unset; ILocalHub uses "8"
    // for both thresholds.
    initEAttribute(getILocalBreakable_DependenciesThreshold(), ecorePackage.getEInt(), "dependenciesThreshold", "10", 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(iStructuralPatternEClass, IStructuralPattern.class , "IStructuralPattern", !IS_ABSTRACT, 
               !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getIStructuralPattern_GraphLevel(), this.getJavaString(), "graphLevel", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(iStructuralMatchEClass, IStructuralMatch.class , "IStructuralMatch", !IS_ABSTRACT, 
               !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getIStructuralMatch_GraphLevel(), this.getJavaString(), "graphLevel", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getIStructuralMatch_MatchingGraph(), this.getIGraph(), "matchingGraph", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(iLocalHubEClass, ILocalHub.class , "ILocalHub", !IS_ABSTRACT, 
               !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getILocalHub_DependenciesThreshold(), ecorePackage.getEInt(), "dependenciesThreshold", "8", 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getILocalHub_DependentsThreshold(), ecorePackage.getEInt(), "dependentsThreshold", "8", 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(iSingleObjectPatternEClass, ISingleObjectPattern.class , "ISingleObjectPattern", !IS_ABSTRACT, 
               !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

    // Declared with no implementation here; satisfies(node, graph) is an operation signature that
    // instance classes provide.
    EOperation op = addEOperation(iSingleObjectPatternEClass, ecorePackage.getEBoolean(), "satisfies");
    addEParameter(op, this.getJavaObject(), "node");
    addEParameter(op, this.getIGraph(), "graph");

    initEClass(iSingleObjectPatternMatchEClass, ISingleObjectPatternMatch.class , "ISingleObjectPatternMatch", !IS_ABSTRACT, 
               !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getISingleObjectPatternMatch_MatchingObject(), this.getJavaObject(), "matchingObject", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    // Initialize data types
    initEDataType(javaStringEDataType, String.class , "JavaString", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
    // Graph types are wrapped as serializable data types so attributes can hold them; serializing
    // needs a conversion in the factory, which is not defined in this file.
    initEDataType(iConnectedComponentEDataType, IConnectedComponent.class , "IConnectedComponent", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
    initEDataType(javaObjectEDataType, Object.class , "JavaObject", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
    initEDataType(iGraphEDataType, IGraph.class , "IGraph", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);

    // Create resource
    createResource("http:///com/ibm/r2a/internal/rules/rsa/structuralanalysis.ecore");
  }
}
