/*
 * Wraps the UML2 send-signal action implementation so that reading a model feature first asks a
 * per-instance VizElementImpl delegate to synchronize that feature, then returns the inherited
 * value. Each overridden getter calls synchronizeFeature with the matching UML2 or Ecore feature
 * and a null context before calling super, so synchronization always comes before the read. The
 * create methods hand either the raw inherited list or the feature object to
 * VizUML2FactoryImpl.createOwnedElement, together with an integer argument. Activation, dirty and
 * clean tracking, eIsSet and eAllContents all go through the same delegate, which setVizDelegate
 * can replace.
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
import org.eclipse.uml2.impl.SendSignalActionImpl;

public class VizSendSignalActionImpl extends SendSignalActionImpl implements
		IVizElement, InternalVizElement {

	/**
	 * One delegate per element, built around this instance. Every IVizElement and
	 * InternalVizElement method in the class forwards to it, and every getter depends on it being
	 * non-null.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	/**
	 * Protected, so only code in this package or in subclasses can construct the element.
	 */
	protected VizSendSignalActionImpl() {
		super();
	}

	public EList getEAnnotations() {
		// Synchronizing before the super call means the returned list already holds any update the
		// delegate applied for this feature. Every getter in the class passes a null context.
		synchronizeFeature(
				EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
		return super.getEAnnotations();
	}

	public EList getOwnedComments() {
		synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(),
				null);

		return super.getOwnedComments();
	}

	public Comment createOwnedComment(EClass eClass) {
		// Passes super.getOwnedComments() rather than getOwnedComments(), so creating a comment
		// does not trigger a synchronization of the comment list. The result is cast to Comment,
		// so a factory product of another type throws ClassCastException.
		return (Comment) VizUML2FactoryImpl.createOwnedElement(this, super
				.getOwnedComments(), eClass, 3);
	}

	public EList getTemplateBindings() {
		synchronizeFeature(UML2Package.eINSTANCE
				.getTemplateableElement_TemplateBinding(), null);

		return super.getTemplateBindings();
	}

	public TemplateBinding createTemplateBinding(EClass eClass) {
		return (TemplateBinding) VizUML2FactoryImpl.createOwnedElement(this,
				super.getTemplateBindings(), eClass, 4);
	}

	public TemplateSignature getOwnedTemplateSignature() {
		synchronizeFeature(UML2Package.eINSTANCE
				.getTemplateableElement_OwnedTemplateSignature(), null);

		return super.getOwnedTemplateSignature();
	}

	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
		// The owned template signature is single-valued, so the feature itself is passed instead
		// of a list, unlike the list-valued creators such as createTemplateBinding.
		return (TemplateSignature) VizUML2FactoryImpl.createOwnedElement(this,
				UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(),
				eClass, 5);
	}

	public String getName() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Name(), null);

		return super.getName();
	}

	public VisibilityKind getVisibility() {
		synchronizeFeature(
				UML2Package.eINSTANCE.getNamedElement_Visibility(), null);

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
		// Uses the feature form for the same reason: a name expression is a single owned value,
		// not a list entry.
		return (StringExpression) VizUML2FactoryImpl.createOwnedElement(this,
				UML2Package.eINSTANCE.getNamedElement_NameExpression(), eClass,
				10);
	}

	public boolean isLeaf() {
		synchronizeFeature(
				UML2Package.eINSTANCE.getRedefinableElement_IsLeaf(), null);

		return super.isLeaf();
	}

	public EList getOutgoings() {
		synchronizeFeature(
				UML2Package.eINSTANCE.getActivityNode_Outgoing(), null);

		return super.getOutgoings();
	}

	public EList getIncomings() {
		synchronizeFeature(
				UML2Package.eINSTANCE.getActivityNode_Incoming(), null);

		return super.getIncomings();
	}

	public Activity getActivity() {
		synchronizeFeature(
				UML2Package.eINSTANCE.getActivityNode_Activity(), null);

		return super.getActivity();
	}

	public EList getRedefinedElements() {
		synchronizeFeature(UML2Package.eINSTANCE
				.getActivityNode_RedefinedElement(), null);

		return super.getRedefinedElements();
	}

	public StructuredActivityNode getInStructuredNode() {
		synchronizeFeature(UML2Package.eINSTANCE
				.getActivityNode_InStructuredNode(), null);

		return super.getInStructuredNode();
	}

	public EList getInPartitions() {
		synchronizeFeature(UML2Package.eINSTANCE
				.getActivityNode_InPartition(), null);

		return super.getInPartitions();
	}

	public EList getInInterruptibleRegions() {
		synchronizeFeature(UML2Package.eINSTANCE
				.getActivityNode_InInterruptibleRegion(), null);

		return super.getInInterruptibleRegions();
	}

	public EList getHandlers() {
		synchronizeFeature(
				UML2Package.eINSTANCE.getExecutableNode_Handler(), null);

		return super.getHandlers();
	}

	public ExceptionHandler createHandler(EClass eClass) {
		// Handlers go into the raw inherited list, which skips the synchronization that
		// getHandlers would run.
		return (ExceptionHandler) VizUML2FactoryImpl.createOwnedElement(this,
				super.getHandlers(), eClass, 21);
	}

	public String getEffect() {
		synchronizeFeature(
				UML2Package.eINSTANCE.getAction_Effect(), null);

		return super.getEffect();
	}

	public EList getLocalPreconditions() {
		synchronizeFeature(UML2Package.eINSTANCE
				.getAction_LocalPrecondition(), null);

		return super.getLocalPreconditions();
	}

	public Constraint createLocalPrecondition(EClass eClass) {
		return (Constraint) VizUML2FactoryImpl.createOwnedElement(this,
				super.getLocalPreconditions(), eClass, 26);
	}

	public EList getLocalPostconditions() {
		synchronizeFeature(UML2Package.eINSTANCE
				.getAction_LocalPostcondition(), null);

		return super.getLocalPostconditions();
	}

	public Constraint createLocalPostcondition(EClass eClass) {
		return (Constraint) VizUML2FactoryImpl.createOwnedElement(this,
				super.getLocalPostconditions(), eClass, 27);
	}

	public EList getArguments() {
		synchronizeFeature(UML2Package.eINSTANCE
				.getInvocationAction_Argument(), null);

		return super.getArguments();
	}

	public InputPin createArgument(EClass eClass) {
		return (InputPin) VizUML2FactoryImpl.createOwnedElement(this, super
				.getArguments(), eClass, 28);
	}

	public Port getOnPort() {
		synchronizeFeature(UML2Package.eINSTANCE
				.getInvocationAction_OnPort(), null);

		return super.getOnPort();
	}

	public InputPin getTarget() {
		synchronizeFeature(
				UML2Package.eINSTANCE.getSendSignalAction_Target(), null);

		return super.getTarget();
	}

	public InputPin createTarget(EClass eClass) {
		// The target pin is single-valued, so the feature is passed here, while createArgument
		// adds pins through the argument list.
		return (InputPin) VizUML2FactoryImpl.createOwnedElement(this,
				UML2Package.eINSTANCE.getSendSignalAction_Target(), eClass, 30);
	}

	public Signal getSignal() {
		synchronizeFeature(
				UML2Package.eINSTANCE.getSendSignalAction_Signal(), null);

		return super.getSignal();
	}

	/**
	 * Activation state lives entirely in the delegate; this element keeps no adapter or reference
	 * of its own.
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
		// Forwarded unchanged, so the feature and its pending value are recorded by the delegate,
		// not in this EMF object's own fields.
		fVDelegate.setDirty(feature, newValue);
	}

	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);
	}

	public void enableSynchronization(boolean enabled) {
		fVDelegate.enableSynchronization(enabled);
	}

	/**
	 * Every getter in the class routes through this method, so a subclass that overrides it
	 * intercepts all of them.
	 */
	public void synchronizeFeature(EStructuralFeature feature, Object context) {
		fVDelegate.synchronizeFeature(feature, context);
	}

	public void deactivate() {
		fVDelegate.deactivate();
	}

	public VizElementImpl getDelegate() {
		return fVDelegate;
	}

	/**
	 * Replaces the delegate for all later calls, and this element no longer references the
	 * previous one. Passing null makes the next getter or forwarded call throw
	 * NullPointerException.
	 */
	public void setVizDelegate(VizElementImpl delegate) {
		fVDelegate = delegate;
	}

	/**
	 * A feature counts as set if either the delegate or the model itself
	 * reports it as set.
	 */
	public boolean eIsSet(EStructuralFeature feature) {
		// Example: if the delegate reports false and the inherited state has the name unset, the
		// result is false. If the delegate reports true, the inherited state is never consulted.
		if (!(fVDelegate.eIsSet(feature))) {
			return super.eIsSet(feature);
		}
		return true;
	}

	/**
	 * Uses the delegate's iterator when it supplies one, otherwise the
	 * default containment iterator.
	 */
	public TreeIterator eAllContents() {
		TreeIterator retVal = fVDelegate.eAllContents();
		// A non-null delegate iterator is returned as is, so the inherited containment traversal
		// is skipped entirely in that case.
		if (retVal != null)
			return retVal;
		return super.eAllContents();
	}

}
