/*
 * A UML2 activity model element whose feature reads pass through a visualization delegate before
 * the stored value is returned. Each overridden getter first calls synchronizeFeature with that
 * feature's metadata object and a null value, which forwards to the VizElementImpl held in
 * fVDelegate, and only then returns what the inherited ActivityImpl holds. The create methods hand
 * the owning list or single-valued feature, the requested EClass and an integer to
 * VizUML2FactoryImpl.createOwnedElement, and cast the result to the expected UML2 type.
 * Activation, dirty and clean marking, synchronization switching, eIsSet and eAllContents also go
 * through that delegate, which is built for this object and can be swapped with setVizDelegate.
 */
package com.ibm.xtools.uml2.viz.internal.model;

import com.ibm.xtools.viz.core.internal.IVizAdapter;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.InternalVizElement;
import com.ibm.xtools.viz.core.internal.VizElementImpl;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.uml2.UML2Package;

/**
 * Subclasses the activity implementation so each overridden accessor can step in before a read;
 * the IVizElement and InternalVizElement methods are plain forwards to fVDelegate, which is the
 * only field this class declares.
 */
public class VizActivityImpl
        extends org.eclipse.uml2.impl.ActivityImpl
        implements IVizElement, InternalVizElement {
	// Cached reference to the delegate
    private VizElementImpl fVDelegate = new VizElementImpl(this);

    /**
     * Protected, so instances come from a factory or a subclass; fVDelegate is assigned its new
     * VizElementImpl right after super() returns, so it is in place once construction completes.
     */
    protected VizActivityImpl() {
        super();
    }



    /**
     * Every getter below uses this order: synchronizeFeature with the feature and null comes
     * first, so the delegate handles the request before the inherited value is read; swapping the
     * two lines would return whatever was stored before synchronization ran.
     */
    public EList getEAnnotations() {
    	synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
        return super.getEAnnotations();
    }

    
    /**
     * createOwnedComment below reads this same list through super, so it does not go through this
     * synchronized getter.
     */
    public EList getOwnedComments() {
    	synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(), null);
        return super.getOwnedComments();    
    }

    
    /**
     * Every list-based create method uses this form: the target list is read through super rather
     * than through this class's getter, so creating a child does not itself call
     * synchronizeFeature for that feature. The last argument here is a fixed literal passed on as
     * is.
     */
    public org.eclipse.uml2.Comment createOwnedComment(
            EClass eClass) {
        return (org.eclipse.uml2.Comment) VizUML2FactoryImpl.
            createOwnedElement(this, 
                               super.getOwnedComments(), 
                               eClass,
                               3);
    }

    
    /**
     * Template bindings are synchronized here, and createTemplateBinding adds to the list taken
     * from super.
     */
    public EList getTemplateBindings() {
    	synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(), null);
        return super.getTemplateBindings();
    }

    
    public org.eclipse.uml2.TemplateBinding createTemplateBinding(
            EClass eClass) {
        return (org.eclipse.uml2.TemplateBinding) VizUML2FactoryImpl.
            createOwnedElement(this, 
                               super.getTemplateBindings(), 
                               eClass,
                               4);
    }

    
    /**
     * Single-valued containment; the matching create method below passes the feature object
     * instead of a list.
     */
    public org.eclipse.uml2.TemplateSignature getOwnedTemplateSignature() {
    	synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), null);
        return super.getOwnedTemplateSignature();
    }

    
    /**
     * There is no list to append to for a single-valued feature, so the feature object itself goes
     * to createOwnedElement; createNameExpression uses the same overload.
     */
    public org.eclipse.uml2.TemplateSignature createOwnedTemplateSignature(
            EClass eClass) {
        return (org.eclipse.uml2.TemplateSignature) VizUML2FactoryImpl.
            createOwnedElement(this, 
            		           UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), 
            		           eClass,
            		           5);
    }

    
    /**
     * A name read always asks the delegate first, so a plain-looking getName call can have side
     * effects through synchronizeFeature.
     */
    public String getName() {
    	synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Name(), null);
        return super.getName();
    }

    
    public org.eclipse.uml2.VisibilityKind getVisibility() {
    	synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Visibility(), null);
        return super.getVisibility();
    }

    
    public EList getClientDependencies() {
    	synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_ClientDependency(), null);
        return super.getClientDependencies();
    }

    
    /**
     * Another single-valued containment, read after synchronization like the list getters.
     */
    public org.eclipse.uml2.StringExpression getNameExpression() {
    	synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_NameExpression(), null);
        return super.getNameExpression();
    }

    
    /**
     * Passes the NamedElement name-expression feature, not a list, matching
     * createOwnedTemplateSignature.
     */
    public org.eclipse.uml2.StringExpression createNameExpression(
            EClass eClass) {
        return (org.eclipse.uml2.StringExpression) VizUML2FactoryImpl.
            createOwnedElement(this, 
            		           UML2Package.eINSTANCE.getNamedElement_NameExpression(), 
            		           eClass,
            		           10);
    }

    
    /**
     * Owned rules follow the same sync-then-read pattern; createOwnedRule below adds through
     * super.
     */
    public EList getOwnedRules() {
    	synchronizeFeature(UML2Package.eINSTANCE.getNamespace_OwnedRule(), null);
        return super.getOwnedRules();
    }

    
    public org.eclipse.uml2.Constraint createOwnedRule(
            EClass eClass) {
        return (org.eclipse.uml2.Constraint) VizUML2FactoryImpl.
            createOwnedElement(this, 
                               super.getOwnedRules(), 
                               eClass,
                               12);
    }

    
    public EList getElementImports() {
    	synchronizeFeature(UML2Package.eINSTANCE.getNamespace_ElementImport(), null);
        return super.getElementImports();
    }

    
    public org.eclipse.uml2.ElementImport createElementImport(
            EClass eClass) {
        return (org.eclipse.uml2.ElementImport) VizUML2FactoryImpl.
            createOwnedElement(this, 
                               super.getElementImports(), 
                               eClass,
                               14);
    }

    
    public EList getPackageImports() {
    	synchronizeFeature(UML2Package.eINSTANCE.getNamespace_PackageImport(), null);
        return super.getPackageImports();
    }

    
    public org.eclipse.uml2.PackageImport createPackageImport(
            EClass eClass) {
        return (org.eclipse.uml2.PackageImport) VizUML2FactoryImpl.
            createOwnedElement(this, 
                               super.getPackageImports(), 
                               eClass,
                               15);
    }

    
    /**
     * Both template-parameter getters are synchronized even though neither has a create method in
     * this class.
     */
    public org.eclipse.uml2.TemplateParameter getTemplateParameter() {
    	synchronizeFeature(UML2Package.eINSTANCE.getParameterableElement_TemplateParameter(), null);
        return super.getTemplateParameter();
    }

    
    public org.eclipse.uml2.TemplateParameter getOwningParameter() {
    	synchronizeFeature(UML2Package.eINSTANCE.getParameterableElement_OwningParameter(), null);
        return super.getOwningParameter();
    }

    
    /**
     * The feature accessor and the getter share the doubled name, and that name is used as it
     * stands here.
     */
    public org.eclipse.uml2.VisibilityKind getPackageableElement_visibility() {
    	synchronizeFeature(UML2Package.eINSTANCE.getPackageableElement_PackageableElement_visibility(), null);
        return super.getPackageableElement_visibility();
    }

    
    /**
     * Boolean attributes such as isLeaf, isAbstract, isActive, isReentrant, isReadOnly and
     * isSingleExecution are synchronized the same way as the references and lists.
     */
    public boolean isLeaf() {
    	synchronizeFeature(UML2Package.eINSTANCE.getRedefinableElement_IsLeaf(), null);
        return super.isLeaf();
    }

    
    public boolean isAbstract() {
    	synchronizeFeature(UML2Package.eINSTANCE.getClassifier_IsAbstract(), null);
        return super.isAbstract();
    }

    
    public EList getGeneralizations() {
    	synchronizeFeature(UML2Package.eINSTANCE.getClassifier_Generalization(), null);
        return super.getGeneralizations();
    }

    
    public org.eclipse.uml2.Generalization createGeneralization(
            EClass eClass) {
        return (org.eclipse.uml2.Generalization) VizUML2FactoryImpl.
            createOwnedElement(this, 
            		           super.getGeneralizations(), 
            		           eClass,
            		           26);
    }

    
    /**
     * Lists such as this one, getPowertypeExtents, getRedefinedBehaviors, getPreconditions,
     * getPostconditions and getActions get a synchronized getter but no create method in this
     * class.
     */
    public EList getRedefinedClassifiers() {
    	synchronizeFeature(UML2Package.eINSTANCE.getClassifier_RedefinedClassifier(), null);
        return super.getRedefinedClassifiers();
    }

    
    public EList getSubstitutions() {
    	synchronizeFeature(UML2Package.eINSTANCE.getClassifier_Substitution(), null);
        return super.getSubstitutions();
    }

    
    public org.eclipse.uml2.Substitution createSubstitution(
            EClass eClass) {
        return (org.eclipse.uml2.Substitution) VizUML2FactoryImpl.
            createOwnedElement(this, 
            		           super.getSubstitutions(), 
            		           eClass,
            		           29);
    }

    
    public EList getPowertypeExtents() {
    	synchronizeFeature(UML2Package.eINSTANCE.getClassifier_PowertypeExtent(), null);
        return super.getPowertypeExtents();
    }

    
    public EList getOwnedUseCases() {
    	synchronizeFeature(UML2Package.eINSTANCE.getClassifier_OwnedUseCase(), null);
        return super.getOwnedUseCases();
    }

    
    public org.eclipse.uml2.UseCase createOwnedUseCase(
            EClass eClass) {
        return (org.eclipse.uml2.UseCase) VizUML2FactoryImpl.
            createOwnedElement(this, 
            		           super.getOwnedUseCases(), 
            		           eClass,
            		           31);
    }

    
    /**
     * Single-valued reference read after synchronization; no create method pairs with it.
     */
    public org.eclipse.uml2.CollaborationOccurrence getRepresentation() {
    	synchronizeFeature(UML2Package.eINSTANCE.getClassifier_Representation(), null);
        return super.getRepresentation();
    }

    
    public EList getOccurrences() {
    	synchronizeFeature(UML2Package.eINSTANCE.getClassifier_Occurrence(), null);
        return super.getOccurrences();
    }

    
    public org.eclipse.uml2.CollaborationOccurrence createOccurrence(
            EClass eClass) {
        return (org.eclipse.uml2.CollaborationOccurrence) VizUML2FactoryImpl.
            createOwnedElement(this, 
            		           super.getOccurrences(), 
            		           eClass,
            		           34);
    }

    
    public EList getOwnedAttributes() {
    	synchronizeFeature(UML2Package.eINSTANCE.getStructuredClassifier_OwnedAttribute(), null);
        return super.getOwnedAttributes();
    }

    
    public org.eclipse.uml2.Property createOwnedAttribute(
            EClass eClass) {
        return (org.eclipse.uml2.Property) VizUML2FactoryImpl.
            createOwnedElement(this, 
            		           super.getOwnedAttributes(), 
            		           eClass,
            		           35);
    }

    
    public EList getOwnedConnectors() {
    	synchronizeFeature(UML2Package.eINSTANCE.getStructuredClassifier_OwnedConnector(), null);
        return super.getOwnedConnectors();
    }

    
    public org.eclipse.uml2.Connector createOwnedConnector(
            EClass eClass) {
        return (org.eclipse.uml2.Connector) VizUML2FactoryImpl.
            createOwnedElement(this, 
            		           super.getOwnedConnectors(), 
            		           eClass,
            		           38);
    }

    
    public EList getOwnedPorts() {
    	synchronizeFeature(UML2Package.eINSTANCE.getEncapsulatedClassifier_OwnedPort(), null);
        return super.getOwnedPorts();
    }

    
    public org.eclipse.uml2.Port createOwnedPort(
            EClass eClass) {
        return (org.eclipse.uml2.Port) VizUML2FactoryImpl.
            createOwnedElement(this, 
                               super.getOwnedPorts(), 
                               eClass,
                               39);
    }

    
    public EList getOwnedBehaviors() {
    	synchronizeFeature(UML2Package.eINSTANCE.getBehavioredClassifier_OwnedBehavior(), null);
        return super.getOwnedBehaviors();
    }

    
    /**
     * Unlike the literals used elsewhere, the last argument is worked out at run time as the
     * feature ID, in this object's EClass, of the owned-behavior feature; createImplementation,
     * createOwnedStateMachine and createOwnedTrigger compute theirs the same way.
     */
    public org.eclipse.uml2.Behavior createOwnedBehavior(
            EClass eClass) {
        return (org.eclipse.uml2.Behavior) VizUML2FactoryImpl.
            createOwnedElement(this, 
            		           super.getOwnedBehaviors(), 
            		           eClass,
            		           eClass().getFeatureID(UML2Package.eINSTANCE.getBehavioredClassifier_OwnedBehavior()));
    }

    
    /**
     * The classifier behavior is synchronized before reading; new behaviors are created through
     * createOwnedBehavior above.
     */
    public org.eclipse.uml2.Behavior getClassifierBehavior() {
    	synchronizeFeature(UML2Package.eINSTANCE.getBehavioredClassifier_ClassifierBehavior(), null);
        return super.getClassifierBehavior();
    }

    
    public EList getImplementations() {
    	synchronizeFeature(UML2Package.eINSTANCE.getBehavioredClassifier_Implementation(), null);
        return super.getImplementations();
    }

    
    public org.eclipse.uml2.Implementation createImplementation(
            EClass eClass) {
        return (org.eclipse.uml2.Implementation) VizUML2FactoryImpl.
            createOwnedElement(this, 
            		           super.getImplementations(), 
            		           eClass,
            		           eClass().getFeatureID(UML2Package.eINSTANCE.getBehavioredClassifier_Implementation()));
    }

    
    public EList getOwnedStateMachines() {
    	synchronizeFeature(UML2Package.eINSTANCE.getBehavioredClassifier_OwnedStateMachine(), null);
        return super.getOwnedStateMachines();
    }

    
    public org.eclipse.uml2.StateMachine createOwnedStateMachine(
            EClass eClass) {
        return (org.eclipse.uml2.StateMachine) VizUML2FactoryImpl.
            createOwnedElement(this, 
            		           super.getOwnedStateMachines(), 
            		           eClass,
            		           eClass().getFeatureID(UML2Package.eINSTANCE.getBehavioredClassifier_OwnedStateMachine()));
    }

    
    public EList getOwnedOperations() {
    	synchronizeFeature(UML2Package.eINSTANCE.getClass_OwnedOperation(), null);
        return super.getOwnedOperations();
    }

    
    public org.eclipse.uml2.Operation createOwnedOperation(
            EClass eClass) {
        return (org.eclipse.uml2.Operation) VizUML2FactoryImpl.
            createOwnedElement(this, 
            		           super.getOwnedOperations(), 
            		           eClass,
            		           45);
    }

    
    public EList getNestedClassifiers() {
    	synchronizeFeature(UML2Package.eINSTANCE.getClass_NestedClassifier(), null);
        return super.getNestedClassifiers();
    }

    
    public org.eclipse.uml2.Classifier createNestedClassifier(
            EClass eClass) {
        return (org.eclipse.uml2.Classifier) VizUML2FactoryImpl.
            createOwnedElement(this, 
            		           super.getNestedClassifiers(), 
            		           eClass,
            		           48);
    }

    
    public boolean isActive() {
    	synchronizeFeature(UML2Package.eINSTANCE.getClass_IsActive(), null);
        return super.isActive();
    }

    
    public EList getOwnedReceptions() {
    	synchronizeFeature(UML2Package.eINSTANCE.getClass_OwnedReception(), null);
        return super.getOwnedReceptions();
    }

    
    public org.eclipse.uml2.Reception createOwnedReception(
            EClass eClass) {
        return (org.eclipse.uml2.Reception) VizUML2FactoryImpl.
            createOwnedElement(this, 
            		           super.getOwnedReceptions(), 
            		           eClass,
            		           50);
    }

    
    public boolean isReentrant() {
    	synchronizeFeature(UML2Package.eINSTANCE.getBehavior_IsReentrant(), null);
        return super.isReentrant();
    }

    
    public org.eclipse.uml2.BehavioredClassifier getContext() {
    	synchronizeFeature(UML2Package.eINSTANCE.getBehavior_Context(), null);
        return super.getContext();
    }

    
    public EList getRedefinedBehaviors() {
    	synchronizeFeature(UML2Package.eINSTANCE.getBehavior_RedefinedBehavior(), null);
        return super.getRedefinedBehaviors();
    }

    
    public org.eclipse.uml2.BehavioralFeature getSpecification() {
    	synchronizeFeature(UML2Package.eINSTANCE.getBehavior_Specification(), null);
        return super.getSpecification();
    }

    
    /**
     * createParameter below adds to the parameter list taken from super, so it skips this
     * synchronized read.
     */
    public EList getParameters() {
    	synchronizeFeature(UML2Package.eINSTANCE.getBehavior_Parameter(), null);
        return super.getParameters();
    }

    
    public org.eclipse.uml2.Parameter createParameter(
            EClass eClass) {
        return (org.eclipse.uml2.Parameter) VizUML2FactoryImpl.
            createOwnedElement(this, 
            		           super.getParameters(), 
            		           eClass,
            		           55);
    }

    
    public EList getPreconditions() {
    	synchronizeFeature(UML2Package.eINSTANCE.getBehavior_Precondition(), null);
        return super.getPreconditions();
    }

    
    public EList getPostconditions() {
    	synchronizeFeature(UML2Package.eINSTANCE.getBehavior_Postcondition(), null);
        return super.getPostconditions();
    }

    
    /**
     * Body and language are plain string attributes, synchronized one feature at a time like the
     * others.
     */
    public String getBody() {
    	synchronizeFeature(UML2Package.eINSTANCE.getActivity_Body(), null);
        return super.getBody();
    }

    
    public String getLanguage() {
    	synchronizeFeature(UML2Package.eINSTANCE.getActivity_Language(), null);
        return super.getLanguage();
    }

    
    /**
     * Edges, groups and nodes each pair a synchronized getter with a create method that passes a
     * literal integer.
     */
    public EList getEdges() {
    	synchronizeFeature(UML2Package.eINSTANCE.getActivity_Edge(), null);
        return super.getEdges();
    }

    
    public org.eclipse.uml2.ActivityEdge createEdge(
            EClass eClass) {
        return (org.eclipse.uml2.ActivityEdge) VizUML2FactoryImpl.
            createOwnedElement(this, 
            		           super.getEdges(), 
            		           eClass,
            		           63);
    }

    
    public EList getGroups() {
    	synchronizeFeature(UML2Package.eINSTANCE.getActivity_Group(), null);
        return super.getGroups();
    }

    
    public org.eclipse.uml2.ActivityGroup createGroup(
            EClass eClass) {
        return (org.eclipse.uml2.ActivityGroup) VizUML2FactoryImpl.
            createOwnedElement(this, 
            		           super.getGroups(), 
            		           eClass,
            		           64);
    }

    
    public EList getNodes() {
    	synchronizeFeature(UML2Package.eINSTANCE.getActivity_Node(), null);
        return super.getNodes();
    }

    
    public org.eclipse.uml2.ActivityNode createNode(
            EClass eClass) {
        return (org.eclipse.uml2.ActivityNode) VizUML2FactoryImpl.
            createOwnedElement(this, 
            		           super.getNodes(), 
            		           eClass,
            		           65);
    }

    
    /**
     * Read-only here: actions have a synchronized getter but no create method in this class.
     */
    public EList getActions() {
    	synchronizeFeature(UML2Package.eINSTANCE.getActivity_Action(), null);
        return super.getActions();
    }

    
    public boolean isReadOnly() {
    	synchronizeFeature(UML2Package.eINSTANCE.getActivity_IsReadOnly(), null);
        return super.isReadOnly();
    }

    
    /**
     * Binds the delegate to its container adapter and reference; the other IVizElement methods
     * below add no logic of their own, so a change in behavior belongs in VizElementImpl.
     */
    public void activate(IVizAdapter container, VizRef ref) {
        fVDelegate.activate(container, ref);
    }
    
    
    /**
     * Returns whatever adapter the delegate holds, including any set by activate.
     */
    public IVizAdapter getVizAdapter() {
        return fVDelegate.getVizAdapter();
    }

    
    /**
     * The reference comes from the delegate, not from the model state of this activity.
     */
    public VizRef getVizRef() {
        return fVDelegate.getVizRef();
    }

    
    /**
     * Reports the delegate's activation state; this class keeps no flag of its own.
     */
    public boolean isActivated() {
        return fVDelegate.isActivated();
    }

    
    /**
     * Dirty marking for a feature and value is held by the delegate.
     */
    public void setDirty(EStructuralFeature feature, Object value) {
        fVDelegate.setDirty(feature, value);
    }

    
    /**
     * Clears the delegate's dirty mark for the given feature.
     */
    public void setClean(EStructuralFeature feature) {
        fVDelegate.setClean(feature);
    }

    
    /**
     * Switches synchronization on or off in the delegate, which every synchronized getter in this
     * class then goes through.
     */
    public void enableSynchronization(boolean enabled) {
        fVDelegate.enableSynchronization(enabled);
    }

    
    /**
     * The single entry point every getter in this class calls; overriding it in a subclass changes
     * all of them at once.
     */
    public void synchronizeFeature(EStructuralFeature feature, Object value) {
        fVDelegate.synchronizeFeature(feature, value);
    }
    
    
    /**
     * Same synchronize-then-read order as the other boolean getters.
     */
    public boolean isSingleExecution() {
        synchronizeFeature(UML2Package.eINSTANCE.getActivity_IsSingleExecution(), null);
        return super.isSingleExecution();
    }
    
    /**
     * Use cases have a synchronized getter only; owned use cases, by contrast, also have
     * createOwnedUseCase.
     */
    public EList getUseCases() {
    	synchronizeFeature(UML2Package.eINSTANCE.getClassifier_UseCase(), null);
        return super.getUseCases();
    }

    
    /**
     * Owned triggers are synchronized here and created through createOwnedTrigger, whose last
     * argument is computed from the EClass.
     */
    public EList getOwnedTriggers() {
    	synchronizeFeature(UML2Package.eINSTANCE.getBehavioredClassifier_OwnedTrigger(), null);
        return super.getOwnedTriggers();
    }

    
    public org.eclipse.uml2.Trigger createOwnedTrigger(
            EClass eClass) {
        return (org.eclipse.uml2.Trigger) VizUML2FactoryImpl.
            createOwnedElement(this, 
            		           super.getOwnedTriggers(), 
            		           eClass,
            		           eClass().getFeatureID(UML2Package.eINSTANCE.getBehavioredClassifier_OwnedTrigger()));
    }
