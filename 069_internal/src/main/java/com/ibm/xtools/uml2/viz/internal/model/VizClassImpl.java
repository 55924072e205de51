/*
 * Wraps the EMF UML2 Class implementation so that reads of model features pass through a
 * visualization delegate. Every overridden UML getter first calls synchronizeFeature with that
 * feature's metadata object and a null old value. It then returns whatever the inherited ClassImpl
 * accessor holds, so the delegate acts before the value is read. The create methods hand the new
 * element's EClass, the target containment and an integer to
 * VizUML2FactoryImpl.createOwnedElement. Activation, dirty and clean marking, the synchronization
 * switch, eIsSet and eAllContents all forward to, or first consult, the single VizElementImpl held
 * in fVDelegate, which setVizDelegate may replace.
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
import org.eclipse.uml2.impl.ClassImpl;

/**
 * Satisfies both IVizElement and InternalVizElement purely by forwarding. The only state it adds
 * to ClassImpl is the delegate reference.
 */
public class VizClassImpl extends ClassImpl implements IVizElement,
		InternalVizElement {

	/**
	 * The delegate receives a reference to this element when it is built. Java runs this
	 * initializer after the ClassImpl constructor has returned.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	/**
	 * Protected, so only subclasses and classes in this package can construct instances.
	 */
	protected VizClassImpl() {
		super();
	}

	/**
	 * The annotations feature is looked up on EcorePackage rather than UML2Package because
	 * EAnnotations are defined on the Ecore model element, not in the UML2 metamodel.
	 */
	public EList getEAnnotations() {
		// The null second argument recurs in every getter here: the call is made for a read, so
		// there is no previous value to report.
		this.synchronizeFeature(EcorePackage.eINSTANCE
				.getEModelElement_EAnnotations(), null);
		return super.getEAnnotations();
	}	
	
	public EList getOwnedComments() {
		this.synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(),
				null);
		return super.getOwnedComments();
	}

	/**
	 * Passes super.getOwnedComments() rather than this.getOwnedComments(), so building the list
	 * argument does not trigger a second synchronizeFeature call. The trailing integer goes to the
	 * factory unchanged. Every list-valued create method below follows the same pattern.
	 */
	public Comment createOwnedComment(EClass eClass) {
		return (Comment) VizUML2FactoryImpl.createOwnedElement(
				this, super.getOwnedComments(), eClass,
				3);
	}

	public EList getTemplateBindings() {
		this.synchronizeFeature(UML2Package.eINSTANCE
				.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();
	}

	public TemplateBinding createTemplateBinding(EClass eClass) {
		return (TemplateBinding) VizUML2FactoryImpl.createOwnedElement(
				this, super.getTemplateBindings(), eClass,
				4);
	}

	public TemplateSignature getOwnedTemplateSignature() {
		this.synchronizeFeature(UML2Package.eINSTANCE
				.getTemplateableElement_OwnedTemplateSignature(), null);
		return super.getOwnedTemplateSignature();
	}

	/**
	 * An element owns at most one template signature, so the factory receives the structural
	 * feature itself instead of a list to add the new element to.
	 */
	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
		return (TemplateSignature) VizUML2FactoryImpl.createOwnedElement(
				this, UML2Package.eINSTANCE
						.getTemplateableElement_OwnedTemplateSignature(),
				eClass,
				5);
	}
	
	public String getName() {
		this.synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Name(),
				null);
		return super.getName();
	}	
	
	public VisibilityKind getVisibility() {
		this.synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Visibility(),
				null);
		return super.getVisibility();
	}

	public EList getClientDependencies() {
		this.synchronizeFeature(UML2Package.eINSTANCE
				.getNamedElement_ClientDependency(), null);
		return super.getClientDependencies();
	}

	public StringExpression getNameExpression() {
		this.synchronizeFeature(UML2Package.eINSTANCE
				.getNamedElement_NameExpression(), null);
		return super.getNameExpression();
	}

	/**
	 * Like createOwnedTemplateSignature, this passes the single-valued NameExpression feature
	 * instead of a containment list.
	 */
	public StringExpression createNameExpression(EClass eClass) {
		return (StringExpression) VizUML2FactoryImpl.createOwnedElement(
				this, UML2Package.eINSTANCE
						.getNamedElement_NameExpression(), eClass,
				10);
	}

	public EList getOwnedRules() {
		this.synchronizeFeature(UML2Package.eINSTANCE.getNamespace_OwnedRule(),
				null);
		return super.getOwnedRules();
	}

	public Constraint createOwnedRule(EClass eClass) {
		return (Constraint) VizUML2FactoryImpl.createOwnedElement(
				this, super.getOwnedRules(), eClass,
				12);
	}

	public EList getElementImports() {
		this.synchronizeFeature(UML2Package.eINSTANCE
				.getNamespace_ElementImport(), null);
		return super.getElementImports();
	}

	public ElementImport createElementImport(EClass eClass) {
		return (ElementImport) VizUML2FactoryImpl.createOwnedElement(
				this, super.getElementImports(), eClass,
				14);
	}

	public EList getPackageImports() {
		this.synchronizeFeature(UML2Package.eINSTANCE
				.getNamespace_PackageImport(), null);
		return super.getPackageImports();
	}

	public PackageImport createPackageImport(EClass eClass) {
		return (PackageImport) VizUML2FactoryImpl.createOwnedElement(
				this, super.getPackageImports(), eClass,
				15);
	}

	/**
	 * The template parameter and the owning parameter are separate features, so this getter and
	 * getOwningParameter each synchronize only their own feature.
	 */
	public TemplateParameter getTemplateParameter() {
		this.synchronizeFeature(UML2Package.eINSTANCE
				.getParameterableElement_TemplateParameter(), null);
		return super.getTemplateParameter();
	}

	public TemplateParameter getOwningParameter() {
		this.synchronizeFeature(UML2Package.eINSTANCE
				.getParameterableElement_OwningParameter(), null);
		return super.getOwningParameter();
	}

	/**
	 * This visibility belongs to PackageableElement and is a different feature object from the
	 * NamedElement visibility used by getVisibility. Reading one does not synchronize the other.
	 */
	public VisibilityKind getPackageableElement_visibility() {
		this.synchronizeFeature(UML2Package.eINSTANCE
				.getPackageableElement_PackageableElement_visibility(), null);
		return super.getPackageableElement_visibility();
	}

	public boolean isLeaf() {
		this.synchronizeFeature(UML2Package.eINSTANCE
				.getRedefinableElement_IsLeaf(), null);
		return super.isLeaf();
	}

	/**
	 * Boolean attributes follow the same rule as references: the flag is read from ClassImpl only
	 * after the delegate has been given the feature.
	 */
	public boolean isAbstract() {
		this.synchronizeFeature(UML2Package.eINSTANCE
				.getClassifier_IsAbstract(), null);
		return super.isAbstract();
	}

	public EList getGeneralizations() {
		this.synchronizeFeature(UML2Package.eINSTANCE
				.getClassifier_Generalization(), null);
		return super.getGeneralizations();
	}

	public Generalization createGeneralization(EClass eClass) {
		return (Generalization) VizUML2FactoryImpl.createOwnedElement(
				this, super.getGeneralizations(), eClass,
				26);
	}

	public EList getRedefinedClassifiers() {
		this.synchronizeFeature(UML2Package.eINSTANCE
				.getClassifier_RedefinedClassifier(), null);
		return super.getRedefinedClassifiers();
	}

	public EList getSubstitutions() {
		this.synchronizeFeature(UML2Package.eINSTANCE
				.getClassifier_Substitution(), null);
		return super.getSubstitutions();
	}

	public Substitution createSubstitution(EClass eClass) {
		return (Substitution) VizUML2FactoryImpl.createOwnedElement(
				this, super.getSubstitutions(), eClass,
				29);
	}

	public EList getPowertypeExtents() {
		this.synchronizeFeature(UML2Package.eINSTANCE
				.getClassifier_PowertypeExtent(), null);
		return super.getPowertypeExtents();
	}

	public EList getOwnedUseCases() {
		this.synchronizeFeature(UML2Package.eINSTANCE
				.getClassifier_OwnedUseCase(), null);
		return super.getOwnedUseCases();
	}

	public UseCase createOwnedUseCase(EClass eClass) {
		return (UseCase) VizUML2FactoryImpl.createOwnedElement(
				this, super.getOwnedUseCases(), eClass,
				31);
	}

	public CollaborationOccurrence getRepresentation() {
		this.synchronizeFeature(UML2Package.eINSTANCE
				.getClassifier_Representation(), null);
		return super.getRepresentation();
	}

	public EList getOccurrences() {
		this.synchronizeFeature(UML2Package.eINSTANCE
				.getClassifier_Occurrence(), null);
		return super.getOccurrences();
	}

	public CollaborationOccurrence createOccurrence(EClass eClass) {
		return (CollaborationOccurrence) VizUML2FactoryImpl.createOwnedElement(
				this, super.getOccurrences(), eClass,
				34);
	}

	/**
	 * Owned attributes come from StructuredClassifier, not Class, so the feature must be fetched
	 * from that metaclass's accessor on UML2Package.
	 */
	public EList getOwnedAttributes() {
		this
				.synchronizeFeature(UML2Package.eINSTANCE
						.getStructuredClassifier_OwnedAttribute(), null);
		return super.getOwnedAttributes();
	}

	public Property createOwnedAttribute(EClass eClass) {
		return (Property) VizUML2FactoryImpl.createOwnedElement(
				this, super.getOwnedAttributes(), eClass,
				35);
	}

	public EList getOwnedConnectors() {
		this.synchronizeFeature(UML2Package.eINSTANCE
				.getStructuredClassifier_OwnedConnector(), null);
		return super.getOwnedConnectors();
	}

	public Connector createOwnedConnector(EClass eClass) {
		return (Connector) VizUML2FactoryImpl.createOwnedElement(
				this, super.getOwnedConnectors(), eClass,
				38);
	}

	public EList getOwnedPorts() {
		this.synchronizeFeature(UML2Package.eINSTANCE
				.getEncapsulatedClassifier_OwnedPort(), null);
		return super.getOwnedPorts();
	}

	public Port createOwnedPort(EClass eClass) {
		return (Port) VizUML2FactoryImpl.createOwnedElement(this,
				super.getOwnedPorts(), eClass,
				39);
	}

	public EList getOwnedBehaviors() {
		this.synchronizeFeature(UML2Package.eINSTANCE
				.getBehavioredClassifier_OwnedBehavior(), null);
		return super.getOwnedBehaviors();
	}

	public Behavior createOwnedBehavior(EClass eClass) {
		return (Behavior) VizUML2FactoryImpl.createOwnedElement(
				this, super.getOwnedBehaviors(), eClass,
				35);
	}

	public Behavior getClassifierBehavior() {
		this.synchronizeFeature(UML2Package.eINSTANCE
				.getBehavioredClassifier_ClassifierBehavior(), null);
		return super.getClassifierBehavior();
	}

	public EList getImplementations() {
		this.synchronizeFeature(UML2Package.eINSTANCE
				.getBehavioredClassifier_Implementation(), null);
		return super.getImplementations();
	}

	public Implementation createImplementation(EClass eClass) {
		return (Implementation) VizUML2FactoryImpl.createOwnedElement(
				this, super.getImplementations(), eClass,
				37);
	}

	public EList getOwnedStateMachines() {
		this.synchronizeFeature(UML2Package.eINSTANCE
				.getBehavioredClassifier_OwnedStateMachine(), null);
		return super.getOwnedStateMachines();
	}

	public StateMachine createOwnedStateMachine(EClass eClass) {
		return (StateMachine) VizUML2FactoryImpl.createOwnedElement(
				this, super.getOwnedStateMachines(), eClass,
				39);
	}

	public EList getOwnedOperations() {
		this.synchronizeFeature(UML2Package.eINSTANCE
				.getClass_OwnedOperation(), null);
		return super.getOwnedOperations();
	}

	public Operation createOwnedOperation(EClass eClass) {
		return (Operation) VizUML2FactoryImpl.createOwnedElement(
				this, super.getOwnedOperations(), eClass,
				45);
	}

	public EList getNestedClassifiers() {
		this.synchronizeFeature(UML2Package.eINSTANCE
				.getClass_NestedClassifier(), null);
		return super.getNestedClassifiers();
	}

	public Classifier createNestedClassifier(EClass eClass) {
		return (Classifier) VizUML2FactoryImpl.createOwnedElement(
				this, super.getNestedClassifiers(), eClass,
				48);
	}

	public boolean isActive() {
		this.synchronizeFeature(UML2Package.eINSTANCE.getClass_IsActive(),
				null);
		return super.isActive();
	}

	public EList getOwnedReceptions() {
		this.synchronizeFeature(UML2Package.eINSTANCE
				.getClass_OwnedReception(), null);
		return super.getOwnedReceptions();
	}

	public Reception createOwnedReception(EClass eClass) {
		return (Reception) VizUML2FactoryImpl.createOwnedElement(
				this, super.getOwnedReceptions(), eClass,
				50);
	}
	
	/**
	 * Forwards to the delegate. getVizAdapter, getVizRef and isActivated also answer from that
	 * same delegate, so swapping it with setVizDelegate changes what all four report.
	 */
	public void activate(IVizAdapter adapter, VizRef vref) {
		fVDelegate.activate(adapter, vref);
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
	 * Per-feature dirty and clean marking is handled entirely by the delegate; this EMF object
	 * records nothing itself.
	 */
	public void setDirty(EStructuralFeature feature, Object oldValue) {
		fVDelegate.setDirty(feature, oldValue);
	}

	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);
	}

	/**
	 * The getters above call synchronizeFeature unconditionally, so any suppression requested here
	 * takes effect inside the delegate, not in this class.
	 */
	public void enableSynchronization(boolean enable) {
		fVDelegate.enableSynchronization(enable);
	}

	/**
	 * Every UML getter in this class funnels through this method, so changing it changes the
	 * behaviour of all of them at once.
	 */
	public void synchronizeFeature(EStructuralFeature feature, Object oldValue) {
		fVDelegate.synchronizeFeature(feature, oldValue);
	}

	public EList getUseCases() {
		this.synchronizeFeature(UML2Package.eINSTANCE
				.getClassifier_UseCase(), null);
		return super.getUseCases();
	}

	public EList getOwnedTriggers() {
		this.synchronizeFeature(UML2Package.eINSTANCE
				.getBehavioredClassifier_OwnedTrigger(), null);
		return super.getOwnedTriggers();
	}

	public Trigger createOwnedTrigger(EClass eClass) {
		return (Trigger) VizUML2FactoryImpl.createOwnedElement(
				this, super.getOwnedTriggers(), eClass,
				38);
	}

	public void deactivate() {
		fVDelegate.deactivate();
	}

	/**
	 * Returns the field itself, so callers act on the live delegate this element uses.
	 */
	public VizElementImpl getDelegate() {
		return fVDelegate;
	}

	/**
	 * Replaces the delegate outright. Nothing is carried over from the previous one, and the
	 * argument is stored as given.
	 */
	public void setVizDelegate(VizElementImpl vizDelegate) {
		fVDelegate = vizDelegate;
	}

	/**
	 * A feature counts as set when the delegate reports it set, whatever the inherited EMF check
	 * would say. Only when the delegate answers false does ClassImpl decide. For example, delegate
	 * false with superclass true gives true, and both false gives false.
	 */
	public boolean eIsSet(EStructuralFeature eStructuralFeature) {
		if (!fVDelegate.eIsSet(eStructuralFeature))
			return super.eIsSet(eStructuralFeature);
		else
			return true;
	}

	/**
	 * Uses the delegate's content iterator when it provides one, otherwise
	 * the default one.
	 */
	@Override
	public TreeIterator eAllContents() {
		// Unlike the getters, this method makes no synchronizeFeature call before choosing the
		// iterator.
		TreeIterator retVal = fVDelegate.eAllContents();
		if(retVal!=null){
			return retVal;
		}
		return super.eAllContents();
	}

}
