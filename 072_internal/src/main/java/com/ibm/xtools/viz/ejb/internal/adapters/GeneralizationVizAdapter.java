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
 * Abstract base class for creating adapters for Generalizations
 * 
 */
public abstract class GeneralizationVizAdapter extends AbstractVizAdapter {

    /**
     * Exact match on the Generalization EClass; subclasses are rejected and null throws.
     */
    public boolean canSupport(EClass rootEClass) {
        return rootEClass.equals(UML2Package.eINSTANCE.getGeneralization()); 
    }
    
    /**
     * A null rootEClass means Generalization. The semantic cache is checked first, so
     * internalGetElement runs only when no element is cached for this VizRef.
     */
    public EObject adapt(Object domainObject, EClass rootEClass) {
        if (rootEClass == null) {
            rootEClass = UML2Package.eINSTANCE.getGeneralization(); 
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
            // Unsupported domain objects or illegal elements make Assert throw, and the catch
            // turns that into false.
            Assert.isLegal(canSupport(domainObject) && isLegalElement(element));
            return internalSynchronizeFeature(domainObject, element, feature, notification);
        } catch (Exception e) {
            // All exceptions end here; the caller sees only false, with details only in the trace.
            Trace.catching(UMLEJBPlugin.getDefault(),
                    UMLEJBDebugOptions.EXCEPTIONS_CATCHING,
                    getClass(), "synchronizeFeature", e); //$NON-NLS-1$
            return false;
        }
    }
    
    /**
     * Generalizations are not verified.
     */
    public void verifyFeature(Object domainObj, EObject element,
            EStructuralFeature feature, Object notification) {
        // Do nothing
    }
    
    /**
     * Internal implementation for creating the Generalization based on the Live Object.  See adapt
     * 
     * @param domainObject The domain object
     * @param rootEClass EClass
     * @return The Generalization
     */
    protected abstract EObject internalGetElement(Object domainObject, EClass rootEClass);

    /**
     * Internal implementation for synchronizing a change in a Notifier to a UML Generalization
     * 
     * @param domainObject The Live Object
     * @param element The UML element
     * @param feature The feature being set (null if not a set)
     * @param notification The Notification from the EMF model
     * @return true if the feature was successfully set on the UML Generalization
     */
    protected abstract boolean internalSynchronizeFeature(Object domainObject, EObject element, 
            EStructuralFeature feature, Object notification);

}
