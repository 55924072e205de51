/*
 * Wraps the UML2 merge node in a visualization layer that keeps one VizElementImpl delegate, built
 * in the constructor, for all of its shared state. Each overridden getter first calls
 * synchronizeFeature with the feature being read and a null value, and only then returns the value
 * the UML2 superclass holds. Each create method hands its work to
 * VizUML2FactoryImpl.createOwnedElement. The activation, dirty/clean and synchronization calls are
 * forwarded unchanged to the delegate. eIsSet and eAllContents ask the delegate first and use the
 * superclass only when the delegate gives no answer.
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
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.MergeNodeImpl;

public class VizMergeNodeImpl extends MergeNodeImpl implements IVizElement,
        InternalVizElement {
    /**
     * Holds all visualization state for this node; every forwarding method and every getter's
     * synchronize step goes through it, so it must stay non-null or those calls throw
     * NullPointerException.
     */
    private VizElementImpl fVDelegate;

    /**
     * The delegate is built with this element so it can refer back to it; the field is assigned
     * right after super() and before any getter runs.
     */
    protected VizMergeNodeImpl() {
        super();
        fVDelegate = new VizElementImpl(this);
    }

    /**
     * Each getter here follows the same order: the synchronize call comes first, so any change it
     * makes is visible in the value returned next.
     */
    public EList getEAnnotations() {
        synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
        return super.getEAnnotations();
    }

    public EList getOwnedComments() {
        synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(), null);
        return super.getOwnedComments();
    }

    /**
     * This reads the list through super.getOwnedComments(), not the overridden getter, so creating
     * a comment does not itself trigger a synchronize of the comment feature.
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
        return (TemplateBinding) VizUML2FactoryImpl.createOwnedElement(this,
                super.getTemplateBindings(), eClass, 4);
    }

    public TemplateSignature getOwnedTemplateSignature() {
        synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), null);
        return super.getOwnedTemplateSignature();
    }

    /**
     * The template signature is single-valued, so the factory gets the structural feature rather
     * than a list to add to.
     */
    public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
        return (TemplateSignature) VizUML2FactoryImpl.createOwnedElement(this,
                UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), eClass, 5);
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
        return (StringExpression) VizUML2FactoryImpl.createOwnedElement(this,
                UML2Package.eINSTANCE.getNamedElement_NameExpression(), eClass, 10);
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

    /**
     * From here on, the lifecycle and dirty-tracking methods forward to the delegate as-is; this
     * class adds no logic of its own to them.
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
     * Every overridden getter in this class calls this method, which makes it the single point
     * where reads reach the delegate.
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
     * Replaces the delegate outright; later getters, forwards and the eIsSet and eAllContents
     * checks all use the new one, and the old delegate is not deactivated here.
     */
    public void setVizDelegate(VizElementImpl delegate) {
        fVDelegate = delegate;
    }

    /**
     * A feature counts as set if the delegate says so, even when the superclass value is unset;
     * only a false from the delegate falls through to the superclass.
     */
    public boolean eIsSet(EStructuralFeature feature) {
        if (!fVDelegate.eIsSet(feature)) {
            return super.eIsSet(feature);
        }
        return true;
    }

    /**
     * A non-null iterator from the delegate replaces the superclass traversal completely; a null
     * result means the normal containment tree is walked.
     */
    public org.eclipse.emf.common.util.TreeIterator eAllContents() {
        TreeIterator retVal = fVDelegate.eAllContents();
        if (retVal != null) {
            return retVal;
        }
        return super.eAllContents();
    }

}
