/*
 * Wraps the UML2 read-variable action so that a VizElementImpl delegate is consulted before stored
 * feature values are handed out. Each overridden getter calls synchronizeFeature with that
 * feature's metadata and a null value, then returns what the superclass holds. Each create method
 * hands construction to VizUML2FactoryImpl.createOwnedElement. The IVizElement and
 * InternalVizElement methods forward unchanged to the one delegate field, which eIsSet and
 * eAllContents also ask before falling back to the superclass. That delegate is the only state the
 * class adds, so replacing it through setVizDelegate redirects all of these paths at once.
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
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.impl.ReadVariableActionImpl;

/**
 * VIZ-decorated Action: ReadVariableAction
 */
public class VizReadVariableActionImpl
    extends ReadVariableActionImpl
    implements IVizElement, InternalVizElement {

    /**
     * Receives every synchronization, dirty-tracking and lifecycle call made on this element, and
     * is given this object when built. Every getter dereferences it, so it must stay non-null.
     */
    private VizElementImpl fVDelegate = new VizElementImpl(this);

    /**
     * Protected, so code outside this package and its subclasses cannot use new here; the delegate
     * field initializer runs only after super() has returned.
     */
    protected VizReadVariableActionImpl()
    {
        super();
    }

    /**
     * Same order in every getter below: synchronizeFeature runs first, with the feature from the
     * package singleton and a null value, and only then is the superclass value read. Whatever the
     * delegate does for that feature therefore happens before the caller sees the result.
     */
    public EList getEAnnotations()
    {
        synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
        return super.getEAnnotations();
    }

    public EList getOwnedComments()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(), null);
        return super.getOwnedComments();
    }

    /**
     * Passes the list from super.getOwnedComments() rather than the overriding getter, so creating
     * a comment does not itself trigger synchronizeFeature. The cast assumes createOwnedElement
     * returns a Comment for the given eClass.
     */
    public org.eclipse.uml2.Comment createOwnedComment(EClass eClass)
    {
        return (org.eclipse.uml2.Comment) VizUML2FactoryImpl.createOwnedElement(this, super
            .getOwnedComments(), eClass, 3);
    }

    public EList getTemplateBindings()
    {
        synchronizeFeature(
            UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(), null);
        return super.getTemplateBindings();
    }

    public org.eclipse.uml2.TemplateBinding createTemplateBinding(EClass eClass)
    {
        return (org.eclipse.uml2.TemplateBinding) VizUML2FactoryImpl.createOwnedElement(
            this, super.getTemplateBindings(), eClass,
            4);
    }

    public org.eclipse.uml2.TemplateSignature getOwnedTemplateSignature()
    {
        synchronizeFeature(UML2Package.eINSTANCE
            .getTemplateableElement_OwnedTemplateSignature(), null);
        return super.getOwnedTemplateSignature();
    }

    /**
     * Single-valued containments such as the owned template signature use the createOwnedElement
     * form that takes the feature instead of a list, because there is no collection to add to; the
     * many-valued create methods pass the superclass list directly.
     */
    public org.eclipse.uml2.TemplateSignature createOwnedTemplateSignature(EClass eClass)
    {
        return (org.eclipse.uml2.TemplateSignature) VizUML2FactoryImpl.createOwnedElement(
            this,
            UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(),
            eClass, 5);
    }

    public String getName()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Name(), null);
        return super.getName();
    }

    public org.eclipse.uml2.VisibilityKind getVisibility()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Visibility(), null);
        return super.getVisibility();
    }

    public EList getClientDependencies()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_ClientDependency(), null);
        return super.getClientDependencies();
    }

    public org.eclipse.uml2.StringExpression getNameExpression()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_NameExpression(), null);
        return super.getNameExpression();
    }

    public org.eclipse.uml2.StringExpression createNameExpression(EClass eClass)
    {
        return (org.eclipse.uml2.StringExpression) VizUML2FactoryImpl.createOwnedElement(
            this, UML2Package.eINSTANCE.getNamedElement_NameExpression(), eClass,
            10);
    }

    public boolean isLeaf()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getRedefinableElement_IsLeaf(), null);
        return super.isLeaf();
    }

    public EList getOutgoings()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_Outgoing(), null);
        return super.getOutgoings();
    }

    public EList getIncomings()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_Incoming(), null);
        return super.getIncomings();
    }

    public org.eclipse.uml2.Activity getActivity()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_Activity(), null);
        return super.getActivity();
    }

    public EList getRedefinedElements()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_RedefinedElement(), null);
        return super.getRedefinedElements();
    }

    public org.eclipse.uml2.StructuredActivityNode getInStructuredNode()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_InStructuredNode(),
            null);
        return super.getInStructuredNode();
    }

    public EList getInPartitions()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getActivityNode_InPartition(), null);
        return super.getInPartitions();
    }

    public EList getInInterruptibleRegions()
    {
        synchronizeFeature(
            UML2Package.eINSTANCE.getActivityNode_InInterruptibleRegion(), null);
        return super.getInInterruptibleRegions();
    }

    public EList getHandlers()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getExecutableNode_Handler(), null);
        return super.getHandlers();
    }

    public org.eclipse.uml2.ExceptionHandler createHandler(EClass eClass)
    {
        return (org.eclipse.uml2.ExceptionHandler) VizUML2FactoryImpl.createOwnedElement(
            this, super.getHandlers(), eClass, 21);
    }

    public String getEffect()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getAction_Effect(), null);
        return super.getEffect();
    }

    public EList getLocalPreconditions()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getAction_LocalPrecondition(), null);
        return super.getLocalPreconditions();
    }

    public org.eclipse.uml2.Constraint createLocalPrecondition(EClass eClass)
    {
        return (org.eclipse.uml2.Constraint) VizUML2FactoryImpl.createOwnedElement(this,
            super.getLocalPreconditions(), eClass, 26);
    }

    public EList getLocalPostconditions()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getAction_LocalPostcondition(), null);
        return super.getLocalPostconditions();
    }

    public org.eclipse.uml2.Constraint createLocalPostcondition(EClass eClass)
    {
        return (org.eclipse.uml2.Constraint) VizUML2FactoryImpl.createOwnedElement(this,
            super.getLocalPostconditions(), eClass,
            27);
    }

    public org.eclipse.uml2.Variable getVariable()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getVariableAction_Variable(), null);
        return super.getVariable();
    }

    public org.eclipse.uml2.OutputPin getResult()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getReadVariableAction_Result(), null);
        return super.getResult();
    }

    /**
     * The result pin uses the single-valued form as well, passing the ReadVariableAction_Result
     * feature, as createNameExpression and createOwnedTemplateSignature do.
     */
    public org.eclipse.uml2.OutputPin createResult(EClass eClass)
    {
        return (org.eclipse.uml2.OutputPin) VizUML2FactoryImpl.createOwnedElement(this,
            UML2Package.eINSTANCE.getReadVariableAction_Result(), eClass,
            29);
    }

    /**
     * From here down, the lifecycle and bookkeeping methods forward to fVDelegate with no added
     * logic. The adapter, the reference, the activation flag and any per-feature dirty state are
     * all held by the delegate, not by this object.
     */
    public void activate(IVizAdapter vizAdapter, VizRef vizRef)
    {
        fVDelegate.activate(vizAdapter, vizRef);
    }

    public IVizAdapter getVizAdapter()
    {
        return fVDelegate.getVizAdapter();
    }

    public VizRef getVizRef()
    {
        return fVDelegate.getVizRef();
    }

    public boolean isActivated()
    {
        return fVDelegate.isActivated();
    }

    public void setDirty(EStructuralFeature feat, Object value)
    {
        fVDelegate.setDirty(feat, value);
    }

    public void setClean(EStructuralFeature feat)
    {
        fVDelegate.setClean(feat);
    }

    public void enableSynchronization(boolean doIt)
    {
        fVDelegate.enableSynchronization(doIt);
    }

    /**
     * Every getter above goes through this public method rather than calling the delegate
     * directly, so an override in a subclass changes the synchronizing step of all of them at
     * once.
     */
    public void synchronizeFeature(EStructuralFeature feat, Object value)
    {
        fVDelegate.synchronizeFeature(feat, value);
    }

    public void deactivate()
    {
        fVDelegate.deactivate();
    }

    /**
     * Returns the field itself, so callers work on the same delegate this element uses.
     */
    public VizElementImpl getDelegate()
    {
        return fVDelegate;
    }

    /**
     * Replaces the delegate outright and does not call deactivate on the previous one. A null
     * argument would make every getter and forwarding method throw NullPointerException.
     */
    public void setVizDelegate(VizElementImpl delegate)
    {
        fVDelegate = delegate;
    }

    /**
     * A feature counts as set when the delegate reports it set; otherwise the
     * superclass decides.
     */
    public boolean eIsSet(EStructuralFeature eStructuralFeature)
    {
        // Example: delegate false and superclass true gives true; delegate true returns true
        // without asking the superclass at all.
        if (!fVDelegate.eIsSet(eStructuralFeature))
            return super.eIsSet(eStructuralFeature);
        return true;
    }

    /**
     * Uses the delegate's iterator when it supplies one, else the superclass's.
     */
    public TreeIterator eAllContents()
    {
        TreeIterator retVal = fVDelegate.eAllContents();
        // Only a null result falls back. Any non-null iterator from the delegate, even one with no
        // elements, replaces the superclass traversal entirely.
        if (retVal != null)
            return retVal;
        return super.eAllContents();
    }

}
