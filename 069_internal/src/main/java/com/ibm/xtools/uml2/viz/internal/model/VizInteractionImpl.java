/*
 * Wraps an EMF UML2 Interaction so that reading one of its features first asks a delegate to
 * synchronize that feature, letting the value be refreshed just before the inherited getter
 * returns it. Creation methods build new owned elements through
 * VizUML2FactoryImpl.createOwnedElement, passing the owning list or feature and an integer feature
 * ID. The visualization methods of IVizElement and InternalVizElement (activate, deactivate, dirty
 * and clean marking, synchronization toggling) forward to one VizElementImpl held in fVDelegate.
 * eIsSet and eAllContents ask that delegate first and fall back to the inherited EMF behavior. The
 * delegate must exist before any overridden getter runs, because each of them dereferences it.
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
import org.eclipse.uml2.Gate;
import org.eclipse.uml2.GeneralOrdering;
import org.eclipse.uml2.Generalization;
import org.eclipse.uml2.Implementation;
import org.eclipse.uml2.Interaction;
import org.eclipse.uml2.InteractionFragment;
import org.eclipse.uml2.InteractionOperand;
import org.eclipse.uml2.Lifeline;
import org.eclipse.uml2.Message;
import org.eclipse.uml2.Operation;
import org.eclipse.uml2.PackageImport;
import org.eclipse.uml2.Parameter;
import org.eclipse.uml2.ParameterSet;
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
import org.eclipse.uml2.impl.InteractionImpl;

/**
 * Interaction implementation whose inherited storage holds the values, while the VizElementImpl
 * delegate decides when each feature is refreshed and tracks activation state.
 */
