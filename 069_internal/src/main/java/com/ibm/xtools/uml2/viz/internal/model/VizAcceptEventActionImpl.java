/*
 * Extends the UML2 accept-event action so each overridden UML2 or Ecore getter first calls
 * synchronizeFeature with its own feature and a null old value, then returns the inherited value.
 * The create methods build owned children through VizUML2FactoryImpl.createOwnedElement.
 * Activation, dirty and clean marking, synchronization switching and deactivation all forward to
 * one VizElementImpl delegate, which eIsSet and eAllContents also ask first. All state beyond the
 * inherited fields lives in that delegate, so replacing it with setVizDelegate changes what every
 * forwarding method reports.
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
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.StructuredActivityNode;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.AcceptEventActionImpl;

public class VizAcceptEventActionImpl extends AcceptEventActionImpl implements
		IVizElement, InternalVizElement {
	/**
	 * Protected, so code outside the package hierarchy cannot call it directly; the fVDelegate
	 * initializer below still runs right after super() returns, even though it is written after
	 * this constructor.
	 */
	protected VizAcceptEventActionImpl() {
		super();
	}

	/**
	 * Delegate holding the visualization state; features are synchronized
	 * through it before they are read.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	/**
	 * Pattern of every UML2 and Ecore getter in this class: synchronize through the delegate
	 * first, then read the stored value, so the caller gets the value as it stands after
	 * synchronization.
	 */
	public EList getEAnnotations() {
		synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(),
				null);
		return super.getEAnnotations();
	}

	public EList getOwnedComments() {
		synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(),
				null);
		return super.getOwnedComments();
	}

	/**
	 * Uses super.getOwnedComments(), not the overriding getter, so fetching the target list does
	 * not start another synchronization; the factory receives this owner, that list, the EClass
	 * and the fixed code 3.
	 */
	public Comment createOwnedComment(EClass eClass) {
		return (Comment)VizUML2FactoryImpl.createOwnedElement(this,
				super.getOwnedComments(), eClass,
				3);
	}

	public EList getTemplateBindings() {
		synchronizeFeature(UML2Package.eINSTANCE
				.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();
	}

	public TemplateBinding createTemplateBinding(EClass eClass) {
		return (TemplateBinding)VizUML2FactoryImpl.createOwnedElement(this,
				super.getTemplateBindings(), eClass,
				4);
	}

	public TemplateSignature getOwnedTemplateSignature() {
		synchronizeFeature(UML2Package.eINSTANCE
				.getTemplateableElement_OwnedTemplateSignature(), null);
		return super.getOwnedTemplateSignature();
	}

	/**
	 * Single-valued containment: unlike the list-based create methods, this one passes the feature
	 * object itself to the factory instead of a list.
	 */
	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
		return (TemplateSignature)VizUML2FactoryImpl.createOwnedElement(this,
				UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(),
				eClass, 5);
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
		synchronizeFeature(UML2Package.eINSTANCE
				.getNamedElement_ClientDependency(), null);
		return super.getClientDependencies();
	}

	public StringExpression getNameExpression() {
		synchronizeFeature(UML2Package.eINSTANCE
				.getNamedElement_NameExpression(), null);
		return super.getNameExpression();
	}

	public StringExpression createNameExpression(EClass eClass) {
		return (StringExpression)VizUML2FactoryImpl.createOwnedElement(this,
				UML2Package.eINSTANCE.getNamedElement_NameExpression(),
				eClass, 10);
	}

	public boolean isLeaf() {
		synchronizeFeature(UML2Package.eINSTANCE.getRedefinableElement_IsLeaf(),
				null);
		return super.isLeaf();
	}

	public EList getOutgoings() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_Outgoing(),
				null);
		return super.getOutgoings();
	}

	public EList getIncomings() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_Incoming(),
				null);
		return super.getIncomings();
	}

	public Activity getActivity() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_Activity(),
				null);
		return super.getActivity();
	}

	public EList getRedefinedElements() {
		synchronizeFeature(UML2Package.eINSTANCE
				.getActivityNode_RedefinedElement(), null);
		return super.getRedefinedElements();
	}

	public StructuredActivityNode getInStructuredNode() {
		synchronizeFeature(UML2Package.eINSTANCE
				.getActivityNode_InStructuredNode(), null);
		return super.getInStructuredNode();
	}

	public EList getInPartitions() {
		synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_InPartition(),
				null);
		return super.getInPartitions();
	}

	public EList getInInterruptibleRegions() {
		synchronizeFeature(UML2Package.eINSTANCE
				.getActivityNode_InInterruptibleRegion(), null);
		return super.getInInterruptibleRegions();
	}

	public EList getHandlers() {
		synchronizeFeature(UML2Package.eINSTANCE.getExecutableNode_Handler(),
				null);
		return super.getHandlers();
	}

	public ExceptionHandler createHandler(EClass eClass) {
		return (ExceptionHandler)VizUML2FactoryImpl.createOwnedElement(this,
				super.getHandlers(), eClass,
				21);
	}

	public String getEffect() {
		synchronizeFeature(UML2Package.eINSTANCE.getAction_Effect(), null);
		return super.getEffect();
	}

	public EList getLocalPreconditions() {
		synchronizeFeature(UML2Package.eINSTANCE.getAction_LocalPrecondition(),
				null);
		return super.getLocalPreconditions();
	}

	public Constraint createLocalPrecondition(EClass eClass) {
		return (Constraint)VizUML2FactoryImpl.createOwnedElement(this,
				super.getLocalPreconditions(), eClass,
				26);
	}

	public EList getLocalPostconditions() {
		synchronizeFeature(UML2Package.eINSTANCE
				.getAction_LocalPostcondition(), null);
		return super.getLocalPostconditions();
	}

	public Constraint createLocalPostcondition(EClass eClass) {
		return (Constraint)VizUML2FactoryImpl.createOwnedElement(this,
				super.getLocalPostconditions(), eClass,
				27);
	}

	/**
	 * Triggers and results are the accept-event specific features; both keep the same
	 * synchronize-then-read order as the inherited getters.
	 */
	public EList getTriggers() {
		synchronizeFeature(UML2Package.eINSTANCE
				.getAcceptEventAction_Trigger(), null);
		return super.getTriggers();
	}

	public EList getResults() {
		synchronizeFeature(UML2Package.eINSTANCE.getAcceptEventAction_Result(),
				null);
		return super.getResults();
	}

	/**
	 * The adapter and reference are kept only in the delegate; getVizAdapter, getVizRef and
	 * isActivated read them back from there.
	 */
	public void activate(IVizAdapter adapter, VizRef ref) {
		fVDelegate.activate(adapter, ref);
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
	 * Dirty and clean marking is per feature and held entirely by the delegate; this element keeps
	 * no flags of its own.
	 */
	public void setDirty(EStructuralFeature feature, Object oldValue) {
		fVDelegate.setDirty(feature, oldValue);
	}

	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);
	}

	/**
	 * Whether later synchronizeFeature calls do any work is left to the delegate once this switch
	 * is passed on.
	 */
	public void enableSynchronization(boolean enable) {
		fVDelegate.enableSynchronization(enable);
	}

	public void synchronizeFeature(EStructuralFeature feature, Object oldValue) {
		fVDelegate.synchronizeFeature(feature, oldValue);
	}

	public void deactivate() {
		fVDelegate.deactivate();
	}

	public VizElementImpl getDelegate() {
		return fVDelegate;
	}

	/**
	 * Replaces the delegate outright: later getters, lifecycle calls, eIsSet and eAllContents all
	 * go to the new one, and this element no longer refers to the old one.
	 */
	public void setVizDelegate(VizElementImpl delegate) {
		fVDelegate = delegate;
	}

	/**
	 * A feature counts as set when the delegate says so, even if the inherited storage is empty;
	 * by short-circuit the inherited check runs only when the delegate returns false.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		return fVDelegate.eIsSet(eFeature) || super.eIsSet(eFeature);
	}

	/**
	 * The delegate may supply the content tree; a null from it means the inherited EMF traversal
	 * of contained objects is used instead.
	 */
	public TreeIterator eAllContents() {
		TreeIterator retVal = fVDelegate.eAllContents();
		if (retVal != null) {
			return retVal;
		} else {
			return super.eAllContents();
		}
	}
}
