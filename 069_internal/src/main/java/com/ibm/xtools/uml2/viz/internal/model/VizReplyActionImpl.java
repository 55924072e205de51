/*
 * Extends the UML2 reply-action implementation so that each feature getter first asks a
 * VizElementImpl delegate to synchronize that feature and then returns the value inherited from
 * ReplyActionImpl. The create methods build their children through
 * VizUML2FactoryImpl.createOwnedElement. They pass either the raw inherited list or, for
 * single-valued children, the structural feature, together with a fixed number. The IVizElement
 * and InternalVizElement methods forward unchanged to the delegate, so activation, the adapter and
 * the VizRef are answered there. eIsSet and eAllContents consult the delegate first and use the
 * superclass result only when the delegate reports nothing.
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
import org.eclipse.uml2.CallTrigger;
import org.eclipse.uml2.Comment;
import org.eclipse.uml2.Constraint;
import org.eclipse.uml2.ExceptionHandler;
import org.eclipse.uml2.InputPin;
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.StructuredActivityNode;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.ReplyActionImpl;

/**
 * Every overridden getter below follows one order: it calls synchronizeFeature for the matching
 * UML2 or Ecore feature with a null argument, then calls the superclass getter. Keeping that order
 * means the returned value is read only after the delegate has handled the feature.
 */
