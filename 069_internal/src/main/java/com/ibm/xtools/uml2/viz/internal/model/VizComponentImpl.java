/*
 * Wraps the UML2 Component model object so that reads of its features first go through a
 * visualization delegate, and adds that delegate's activation and dirty-tracking interface. Each
 * overridden getter calls synchronizeFeature with the feature's metadata from UML2Package or
 * EcorePackage and a null value, then returns what the inherited ComponentImpl getter holds. Each
 * create method passes element construction to VizUML2FactoryImpl.createOwnedElement, with this
 * element, the target list or feature, the requested EClass and an integer. The IVizElement and
 * InternalVizElement methods, along with eIsSet and eAllContents, forward to the single
 * VizElementImpl held in fVDelegate, which can be replaced at run time.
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
import org.eclipse.uml2.PackageableElement;
import org.eclipse.uml2.Port;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Realization;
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
import org.eclipse.uml2.impl.ComponentImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>Component</b></em>'. <!-- end-user-doc -->
 * 
 */
public class VizComponentImpl extends ComponentImpl implements IVizElement,
		InternalVizElement {
	/**
	 * The one delegate that every synchronizing getter, activation call and dirty-tracking call
	 * goes through. It is built with a reference to this element during instance initialization,
	 * after the ComponentImpl constructor has returned, and setVizDelegate may swap it later.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	/**
	 * Protected, so only this package and subclasses can create instances directly; it adds
	 * nothing to the inherited construction.
	 */
	protected VizComponentImpl() {
		super();
	}

	/**
	 * The annotations feature is passed to the delegate before the inherited getter returns the
	 * list; every getter below keeps the same sync-then-super order.
	 */
	public EList getEAnnotations() {
		synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
		return super.getEAnnotations();
	}

	public EList getOwnedComments() {
		synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(), null);
		return super.getOwnedComments();
	}

	/**
	 * Passes super.getOwnedComments() rather than getOwnedComments(), so creating a comment makes
	 * no synchronizeFeature call. The result is cast to Comment, so if the factory returns
	 * anything else for the given EClass, a ClassCastException is thrown.
	 */
	public Comment createOwnedComment(EClass eClass) {
		return (Comment) VizUML2FactoryImpl.createOwnedElement(this, super
			.getOwnedComments(), eClass, 3);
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
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), null);
		return super.getOwnedTemplateSignature();
	}

	/**
	 * The owned template signature is single-valued, so the factory gets the structural feature
	 * itself instead of a list; createNameExpression uses the same form.
	 */
	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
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
		return (StringExpression) VizUML2FactoryImpl.createOwnedElement(this,
			UML2Package.eINSTANCE.getNamedElement_NameExpression(), eClass, 10);
	}

	public EList getOwnedRules() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamespace_OwnedRule(), null);
		return super.getOwnedRules();
	}

	public Constraint createOwnedRule(EClass eClass) {
		return (Constraint) VizUML2FactoryImpl.createOwnedElement(this, super
			.getOwnedRules(), eClass, 12);
	}

	public EList getElementImports() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamespace_ElementImport(), null);
		return super.getElementImports();
	}

	public ElementImport createElementImport(EClass eClass) {
		return (ElementImport) VizUML2FactoryImpl.createOwnedElement(this,
			super.getElementImports(), eClass, 14);
	}

	public EList getPackageImports() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamespace_PackageImport(), null);
		return super.getPackageImports();
	}

	public PackageImport createPackageImport(EClass eClass) {
		return (PackageImport) VizUML2FactoryImpl.createOwnedElement(this,
			super.getPackageImports(), eClass, 15);
	}

	public TemplateParameter getTemplateParameter() {
		synchronizeFeature(UML2Package.eINSTANCE.getParameterableElement_TemplateParameter(), null);
		return super.getTemplateParameter();
	}

	public TemplateParameter getOwningParameter() {
		synchronizeFeature(UML2Package.eINSTANCE.getParameterableElement_OwningParameter(), null);
		return super.getOwningParameter();
	}

	public VisibilityKind getPackageableElement_visibility() {
		synchronizeFeature(UML2Package.eINSTANCE.getPackageableElement_PackageableElement_visibility(), null);
		return super.getPackageableElement_visibility();
	}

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

	public Generalization createGeneralization(EClass eClass) {
		return (Generalization) VizUML2FactoryImpl.createOwnedElement(this,
			super.getGeneralizations(), eClass, 26);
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
		return (Substitution) VizUML2FactoryImpl.createOwnedElement(this,
			super.getSubstitutions(), eClass, 29);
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
		return (UseCase) VizUML2FactoryImpl.createOwnedElement(this, super
			.getOwnedUseCases(), eClass, 31);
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
		return (CollaborationOccurrence) VizUML2FactoryImpl
			.createOwnedElement(this, super.getOccurrences(), eClass, 34);
	}

	public EList getOwnedAttributes() {
		synchronizeFeature(UML2Package.eINSTANCE.getStructuredClassifier_OwnedAttribute(), null);
		return super.getOwnedAttributes();
	}

	public Property createOwnedAttribute(EClass eClass) {
		return (Property) VizUML2FactoryImpl.createOwnedElement(this, super
			.getOwnedAttributes(), eClass, 35);
	}

	public EList getOwnedConnectors() {
		synchronizeFeature(UML2Package.eINSTANCE.getStructuredClassifier_OwnedConnector(), null);
		return super.getOwnedConnectors();
	}

	public Connector createOwnedConnector(EClass eClass) {
		return (Connector) VizUML2FactoryImpl.createOwnedElement(this, super
			.getOwnedConnectors(), eClass, 38);
	}

	public EList getOwnedPorts() {
		synchronizeFeature(UML2Package.eINSTANCE.getEncapsulatedClassifier_OwnedPort(), null);
		return super.getOwnedPorts();
	}

	public Port createOwnedPort(EClass eClass) {
		return (Port) VizUML2FactoryImpl.createOwnedElement(this, super
			.getOwnedPorts(), eClass, 39);
	}

	public EList getOwnedBehaviors() {
		synchronizeFeature(UML2Package.eINSTANCE.getBehavioredClassifier_OwnedBehavior(), null);
		return super.getOwnedBehaviors();
	}

	/**
	 * Unlike most create methods, the last argument is looked up at run time. Here eClass() is
	 * this object's own metaclass, distinct from the eClass parameter, and getFeatureID maps the
	 * owned-behavior feature to its ID within that metaclass. createOwnedStateMachine and
	 * createOwnedTrigger use the same lookup.
	 */
	public Behavior createOwnedBehavior(EClass eClass) {
		return (Behavior) VizUML2FactoryImpl.createOwnedElement(this, super
			.getOwnedBehaviors(), eClass, eClass().getFeatureID(UML2Package.eINSTANCE.getBehavioredClassifier_OwnedBehavior()));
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
			super.getOwnedStateMachines(), eClass, eClass().getFeatureID(UML2Package.eINSTANCE.getBehavioredClassifier_OwnedStateMachine()));
	}

	public EList getOwnedOperations() {
		synchronizeFeature(UML2Package.eINSTANCE.getClass_OwnedOperation(), null);
		return super.getOwnedOperations();
	}

	public Operation createOwnedOperation(EClass eClass) {
		return (Operation) VizUML2FactoryImpl.createOwnedElement(this, super
			.getOwnedOperations(), eClass, 45);
	}

	public EList getNestedClassifiers() {
		synchronizeFeature(UML2Package.eINSTANCE.getClass_NestedClassifier(), null);
		return super.getNestedClassifiers();
	}

	public Classifier createNestedClassifier(EClass eClass) {
		return (Classifier) VizUML2FactoryImpl.createOwnedElement(this, super
			.getNestedClassifiers(), eClass, 48);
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
		return (Reception) VizUML2FactoryImpl.createOwnedElement(this, super
			.getOwnedReceptions(), eClass, 50);
	}

	public boolean isIndirectlyInstantiated() {
		synchronizeFeature(UML2Package.eINSTANCE.getComponent_IsIndirectlyInstantiated(), null);
		return super.isIndirectlyInstantiated();
	}

	public EList getRealizations() {
		synchronizeFeature(UML2Package.eINSTANCE.getComponent_Realization(), null);
		return super.getRealizations();
	}

	public Realization createRealization(EClass eClass) {
		return (Realization) VizUML2FactoryImpl.createOwnedElement(this, super
			.getRealizations(), eClass, 54);
	}

	public EList getOwnedMembers() {
		synchronizeFeature(UML2Package.eINSTANCE.getComponent_OwnedMember(), null);
		return super.getOwnedMembers();
	}

	public PackageableElement createOwnedMember(EClass eClass) {
		return (PackageableElement) VizUML2FactoryImpl.createOwnedElement(this,
			super.getOwnedMembers(), eClass, 55);
	}

	/**
	 * Activation state is held by the delegate alone. This method and the accessors after it only
	 * forward, so replacing the delegate through setVizDelegate changes what they report.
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
	 * The delegate records dirty-tracking against a structural feature and a value; setClean takes
	 * only the feature.
	 */
	public void setDirty(EStructuralFeature feature, Object value) {
		fVDelegate.setDirty(feature, value);
	}

	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);
	}

	/**
	 * Forwarded unchanged; the effect of the flag is decided inside the delegate, which also
	 * receives every synchronizeFeature call made by the getters here.
	 */
	public void enableSynchronization(boolean enable) {
		fVDelegate.enableSynchronization(enable);
	}

	/**
	 * Public entry point that every overriding getter in this class calls before reading the
	 * inherited value. Those getters always pass null as the value, while outside callers can pass
	 * one of their own.
	 */
	public void synchronizeFeature(EStructuralFeature feature, Object value) {
		fVDelegate.synchronizeFeature(feature, value);
	}

	public EList getUseCases() {
		synchronizeFeature(UML2Package.eINSTANCE.getClassifier_UseCase(), null);
		return super.getUseCases();
	}

	public EList getOwnedTriggers() {
		synchronizeFeature(UML2Package.eINSTANCE.getBehavioredClassifier_OwnedTrigger(), null);
		return super.getOwnedTriggers();
	}

	public Trigger createOwnedTrigger(EClass eClass) {
		return (Trigger) VizUML2FactoryImpl.createOwnedElement(this, super
			.getOwnedTriggers(), eClass, eClass().getFeatureID(UML2Package.eINSTANCE.getBehavioredClassifier_OwnedTrigger()));
	}

	/**
	 * Forwards like activate; nothing here resets fVDelegate, so the same delegate object stays in
	 * place after deactivation.
	 */
	public void deactivate() {
		fVDelegate.deactivate();
	}

	/**
	 * Returns the very delegate object this element forwards to, not a separate one.
	 */
	public VizElementImpl getDelegate() {
		return fVDelegate;
	}

	/**
	 * Replaces the delegate with no null check, so passing null makes every later forwarding call
	 * and synchronizing getter throw NullPointerException.
	 */
	public void setVizDelegate(VizElementImpl delegate) {
		fVDelegate = delegate;
	}

	/**
	 * The delegate's answer takes precedence: if it reports the feature as set, the result is true
	 * whatever the inherited state says, and only a false from it falls through to the
	 * ComponentImpl check. Example: delegate false and super true gives true; delegate true gives
	 * true without consulting super.
	 */
	public boolean eIsSet(EStructuralFeature feature) {
		if (!fVDelegate.eIsSet(feature)) {
			return super.eIsSet(feature);
		}
		return true;
	}

	/**
	 * A non-null iterator from the delegate replaces the inherited containment traversal entirely;
	 * a null return falls back to the default EMF tree iterator over this element's contents.
	 */
	public TreeIterator eAllContents() {
		TreeIterator retVal = fVDelegate.eAllContents();
		if (retVal != null) {
			return retVal;
		}
		return super.eAllContents();
	}
}
