package com.ibm.xtools.uml2.viz.internal.model;

import com.ibm.xtools.viz.core.internal.IVizAdapter;
import com.ibm.xtools.viz.core.internal.InternalVizElement;
import com.ibm.xtools.viz.core.internal.VizElementImpl;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.uml2.UML2Package;

/**
 * This class extends ForkNodeImpl and implements InternalVizElement
 */
public class VizForkNodeImpl extends org.eclipse.uml2.impl.ForkNodeImpl implements com.ibm.xtools.viz.core.internal.IVizElement,
		com.ibm.xtools.viz.core.internal.InternalVizElement {

	/**
	 * Viz Delegate.
	 * 
	 */
	private com.ibm.xtools.viz.core.internal.VizElementImpl fVDelegate = new com.ibm.xtools.viz.core.internal.VizElementImpl(this);

	/**
	 * Constructor.
	 */
	protected VizForkNodeImpl() {
		// fVDelegate is assigned only after this call returns, so code reached from the superclass
		// constructor must not use the delegate.
		super();
	}

	/**
	 * Triggers synchronization when the feature is accessed.
	 * 
	 */
	public org.eclipse.emf.common.util.EList getEAnnotations() {
		// Each getter synchronizes through the delegate before the superclass reads, and passes a
		// null old value since nothing is changed. Reading first would return the value from
		// before synchronization.
		synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
		return super.getEAnnotations();
	}

	/**
	 * Triggers synchronization when the feature is accessed.
	 * 
	 */
	public org.eclipse.emf.common.util.EList getOwnedComments() {
		synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(), null);
		return super.getOwnedComments();
	}

	/**
	 * Creates the owned element through the viz factory.
	 * 
	 */
	public org.eclipse.uml2.Comment createOwnedComment(org.eclipse.emf.ecore.EClass eClass) {
		// The superclass getter supplies the list, so creating a comment does not trigger
		// synchronization of owned comments.
		return (org.eclipse.uml2.Comment) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedComments(), eClass, 3);
	}

	/**
	 * Triggers synchronization when the feature is accessed.
	 * 
	 */
	public org.eclipse.emf.common.util.EList getTemplateBindings() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();
	}

	/**
	 * Creates the owned element through the viz factory.
	 * 
	 */
	public org.eclipse.uml2.TemplateBinding createTemplateBinding(org.eclipse.emf.ecore.EClass eClass) {
		// The superclass list is used so creation runs no synchronization of template bindings.
		return (org.eclipse.uml2.TemplateBinding) VizUML2FactoryImpl.createOwnedElement(this, super.getTemplateBindings(), eClass, 4);
	}

	/**
	 * Triggers synchronization when the feature is accessed.
	 * 
	 */
	public org.eclipse.uml2.TemplateSignature getOwnedTemplateSignature() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), null);
		return super.getOwnedTemplateSignature();
	}

	/**
	 * Creates the owned element through the viz factory.
	 * 
	 */
	public org.eclipse.uml2.TemplateSignature createOwnedTemplateSignature(org.eclipse.emf.ecore.EClass eClass) {
		// The signature holds one element, so the factory gets the feature instead of a list.
		return (org.eclipse.uml2.TemplateSignature) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE
				.getTemplateableElement_OwnedTemplateSignature(), eClass, 5);
	}

	/**
	 * Triggers synchronization when the feature is accessed.
	 * 
	 */
	public java.lang.String getName() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Name(), null);
		return super.getName();
	}

	/**
	 * Triggers synchronization when the feature is accessed.
	 * 
	 */
	public org.eclipse.uml2.VisibilityKind getVisibility() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Visibility(), null);
		return super.getVisibility();
	}

	/**
	 * Triggers synchronization when the feature is accessed.
	 * 
	 */
	public org.eclipse.emf.common.util.EList getClientDependencies() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_ClientDependency(), null);
		return super.getClientDependencies();
	}

	/**
	 * Triggers synchronization when the feature is accessed.
	 * 
	 */
	public org.eclipse.uml2.StringExpression getNameExpression() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_NameExpression(), null);
		return super.getNameExpression();
	}

	/**
	 * Creates the owned element through the viz factory.
	 * 
	 */
	public org.eclipse.uml2.StringExpression createNameExpression(org.eclipse.emf.ecore.EClass eClass) {
		// Single-valued like the signature, so the feature is passed rather than a list.
		return (org.eclipse.uml2.StringExpression) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE
				.getNamedElement_NameExpression(), eClass, 10);
	}

	/**
	 * Triggers synchronization when the feature is accessed.
	 * 
	 */
	public boolean isLeaf() {
		synchronizeFeature(UML2Package.eINSTANCE.getRedefinableElement_IsLeaf(), null);
		return super.isLeaf();
	}

	/**
	 * Triggers synchronization when the feature is accessed.
	 * 
	 */
	public org.eclipse.emf.common.util.EList getOutgoings() {
		// Edges here are the ActivityNode features, and those are what get synchronized.
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_Outgoing(), null);
		return super.getOutgoings();
	}

	/**
	 * Triggers synchronization when the feature is accessed.
	 * 
	 */
	public org.eclipse.emf.common.util.EList getIncomings() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_Incoming(), null);
		return super.getIncomings();
	}

	/**
	 * Triggers synchronization when the feature is accessed.
	 * 
	 */
	public org.eclipse.uml2.Activity getActivity() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_Activity(), null);
		return super.getActivity();
	}

	/**
	 * Triggers synchronization when the feature is accessed.
	 * 
	 */
	public org.eclipse.emf.common.util.EList getRedefinedElements() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_RedefinedElement(), null);
		return super.getRedefinedElements();
	}

	/**
	 * Triggers synchronization when the feature is accessed.
	 * 
	 */
	public org.eclipse.uml2.StructuredActivityNode getInStructuredNode() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_InStructuredNode(), null);
		return super.getInStructuredNode();
	}

	/**
	 * Triggers synchronization when the feature is accessed.
	 * 
	 */
	public org.eclipse.emf.common.util.EList getInPartitions() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_InPartition(), null);
		return super.getInPartitions();
	}

	/**
	 * Triggers synchronization when the feature is accessed.
	 * 
	 */
	public org.eclipse.emf.common.util.EList getInInterruptibleRegions() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_InInterruptibleRegion(), null);
		return super.getInInterruptibleRegions();
	}

	// IVizElement & InternalVizElement Implementation
	// Begin //

	/**
	 * 
	 * @see com.ibm.xtools.viz.core.internal.IVizElement#activate(com.ibm.xtools.viz.core.internal.IVizAdapter,
	 *      com.ibm.xtools.viz.core.internal.vizref.VizRef)
	 * 
	 */
	public void activate(IVizAdapter vizAdapter, VizRef vizRef) {
		// All viz state lives in fVDelegate; these methods only forward to it.
		fVDelegate.activate(vizAdapter, vizRef);
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.IVizElement#getVizAdapter()
	 * 
	 */
	public IVizAdapter getVizAdapter() {
		return fVDelegate.getVizAdapter();
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.IVizElement#getVizRef()
	 * 
	 */
	public VizRef getVizRef() {
		return fVDelegate.getVizRef();
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.IVizElement#isActivated()
	 * 
	 */
	public boolean isActivated() {
		return fVDelegate.isActivated();
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.InternalVizElement#setDirty(org.eclipse.emf.ecore.EStructuralFeature,
	 *      java.lang.Object)
	 * 
	 */
	public void setDirty(EStructuralFeature feature, Object oldValue) {
		fVDelegate.setDirty(feature, oldValue);
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.InternalVizElement#setClean(org.eclipse.emf.ecore.EStructuralFeature)
	 * 
	 */
	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.InternalVizElement#enableSynchronization(boolean)
	 * 
	 */
	public void enableSynchronization(boolean enable) {
		fVDelegate.enableSynchronization(enable);
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.InternalVizElement#synchronizeFeature(org.eclipse.emf.ecore.EStructuralFeature,
	 *      java.lang.Object)
	 * 
	 */
	public void synchronizeFeature(EStructuralFeature feature, Object oldValue) {
		fVDelegate.synchronizeFeature(feature, oldValue);
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.InternalVizElement#deactivate()
	 * 
	 */
	public void deactivate() {
		fVDelegate.deactivate();
	}

	/**
	 * @see InternalVizElement#getDelegate()
	 * 
	 */
	public VizElementImpl getDelegate() {
		return fVDelegate;
	}

	/**
	 * @see InternalVizElement#setVizDelegate()
	 * @param delegate
	 * 
	 */
	public void setVizDelegate(VizElementImpl delegate) {
		// Replaces the delegate made by the field initializer. All forwarding and every getter's
		// synchronization use the new one from now on, so it must not be null.
		this.fVDelegate = delegate;
	}

	/*
	 * Reports the feature as set if the delegate does, otherwise defers to
	 * the superclass.
	 */
	public boolean eIsSet(EStructuralFeature feature) {
		// The delegate is asked first and a true answer skips the superclass, so the feature
		// counts as set if either side says it is.
		boolean retVal = fVDelegate.eIsSet(feature);
		if (!retVal) {
			return super.eIsSet(feature);
		}
		return true;
	}

	/*
	 * Returns the delegate's content iterator if it has one, otherwise the
	 * superclass's.
	 */
	public org.eclipse.emf.common.util.TreeIterator eAllContents() {
		// A null iterator from the delegate means fall back to the superclass's traversal of
		// contents.
		org.eclipse.emf.common.util.TreeIterator retVal = fVDelegate.eAllContents();
		if (retVal != null) {
			return retVal;
		} else {
			return super.eAllContents();
		}
	}

	// IVizElement & InternalVizElement Implementation //
	// End //
} //VizForkNodeImpl