public class VizInteractionImpl
	extends InteractionImpl
	implements IVizElement, InternalVizElement {

	/**
	 * Holds visualization state shared by every getter and interface method here; it is not final,
	 * so setVizDelegate can swap it and every later call goes to the new instance.
	 */
	private VizElementImpl fVDelegate;
	
    /**
     * The delegate receives this object so it can act on the element it serves; any getter called
     * while fVDelegate is still null would fail with a NullPointerException.
     */
    protected VizInteractionImpl() {
        super();
        fVDelegate = new VizElementImpl(this);
    }

    /**
     * The annotations feature belongs to Ecore's EModelElement, so its descriptor comes from
     * EcorePackage rather than UML2Package; the null value asks the delegate to synchronize the
     * feature, not to set it.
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

	/**
	 * Reads the list through super.getOwnedComments(), which skips the synchronizeFeature call
	 * made by this class's own getter, so creating a comment does not trigger a refresh; the
	 * factory adds the new element to that list and the result is cast to Comment.
	 */
	public Comment createOwnedComment(EClass eClass) {
		return (Comment) VizUML2FactoryImpl.createOwnedElement(this,
			super.getOwnedComments(), eClass, 3);
	}


	public EList getTemplateBindings() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();
	}

	public TemplateBinding createTemplateBinding(EClass eClass) {
		return (TemplateBinding) VizUML2FactoryImpl.createOwnedElement(this,
			super.getTemplateBindings(), eClass, 4);
	}


	public TemplateSignature getOwnedTemplateSignature() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), null);
		return super.getOwnedTemplateSignature();
	}

	/**
	 * Owned template signature is single-valued, so the factory receives the feature descriptor
	 * itself instead of a list, unlike the list-based creators.
	 */
	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
		return (TemplateSignature) VizUML2FactoryImpl.createOwnedElement(this,
			UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), eClass, 5);
	}


	/**
	 * Synchronizes the name feature before the inherited field is read, so a caller sees any value
	 * the delegate has written into it first.
	 */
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

	/**
	 * Like the template signature creator, the name expression is a single containment, so the
	 * feature descriptor is passed in place of a list.
	 */
	public StringExpression createNameExpression(EClass eClass) {
		return (StringExpression) VizUML2FactoryImpl.createOwnedElement(this,
			UML2Package.eINSTANCE.getNamedElement_NameExpression(), eClass, 10);
	}


	public EList getOwnedRules() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getNamespace_OwnedRule(), null);
		return super.getOwnedRules();
	}

	/**
	 * The trailing integer passed to the factory is hard-coded here, while the behavior,
	 * implementation, state machine, trigger and general ordering creators compute theirs at run
	 * time.
	 */
	public Constraint createOwnedRule(EClass eClass) {
		return (Constraint) VizUML2FactoryImpl.createOwnedElement(this,
			super.getOwnedRules(), eClass, 12);
	}


	public EList getElementImports() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getNamespace_ElementImport(), null);
		return super.getElementImports();
	}

	public ElementImport createElementImport(EClass eClass) {
		return (ElementImport) VizUML2FactoryImpl.createOwnedElement(this,
			super.getElementImports(), eClass, 14);
	}


	public EList getPackageImports() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getNamespace_PackageImport(), null);
		return super.getPackageImports();
	}

	public PackageImport createPackageImport(EClass eClass) {
		return (PackageImport) VizUML2FactoryImpl.createOwnedElement(this,
			super.getPackageImports(), eClass, 15);
	}


	/**
	 * Non-containment and container references go through the same synchronization step as owned
	 * lists before the inherited value is returned.
	 */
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
	 * Packageable-element visibility is synchronized separately from getVisibility, because each
	 * uses its own feature descriptor.
	 */
	public VisibilityKind getPackageableElement_visibility() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getPackageableElement_PackageableElement_visibility(), null);
		return super.getPackageableElement_visibility();
	}



	/**
	 * Primitive boolean features are synchronized too, so the delegate can update them before the
	 * inherited flag is read.
	 */
	public boolean isLeaf() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getRedefinableElement_IsLeaf(), null);
		return super.isLeaf();
	}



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

	/**
	 * Uses super.getGeneralizations() for the same reason as the other creators: the owning list
	 * is fetched without a further synchronization pass.
	 */
	public Generalization createGeneralization(EClass eClass) {
		return (Generalization) VizUML2FactoryImpl.createOwnedElement(this,
			super.getGeneralizations(), eClass, 26);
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
		return (Substitution) VizUML2FactoryImpl.createOwnedElement(this,
			super.getSubstitutions(), eClass, 29);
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
		return (UseCase) VizUML2FactoryImpl.createOwnedElement(this,
			super.getOwnedUseCases(), eClass, 31);
	}


	/**
	 * A single reference is synchronized in the same way as a list feature; the inherited getter
	 * may still return null when nothing is set.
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
		return (CollaborationOccurrence) VizUML2FactoryImpl.createOwnedElement(this,
			super.getOccurrences(), eClass, 34);
	}


	public EList getOwnedAttributes() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getStructuredClassifier_OwnedAttribute(), null);
		return super.getOwnedAttributes();
	}

	public Property createOwnedAttribute(EClass eClass) {
		return (Property) VizUML2FactoryImpl.createOwnedElement(this,
			super.getOwnedAttributes(), eClass, 35);
	}


	public EList getOwnedConnectors() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getStructuredClassifier_OwnedConnector(), null);
		return super.getOwnedConnectors();
	}

	public Connector createOwnedConnector(EClass eClass) {
		return (Connector) VizUML2FactoryImpl.createOwnedElement(this,
			super.getOwnedConnectors(), eClass, 38);
	}


	public EList getOwnedPorts() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getEncapsulatedClassifier_OwnedPort(), null);
		return super.getOwnedPorts();
	}

	public Port createOwnedPort(EClass eClass) {
		return (Port) VizUML2FactoryImpl.createOwnedElement(this,
			super.getOwnedPorts(), eClass, 39);
	}


	public EList getOwnedBehaviors() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getBehavioredClassifier_OwnedBehavior(), null);
		return super.getOwnedBehaviors();
	}

	/**
	 * eClass() is the inherited method that returns this object's metaclass, distinct from the
	 * eClass parameter naming the type to create; getFeatureID looks up the owned-behavior
	 * feature's ID within that metaclass.
	 */
	public Behavior createOwnedBehavior(EClass eClass) {
		return (Behavior) VizUML2FactoryImpl.createOwnedElement(this,
			super.getOwnedBehaviors(), eClass, eClass().getFeatureID(UML2Package.eINSTANCE.getBehavioredClassifier_OwnedBehavior()));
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

	/**
	 * Computes the feature ID from this object's metaclass, as createOwnedBehavior does, rather
	 * than passing a fixed integer.
	 */
	public Implementation createImplementation(EClass eClass) {
		return (Implementation) VizUML2FactoryImpl.createOwnedElement(this,
			super.getImplementations(), eClass, eClass().getFeatureID(UML2Package.eINSTANCE.getBehavioredClassifier_Implementation()));
	}


	public EList getOwnedStateMachines() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getBehavioredClassifier_OwnedStateMachine(), null);
		return super.getOwnedStateMachines();
	}

	/**
	 * Owned state machines take a run-time feature ID as well, found by looking up the feature
	 * descriptor in eClass().
	 */
	public StateMachine createOwnedStateMachine(EClass eClass) {
		return (StateMachine) VizUML2FactoryImpl.createOwnedElement(this,
			super.getOwnedStateMachines(), eClass, eClass().getFeatureID(UML2Package.eINSTANCE.getBehavioredClassifier_OwnedStateMachine()));
	}


	public EList getOwnedOperations() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getClass_OwnedOperation(), null);
		return super.getOwnedOperations();
	}

	public Operation createOwnedOperation(EClass eClass) {
		return (Operation) VizUML2FactoryImpl.createOwnedElement(this,
			super.getOwnedOperations(), eClass, 45);
	}


	public EList getNestedClassifiers() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getClass_NestedClassifier(), null);
		return super.getNestedClassifiers();
	}

	public Classifier createNestedClassifier(EClass eClass) {
		return (Classifier) VizUML2FactoryImpl.createOwnedElement(this,
			super.getNestedClassifiers(), eClass, 48);
	}


	public boolean isActive() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getClass_IsActive(), null);
		return super.isActive();
	}


	public EList getOwnedReceptions() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getClass_OwnedReception(), null);
		return super.getOwnedReceptions();
	}

	public Reception createOwnedReception(EClass eClass) {
		return (Reception) VizUML2FactoryImpl.createOwnedElement(this,
			super.getOwnedReceptions(), eClass, 50);
	}


	public boolean isReentrant() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getBehavior_IsReentrant(), null);
		return super.isReentrant();
	}



	/**
	 * The context is synchronized before the inherited lookup, so any change the delegate makes to
	 * it is visible to the caller.
	 */
	public BehavioredClassifier getContext() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getBehavior_Context(), null);
		return super.getContext();
	}



	public EList getRedefinedBehaviors() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getBehavior_RedefinedBehavior(), null);
		return super.getRedefinedBehaviors();
	}



	public BehavioralFeature getSpecification() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getBehavior_Specification(), null);
		return super.getSpecification();
	}


	public EList getParameters() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getBehavior_Parameter(), null);
		return super.getParameters();
	}

	/**
	 * Parameters are created in the list from super.getParameters(), with a hard-coded feature ID.
	 */
	public Parameter createParameter(EClass eClass) {
		return (Parameter) VizUML2FactoryImpl.createOwnedElement(this,
			super.getParameters(), eClass, 55);
	}


	public EList getPreconditions() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getBehavior_Precondition(), null);
		return super.getPreconditions();
	}


	public EList getPostconditions() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getBehavior_Postcondition(), null);
		return super.getPostconditions();
	}


	/**
	 * Covered lifelines are synchronized like any other list feature before the inherited list is
	 * returned.
	 */
	public EList getCovereds() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getInteractionFragment_Covered(), null);
		return super.getCovereds();
	}


	public EList getGeneralOrderings() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getInteractionFragment_GeneralOrdering(), null);
		return super.getGeneralOrderings();
	}

	/**
	 * General orderings take a run-time feature ID found through eClass().getFeatureID, not a
	 * fixed integer.
	 */
	public GeneralOrdering createGeneralOrdering(EClass eClass) {
		return (GeneralOrdering) VizUML2FactoryImpl.createOwnedElement(this,
			super.getGeneralOrderings(), eClass, eClass().getFeatureID(UML2Package.eINSTANCE.getInteractionFragment_GeneralOrdering()));
	}


	/**
	 * The enclosing interaction and enclosing operand below are each synchronized on their own
	 * feature before the inherited value is returned.
	 */
	public Interaction getEnclosingInteraction() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getInteractionFragment_EnclosingInteraction(), null);
		return super.getEnclosingInteraction();
	}



	public InteractionOperand getEnclosingOperand() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getInteractionFragment_EnclosingOperand(), null);
		return super.getEnclosingOperand();
	}


	public EList getLifelines() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getInteraction_Lifeline(), null);
		return super.getLifelines();
	}

	/**
	 * Lifelines, messages, fragments and formal gates each pass a different fixed integer to the
	 * factory; a new interaction feature needs its own matching value.
	 */
	public Lifeline createLifeline(EClass eClass) {
		return (Lifeline) VizUML2FactoryImpl.createOwnedElement(this,
			super.getLifelines(), eClass, 65);
	}


	public EList getMessages() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getInteraction_Message(), null);
		return super.getMessages();
	}

	public Message createMessage(EClass eClass) {
		return (Message) VizUML2FactoryImpl.createOwnedElement(this,
			super.getMessages(), eClass, 66);
	}


	public EList getFragments() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getInteraction_Fragment(), null);
		return super.getFragments();
	}

	public InteractionFragment createFragment(EClass eClass) {
		return (InteractionFragment) VizUML2FactoryImpl.createOwnedElement(this,
			super.getFragments(), eClass, 67);
	}


	public EList getFormalGates() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getInteraction_FormalGate(), null);
		return super.getFormalGates();
	}

	public Gate createFormalGate(EClass eClass) {
		return (Gate) VizUML2FactoryImpl.createOwnedElement(this,
			super.getFormalGates(), eClass, 68);
	}


	/**
	 * Links this element to its source adapter and reference; the delegate stores both and
	 * getVizAdapter and getVizRef read them back.
	 */
	public void activate(IVizAdapter sourceAdapter, VizRef vref) {
		fVDelegate.activate(sourceAdapter, vref);
	}
	
	public IVizAdapter getVizAdapter() {
		return fVDelegate.getVizAdapter();
	}

	public VizRef getVizRef() {
		return fVDelegate.getVizRef();
	}
	
	/**
	 * Reports the delegate's activation state; nothing in this class checks it before
	 * synchronizing.
	 */
	public boolean isActivated() {
		return fVDelegate.isActivated();
	}

	/**
	 * Records that a feature has a pending value for the delegate; setClean clears that mark for
	 * one feature.
	 */
	public void setDirty(EStructuralFeature feature, Object value) {
		fVDelegate.setDirty(feature, value);
	}

	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);
	}

	/**
	 * Turns the delegate's synchronization on or off; every getter here still calls
	 * synchronizeFeature, and the delegate decides what that call does while it is off.
	 */
	public void enableSynchronization(boolean flag) {
		fVDelegate.enableSynchronization(flag);
	}

	/**
	 * The shared hook used by every overridden getter, which always passes null as the value;
	 * other callers may pass a real value, and it is forwarded to the delegate unchanged.
	 */
	public void synchronizeFeature(EStructuralFeature feature, Object value) {
		fVDelegate.synchronizeFeature(feature, value);
	}

	/**
	 * Use cases are synchronized separately from owned use cases, because each has its own
	 * Classifier feature.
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

	/**
	 * Triggers use a run-time feature ID, while createOwnedParameterSet below passes a hard-coded
	 * one.
	 */
	public Trigger createOwnedTrigger(EClass eClass) {
		return (Trigger) VizUML2FactoryImpl.createOwnedElement(this,
			super.getOwnedTriggers(), eClass, eClass().getFeatureID(UML2Package.eINSTANCE.getBehavioredClassifier_OwnedTrigger()));
	}


	public EList getOwnedParameterSets() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getBehavior_OwnedParameterSet(), null);
		return super.getOwnedParameterSets();
	}

	public ParameterSet createOwnedParameterSet(EClass eClass) {
		return (ParameterSet) VizUML2FactoryImpl.createOwnedElement(this,
			super.getOwnedParameterSets(), eClass, 60);
	}

	
	/**
	 * Ends the delegate's activation.
	 */
	public void deactivate() {
		fVDelegate.deactivate();
	}
	
	public VizElementImpl getDelegate() {
		return fVDelegate;
	}

	/**
	 * Replaces the delegate outright; the previous instance is not told, and any state it held
	 * does not carry over to the new one.
	 */
	public void setVizDelegate(VizElementImpl delegate) {
		 fVDelegate = delegate;
	}
	
	/**
	 * Logical OR of the two answers: if the delegate reports a feature as set, true is returned
	 * without asking EMF; only when the delegate says false does super.eIsSet decide, so a feature
	 * counts as unset only when both report false.
	 */
	public boolean eIsSet(EStructuralFeature feature) {
		boolean retVal = fVDelegate.eIsSet(feature);
		if (!retVal)
			retVal = super.eIsSet(feature);
		return retVal;
	}

	/**
	 * A null iterator from the delegate means it has none to offer, so EMF's own tree traversal
	 * over the inherited contents is used instead.
	 */
	public TreeIterator eAllContents() {
		TreeIterator retVal = fVDelegate.eAllContents();
		if (retVal != null)
			return retVal;
		return super.eAllContents();
	}


}
