/*
 * Extends the UML2 duration observation action so that reads and creations of its model features
 * go through a VizElementImpl delegate held in fVDelegate. Each model-feature getter first calls
 * synchronizeFeature with the matching UML2Package or EcorePackage feature and a null value, then
 * returns what the EMF superclass holds, so the delegate acts before the stored value is read.
 * Create methods hand construction to VizUML2FactoryImpl.createOwnedElement, passing either the
 * raw superclass list or a feature object, plus a fixed integer. The IVizElement and
 * InternalVizElement methods forward straight to the delegate, and eIsSet and eAllContents let the
 * delegate's answer take precedence over EMF's.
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
import org.eclipse.uml2.Duration;
import org.eclipse.uml2.ExceptionHandler;
import org.eclipse.uml2.InputPin;
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.StructuralFeature;
import org.eclipse.uml2.StructuredActivityNode;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.DurationObservationActionImpl;

/**
 * DurationObservationActionImpl that synchronizes its features through a
 * VizElementImpl delegate before they are read.
 */
public class VizDurationObservationActionImpl extends DurationObservationActionImpl
		implements IVizElement, InternalVizElement {

	/**
	 * Per-instance delegate created with this element as its owner; synchronization, activation
	 * state and the eIsSet and eAllContents overrides all go through whatever object this field
	 * holds, so replacing it via setVizDelegate redirects all of them.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	/**
	 * Protected, so instances come only from this package or from subclasses, not from outside
	 * callers.
	 */
	protected VizDurationObservationActionImpl() {
		super();
	}

	public EList getEAnnotations() {
		// Synchronization comes before the superclass read so the returned list reflects whatever
		// the delegate does for this feature; the null value argument is passed the same way by
		// each getter in the class.
		synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
		return super.getEAnnotations();
	}

	public EList getOwnedComments() {
		synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(), null);
		return super.getOwnedComments();
	}

	/**
	 * Passes super.getOwnedComments() rather than this class's getter, so no synchronizeFeature
	 * call runs here; the list-based createOwnedElement overload is used and the integer 3 is
	 * handed through unchanged.
	 */
	public Comment createOwnedComment(EClass eClass) {
		return (Comment) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedComments(),
			eClass, 3);
	}

	public EList getTemplateBindings() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();
	}

	public TemplateBinding createTemplateBinding(EClass eClass) {
		return (TemplateBinding) VizUML2FactoryImpl.createOwnedElement(this, super
			.getTemplateBindings(), eClass, 4);
	}

	public TemplateSignature getOwnedTemplateSignature() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(),
			null);
		return super.getOwnedTemplateSignature();
	}

	/**
	 * The owned template signature is a single containment reference, so the feature object itself
	 * goes to createOwnedElement instead of a list; no synchronization happens before creation.
	 */
	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
		return (TemplateSignature) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE
			.getTemplateableElement_OwnedTemplateSignature(), eClass,
			5);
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
		return (StringExpression) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE
			.getNamedElement_NameExpression(), eClass, 10);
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
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_Activity(), null);
		return super.getActivity();
	}

	/**
	 * Synchronization is keyed on the ActivityNode redefined-element feature, while the list
	 * itself still comes from the superclass.
	 */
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

	public EList getHandlers() {
		synchronizeFeature(UML2Package.eINSTANCE.getExecutableNode_Handler(), null);
		return super.getHandlers();
	}

	public ExceptionHandler createHandler(EClass eClass) {
		return (ExceptionHandler) VizUML2FactoryImpl.createOwnedElement(this, super.getHandlers(),
			eClass, 21);
	}

	public String getEffect() {
		synchronizeFeature(UML2Package.eINSTANCE.getAction_Effect(), null);
		return super.getEffect();
	}

	public EList getLocalPreconditions() {
		synchronizeFeature(UML2Package.eINSTANCE.getAction_LocalPrecondition(), null);
		return super.getLocalPreconditions();
	}

	public Constraint createLocalPrecondition(EClass eClass) {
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

	public StructuralFeature getStructuralFeature() {
		synchronizeFeature(UML2Package.eINSTANCE.getStructuralFeatureAction_StructuralFeature(),
			null);
		return super.getStructuralFeature();
	}

	public InputPin getObject() {
		synchronizeFeature(UML2Package.eINSTANCE.getStructuralFeatureAction_Object(), null);
		return super.getObject();
	}

	/**
	 * Like createValue, this uses the feature-based overload because object holds a single
	 * InputPin, not a list.
	 */
	public InputPin createObject(EClass eClass) {
		return (InputPin) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE
			.getStructuralFeatureAction_Object(), eClass, 29);
	}

	public InputPin getValue() {
		synchronizeFeature(UML2Package.eINSTANCE.getWriteStructuralFeatureAction_Value(), null);
		return super.getValue();
	}

	public InputPin createValue(EClass eClass) {
		return (InputPin) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE
			.getWriteStructuralFeatureAction_Value(), eClass, 30);
	}

	public EList getDurations() {
		synchronizeFeature(UML2Package.eINSTANCE.getDurationObservationAction_Duration(), null);
		return super.getDurations();
	}

	/**
	 * The duration list is read through super, as in the other list-based creators, so creating a
	 * duration does not first synchronize the durations feature.
	 */
	public Duration createDuration(EClass eClass) {
		return (Duration) VizUML2FactoryImpl.createOwnedElement(this, super.getDurations(), eClass,
			31);
	}

	/**
	 * Forwards to the delegate only; this class keeps no activation state of its own, so
	 * isActivated, getVizAdapter and getVizRef report what the delegate recorded.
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
	 * setDirty and setClean only record state on the delegate; neither changes a stored value in
	 * the superclass here.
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
	 * Entry point used by each getter above with a null value; a direct caller may pass a non-null
	 * value, which reaches the delegate as is.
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
	 * After this call every getter, eIsSet and eAllContents route through the new delegate;
	 * passing null makes them throw NullPointerException when they dereference it.
	 */
	public void setVizDelegate(VizElementImpl delegate) {
		fVDelegate = delegate;
	}

	public boolean eIsSet(EStructuralFeature feature) {
		// A feature counts as set when the delegate reports it set or, failing that, when EMF's
		// own check does; for example, a feature the delegate reports as set yields true even if
		// the stored value is still its default.
		if (!fVDelegate.eIsSet(feature)) {
			return super.eIsSet(feature);
		}
		return true;
	}

	public TreeIterator eAllContents() {
		TreeIterator retVal = fVDelegate.eAllContents();
		// A null from the delegate means it supplies no iterator, so EMF's normal containment
		// traversal is returned instead.
		if (retVal != null) {
			return retVal;
		}
		return super.eAllContents();
	}

} //VizDurationObservationActionImpl
