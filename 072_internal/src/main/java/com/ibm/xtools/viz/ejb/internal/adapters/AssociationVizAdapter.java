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
 * Abstract base class for creating adapters for Association
 * 
 */
public abstract class AssociationVizAdapter extends AbstractVizAdapter {

    /**
     * Exact match on the Association EClass; subclasses are rejected and null throws.
     */
    public boolean canSupport(EClass rootEClass) {
        return rootEClass.equals(UML2Package.eINSTANCE.getAssociation()); 
    }
    
    /**
     * A null rootEClass means Association. The semantic cache is consulted first, so an existing
     * element for this VizRef is reused and internalGetElement runs only on a miss.
     */
    public EObject adapt(Object domainObject, EClass rootEClass) {
        if (rootEClass == null) {
            rootEClass = UML2Package.eINSTANCE.getAssociation(); 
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
            // A failure of either check throws inside the try, so the method returns false rather
            // than propagating it.
            Assert.isLegal(canSupport(domainObject) && isLegalElement(element));
            return internalSynchronizeFeature(domainObject, element, feature, notification);
        } catch (Exception e) {
            // All exceptions are swallowed after tracing; a false result cannot distinguish a
            // rejected input from a subclass failure.
            Trace.catching(UMLEJBPlugin.getDefault(),
                    UMLEJBDebugOptions.EXCEPTIONS_CATCHING,
                    getClass(), "synchronizeFeature", e); //$NON-NLS-1$
            return false;
        }
    }
    
    /**
     * Associations have no verification step.
     */
    public void verifyFeature(Object domainObject, EObject element,
            EStructuralFeature feature, Object notification) {
        // Do nothing
    }
    
    /**
     * Internal implementation for creating the association based on the Live Object.  See adapt
     * 
     * @param domainObject The domain object
     * @param rootEClass EClass
     * @return The association
     */
    protected abstract EObject internalGetElement(Object domainObject, EClass rootEClass);

    /**
     * Internal implementation for synchronizing a change in a Notifier to a UML association
     * 
     * @param domainObject The Live Object
     * @param element The UML element
     * @param feature The feature being set (null if not a set)
     * @param notification The Notification from the EMF model
     * @return true if the feature was successfully set on the UML association
     */
    protected abstract boolean internalSynchronizeFeature(Object domainObject, EObject element, 
            EStructuralFeature feature, Object notification);

}
