/*
 * Extends the inherited UML2 create-link-object action so that reading a feature first lets an
 * attached visualization delegate synchronize it. Each overridden getter calls synchronizeFeature
 * with that feature's metamodel object and a null old value, then returns whatever the superclass
 * holds. Each create method hands construction to VizUML2FactoryImpl.createOwnedElement instead of
 * the inherited path. The IVizElement and InternalVizElement methods forward to the single
 * VizElementImpl in fVDelegate, so activation, dirty and clean marks and the synchronization
 * switch live there, not in this class. eIsSet and eAllContents ask the delegate first and fall
 * back to the inherited EMF behaviour.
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
import org.eclipse.uml2.OutputPin;
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.StructuredActivityNode;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.CreateLinkObjectActionImpl;

public class VizCreateLinkObjectActionImpl
		extends CreateLinkObjectActionImpl
		implements IVizElement, InternalVizElement {
	/**
	 * Built with this element as its owner when the instance is created. The synchronizing
	 * getters, the viz methods, eIsSet and eAllContents all read this field, so replacing it
	 * through setVizDelegate redirects every one of them at once.
	 */
	private VizElementImpl fVDelegate = new VizElementImpl(this);

	/**
	 * The constructor is protected, so instances can only be made from this package or from a
	 * subclass.
	 */
	protected VizCreateLinkObjectActionImpl() {
		super();
	}

	@Override
	public EList getEAnnotations() {
		// Synchronization runs on every read, before the inherited value is fetched, so any update
		// the delegate makes is already in place when the value is returned.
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
		// Passes the list from super.getOwnedComments() rather than this class's getter, so
		// creating a comment does not itself trigger a synchronizeFeature call for the
		// owned-comment feature.
		return (Comment)VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedComments(), eClass, 3);
	}

	@Override
	public EList getTemplateBindings() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(), null);
		return super.getTemplateBindings();
	}

	@Override
	public TemplateBinding createTemplateBinding(EClass eClass) {
		return (TemplateBinding)VizUML2FactoryImpl.createOwnedElement(this, super.getTemplateBindings(), eClass, 4);
	}

	@Override
	public TemplateSignature getOwnedTemplateSignature() {
		synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), null);
		return super.getOwnedTemplateSignature();
	}

	@Override
	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
		// Single-valued containments such as the template signature pass the feature object, since
		// there is no list to add to. List-valued ones like comments and template bindings pass
		// the raw inherited list.
		return (TemplateSignature)VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), eClass, 5);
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
		return (StringExpression)VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE.getNamedElement_NameExpression(), eClass, 10);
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
		return (ExceptionHandler)VizUML2FactoryImpl.createOwnedElement(this, super.getHandlers(), eClass, 21);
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
		return (Constraint)VizUML2FactoryImpl.createOwnedElement(this, super.getLocalPreconditions(), eClass, 26);
	}

	@Override
	public EList getLocalPostconditions() {
		synchronizeFeature(UML2Package.eINSTANCE.getAction_LocalPostcondition(), null);
		return super.getLocalPostconditions();
	}

	@Override
	public Constraint createLocalPostcondition(EClass eClass) {
		return (Constraint)VizUML2FactoryImpl.createOwnedElement(this, super.getLocalPostconditions(), eClass, 27);
	}

	@Override
	public EList getEndData() {
		synchronizeFeature(UML2Package.eINSTANCE.getLinkAction_EndData(), null);
		return super.getEndData();
	}

	@Override
	public LinkEndData createEndData(EClass eClass) {
		// End data goes through the same path as handlers and constraints: the unsynchronized
		// inherited list plus the EClass the caller chose.
		return (LinkEndData)VizUML2FactoryImpl.createOwnedElement(this, super.getEndData(), eClass, 28);
	}

	@Override
	public OutputPin getResult() {
		synchronizeFeature(UML2Package.eINSTANCE.getCreateLinkObjectAction_Result(), null);
		return super.getResult();
	}

	@Override
	public OutputPin createResult(EClass eClass) {
		// The result pin is single-valued, so like the name expression it is identified by its
		// feature rather than by a list.
		return (OutputPin)VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE.getCreateLinkObjectAction_Result(), eClass, 29);
	}

	/**
	 * The adapter and reference are stored by the delegate, and getVizAdapter and getVizRef read
	 * them back from there.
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
	
	/**
	 * Dirty and clean marks are kept per feature inside the delegate; this class holds no state of
	 * its own for them.
	 */
	public void setDirty(EStructuralFeature feature, Object oldValue) {
		fVDelegate.setDirty(feature, oldValue);
	}

	public void setClean(EStructuralFeature feature) {
		fVDelegate.setClean(feature);
	}
	
	/**
	 * Forwarded as is; the delegate decides whether the getters' synchronizeFeature calls do any
	 * work.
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
	 * Only the reference is swapped: the previous delegate is not deactivated here, and every
	 * later call goes to the new one.
	 */
	public void setVizDelegate(VizElementImpl vizDelegate) {
		this.fVDelegate = vizDelegate;
	}
	
	@Override
	public boolean eIsSet(EStructuralFeature eStructuralFeature) {
		// A true answer from the delegate wins outright, and the inherited EMF check runs only
		// when the delegate says false. A feature therefore counts as set if either side reports
		// it.
		boolean retVal = fVDelegate.eIsSet(eStructuralFeature);
		if (! retVal) {
			return super.eIsSet(eStructuralFeature);
		} else {
			return retVal;
		}
	}

	@Override
	public TreeIterator eAllContents() {
		// When the delegate returns null, the inherited containment walk is used. Any non-null
		// iterator is returned in its place, so the inherited contents are then not visited.
		TreeIterator retVal = fVDelegate.eAllContents();
		if (retVal != null) {
			return retVal;
		} else {
			return super.eAllContents();
		}
	}

}
