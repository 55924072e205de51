/*
 * Join node model element whose reads pass through a VizElementImpl delegate before the inherited
 * value is returned. The getters cover element, named-element, redefinable, activity-node and
 * join-node features, and each one calls synchronizeFeature with its feature and a null visual ID
 * first. Creating comments, template bindings, a template signature, a name expression or a join
 * specification goes to VizUML2FactoryImpl.createOwnedElement with either the inherited list or
 * the feature, plus a fixed integer. Activation, dirty and clean marking, eIsSet and eAllContents
 * all forward to the same delegate field, which setVizDelegate can swap.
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
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.StructuredActivityNode;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.ValueSpecification;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.JoinNodeImpl;

/**
 * Join node whose features are synchronized through a viz delegate before
 * they are read.
 */
public class VizJoinNodeImpl extends JoinNodeImpl implements IVizElement,
	InternalVizElement {

    /**
     * Handed this element when the object is built, so forwarding works from the first call;
     * nothing later tests it for null.
     */
    private VizElementImpl fVDelegate = new VizElementImpl(this);

    protected VizJoinNodeImpl() {
	super();
    }

    @Override
	public EList getEAnnotations() {
	synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(),
		null);
	return super.getEAnnotations();
    }

    @Override
	public EList getOwnedComments() {
	synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(),
		null);
	return super.getOwnedComments();
    }    

    @Override
	public Comment createOwnedComment(EClass eClass) {
	// super.getOwnedComments() is used rather than the overriding getter, so no synchronization of
	// the comment list runs during creation.
	return (Comment) VizUML2FactoryImpl.createOwnedElement(this, super
		.getOwnedComments(), eClass,
		3);
    }    

    @Override
	public EList getTemplateBindings() {
	synchronizeFeature(UML2Package.eINSTANCE
		.getTemplateableElement_TemplateBinding(), null);
	return super.getTemplateBindings();
    }    

    @Override
	public TemplateBinding createTemplateBinding(EClass eClass) {
	// As with comments, the bindings list is read through super, which skips the synchronizing
	// getter.
	return (TemplateBinding) VizUML2FactoryImpl.createOwnedElement(this,
		super.getTemplateBindings(), eClass,
		4);
    }    

    @Override
	public TemplateSignature getOwnedTemplateSignature() {
	synchronizeFeature(UML2Package.eINSTANCE
		.getTemplateableElement_OwnedTemplateSignature(), null);
	return super.getOwnedTemplateSignature();
    }    

    @Override
	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
	return (TemplateSignature) VizUML2FactoryImpl
			.createOwnedElement(this, UML2Package.eINSTANCE
		.getTemplateableElement_OwnedTemplateSignature(),
				eClass,
				5);
    }    

    @Override
	public String getName() {
	synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Name(), null);
	return super.getName();
    }

    @Override
	public VisibilityKind getVisibility() {
	synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Visibility(),
		null);
	return super.getVisibility();
    }    

    @Override
	public EList getClientDependencies() {
	synchronizeFeature(UML2Package.eINSTANCE
		.getNamedElement_ClientDependency(), null);
	return super.getClientDependencies();
    }    

    @Override
	public StringExpression getNameExpression() {
	synchronizeFeature(UML2Package.eINSTANCE
		.getNamedElement_NameExpression(), null);
	return super.getNameExpression();
    }    

    @Override
	public StringExpression createNameExpression(EClass eClass) {
	// The name expression is a single contained value, so the feature itself is passed rather than
	// a list.
	return (StringExpression) VizUML2FactoryImpl.createOwnedElement(this,
		UML2Package.eINSTANCE.getNamedElement_NameExpression(),
				eClass, 10);
    }    

    @Override
	public boolean isLeaf() {
	// The leaf flag is synchronized like the reference features; the primitive is read from the
	// superclass only after the delegate call returns.
	synchronizeFeature(UML2Package.eINSTANCE.getRedefinableElement_IsLeaf(),
		null);
	return super.isLeaf();
    }    

    @Override
	public EList getOutgoings() {
	// Outgoing and incoming edges are separate features, so each list is synchronized on its own
	// read.
	synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_Outgoing(),
		null);
	return super.getOutgoings();
    }    

    @Override
	public EList getIncomings() {
	synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_Incoming(),
		null);
	return super.getIncomings();
    }    

    @Override
	public Activity getActivity() {
	// Each of these getters synchronizes only its own feature; reading the activity does not
	// synchronize the structured node or the partitions.
	synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_Activity(),
		null);
	return super.getActivity();
    }    

    @Override
	public EList getRedefinedElements() {
	synchronizeFeature(UML2Package.eINSTANCE
		.getActivityNode_RedefinedElement(), null);
	return super.getRedefinedElements();
    }    

    @Override
	public StructuredActivityNode getInStructuredNode() {
	synchronizeFeature(UML2Package.eINSTANCE
		.getActivityNode_InStructuredNode(), null);
	return super.getInStructuredNode();
    }    

    @Override
	public EList getInPartitions() {
	synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_InPartition(),
		null);
	return super.getInPartitions();
    }    

    @Override
	public EList getInInterruptibleRegions() {
	synchronizeFeature(UML2Package.eINSTANCE
		.getActivityNode_InInterruptibleRegion(), null);
	return super.getInInterruptibleRegions();
    }    

    @Override
	public boolean isCombineDuplicate() {
	synchronizeFeature(UML2Package.eINSTANCE
		.getJoinNode_IsCombineDuplicate(), null);
	return super.isCombineDuplicate();
    }    

    @Override
	public ValueSpecification getJoinSpec() {
	synchronizeFeature(UML2Package.eINSTANCE.getJoinNode_JoinSpec(), null);
	return super.getJoinSpec();
    }    

    @Override
	public ValueSpecification createJoinSpec(EClass eClass) {
	// The join specification is passed by feature, like the template signature and the name
	// expression, since it is one contained value.
	return (ValueSpecification) VizUML2FactoryImpl
		.createOwnedElement(this, UML2Package.eINSTANCE
				.getJoinNode_JoinSpec(), eClass,
				22);
    }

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
     * The feature and new value are forwarded unchanged; this class keeps no record of the mark
     * itself.
     */
    public void setDirty(EStructuralFeature feature, Object newVal) {
	fVDelegate.setDirty(feature, newVal);
    }

    public void setClean(EStructuralFeature feature) {
	fVDelegate.setClean(feature);
    }

    public void enableSynchronization(boolean enabled) {
	fVDelegate.enableSynchronization(enabled);
    }

    public void synchronizeFeature(EStructuralFeature feature, Object visualID) {
	fVDelegate.synchronizeFeature(feature, visualID);
    }

    public void deactivate() {
	fVDelegate.deactivate();
    }

    public VizElementImpl getDelegate() {
	return fVDelegate;
    }

    /**
     * Later calls, including eIsSet and eAllContents, go to the new delegate, and it must be
     * non-null because none of them check.
     */
    public void setVizDelegate(VizElementImpl vDelegate) {
	fVDelegate = vDelegate;
    }

    @Override
	public boolean eIsSet(EStructuralFeature feature) {
	// The delegate is asked first and a true is returned at once; only a false result asks the
	// superclass. If the delegate reports the join spec as set, this is true even when the field
	// holds null.
	boolean retVal = fVDelegate.eIsSet(feature);
	return retVal ? true : super.eIsSet(feature);
    }

    @Override
	public TreeIterator eAllContents() {
	// When the delegate returns null the inherited traversal is used, so callers get the
	// delegate's iterator only when it offers one.
	TreeIterator retVal = fVDelegate.eAllContents();
	return retVal != null ? retVal : super.eAllContents();
    }
}