public class VizReplyActionImpl extends ReplyActionImpl
		implements IVizElement, InternalVizElement {	

	/**
	 * the viz element implementation that this class delegates to.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);
	
	/**
	 * The default constructor
	 */
	protected VizReplyActionImpl() {
		// The fVDelegate initializer runs only after this super() call returns, so the delegate
		// exists from the constructor body onward.
		super();
	}

	@Override
	public EList getEAnnotations() {
		synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
		return super.getEAnnotations();
	}

	@Override
	public EList getOwnedComments() {
		synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(), null);
		return super.getOwnedComments();
	}

	@Override
	public Comment createOwnedComment(EClass eClass) {
		// Passes super.getOwnedComments() rather than getOwnedComments(), so creating a comment
		// does not run the synchronization that the overriding getter would trigger.
		return (Comment) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedComments(), eClass,
			3);
	}

	@Override
	public EList getTemplateBindings() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();
	}

	@Override
	public TemplateBinding createTemplateBinding(EClass eClass) {
		return (TemplateBinding) VizUML2FactoryImpl.createOwnedElement(this, super.getTemplateBindings(), eClass,
			4);
	}

	@Override
	public TemplateSignature getOwnedTemplateSignature() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), null);
		return super.getOwnedTemplateSignature();
	}

	@Override
	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
		// The owned template signature is single-valued, so the factory receives the feature
		// itself instead of a list; createNameExpression below uses the same form.
		return (TemplateSignature) VizUML2FactoryImpl.createOwnedElement(this,
			UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), eClass,
			5);
	}

	@Override
	public String getName() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Name(), null);
		return super.getName();
	}

	@Override
	public VisibilityKind getVisibility() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Visibility(), null);
		return super.getVisibility();
	}

	@Override
	public EList getClientDependencies() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_ClientDependency(), null);
		return super.getClientDependencies();
	}

	@Override
	public StringExpression getNameExpression() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_NameExpression(), null);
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
		synchronizeFeature(UML2Package.eINSTANCE.getRedefinableElement_IsLeaf(), null);
		return super.isLeaf();
	}

	@Override
	public EList getOutgoings() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_Outgoing(), null);
		return super.getOutgoings();
	}

	@Override
	public EList getIncomings() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_Incoming(), null);
		return super.getIncomings();
	}

	@Override
	public Activity getActivity() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_Activity(), null);
		return super.getActivity();
	}

	@Override
	public EList getRedefinedElements() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_RedefinedElement(), null);
		return super.getRedefinedElements();
	}

	@Override
	public StructuredActivityNode getInStructuredNode() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_InStructuredNode(), null);
		return super.getInStructuredNode();
	}

	@Override
	public EList getInPartitions() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_InPartition(), null);
		return super.getInPartitions();
	}

	@Override
	public EList getInInterruptibleRegions() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_InInterruptibleRegion(), null);
		return super.getInInterruptibleRegions();
	}

	@Override
	public EList getHandlers() {
		synchronizeFeature(UML2Package.eINSTANCE.getExecutableNode_Handler(), null);
		return super.getHandlers();
	}

	@Override
	public ExceptionHandler createHandler(EClass eClass) {
		// As with comments, the handler list is taken straight from the superclass, bypassing the
		// synchronizing getHandlers override.
		return (ExceptionHandler) VizUML2FactoryImpl.createOwnedElement(this, super.getHandlers(), eClass,
			21);
	}

	@Override
	public String getEffect() {
		synchronizeFeature(UML2Package.eINSTANCE.getAction_Effect(), null);
		return super.getEffect();
	}

	@Override
	public EList getLocalPreconditions() {
		synchronizeFeature(UML2Package.eINSTANCE.getAction_LocalPrecondition(), null);
		return super.getLocalPreconditions();
	}

	@Override
	public Constraint createLocalPrecondition(EClass eClass) {
		// Preconditions and postconditions are both lists, so both go through the unsynchronized
		// superclass getter and differ only in the number passed to the factory.
		return (Constraint) VizUML2FactoryImpl.createOwnedElement(this, super.getLocalPreconditions(), eClass,
			26);
	}

	@Override
	public EList getLocalPostconditions() {
		synchronizeFeature(UML2Package.eINSTANCE.getAction_LocalPostcondition(), null);
		return super.getLocalPostconditions();
	}

	@Override
	public Constraint createLocalPostcondition(EClass eClass) {
		return (Constraint) VizUML2FactoryImpl.createOwnedElement(this, super.getLocalPostconditions(), eClass,
			27);
	}

	@Override
	public CallTrigger getReplyToCall() {
		// The reply-specific features get the same synchronize-then-read treatment as the
		// inherited ones, and this class adds no create methods for them.
		synchronizeFeature(UML2Package.eINSTANCE.getReplyAction_ReplyToCall(), null);
		return super.getReplyToCall();
	}

	@Override
	public EList getReplyValues() {
		synchronizeFeature(UML2Package.eINSTANCE.getReplyAction_ReplyValue(), null);
		return super.getReplyValues();
	}

	@Override
	public InputPin getReturnInformation() {
		synchronizeFeature(UML2Package.eINSTANCE.getReplyAction_ReturnInformation(), null);
		return super.getReturnInformation();
	}

	/**
	 * Activation is stored only in the delegate, so isActivated, getVizAdapter and getVizRef
	 * report what the current fVDelegate holds.
	 */
	public void activate(IVizAdapter vizAdapter, VizRef vizRef) {
		fVDelegate.activate(vizAdapter, vizRef);
		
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
	public void setDirty(EStructuralFeature feature, Object argument) {
		fVDelegate.setDirty(feature, argument);
	}
	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);
	}
	public void enableSynchronization(boolean enabled) {
		fVDelegate.enableSynchronization(enabled);
	}
	/**
	 * Every getter above reaches the delegate through this method with a null argument; outside
	 * callers may pass an argument, which the delegate receives as given.
	 */
	public void synchronizeFeature(EStructuralFeature feature, Object argument) {
		fVDelegate.synchronizeFeature(feature, argument);
	}
	public void deactivate() {
		fVDelegate.deactivate();
	}	
	
	
	public VizElementImpl getDelegate() {
		return fVDelegate;
	}
	
	/**
	 * Replaces the delegate for all later calls, including the synchronization done by the
	 * getters. The old delegate is not deactivated here, so a caller that needs that must call
	 * deactivate before swapping.
	 */
	public void setVizDelegate(VizElementImpl delegate) {
		this.fVDelegate = delegate;
	}
	/**
	 * Indicates if a feature is set.  Delegates to the viz element part and if there is no value in that, to the
	 * uml part (the super class implementation) 
	 */
	public boolean eIsSet(EStructuralFeature feature) {
		// A feature counts as set whenever the delegate says so, even if the UML2 side is unset.
		// For example, if the delegate answers false and a name is stored in the superclass, the
		// answer comes from super.eIsSet and is true.
		if (!fVDelegate.eIsSet(feature))
			return super.eIsSet(feature);
		return true;
	}
	
	/**
	 * Retrieves the child elements of this vizElement.  If there are any viz specific children this
	 * function will return an iterator over only those children.  Otherwise it will return an iterator 
	 * over the UML2 children.
	 * @return An interator over the children of this elements
	 */
	public TreeIterator eAllContents() {
		// Null from the delegate is the only signal to fall back. A non-null iterator, even one
		// with no elements, replaces the UML2 contents entirely.
		TreeIterator retVal = fVDelegate.eAllContents();
		if (retVal != null)
			return retVal;
		return super.eAllContents();
	}
}
