/*
 * Wraps the UML2 data store node model class so that reading any of its overridden features first
 * goes through a visualization delegate held in one field. Each overridden getter asks the
 * delegate to synchronize the matching UML2 or Ecore feature, always with a null parameter, and
 * then returns the inherited value. Creation of owned children goes to
 * VizUML2FactoryImpl.createOwnedElement instead of the inherited creation path. The IVizElement
 * and InternalVizElement methods forward to the delegate, which setVizDelegate can swap, so every
 * later call uses whichever delegate is stored at that moment.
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
import org.eclipse.uml2.ObjectNodeOrderingKind;
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.StructuredActivityNode;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.Type;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.ValueSpecification;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.DataStoreNodeImpl;

/**
 * Viz-capable model implementation class for UML2 DataStoreNode.
 */
public class VizDataStoreNodeImpl
	extends DataStoreNodeImpl
	implements IVizElement, InternalVizElement {

	/**
	 * Built with this node as its argument when the instance is constructed, so it exists before
	 * any overridden getter calls synchronizeFeature. The forwarding methods below keep no state
	 * of their own; activation, dirty and synchronization calls all go to this object.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	/**
	 * Constructor hidden by default factory method.
	 */
	protected VizDataStoreNodeImpl() {
		super();
	}

	@Override
	public EList getEAnnotations() {
		// Synchronization runs before the super call, so whatever the delegate does for this
		// feature has happened by the time the inherited value is read. Swapping the two lines
		// would return the value as it stood before synchronization.
		synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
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
		// Passes the live list from super.getOwnedComments() instead of this.getOwnedComments(),
		// so getting the list does not go through the override and does not call
		// synchronizeFeature for owned comments. The integer argument is forwarded to the factory
		// unchanged.
		return (Comment) VizUML2FactoryImpl.createOwnedElement(this,
			super.getOwnedComments(), eClass, 3);
	}

	@Override
	public EList getTemplateBindings() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();
	}

	@Override
	public TemplateBinding createTemplateBinding(EClass eClass) {
		return (TemplateBinding) VizUML2FactoryImpl.createOwnedElement(this,
			super.getTemplateBindings(), eClass, 4);
	}

	@Override
	public TemplateSignature getOwnedTemplateSignature() {
		synchronizeFeature(UML2Package.eINSTANCE
			.getTemplateableElement_OwnedTemplateSignature(), null);
		return super.getOwnedTemplateSignature();
	}

	@Override
	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
		// A single-valued containment has no list to hand over, so the factory gets the
		// EStructuralFeature itself. createNameExpression and createUpperBound take the same form,
		// while owned comments and template bindings pass lists.
		return (TemplateSignature) VizUML2FactoryImpl.createOwnedElement(
			this, UML2Package.eINSTANCE
				.getTemplateableElement_OwnedTemplateSignature(), eClass, 5);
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
		synchronizeFeature(UML2Package.eINSTANCE
			.getNamedElement_ClientDependency(), null);
		return super.getClientDependencies();
	}

	@Override
	public StringExpression getNameExpression() {
		synchronizeFeature(UML2Package.eINSTANCE
			.getNamedElement_NameExpression(), null);
		return super.getNameExpression();
	}

	@Override
	public StringExpression createNameExpression(EClass eClass) {
		return (StringExpression) VizUML2FactoryImpl.createOwnedElement(this,
			UML2Package.eINSTANCE.getNamedElement_NameExpression(), eClass, 10);
	}

	@Override
	public boolean isLeaf() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getRedefinableElement_IsLeaf(), null);
		return super.isLeaf();
	}

	@Override
	public EList getOutgoings() {
		synchronizeFeature(UML2Package.eINSTANCE
			.getActivityNode_Outgoing(), null);
		return super.getOutgoings();
	}

	@Override
	public EList getIncomings() {
		synchronizeFeature(UML2Package.eINSTANCE
			.getActivityNode_Incoming(), null);
		return super.getIncomings();
	}

	@Override
	public Activity getActivity() {
		synchronizeFeature(UML2Package.eINSTANCE
			.getActivityNode_Activity(), null);
		return super.getActivity();
	}

	@Override
	public EList getRedefinedElements() {
		synchronizeFeature(UML2Package.eINSTANCE
			.getActivityNode_RedefinedElement(), null);
		return super.getRedefinedElements();
	}

	@Override
	public StructuredActivityNode getInStructuredNode() {
		synchronizeFeature(UML2Package.eINSTANCE
			.getActivityNode_InStructuredNode(), null);
		return super.getInStructuredNode();
	}

	@Override
	public EList getInPartitions() {
		synchronizeFeature(UML2Package.eINSTANCE
			.getActivityNode_InPartition(), null);
		return super.getInPartitions();
	}

	@Override
	public EList getInInterruptibleRegions() {
		synchronizeFeature(UML2Package.eINSTANCE
			.getActivityNode_InInterruptibleRegion(), null);
		return super.getInInterruptibleRegions();
	}

	@Override
	public Type getType() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getTypedElement_Type(), null);
		return super.getType();
	}

	@Override
	public ObjectNodeOrderingKind getOrdering() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getObjectNode_Ordering(), null);
		return super.getOrdering();
	}

	@Override
	public ValueSpecification getUpperBound() {
		synchronizeFeature(UML2Package.eINSTANCE
			.getObjectNode_UpperBound(), null);
		return super.getUpperBound();
	}

	@Override
	public ValueSpecification createUpperBound(EClass eClass) {
		return (ValueSpecification) VizUML2FactoryImpl.createOwnedElement(this,
			UML2Package.eINSTANCE.getObjectNode_UpperBound(), eClass, 23);
	}

	@Override
	public EList getInStates() {
		synchronizeFeature(
			UML2Package.eINSTANCE.getObjectNode_InState(), null);
		return super.getInStates();
	}

	@Override
	public Behavior getSelection() {
		synchronizeFeature(UML2Package.eINSTANCE
			.getObjectNode_Selection(), null);
		return super.getSelection();
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.IVizElement#activate(com.ibm.xtools.viz.core.internal.IVizAdapter,
	 *          com.ibm.xtools.viz.core.internal.vizref.VizRef)
	 */
	public void activate(IVizAdapter vizAdapter, VizRef vizRef) {

		// Activation is stored only by the delegate. getVizAdapter, getVizRef and isActivated read
		// back through it, so replacing the delegate after activation changes what they report.
		fVDelegate.activate(vizAdapter, vizRef);
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.IVizElement#getVizAdapter()
	 */
	public IVizAdapter getVizAdapter() {

		return fVDelegate.getVizAdapter();
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.IVizElement#getVizRef()
	 */
	public VizRef getVizRef() {

		return fVDelegate.getVizRef();
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.IVizElement#isActivated()
	 */
	public boolean isActivated() {

		return fVDelegate.isActivated();
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.InternalVizElement#setDirty(org.eclipse.emf.ecore.EStructuralFeature,
	 *          java.lang.Object)
	 */
	public void setDirty(EStructuralFeature feature, Object value) {

		fVDelegate.setDirty(feature, value);
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.InternalVizElement#setClean(org.eclipse.emf.ecore.EStructuralFeature)
	 */
	public void setClean(EStructuralFeature feature) {

		fVDelegate.setClean(feature);
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.InternalVizElement#enableSynchronization(boolean)
	 */
	public void enableSynchronization(boolean flag) {

		fVDelegate.enableSynchronization(flag);
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.InternalVizElement#synchronizeFeature(org.eclipse.emf.ecore.EStructuralFeature,
	 *          java.lang.Object)
	 */
	public void synchronizeFeature(EStructuralFeature feature,
			Object paramObj) {

		// Every overridden getter above calls this with paramObj null. Once setVizDelegate
		// installs another delegate, that delegate receives all of these calls.
		fVDelegate.synchronizeFeature(feature, paramObj);
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.IVizElement#deactivate()
	 */
	public void deactivate() {

		fVDelegate.deactivate();
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.InternalVizElement#getDelegate()
	 */
	public VizElementImpl getDelegate() {

		return fVDelegate;
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.InternalVizElement#
	 *      setVizDelegate(com.ibm.xtools.viz.core.internal.VizElementImpl)
	 */
	public void setVizDelegate(VizElementImpl delegate) {

		// The old delegate is simply dropped. Nothing here deactivates it or copies its state to
		// the new one.
		fVDelegate = delegate;
	}

	/**
	 * A feature counts as set if the delegate reports it set; otherwise the
	 * model's own state decides.
	 */
	@Override
	public boolean eIsSet(EStructuralFeature feature) {
		// Short-circuits: when the delegate reports the feature set, the model's stored value is
		// never consulted. For example, a feature the delegate reports as set still yields true
		// even when the inherited eIsSet would say unset.
		if (!fVDelegate.eIsSet(feature)) {
			return super.eIsSet(feature);
		}
		return true;
	}

	/**
	 * Uses the delegate's contents iterator when it provides one.
	 */
	public TreeIterator eAllContents() {

		// A null from the delegate means it offers no iterator of its own. Only in that case does
		// the inherited EMF walk over contained objects run.
		TreeIterator retVal = fVDelegate.eAllContents();
		if (retVal != null) {
			return retVal;
		}
		return super.eAllContents();
	}
}
