package com.ibm.xtools.viz.ejb.internal.adapters;

import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.core.internal.cache.SemanticCache;
import com.ibm.xtools.viz.core.internal.cache.VizRefSemanticKey;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.ejb.internal.UMLEJBDebugOptions;
import com.ibm.xtools.viz.ejb.internal.UMLEJBPlugin;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.UML2Package;

/**
 * Abstract base class for creating adapters for Realizations
 * 
 */
public abstract class RealizationVizAdapter extends AbstractVizAdapter {

    /**
     * Exact match on the Realization EClass; subclasses are rejected and null throws.
     */
    public boolean canSupport(EClass rootEClass) {
        return rootEClass.equals(UML2Package.eINSTANCE.getRealization()); 
    }
    
    /**
     * A null rootEClass means Realization. The semantic cache is consulted first, so
     * internalGetElement runs only when nothing is cached for the VizRef.
     */
    public EObject adapt(Object domainObject, EClass rootEClass) {
        if (rootEClass == null) {
            rootEClass = UML2Package.eINSTANCE.getRealization(); 
        }
        VizRef key = createVizRef(domainObject, rootEClass);
        EObject element = SemanticCache.getCachedElement(new VizRefSemanticKey(key));
        if (null != element) {
            return element;
        }
        return internalGetElement(domainObject, rootEClass);
    }

    public boolean synchronizeFeature(Object domainObject, EObject element,
            EStructuralFeature feature, Object notification) {
        try {
            // A failed check throws inside the try, and the catch converts it to a false result.
            Assert.isLegal(canSupport(domainObject) && isLegalElement(element));
            return internalSynchronizeFeature(domainObject, element, feature, notification);
        } catch (Exception e) {
            // All exceptions end here as a traced false result.
            Trace.catching(UMLEJBPlugin.getDefault(),
                    UMLEJBDebugOptions.EXCEPTIONS_CATCHING,
                    getClass(), "synchronizeFeature", e); //$NON-NLS-1$
            return false;
        }
    }
    
    /**
     * Realizations have no verification step.
     */
    public void verifyFeature(Object domainObj, EObject element,
            EStructuralFeature feature, Object notification) {
        // Do nothing
    }
    
    /**
     * Internal implementation for creating the Realization based on the Live Object.  See adapt
     * 
     * @param domainObject The domain object
     * @param rootEClass EClass
     * @return The Realization
     */
    protected abstract EObject internalGetElement(Object domainObject, EClass rootEClass);

    /**
     * Internal implementation for synchronizing a change in a Notifier to a UML Realization
     * 
     * @param domainObject The Live Object
     * @param element The UML element
     * @param feature The feature being set (null if not a set)
     * @param notification The Notification from the EMF model
     * @return true if the feature was successfully set on the UML Realization
     */
    protected abstract boolean internalSynchronizeFeature(Object domainObject, EObject element, 
            EStructuralFeature feature, Object notification);

}
