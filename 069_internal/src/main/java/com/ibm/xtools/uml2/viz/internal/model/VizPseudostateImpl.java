/*
 * Wraps the UML2 pseudostate so that each overridden read of a model feature first passes that
 * feature to the visualization delegate's synchronizeFeature and then returns the inherited value.
 * Owned comments, template bindings, template signatures and name expressions are created through
 * VizUML2FactoryImpl. The visualization interface methods forward to the one VizElementImpl held
 * in fVDelegate. That delegate is also asked first in eIsSet and eAllContents.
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
import org.eclipse.uml2.Comment;
import org.eclipse.uml2.PseudostateKind;
import org.eclipse.uml2.Region;
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.PseudostateImpl;

public class VizPseudostateImpl
    extends PseudostateImpl
    implements IVizElement, InternalVizElement
{
    /**
     * There is one delegate per pseudostate. It is created in the constructor and replaced only
     * through setVizDelegate, and nothing here checks it for null.
     */
    private VizElementImpl fVDelegate;

    protected VizPseudostateImpl()
    {
        fVDelegate = new VizElementImpl(this);
    }

    public EList getEAnnotations()
    {
        synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);

        return super.getEAnnotations();
    }

    public EList getOwnedComments()
    {
        // Synchronizing before the super call keeps the order the rest of the class depends on:
        // the delegate acts first, then the stored list is returned.
        synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(), null);

        return super.getOwnedComments();
    }

    public Comment createOwnedComment(EClass eClass)
    {
        // This uses super.getOwnedComments() directly, so the factory adds to the stored list
        // without first firing the synchronization that the overridden getter would trigger.
        return (Comment) VizUML2FactoryImpl.createOwnedElement(this, super.getOwnedComments(),
                eClass, 3);
    }

    //
    // TemplateBindable related methods
    //
    
    public EList getTemplateBindings()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(), null);

        return super.getTemplateBindings();
    }

    public TemplateBinding createTemplateBinding(EClass eClass)
    {
        return (TemplateBinding) VizUML2FactoryImpl.createOwnedElement(this, super
                .getTemplateBindings(), eClass, 4);
    }

    public TemplateSignature getOwnedTemplateSignature()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(),
                null);

        return super.getOwnedTemplateSignature();
    }

    public TemplateSignature createOwnedTemplateSignature(EClass eClass)
    {
        // The template signature holds a single contained element, so it is given to the factory
        // as a feature descriptor, not a list.
        return (TemplateSignature) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE
                .getTemplateableElement_OwnedTemplateSignature(), eClass,
                5);
    }

    //
    // NamedElement related methods
    //

    public String getName()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Name(), null);

        return super.getName();
    }

    public VisibilityKind getVisibility()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_Visibility(), null);

        return super.getVisibility();
    }

    public EList getClientDependencies()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_ClientDependency(), null);

        return super.getClientDependencies();
    }

    public StringExpression getNameExpression()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getNamedElement_NameExpression(), null);

        return super.getNameExpression();
    }

    public StringExpression createNameExpression(EClass eClass)
    {
        return (StringExpression) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE
                .getNamedElement_NameExpression(), eClass,
                10);
    }

    //
    // Vertex related methods
    //

    public Region getContainer()
    {
        // The owning region is synchronized as the vertex container feature, which is separate
        // from the transition container feature used elsewhere.
        synchronizeFeature(UML2Package.eINSTANCE.getVertex_Container(), null);

        return super.getContainer();
    }

    public EList getOutgoings()
    {
        // Outgoing and incoming transitions are separate features, so each list is synchronized on
        // its own before it is read.
        synchronizeFeature(UML2Package.eINSTANCE.getVertex_Outgoing(), null);

        return super.getOutgoings();
    }

    public EList getIncomings()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getVertex_Incoming(), null);

        return super.getIncomings();
    }

    //
    // Pseudostate related methods
    //

    public PseudostateKind getKind()
    {
        // Even the pseudostate kind, a plain enumeration value, goes through the delegate before
        // the inherited value is returned.
        synchronizeFeature(UML2Package.eINSTANCE.getPseudostate_Kind(), null);

        return super.getKind();
    }

    //
    // IVizElement methods
    //
    public void activate(IVizAdapter adapter, VizRef ref)
    {
        fVDelegate.activate(adapter, ref);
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

    public void setDirty(EStructuralFeature feature, Object oldValue)
    {
        fVDelegate.setDirty(feature, oldValue);
    }

    public void setClean(EStructuralFeature feature)
    {
        fVDelegate.setClean(feature);
    }

    public void enableSynchronization(boolean enabled)
    {
        fVDelegate.enableSynchronization(enabled);
    }

    public void synchronizeFeature(EStructuralFeature feature, Object oldValue)
    {
        // Every overridden getter in this class reaches the delegate only through this method, so
        // replacing the delegate changes how all of them synchronize.
        fVDelegate.synchronizeFeature(feature, oldValue);
    }

    public void deactivate()
    {
        fVDelegate.deactivate();
    }

    /* (non-Javadoc)
     * @see com.ibm.xtools.viz.core.internal.InternalVizElement#getDelegate()
     */
    public VizElementImpl getDelegate()
    {
        return fVDelegate;
    }

    /* (non-Javadoc)
     * @see com.ibm.xtools.viz.core.internal.InternalVizElement#setVizDelegate(com.ibm.xtools.viz.core.internal.VizElementImpl)
     */
    public void setVizDelegate(VizElementImpl delegate)
    {
        // Swapping the delegate changes where activation, dirty tracking and synchronization go
        // for all later calls on this pseudostate.
        fVDelegate = delegate;
    }

    public boolean eIsSet(EStructuralFeature eFeature)
    {
        // A feature counts as set if the delegate reports it; otherwise the inherited EMF check is
        // used.
        if (!fVDelegate.eIsSet(eFeature))
            return super.eIsSet(eFeature);

        return true;
    }

    public TreeIterator eAllContents()
    {
        // A non-null iterator from the delegate replaces the inherited containment walk
        // completely; only null falls through to super.
        TreeIterator retVal = fVDelegate.eAllContents();
        if (retVal != null)
            return retVal;

        return super.eAllContents();
    }

}
