/*
 * Extends the UML2 broadcast-signal action implementation with the same read-time synchronization.
 * Every overridden getter, from the activity-node links through pins, conditions and the signal,
 * calls synchronizeFeature(feature, null) on a VizElementImpl delegate before returning the
 * inherited value. The create methods build owned children through
 * VizUML2FactoryImpl.createOwnedElement and cast the result to the expected type. Lifecycle and
 * dirty-state calls are forwarded to the delegate, which is also consulted first by eIsSet and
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
import org.eclipse.uml2.Activity;
import org.eclipse.uml2.Comment;
import org.eclipse.uml2.Constraint;
import org.eclipse.uml2.ExceptionHandler;
import org.eclipse.uml2.InputPin;
import org.eclipse.uml2.Port;
import org.eclipse.uml2.Signal;
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.StructuredActivityNode;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.BroadcastSignalActionImpl;

public class VizBroadcastSignalActionImpl
	extends BroadcastSignalActionImpl
	implements IVizElement, InternalVizElement {

	/**
	 * Receives all synchronization and lifecycle calls. It starts bound to this element and can be
	 * swapped out by setVizDelegate.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	/**
	 * Protected: construction is limited to this package and subclasses.
	 */
	protected VizBroadcastSignalActionImpl() {
		super();
	}

	// Element
	public EList getEAnnotations() {
		// Synchronizing before the inherited read means any change made for the feature is already
		// in the returned list.
		synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
		return super.getEAnnotations();
	}

	public EList getOwnedComments() {
		synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(), null);
		return super.getOwnedComments();
	}

	public Comment createOwnedComment(EClass eClass) {
		// Reaches the list through super so that creating a comment does not first synchronize the
		// comment feature. The cast requires the factory to return a Comment.
		return (Comment) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedComments(), eClass,
			3);
	}

	// TemplateableElement
	public EList getTemplateBindings() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();
	}

	public TemplateBinding createTemplateBinding(EClass eClass) {
		return (TemplateBinding) VizUML2FactoryImpl.createOwnedElement(this, super
			.getTemplateBindings(), eClass, 4);
	}

	public TemplateSignature getOwnedTemplateSignature() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), null);
		return super.getOwnedTemplateSignature();
	}

	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
		// The signature is single-valued, so the containment feature is passed in place of a list.
		return (TemplateSignature) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE
			.getTemplateableElement_OwnedTemplateSignature(), eClass,
			5);
	}

	// NamedElement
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
		return (StringExpression) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE
			.getNamedElement_NameExpression(), eClass, 10);
	}

	// RedefinableElement
	public boolean isLeaf() {
		synchronizeFeature(UML2Package.eINSTANCE.getRedefinableElement_IsLeaf(), null);
		return super.isLeaf();
	}

	// ActivityNode
	public EList getOutgoings() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_Outgoing(), null);
		return super.getOutgoings();
	}

	public EList getIncomings() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_Incoming(), null);
		return super.getIncomings();
	}

	public Activity getActivity() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_Activity(), null);
		return super.getActivity();
	}

	public EList getRedefinedElements() {
		// Synchronizes the ActivityNode redefined-element feature, so that is the feature the
		// delegate sees on this read.
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_RedefinedElement(), null);
		return super.getRedefinedElements();
	}

	public StructuredActivityNode getInStructuredNode() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_InStructuredNode(), null);
		return super.getInStructuredNode();
	}

	public EList getInPartitions() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_InPartition(), null);
		return super.getInPartitions();
	}

	public EList getInInterruptibleRegions() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_InInterruptibleRegion(), null);
		return super.getInInterruptibleRegions();
	}

	// ExecutableNode
	public EList getHandlers() {
		synchronizeFeature(UML2Package.eINSTANCE.getExecutableNode_Handler(), null);
		return super.getHandlers();
	}

	public ExceptionHandler createHandler(EClass eClass) {
		// Exception handlers are added to the inherited handler list. The cast fails if the
		// factory does not produce an ExceptionHandler.
		return (ExceptionHandler) VizUML2FactoryImpl.createOwnedElement(this, super.getHandlers(),
			eClass, 21);
	}

	// Action
	public String getEffect() {
		// A plain string attribute, but it is synchronized before reading like the reference
		// features.
		synchronizeFeature(UML2Package.eINSTANCE.getAction_Effect(), null);
		return super.getEffect();
	}

	public EList getLocalPreconditions() {
		synchronizeFeature(UML2Package.eINSTANCE.getAction_LocalPrecondition(), null);
		return super.getLocalPreconditions();
	}

	public Constraint createLocalPrecondition(EClass eClass) {
		// Pre- and postconditions are kept in two separate inherited lists, so a constraint
		// created here never appears in getLocalPostconditions.
		return (Constraint) VizUML2FactoryImpl.createOwnedElement(this, super
			.getLocalPreconditions(), eClass, 26);
	}

	public EList getLocalPostconditions() {
		synchronizeFeature(UML2Package.eINSTANCE.getAction_LocalPostcondition(), null);
		return super.getLocalPostconditions();
	}

	public Constraint createLocalPostcondition(EClass eClass) {
		return (Constraint) VizUML2FactoryImpl.createOwnedElement(this, super
			.getLocalPostconditions(), eClass, 27);
	}

	// InvocationAction
	public EList getArguments() {
		synchronizeFeature(UML2Package.eINSTANCE.getInvocationAction_Argument(), null);
		return super.getArguments();
	}

	public InputPin createArgument(EClass eClass) {
		// Argument pins go into the inherited argument list, fetched through super to skip
		// synchronization.
		return (InputPin) VizUML2FactoryImpl.createOwnedElement(this, super.getArguments(), eClass,
			28);
	}

	public Port getOnPort() {
		synchronizeFeature(UML2Package.eINSTANCE.getInvocationAction_OnPort(), null);
		return super.getOnPort();
	}

	// BroadcastSignalAction
	public Signal getSignal() {
		// Each read of the broadcast signal first synchronizes the signal feature.
		synchronizeFeature(UML2Package.eINSTANCE.getBroadcastSignalAction_Signal(), null);
		return super.getSignal();
	}

	// VizElement
	public void activate(IVizAdapter adaptee, VizRef vizRef) {
		// Only forwards to the delegate; the adapter and reference are stored there, not on this
		// element.
		fVDelegate.activate(adaptee, vizRef);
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

	public void setDirty(EStructuralFeature feature, Object value) {
		fVDelegate.setDirty(feature, value);
	}

	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);
	}

	public void enableSynchronization(boolean flag) {
		fVDelegate.enableSynchronization(flag);
	}

	public void synchronizeFeature(EStructuralFeature feature, Object oldVRefValue) {
		// Every getter in this class passes null as the old value.
		fVDelegate.synchronizeFeature(feature, oldVRefValue);
	}

	public void deactivate() {
		fVDelegate.deactivate();
	}

	public VizElementImpl getDelegate() {
		return fVDelegate;
	}

	public void setVizDelegate(VizElementImpl delegate) {
		// After replacement, isActivated, getVizRef and synchronization all reflect the new
		// delegate's state.
		fVDelegate = delegate;
	}

	// /////////////////////////////////////////////////////////////////////////
	// //
	// Special Implementation of Eobject Methods
	// //
	// /////////////////////////////////////////////////////////////////////////

	public boolean eIsSet(EStructuralFeature eStructuralFeature) {
		// Returns true when the delegate reports the feature as set, even if the inherited check
		// would return false.
		if (!fVDelegate.eIsSet(eStructuralFeature)) {
			return super.eIsSet(eStructuralFeature);
		}
		return true;
	}

	public TreeIterator eAllContents() {
		// The delegate's iterator wins whenever it is non-null; otherwise the normal EMF traversal
		// of contained objects is returned.
		TreeIterator retVal = fVDelegate.eAllContents();
		if (retVal != null) {
			return retVal;
		} else {
			return super.eAllContents();
		}
	}

}
