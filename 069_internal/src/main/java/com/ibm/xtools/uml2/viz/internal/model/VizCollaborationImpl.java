/*
 * Makes the UML2 collaboration implementation usable as a visualization element. Each overridden
 * getter, across the element, namespace, classifier, behaviored, structured and collaboration
 * features, first calls synchronizeFeature with the feature and a null value, then returns the
 * inherited value. The create methods give each new child, with this owner, to
 * VizUML2FactoryImpl.createOwnedElement. Most pass a fixed integer, but the attribute and
 * connector ones compute theirs from this object's EClass. A single VizElementImpl delegate
 * carries the visualization behaviour: the interface methods forward to it, and eIsSet and
 * eAllContents ask it first before using the inherited EMF logic.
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
import org.eclipse.uml2.CollaborationOccurrence;
import org.eclipse.uml2.Comment;
import org.eclipse.uml2.Connector;
import org.eclipse.uml2.Constraint;
import org.eclipse.uml2.ElementImport;
import org.eclipse.uml2.Generalization;
import org.eclipse.uml2.Implementation;
import org.eclipse.uml2.PackageImport;
import org.eclipse.uml2.Property;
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
import org.eclipse.uml2.impl.CollaborationImpl;

/**
 * Apart from the inherited collaboration storage, the only state here is the delegate reference.
 * Swapping it changes how every feature read is synchronized.
 */
