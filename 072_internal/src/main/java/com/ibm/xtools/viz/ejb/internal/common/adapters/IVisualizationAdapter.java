package com.ibm.xtools.viz.ejb.internal.common.adapters;

import com.ibm.xtools.viz.core.internal.vizref.VizRef;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Contract each registered adapter implements; the factory selects one per object and forwards
 * every call to it unchanged.
 */
public interface IVisualizationAdapter
{

    /**
     * Check if this adapter supports this kind of EClass objects.
     * 
     * @return true if supported
     */
    public abstract boolean canSupport(EClass eClass);

    /**
     * Check if this adapter supports this kind of objects.
     * 
     * @return true if supported
     */
    public abstract boolean canSupport(Object object);

    /**
     * Creates the VizRef of the given viz type for this object.
     */
    public abstract VizRef createVizRef(Object object, EClass vizType);

    /**
     * Creates the VizRef for this object.
     */
    public abstract VizRef createVizRef(Object object);

    /**
     * Resolves EJB element from model visualization reference.
     * 
     * @param vr
     *            the visualization reference
     * @return associated deployment element
     */
    public abstract Object resolveToPSMElement(VizRef vr, Class psmElementType);

    /**
     * Wraps the object as required viz type and return it.
     */
    public abstract EObject adapt(Object object, EClass vizType);

    /**
     * Resolves the element for the given VizRef.
     */
    public abstract EObject resolve(VizRef vizRef);

    /**
     * Synchronize the VizRef with associated element properties.
     */
    public abstract boolean synchronizeFeature(Object vizObj, EObject eClassObj,
            EStructuralFeature sf, Object affectedEObject);

    /**
     * Verify the property of VizRef and the associated element.
     */
    public abstract void verifyFeature(Object vizObj, EObject eClassObj, EStructuralFeature sf,
            Object affectedEObject);

    /**
     * Gets the info named by infoName for the given VizRef.
     */
    public abstract Object getInfo(VizRef vr, String infoName);
}
