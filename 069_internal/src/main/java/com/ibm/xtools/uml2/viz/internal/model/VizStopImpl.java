/*
 * Builds a UML2 stop element, covering features from InteractionFragment, MessageEnd and
 * EventOccurrence, whose reads are routed through a VizElementImpl delegate. Each getter passes
 * its feature with a null old value to synchronizeFeature, which forwards to the delegate, before
 * returning the StopImpl value. Create methods hand VizUML2FactoryImpl.createOwnedElement the raw
 * inherited list or, for single-valued features, the feature itself. Lifecycle calls forward to
 * the same delegate, and eIsSet and eAllContents ask it before the superclass.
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
import org.eclipse.uml2.Comment;
import org.eclipse.uml2.GeneralOrdering;
import org.eclipse.uml2.Interaction;
import org.eclipse.uml2.InteractionOperand;
import org.eclipse.uml2.Message;
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.StopImpl;

/**
 * An artifact-specific UML2 Viz element implementation.<br>
 * Each feature getter synchronizes the feature through the viz delegate before reading it.
 */
public class VizStopImpl
		extends StopImpl
		implements IVizElement, InternalVizElement {
		
	/**
	 * Built from this element during field initialization; every getter and IVizElement method
	 * dereferences it, so it must stay non-null, and setVizDelegate replaces it for all later
	 * calls.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);
	
	/**
	 * Protected: only this package or subclasses can construct one; the delegate needs no setup
	 * here because the field initializer already made it.
	 */
	protected VizStopImpl() {
	}
		
	/**
	 * @see org.eclipse.emf.ecore.EModelElement
	 */
	public EList getEAnnotations() {
		// The annotations feature is an Ecore feature on EModelElement, hence EcorePackage rather
		// than UML2Package.
		synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
		return super.getEAnnotations();
	}
	
	/**
	 * @see org.eclipse.uml2.Element
	 */
	public EList getOwnedComments() {
		synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(), null);
		return super.getOwnedComments();
	}
	
	/**
	 * @see org.eclipse.uml2.Element
	 */
	public Comment createOwnedComment(EClass eClass) {
		// Passes super.getOwnedComments(), not the overriding getter, so creating a comment does
		// not first synchronize the owned-comment list.
		return (Comment) VizUML2FactoryImpl.createOwnedElement(
			this, super.getOwnedComments(), eClass, 3);
	}
	
	/**
	 * @see org.eclipse.uml2.TemplateableElement
	 */
	public EList getTemplateBindings() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();
	}
	
	/**
	 * @see org.eclipse.uml2.TemplateableElement
	 */
	public TemplateBinding createTemplateBinding(EClass eClass) {
		return (TemplateBinding) VizUML2FactoryImpl.createOwnedElement(
			this, super.getTemplateBindings(), eClass, 4);
	}
	
	/**
	 * @see org.eclipse.uml2.TemplateableElement
	 */
	public TemplateSignature getOwnedTemplateSignature() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), null);
		return super.getOwnedTemplateSignature();
	}
	
	/**
	 * @see org.eclipse.uml2.TemplateableElement
	 */
	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
		// Single-valued containment, so the factory gets the feature object instead of a list.
		return (TemplateSignature) VizUML2FactoryImpl.createOwnedElement(
			this, UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), eClass, 5);
	}
	
	/**
	 * @see org.eclipse.uml2.NamedElement
	 */
	public String getName() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Name(), null);
		return super.getName();
	}
	
	/**
	 * @see org.eclipse.uml2.NamedElement
	 */
	public VisibilityKind getVisibility() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Visibility(), null);
		return super.getVisibility();
	}
	
	/**
	 * @see org.eclipse.uml2.NamedElement
	 */
	public EList getClientDependencies() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_ClientDependency(), null);
		return super.getClientDependencies();
	}
	
	/**
	 * @see org.eclipse.uml2.NamedElement
	 */
	public StringExpression getNameExpression() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_NameExpression(), null);
		return super.getNameExpression();
	}
	
	/**
	 * @see org.eclipse.uml2.NamedElement
	 */
	public StringExpression createNameExpression(EClass eClass) {
		// Same single-valued handling as createOwnedTemplateSignature.
		return (StringExpression) VizUML2FactoryImpl.createOwnedElement(
			this, UML2Package.eINSTANCE.getNamedElement_NameExpression(), eClass, 10);
	}
	
	/**
	 * @see org.eclipse.uml2.InteractionFragment
	 */
	public EList getCovereds() {
		// Covered lifelines form a list feature of InteractionFragment; the list is synchronized
		// before being returned.
		synchronizeFeature(UML2Package.eINSTANCE.getInteractionFragment_Covered(), null);
		return super.getCovereds();
	}
	
	/**
	 * @see org.eclipse.uml2.InteractionFragment
	 */
	public EList getGeneralOrderings() {
		synchronizeFeature(UML2Package.eINSTANCE.getInteractionFragment_GeneralOrdering(), null);
		return super.getGeneralOrderings();
	}
	
	/**
	 * @see org.eclipse.uml2.InteractionFragment
	 */
	public GeneralOrdering createGeneralOrdering(EClass eClass) {
		// General orderings are created into the raw inherited list, skipping synchronization of
		// the GeneralOrdering feature.
		return (GeneralOrdering) VizUML2FactoryImpl.createOwnedElement(
			this, super.getGeneralOrderings(), eClass, 12);
	}
	
	/**
	 * @see org.eclipse.uml2.InteractionFragment
	 */
	public Interaction getEnclosingInteraction() {
		// A fragment can sit in an interaction or in an operand; each getter synchronizes only its
		// own feature, so reading one says nothing about the other.
		synchronizeFeature(UML2Package.eINSTANCE.getInteractionFragment_EnclosingInteraction(), null);
		return super.getEnclosingInteraction();
	}
	
	/**
	 * @see org.eclipse.uml2.InteractionFragment
	 */
	public InteractionOperand getEnclosingOperand() {
		synchronizeFeature(UML2Package.eINSTANCE.getInteractionFragment_EnclosingOperand(), null);
		return super.getEnclosingOperand();
	}
	
	/**
	 * @see org.eclipse.uml2.MessageEnd
	 */
	public Message getReceiveMessage() {
		// Receive and send messages are separate single-valued features, each synchronized only by
		// its own getter, and either may be null.
		synchronizeFeature(UML2Package.eINSTANCE.getMessageEnd_ReceiveMessage(), null);
		return super.getReceiveMessage();
	}
	
	/**
	 * @see org.eclipse.uml2.MessageEnd
	 */
	public Message getSendMessage() {
		synchronizeFeature(UML2Package.eINSTANCE.getMessageEnd_SendMessage(), null);
		return super.getSendMessage();
	}
	
	/**
	 * @see org.eclipse.uml2.EventOccurrence
	 */
	public EList getStartExecs() {
		// The four EventOccurrence lists below each synchronize just their own feature before the
		// inherited list is returned.
		synchronizeFeature(UML2Package.eINSTANCE.getEventOccurrence_StartExec(), null);
		return super.getStartExecs();
	}
	
	/**
	 * @see org.eclipse.uml2.EventOccurrence
	 */
	public EList getFinishExecs() {
		synchronizeFeature(UML2Package.eINSTANCE.getEventOccurrence_FinishExec(), null);
		return super.getFinishExecs();
	}
	
	/**
	 * @see org.eclipse.uml2.EventOccurrence
	 */
	public EList getToAfters() {
		synchronizeFeature(UML2Package.eINSTANCE.getEventOccurrence_ToAfter(), null);
		return super.getToAfters();
	}
	
	/**
	 * @see org.eclipse.uml2.EventOccurrence
	 */
	public EList getToBefores() {
		synchronizeFeature(UML2Package.eINSTANCE.getEventOccurrence_ToBefore(), null);
		return super.getToBefores();
	}
	
	/**
	 * @see com.ibm.xtools.viz.core.internal.IVizElement
	 */
	public void activate(IVizAdapter adapter, VizRef vizRef) {
		// Forwarded unchanged; getVizAdapter, getVizRef and isActivated read back from the same
		// delegate instance.
		fVDelegate.activate(adapter, vizRef);
	}
	
	/**
	 * @see com.ibm.xtools.viz.core.internal.IVizElement
	 */
	public IVizAdapter getVizAdapter() {
		return fVDelegate.getVizAdapter();
	}
	
	/**
	 * @see com.ibm.xtools.viz.core.internal.IVizElement
	 */
	public VizRef getVizRef() {
		return fVDelegate.getVizRef();
	}
	
	/**
	 * @see com.ibm.xtools.viz.core.internal.IVizElement
	 */
	public boolean isActivated() {
		return fVDelegate.isActivated();
	}
	
	/**
	 * @see com.ibm.xtools.viz.core.internal.IVizElement
	 */
	public void setDirty(EStructuralFeature feature, Object oldValue) {
		fVDelegate.setDirty(feature, oldValue);
	}
	
	/**
	 * @see com.ibm.xtools.viz.core.internal.IVizElement
	 */
	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);
	}
	
	/**
	 * @see com.ibm.xtools.viz.core.internal.IVizElement
	 */
	public void enableSynchronization(boolean syncEnabled) {
		fVDelegate.enableSynchronization(syncEnabled);
	}
	
	/**
	 * @see com.ibm.xtools.viz.core.internal.IVizElement
	 */
	public void synchronizeFeature(EStructuralFeature feature, Object oldValue) {
		// Every getter in this class reaches the delegate through this public method, so
		// overriding it in a subclass affects all of them.
		fVDelegate.synchronizeFeature(feature, oldValue);
	}
	
	/**
	 * @see com.ibm.xtools.viz.core.internal.IVizElement
	 */
	public void deactivate() {
		fVDelegate.deactivate();
	}
	
	/**
	 * Returns the VizElementImpl this element delegates to. 
	 */
	public VizElementImpl getDelegate() {
		return fVDelegate;
	}
	
	/**
	 * Sets the VizElementImpl this element delegates to. 
	 */		
	public void setVizDelegate(VizElementImpl vizDelegate) {
		// Only the field is reassigned; the old delegate is not called, and all later calls use
		// the new one.
		fVDelegate = vizDelegate;
	}
	
	/**
	 * Returns true if the feature is set in the delegate or in the superclass.
	 */
	public boolean eIsSet(EStructuralFeature feature) {
		// Delegate first, superclass only when the delegate reports false: delegate false and
		// super true gives true; both false gives false.
		if (!fVDelegate.eIsSet(feature)) {
			return super.eIsSet(feature);
		}
		return true;
	}
	
	/**
	 * Returns the delegate's content iterator if it has one, otherwise the superclass's.
	 */
	public TreeIterator eAllContents() {
		// A null from the delegate means it offers no iterator; otherwise its iterator fully
		// replaces the inherited traversal.
		TreeIterator retVal = fVDelegate.eAllContents();
		if (retVal != null) {
			return retVal;
		}
		else {
			return super.eAllContents();
		}
	}
	
}
