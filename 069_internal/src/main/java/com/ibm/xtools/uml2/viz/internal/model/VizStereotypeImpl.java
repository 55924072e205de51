/*
 * Builds a UML2 stereotype element whose feature reads are routed through a VizElementImpl
 * delegate held in one field. Each getter overridden here first passes its Ecore or UML2 feature,
 * with a null old value, to synchronizeFeature, which forwards to the delegate, and only then
 * returns the inherited StereotypeImpl value. Each create method hands
 * VizUML2FactoryImpl.createOwnedElement either the inherited list or, for single-valued features,
 * the feature object. The IVizElement lifecycle calls forward unchanged to the same delegate, so
 * that delegate is the one piece of state shared by reads, lifecycle and the eIsSet and
 * eAllContents overrides, which ask it before the superclass.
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
import org.eclipse.uml2.Behavior;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.CollaborationOccurrence;
import org.eclipse.uml2.Comment;
import org.eclipse.uml2.Connector;
import org.eclipse.uml2.Constraint;
import org.eclipse.uml2.ElementImport;
import org.eclipse.uml2.Generalization;
import org.eclipse.uml2.Implementation;
import org.eclipse.uml2.Operation;
import org.eclipse.uml2.PackageImport;
import org.eclipse.uml2.Port;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Reception;
import org.eclipse.uml2.StateMachine;
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.Substitution;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateParameter;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.Trigger;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.UseCase;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.StereotypeImpl;

/**
 * An artifact-specific UML2 Viz element implementation.<br>
 * Each feature getter synchronizes the feature through the viz delegate before reading it.
 */
