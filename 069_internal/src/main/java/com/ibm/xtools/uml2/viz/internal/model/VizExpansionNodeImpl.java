/*
 * Extends the EMF UML2 expansion node implementation so that reading a feature first runs
 * synchronization through a VizElementImpl delegate, and creating a contained element goes through
 * VizUML2FactoryImpl. Each overridden getter calls synchronizeFeature with that feature's
 * metaobject and a null value, then returns the inherited value, so the delegate acts before the
 * stored value is read. The lifecycle calls (activate, deactivate, dirty and clean marking,
 * enabling synchronization) are passed unchanged to the same delegate. The delegate also gets
 * first say in eIsSet and eAllContents. That delegate is the only state the class adds, and
 * setVizDelegate can swap it.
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
import org.eclipse.uml2.Behavior;
import org.eclipse.uml2.Comment;
import org.eclipse.uml2.ExpansionRegion;
import org.eclipse.uml2.ObjectNodeOrderingKind;
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.StructuredActivityNode;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.Type;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.ValueSpecification;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.ExpansionNodeImpl;

public class VizExpansionNodeImpl
		extends ExpansionNodeImpl
		implements IVizElement, InternalVizElement {
	/**
	 * Built by the field initializer with this instance, before any constructor body runs, so
	 * every getter can reach it from construction on. Each forwarding method reads the field
	 * afresh, so a replacement via setVizDelegate takes effect on the next call.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	/**
	 * Protected with an empty body, so only subclasses or classes in this package can create
	 * instances; the delegate is already in place from the field initializer.
	 */
	protected VizExpansionNodeImpl()
		{/* empty */
		}

	/**
	 * Synchronization is requested before the inherited list is fetched. Reversing the two steps
	 * would return the list before the delegate has acted on it for this feature.
	 */
	public EList getEAnnotations() {
		synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(),
			null);
		return super.getEAnnotations();
	}

	public EList getOwnedComments() {
		synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(), null);
		return super.getOwnedComments();
	}

	/**
	 * Passes the raw list from super.getOwnedComments(), not the overriding getter, so creating a
	 * comment does not itself call synchronizeFeature. The factory gets this element, the target
	 * list, the requested EClass and the literal 3. Its result is cast to Comment, so a result of
	 * any other kind throws ClassCastException.
	 */
	public Comment createOwnedComment(EClass eClass) {

		return (Comment) VizUML2FactoryImpl.createOwnedElement(this, super
			.getOwnedComments(), eClass, 3);
	}

	public EList getTemplateBindings() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();
	}

	/**
	 * Follows the same route as createOwnedComment: the inherited binding list is passed directly,
	 * bypassing the synchronizing getter above.
	 */
	public TemplateBinding createTemplateBinding(EClass eClass) {

		return (TemplateBinding) VizUML2FactoryImpl
			.createOwnedElement(this, super.getTemplateBindings(), eClass,
				4);
	}

	public TemplateSignature getOwnedTemplateSignature() {
		synchronizeFeature(UML2Package.eINSTANCE
			.getTemplateableElement_OwnedTemplateSignature(), null);
		return super.getOwnedTemplateSignature();
	}

	/**
	 * A single-valued containment has no list to add to, so the factory is given the
	 * EStructuralFeature itself instead of a list. createNameExpression and createUpperBound use
	 * the same form.
	 */
	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {

		return (TemplateSignature) VizUML2FactoryImpl
			.createOwnedElement(
				this,
				UML2Package.eINSTANCE
					.getTemplateableElement_OwnedTemplateSignature(),
				eClass,
				5);
	}

	public String getName() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Name(), null);
		return super.getName();
	}

	public VisibilityKind getVisibility() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Visibility(),
			null);
		return super.getVisibility();
	}

	public EList getClientDependencies() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getNamedElement_ClientDependency(), null);
		return super.getClientDependencies();
	}

	public StringExpression getNameExpression() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_NameExpression(),
			null);
		return super.getNameExpression();
	}

	public StringExpression createNameExpression(EClass eClass) {

		return (StringExpression) VizUML2FactoryImpl.createOwnedElement(this,
			UML2Package.eINSTANCE.getNamedElement_NameExpression(), eClass,
			10);
	}

	public boolean isLeaf() {
		synchronizeFeature(UML2Package.eINSTANCE.getRedefinableElement_IsLeaf(),
			null);
		return super.isLeaf();
	}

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
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_RedefinedElement(),
			null);
		return super.getRedefinedElements();
	}

	public StructuredActivityNode getInStructuredNode() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getActivityNode_InStructuredNode(), null);
		return super.getInStructuredNode();
	}

	public EList getInPartitions() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_InPartition(),
			null);
		return super.getInPartitions();
	}

	public EList getInInterruptibleRegions() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getActivityNode_InInterruptibleRegion(), null);
		return super.getInInterruptibleRegions();
	}

	/**
	 * The typed-element, object-node and expansion-node getters that follow keep the pattern:
	 * synchronize the named feature with a null value, then return the inherited result.
	 */
	public Type getType() {
		synchronizeFeature(UML2Package.eINSTANCE.getTypedElement_Type(), null);
		return super.getType();
	}

	public ObjectNodeOrderingKind getOrdering() {
		synchronizeFeature(UML2Package.eINSTANCE.getObjectNode_Ordering(), null);
		return super.getOrdering();
	}

	public ValueSpecification getUpperBound() {
		synchronizeFeature(UML2Package.eINSTANCE.getObjectNode_UpperBound(), null);
		return super.getUpperBound();
	}

	public ValueSpecification createUpperBound(EClass eClass) {

		return (ValueSpecification) VizUML2FactoryImpl.createOwnedElement(this,
			UML2Package.eINSTANCE.getObjectNode_UpperBound(), eClass,
			23);
	}

	public EList getInStates() {
		synchronizeFeature(UML2Package.eINSTANCE.getObjectNode_InState(), null);
		return super.getInStates();
	}

	public Behavior getSelection() {
		synchronizeFeature(UML2Package.eINSTANCE.getObjectNode_Selection(), null);
		return super.getSelection();
	}

	public ExpansionRegion getRegionAsOutput() {
		synchronizeFeature(UML2Package.eINSTANCE.getExpansionNode_RegionAsOutput(),
			null);
		return super.getRegionAsOutput();
	}

	public ExpansionRegion getRegionAsInput() {
		synchronizeFeature(UML2Package.eINSTANCE.getExpansionNode_RegionAsInput(),
			null);
		return super.getRegionAsInput();
	}

	/**
	 * The delegate receives both the adapter and the reference. The getters below return whatever
	 * the delegate holds, so before activation they report the delegate's inactive state.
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
	 * Dirty and clean marking is kept per feature in the delegate only; nothing in this class
	 * records it.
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

	/**
	 * Every getter in this class calls this with a null value. Callers outside the class may pass
	 * a real value, which is forwarded unchanged.
	 */
	public void synchronizeFeature(EStructuralFeature feature, Object value) {
		fVDelegate.synchronizeFeature(feature, value);
	}

	public void deactivate() {
		fVDelegate.deactivate();
	}

	public VizElementImpl getDelegate() {
		return fVDelegate;
	}

	/**
	 * Replaces the delegate without calling deactivate on the old one; any cleanup of the previous
	 * delegate is left to the caller.
	 */
	public void setVizDelegate(VizElementImpl delegate) {
		fVDelegate = delegate;
	}

	/**
	 * The delegate is asked first. For example, if it reports true for name, the answer is true
	 * even when the inherited name slot is unset; if it reports false, the answer falls back to
	 * the EMF default check.
	 */
	public boolean eIsSet(EStructuralFeature feature) {
		if (!fVDelegate.eIsSet(feature)) {
			return super.eIsSet(feature);
		}
		return true;
	}

	/**
	 * A non-null iterator from the delegate replaces EMF's own traversal entirely. Only when the
	 * delegate returns null is the inherited containment walk used.
	 */
	public TreeIterator eAllContents() {
		TreeIterator retVal = fVDelegate.eAllContents();
		if (retVal != null) {
			return retVal;
		}
		return super.eAllContents();
	}
}