public class VizCollaborationImpl
		extends CollaborationImpl
		implements IVizElement, InternalVizElement {

	/**
	 * Constructed with this collaboration as owner. All getters and forwarding methods dereference
	 * it, so it must not become null.
	 */
	private VizElementImpl fVDelegate = 
		new VizElementImpl(this);
	
	protected VizCollaborationImpl() {
		super();
	}
	
	/**
	 * Template for each getter below: synchronize first, read second. If the order were reversed,
	 * a caller could see a value from before synchronization ran.
	 */
	public EList getEAnnotations() {
		synchronizeFeature(
			EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
		return super.getEAnnotations();
	}

	public EList getOwnedComments() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getElement_OwnedComment(), null);
		return super.getOwnedComments();
	}

	public Comment createOwnedComment(EClass eClass) {
		// Uses super.getOwnedComments() directly, so creating a comment does not trigger a
		// synchronization of the comment list. The integer is passed through unchanged.
		return (Comment)VizUML2FactoryImpl.createOwnedElement(
			this, super.getOwnedComments(), eClass, 3);
	}

	public EList getTemplateBindings() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();
	}

	public TemplateBinding createTemplateBinding(EClass eClass) {
		return (TemplateBinding)VizUML2FactoryImpl.createOwnedElement(
			this, super.getTemplateBindings(), eClass, 4);
	}

	public TemplateSignature getOwnedTemplateSignature() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), null);
		return super.getOwnedTemplateSignature();
	}

	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
		// Single-valued containment, so the factory gets the feature object instead of a list.
		return (TemplateSignature)VizUML2FactoryImpl.createOwnedElement(
			this, 
			UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), 
			eClass, 
			5);
	}

	public String getName() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getNamedElement_Name(), null);
		return super.getName();
	}

	public VisibilityKind getVisibility() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getNamedElement_Visibility(), null);
		return super.getVisibility();
	}

	public EList getClientDependencies() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getNamedElement_ClientDependency(), null);
		return super.getClientDependencies();
	}

	public StringExpression getNameExpression() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getNamedElement_NameExpression(), null);
		return super.getNameExpression();
	}

	public StringExpression createNameExpression(EClass eClass) {
		// The name expression is likewise one value, so the feature is passed rather than a list.
		return (StringExpression)VizUML2FactoryImpl.createOwnedElement(
			this, 
			UML2Package.eINSTANCE.getNamedElement_NameExpression(), 
			eClass, 
			10);
	}

	/**
	 * From here the namespace features begin, each synchronized under its own metamodel feature
	 * before the inherited list is returned.
	 */
	public EList getOwnedRules() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getNamespace_OwnedRule(), null);
		return super.getOwnedRules();
	}

	/**
	 * Rules, element imports and package imports all add to the raw inherited list, bypassing
	 * their own getters' synchronization.
	 */
	public Constraint createOwnedRule(EClass eClass) {
		return (Constraint)VizUML2FactoryImpl.createOwnedElement(
			this, super.getOwnedRules(), eClass, 12);
	}

	public EList getElementImports() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getNamespace_ElementImport(), null);
		return super.getElementImports();
	}

	public ElementImport createElementImport(EClass eClass) {
		return (ElementImport)VizUML2FactoryImpl.createOwnedElement(
			this, super.getElementImports(), eClass, 14);
	}

	public EList getPackageImports() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getNamespace_PackageImport(), null);
		return super.getPackageImports();
	}

	public PackageImport createPackageImport(EClass eClass) {
		return (PackageImport)VizUML2FactoryImpl.createOwnedElement(
			this, super.getPackageImports(), eClass, 15);
	}

	public TemplateParameter getTemplateParameter() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getParameterableElement_TemplateParameter(), null);
		return super.getTemplateParameter();
	}

	public TemplateParameter getOwningParameter() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getParameterableElement_OwningParameter(), null);
		return super.getOwningParameter();
	}

	/**
	 * This visibility is a separate feature from the one behind getVisibility. Reading one
	 * synchronizes only that feature, not the other.
	 */
	public VisibilityKind getPackageableElement_visibility() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getPackageableElement_PackageableElement_visibility(), null);
		return super.getPackageableElement_visibility();
	}

	public boolean isLeaf() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getRedefinableElement_IsLeaf(), null);
		return super.isLeaf();
	}

	/**
	 * A plain boolean still goes through synchronization, so isAbstract may reflect an update made
	 * by the delegate during this call.
	 */
	public boolean isAbstract() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getClassifier_IsAbstract(), null);
		return super.isAbstract();
	}

	public EList getGeneralizations() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getClassifier_Generalization(), null);
		return super.getGeneralizations();
	}

	public Generalization createGeneralization(EClass eClass) {
		return (Generalization)VizUML2FactoryImpl.createOwnedElement(
			this, super.getGeneralizations(), eClass, 26);
	}

	public EList getRedefinedClassifiers() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getClassifier_RedefinedClassifier(), null);
		return super.getRedefinedClassifiers();
	}

	public EList getSubstitutions() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getClassifier_Substitution(), null);
		return super.getSubstitutions();
	}

	public Substitution createSubstitution(EClass eClass) {
		return (Substitution)VizUML2FactoryImpl.createOwnedElement(
			this, super.getSubstitutions(), eClass, 29);
	}

	public EList getPowertypeExtents() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getClassifier_PowertypeExtent(), null);
		return super.getPowertypeExtents();
	}

	public EList getOwnedUseCases() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getClassifier_OwnedUseCase(), null);
		return super.getOwnedUseCases();
	}

	public UseCase createOwnedUseCase(EClass eClass) {
		return (UseCase)VizUML2FactoryImpl.createOwnedElement(
			this, super.getOwnedUseCases(), eClass, 31);
	}

	/**
	 * A single value with no create method in this class, unlike the occurrence list, which
	 * createOccurrence fills.
	 */
	public CollaborationOccurrence getRepresentation() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getClassifier_Representation(), null);
		return super.getRepresentation();
	}

	public EList getOccurrences() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getClassifier_Occurrence(), null);
		return super.getOccurrences();
	}

	public CollaborationOccurrence createOccurrence(EClass eClass) {
		return (CollaborationOccurrence)VizUML2FactoryImpl.createOwnedElement(
			this, super.getOccurrences(), eClass, 34);
	}

	public EList getOwnedBehaviors() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getBehavioredClassifier_OwnedBehavior(), null);
		return super.getOwnedBehaviors();
	}

	public Behavior createOwnedBehavior(EClass eClass) {
		// Owned behaviors are created into the inherited list. The classifier behavior getter
		// below only reads and synchronizes; nothing here creates one.
		return (Behavior)VizUML2FactoryImpl.createOwnedElement(
			this, super.getOwnedBehaviors(), eClass, 35);
	}

	public Behavior getClassifierBehavior() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getBehavioredClassifier_ClassifierBehavior(), null);
		return super.getClassifierBehavior();
	}

	public EList getImplementations() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getBehavioredClassifier_Implementation(), null);
		return super.getImplementations();
	}

	public Implementation createImplementation(EClass eClass) {
		return (Implementation)VizUML2FactoryImpl.createOwnedElement(
			this, super.getImplementations(), eClass, 37);
	}

	public EList getOwnedStateMachines() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getBehavioredClassifier_OwnedStateMachine(), null);
		return super.getOwnedStateMachines();
	}

	public StateMachine createOwnedStateMachine(EClass eClass) {
		return (StateMachine)VizUML2FactoryImpl.createOwnedElement(
			this, super.getOwnedStateMachines(), eClass, 39);
	}

	public EList getOwnedAttributes() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getStructuredClassifier_OwnedAttribute(), null);
		return super.getOwnedAttributes();
	}

	public Property createOwnedAttribute(EClass eClass) {
		// Unlike the literal-based create methods, the integer here is looked up at call time
		// through getFeatureID. It is the feature ID that EMF gives owned attributes within this
		// object's EClass.
		return (Property)VizUML2FactoryImpl.createOwnedElement(
			this, super.getOwnedAttributes(), eClass, eClass().getFeatureID(UML2Package.eINSTANCE.getStructuredClassifier_OwnedAttribute()));
	}

	public EList getOwnedConnectors() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getStructuredClassifier_OwnedConnector(), null);
		return super.getOwnedConnectors();
	}

	public Connector createOwnedConnector(EClass eClass) {
		// Connectors compute their integer the same way, from this object's EClass, for the
		// owned-connector feature.
		return (Connector)VizUML2FactoryImpl.createOwnedElement(
			this, super.getOwnedConnectors(), eClass, eClass().getFeatureID(UML2Package.eINSTANCE.getStructuredClassifier_OwnedConnector()));
	}

	/**
	 * No create method exists for roles in this class; this getter only synchronizes and returns
	 * the inherited list.
	 */
	public EList getCollaborationRoles() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getCollaboration_CollaborationRole(), null);
		return super.getCollaborationRoles();
	}

	/**
	 * From here to synchronizeFeature, calls only forward, so all activation, adapter, reference
	 * and dirty-tracking answers come from the installed delegate.
	 */
	public void activate(IVizAdapter adapter, VizRef vizRef) {
		fVDelegate.activate(adapter, vizRef);
	}

	public IVizAdapter getVizAdapter() {
		return fVDelegate.getVizAdapter();
	}

	public VizRef getVizRef() {
		return fVDelegate.getVizRef();
	}

	public boolean isActivated() {
		return fVDelegate.isActivated();
	}

	public void setDirty(EStructuralFeature feature, Object newValue) {
		fVDelegate.setDirty(feature, newValue);
	}
	
	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);
	}

	public void enableSynchronization(boolean enable) {
		fVDelegate.enableSynchronization(enable);
	}
	
	public void synchronizeFeature(EStructuralFeature feature, Object newValue) {
		fVDelegate.synchronizeFeature(feature, newValue);
	}
	
	/**
	 * Placed among the forwarding methods, but it follows the same synchronize-then-read pattern
	 * as the getters above.
	 */
	public EList getUseCases() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getClassifier_UseCase(), null);
		return super.getUseCases();
	}

	public EList getOwnedTriggers() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getBehavioredClassifier_OwnedTrigger(), null);
		return super.getOwnedTriggers();
	}

	public Trigger createOwnedTrigger(EClass eClass) {
		// Triggers are added to the raw inherited list, so the new trigger does not first cause a
		// synchronization of the trigger feature.
		return (Trigger)VizUML2FactoryImpl.createOwnedElement(
			this, super.getOwnedTriggers(), eClass, 38);
	}

	public void deactivate() {
		fVDelegate.deactivate();
	}
	
	/**
	 * @return Returns the fVDelegate.
	 */
	public VizElementImpl getDelegate() {
		return fVDelegate;
	}
	
	/**
	 * @param delegate The fVDelegate to set.
	 */
	public void setVizDelegate(VizElementImpl delegate) {
		// No null check. A null delegate makes every overridden getter, create-free read and
		// forwarding method throw NullPointerException.
		this.fVDelegate = delegate;
	}
	
	/**
	 * Asks the delegate first and falls back to the inherited check.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		// Example: if the delegate reports false for the owned attributes, the inherited check
		// decides. If it reports true, true is returned and the inherited state is never examined.
		boolean isSet = fVDelegate.eIsSet(eFeature);
		if (!isSet)
			return super.eIsSet(eFeature);
		return true;
	}

	/**
	 * Uses the delegate's iterator when it provides one.
	 */
	public TreeIterator eAllContents() {
		TreeIterator retVal = fVDelegate.eAllContents();
		// A non-null iterator from the delegate replaces the standard walk entirely; only a null
		// falls back to the inherited containment traversal.
		if (retVal != null)
			return retVal;
		return super.eAllContents();
	}

}