public class VizStereotypeImpl
		extends StereotypeImpl
		implements IVizElement, InternalVizElement {
		
	/**
	 * Built from this element when the field initializer runs, after the StereotypeImpl
	 * constructor returns and before this class's constructor body. Every synchronizing getter,
	 * every IVizElement method, eIsSet and eAllContents dereference it, so it must stay non-null.
	 * setVizDelegate can swap it, and all later calls then reach only the new instance.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);
	
	/**
	 * Protected, so only code in this package or a subclass can construct one; the delegate is
	 * already in place from the field initializer, so the body has nothing to do.
	 */
	protected VizStereotypeImpl() {
	}
		
	/**
	 * @see org.eclipse.emf.ecore.EModelElement
	 */
	public EList getEAnnotations() {
		// The annotations feature is taken from EcorePackage rather than UML2Package because it is
		// declared on EModelElement; every getter in this class passes null as the old value.
		synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
		return super.getEAnnotations();
	}
	
	/**
	 * @see org.eclipse.uml2.Element
	 */
	public EList getOwnedComments() {
		synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(), null);
		return super.getOwnedComments();
	}
	
	/**
	 * @see org.eclipse.uml2.Element
	 */
	public Comment createOwnedComment(EClass eClass) {
		// Uses super.getOwnedComments() rather than the overriding getter, so building the
		// argument does not itself trigger synchronization of the owned-comment feature; the
		// trailing integer is passed through to the factory unchanged.
		return (Comment) VizUML2FactoryImpl.createOwnedElement(
			this, super.getOwnedComments(), eClass, 3);
	}
	
	/**
	 * @see org.eclipse.uml2.TemplateableElement
	 */
	public EList getTemplateBindings() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();
	}
	
	/**
	 * @see org.eclipse.uml2.TemplateableElement
	 */
	public TemplateBinding createTemplateBinding(EClass eClass) {
		// Same pattern as createOwnedComment: the raw inherited list, not the synchronizing
		// getter, is handed to the factory together with its own integer.
		return (TemplateBinding) VizUML2FactoryImpl.createOwnedElement(
			this, super.getTemplateBindings(), eClass, 4);
	}
	
	/**
	 * @see org.eclipse.uml2.TemplateableElement
	 */
	public TemplateSignature getOwnedTemplateSignature() {
		// Single-valued reference: the result can be null when nothing is held after
		// synchronization, unlike the list getters, which return an EList.
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), null);
		return super.getOwnedTemplateSignature();
	}
	
	/**
	 * @see org.eclipse.uml2.TemplateableElement
	 */
	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
		// The template signature is a single-valued containment, so there is no list to add to;
		// the factory receives the feature object itself, unlike the list-based create methods
		// such as createTemplateBinding.
		return (TemplateSignature) VizUML2FactoryImpl.createOwnedElement(
			this, UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), eClass, 5);
	}
	
	/**
	 * @see org.eclipse.uml2.NamedElement
	 */
	public String getName() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Name(), null);
		return super.getName();
	}
	
	/**
	 * @see org.eclipse.uml2.NamedElement
	 */
	public VisibilityKind getVisibility() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Visibility(), null);
		return super.getVisibility();
	}
	
	/**
	 * @see org.eclipse.uml2.NamedElement
	 */
	public EList getClientDependencies() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_ClientDependency(), null);
		return super.getClientDependencies();
	}
	
	/**
	 * @see org.eclipse.uml2.NamedElement
	 */
	public StringExpression getNameExpression() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_NameExpression(), null);
		return super.getNameExpression();
	}
	
	/**
	 * @see org.eclipse.uml2.NamedElement
	 */
	public StringExpression createNameExpression(EClass eClass) {
		// Like createOwnedTemplateSignature, the single-valued name-expression feature is passed
		// instead of a list.
		return (StringExpression) VizUML2FactoryImpl.createOwnedElement(
			this, UML2Package.eINSTANCE.getNamedElement_NameExpression(), eClass, 10);
	}
	
	/**
	 * @see org.eclipse.uml2.Namespace
	 */
	public EList getOwnedRules() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamespace_OwnedRule(), null);
		return super.getOwnedRules();
	}
	
	/**
	 * @see org.eclipse.uml2.Namespace
	 */
	public Constraint createOwnedRule(EClass eClass) {
		// The owned-rule list comes from the superclass getter, skipping synchronizeFeature, just
		// as in the other list-based create methods.
		return (Constraint) VizUML2FactoryImpl.createOwnedElement(
			this, super.getOwnedRules(), eClass, 12);
	}
	
	/**
	 * @see org.eclipse.uml2.Namespace
	 */
	public EList getElementImports() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamespace_ElementImport(), null);
		return super.getElementImports();
	}
	
	/**
	 * @see org.eclipse.uml2.Namespace
	 */
	public ElementImport createElementImport(EClass eClass) {
		return (ElementImport) VizUML2FactoryImpl.createOwnedElement(
			this, super.getElementImports(), eClass, 14);
	}
	
	/**
	 * @see org.eclipse.uml2.Namespace
	 */
	public EList getPackageImports() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamespace_PackageImport(), null);
		return super.getPackageImports();
	}
	
	/**
	 * @see org.eclipse.uml2.Namespace
	 */
	public PackageImport createPackageImport(EClass eClass) {
		return (PackageImport) VizUML2FactoryImpl.createOwnedElement(
			this, super.getPackageImports(), eClass, 15);
	}
	
	/**
	 * @see org.eclipse.uml2.ParameterableElement
	 */
	public TemplateParameter getTemplateParameter() {
		// The TemplateParameter and OwningParameter getters each synchronize only the feature they
		// read, so calling one does not synchronize the other.
		synchronizeFeature(UML2Package.eINSTANCE.getParameterableElement_TemplateParameter(), null);
		return super.getTemplateParameter();
	}
	
	/**
	 * @see org.eclipse.uml2.ParameterableElement
	 */
	public TemplateParameter getOwningParameter() {
		synchronizeFeature(UML2Package.eINSTANCE.getParameterableElement_OwningParameter(), null);
		return super.getOwningParameter();
	}
	
	/**
	 * @see org.eclipse.uml2.PackageableElement
	 */
	public VisibilityKind getPackageableElement_visibility() {
		// A visibility feature separate from the NamedElement visibility read by getVisibility;
		// each getter asks the delegate about its own feature only.
		synchronizeFeature(UML2Package.eINSTANCE.getPackageableElement_PackageableElement_visibility(), null);
		return super.getPackageableElement_visibility();
	}
	
	/**
	 * @see org.eclipse.uml2.RedefinableElement
	 */
	public boolean isLeaf() {
		// Boolean attributes follow the same sync-then-read path; the primitive result comes from
		// the superclass after the delegate has been asked to synchronize IsLeaf.
		synchronizeFeature(UML2Package.eINSTANCE.getRedefinableElement_IsLeaf(), null);
		return super.isLeaf();
	}
	
	/**
	 * @see org.eclipse.uml2.Classifier
	 */
	public boolean isAbstract() {
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_IsAbstract(), null);
		return super.isAbstract();
	}
	
	/**
	 * @see org.eclipse.uml2.Classifier
	 */
	public EList getGeneralizations() {
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_Generalization(), null);
		return super.getGeneralizations();
	}
	
	/**
	 * @see org.eclipse.uml2.Classifier
	 */
	public Generalization createGeneralization(EClass eClass) {
		// Generalizations are created into the inherited list directly, so the
		// Classifier_Generalization feature is not synchronized as part of creation.
		return (Generalization) VizUML2FactoryImpl.createOwnedElement(
			this, super.getGeneralizations(), eClass, 26);
	}
	
	/**
	 * @see org.eclipse.uml2.Classifier
	 */
	public EList getRedefinedClassifiers() {
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_RedefinedClassifier(), null);
		return super.getRedefinedClassifiers();
	}
	
	/**
	 * @see org.eclipse.uml2.Classifier
	 */
	public EList getSubstitutions() {
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_Substitution(), null);
		return super.getSubstitutions();
	}
	
	/**
	 * @see org.eclipse.uml2.Classifier
	 */
	public Substitution createSubstitution(EClass eClass) {
		return (Substitution) VizUML2FactoryImpl.createOwnedElement(
			this, super.getSubstitutions(), eClass, 29);
	}
	
	/**
	 * @see org.eclipse.uml2.Classifier
	 */
	public EList getPowertypeExtents() {
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_PowertypeExtent(), null);
		return super.getPowertypeExtents();
	}
	
	/**
	 * @see org.eclipse.uml2.Classifier
	 */
	public EList getOwnedUseCases() {
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_OwnedUseCase(), null);
		return super.getOwnedUseCases();
	}
	
	/**
	 * @see org.eclipse.uml2.Classifier
	 */
	public UseCase createOwnedUseCase(EClass eClass) {
		return (UseCase) VizUML2FactoryImpl.createOwnedElement(
			this, super.getOwnedUseCases(), eClass, 31);
	}
	
	/**
	 * @see org.eclipse.uml2.Classifier
	 */
	public CollaborationOccurrence getRepresentation() {
		// Single-valued like getClassifierBehavior below; the returned CollaborationOccurrence may
		// be null when none is held.
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_Representation(), null);
		return super.getRepresentation();
	}
	
	/**
	 * @see org.eclipse.uml2.Classifier
	 */
	public EList getOccurrences() {
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_Occurrence(), null);
		return super.getOccurrences();
	}
	
	/**
	 * @see org.eclipse.uml2.Classifier
	 */
	public CollaborationOccurrence createOccurrence(EClass eClass) {
		return (CollaborationOccurrence) VizUML2FactoryImpl.createOwnedElement(
			this, super.getOccurrences(), eClass, 34);
	}
	
	/**
	 * @see org.eclipse.uml2.StructuredClassifier
	 */
	public EList getOwnedAttributes() {
		synchronizeFeature(UML2Package.eINSTANCE.getStructuredClassifier_OwnedAttribute(), null);
		return super.getOwnedAttributes();
	}
	
	/**
	 * @see org.eclipse.uml2.StructuredClassifier
	 */
	public Property createOwnedAttribute(EClass eClass) {
		return (Property) VizUML2FactoryImpl.createOwnedElement(
			this, super.getOwnedAttributes(), eClass, 35);
	}
	
	/**
	 * @see org.eclipse.uml2.StructuredClassifier
	 */
	public EList getOwnedConnectors() {
		synchronizeFeature(UML2Package.eINSTANCE.getStructuredClassifier_OwnedConnector(), null);
		return super.getOwnedConnectors();
	}
	
	/**
	 * @see org.eclipse.uml2.StructuredClassifier
	 */
	public Connector createOwnedConnector(EClass eClass) {
		return (Connector) VizUML2FactoryImpl.createOwnedElement(
			this, super.getOwnedConnectors(), eClass, 38);
	}
	
	/**
	 * @see org.eclipse.uml2.EncapsulatedClassifier
	 */
	public EList getOwnedPorts() {
		synchronizeFeature(UML2Package.eINSTANCE.getEncapsulatedClassifier_OwnedPort(), null);
		return super.getOwnedPorts();
	}
	
	/**
	 * @see org.eclipse.uml2.EncapsulatedClassifier
	 */
	public Port createOwnedPort(EClass eClass) {
		return (Port) VizUML2FactoryImpl.createOwnedElement(
			this, super.getOwnedPorts(), eClass, 39);
	}
	
	/**
	 * @see org.eclipse.uml2.BehavioredClassifier
	 */
	public EList getOwnedBehaviors() {
		synchronizeFeature(UML2Package.eINSTANCE.getBehavioredClassifier_OwnedBehavior(), null);
		return super.getOwnedBehaviors();
	}
	
	/**
	 * @see org.eclipse.uml2.BehavioredClassifier
	 */
	public Behavior createOwnedBehavior(EClass eClass) {
		return (Behavior) VizUML2FactoryImpl.createOwnedElement(
			this, super.getOwnedBehaviors(), eClass, 35);
	}
	
	/**
	 * @see org.eclipse.uml2.BehavioredClassifier
	 */
	public Behavior getClassifierBehavior() {
		// Only the ClassifierBehavior feature is synchronized here, not the OwnedBehavior list,
		// even though both are BehavioredClassifier features.
		synchronizeFeature(UML2Package.eINSTANCE.getBehavioredClassifier_ClassifierBehavior(), null);
		return super.getClassifierBehavior();
	}
	
	/**
	 * @see org.eclipse.uml2.BehavioredClassifier
	 */
	public EList getImplementations() {
		synchronizeFeature(UML2Package.eINSTANCE.getBehavioredClassifier_Implementation(), null);
		return super.getImplementations();
	}
	
	/**
	 * @see org.eclipse.uml2.BehavioredClassifier
	 */
	public Implementation createImplementation(EClass eClass) {
		return (Implementation) VizUML2FactoryImpl.createOwnedElement(
			this, super.getImplementations(), eClass, 37);
	}
	
	/**
	 * @see org.eclipse.uml2.BehavioredClassifier
	 */
	public EList getOwnedStateMachines() {
		synchronizeFeature(UML2Package.eINSTANCE.getBehavioredClassifier_OwnedStateMachine(), null);
		return super.getOwnedStateMachines();
	}
	
	/**
	 * @see org.eclipse.uml2.BehavioredClassifier
	 */
	public StateMachine createOwnedStateMachine(EClass eClass) {
		return (StateMachine) VizUML2FactoryImpl.createOwnedElement(
			this, super.getOwnedStateMachines(), eClass, 39);
	}
	
	/**
	 * @see org.eclipse.uml2.Class
	 */
	public EList getOwnedOperations() {
		// Operations declared on the UML2 Class level are synchronized the same way as the
		// inherited Classifier features.
		synchronizeFeature(UML2Package.eINSTANCE.getClass_OwnedOperation(), null);
		return super.getOwnedOperations();
	}
	
	/**
	 * @see org.eclipse.uml2.Class
	 */
	public Operation createOwnedOperation(EClass eClass) {
		return (Operation) VizUML2FactoryImpl.createOwnedElement(
			this, super.getOwnedOperations(), eClass, 45);
	}
	
	/**
	 * @see org.eclipse.uml2.Class
	 */
	public EList getNestedClassifiers() {
		synchronizeFeature(UML2Package.eINSTANCE.getClass_NestedClassifier(), null);
		return super.getNestedClassifiers();
	}
	
	/**
	 * @see org.eclipse.uml2.Class
	 */
	public Classifier createNestedClassifier(EClass eClass) {
		return (Classifier) VizUML2FactoryImpl.createOwnedElement(
			this, super.getNestedClassifiers(), eClass, 48);
	}
	
	/**
	 * @see org.eclipse.uml2.Class
	 */
	public boolean isActive() {
		// Same boolean sync-then-read path as isLeaf and isAbstract, keyed on the Class IsActive
		// feature.
		synchronizeFeature(UML2Package.eINSTANCE.getClass_IsActive(), null);
		return super.isActive();
	}
	
	/**
	 * @see org.eclipse.uml2.Class
	 */
	public EList getOwnedReceptions() {
		synchronizeFeature(UML2Package.eINSTANCE.getClass_OwnedReception(), null);
		return super.getOwnedReceptions();
	}
	
	/**
	 * @see org.eclipse.uml2.Class
	 */
	public Reception createOwnedReception(EClass eClass) {
		return (Reception) VizUML2FactoryImpl.createOwnedElement(
			this, super.getOwnedReceptions(), eClass, 50);
	}
	
	/**
	 * @see com.ibm.xtools.viz.core.internal.IVizElement
	 */
	public void activate(IVizAdapter adapter, VizRef vizRef) {
		// Forwarded unchanged; getVizAdapter, getVizRef and isActivated read from the same
		// delegate instance, so replacing it with setVizDelegate changes what they report.
		fVDelegate.activate(adapter, vizRef);
	}
	
	/**
	 * @see com.ibm.xtools.viz.core.internal.IVizElement
	 */
	public IVizAdapter getVizAdapter() {
		return fVDelegate.getVizAdapter();
	}
	
	/**
	 * @see com.ibm.xtools.viz.core.internal.IVizElement
	 */
	public VizRef getVizRef() {
		return fVDelegate.getVizRef();
	}
	
	/**
	 * @see com.ibm.xtools.viz.core.internal.IVizElement
	 */
	public boolean isActivated() {
		return fVDelegate.isActivated();
	}
	
	/**
	 * @see com.ibm.xtools.viz.core.internal.IVizElement
	 */
	public void setDirty(EStructuralFeature feature, Object oldValue) {
		// Forwards the feature and its previous value; setClean below takes only the feature.
		fVDelegate.setDirty(feature, oldValue);
	}
	
	/**
	 * @see com.ibm.xtools.viz.core.internal.IVizElement
	 */
	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);
	}
	
	/**
	 * @see com.ibm.xtools.viz.core.internal.IVizElement
	 */
	public void enableSynchronization(boolean syncEnabled) {
		// Acts on the delegate that every getter's synchronizeFeature call reaches, so it governs
		// all the synchronizing reads in this class at once.
		fVDelegate.enableSynchronization(syncEnabled);
	}
	
	/**
	 * @see com.ibm.xtools.viz.core.internal.IVizElement
	 */
	public void synchronizeFeature(EStructuralFeature feature, Object oldValue) {
		// Public entry point that every getter here calls through this method; a subclass
		// overriding it changes the behaviour of all of them at once by dynamic dispatch.
		fVDelegate.synchronizeFeature(feature, oldValue);
	}
	
	/**
	 * @see org.eclipse.uml2.Classifier
	 */
	public EList getUseCases() {
		// Though placed after the IVizElement methods, it keeps the same sync-then-read order as
		// the other Classifier getters.
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_UseCase(), null);
		return super.getUseCases();
	}
	
	/**
	 * @see org.eclipse.uml2.BehavioredClassifier
	 */
	public EList getOwnedTriggers() {
		synchronizeFeature(UML2Package.eINSTANCE.getBehavioredClassifier_OwnedTrigger(), null);
		return super.getOwnedTriggers();
	}
	
	/**
	 * @see org.eclipse.uml2.BehavioredClassifier
	 */
	public Trigger createOwnedTrigger(EClass eClass) {
		// Triggers are created into the raw inherited list, bypassing the synchronizing
		// getOwnedTriggers.
		return (Trigger) VizUML2FactoryImpl.createOwnedElement(
			this, super.getOwnedTriggers(), eClass, 38);
	}
	
	/**
	 * @see com.ibm.xtools.viz.core.internal.IVizElement
	 */
	public void deactivate() {
		fVDelegate.deactivate();
	}
	
	/**
	 * Returns the VizElementImpl this element delegates to. 
	 */
	public VizElementImpl getDelegate() {
		// Returns the field reference itself, so callers share state with this element rather than
		// getting a copy.
		return fVDelegate;
	}
	
	/**
	 * Sets the VizElementImpl this element delegates to. 
	 */		
	public void setVizDelegate(VizElementImpl vizDelegate) {
		// Only the field is reassigned; the previous delegate is not called, and every later
		// getter, lifecycle call, eIsSet and eAllContents use the new one.
		fVDelegate = vizDelegate;
	}
	
	/**
	 * Returns true if the feature is set in the delegate or in the superclass.
	 */
	public boolean eIsSet(EStructuralFeature feature) {
		// The delegate is asked first; the superclass is asked only when the delegate says false.
		// Delegate true gives true without calling super; delegate false and super true gives
		// true; both false gives false.
		if (!fVDelegate.eIsSet(feature)) {
			return super.eIsSet(feature);
		}
		return true;
	}
	
	/**
	 * Returns the delegate's content iterator if it has one, otherwise the superclass's.
	 */
	public TreeIterator eAllContents() {
		// A null from the delegate means it has no iterator; any non-null iterator replaces the
		// inherited traversal entirely rather than being combined with it.
		TreeIterator retVal = fVDelegate.eAllContents();
		if (retVal != null) {
			return retVal;
		}
		else {
			return super.eAllContents();
		}
	}
	
}