/**
 * Owned parameter sets are synchronized like the other owned lists.
 */
public EList getOwnedParameterSets() {
    synchronizeFeature(UML2Package.eINSTANCE.getBehavior_OwnedParameterSet(), null);
    return super.getOwnedParameterSets();
}

/**
 * Adds to the list taken from super and passes a literal integer as the last argument.
 */
public org.eclipse.uml2.ParameterSet createOwnedParameterSet(
    EClass eClass) {
    return (org.eclipse.uml2.ParameterSet) VizUML2FactoryImpl.
        createOwnedElement(this, 
                           super.getOwnedParameterSets(), 
                           eClass,
                           60);
}public void deactivate() {
    // Deactivation is left entirely to the delegate.
    fVDelegate.deactivate();
}public VizElementImpl getDelegate() {
    // Returns the delegate object itself, so callers share its state with this element.
    return fVDelegate;
}public void setVizDelegate(VizElementImpl delegate) {
    // Replaces the delegate outright; every later forward, including synchronizeFeature, eIsSet
    // and eAllContents, goes to the new one.
    this.fVDelegate = delegate;
}public boolean eIsSet(EStructuralFeature eStructuralFeature) {
  // The delegate is asked first; the model's own state decides only if it reports unset
  boolean superSet = fVDelegate.eIsSet(eStructuralFeature);
  // Example: if the delegate reports false for the name feature, the inherited eIsSet decides; if
  // it reports true, the stored value is never consulted.
  if (superSet == false) {
    superSet = super.eIsSet(eStructuralFeature);
  }
  // True when either the delegate or the inherited check reports the feature set.
  return superSet;
}public TreeIterator eAllContents() {
  // Prefer the delegate's iterator and fall back to the model's contents
  TreeIterator retVal = fVDelegate.eAllContents();
    // Only a null from the delegate falls through to the inherited traversal; a non-null iterator
    // is returned as is, even if it yields nothing.
    if (retVal != null)
      return retVal;
    return super.eAllContents();
}}
