/*
 * Wraps the UML2 read-link-object-end action implementation so that the element is paired with a
 * VizElementImpl delegate. Each feature getter first calls synchronizeFeature with that feature's
 * metadata and a null value, which goes to the delegate, and only then returns the value held by
 * the inherited implementation. Create methods hand construction to
 * VizUML2FactoryImpl.createOwnedElement, passing either the inherited containment list or the
 * feature itself. The activation, dirty/clean and synchronization methods forward to the delegate,
 * and eIsSet and eAllContents ask the delegate first before falling back to inherited behaviour.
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
import org.eclipse.uml2.InputPin;
import org.eclipse.uml2.OutputPin;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.StructuredActivityNode;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.ReadLinkObjectEndActionImpl;

public class VizReadLinkObjectEndActionImpl extends ReadLinkObjectEndActionImpl
		implements IVizElement, InternalVizElement {

	/**
	 * Receives every viz call this element makes; it is built with a reference back to this
	 * object, so it exists from construction onward and can later be swapped through
	 * setVizDelegate.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	protected VizReadLinkObjectEndActionImpl() {
		super();
	}

	/**
	 * Pattern shared by each getter below: synchronizeFeature runs with the feature and a null
	 * value before the superclass read, so the delegate is called on every access, not only the
	 * first one.
	 */
	public EList getEAnnotations() {
		synchronizeFeature(EcorePackage.eINSTANCE
				.getEModelElement_EAnnotations(), null);
		return super.getEAnnotations();
	}

	public EList getOwnedComments() {
		synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(),
				null);
		return super.getOwnedComments();
	}

	/**
	 * Passes the list from super.getOwnedComments() directly, so creating a comment does not go
	 * through the synchronizing getter above; the cast throws ClassCastException if the factory
	 * returns something other than a Comment.
	 */
	public Comment createOwnedComment(EClass eClass) {
		return (Comment) VizUML2FactoryImpl.createOwnedElement(
				this, super.getOwnedComments(), eClass,
				3);
	}

	public EList getTemplateBindings() {
		synchronizeFeature(UML2Package.eINSTANCE
				.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();
	}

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
	 * Single-valued containments such as the template signature pass the feature metadata instead
	 * of a list, since there is no collection to add the new element to.
	 */
	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
		return (TemplateSignature) VizUML2FactoryImpl.createOwnedElement(this,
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
		return (StringExpression) VizUML2FactoryImpl.createOwnedElement(this,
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

	/**
	 * List-based like createOwnedComment: the handler list is taken from the superclass without a
	 * synchronizeFeature call first.
	 */
	public ExceptionHandler createHandler(EClass eClass) {
		return (ExceptionHandler) VizUML2FactoryImpl.createOwnedElement(this,
				super.getHandlers(), eClass, 21);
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
		return (Constraint) VizUML2FactoryImpl
				.createOwnedElement(this, super.getLocalPreconditions(),
						eClass, 26);
	}

	public EList getLocalPostconditions() {
		synchronizeFeature(UML2Package.eINSTANCE
				.getAction_LocalPostcondition(), null);
		return super.getLocalPostconditions();
	}

	public Constraint createLocalPostcondition(EClass eClass) {
		return (Constraint) VizUML2FactoryImpl
				.createOwnedElement(this, super.getLocalPostconditions(),
						eClass, 27);
	}

	public InputPin getObject() {
		synchronizeFeature(UML2Package.eINSTANCE.getReadLinkObjectEndAction_Object(),
				null);
		return super.getObject();
	}

	/**
	 * The object pin is single-valued, so the factory receives the ReadLinkObjectEndAction object
	 * feature rather than a list.
	 */
	public InputPin createObject(EClass eClass) {
		return (InputPin) VizUML2FactoryImpl.createOwnedElement(this,
				UML2Package.eINSTANCE.getReadLinkObjectEndAction_Object(), eClass,
				28);
	}

	/**
	 * End is only read here; no create method exists for it because it is a referenced Property
	 * rather than an owned element.
	 */
	public Property getEnd() {
		synchronizeFeature(UML2Package.eINSTANCE.getReadLinkObjectEndAction_End(),
				null);
		return super.getEnd();
	}

	public OutputPin getResult() {
		synchronizeFeature(UML2Package.eINSTANCE.getReadLinkObjectEndAction_Result(),
				null);
		return super.getResult();
	}

	public OutputPin createResult(EClass eClass) {
		return (OutputPin) VizUML2FactoryImpl.createOwnedElement(this,
				UML2Package.eINSTANCE.getReadLinkObjectEndAction_Result(), eClass,
				30);
	}

	/**
	 * The activation state that isActivated, getVizAdapter and getVizRef report all lives in the
	 * delegate, so these methods return whatever the current delegate holds.
	 */
	public void activate(IVizAdapter adapter, VizRef vizChild) {
		fVDelegate.activate(adapter, vizChild);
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
	 * Dirty and clean marking is kept per feature inside the delegate; this class keeps no flags
	 * of its own.
	 */
	public void setDirty(EStructuralFeature feature, Object newValue) {
		fVDelegate.setDirty(feature, newValue);
	}

	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);
	}

	/**
	 * Forwarded unchanged; because every getter in this class funnels through synchronizeFeature,
	 * this call governs what the delegate does on each of those reads.
	 */
	public void enableSynchronization(boolean sync) {
		fVDelegate.enableSynchronization(sync);
	}

	/**
	 * Single funnel for all synchronizing getters above, so overriding this method changes the
	 * behaviour of every one of them at once.
	 */
	public void synchronizeFeature(EStructuralFeature feature, Object newValue) {
		fVDelegate.synchronizeFeature(feature, newValue);
	}

	public void deactivate() {
		fVDelegate.deactivate();
	}

	public VizElementImpl getDelegate() {
		return fVDelegate;
	}

	/**
	 * Only reassigns the field; nothing is deactivated or copied from the old delegate, and all
	 * later calls, including getter synchronization, go to the new one.
	 */
	public void setVizDelegate(VizElementImpl delegate) {
		fVDelegate = delegate;
	}

	/**
	 * A feature counts as set when either side says so: delegate true returns true without
	 * consulting the superclass, while delegate false and super true also gives true.
	 */
	public boolean eIsSet(EStructuralFeature feature) {
		if (!fVDelegate.eIsSet(feature)) {
			return super.eIsSet(feature);
		}
		else {
			return true;
		}
	}

	/**
	 * A non-null iterator from the delegate fully replaces the inherited traversal; only a null
	 * result falls back to the standard containment walk.
	 */
	public TreeIterator eAllContents() {
		TreeIterator retVal = fVDelegate
				.eAllContents();
		if (retVal != null) {
			return retVal;
		}
		return super.eAllContents();
	}

}
