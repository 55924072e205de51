/*
 * A UML2 state machine model element that reads and creates its content through a shared
 * VizElementImpl delegate. Every overridden getter first passes the feature it is about to read to
 * synchronizeFeature, which forwards to the delegate, and only then returns the value the UML2
 * superclass holds. Every create method builds its child through
 * VizUML2FactoryImpl.createOwnedElement, giving it this element as owner, the target list or
 * feature, the requested EClass and a fixed number. The activation, dirty/clean,
 * synchronization-switch, eIsSet and eAllContents calls also go to the delegate, so its state
 * decides how the element behaves.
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
import org.eclipse.uml2.BehavioralFeature;
import org.eclipse.uml2.BehavioredClassifier;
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
import org.eclipse.uml2.Parameter;
import org.eclipse.uml2.ParameterSet;
import org.eclipse.uml2.Port;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Pseudostate;
import org.eclipse.uml2.Reception;
import org.eclipse.uml2.Region;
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
import org.eclipse.uml2.impl.StateMachineImpl;

/**
 * The Class VizStateMachineImpl.
 */
public class VizStateMachineImpl
    extends StateMachineImpl
    implements IVizElement, InternalVizElement {

	
	
	/**
	 * The only state this class adds to the superclass. It is built bound to this element, and
	 * every delegated method reads the field at call time. After setVizDelegate replaces it, all
	 * later activation, synchronization, eIsSet and eAllContents calls use the new object.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	/**
	 * Instantiates a new viz state machine impl.
	 */
	protected VizStateMachineImpl() {
		// Java runs field initializers only after super() returns, so fVDelegate is still null
		// while the StateMachineImpl constructor is running.
		super();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.uml2.impl.ElementImpl#getEAnnotations()
	 */
	public EList getEAnnotations() {
		// Annotations are an Ecore feature of EModelElement, so the feature comes from
		// EcorePackage and not UML2Package. The synchronize call runs before the list is fetched,
		// so the caller gets the superclass's list only after the delegate has handled the
		// feature.
		synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
		return super.getEAnnotations();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.uml2.impl.ElementImpl#getOwnedComments()
	 */
	public EList getOwnedComments() {
		// Every getter in this class follows the same two steps: name the feature to
		// synchronizeFeature with a null value, then return the superclass result. The null means
		// no new value is passed, only the feature.
		synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(), null);
		return super.getOwnedComments();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.uml2.impl.ElementImpl#createOwnedComment(org.eclipse.emf.ecore.EClass)
	 */
	public Comment createOwnedComment(EClass eClass) {
		// Passes super.getOwnedComments() rather than getOwnedComments(), so building a comment
		// does not trigger synchronization of the owned-comment feature. The factory result is
		// cast to Comment, so an EClass that yields another type raises ClassCastException here.
		return (Comment) VizUML2FactoryImpl
		.createOwnedElement(this, super
				.getOwnedComments(), eClass, 3);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.uml2.impl.TemplateableElementImpl#getTemplateBindings()
	 */
	public EList getTemplateBindings() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.uml2.impl.TemplateableElementImpl#createTemplateBinding(org.eclipse.emf.ecore.EClass)
	 */
	public TemplateBinding createTemplateBinding(EClass eClass) {
		// Same pattern as comment creation. The list comes from the superclass getter, so no
		// synchronize call happens for template bindings while the child is being added.
		return (TemplateBinding) VizUML2FactoryImpl
		.createOwnedElement(this, super
				.getTemplateBindings(), eClass, 4);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.uml2.impl.TemplateableElementImpl#getOwnedTemplateSignature()
	 */
	public TemplateSignature getOwnedTemplateSignature() {
		// A single-valued containment, so the value returned after synchronization may be null
		// when no signature is owned.
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), null);
		return super.getOwnedTemplateSignature();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.uml2.impl.TemplateableElementImpl#createOwnedTemplateSignature(org.eclipse.emf.ecore.EClass)
	 */
	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
		// Unlike the list-based creators, this passes the feature object itself, because an owned
		// template signature is a single reference and not a list the factory could add to.
		return (TemplateSignature) VizUML2FactoryImpl
		.createOwnedElement(this, UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), eClass, 5);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.uml2.impl.NamedElementImpl#getName()
	 */
	public String getName() {
		// Even a plain name read goes through the delegate first, so reading the name is not free
		// of side effects. Code that reads names in a tight loop pays for one synchronize call per
		// read.
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Name(), null);
		return super.getName();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.uml2.impl.NamedElementImpl#getVisibility()
	 */
	public VisibilityKind getVisibility() {
		// Synchronizes the NamedElement visibility feature. The packageable-element visibility
		// read by getPackageableElement_visibility is a separate feature and is synchronized on
		// its own.
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Visibility(), null);
		return super.getVisibility();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.uml2.impl.NamedElementImpl#getClientDependencies()
	 */
	public EList getClientDependencies() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_ClientDependency(), null);
		return super.getClientDependencies();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.uml2.impl.NamedElementImpl#getNameExpression()
	 */
	public StringExpression getNameExpression() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_NameExpression(), null);
		return super.getNameExpression();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.uml2.impl.NamedElementImpl#createNameExpression(org.eclipse.emf.ecore.EClass)
	 */
	public StringExpression createNameExpression(EClass eClass) {
		// Like the template signature, a name expression is a single contained value, so the
		// factory receives the feature descriptor and not a list.
		return (StringExpression) VizUML2FactoryImpl
		.createOwnedElement(this, UML2Package.eINSTANCE.getNamedElement_NameExpression(), eClass, 10);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.uml2.impl.NamespaceImpl#getOwnedRules()
	 */
	public EList getOwnedRules() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamespace_OwnedRule(), null);
		return super.getOwnedRules();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.uml2.impl.NamespaceImpl#createOwnedRule(org.eclipse.emf.ecore.EClass)
	 */
	public Constraint createOwnedRule(EClass eClass) {
		// The owned rules list is taken from the superclass, so building a constraint skips the
		// synchronize hook that getOwnedRules would run.
		return (Constraint) VizUML2FactoryImpl.
		createOwnedElement(this, super.getOwnedRules(), eClass, 12);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.uml2.impl.NamespaceImpl#getElementImports()
	 */
	public EList getElementImports() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamespace_ElementImport(), null);
		return super.getElementImports();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.uml2.impl.NamespaceImpl#createElementImport(org.eclipse.emf.ecore.EClass)
	 */
	public ElementImport createElementImport(EClass eClass) {
		return (ElementImport) VizUML2FactoryImpl
		.createOwnedElement(this, super
				.getElementImports(), eClass, 14);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.uml2.impl.NamespaceImpl#getPackageImports()
	 */
	public EList getPackageImports() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamespace_PackageImport(), null);
		return super.getPackageImports();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.uml2.impl.NamespaceImpl#createPackageImport(org.eclipse.emf.ecore.EClass)
	 */
	public PackageImport createPackageImport(EClass eClass) {
		return (PackageImport) VizUML2FactoryImpl.
		createOwnedElement(this, super.getPackageImports(), eClass, 15);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.uml2.impl.ParameterableElementImpl#getTemplateParameter()
	 */
	public TemplateParameter getTemplateParameter() {
		// Both template-parameter getters synchronize their own feature. Reading one does not
		// synchronize the other.
		synchronizeFeature(UML2Package.eINSTANCE.getParameterableElement_TemplateParameter(), null);
		return super.getTemplateParameter();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.uml2.impl.ParameterableElementImpl#getOwningParameter()
	 */
	public TemplateParameter getOwningParameter() {
		synchronizeFeature(UML2Package.eINSTANCE.getParameterableElement_OwningParameter(), null);
		return super.getOwningParameter();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.uml2.impl.PackageableElementImpl#getPackageableElement_visibility()
	 */
	public VisibilityKind getPackageableElement_visibility() {
		// This feature accessor carries the doubled PackageableElement prefix. Passing the
		// NamedElement visibility feature here instead would synchronize the wrong feature.
		synchronizeFeature(UML2Package.eINSTANCE.getPackageableElement_PackageableElement_visibility(), null);
		return super.getPackageableElement_visibility();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.uml2.impl.RedefinableElementImpl#isLeaf()
	 */
	public boolean isLeaf() {
		// Primitive boolean attributes are handled like references: synchronize first, then return
		// the superclass value.
		synchronizeFeature(UML2Package.eINSTANCE.getRedefinableElement_IsLeaf(), null);
		return super.isLeaf();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.uml2.impl.ClassifierImpl#isAbstract()
	 */
	public boolean isAbstract() {
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_IsAbstract(), null);
		return super.isAbstract();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.uml2.impl.ClassifierImpl#getGeneralizations()
	 */
	public EList getGeneralizations() {
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_Generalization(), null);
		return super.getGeneralizations();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.uml2.impl.ClassifierImpl#createGeneralization(org.eclipse.emf.ecore.EClass)
	 */
	public Generalization createGeneralization(EClass eClass) {
		// Result cast to Generalization. The list comes from super.getGeneralizations(), so no
		// synchronize call is made for it.
		return (Generalization) VizUML2FactoryImpl.
		createOwnedElement(this, super.getGeneralizations(), eClass, 26);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.uml2.impl.ClassifierImpl#getRedefinedClassifiers()
	 */
	public EList getRedefinedClassifiers() {
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_RedefinedClassifier(), null);
		return super.getRedefinedClassifiers();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.uml2.impl.ClassifierImpl#getSubstitutions()
	 */
	public EList getSubstitutions() {
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_Substitution(), null);
		return super.getSubstitutions();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.uml2.impl.ClassifierImpl#createSubstitution(org.eclipse.emf.ecore.EClass)
	 */
	public Substitution createSubstitution(EClass eClass) {
		return (Substitution) VizUML2FactoryImpl
		.createOwnedElement(this, super.getSubstitutions(), eClass, 29);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.uml2.impl.ClassifierImpl#getPowertypeExtents()
	 */
	public EList getPowertypeExtents() {
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_PowertypeExtent(), null);
		return super.getPowertypeExtents();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.uml2.impl.ClassifierImpl#getOwnedUseCases()
	 */
	public EList getOwnedUseCases() {
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_OwnedUseCase(), null);
		return super.getOwnedUseCases();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.uml2.impl.ClassifierImpl#createOwnedUseCase(org.eclipse.emf.ecore.EClass)
	 */
	public UseCase createOwnedUseCase(EClass eClass) {
		return (UseCase) VizUML2FactoryImpl
		.createOwnedElement(this, super.getOwnedUseCases(), eClass, 31);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.uml2.impl.ClassifierImpl#getRepresentation()
	 */
	public CollaborationOccurrence getRepresentation() {
		// Single-valued, so the value returned after synchronization may be null.
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_Representation(), null);
		return super.getRepresentation();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.uml2.impl.ClassifierImpl#getOccurrences()
	 */
	public EList getOccurrences() {
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_Occurrence(), null);
		return super.getOccurrences();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.uml2.impl.ClassifierImpl#createOccurrence(org.eclipse.emf.ecore.EClass)
	 */
	public CollaborationOccurrence createOccurrence(EClass eClass) {
		// Occurrences are created straight into the superclass list, the same way as the other
		// list-valued children.
		return (CollaborationOccurrence) VizUML2FactoryImpl.createOwnedElement(this, super.getOccurrences(), eClass, 34);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.uml2.impl.StructuredClassifierImpl#getOwnedAttributes()
	 */
	public EList getOwnedAttributes() {
		// Owned attributes are synchronized before the live list is returned, so changes made
		// through that list act on the superclass's contents.
		synchronizeFeature(UML2Package.eINSTANCE.getStructuredClassifier_OwnedAttribute(), null);
		return super.getOwnedAttributes();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.uml2.impl.StructuredClassifierImpl#createOwnedAttribute(org.eclipse.emf.ecore.EClass)
	 */
	public Property createOwnedAttribute(EClass eClass) {
		return (Property) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedAttributes(), eClass, 35);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.uml2.impl.StructuredClassifierImpl#getOwnedConnectors()
	 */
	public EList getOwnedConnectors() {
		synchronizeFeature(UML2Package.eINSTANCE.getStructuredClassifier_OwnedConnector(), null);
		return super.getOwnedConnectors();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.uml2.impl.StructuredClassifierImpl#createOwnedConnector(org.eclipse.emf.ecore.EClass)
	 */
	public Connector createOwnedConnector(EClass eClass) {
		return (Connector) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedConnectors(), eClass, 38);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.uml2.impl.EncapsulatedClassifierImpl#getOwnedPorts()
	 */
	public EList getOwnedPorts() {
		synchronizeFeature(UML2Package.eINSTANCE.getEncapsulatedClassifier_OwnedPort(), null);
		return super.getOwnedPorts();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.uml2.impl.EncapsulatedClassifierImpl#createOwnedPort(org.eclipse.emf.ecore.EClass)
	 */
	public Port createOwnedPort(EClass eClass) {
		return (Port) VizUML2FactoryImpl
		.createOwnedElement(this, super.getOwnedPorts(), eClass, 39);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.uml2.impl.BehavioredClassifierImpl#getOwnedBehaviors()
	 */
	public EList getOwnedBehaviors() {
		synchronizeFeature(UML2Package.eINSTANCE.getBehavioredClassifier_OwnedBehavior(), null);
		return super.getOwnedBehaviors();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.uml2.impl.BehavioredClassifierImpl#createOwnedBehavior(org.eclipse.emf.ecore.EClass)
	 */
	public Behavior createOwnedBehavior(EClass eClass) {
		// Any Behavior subtype the EClass yields passes the cast, so this creator accepts more
		// than state machines.
		return (Behavior) VizUML2FactoryImpl
		.createOwnedElement(this, super.getOwnedBehaviors(), eClass, 35);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.uml2.impl.BehavioredClassifierImpl#getClassifierBehavior()
	 */
	public Behavior getClassifierBehavior() {
		// A single reference and not a containment list, so the synchronized value may be null
		// when no classifier behavior is set.
		synchronizeFeature(UML2Package.eINSTANCE.getBehavioredClassifier_ClassifierBehavior(), null);
		return super.getClassifierBehavior();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.uml2.impl.BehavioredClassifierImpl#getImplementations()
	 */
	public EList getImplementations() {
		synchronizeFeature(UML2Package.eINSTANCE.getBehavioredClassifier_Implementation(), null);
		return super.getImplementations();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.uml2.impl.BehavioredClassifierImpl#createImplementation(org.eclipse.emf.ecore.EClass)
	 */
	public Implementation createImplementation(EClass eClass) {
		return (Implementation) VizUML2FactoryImpl
		.createOwnedElement(this, super.getImplementations(), eClass, 37);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.uml2.impl.BehavioredClassifierImpl#getOwnedStateMachines()
	 */
	public EList getOwnedStateMachines() {
		synchronizeFeature(UML2Package.eINSTANCE.getBehavioredClassifier_OwnedStateMachine(), null);
		return super.getOwnedStateMachines();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.uml2.impl.BehavioredClassifierImpl#createOwnedStateMachine(org.eclipse.emf.ecore.EClass)
	 */
	public StateMachine createOwnedStateMachine(EClass eClass) {
		// Children built here are created by the same factory as this element's other children.
		return (StateMachine) VizUML2FactoryImpl
		.createOwnedElement(this, super.getOwnedStateMachines(), eClass, 39);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.uml2.impl.ClassImpl#getOwnedOperations()
	 */
	public EList getOwnedOperations() {
		synchronizeFeature(UML2Package.eINSTANCE.getClass_OwnedOperation(), null);
		return super.getOwnedOperations();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.uml2.impl.ClassImpl#createOwnedOperation(org.eclipse.emf.ecore.EClass)
	 */
	public Operation createOwnedOperation(EClass eClass) {
		return (Operation) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedOperations(), eClass, 45);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.uml2.impl.ClassImpl#getNestedClassifiers()
	 */
	public EList getNestedClassifiers() {
		synchronizeFeature(UML2Package.eINSTANCE.getClass_NestedClassifier(), null);
		return super.getNestedClassifiers();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.uml2.impl.ClassImpl#createNestedClassifier(org.eclipse.emf.ecore.EClass)
	 */
	public Classifier createNestedClassifier(EClass eClass) {
		return (Classifier) VizUML2FactoryImpl.createOwnedElement(this, super.getNestedClassifiers(), eClass, 48);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.uml2.impl.ClassImpl#isActive()
	 */
	public boolean isActive() {
		synchronizeFeature(UML2Package.eINSTANCE.getClass_IsActive(), null);
		return super.isActive();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.uml2.impl.ClassImpl#getOwnedReceptions()
	 */
	public EList getOwnedReceptions() {
		synchronizeFeature(UML2Package.eINSTANCE.getClass_OwnedReception(), null);
		return super.getOwnedReceptions();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.uml2.impl.ClassImpl#createOwnedReception(org.eclipse.emf.ecore.EClass)
	 */
	public Reception createOwnedReception(EClass eClass) {
		return (Reception) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedReceptions(), eClass, 50);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.uml2.impl.BehaviorImpl#isReentrant()
	 */
	public boolean isReentrant() {
		synchronizeFeature(UML2Package.eINSTANCE.getBehavior_IsReentrant(), null);
		return super.isReentrant();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.uml2.impl.BehaviorImpl#getContext()
	 */
	public BehavioredClassifier getContext() {
		// The context is a single classifier reference, synchronized like the other single-valued
		// getters before it is read.
		synchronizeFeature(UML2Package.eINSTANCE.getBehavior_Context(), null);
		return super.getContext();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.uml2.impl.BehaviorImpl#getRedefinedBehaviors()
	 */
	public EList getRedefinedBehaviors() {
		synchronizeFeature(UML2Package.eINSTANCE.getBehavior_RedefinedBehavior(), null);
		return super.getRedefinedBehaviors();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.uml2.impl.BehaviorImpl#getSpecification()
	 */
	public BehavioralFeature getSpecification() {
		synchronizeFeature(UML2Package.eINSTANCE.getBehavior_Specification(), null);
		return super.getSpecification();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.uml2.impl.BehaviorImpl#getParameters()
	 */
	public EList getParameters() {
		synchronizeFeature(UML2Package.eINSTANCE.getBehavior_Parameter(), null);
		return super.getParameters();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.uml2.impl.BehaviorImpl#createParameter(org.eclipse.emf.ecore.EClass)
	 */
	public Parameter createParameter(EClass eClass) {
		return (Parameter) VizUML2FactoryImpl
		.createOwnedElement(this, super.getParameters(), eClass, 55);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.uml2.impl.BehaviorImpl#getPreconditions()
	 */
	public EList getPreconditions() {
		synchronizeFeature(UML2Package.eINSTANCE.getBehavior_Precondition(), null);
		return super.getPreconditions();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.uml2.impl.BehaviorImpl#getPostconditions()
	 */
	public EList getPostconditions() {
		synchronizeFeature(UML2Package.eINSTANCE.getBehavior_Postcondition(), null);
		return super.getPostconditions();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.uml2.impl.StateMachineImpl#getRegions()
	 */
	public EList getRegions() {
		// Regions hold the state machine's own contents, and callers reading them get the
		// superclass list after the delegate has seen the region feature.
		synchronizeFeature(UML2Package.eINSTANCE.getStateMachine_Region(), null);
		return super.getRegions();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.uml2.impl.StateMachineImpl#createRegion(org.eclipse.emf.ecore.EClass)
	 */
	public Region createRegion(EClass eClass) {
		return (Region) VizUML2FactoryImpl.createOwnedElement(this, super.getRegions(), eClass, 61);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.uml2.impl.StateMachineImpl#getConnectionPoints()
	 */
	public EList getConnectionPoints() {
		synchronizeFeature(UML2Package.eINSTANCE.getStateMachine_ConnectionPoint(), null);
		return super.getConnectionPoints();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.uml2.impl.StateMachineImpl#createConnectionPoint(org.eclipse.emf.ecore.EClass)
	 */
	public Pseudostate createConnectionPoint(EClass eClass) {
		// Connection points are cast to Pseudostate. An EClass that yields anything else raises
		// ClassCastException.
		return (Pseudostate) VizUML2FactoryImpl.createOwnedElement(this, super.getConnectionPoints(), eClass, 62);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.uml2.impl.StateMachineImpl#getExtendedStateMachine()
	 */
	public StateMachine getExtendedStateMachine() {
		synchronizeFeature(UML2Package.eINSTANCE.getStateMachine_ExtendedStateMachine(), null);
		// The extended machine is a single reference, so this may return null after
		// synchronization.
		return super.getExtendedStateMachine();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.uml2.impl.StateMachineImpl#getStateMachine_redefinitionContext()
	 */
	public BehavioredClassifier getStateMachine_redefinitionContext() {
		synchronizeFeature(UML2Package.eINSTANCE.getStateMachine_StateMachine_redefinitionContext(), null);
		// Uses the StateMachine-specific redefinition-context feature, which is separate from the
		// other redefinition features.
		return super.getStateMachine_redefinitionContext();
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.viz.core.internal.InternalVizElement#activate(com.ibm.xtools.viz.core.internal.IVizAdapter, com.ibm.xtools.viz.core.internal.vizref.VizRef)
	 */
	public void activate(IVizAdapter adapter, VizRef vizRef) {
		// Passes the adapter and reference to the delegate. getVizAdapter and getVizRef read them
		// back from whichever delegate is current, so after setVizDelegate they show the new
		// delegate's values, not the ones given here.
		fVDelegate.activate(adapter, vizRef);

	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.viz.core.internal.InternalVizElement#getVizAdapter()
	 */
	public IVizAdapter getVizAdapter() {
		return fVDelegate.getVizAdapter();
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.viz.core.internal.InternalVizElement#getVizRef()
	 */
	public VizRef getVizRef() {
		return fVDelegate.getVizRef();
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.viz.core.internal.InternalVizElement#isActivated()
	 */
	public boolean isActivated() {
		// Answered entirely by the delegate. This class keeps no activation flag of its own.
		return fVDelegate.isActivated();
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.viz.core.internal.InternalVizElement#setDirty(org.eclipse.emf.ecore.EStructuralFeature, java.lang.Object)
	 */
	public void setDirty(EStructuralFeature eStructuralFeature, Object value) {
		// Dirty marking carries both the feature and a value. setClean below takes only the
		// feature, so clearing needs no value.
		fVDelegate.setDirty(eStructuralFeature, value);
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.viz.core.internal.InternalVizElement#setClean(org.eclipse.emf.ecore.EStructuralFeature)
	 */
	public void setClean(EStructuralFeature eStructuralFeature) {
		fVDelegate.setClean(eStructuralFeature);
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.viz.core.internal.InternalVizElement#enableSynchronization(boolean)
	 */
	public void enableSynchronization(boolean enable) {
		// This class stores no switch of its own, so whatever flag is in force belongs to the
		// current delegate and is lost if the delegate is replaced.
		fVDelegate.enableSynchronization(enable);
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.viz.core.internal.InternalVizElement#synchronizeFeature(org.eclipse.emf.ecore.EStructuralFeature, java.lang.Object)
	 */
	public void synchronizeFeature(EStructuralFeature eStructuralFeature, Object value) {
		// The single funnel for every getter above, always called with a null value from inside
		// this class. Because it is public, other code can also call it with a non-null value.
		fVDelegate.synchronizeFeature(eStructuralFeature, value);
	}

	@Override
	public EList getUseCases() {
		// Reads the use cases that refer to this classifier, a separate feature from
		// getOwnedUseCases, which reads the use cases it owns.
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_UseCase(), null);
		return super.getUseCases();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.uml2.impl.BehavioredClassifierImpl#getOwnedTriggers()
	 */
	@Override
	public EList getOwnedTriggers() {
		// Follows the same synchronize-then-read order as the other getters, overriding
		// BehavioredClassifierImpl.
		synchronizeFeature(UML2Package.eINSTANCE.getBehavioredClassifier_OwnedTrigger(), null);
		return super.getOwnedTriggers();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.uml2.impl.BehavioredClassifierImpl#createOwnedTrigger(org.eclipse.emf.ecore.EClass)
	 */
	@Override
	public Trigger createOwnedTrigger(EClass eClass) {
		// The trigger list is taken from the superclass, so creating a trigger does not
		// synchronize the owned-trigger feature.
		return (Trigger) VizUML2FactoryImpl
		.createOwnedElement(this, super
				.getOwnedTriggers(), eClass, 38);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.uml2.impl.BehaviorImpl#getOwnedParameterSets()
	 */
	@Override
	public EList getOwnedParameterSets() {
		synchronizeFeature(UML2Package.eINSTANCE.getBehavior_OwnedParameterSet(), null);
		return super.getOwnedParameterSets();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.uml2.impl.BehaviorImpl#createOwnedParameterSet(org.eclipse.emf.ecore.EClass)
	 */
	@Override
	public ParameterSet createOwnedParameterSet(EClass eClass) {
		// The parameter set list comes from super.getOwnedParameterSets(), and the result is cast
		// to ParameterSet.
		return (ParameterSet) VizUML2FactoryImpl
		.createOwnedElement(this, super
				.getOwnedParameterSets(), eClass, 60);
	}

	@Override
	public void deactivate() {
		// Forwarded to the current delegate only. A delegate swapped in after activate receives
		// this call even though it did not receive the activate call.
		fVDelegate.deactivate();
	}

	@Override
	public VizElementImpl getDelegate() {
		// Returns the field itself, so callers act on the same live delegate this element uses for
		// every synchronization.
		return fVDelegate;
	}

	@Override
	public void setVizDelegate(VizElementImpl delegate) {
		// Stores the argument as given. A null here makes every later delegated call, including
		// each getter's synchronize step, throw NullPointerException.
		fVDelegate = delegate;
	}

	@Override
	public boolean eIsSet(EStructuralFeature eStructuralFeature) {
		// The delegate can only widen the answer. If it reports the feature as set, the result is
		// true whatever the superclass holds. If it reports false, the superclass check decides.
		// For example, a name left at its default but marked by the delegate reads as set.
		if(!fVDelegate.eIsSet(eStructuralFeature))		
			return super.eIsSet(eStructuralFeature);
		return true;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eAllContents()
	 */
	@SuppressWarnings("unchecked")
	public TreeIterator eAllContents() {
		// A non-null iterator from the delegate fully replaces the superclass tree walk, with no
		// merging of the two.
		TreeIterator retVal = fVDelegate.eAllContents();
		if(retVal != null)
			return retVal;
		// Reached only when the delegate returns null, giving the standard containment traversal
		// over the UML2 contents.
		return super.eAllContents();
	}	
	
}
