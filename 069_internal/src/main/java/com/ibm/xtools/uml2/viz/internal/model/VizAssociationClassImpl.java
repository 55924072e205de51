/*
 * Wraps the UML2 association class so that each overridden getter first passes its structural
 * feature to a viz delegate through synchronizeFeature, with a null new value, and only then
 * returns the inherited value. The create methods build children through
 * VizUML2FactoryImpl.createOwnedElement, giving it this element, a target list or feature, the
 * requested EClass and an int. The delegate is built in the constructor and can be replaced
 * through setVizDelegate. It holds the activation state, the per-feature dirty and clean marks and
 * the synchronization switch, and the InternalVizElement methods only forward to it. eIsSet and
 * eAllContents ask the delegate first and fall back to the inherited behavior.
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
import org.eclipse.uml2.impl.AssociationClassImpl;

/**
 * An association class whose features are synchronized through a viz delegate
 * before they are read.
 */
public class VizAssociationClassImpl extends AssociationClassImpl implements IVizElement,
		InternalVizElement {
	/**
	 * Delegate for viz data
	 */
	private VizElementImpl fVDelegate = null;

	protected VizAssociationClassImpl() {
		super();
		// Each instance gets its own delegate bound to this element. fVDelegate stays null until
		// this assignment runs, after the superclass constructor has returned, so every forwarding
		// method relies on it being set here or by setVizDelegate.
		fVDelegate = new VizElementImpl(this);
	}

	public EList getEAnnotations() {
		// The synchronize call must come before the inherited read so that the list returned
		// reflects whatever the delegate did for this feature. Every read path in this class
		// passes null as the new value.
		synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
		return super.getEAnnotations();
	}

	public EList getOwnedComments() {
		synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(), null);
		return super.getOwnedComments();
	}

	public Comment createOwnedComment(EClass eClass) {
		// The factory gets the list from the inherited getter rather than this class's
		// getOwnedComments, so creating a comment does not itself call synchronizeFeature. If the
		// factory returns an object that is not a Comment, the cast throws ClassCastException.
		return (Comment) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedComments(),
				eClass, 3);
	}

	public EList getTemplateBindings() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();
	}

	public TemplateBinding createTemplateBinding(EClass eClass) {
		// Follows the same pattern as createOwnedComment: the raw inherited list is passed, so no
		// synchronization happens on the way in.
		return (TemplateBinding) VizUML2FactoryImpl.createOwnedElement(this, super
				.getTemplateBindings(), eClass, 4);
	}

	public TemplateSignature getOwnedTemplateSignature() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(),
				null);
		return super.getOwnedTemplateSignature();
	}

	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
		// Unlike the list-based create methods, this one passes the feature object itself, since
		// the owned template signature holds a single TemplateSignature rather than a list.
		return (TemplateSignature) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE
				.getTemplateableElement_OwnedTemplateSignature(), eClass,
				5);
	}

	public String getName() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Name(), null);
		return super.getName();
	}

	public VisibilityKind getVisibility() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Visibility(), null);
		return super.getVisibility();
	}

	public EList getClientDependencies() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_ClientDependency(), null);
		return super.getClientDependencies();
	}

	public StringExpression getNameExpression() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_NameExpression(), null);
		return super.getNameExpression();
	}

	public StringExpression createNameExpression(EClass eClass) {
		// The name expression is also single-valued, so the feature is passed here as in
		// createOwnedTemplateSignature.
		return (StringExpression) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE
				.getNamedElement_NameExpression(), eClass, 10);
	}

	public EList getOwnedRules() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamespace_OwnedRule(), null);
		return super.getOwnedRules();
	}

	public Constraint createOwnedRule(EClass eClass) {
		return (Constraint) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedRules(),
				eClass, 12);
	}

	public EList getElementImports() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamespace_ElementImport(), null);
		return super.getElementImports();
	}

	public ElementImport createElementImport(EClass eClass) {
		return (ElementImport) VizUML2FactoryImpl.createOwnedElement(this, super.getElementImports(),
				eClass, 14);
	}

	public EList getPackageImports() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamespace_PackageImport(), null);
		return super.getPackageImports();
	}

	public PackageImport createPackageImport(EClass eClass) {
		return (PackageImport) VizUML2FactoryImpl.createOwnedElement(this, super.getPackageImports(),
				eClass, 15);
	}

	public TemplateParameter getTemplateParameter() {
		// The template parameter and the owning parameter are synchronized separately, each under
		// its own feature, so reading one does not synchronize the other.
		synchronizeFeature(UML2Package.eINSTANCE.getParameterableElement_TemplateParameter(), null);
		return super.getTemplateParameter();
	}

	public TemplateParameter getOwningParameter() {
		synchronizeFeature(UML2Package.eINSTANCE.getParameterableElement_OwningParameter(), null);
		return super.getOwningParameter();
	}

	public VisibilityKind getPackageableElement_visibility() {
		// Synchronizes the packageable-element visibility feature, which is a different feature
		// from the named-element visibility that getVisibility synchronizes.
		synchronizeFeature(UML2Package.eINSTANCE.getPackageableElement_PackageableElement_visibility(),
				null);
		return super.getPackageableElement_visibility();
	}

	public boolean isLeaf() {
		// Primitive boolean results also go through synchronization first, so the flag read here
		// comes after the delegate has handled this feature.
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

	public Generalization createGeneralization(EClass eClass) {
		return (Generalization) VizUML2FactoryImpl.createOwnedElement(this, super.getGeneralizations(),
				eClass, 26);
	}

	public EList getRedefinedClassifiers() {
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_RedefinedClassifier(), null);
		return super.getRedefinedClassifiers();
	}

	public EList getSubstitutions() {
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_Substitution(), null);
		return super.getSubstitutions();
	}

	public Substitution createSubstitution(EClass eClass) {
		return (Substitution) VizUML2FactoryImpl.createOwnedElement(this, super.getSubstitutions(),
				eClass, 29);
	}

	public EList getPowertypeExtents() {
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_PowertypeExtent(), null);
		return super.getPowertypeExtents();
	}

	public EList getOwnedUseCases() {
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_OwnedUseCase(), null);
		return super.getOwnedUseCases();
	}

	public UseCase createOwnedUseCase(EClass eClass) {
		return (UseCase) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedUseCases(), eClass,
				31);
	}

	public CollaborationOccurrence getRepresentation() {
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_Representation(), null);
		return super.getRepresentation();
	}

	public EList getOccurrences() {
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_Occurrence(), null);
		return super.getOccurrences();
	}

	public CollaborationOccurrence createOccurrence(EClass eClass) {
		return (CollaborationOccurrence) VizUML2FactoryImpl.createOwnedElement(this, super.getOccurrences(),
				eClass, 34);
	}

	public EList getOwnedAttributes() {
		synchronizeFeature(UML2Package.eINSTANCE.getStructuredClassifier_OwnedAttribute(), null);
		return super.getOwnedAttributes();
	}

	public Property createOwnedAttribute(EClass eClass) {
		return (Property) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedAttributes(),
				eClass, 35);
	}

	public EList getOwnedConnectors() {
		synchronizeFeature(UML2Package.eINSTANCE.getStructuredClassifier_OwnedConnector(), null);
		return super.getOwnedConnectors();
	}

	public Connector createOwnedConnector(EClass eClass) {
		return (Connector) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedConnectors(),
				eClass, 38);
	}

	public EList getOwnedPorts() {
		synchronizeFeature(UML2Package.eINSTANCE.getEncapsulatedClassifier_OwnedPort(), null);
		return super.getOwnedPorts();
	}

	public Port createOwnedPort(EClass eClass) {
		return (Port) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedPorts(), eClass,
				39);
	}

	public EList getOwnedBehaviors() {
		synchronizeFeature(UML2Package.eINSTANCE.getBehavioredClassifier_OwnedBehavior(), null);
		return super.getOwnedBehaviors();
	}

	public Behavior createOwnedBehavior(EClass eClass) {
		// Here the int argument is computed with eClass().getFeatureID for the owned-behavior
		// feature rather than written as a literal, so it follows this object's actual EClass. The
		// same holds for createImplementation, createOwnedStateMachine, createOwnedEnd and
		// createOwnedTrigger.
		return (Behavior) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedBehaviors(), eClass,
				eClass().getFeatureID(UML2Package.eINSTANCE.getBehavioredClassifier_OwnedBehavior()));
	}

	public Behavior getClassifierBehavior() {
		synchronizeFeature(UML2Package.eINSTANCE.getBehavioredClassifier_ClassifierBehavior(), null);
		return super.getClassifierBehavior();
	}

	public EList getImplementations() {
		synchronizeFeature(UML2Package.eINSTANCE.getBehavioredClassifier_Implementation(), null);
		return super.getImplementations();
	}

	public Implementation createImplementation(EClass eClass) {
		return (Implementation) VizUML2FactoryImpl.createOwnedElement(this, super.getImplementations(),
				eClass, eClass().getFeatureID(UML2Package.eINSTANCE.getBehavioredClassifier_Implementation()));
	}

	public EList getOwnedStateMachines() {
		synchronizeFeature(UML2Package.eINSTANCE.getBehavioredClassifier_OwnedStateMachine(), null);
		return super.getOwnedStateMachines();
	}

	public StateMachine createOwnedStateMachine(EClass eClass) {
		return (StateMachine) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedStateMachines(),
				eClass, eClass().getFeatureID(UML2Package.eINSTANCE.getBehavioredClassifier_OwnedStateMachine()));
	}

	public EList getOwnedOperations() {
		synchronizeFeature(UML2Package.eINSTANCE.getClass_OwnedOperation(), null);
		return super.getOwnedOperations();
	}

	public Operation createOwnedOperation(EClass eClass) {
		return (Operation) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedOperations(),
				eClass, 45);
	}

	public EList getNestedClassifiers() {
		synchronizeFeature(UML2Package.eINSTANCE.getClass_NestedClassifier(), null);
		return super.getNestedClassifiers();
	}

	public Classifier createNestedClassifier(EClass eClass) {
		// Nested classifiers go straight into the inherited list, the same way as operations and
		// receptions, with no synchronization before creation.
		return (Classifier) VizUML2FactoryImpl.createOwnedElement(this, super.getNestedClassifiers(),
				eClass, 48);
	}

	public boolean isActive() {
		synchronizeFeature(UML2Package.eINSTANCE.getClass_IsActive(), null);
		return super.isActive();
	}

	public EList getOwnedReceptions() {
		synchronizeFeature(UML2Package.eINSTANCE.getClass_OwnedReception(), null);
		return super.getOwnedReceptions();
	}

	public Reception createOwnedReception(EClass eClass) {
		return (Reception) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedReceptions(),
				eClass, 50);
	}

	public boolean isDerived() {
		synchronizeFeature(UML2Package.eINSTANCE.getAssociation_IsDerived(), null);
		return super.isDerived();
	}

	public EList getOwnedEnds() {
		synchronizeFeature(UML2Package.eINSTANCE.getAssociation_OwnedEnd(), null);
		return super.getOwnedEnds();
	}

	public Property createOwnedEnd(EClass eClass) {
		// Owned ends are added to the inherited list without synchronizing it first, and the int
		// comes from this object's EClass as in createOwnedBehavior.
		return (Property) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedEnds(), eClass,
				eClass().getFeatureID(UML2Package.eINSTANCE.getAssociation_OwnedEnd()));
	}

	public EList getMemberEnds() {
		// Member ends are only read here; this class has no create method for them.
		synchronizeFeature(UML2Package.eINSTANCE.getAssociation_MemberEnd(), null);
		return super.getMemberEnds();
	}

	/**
	 * Implemented for <code>InternalVizElement</code>.
	 */
	public void activate(IVizAdapter adapter, VizRef ref) {
		// Activation hands the adapter and ref to the delegate, which getVizAdapter, getVizRef and
		// isActivated then report back. After setVizDelegate, those calls reflect the new
		// delegate, not the earlier one.
		fVDelegate.activate(adapter, ref);
	}

	/**
	 * Implemented for <code>InternalVizElement</code>.
	 */
	public IVizAdapter getVizAdapter() {
		return fVDelegate.getVizAdapter();
	}

	/**
	 * Implemented for <code>InternalVizElement</code>.
	 */
	public VizRef getVizRef() {
		return fVDelegate.getVizRef();
	}

	/**
	 * Implemented for <code>InternalVizElement</code>.
	 */
	public boolean isActivated() {
		return fVDelegate.isActivated();
	}

	/**
	 * Implemented for <code>InternalVizElement</code>.
	 */
	public void setDirty(EStructuralFeature feature, Object newValue) {
		// The delegate tracks dirty and clean state per feature; this element keeps no copy of it.
		fVDelegate.setDirty(feature, newValue);
	}

	/**
	 * Implemented for <code>InternalVizElement</code>.
	 */
	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);
	}

	/**
	 * Implemented for <code>InternalVizElement</code>.
	 */
	public void enableSynchronization(boolean enabled) {
		// The setting is stored only on the delegate, and this class copies nothing across when
		// setVizDelegate replaces the delegate.
		fVDelegate.enableSynchronization(enabled);
	}

	/**
	 * Implemented for <code>InternalVizElement</code>.
	 */
	public void synchronizeFeature(EStructuralFeature feature, Object newValue) {
		// Every overridden getter funnels through this method, so a subclass that overrides it
		// changes the behavior of all of them. The method itself does no work beyond forwarding.
		fVDelegate.synchronizeFeature(feature, newValue);
	}

	public EList getUseCases() {
		// Sits apart from the other Classifier getters but keeps the same synchronize-then-read
		// order.
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_UseCase(), null);
		return super.getUseCases();
	}

	public EList getOwnedTriggers() {
		synchronizeFeature(UML2Package.eINSTANCE.getBehavioredClassifier_OwnedTrigger(), null);
		return super.getOwnedTriggers();
	}

	public Trigger createOwnedTrigger(EClass eClass) {
		// Uses the same feature-id lookup as createOwnedBehavior, applied to owned triggers, and
		// passes the raw inherited list.
		return (Trigger) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedTriggers(),
				eClass, eClass().getFeatureID(UML2Package.eINSTANCE.getBehavioredClassifier_OwnedTrigger()));
	}

	/**
	 * Implemented for <code>InternalVizElement</code>.
	 */
	public void deactivate() {
		fVDelegate.deactivate();
	}

	public VizElementImpl getDelegate() {
		// Returns the live delegate held in the field, so callers that change its state affect
		// this element directly.
		return fVDelegate;
	}

	public void setVizDelegate(VizElementImpl delegate) {
		// Swaps in another delegate without deactivating the old one or moving its state. A null
		// argument makes every forwarding method throw NullPointerException on its next call.
		fVDelegate = delegate;
	}

	/**
	 * A feature counts as set if either the delegate or the inherited model reports it set.
	 */
	public boolean eIsSet(EStructuralFeature feature) {
		// For example, if the delegate reports the name feature as set while the inherited model
		// holds no name, the result is still true. The inherited answer is used only when the
		// delegate reports false.
		if (!fVDelegate.eIsSet(feature)) {
			return super.eIsSet(feature);
		} else {
			return true;
		}
	}

	/**
	 * Uses the delegate's contents iterator when it supplies one.
	 */
	public TreeIterator eAllContents() {
		// A null from the delegate means it offers no iterator, and the inherited walk over the
		// containment tree is used instead. Any non-null iterator from the delegate is returned as
		// is.
		TreeIterator retVal = fVDelegate.eAllContents();
		if (retVal != null) {
			return retVal;
		} else {
			return super.eAllContents();
		}
	}

} // end VizAssociationClassImpl
