/*
 * Gives the UML2 central-buffer-node implementation the same read-through behaviour used for
 * triggers. A per-instance VizElementImpl is told, through synchronizeFeature, which feature is
 * about to be read before each inherited getter runs. The overridden getters span features
 * declared on Element, NamedElement, RedefinableElement, ActivityNode, TypedElement and
 * ObjectNode. The owned-child creators go through VizUML2FactoryImpl.createOwnedElement. Viz
 * lifecycle calls, eIsSet and eAllContents are answered by the delegate first.
 */
package com.ibm.xtools.uml2.viz.internal.model;

import com.ibm.xtools.viz.core.internal.IVizAdapter;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.InternalVizElement;
import com.ibm.xtools.viz.core.internal.VizElementImpl;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;

import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.uml2.impl.CentralBufferNodeImpl;

public class VizCentralBufferNodeImpl extends CentralBufferNodeImpl implements
		IVizElement, InternalVizElement {

	/**
	 * Created per instance with this node as its argument before the constructor body runs. Every
	 * delegating method reads the field at call time, so a replacement through setVizDelegate
	 * takes effect for all later calls.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	protected VizCentralBufferNodeImpl() {
		super();
	}

	public org.eclipse.emf.common.util.EList getEAnnotations() {
		synchronizeFeature(
				org.eclipse.emf.ecore.EcorePackage.eINSTANCE
						.getEModelElement_EAnnotations(), null);
		return super.getEAnnotations();
	}

	public org.eclipse.emf.common.util.EList getOwnedComments() {
		synchronizeFeature(
				org.eclipse.uml2.UML2Package.eINSTANCE.getElement_OwnedComment(),
				null);
		return super.getOwnedComments();
	}

	/**
	 * The owner list comes from super.getOwnedComments() and not the overridden getter, so
	 * creating a comment does not itself trigger a synchronizeFeature call for ownedComment.
	 */
	public org.eclipse.uml2.Comment createOwnedComment(
			org.eclipse.emf.ecore.EClass eClass) {
		return (org.eclipse.uml2.Comment) com.ibm.xtools.uml2.viz.internal.model.VizUML2FactoryImpl
				.createOwnedElement(this, super.getOwnedComments(), eClass, 3);
	}

	public org.eclipse.emf.common.util.EList getTemplateBindings() {
		synchronizeFeature(
				org.eclipse.uml2.UML2Package.eINSTANCE
						.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();
	}

	public org.eclipse.uml2.TemplateBinding createTemplateBinding(
			org.eclipse.emf.ecore.EClass eClass) {
		return (org.eclipse.uml2.TemplateBinding) com.ibm.xtools.uml2.viz.internal.model.VizUML2FactoryImpl
				.createOwnedElement(this, super.getTemplateBindings(), eClass,
						4);
	}

	public org.eclipse.uml2.TemplateSignature getOwnedTemplateSignature() {
		synchronizeFeature(
				org.eclipse.uml2.UML2Package.eINSTANCE
						.getTemplateableElement_OwnedTemplateSignature(), null);
		return super.getOwnedTemplateSignature();
	}

	/**
	 * Passes the single-valued templateSignature feature instead of a list because the inherited
	 * getter returns one object, not an EList.
	 */
	public org.eclipse.uml2.TemplateSignature createOwnedTemplateSignature(
			org.eclipse.emf.ecore.EClass eClass) {
		return (org.eclipse.uml2.TemplateSignature) com.ibm.xtools.uml2.viz.internal.model.VizUML2FactoryImpl
				.createOwnedElement(
						this,
						org.eclipse.uml2.UML2Package.eINSTANCE
								.getTemplateableElement_OwnedTemplateSignature(),
						eClass, 5);
	}

	public java.lang.String getName() {
		synchronizeFeature(
				org.eclipse.uml2.UML2Package.eINSTANCE.getNamedElement_Name(),
				null);
		return super.getName();
	}

	public org.eclipse.uml2.VisibilityKind getVisibility() {
		synchronizeFeature(
				org.eclipse.uml2.UML2Package.eINSTANCE
						.getNamedElement_Visibility(), null);
		return super.getVisibility();
	}

	public org.eclipse.emf.common.util.EList getClientDependencies() {
		synchronizeFeature(
				org.eclipse.uml2.UML2Package.eINSTANCE
						.getNamedElement_ClientDependency(), null);
		return super.getClientDependencies();
	}

	public org.eclipse.uml2.StringExpression getNameExpression() {
		synchronizeFeature(
				org.eclipse.uml2.UML2Package.eINSTANCE
						.getNamedElement_NameExpression(), null);
		return super.getNameExpression();
	}

	public org.eclipse.uml2.StringExpression createNameExpression(
			org.eclipse.emf.ecore.EClass eClass) {
		return (org.eclipse.uml2.StringExpression) com.ibm.xtools.uml2.viz.internal.model.VizUML2FactoryImpl
				.createOwnedElement(
						this,
						org.eclipse.uml2.UML2Package.eINSTANCE
								.getNamedElement_NameExpression(), eClass, 10);
	}

	/**
	 * The primitive boolean return means synchronizeFeature must leave the inherited isLeaf value
	 * in a usable state. The getter returns whatever super.isLeaf() holds after the call.
	 */
	public boolean isLeaf() {
		synchronizeFeature(
				org.eclipse.uml2.UML2Package.eINSTANCE
						.getRedefinableElement_IsLeaf(), null);
		return super.isLeaf();
	}

	/**
	 * Outgoing and incoming edges are separate ActivityNode features, each synchronised
	 * independently. Reading one does not synchronise the other.
	 */
	public org.eclipse.emf.common.util.EList getOutgoings() {
		synchronizeFeature(
				org.eclipse.uml2.UML2Package.eINSTANCE
						.getActivityNode_Outgoing(), null);
		return super.getOutgoings();
	}

	public org.eclipse.emf.common.util.EList getIncomings() {
		synchronizeFeature(
				org.eclipse.uml2.UML2Package.eINSTANCE
						.getActivityNode_Incoming(), null);
		return super.getIncomings();
	}

	/**
	 * The owning activity is synchronised like any other feature before the inherited getter
	 * resolves it, so container references also pass through the delegate.
	 */
	public org.eclipse.uml2.Activity getActivity() {
		synchronizeFeature(
				org.eclipse.uml2.UML2Package.eINSTANCE
						.getActivityNode_Activity(), null);
		return super.getActivity();
	}

	/**
	 * The metadata object is the ActivityNode redefinedElement feature, not a RedefinableElement
	 * one, matching the more specific declaration this node inherits.
	 */
	public org.eclipse.emf.common.util.EList getRedefinedElements() {
		synchronizeFeature(
				org.eclipse.uml2.UML2Package.eINSTANCE
						.getActivityNode_RedefinedElement(), null);
		return super.getRedefinedElements();
	}

	public org.eclipse.uml2.StructuredActivityNode getInStructuredNode() {
		synchronizeFeature(
				org.eclipse.uml2.UML2Package.eINSTANCE
						.getActivityNode_InStructuredNode(), null);
		return super.getInStructuredNode();
	}

	public org.eclipse.emf.common.util.EList getInPartitions() {
		synchronizeFeature(
				org.eclipse.uml2.UML2Package.eINSTANCE
						.getActivityNode_InPartition(), null);
		return super.getInPartitions();
	}

	public org.eclipse.emf.common.util.EList getInInterruptibleRegions() {
		synchronizeFeature(
				org.eclipse.uml2.UML2Package.eINSTANCE
						.getActivityNode_InInterruptibleRegion(), null);
		return super.getInInterruptibleRegions();
	}

	/**
	 * Type is declared on TypedElement, so its metadata comes from getTypedElement_Type although
	 * the class is an object node.
	 */
	public org.eclipse.uml2.Type getType() {
		synchronizeFeature(
				org.eclipse.uml2.UML2Package.eINSTANCE
						.getTypedElement_Type(), null);
		return super.getType();
	}

	public org.eclipse.uml2.ObjectNodeOrderingKind getOrdering() {
		synchronizeFeature(
				org.eclipse.uml2.UML2Package.eINSTANCE
						.getObjectNode_Ordering(), null);
		return super.getOrdering();
	}

	public org.eclipse.uml2.ValueSpecification getUpperBound() {
		synchronizeFeature(
				org.eclipse.uml2.UML2Package.eINSTANCE
						.getObjectNode_UpperBound(), null);
		return super.getUpperBound();
	}

	/**
	 * The upper bound is a single-valued containment, so the factory receives the feature itself.
	 * The trailing integer here is 23, against 3, 4, 5 and 10 for the creators declared higher up
	 * the hierarchy.
	 */
	public org.eclipse.uml2.ValueSpecification createUpperBound(
			org.eclipse.emf.ecore.EClass eClass) {
		return (org.eclipse.uml2.ValueSpecification) com.ibm.xtools.uml2.viz.internal.model.VizUML2FactoryImpl
				.createOwnedElement(
						this,
						org.eclipse.uml2.UML2Package.eINSTANCE
								.getObjectNode_UpperBound(), eClass, 23);
	}

	public org.eclipse.emf.common.util.EList getInStates() {
		synchronizeFeature(
				org.eclipse.uml2.UML2Package.eINSTANCE
						.getObjectNode_InState(), null);
		return super.getInStates();
	}

	/**
	 * Selection is a plain reference to a Behavior. It goes through the same synchronise-then-read
	 * step as the containments above.
	 */
	public org.eclipse.uml2.Behavior getSelection() {
		synchronizeFeature(
				org.eclipse.uml2.UML2Package.eINSTANCE
						.getObjectNode_Selection(), null);
		return super.getSelection();
	}

	/**
	 * Forwards unchanged. Whatever adapter and reference are recorded here are what getVizAdapter
	 * and getVizRef later return.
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
	 * Dirty and clean marks are tracked per feature by the delegate. This class keeps no marks of
	 * its own.
	 */
	public void setDirty(EStructuralFeature feature, Object value) {
		fVDelegate.setDirty(feature, value);
	}

	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);
	}

	public void enableSynchronization(boolean enable) {
		fVDelegate.enableSynchronization(enable);
	}

	public void synchronizeFeature(EStructuralFeature feature, Object value) {
		fVDelegate.synchronizeFeature(feature, value);
	}

	public void deactivate() {
		fVDelegate.deactivate();
	}

	/**
	 * Exposes the live delegate, not a copy. Changes made through it affect this node's behaviour
	 * directly.
	 */
	public VizElementImpl getDelegate() {
		return fVDelegate;
	}

	/**
	 * Replaces the delegate outright. The old delegate no longer receives forwarded calls, and the
	 * new one must already be bound to this node for the forwarding methods to behave.
	 */
	public void setVizDelegate(VizElementImpl delegate) {
		fVDelegate = delegate;
	}

	/**
	 * Either source can report a feature as set, with the delegate asked first. If both say unset,
	 * the result is false.
	 */
	public boolean eIsSet(EStructuralFeature feature) {
		if (fVDelegate.eIsSet(feature)) {
			return true;
		}
		return super.eIsSet(feature);
	}

	/**
	 * The delegate's iterator, when non-null, replaces the inherited EMF containment traversal. A
	 * null return selects the inherited one.
	 */
	public TreeIterator eAllContents() {
		TreeIterator retVal = fVDelegate.eAllContents();
		if (retVal != null) {
			return retVal;
		}
		return super.eAllContents();
	}

}
