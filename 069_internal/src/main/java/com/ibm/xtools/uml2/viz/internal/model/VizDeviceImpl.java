/*
 * Builds a device model element that routes every property read through a viz delegate before
 * returning the stored value. Each overridden getter calls synchronizeFeature with its metamodel
 * feature and a null value, which forwards to the VizElementImpl in fVDelegate, and then returns
 * the value held by the inherited DeviceImpl. Create methods for contained children call
 * VizUML2FactoryImpl.createOwnedElement. They pass the inherited list or, for a single-valued
 * feature, the feature itself, so creation does not pass through the synchronizing getters.
 * Activation, dirty and clean tracking, eIsSet and eAllContents are forwarded to the same
 * delegate, which is the one shared state behind the element.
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
import org.eclipse.uml2.impl.DeviceImpl;

public class VizDeviceImpl extends DeviceImpl
		implements IVizElement, InternalVizElement {

	/**
	 * Built with this element as owner at field initialization, so it exists before any getter
	 * runs; setVizDelegate may later replace it.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	/**
	 * Protected, so only subclasses and code in this package can construct the element directly.
	 */
	protected VizDeviceImpl() {
		super();
	}

	/**
	 * Synchronization comes before the inherited read; reversing the order would fetch the value
	 * before the delegate had handled the feature.
	 */
	public EList getEAnnotations() {
		//EModelElement.eAnnotations
		synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
		return super.getEAnnotations();
	}

	public EList getOwnedComments() {
		//Element.ownedComment
		synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(), null);
		return super.getOwnedComments();
	}

	/**
	 * Uses super.getOwnedComments() so that creating a comment does not also trigger
	 * synchronizeFeature for ownedComment; the trailing number is passed to createOwnedElement
	 * unchanged.
	 */
	public Comment createOwnedComment(EClass eClass) {
		return (Comment) VizUML2FactoryImpl.createOwnedElement(this,
				super.getOwnedComments(), eClass, 3);
	}

	public EList getTemplateBindings() {
		//TemplateableElement.templateBinding
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();
	}

	public TemplateBinding createTemplateBinding(EClass eClass) {
		return (TemplateBinding) VizUML2FactoryImpl.createOwnedElement(this,
				super.getTemplateBindings(), eClass, 4);
	}

	/**
	 * The statement spans two lines but is still a single call with a null value.
	 */
	public TemplateSignature getOwnedTemplateSignature() {
		//TemplateableElement.ownedTemplateSignature
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(),
				null);
		return super.getOwnedTemplateSignature();
	}

	/**
	 * Single-valued containment: the feature object replaces the list argument, and the cast fails
	 * with ClassCastException if the factory returns another type.
	 */
	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
		return (TemplateSignature) VizUML2FactoryImpl.createOwnedElement(this,
				UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), eClass,
				5);
	}

	public String getName() {
		//NamedElement.name
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Name(), null);
		return super.getName();
	}

	public VisibilityKind getVisibility() {
		//NamedElement.visibility
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Visibility(), null);
		return super.getVisibility();
	}

	public EList getClientDependencies() {
		//NamedElement.clientDependency
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_ClientDependency(), null);
		return super.getClientDependencies();
	}

	public StringExpression getNameExpression() {
		//NamedElement.nameExpression
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_NameExpression(), null);
		return super.getNameExpression();
	}

	/**
	 * Same single-valued form, keyed by the nameExpression feature.
	 */
	public StringExpression createNameExpression(EClass eClass) {
		return (StringExpression) VizUML2FactoryImpl.createOwnedElement(this,
				UML2Package.eINSTANCE.getNamedElement_NameExpression(), eClass,
				10);
	}

	/**
	 * Namespace features start here; each list getter is paired below with a create method that
	 * adds into the inherited list.
	 */
	public EList getOwnedRules() {
		//Namespace.ownedRule
		synchronizeFeature(UML2Package.eINSTANCE.getNamespace_OwnedRule(), null);
		return super.getOwnedRules();
	}

	/**
	 * Adds the new constraint through the inherited ownedRule list, bypassing the overriding
	 * getter.
	 */
	public Constraint createOwnedRule(EClass eClass) {
		return (Constraint) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedRules(),
				eClass, 12);
	}

	public EList getElementImports() {
		//Namespace.elementImport
		synchronizeFeature(UML2Package.eINSTANCE.getNamespace_ElementImport(), null);
		return super.getElementImports();
	}

	public ElementImport createElementImport(EClass eClass) {
		return (ElementImport) VizUML2FactoryImpl.createOwnedElement(this,
				super.getElementImports(), eClass, 14);
	}

	public EList getPackageImports() {
		//Namespace.packageImport
		synchronizeFeature(UML2Package.eINSTANCE.getNamespace_PackageImport(), null);
		return super.getPackageImports();
	}

	public PackageImport createPackageImport(EClass eClass) {
		return (PackageImport) VizUML2FactoryImpl.createOwnedElement(this,
				super.getPackageImports(), eClass, 15);
	}

	/**
	 * Template parameter references have no create method here; only the read is synchronized.
	 */
	public TemplateParameter getTemplateParameter() {
		//ParameterableElement.templateParameter
		synchronizeFeature(UML2Package.eINSTANCE.getParameterableElement_TemplateParameter(), null);
		return super.getTemplateParameter();
	}

	/**
	 * Owning parameter is synchronized under its own feature, separate from templateParameter
	 * above.
	 */
	public TemplateParameter getOwningParameter() {
		//ParameterableElement.owningParameter
		synchronizeFeature(UML2Package.eINSTANCE.getParameterableElement_OwningParameter(), null);
		return super.getOwningParameter();
	}

	/**
	 * Distinct from getVisibility: this reads the packageable-element visibility feature, so the
	 * two are synchronized independently.
	 */
	public VisibilityKind getPackageableElement_visibility() {
		//PackageableElement.PackageableElement_visibility
		synchronizeFeature(UML2Package.eINSTANCE.getPackageableElement_PackageableElement_visibility(), null);
		return super.getPackageableElement_visibility();
	}

	public boolean isLeaf() {
		//RedefinableElement.isLeaf
		synchronizeFeature(UML2Package.eINSTANCE.getRedefinableElement_IsLeaf(), null);
		return super.isLeaf();
	}

	/**
	 * Boolean Classifier attribute, synchronized and then read from the inherited field.
	 */
	public boolean isAbstract() {
		//Classifier.isAbstract
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_IsAbstract(), null);
		return super.isAbstract();
	}

	public EList getGeneralizations() {
		//Classifier.generalization
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_Generalization(), null);
		return super.getGeneralizations();
	}

	/**
	 * Generalizations are created into the inherited list, so the new child appears in it without
	 * going through the getter.
	 */
	public Generalization createGeneralization(EClass eClass) {
		return (Generalization) VizUML2FactoryImpl.createOwnedElement(this,
				super.getGeneralizations(), eClass, 26);
	}

	/**
	 * Reference list with no create counterpart; redefined classifiers are only read here.
	 */
	public EList getRedefinedClassifiers() {
		//Classifier.redefinedClassifier
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_RedefinedClassifier(), null);
		return super.getRedefinedClassifiers();
	}

	public EList getSubstitutions() {
		//Classifier.substitution
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_Substitution(), null);
		return super.getSubstitutions();
	}

	public Substitution createSubstitution(EClass eClass) {
		return (Substitution) VizUML2FactoryImpl.createOwnedElement(this, super.getSubstitutions(),
				eClass, 29);
	}

	/**
	 * Also read-only here, with no matching create method.
	 */
	public EList getPowertypeExtents() {
		//Classifier.powertypeExtent
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_PowertypeExtent(), null);
		return super.getPowertypeExtents();
	}

	public EList getOwnedUseCases() {
		//Classifier.ownedUseCase
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_OwnedUseCase(), null);
		return super.getOwnedUseCases();
	}

	public UseCase createOwnedUseCase(EClass eClass) {
		return (UseCase) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedUseCases(),
				eClass, 31);
	}

	/**
	 * Single reference read; this class creates occurrences through createOccurrence, not a
	 * representation.
	 */
	public CollaborationOccurrence getRepresentation() {
		//Classifier.representation
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_Representation(), null);
		return super.getRepresentation();
	}

	public EList getOccurrences() {
		//Classifier.occurrence
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_Occurrence(), null);
		return super.getOccurrences();
	}

	public CollaborationOccurrence createOccurrence(EClass eClass) {
		return (CollaborationOccurrence) VizUML2FactoryImpl.createOwnedElement(this,
				super.getOccurrences(), eClass, 34);
	}

	/**
	 * StructuredClassifier features; attributes, connectors and ports each have a create method
	 * adding into the inherited list.
	 */
	public EList getOwnedAttributes() {
		//StructuredClassifier.ownedAttribute
		synchronizeFeature(UML2Package.eINSTANCE.getStructuredClassifier_OwnedAttribute(), null);
		return super.getOwnedAttributes();
	}

	public Property createOwnedAttribute(EClass eClass) {
		return (Property) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedAttributes(),
				eClass, 35);
	}

	public EList getOwnedConnectors() {
		//StructuredClassifier.ownedConnector
		synchronizeFeature(UML2Package.eINSTANCE.getStructuredClassifier_OwnedConnector(), null);
		return super.getOwnedConnectors();
	}

	public Connector createOwnedConnector(EClass eClass) {
		return (Connector) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedConnectors(),
				eClass, 38);
	}

	public EList getOwnedPorts() {
		//EncapsulatedClassifier.ownedPort
		synchronizeFeature(UML2Package.eINSTANCE.getEncapsulatedClassifier_OwnedPort(), null);
		return super.getOwnedPorts();
	}

	public Port createOwnedPort(EClass eClass) {
		return (Port) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedPorts(), eClass,
				39);
	}

	/**
	 * BehavioredClassifier features; owned behaviors, implementations, state machines and triggers
	 * are created the same way.
	 */
	public EList getOwnedBehaviors() {
		//BehavioredClassifier.ownedBehavior
		synchronizeFeature(UML2Package.eINSTANCE.getBehavioredClassifier_OwnedBehavior(), null);
		return super.getOwnedBehaviors();
	}

	public Behavior createOwnedBehavior(EClass eClass) {
		return (Behavior) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedBehaviors(),
				eClass, 35);
	}

	/**
	 * Classifier behavior is read only, synchronized like the other single-valued getters.
	 */
	public Behavior getClassifierBehavior() {
		//BehavioredClassifier.classifierBehavior
		synchronizeFeature(UML2Package.eINSTANCE.getBehavioredClassifier_ClassifierBehavior(), null);
		return super.getClassifierBehavior();
	}

	public EList getImplementations() {
		//BehavioredClassifier.implementation
		synchronizeFeature(UML2Package.eINSTANCE.getBehavioredClassifier_Implementation(), null);
		return super.getImplementations();
	}

	public Implementation createImplementation(EClass eClass) {
		return (Implementation) VizUML2FactoryImpl.createOwnedElement(this,
				super.getImplementations(), eClass, 37);
	}

	public EList getOwnedStateMachines() {
		//BehavioredClassifier.ownedStateMachine
		synchronizeFeature(UML2Package.eINSTANCE.getBehavioredClassifier_OwnedStateMachine(), null);
		return super.getOwnedStateMachines();
	}

	public StateMachine createOwnedStateMachine(EClass eClass) {
		return (StateMachine) VizUML2FactoryImpl.createOwnedElement(this,
				super.getOwnedStateMachines(), eClass, 39);
	}

	/**
	 * Class-level features: operations, nested classifiers and receptions, plus the isActive flag.
	 */
	public EList getOwnedOperations() {
		//Class.ownedOperation
		synchronizeFeature(UML2Package.eINSTANCE.getClass_OwnedOperation(), null);
		return super.getOwnedOperations();
	}

	public Operation createOwnedOperation(EClass eClass) {
		return (Operation) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedOperations(),
				eClass, 45);
	}

	public EList getNestedClassifiers() {
		//Class.nestedClassifier
		synchronizeFeature(UML2Package.eINSTANCE.getClass_NestedClassifier(), null);
		return super.getNestedClassifiers();
	}

	public Classifier createNestedClassifier(EClass eClass) {
		return (Classifier) VizUML2FactoryImpl.createOwnedElement(this, super.getNestedClassifiers(),
				eClass, 48);
	}

	/**
	 * Boolean attribute read after synchronizing its feature, as for isAbstract and isLeaf.
	 */
	public boolean isActive() {
		//Class.isActive
		synchronizeFeature(UML2Package.eINSTANCE.getClass_IsActive(), null);
		return super.isActive();
	}

	public EList getOwnedReceptions() {
		//Class.ownedReception
		synchronizeFeature(UML2Package.eINSTANCE.getClass_OwnedReception(), null);
		return super.getOwnedReceptions();
	}

	public Reception createOwnedReception(EClass eClass) {
		return (Reception) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedReceptions(),
				eClass, 50);
	}

	/**
	 * Deployment target feature; deployments are owned children created through createDeployment.
	 */
	public EList getDeployments() {
		//DeploymentTarget.deployment
		synchronizeFeature(UML2Package.eINSTANCE.getDeploymentTarget_Deployment(), null);
		return super.getDeployments();
	}

	/**
	 * The list argument comes from super.getDeployments(), so this create call does not
	 * synchronize the deployment feature.
	 */
	public Deployment createDeployment(EClass eClass) {
		return (Deployment) VizUML2FactoryImpl.createOwnedElement(this, super.getDeployments(),
				eClass, 11);
	}

	/**
	 * Node feature for nested nodes, with createNestedNode adding into the same inherited list.
	 */
	public EList getNestedNodes() {
		//Node.nestedNode
		synchronizeFeature(UML2Package.eINSTANCE.getNode_NestedNode(), null);
		return super.getNestedNodes();
	}

	/**
	 * The cast to Node fails with ClassCastException if the factory returns a non-node element.
	 */
	public Node createNestedNode(EClass eClass) {
		return (Node) VizUML2FactoryImpl.createOwnedElement(this, super.getNestedNodes(), eClass,
				53);
	}

	/**
	 * Hands adapter and reference to the delegate; getVizAdapter, getVizRef and isActivated report
	 * what the delegate keeps.
	 */
	public void activate(IVizAdapter adapter, VizRef ref) {
		fVDelegate.activate(adapter, ref);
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
	 * Dirty and clean marks are kept per feature inside the delegate, not on this element.
	 */
	public void setDirty(EStructuralFeature feature, Object value) {
		fVDelegate.setDirty(feature, value);
	}

	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);
	}

	/**
	 * Switches delegate synchronization; the getters still call synchronizeFeature, and the
	 * delegate decides the effect.
	 */
	public void enableSynchronization(boolean enabled) {
		fVDelegate.enableSynchronization(enabled);
	}

	/**
	 * Single hook every getter uses, always called with a null value.
	 */
	public void synchronizeFeature(EStructuralFeature feature, Object value) {
		fVDelegate.synchronizeFeature(feature, value);
	}

	/**
	 * Use cases are only read here; owned use cases are created through createOwnedUseCase
	 * instead.
	 */
	public EList getUseCases() {
		//Classifier.useCase
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_UseCase(), null);
		return super.getUseCases();
	}

	public EList getOwnedTriggers() {
		//BehavioredClassifier.ownedTrigger
		synchronizeFeature(UML2Package.eINSTANCE.getBehavioredClassifier_OwnedTrigger(), null);
		return super.getOwnedTriggers();
	}

	/**
	 * Triggers are added through the inherited ownedTrigger list, bypassing the synchronizing
	 * getter.
	 */
	public Trigger createOwnedTrigger(EClass eClass) {
		return (Trigger) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedTriggers(),
				eClass, 38);
	}

	/**
	 * Forwards to the delegate, which holds the activation state that isActivated reports.
	 */
	public void deactivate() {
		fVDelegate.deactivate();
	}

	/**
	 * Returns the live delegate object, not a copy.
	 */
	public VizElementImpl getDelegate() {
		return fVDelegate;
	}

	/**
	 * Replaces the delegate without any check; all later forwarding and synchronization use the
	 * new one.
	 */
	public void setVizDelegate(VizElementImpl delegate) {
		this.fVDelegate = delegate;
	}

	/**
	 * Either side can mark a feature set: delegate true returns at once, and delegate false falls
	 * back to the inherited check.
	 */
	public boolean eIsSet(EStructuralFeature feature) {
		boolean retVal = fVDelegate.eIsSet(feature);
		if (retVal == false) {
			retVal = super.eIsSet(feature);
		}
		return retVal;
	}

	/**
	 * A null iterator from the delegate selects the inherited containment walk instead.
	 */
	public TreeIterator eAllContents() {
		TreeIterator retVal = fVDelegate.eAllContents();
		if (retVal != null) {
			return retVal;
		} else {
			return super.eAllContents();
		}
	}

}
