/*
 * Extends the UML2 node implementation so that reading a feature first passes through a
 * visualization delegate. Each UML feature getter calls synchronizeFeature with that feature and a
 * null value, then returns what the superclass holds, so the delegate can act on the feature
 * before the read. Create methods build owned children through
 * VizUML2FactoryImpl.createOwnedElement. The IVizElement and InternalVizElement methods forward to
 * a single VizElementImpl held in a field, which also has the first say in eIsSet and
 * eAllContents.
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
import org.eclipse.uml2.Deployment;
import org.eclipse.uml2.ElementImport;
import org.eclipse.uml2.Generalization;
import org.eclipse.uml2.Implementation;
import org.eclipse.uml2.Node;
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
import org.eclipse.uml2.impl.NodeImpl;

/**
 * Node element whose visualization calls (activation, adapter, reference, dirty and clean marking,
 * synchronization) are all answered by the VizElementImpl in fVDelegate rather than by this
 * object.
 */
public class VizNodeImpl extends NodeImpl
	implements IVizElement, InternalVizElement {

	/**
	 * The visualization delegate element
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	/**
	 * Protected, so code outside this package and its subclasses cannot create instances with new.
	 */
	protected VizNodeImpl() {
		super();
	}

	/**
	 * The annotation feature is taken from EcorePackage rather than UML2Package, because
	 * annotations belong to the Ecore model element that every UML element extends.
	 */
	public EList getEAnnotations() {
		synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(),
			null);
		return super.getEAnnotations();
	}

	public EList getOwnedComments() {
		synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(),
			null);
		return super.getOwnedComments();
	}

	/**
	 * Passes the list from super.getOwnedComments() rather than this.getOwnedComments(), so
	 * building a comment does not trigger synchronizeFeature for the owned-comment feature. The
	 * trailing integer is handed to the factory unchanged.
	 */
	public Comment createOwnedComment(EClass eClass) {
		return (Comment) VizUML2FactoryImpl.createOwnedElement(this,
			super.getOwnedComments(), eClass,
			3);
	}

	public EList getTemplateBindings() {
		synchronizeFeature(UML2Package.eINSTANCE
			.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();
	}

	public TemplateBinding createTemplateBinding(EClass eClass) {
		return (TemplateBinding) VizUML2FactoryImpl.createOwnedElement(this,
			super.getTemplateBindings(), eClass,
			4);
	}

	public TemplateSignature getOwnedTemplateSignature() {
		synchronizeFeature(UML2Package.eINSTANCE
			.getTemplateableElement_OwnedTemplateSignature(), null);
		return super.getOwnedTemplateSignature();
	}

	/**
	 * This is a single-valued containment, so the factory gets the feature object instead of a
	 * list. createNameExpression below works the same way.
	 */
	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
		return (TemplateSignature) VizUML2FactoryImpl.createOwnedElement(this,
			UML2Package.eINSTANCE
				.getTemplateableElement_OwnedTemplateSignature(), eClass,
			5);
	}

	public String getName() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Name(), null);
		return super.getName();
	}

	public VisibilityKind getVisibility() {
		synchronizeFeature(UML2Package.eINSTANCE
			.getNamedElement_Visibility(), null);
		return super.getVisibility();
	}

	public EList getClientDependencies() {
		synchronizeFeature(UML2Package.eINSTANCE
			.getNamedElement_ClientDependency(), null);
		return super.getClientDependencies();
	}

	public StringExpression getNameExpression() {
		synchronizeFeature(UML2Package.eINSTANCE
			.getNamedElement_NameExpression(), null);
		return super.getNameExpression();
	}

	public StringExpression createNameExpression(EClass eClass) {
		return (StringExpression) VizUML2FactoryImpl.createOwnedElement(this,
			UML2Package.eINSTANCE.getNamedElement_NameExpression(), eClass,
			10);
	}

	/**
	 * Synchronizes the owned rules before returning them. createOwnedRule below again bypasses
	 * synchronization by reading the superclass list directly.
	 */
	public EList getOwnedRules() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamespace_OwnedRule(),
			null);
		return super.getOwnedRules();
	}

	public Constraint createOwnedRule(EClass eClass) {
		return (Constraint) VizUML2FactoryImpl.createOwnedElement(this,
			super.getOwnedRules(), eClass,
			12);
	}

	public EList getElementImports() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamespace_ElementImport(),
			null);
		return super.getElementImports();
	}

	public ElementImport createElementImport(EClass eClass) {
		return (ElementImport) VizUML2FactoryImpl.createOwnedElement(this,
			super.getElementImports(), eClass,
			14);
	}

	public EList getPackageImports() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamespace_PackageImport(),
			null);
		return super.getPackageImports();
	}

	public PackageImport createPackageImport(EClass eClass) {
		return (PackageImport) VizUML2FactoryImpl.createOwnedElement(this,
			super.getPackageImports(), eClass,
			15);
	}

	public TemplateParameter getTemplateParameter() {
		synchronizeFeature(UML2Package.eINSTANCE
			.getParameterableElement_TemplateParameter(), null);
		return super.getTemplateParameter();
	}

	public TemplateParameter getOwningParameter() {
		synchronizeFeature(UML2Package.eINSTANCE
			.getParameterableElement_OwningParameter(), null);
		return super.getOwningParameter();
	}

	/**
	 * This visibility is a feature separate from the one getVisibility synchronizes, so each
	 * getter names its own feature and reading one does not synchronize the other.
	 */
	public VisibilityKind getPackageableElement_visibility() {
		synchronizeFeature(UML2Package.eINSTANCE
			.getPackageableElement_PackageableElement_visibility(), null);
		return super.getPackageableElement_visibility();
	}

	/**
	 * Boolean getters keep the same order: synchronize, then return the superclass flag. The
	 * delegate always receives null as the value, never the flag that is about to be returned.
	 */
	public boolean isLeaf() {
		synchronizeFeature(UML2Package.eINSTANCE
			.getRedefinableElement_IsLeaf(), null);
		return super.isLeaf();
	}

	public boolean isAbstract() {
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_IsAbstract(),
			null);
		return super.isAbstract();
	}

	public EList getGeneralizations() {
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_Generalization(),
			null);
		return super.getGeneralizations();
	}

	public Generalization createGeneralization(EClass eClass) {
		return (Generalization) VizUML2FactoryImpl.createOwnedElement(this,
			super.getGeneralizations(), eClass,
			26);
	}

	/**
	 * A reference list with no create method here, so synchronizing before the read is the only
	 * behaviour added.
	 */
	public EList getRedefinedClassifiers() {
		synchronizeFeature(UML2Package.eINSTANCE
			.getClassifier_RedefinedClassifier(), null);
		return super.getRedefinedClassifiers();
	}

	public EList getSubstitutions() {
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_Substitution(),
			null);
		return super.getSubstitutions();
	}

	public Substitution createSubstitution(EClass eClass) {
		return (Substitution) VizUML2FactoryImpl.createOwnedElement(this,
			super.getSubstitutions(), eClass,
			29);
	}

	public EList getPowertypeExtents() {
		synchronizeFeature(UML2Package.eINSTANCE
			.getClassifier_PowertypeExtent(), null);
		return super.getPowertypeExtents();
	}

	public EList getOwnedUseCases() {
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_OwnedUseCase(),
			null);
		return super.getOwnedUseCases();
	}

	public UseCase createOwnedUseCase(EClass eClass) {
		return (UseCase) VizUML2FactoryImpl.createOwnedElement(this,
			super.getOwnedUseCases(), eClass,
			31);
	}

	/**
	 * A single-valued reference. It is synchronized like the lists, but there is no matching
	 * create method for it.
	 */
	public CollaborationOccurrence getRepresentation() {
		synchronizeFeature(UML2Package.eINSTANCE
			.getClassifier_Representation(), null);
		return super.getRepresentation();
	}

	public EList getOccurrences() {
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_Occurrence(),
			null);
		return super.getOccurrences();
	}

	public CollaborationOccurrence createOccurrence(EClass eClass) {
		return (CollaborationOccurrence) VizUML2FactoryImpl.createOwnedElement(
			this, super.getOccurrences(), eClass,
			34);
	}

	/**
	 * getOwnedAttributes, getOwnedConnectors and getOwnedPorts each synchronize only their own
	 * feature, even where the lists may overlap in the UML metamodel.
	 */
	public EList getOwnedAttributes() {
		synchronizeFeature(UML2Package.eINSTANCE
			.getStructuredClassifier_OwnedAttribute(), null);
		return super.getOwnedAttributes();
	}

	public Property createOwnedAttribute(EClass eClass) {
		return (Property) VizUML2FactoryImpl.createOwnedElement(this,
			super.getOwnedAttributes(), eClass,
			35);
	}

	public EList getOwnedConnectors() {
		synchronizeFeature(UML2Package.eINSTANCE
			.getStructuredClassifier_OwnedConnector(), null);
		return super.getOwnedConnectors();
	}

	public Connector createOwnedConnector(EClass eClass) {
		return (Connector) VizUML2FactoryImpl.createOwnedElement(this,
			super.getOwnedConnectors(), eClass,
			38);
	}

	public EList getOwnedPorts() {
		synchronizeFeature(UML2Package.eINSTANCE
			.getEncapsulatedClassifier_OwnedPort(), null);
		return super.getOwnedPorts();
	}

	public Port createOwnedPort(EClass eClass) {
		return (Port) VizUML2FactoryImpl.createOwnedElement(this,
			super.getOwnedPorts(), eClass,
			39);
	}

	public EList getOwnedBehaviors() {
		synchronizeFeature(UML2Package.eINSTANCE
			.getBehavioredClassifier_OwnedBehavior(), null);
		return super.getOwnedBehaviors();
	}

	public Behavior createOwnedBehavior(EClass eClass) {
		return (Behavior) VizUML2FactoryImpl.createOwnedElement(this,
			super.getOwnedBehaviors(), eClass,
			35);
	}

	public Behavior getClassifierBehavior() {
		synchronizeFeature(UML2Package.eINSTANCE
			.getBehavioredClassifier_ClassifierBehavior(), null);
		return super.getClassifierBehavior();
	}

	public EList getImplementations() {
		synchronizeFeature(UML2Package.eINSTANCE
			.getBehavioredClassifier_Implementation(), null);
		return super.getImplementations();
	}

	public Implementation createImplementation(EClass eClass) {
		return (Implementation) VizUML2FactoryImpl.createOwnedElement(this,
			super.getImplementations(), eClass,
			37);
	}

	public EList getOwnedStateMachines() {
		synchronizeFeature(UML2Package.eINSTANCE
			.getBehavioredClassifier_OwnedStateMachine(), null);
		return super.getOwnedStateMachines();
	}

	public StateMachine createOwnedStateMachine(EClass eClass) {
		return (StateMachine) VizUML2FactoryImpl.createOwnedElement(this,
			super.getOwnedStateMachines(), eClass,
			39);
	}

	public EList getOwnedOperations() {
		synchronizeFeature(UML2Package.eINSTANCE.getClass_OwnedOperation(),
			null);
		return super.getOwnedOperations();
	}

	public Operation createOwnedOperation(EClass eClass) {
		return (Operation) VizUML2FactoryImpl.createOwnedElement(this,
			super.getOwnedOperations(), eClass,
			45);
	}

	public EList getNestedClassifiers() {
		synchronizeFeature(UML2Package.eINSTANCE.getClass_NestedClassifier(),
			null);
		return super.getNestedClassifiers();
	}

	public Classifier createNestedClassifier(EClass eClass) {
		return (Classifier) VizUML2FactoryImpl.createOwnedElement(this,
			super.getNestedClassifiers(), eClass,
			48);
	}

	public boolean isActive() {
		synchronizeFeature(UML2Package.eINSTANCE.getClass_IsActive(), null);
		return super.isActive();
	}

	public EList getOwnedReceptions() {
		synchronizeFeature(UML2Package.eINSTANCE.getClass_OwnedReception(),
			null);
		return super.getOwnedReceptions();
	}

	public Reception createOwnedReception(EClass eClass) {
		return (Reception) VizUML2FactoryImpl.createOwnedElement(this,
			super.getOwnedReceptions(), eClass,
			50);
	}

	public EList getDeployments() {
		synchronizeFeature(UML2Package.eINSTANCE
			.getDeploymentTarget_Deployment(), null);
		return super.getDeployments();
	}

	/**
	 * Unlike the other create methods, the integer is computed here: it asks this object's EClass
	 * for the feature ID of the deployment feature. The value therefore follows whatever EClass
	 * this instance reports instead of a fixed literal.
	 */
	public Deployment createDeployment(EClass eClass) {
		return (Deployment) VizUML2FactoryImpl.createOwnedElement(this,
			super.getDeployments(), eClass,
			eClass().getFeatureID(UML2Package.eINSTANCE.getDeploymentTarget_Deployment()));
	}

	public EList getNestedNodes() {
		synchronizeFeature(UML2Package.eINSTANCE.getNode_NestedNode(), null);
		return super.getNestedNodes();
	}

	/**
	 * Nested nodes use the same list-based path: the superclass list is passed, so no
	 * synchronization runs while the child is created.
	 */
	public Node createNestedNode(EClass eClass) {
		return (Node) VizUML2FactoryImpl.createOwnedElement(this,
			super.getNestedNodes(), eClass, 53);
	}

	/**
	 * Stores the adapter and reference in the current delegate. getVizAdapter, getVizRef and
	 * isActivated read them back from whichever delegate the field holds at the time of the call.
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

	/**
	 * Only forwards the feature and value. Any dirty bookkeeping exists in the delegate, and
	 * setClean, unlike this method, takes no value.
	 */
	public void setDirty(EStructuralFeature feature, Object value) {
		fVDelegate.setDirty(feature, value);
	}

	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);
	}

	/**
	 * The flag goes to the delegate. This class never checks it itself before calling
	 * synchronizeFeature from its getters.
	 */
	public void enableSynchronization(boolean enabled) {
		fVDelegate.enableSynchronization(enabled);
	}

	/**
	 * Every getter above funnels through this one method, because they call it unqualified. A
	 * subclass that overrides it changes the read behaviour of all of them at once.
	 */
	public void synchronizeFeature(EStructuralFeature feature, Object value) {
		fVDelegate.synchronizeFeature(feature, value);
	}

	/**
	 * The use-case list is synchronized on read, but it has no create method here, unlike the
	 * owned use cases above.
	 */
	public EList getUseCases() {
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_UseCase(),
			null);
		return super.getUseCases();
	}

	public EList getOwnedTriggers() {
		synchronizeFeature(UML2Package.eINSTANCE
			.getBehavioredClassifier_OwnedTrigger(), null);
		return super.getOwnedTriggers();
	}

	/**
	 * Triggers are created through the superclass list, so, like the other list-based create
	 * methods, this skips synchronization of the owned-trigger feature.
	 */
	public Trigger createOwnedTrigger(EClass eClass) {
		return (Trigger) VizUML2FactoryImpl.createOwnedElement(this,
			super.getOwnedTriggers(), eClass,
			38);
	}

	/**
	 * Forwards deactivation only. The field still holds the same delegate afterwards, so
	 * getDelegate keeps returning it.
	 */
	public void deactivate() {
		fVDelegate.deactivate();
	}

	public VizElementImpl getDelegate() {
		return fVDelegate;
	}

	/**
	 * Replaces the delegate outright. Later forwarding calls, eIsSet and eAllContents use the new
	 * one, and nothing here copies activation or adapter state from the old delegate. The argument
	 * must not be null, because every forwarding method dereferences the field.
	 */
	public void setVizDelegate(VizElementImpl delegate) {
		fVDelegate = delegate;
	}

	/**
	 * A feature counts as set when the delegate reports it set, whatever the superclass holds;
	 * otherwise the normal EMF answer applies. For example, delegate true returns true without
	 * asking the superclass, while delegate false and superclass true still gives true.
	 */
	public boolean eIsSet(EStructuralFeature feature) {
		if (fVDelegate.eIsSet(feature)) {
			return true;
		}
		return super.eIsSet(feature);
	}

	/**
	 * A non-null iterator from the delegate replaces the standard containment traversal entirely.
	 * Only a null result falls back to the tree that the superclass walks.
	 */
	public TreeIterator eAllContents() {
		TreeIterator retVal = fVDelegate.eAllContents();
		if (retVal != null) {
			return retVal;
		}
		return super.eAllContents();
	}

}
