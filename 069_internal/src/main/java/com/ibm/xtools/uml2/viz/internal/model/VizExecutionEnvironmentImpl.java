/*
 * Wraps the UML2 execution environment implementation so that reading any overridden feature first
 * asks a VizElementImpl delegate to synchronize that one feature, then returns the inherited
 * value. The create methods build owned children through VizUML2FactoryImpl.createOwnedElement.
 * They hand it the inherited list or the feature object directly, so creating a child does not go
 * through the synchronizing getters. Activation, dirty tracking and synchronization control from
 * IVizElement and InternalVizElement are all forwarded to the one delegate held in fVDelegate,
 * which can be swapped. eIsSet and eAllContents combine the delegate's answer with the inherited
 * one.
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
import org.eclipse.uml2.impl.ExecutionEnvironmentImpl;

/*
 * Execution environment whose features are synchronized on demand through a
 * viz delegate before they are read.
 */
public class VizExecutionEnvironmentImpl extends ExecutionEnvironmentImpl implements IVizElement,
		InternalVizElement {

	/**
	 * Protected, so only subclasses and classes in this package can construct it; fVDelegate is
	 * assigned only after this super() call returns.
	 */
	protected VizExecutionEnvironmentImpl() {
		super();
	}

	public EList getEAnnotations() {
		// The null handback passes no extra context; synchronizing before calling super means any
		// change the delegate makes to the feature is already in the list returned.
		synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
		return super.getEAnnotations();
	}

	public EList getOwnedComments() {
		// Each getter synchronizes only its own feature, so reading owned comments does not
		// synchronize annotations or any other feature.
		synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(), null);
		return super.getOwnedComments();
	}

	public Comment createOwnedComment(EClass eClass) {
		// Passes super.getOwnedComments() instead of getOwnedComments(), so adding a comment does
		// not set off a synchronization of that list.
		return (Comment) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedComments(),
			eClass, 3);
	}

	public EList getTemplateBindings() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();
	}

	public TemplateBinding createTemplateBinding(EClass eClass) {
		return (TemplateBinding) VizUML2FactoryImpl.createOwnedElement(this,
			super.getTemplateBindings(), eClass, 4);
	}

	public TemplateSignature getOwnedTemplateSignature() {
		// Single-valued reference: the same sync-then-read order applies as for the list getters.
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(),
			null);
		return super.getOwnedTemplateSignature();
	}

	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
		// The template signature is single-valued, so the feature object is passed instead of a
		// list, unlike the list-based create methods.
		return (TemplateSignature) VizUML2FactoryImpl.createOwnedElement(this,
			UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), eClass, 5);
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
		// Like createOwnedTemplateSignature, a single-valued feature is handed to the factory
		// rather than a list.
		return (StringExpression) VizUML2FactoryImpl.createOwnedElement(this,
			UML2Package.eINSTANCE.getNamedElement_NameExpression(), eClass, 10);
	}

	/**
	 * The fully qualified return type is the same EList as the imported one, only spelled out.
	 */
	public org.eclipse.emf.common.util.EList getOwnedRules() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamespace_OwnedRule(), null);
		return super.getOwnedRules();
	}

	public Constraint createOwnedRule(EClass eClass) {
		return (Constraint) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedRules(),
			eClass, 12);
	}

	public org.eclipse.emf.common.util.EList getElementImports() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamespace_ElementImport(), null);
		return super.getElementImports();
	}

	public ElementImport createElementImport(EClass eClass) {
		return (ElementImport) VizUML2FactoryImpl.createOwnedElement(this, super.getElementImports(),
			eClass, 14);
	}

	public org.eclipse.emf.common.util.EList getPackageImports() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamespace_PackageImport(), null);
		return super.getPackageImports();
	}

	public PackageImport createPackageImport(EClass eClass) {
		return (PackageImport) VizUML2FactoryImpl.createOwnedElement(this,
			super.getPackageImports(), eClass, 15);
	}

	public TemplateParameter getTemplateParameter() {
		// The template parameter and the owning parameter are separate features, and each is
		// synchronized only when its own getter is called.
		synchronizeFeature(UML2Package.eINSTANCE.getParameterableElement_TemplateParameter(), null);
		return super.getTemplateParameter();
	}

	public TemplateParameter getOwningParameter() {
		synchronizeFeature(UML2Package.eINSTANCE.getParameterableElement_OwningParameter(), null);
		return super.getOwningParameter();
	}

	public VisibilityKind getPackageableElement_visibility() {
		// This visibility is a separate feature from the NamedElement visibility read in
		// getVisibility, so each is synchronized on its own.
		synchronizeFeature(
			UML2Package.eINSTANCE.getPackageableElement_PackageableElement_visibility(), null);
		return super.getPackageableElement_visibility();
	}

	public boolean isLeaf() {
		// Primitive flags follow the same pattern: synchronize, then return the inherited value.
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
		return (Generalization) VizUML2FactoryImpl.createOwnedElement(this,
			super.getGeneralizations(), eClass, 26);
	}

	public org.eclipse.emf.common.util.EList getRedefinedClassifiers() {
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_RedefinedClassifier(), null);
		return super.getRedefinedClassifiers();
	}

	public org.eclipse.emf.common.util.EList getSubstitutions() {
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_Substitution(), null);
		return super.getSubstitutions();
	}

	public Substitution createSubstitution(EClass eClass) {
		return (Substitution) VizUML2FactoryImpl.createOwnedElement(this, super.getSubstitutions(),
			eClass, 29);
	}

	public org.eclipse.emf.common.util.EList getPowertypeExtents() {
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_PowertypeExtent(), null);
		return super.getPowertypeExtents();
	}

	public EList getOwnedUseCases() {
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_OwnedUseCase(), null);
		return super.getOwnedUseCases();
	}

	public UseCase createOwnedUseCase(EClass eClass) {
		return (UseCase) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedUseCases(),
			eClass, 31);
	}

	public CollaborationOccurrence getRepresentation() {
		// Read-only here: there is no matching create method for the representation.
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_Representation(), null);
		return super.getRepresentation();
	}

	public EList getOccurrences() {
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_Occurrence(), null);
		return super.getOccurrences();
	}

	public CollaborationOccurrence createOccurrence(EClass eClass) {
		return (CollaborationOccurrence) VizUML2FactoryImpl.createOwnedElement(this,
			super.getOccurrences(), eClass, 34);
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
		// Builds on super.getOwnedBehaviors(), bypassing the synchronizing getter in the same way
		// as the other create methods.
		return (Behavior) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedBehaviors(),
			eClass, 35);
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
		return (Implementation) VizUML2FactoryImpl.createOwnedElement(this,
			super.getImplementations(), eClass, 37);
	}

	public EList getOwnedStateMachines() {
		synchronizeFeature(UML2Package.eINSTANCE.getBehavioredClassifier_OwnedStateMachine(), null);
		return super.getOwnedStateMachines();
	}

	public StateMachine createOwnedStateMachine(EClass eClass) {
		return (StateMachine) VizUML2FactoryImpl.createOwnedElement(this,
			super.getOwnedStateMachines(), eClass, 39);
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

	public EList getDeployments() {
		synchronizeFeature(UML2Package.eINSTANCE.getDeploymentTarget_Deployment(), null);
		return super.getDeployments();
	}

	public Deployment createDeployment(EClass eClass) {
		// Unlike the other create methods, the last argument is looked up at run time from this
		// object's EClass for the deployment feature rather than written as a literal.
		return (Deployment) VizUML2FactoryImpl.createOwnedElement(this, super.getDeployments(),
			eClass, eClass().getFeatureID(UML2Package.eINSTANCE.getDeploymentTarget_Deployment()));
	}

	public EList getNestedNodes() {
		synchronizeFeature(UML2Package.eINSTANCE.getNode_NestedNode(), null);
		return super.getNestedNodes();
	}

	public Node createNestedNode(EClass eClass) {
		return (Node) VizUML2FactoryImpl.createOwnedElement(this, super.getNestedNodes(), eClass,
			53);
	}

	public void activate(IVizAdapter vizAdapter, VizRef vizRef) {
		// Both the adapter and the reference are stored by the delegate; this class keeps no
		// copies, so getVizAdapter and getVizRef return whatever the delegate holds.
		fVDelegate.activate(vizAdapter, vizRef);
	}

	public com.ibm.xtools.viz.core.internal.IVizAdapter getVizAdapter() {
		return fVDelegate.getVizAdapter();
	}

	public com.ibm.xtools.viz.core.internal.vizref.VizRef getVizRef() {
		return fVDelegate.getVizRef();
	}

	public boolean isActivated() {
		// Activation state lives only in the delegate; swapping the delegate swaps this answer
		// too.
		return fVDelegate.isActivated();
	}

	public void setDirty(EStructuralFeature feature, Object value) {
		// Dirty and clean bookkeeping is done by the delegate per feature; this class records
		// nothing itself.
		fVDelegate.setDirty(feature, value);
	}

	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);
	}

	public void enableSynchronization(boolean enabled) {
		// What turning synchronization off changes is decided by the delegate; every getter here
		// still calls synchronizeFeature either way.
		fVDelegate.enableSynchronization(enabled);
	}

	public void synchronizeFeature(EStructuralFeature feature, Object handback) {
		// Single path through which every synchronizing getter reaches the delegate, so replacing
		// the delegate changes the behavior of all of them at once.
		fVDelegate.synchronizeFeature(feature, handback);
	}

	public EList getUseCases() {
		// A list with no create method here; it is synchronized before each read like the others.
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_UseCase(), null);
		return super.getUseCases();
	}

	public EList getOwnedTriggers() {
		synchronizeFeature(UML2Package.eINSTANCE.getBehavioredClassifier_OwnedTrigger(), null);
		return super.getOwnedTriggers();
	}

	public Trigger createOwnedTrigger(EClass eClass) {
		// Builds on super.getOwnedTriggers() so creation does not synchronize the trigger list.
		return (Trigger) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedTriggers(),
			eClass, 38);
	}

	public void deactivate() {
		fVDelegate.deactivate();
	}

	public VizElementImpl getDelegate() {
		// Returns the live delegate held in the field, not a copy.
		return fVDelegate;
	}

	public void setVizDelegate(VizElementImpl vizDelegate) {
		// Replaces the delegate for every later forwarded call; the previous delegate is not
		// deactivated here, and a null argument makes the next forwarded call throw.
		fVDelegate = vizDelegate;
	}

	// A feature counts as set if either the delegate or the model reports it so.
	public boolean eIsSet(EStructuralFeature feature) {
		// The delegate is asked first, and super.eIsSet runs only when it answers false; for
		// example, delegate false and model true gives true, while delegate true returns true
		// without consulting the model.
		if (!fVDelegate.eIsSet(feature)) {
			return super.eIsSet(feature);
		}
		return true;
	}

	// The delegate's iterator takes precedence; fall back to the model's own contents.
	public TreeIterator eAllContents() {
		TreeIterator retVal = fVDelegate.eAllContents();
		// A null iterator from the delegate is the signal to use the inherited traversal instead.
		if (retVal != null) {
			return retVal;
		}
		return super.eAllContents();
	}

	/**
	 * Created in the field initializer, which runs once the superclass constructor has returned,
	 * passing this element to the delegate it serves.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

}
