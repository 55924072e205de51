/*
 * An EAnnotation whose feature getters first ask a delegate to synchronize that feature, then
 * return the inherited value, so values are refreshed when they are read. All IVizElement calls
 * are forwarded unchanged to a VizElementImpl built with this object, and setVizDelegate can swap
 * that delegate. VizCoreUtil.create builds these for the Ecore EAnnotation metaclass.
 */
package com.ibm.xtools.viz.core.internal.util;

import com.ibm.xtools.viz.core.internal.IVizAdapter;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.VizElementImpl;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EAnnotationImpl;

public class VizEAnnotationImpl extends EAnnotationImpl implements IVizElement
{
    /**
     * The constructor is protected, so instances come from VizCoreUtil.create in this package or
     * from subclasses.
     */
    protected VizEAnnotationImpl()
    {
    }

    @Override
    public EList getContents ()
    {
        // Synchronization runs before super is called, so the list returned reflects whatever the
        // delegate loaded for this feature. No hint is passed.
        synchronizeFeature(EcorePackage.eINSTANCE.getEAnnotation_Contents(), null);
        return super.getContents();
    }

    @Override
    public EMap getDetails ()
    {
        synchronizeFeature(EcorePackage.eINSTANCE.getEAnnotation_Details(), null);
        return super.getDetails();
    }

    @Override
    public EModelElement getEModelElement ()
    {
        synchronizeFeature(EcorePackage.eINSTANCE.getEAnnotation_EModelElement(), null);
        return super.getEModelElement();
    }

    @Override
    public EList getReferences ()
    {
        synchronizeFeature(EcorePackage.eINSTANCE.getEAnnotation_References(), null);
        return super.getReferences();
    }

    @Override
    public String getSource ()
    {
        synchronizeFeature(EcorePackage.eINSTANCE.getEAnnotation_Source(), null);
        return super.getSource();
    }

    /**
     * The inherited annotations list of the model element is synchronized the same way as the
     * annotation's own features.
     */
    public EList getEAnnotations ()
    {
        synchronizeFeature(EcorePackage.eINSTANCE.getEModelElement_EAnnotations(), null);
        return super.getEAnnotations();
    }

    public void activate (IVizAdapter adapter, VizRef vr)
    {
        fVDelegate.activate(adapter, vr);
    }

    public void enableSynchronization (boolean bEnable)
    {
        fVDelegate.enableSynchronization(bEnable);
    }

    public IVizAdapter getVizAdapter ()
    {
        return fVDelegate.getVizAdapter();
    }

    public VizRef getVizRef ()
    {
        return fVDelegate.getVizRef();
    }

    public boolean isActivated ()
    {
        return fVDelegate.isActivated();
    }

    public void setClean (EStructuralFeature kind)
    {
        fVDelegate.setClean(kind);
    }

    public void setDirty (EStructuralFeature kind, Object hint)
    {
        fVDelegate.setDirty(kind, hint);
    }

    public void synchronizeFeature (EStructuralFeature sf, Object hint)
    {
        fVDelegate.synchronizeFeature(sf, hint);
    }

    public void deactivate ()
    {
        fVDelegate.deactivate();
    }

    public VizElementImpl getDelegate ()
    {
        return fVDelegate;
    }

    public void setVizDelegate (VizElementImpl delegate)
    {
        // After the swap, activation, dirty tracking and every getter's synchronization go to the
        // new delegate.
        fVDelegate = delegate;
    }

    /**
     * Field initializers run before the constructor body, so a delegate bound to this instance
     * exists before any getter can be called.
     */
    private VizElementImpl fVDelegate = new VizElementImpl(this);
}
