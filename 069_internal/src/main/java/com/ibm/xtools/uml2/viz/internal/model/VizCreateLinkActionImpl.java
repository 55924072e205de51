/*
 * Wraps a UML2 create-link action node so that each overridden property read first goes through a
 * shared visualization delegate. Each getter calls synchronizeFeature with the relevant feature's
 * metadata and a null value, then returns the inherited value. The features are the node-side
 * ones: ActivityNode, ExecutableNode, Action and LinkAction. Factory methods for comments,
 * bindings, handlers, conditions and link end data go through
 * VizUML2FactoryImpl.createOwnedElement. Lifecycle, dirty tracking, eIsSet and eAllContents are
 * forwarded to the single VizElementImpl in fVDelegate, which setVizDelegate can replace.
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
import org.eclipse.uml2.LinkEndData;
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.StructuredActivityNode;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.CreateLinkActionImpl;

public class VizCreateLinkActionImpl
		extends CreateLinkActionImpl
		implements IVizElement, InternalVizElement {
	/**
	 * Receives all synchronization and lifecycle calls for this node. It is replaceable through
	 * setVizDelegate, so each forward below reaches whichever delegate is current at call time.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	/**
	 * Protected, so only this package or subclasses can create instances; the delegate comes from
	 * the field initializer that runs once super() returns.
	 */
	protected VizCreateLinkActionImpl() {
		super();
	}

	@Override
	public EList getEAnnotations() {
		// The delegate is invoked before the inherited list is read. Every getter here follows
		// this order so the returned value reflects any synchronization.
		synchronizeFeature(
				EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
		return super.getEAnnotations();
	}

	@Override
	public EList getOwnedComments() {
		synchronizeFeature(
				UML2Package.eINSTANCE.getElement_OwnedComment(), null);
		return super.getOwnedComments();
	}

	@Override
	public Comment createOwnedComment(EClass eClass) {
		// super.getOwnedComments() skips this class's synchronizing override, so creating a
		// comment does not also run a synchronizeFeature pass on the owned comments.
		return (Comment) VizUML2FactoryImpl.createOwnedElement(this,
				super.getOwnedComments(), eClass, 3);
	}

	@Override
	public EList getTemplateBindings() {
		synchronizeFeature(
				UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(),
				null);
		return super.getTemplateBindings();
	}

	@Override
	public TemplateBinding createTemplateBinding(EClass eClass) {
		return (TemplateBinding) VizUML2FactoryImpl.createOwnedElement(this,
				super.getTemplateBindings(), eClass, 4);
	}

	@Override
	public TemplateSignature getOwnedTemplateSignature() {
		synchronizeFeature(
				UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(),
				null);
		return super.getOwnedTemplateSignature();
	}

	@Override
	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
		// The owned template signature holds a single value, so the factory gets the feature
		// itself rather than a list, as with the name expression below.
		return (TemplateSignature) VizUML2FactoryImpl.createOwnedElement(this,
				UML2Package.eINSTANCE
						.getTemplateableElement_OwnedTemplateSignature(),
				eClass, 5);
	}

	@Override
	public String getName() {
		synchronizeFeature(
				UML2Package.eINSTANCE.getNamedElement_Name(), null);
		return super.getName();
	}

	@Override
	public VisibilityKind getVisibility() {
		synchronizeFeature(
				UML2Package.eINSTANCE.getNamedElement_Visibility(), null);
		return super.getVisibility();
	}

	@Override
	public EList getClientDependencies() {
		synchronizeFeature(
				UML2Package.eINSTANCE.getNamedElement_ClientDependency(), null);
		return super.getClientDependencies();
	}

	@Override
	public StringExpression getNameExpression() {
		synchronizeFeature(
				UML2Package.eINSTANCE.getNamedElement_NameExpression(), null);
		return super.getNameExpression();
	}

	@Override
	public StringExpression createNameExpression(EClass eClass) {
		return (StringExpression) VizUML2FactoryImpl.createOwnedElement(this,
				UML2Package.eINSTANCE.getNamedElement_NameExpression(), eClass,
				10);
	}

	@Override
	public boolean isLeaf() {
		synchronizeFeature(
				UML2Package.eINSTANCE.getRedefinableElement_IsLeaf(), null);
		return super.isLeaf();
	}

	@Override
	public EList getOutgoings() {
		// Incoming and outgoing edges, the owning activity, and the containing regions are
		// synchronized through the ActivityNode features, because this element is a node rather
		// than an edge.
		synchronizeFeature(
				UML2Package.eINSTANCE.getActivityNode_Outgoing(), null);
		return super.getOutgoings();
	}

	@Override
	public EList getIncomings() {
		synchronizeFeature(
				UML2Package.eINSTANCE.getActivityNode_Incoming(), null);
		return super.getIncomings();
	}

	@Override
	public Activity getActivity() {
		synchronizeFeature(
				UML2Package.eINSTANCE.getActivityNode_Activity(), null);
		return super.getActivity();
	}

	@Override
	public EList getRedefinedElements() {
		synchronizeFeature(
				UML2Package.eINSTANCE.getActivityNode_RedefinedElement(), null);
		return super.getRedefinedElements();
	}

	@Override
	public StructuredActivityNode getInStructuredNode() {
		synchronizeFeature(
				UML2Package.eINSTANCE.getActivityNode_InStructuredNode(), null);
		return super.getInStructuredNode();
	}

	@Override
	public EList getInPartitions() {
		synchronizeFeature(
				UML2Package.eINSTANCE.getActivityNode_InPartition(), null);
		return super.getInPartitions();
	}

	@Override
	public EList getInInterruptibleRegions() {
		synchronizeFeature(
				UML2Package.eINSTANCE.getActivityNode_InInterruptibleRegion(),
				null);
		return super.getInInterruptibleRegions();
	}

	@Override
	public EList getHandlers() {
		synchronizeFeature(
				UML2Package.eINSTANCE.getExecutableNode_Handler(), null);
		return super.getHandlers();
	}

	@Override
	public ExceptionHandler createHandler(EClass eClass) {
		// The handler list is taken from the superclass directly, so building it does not first
		// run the synchronizing getHandlers override.
		return (ExceptionHandler) VizUML2FactoryImpl
				.createOwnedElement(this, super.getHandlers(), eClass, 21);
	}

	@Override
	public String getEffect() {
		// The effect string is synchronized through the Action feature before the stored text is
		// read.
		synchronizeFeature(
				UML2Package.eINSTANCE.getAction_Effect(), null);
		return super.getEffect();
	}

	@Override
	public EList getLocalPreconditions() {
		synchronizeFeature(
				UML2Package.eINSTANCE.getAction_LocalPrecondition(), null);
		return super.getLocalPreconditions();
	}

	@Override
	public Constraint createLocalPrecondition(EClass eClass) {
		// Preconditions and postconditions each go through their own list, both taken from the
		// superclass. This avoids an extra synchronization for the target list.
		return (Constraint) VizUML2FactoryImpl.createOwnedElement(this,
				super.getLocalPreconditions(), eClass, 26);
	}

	@Override
	public EList getLocalPostconditions() {
		synchronizeFeature(
				UML2Package.eINSTANCE.getAction_LocalPostcondition(), null);
		return super.getLocalPostconditions();
	}

	@Override
	public Constraint createLocalPostcondition(EClass eClass) {
		return (Constraint) VizUML2FactoryImpl.createOwnedElement(this,
				super.getLocalPostconditions(), eClass, 27);
	}

	@Override
	public EList getEndData() {
		synchronizeFeature(
				UML2Package.eINSTANCE.getLinkAction_EndData(), null);
		return super.getEndData();
	}

	@Override
	public LinkEndData createEndData(EClass eClass) {
		// Link end data is added to the end data list taken from the superclass, which bypasses
		// the synchronizing getEndData override.
		return (LinkEndData) VizUML2FactoryImpl.createOwnedElement(this,
				super.getEndData(), eClass, 28);
	}

	@Override
	public void activate(IVizAdapter adapter, VizRef ref) {
		// The lifecycle and state methods are pure forwards; activation, adapter lookup and dirty
		// tracking behave however VizElementImpl defines them.
		fVDelegate.activate(adapter, ref);
	}

	@Override
	public IVizAdapter getVizAdapter() {
		return fVDelegate.getVizAdapter();
	}

	@Override
	public VizRef getVizRef() {
		return fVDelegate.getVizRef();
	}

	@Override
	public boolean isActivated() {
		return fVDelegate.isActivated();
	}

	@Override
	public void setDirty(EStructuralFeature feature, Object value) {
		fVDelegate.setDirty(feature, value);
	}

	@Override
	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);
	}

	@Override
	public void enableSynchronization(boolean enable) {
		fVDelegate.enableSynchronization(enable);
	}

	@Override
	public void synchronizeFeature(EStructuralFeature feature, Object value) {
		fVDelegate.synchronizeFeature(feature, value);
	}

	@Override
	public void deactivate() {
		fVDelegate.deactivate();
	}

	@Override
	public VizElementImpl getDelegate() {
		return fVDelegate;
	}

	@Override
	public void setVizDelegate(VizElementImpl delegate) {
		// Replacing the delegate affects every later getter and lifecycle call. The previous
		// delegate's state is not transferred here.
		fVDelegate = delegate;
	}

	// A feature counts as set if the delegate reports it set.
	@Override
	public boolean eIsSet(EStructuralFeature feature) {
		// If the delegate reports the feature unset, the inherited EMF check decides. The result
		// is true whenever either the delegate or the model has the feature set.
		if (!fVDelegate.eIsSet(feature)) {
			return super.eIsSet(feature);
		}
		return true;
	}

	// Prefer the delegate's contents iterator when it supplies one.
	@Override
	public TreeIterator eAllContents() {
		TreeIterator retVal = fVDelegate.eAllContents();
		// A non-null iterator from the delegate replaces the inherited traversal entirely; null
		// means fall back to walking the contained objects normally.
		if (retVal != null) {
			return retVal;
		}
		return super.eAllContents();
	}
}
