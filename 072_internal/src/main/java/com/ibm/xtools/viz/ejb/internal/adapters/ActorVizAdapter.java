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
 * Abstract base class for creating adapters for Actors
 * 
 */
public abstract class ActorVizAdapter extends AbstractVizAdapter {

    /**
     * Matches only the exact Actor EClass; a subclass EClass returns false because equals is used,
     * not isSuperTypeOf. A null argument throws.
     */
    public boolean canSupport(EClass rootEClass) {
        return rootEClass.equals(UML2Package.eINSTANCE.getActor()); 
    }
    
    /**
     * A null rootEClass defaults to Actor. An element already in the semantic cache for the same
     * VizRef is returned as is, so internalGetElement only runs on a cache miss and must not be
     * relied on for side effects on every call.
     */
    public EObject adapt(Object domainObject, EClass rootEClass) {
        if (rootEClass == null) {
            rootEClass = UML2Package.eINSTANCE.getActor(); 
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
            // Both the domain object and the element must pass; otherwise Assert throws and the
            // catch below turns it into false.
            Assert.isLegal(canSupport(domainObject) && isLegalElement(element));
            return internalSynchronizeFeature(domainObject, element, feature, notification);
        } catch (Exception e) {
            // Every exception, including a failed precondition and subclass errors, is traced and
            // reported as an unsuccessful sync rather than propagated.
            Trace.catching(UMLEJBPlugin.getDefault(),
                    UMLEJBDebugOptions.EXCEPTIONS_CATCHING,
                    getClass(), "synchronizeFeature", e); //$NON-NLS-1$
            return false;
        }
    }
    
    /**
     * Actors are never verified; subclasses get no verify hook.
     */
    public void verifyFeature(Object domainObj, EObject element,
            EStructuralFeature feature, Object notification) {
        // Do nothing
    }
    
    /**
     * Internal implementation for creating the Actor based on the Live Object.  See adapt
     * 
     * @param domainObject The domain object
     * @param rootEClass EClass
     * @return The Actor
     */
    protected abstract EObject internalGetElement(Object domainObject, EClass rootEClass);

    /**
     * Internal implementation for synchronizing a change in a Notifier to a UML Actor
     * 
     * @param domainObject The Live Object
     * @param element The UML element
     * @param feature The feature being set (null if not a set)
     * @param notification The Notification from the EMF model
     * @return true if the feature was successfully set on the UML Actor
     */
    protected abstract boolean internalSynchronizeFeature(Object domainObject, EObject element, 
            EStructuralFeature feature, Object notification);

}
