/*
 * Makes a UML2 destroy-link action lazily synchronized through a visualization delegate. Each
 * overridden getter calls synchronizeFeature with its feature and a null value before returning
 * the superclass value. Each create method builds owned children through
 * VizUML2FactoryImpl.createOwnedElement, passing a target and a feature-specific integer.
 * Activation, dirty tracking, eIsSet and eAllContents go through a single VizElementImpl field,
 * which setVizDelegate can replace.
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
import org.eclipse.uml2.impl.DestroyLinkActionImpl;

public class VizDestroyLinkActionImpl
		extends DestroyLinkActionImpl
		implements IVizElement, InternalVizElement {

	/**
	 * Holds this action's synchronization state. It is created with a reference to this element,
	 * and every getter below depends on it.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);
	
	protected VizDestroyLinkActionImpl() {
		super();
	}

	/**
	 * Synchronizing before the superclass read keeps the returned list current. This order repeats
	 * in each getter of this class.
	 */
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

	/**
	 * Uses super.getOwnedComments() so the synchronizing override is not invoked while adding the
	 * comment.
	 */
	public Comment createOwnedComment(EClass eClass) {
		return (Comment) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedComments(), eClass, 3);
	}

	@Override
	public EList getTemplateBindings() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();
	}

	public TemplateBinding createTemplateBinding(EClass eClass) {
		return (TemplateBinding) VizUML2FactoryImpl.createOwnedElement(this, super.getTemplateBindings(), eClass, 4);
	}

	@Override
	public TemplateSignature getOwnedTemplateSignature() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), null);
		return super.getOwnedTemplateSignature();
	}

	/**
	 * The signature is single-valued, so the feature object is passed as the target instead of a
	 * list.
	 */
	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
		return (TemplateSignature) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), eClass, 5);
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

	public StringExpression createNameExpression(EClass eClass) {
		return (StringExpression) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE.getNamedElement_NameExpression(), eClass, 10);
	}

	@Override
	public boolean isLeaf() {
		synchronizeFeature(UML2Package.eINSTANCE.getRedefinableElement_IsLeaf(), null);
		return super.isLeaf();
	}

	/**
	 * The activity-node links (outgoing, incoming, activity, partitions, regions) each synchronize
	 * only their own feature before returning it.
	 */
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

	/**
	 * Handlers are read through super, and 21 is the integer this create method hands to the
	 * factory.
	 */
	public ExceptionHandler createHandler(EClass eClass) {
		return (ExceptionHandler) VizUML2FactoryImpl.createOwnedElement(this, super.getHandlers(), eClass, 21);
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

	/**
	 * Preconditions and postconditions are separate features with distinct integers, 26 and 27.
	 * Swapping them would route a new constraint through the wrong feature's integer.
	 */
	public Constraint createLocalPrecondition(EClass eClass) {
		return (Constraint) VizUML2FactoryImpl.createOwnedElement(this, super.getLocalPreconditions(), eClass, 26);
	}

	@Override
	public EList getLocalPostconditions() {
		synchronizeFeature(UML2Package.eINSTANCE.getAction_LocalPostcondition(), null);
		return super.getLocalPostconditions();
	}

	public Constraint createLocalPostcondition(EClass eClass) {
		return (Constraint) VizUML2FactoryImpl.createOwnedElement(this, super.getLocalPostconditions(), eClass, 27);
	}

	@Override
	public EList getEndData() {
		synchronizeFeature(UML2Package.eINSTANCE.getLinkAction_EndData(), null);
		return super.getEndData();
	}

	/**
	 * End data is the list this link action operates on. New entries are built through the factory
	 * like the other owned children.
	 */
	public LinkEndData createEndData(EClass eClass) {
		return (LinkEndData) VizUML2FactoryImpl.createOwnedElement(this, super.getEndData(), eClass, 28);
	}

	/**
	 * The adapter and reference are stored by the delegate, not by this action.
	 */
	public void activate(IVizAdapter vizAdapter, VizRef ref) {
		fVDelegate.activate(vizAdapter, ref);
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

	public void setDirty(EStructuralFeature feature, Object value) {
		fVDelegate.setDirty(feature, value);
	}

	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);
	}

	public void enableSynchronization(boolean option) {
		fVDelegate.enableSynchronization(option);
	}

	/**
	 * All getters call this with a null value, so the delegate decides what synchronizing a
	 * feature means.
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
	 * Once replaced, all later synchronization, eIsSet and eAllContents calls use the new
	 * delegate. The old one is left as is.
	 */
	public void setVizDelegate(VizElementImpl vizDelegate) {
		this.fVDelegate = vizDelegate;
	}

	/**
	 * The delegate's answer takes priority, and the superclass is consulted only when the delegate
	 * reports the feature unset.
	 */
	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		if (!fVDelegate.eIsSet(eFeature)) {
			return super.eIsSet(eFeature);
		}
		return true;
	}

	/**
	 * Get the all contents tree iterator of this element.
	 * 
	 * @return the tree iterator.
	 */	
	public TreeIterator eAllContents() {
		// Falls back to the superclass iterator when the delegate returns null.
		TreeIterator retVal = fVDelegate.eAllContents();
		if (retVal != null) {
			return retVal;
		}
		else {
			return super.eAllContents();
		}
	}
}
