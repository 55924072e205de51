/*
 * Decorates the UML2 realization dependency so that a VizElementImpl delegate sees each feature
 * read before the superclass value is returned. Getters call synchronizeFeature with their feature
 * and a null value, then defer to the superclass. The two create methods build owned elements
 * through VizUML2FactoryImpl.createOwnedElement. Interface methods forward to the single delegate
 * field, and eIsSet and eAllContents ask the delegate first, falling back to the superclass.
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
import org.eclipse.uml2.impl.RealizationImpl;

/**
 * VIZ-decorated Relationship: Realization
 */
public class VizRealizationImpl
    extends RealizationImpl
    implements IVizElement, InternalVizElement
{
    /**
     * The one piece of state added here. Every getter and forwarding method reaches it, so
     * swapping it through setVizDelegate changes all of them together.
     */
    private VizElementImpl fVDelegate = new VizElementImpl(this);

    protected VizRealizationImpl()
    {
        super();
    }

    /**
     * Getters follow one order: synchronize the named feature through the delegate, then return
     * the superclass value, so the delegate always acts before the read.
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
     * Uses super.getOwnedComments() instead of the overriding getter, so building a comment does
     * not fire a synchronization for that feature. The trailing integer is passed through
     * unchanged.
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

    public org.eclipse.uml2.TemplateParameter getTemplateParameter()
    {
        synchronizeFeature(UML2Package.eINSTANCE
            .getParameterableElement_TemplateParameter(), null);
        return super.getTemplateParameter();
    }

    public org.eclipse.uml2.TemplateParameter getOwningParameter()
    {
        synchronizeFeature(
            UML2Package.eINSTANCE.getParameterableElement_OwningParameter(), null);
        return super.getOwningParameter();
    }

    /**
     * A different accessor and feature from getVisibility, so each visibility value is
     * synchronized under its own feature and never under the other's.
     */
    public org.eclipse.uml2.VisibilityKind getPackageableElement_visibility()
    {
        synchronizeFeature(UML2Package.eINSTANCE
            .getPackageableElement_PackageableElement_visibility(), null);
        return super.getPackageableElement_visibility();
    }

    public EList getClients()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getDependency_Client(), null);
        return super.getClients();
    }

    public EList getSuppliers()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getDependency_Supplier(), null);
        return super.getSuppliers();
    }

    public org.eclipse.uml2.OpaqueExpression getMapping()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getAbstraction_Mapping(), null);
        return super.getMapping();
    }

    /**
     * The mapping is single-valued, so the factory receives the Abstraction_Mapping feature rather
     * than a list; the cast assumes an OpaqueExpression comes back.
     */
    public org.eclipse.uml2.OpaqueExpression createMapping(EClass eClass)
    {
        return (org.eclipse.uml2.OpaqueExpression) VizUML2FactoryImpl.createOwnedElement(
            this, UML2Package.eINSTANCE.getAbstraction_Mapping(), eClass,
            19);
    }

    public org.eclipse.uml2.Component getAbstraction()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getRealization_Abstraction(), null);
        return super.getAbstraction();
    }

    public org.eclipse.uml2.Classifier getRealizingClassifier()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getRealization_RealizingClassifier(),
            null);
        return super.getRealizingClassifier();
    }

    /**
     * Activation and the methods after it forward to fVDelegate unchanged; the adapter, reference
     * and activation flag live in the delegate.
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
     * The getters call this method rather than fVDelegate directly, so overriding it here reroutes
     * every synchronization this class performs.
     */
    public void synchronizeFeature(EStructuralFeature feat, Object value)
    {
        fVDelegate.synchronizeFeature(feat, value);
    }

    public void deactivate()
    {
        fVDelegate.deactivate();
    }

    public VizElementImpl getDelegate()
    {
        return fVDelegate;
    }

    /**
     * Swaps in a new delegate without deactivating the old one. The argument must be non-null,
     * because every getter and forwarding method dereferences the field.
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
        // A delegate answer of true is final; false defers to the superclass, so a feature counts
        // as set if either side reports it.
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
        // A non-null iterator from the delegate, even one with no elements, is used as is; only
        // null lets the superclass traversal run.
        if (retVal != null)
            return retVal;
        return super.eAllContents();
    }

}
