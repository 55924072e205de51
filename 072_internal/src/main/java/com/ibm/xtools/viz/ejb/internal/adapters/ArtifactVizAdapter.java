package com.ibm.xtools.viz.ejb.internal.adapters;

import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.core.internal.cache.SemanticCache;
import com.ibm.xtools.viz.core.internal.cache.VizRefSemanticKey;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.ejb.internal.UMLEJBDebugOptions;
import com.ibm.xtools.viz.ejb.internal.UMLEJBPlugin;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.UML2Package;

/**
 * Abstract base class for creating adapters for Artifacts
 * 
 */
public abstract class ArtifactVizAdapter extends AbstractVizAdapter {

    /**
     * Exact match on the Artifact EClass only; subclasses of Artifact are rejected and null
     * throws.
     */
    public boolean canSupport(EClass rootEClass) {
        return rootEClass.equals(UML2Package.eINSTANCE.getArtifact()); 
    }
    
    /**
     * A null rootEClass defaults to Artifact. A cached element for the same VizRef short-circuits
     * creation, so internalGetElement runs only on a cache miss.
     */
    public EObject adapt(Object domainObject, EClass rootEClass) {
        if (rootEClass == null) {
            rootEClass = UML2Package.eINSTANCE.getArtifact(); 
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
            Assert.isLegal(canSupport(domainObject) && isLegalElement(element));
            // Unlike the sibling adapters, the notification is cast to Notification here. A
            // non-Notification argument throws ClassCastException, which the catch turns into a
            // false result. A null argument casts without error.
            return internalSynchronizeFeature(domainObject, element, feature, (Notification) notification);
        } catch (Exception e) {
            // Any failure, including the precondition, is traced and reported as false instead of
            // being rethrown.
            Trace.catching(UMLEJBPlugin.getDefault(),
                    UMLEJBDebugOptions.EXCEPTIONS_CATCHING,
                    getClass(), "synchronizeFeature", e); //$NON-NLS-1$
            return false;
        }
    }
    
    public void verifyFeature(Object domainObject, EObject element,
            EStructuralFeature feature, Object notification) {
        // Same precondition and cast as synchronizeFeature; any failure is only traced, so callers
        // cannot tell whether verification ran.
        try {
            Assert.isLegal(canSupport(domainObject) && isLegalElement(element));
            internalVerifyFeature(domainObject, element, feature, (Notification) notification);
        } catch (Exception e) {
            // The trace records the method name as synchronizeFeature even though the failure
            // occurred during verification.
            Trace.catching(UMLEJBPlugin.getDefault(),
                    UMLEJBDebugOptions.EXCEPTIONS_CATCHING,
                    getClass(), "synchronizeFeature", e); //$NON-NLS-1$
        }
    }
    
    /**
     * Internal implementation for creating a UML Artifact based on the Live Object.  See adapt
     * 
     * @param domainObject The domain object
     * @param rootEClass EClass
     * @return The UML Artifact
     */
    protected abstract EObject internalGetElement(Object domainObject, EClass rootEClass);

    /**
     * Internal implementation for synchronizing a change in a Notifier to a UML Artifact
     * 
     * @param domainObject The Live Object
     * @param element The UML Artifact element
     * @param feature The feature being set (null if not a set)
     * @param notification The Notification from the EMF model
     * @return true if the feature was successfully set on the UML Artifact element
     */
    protected abstract boolean internalSynchronizeFeature(Object domainObject, EObject element, 
            EStructuralFeature feature, Notification notification);

    /**
     * Internal implementation for verifying that a features value matches the UML Artifact.
     * 
     * @param domainObject The Live Object
     * @param element The UML Artifact element
     * @param feature The feature being set (null if not a set)
     * @param notification The Notification from the EMF model
     */
    protected abstract void internalVerifyFeature(Object domainObject, EObject element,
            EStructuralFeature feature, Notification notification);

}
