/*
 * Wraps the UML2 manifestation implementation with a VizElementImpl delegate, in the same pattern
 * as the loop node. Each overridden getter, including the dependency client and supplier lists,
 * the abstraction mapping and the utilized element, asks the delegate to synchronize the matching
 * feature with a null notification before returning the superclass value. Create methods pass this
 * element, a target list or single-valued feature, the requested EClass and an integer to
 * VizUML2FactoryImpl.createOwnedElement.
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
import org.eclipse.uml2.OpaqueExpression;
import org.eclipse.uml2.PackageableElement;
import org.eclipse.uml2.StringExpression;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateParameter;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.VisibilityKind;
import org.eclipse.uml2.impl.ManifestationImpl;

public class VizManifestationImpl
    extends ManifestationImpl
    implements IVizElement, InternalVizElement
{

    /**
     * Sole holder of activation, dirty and clean state handling for this element; every
     * IVizElement method forwards to it.
     */
    private VizElementImpl fVDelegate;

    protected VizManifestationImpl()
    {
        // Set before any getter can run, since every getter reaches it through synchronizeFeature.
        fVDelegate = new VizElementImpl(this);
    }

    public EList getEAnnotations()
    {
        synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
        // Order matters: synchronizing after the super call would return the annotation list as it
        // stood before the delegate acted.
        return super.getEAnnotations();
    }

    public EList getOwnedComments()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getElement_OwnedComment(), null);
        return super.getOwnedComments();
    }

    public Comment createOwnedComment(EClass eClass)
    {
        // The list is fetched through super, so no synchronize of owned comments happens as a side
        // effect of creating one.
        return (Comment) VizUML2FactoryImpl.createOwnedElement(this,
            super.getOwnedComments(), eClass, 3);
    }

    public EList getTemplateBindings()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(), null);
        return super.getTemplateBindings();
    }

    public TemplateBinding createTemplateBinding(EClass eClass)
    {
        return (TemplateBinding) VizUML2FactoryImpl.createOwnedElement(this,
            super.getTemplateBindings(), eClass, 4);
    }

    public TemplateSignature getOwnedTemplateSignature()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(),
            null);
        return super.getOwnedTemplateSignature();
    }

    public TemplateSignature createOwnedTemplateSignature(EClass eClass)
    {
        // The single-valued feature is passed instead of a list because an owned template
        // signature is not held in a list.
        return (TemplateSignature) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), eClass, 5);
    }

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
        return (StringExpression) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE.getNamedElement_NameExpression(), eClass, 10);
    }

    public TemplateParameter getTemplateParameter()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getParameterableElement_TemplateParameter(), null);
        // Template parameter and owning parameter are synchronized separately, each with its own
        // feature, before the superclass value is returned.
        return super.getTemplateParameter();
    }

    public TemplateParameter getOwningParameter()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getParameterableElement_OwningParameter(), null);
        return super.getOwningParameter();
    }

    public VisibilityKind getPackageableElement_visibility()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getPackageableElement_PackageableElement_visibility(), null);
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

    public OpaqueExpression getMapping()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getAbstraction_Mapping(), null);
        return super.getMapping();
    }

    public OpaqueExpression createMapping(EClass eClass)
    {
        // The mapping is single-valued, so the Abstraction mapping feature is passed, and the
        // factory result is cast to OpaqueExpression.
        return (OpaqueExpression) VizUML2FactoryImpl.createOwnedElement(this, UML2Package.eINSTANCE.getAbstraction_Mapping(), eClass, 19);
    }

    public PackageableElement getUtilizedElement()
    {
        synchronizeFeature(UML2Package.eINSTANCE.getManifestation_UtilizedElement(), null);
        // The utilized element is synchronized on each read, so repeated calls each invoke the
        // delegate.
        return super.getUtilizedElement();
    }

    public void activate(IVizAdapter adapter, VizRef ref)
    {
        // Activation is forwarded whole; getVizAdapter, getVizRef and isActivated read back
        // through the delegate.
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

    public void setDirty(EStructuralFeature feature, Object notification)
    {
        fVDelegate.setDirty(feature, notification);
    }

    public void setClean(EStructuralFeature feature)
    {
        fVDelegate.setClean(feature);
    }

    public void enableSynchronization(boolean isModeOnLoad)
    {
        fVDelegate.enableSynchronization(isModeOnLoad);
    }

    public void synchronizeFeature(EStructuralFeature eFeature, Object notification)
    {
        fVDelegate.synchronizeFeature(eFeature, notification);
    }

    public void deactivate()
    {
        fVDelegate.deactivate();
    }

    public VizElementImpl getDelegate()
    {
        return fVDelegate;
    }

    public void setVizDelegate(VizElementImpl delegate)
    {
        // Swapping the delegate redirects all later synchronization and state calls; the previous
        // delegate is not notified.
        fVDelegate = delegate;
    }

    public boolean eIsSet(EStructuralFeature feature)
    {
        // True if the delegate reports the feature set; only otherwise does the inherited EMF
        // check decide.
        if(!fVDelegate.eIsSet(feature))
            return super.eIsSet(feature);
        return true;
    }

    public TreeIterator eAllContents()
    {
        // A non-null delegate iterator takes precedence; null falls back to the inherited
        // traversal.
        TreeIterator retVal = fVDelegate.eAllContents();
        if(retVal != null)
            return retVal;
        
        return super.eAllContents();
    }
}
