/*
 * Makes an accept-call action whose features can be fed through a VizElementImpl delegate, not
 * only from the inherited UML2 fields. Every overridden getter, from annotations and names through
 * activity-node edges, handlers, pre- and postconditions, triggers, results and return
 * information, first calls synchronizeFeature with the matching feature and a null value, then
 * returns the superclass value. Create methods route construction to
 * VizUML2FactoryImpl.createOwnedElement. Lifecycle calls, eIsSet and eAllContents all consult the
 * single delegate field first.
 */
package com.ibm.xtools.uml2.viz.internal.model;

import com.ibm.xtools.viz.core.internal.IVizAdapter;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.InternalVizElement;
import com.ibm.xtools.viz.core.internal.VizElementImpl;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.impl.AcceptCallActionImpl;

public class VizAcceptCallActionImpl
	extends AcceptCallActionImpl
	implements IVizElement, InternalVizElement {

	/**
	 * The one delegate behind every synchronizing getter and forwarding method; it receives this
	 * action when the field is initialized, and setVizDelegate may replace it.
	 */
	private	VizElementImpl fVDelegate = new VizElementImpl(this);

	protected VizAcceptCallActionImpl() {
		super();
		
	}

	/**
	 * This is the pattern for all getters here: the synchronize call must precede the super call,
	 * or the value would be read before the delegate could act on that feature.
	 */
	public EList/*<EAnnotation>*/ getEAnnotations() {
		synchronizeFeature(org.eclipse.emf.ecore.EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
		return super.getEAnnotations();
	}

	public org.eclipse.emf.common.util.EList/*<Comment>*/ getOwnedComments() {
		synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(), null);
		return super.getOwnedComments();
	}

	/**
	 * Uses super.getOwnedComments() so that fetching the target list skips the synchronizing
	 * override above; the factory receives this element, the list and the number 3 unchanged.
	 */
	public org.eclipse.uml2.Comment createOwnedComment( org.eclipse.emf.ecore.EClass eClass ) {
		return (org.eclipse.uml2.Comment) com.ibm.xtools.uml2.viz.internal.model.VizUML2FactoryImpl.createOwnedElement(
			this,
			super.getOwnedComments(),
			eClass,
			3);
	}

	public org.eclipse.emf.common.util.EList/*<TemplateBinding>*/ getTemplateBindings() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();
	}

	public org.eclipse.uml2.TemplateBinding createTemplateBinding( org.eclipse.emf.ecore.EClass eClass ) {
		return (org.eclipse.uml2.TemplateBinding) com.ibm.xtools.uml2.viz.internal.model.VizUML2FactoryImpl.createOwnedElement(
			this,
			super.getTemplateBindings(),
			eClass,
			4);
	}

	public org.eclipse.uml2.TemplateSignature getOwnedTemplateSignature() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), null);
		return super.getOwnedTemplateSignature();
	}

	/**
	 * An owned template signature holds one element, so the factory gets the feature itself rather
	 * than a list, just as createNameExpression does with the name-expression feature.
	 */
	public org.eclipse.uml2.TemplateSignature createOwnedTemplateSignature( org.eclipse.emf.ecore.EClass eClass ) {
		return (org.eclipse.uml2.TemplateSignature) com.ibm.xtools.uml2.viz.internal.model.VizUML2FactoryImpl.createOwnedElement(
			this,
			UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(),
			eClass,
			5);
	}

	public String getName() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Name(), null);
		return super.getName();
	}

	public org.eclipse.uml2.VisibilityKind getVisibility() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Visibility(), null);
		return super.getVisibility();
	}

	public org.eclipse.emf.common.util.EList/*<Dependency>*/ getClientDependencies() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_ClientDependency(), null);
		return super.getClientDependencies();
	}

	public org.eclipse.uml2.StringExpression getNameExpression() {
		synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_NameExpression(), null);
		return super.getNameExpression();
	}

	public org.eclipse.uml2.StringExpression createNameExpression( org.eclipse.emf.ecore.EClass eClass ) {
		return (org.eclipse.uml2.StringExpression) com.ibm.xtools.uml2.viz.internal.model.VizUML2FactoryImpl.createOwnedElement(
			this,
			UML2Package.eINSTANCE.getNamedElement_NameExpression(),
			eClass,
			10);
	}

	/**
	 * The redefinable-element leaf flag is synchronized through its own feature before the
	 * inherited boolean is read.
	 */
	public boolean isLeaf() {
		synchronizeFeature(UML2Package.eINSTANCE.getRedefinableElement_IsLeaf(), null);
		return super.isLeaf();
	}

	/**
	 * Outgoing and incoming edges are synchronized separately, each through its own feature, so
	 * reading one list does not synchronize the other.
	 */
	public org.eclipse.emf.common.util.EList/*<ActivityEdge>*/ getOutgoings() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_Outgoing(), null);
		return super.getOutgoings();
	}

	public org.eclipse.emf.common.util.EList/*<ActivityEdge>*/ getIncomings() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_Incoming(), null);
		return super.getIncomings();
	}

	public org.eclipse.uml2.Activity getActivity() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_Activity(), null);
		return super.getActivity();
	}

	/**
	 * Synchronized through the ActivityNode redefined-element feature, not a RedefinableElement
	 * one; the feature passed here is the one the delegate sees.
	 */
	public org.eclipse.emf.common.util.EList/*<RedefinableElement>*/ getRedefinedElements() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_RedefinedElement(), null);
		return super.getRedefinedElements();
	}

	public org.eclipse.uml2.StructuredActivityNode getInStructuredNode() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_InStructuredNode(), null);
		return super.getInStructuredNode();
	}

	public org.eclipse.emf.common.util.EList/*<ActivityPartition>*/ getInPartitions() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_InPartition(), null);
		return super.getInPartitions();
	}

	public org.eclipse.emf.common.util.EList/*<InterruptibleActivityRegion>*/ getInInterruptibleRegions() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_InInterruptibleRegion(), null);
		return super.getInInterruptibleRegions();
	}

	public org.eclipse.emf.common.util.EList/*<ExceptionHandler>*/ getHandlers() {
		synchronizeFeature(UML2Package.eINSTANCE.getExecutableNode_Handler(), null);
		return super.getHandlers();
	}

	/**
	 * Like the other list-valued creators, passes super.getHandlers() so that creation does not
	 * first run the handler synchronization; 21 goes to the factory as given.
	 */
	public org.eclipse.uml2.ExceptionHandler createHandler( org.eclipse.emf.ecore.EClass eClass ) {
		return (org.eclipse.uml2.ExceptionHandler) com.ibm.xtools.uml2.viz.internal.model.VizUML2FactoryImpl.createOwnedElement(
			this,
			super.getHandlers(),
			eClass,
			21);
	}

	public String getEffect() {
		synchronizeFeature(UML2Package.eINSTANCE.getAction_Effect(), null);
		return super.getEffect();
	}

	public org.eclipse.emf.common.util.EList/*<Constraint>*/ getLocalPreconditions() {
		synchronizeFeature(UML2Package.eINSTANCE.getAction_LocalPrecondition(), null);
		return super.getLocalPreconditions();
	}

	/**
	 * Preconditions and postconditions have separate lists and separate numbers, 26 here and 27
	 * below, each passed to the factory as given.
	 */
	public org.eclipse.uml2.Constraint createLocalPrecondition( org.eclipse.emf.ecore.EClass eClass ) {
		return (org.eclipse.uml2.Constraint) com.ibm.xtools.uml2.viz.internal.model.VizUML2FactoryImpl.createOwnedElement(
			this,
			super.getLocalPreconditions(),
			eClass,
			26);
	}

	public org.eclipse.emf.common.util.EList/*<Constraint>*/ getLocalPostconditions() {
		synchronizeFeature(UML2Package.eINSTANCE.getAction_LocalPostcondition(), null);
		return super.getLocalPostconditions();
	}

	public org.eclipse.uml2.Constraint createLocalPostcondition( org.eclipse.emf.ecore.EClass eClass ) {
		return (org.eclipse.uml2.Constraint) com.ibm.xtools.uml2.viz.internal.model.VizUML2FactoryImpl.createOwnedElement(
			this,
			super.getLocalPostconditions(),
			eClass,
			27);
	}

	/**
	 * Triggers and results are synchronized through AcceptEventAction features because this class
	 * inherits them from that level; only return information uses an AcceptCallAction feature.
	 */
	public org.eclipse.emf.common.util.EList/*<Trigger>*/ getTriggers() {
		synchronizeFeature(UML2Package.eINSTANCE.getAcceptEventAction_Trigger(), null);
		return super.getTriggers();
	}

	public org.eclipse.emf.common.util.EList/*<OutputPin>*/ getResults() {
		synchronizeFeature(UML2Package.eINSTANCE.getAcceptEventAction_Result(), null);
		return super.getResults();
	}

	public org.eclipse.uml2.OutputPin getReturnInformation() {
		synchronizeFeature(UML2Package.eINSTANCE.getAcceptCallAction_ReturnInformation(), null);
		return super.getReturnInformation();
	}

	/**
	 * Starts the delegate with an adapter and reference; getVizAdapter, getVizRef and isActivated
	 * below only read back from it.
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
	 * Dirty and clean marks go to the delegate per feature; setClean takes no value, while
	 * setDirty passes one along.
	 */
	public void setDirty(EStructuralFeature feature, Object value) {
		fVDelegate.setDirty(feature, value);
	}

	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);
	}

	/**
	 * Turns the delegate's synchronization on or off; the getters still call synchronizeFeature
	 * regardless, so the delegate decides whether anything happens.
	 */
	public void enableSynchronization(boolean enabled) {
		fVDelegate.enableSynchronization(enabled);
	}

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
	 * Swaps the delegate; because each method reads the field afresh, all later calls, including
	 * eIsSet and eAllContents, use the new one.
	 */
	public void setVizDelegate(VizElementImpl delegate) {
		fVDelegate = delegate;
	}

	/**
	 * Answers true whenever the delegate reports the feature set, and otherwise lets the inherited
	 * EMF test decide, so a feature still at its default locally can report as set.
	 */
	public boolean eIsSet(EStructuralFeature eStructuralFeature) {
		if(!fVDelegate.eIsSet(eStructuralFeature)) {
			return super.eIsSet(eStructuralFeature);
		}
		return true;
	}

	/**
	 * A non-null iterator from the delegate replaces the normal containment walk entirely, and
	 * null falls back to super.eAllContents().
	 */
	public TreeIterator  eAllContents() {
		TreeIterator retVal = fVDelegate.eAllContents();
		if(retVal != null) {
			return retVal;
		}
		return super.eAllContents();
	}

}
