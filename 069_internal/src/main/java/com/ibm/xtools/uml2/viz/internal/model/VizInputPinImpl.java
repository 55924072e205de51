/*
 * Extends the UML2 input pin so that reads of its model features first pass through the
 * VizElementImpl delegate held in fVDelegate. Each overridden model getter calls
 * synchronizeFeature with that feature's metamodel object and a null project, then returns the
 * inherited value, so the delegate acts on the feature before it is read. The create methods hand
 * construction to VizUML2FactoryImpl.createOwnedElement instead of the inherited creation code.
 * Activation, dirty/clean and synchronization-control calls are forwarded unchanged to the
 * delegate, and eIsSet and eAllContents ask the delegate before falling back to inherited
 * behaviour.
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
import org.eclipse.uml2.impl.InputPinImpl;

public class VizInputPinImpl
	extends InputPinImpl
	implements IVizElement, InternalVizElement {

	/**
	 * Created per instance and bound to this pin. Every delegating method dereferences it, so it
	 * must stay non-null, including after setVizDelegate.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	protected VizInputPinImpl() {
		super();
	}

	public EList getEAnnotations() {
		synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
		return super.getEAnnotations();
	}

	public EList getOwnedComments() {
		synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(), null);
		return super.getOwnedComments();
	}

	public Comment createOwnedComment(EClass eClass) {
		// Passes the list from super.getOwnedComments() rather than this.getOwnedComments(), so
		// creating a comment does not trigger a synchronization of the owned-comment feature; the
		// trailing 3 goes to the factory unchanged.
		return (Comment) VizUML2FactoryImpl.createOwnedElement(
			this, super.getOwnedComments(), eClass, 3);
	}

	public EList getTemplateBindings() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();
	}

	public TemplateBinding createTemplateBinding(EClass eClass) {
		return (TemplateBinding) VizUML2FactoryImpl.createOwnedElement(
			this, super.getTemplateBindings(), eClass, 4);
	}

	public TemplateSignature getOwnedTemplateSignature() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(),
			null);
		return super.getOwnedTemplateSignature();
	}

	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
		// Single-valued containment features are passed to the factory as the metamodel feature
		// object, whereas list features such as owned comments are passed as the inherited list
		// itself.
		return (TemplateSignature) VizUML2FactoryImpl
			.createOwnedElement(
				this,
				UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), eClass, 5);
	}

	public String getName() {
		// For a single-valued feature like the name the order matters: synchronizeFeature runs
		// first, so super.getName() returns whatever value exists after the delegate has acted.
		// Swapping the two lines would return the value from before synchronization.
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
		return (StringExpression) VizUML2FactoryImpl.createOwnedElement(
			this, UML2Package.eINSTANCE.getNamedElement_NameExpression(), eClass, 10);
	}

	public boolean isLeaf() {
		synchronizeFeature(UML2Package.eINSTANCE.getRedefinableElement_IsLeaf(), null);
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
		// Even the containing activity reference is synchronized on read, so navigating upward
		// from the pin also goes through the delegate.
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_Activity(), null);
		return super.getActivity();
	}

	public EList getRedefinedElements() {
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
		// Same factory route as createUpperValue and createLowerValue below; only the feature
		// object and the trailing integer differ.
		return (ValueSpecification) VizUML2FactoryImpl.createOwnedElement(
			this, UML2Package.eINSTANCE.getObjectNode_UpperBound(), eClass, 23);
	}

	public EList getInStates() {
		synchronizeFeature(UML2Package.eINSTANCE.getObjectNode_InState(), null);
		return super.getInStates();
	}

	public Behavior getSelection() {
		synchronizeFeature(UML2Package.eINSTANCE.getObjectNode_Selection(), null);
		return super.getSelection();
	}

	/**
	 * activate
	 * @param vz 
	 * @param ref 
	 */
	public void activate(IVizAdapter vz, VizRef ref) {
		// Forwards the adapter and reference; getVizAdapter, getVizRef and isActivated read back
		// whatever the delegate holds after this call.
		fVDelegate.activate(vz, ref);
	}

	/**
	 * get the VizAdapter
	 */
	public IVizAdapter getVizAdapter() {
		return fVDelegate.getVizAdapter();
	}

	/**
	 * get the VizRef
	 */
	public VizRef getVizRef() {
		return fVDelegate.getVizRef();
	}

	/**
	 * is activated?
	 */
	public boolean isActivated() {
		return fVDelegate.isActivated();
	}

	/**
	 * setDirty
	 * @param feature
	 * @param project
	 */
	public void setDirty(EStructuralFeature feature, Object project) {
		fVDelegate.setDirty(feature, project);
	}

	/**
	 * setClean
	 * @param feature
	 */
	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);
	}

	/**
	 * enableSynchronization
	 * @param b
	 */
	public void enableSynchronization(boolean b) {
		// This class keeps no flag of its own, so any effect on the getters' synchronizeFeature
		// calls lies inside the delegate.
		fVDelegate.enableSynchronization(b);
	}

	/**
	 * synchronizeFeature
	 * @param feature
	 * @param project
	 */
	public void synchronizeFeature(EStructuralFeature feature, Object project) {
		// Every overridden getter funnels through this method, so overriding it in a subclass
		// changes synchronization for all of them at once.
		fVDelegate.synchronizeFeature(feature, project);
	}

	public boolean isOrdered() {
		// Multiplicity features are synchronized the same way as the activity-node and object-node
		// features above.
		synchronizeFeature(UML2Package.eINSTANCE.getMultiplicityElement_IsOrdered(), null);
		return super.isOrdered();
	}

	public boolean isUnique() {
		synchronizeFeature(UML2Package.eINSTANCE.getMultiplicityElement_IsUnique(), null);
		return super.isUnique();
	}

	public ValueSpecification getUpperValue() {
		synchronizeFeature(UML2Package.eINSTANCE.getMultiplicityElement_UpperValue(), null);
		return super.getUpperValue();
	}

	public ValueSpecification createUpperValue(EClass eClass) {
		return (ValueSpecification) VizUML2FactoryImpl.createOwnedElement(
			this, UML2Package.eINSTANCE.getMultiplicityElement_UpperValue(), eClass, 8);
	}

	public ValueSpecification getLowerValue() {
		synchronizeFeature(UML2Package.eINSTANCE.getMultiplicityElement_LowerValue(), null);
		return super.getLowerValue();
	}

	public ValueSpecification createLowerValue(EClass eClass) {
		return (ValueSpecification) VizUML2FactoryImpl.createOwnedElement(
			this, UML2Package.eINSTANCE.getMultiplicityElement_LowerValue(), eClass, 9);
	}

	public void deactivate() {
		// Only the delegate is deactivated; fVDelegate itself is kept, so getDelegate still
		// returns the same object afterwards.
		fVDelegate.deactivate();
	}

	public VizElementImpl getDelegate() {
		return fVDelegate;
	}

	public void setVizDelegate(VizElementImpl delegate) {
		// Replaces the delegate for all later calls. This class does not deactivate the previous
		// delegate; it is simply dropped.
		fVDelegate = delegate;
	}

	// a feature counts as set if either the delegate or the base model says so
	public boolean eIsSet(EStructuralFeature f) {
		// Example: if the delegate reports the feature unset, the answer comes from the inherited
		// state; if the delegate reports it set, true is returned without asking super.
		if (!fVDelegate.eIsSet(f))
			return super.eIsSet(f);
		else
			return true;
	}

	// the delegate may supply the contents; otherwise fall back to the default
	public TreeIterator eAllContents() {
		TreeIterator retVal = fVDelegate.eAllContents();
		// A null from the delegate is the only signal for falling back; any non-null iterator,
		// even an empty one, is returned as is.
		return retVal != null ? retVal : super.eAllContents();
	}

}
