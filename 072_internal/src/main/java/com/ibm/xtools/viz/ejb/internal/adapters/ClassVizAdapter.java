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
 * Abstract base class for creating adapters for Classes
 * 
 */
public abstract class ClassVizAdapter extends AbstractVizAdapter {

    /**
     * Uses getClass_() (the UML Class EClass), not Object.getClass(). The comparison is exact, so
     * subclass EClasses are rejected.
     */
    public boolean canSupport(EClass rootEClass) {
        return rootEClass.equals(UML2Package.eINSTANCE.getClass_()); 
    }
    
    /**
     * A null rootEClass means the UML Class EClass. A cached element for the VizRef is returned
     * directly; internalGetElement runs only when the cache has none.
     */
    public EObject adapt(Object domainObject, EClass rootEClass) {
        if (rootEClass == null) {
            rootEClass = UML2Package.eINSTANCE.getClass_(); 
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
            // A failed check throws inside the try, and the catch converts it to false.
            Assert.isLegal(canSupport(domainObject) && isLegalElement(element));
            return internalSynchronizeFeature(domainObject, element, feature, notification);
        } catch (Exception e) {
            // Exceptions are traced and swallowed, so the caller sees only false.
            Trace.catching(UMLEJBPlugin.getDefault(),
                    UMLEJBDebugOptions.EXCEPTIONS_CATCHING,
                    getClass(), "synchronizeFeature", e); //$NON-NLS-1$
            return false;
        }
    }
    
    /**
     * Classes are never verified here.
     */
    public void verifyFeature(Object domainObj, EObject element,
            EStructuralFeature feature, Object notification) {
        // Do nothing
    }
    
    /**
     * Internal implementation for creating the class based on the Live Object.  See adapt
     * 
     * @param domainObject The domain object
     * @param rootEClass EClass
     * @return The Class
     */
    protected abstract EObject internalGetElement(Object domainObject, EClass rootEClass);

    /**
     * Internal implementation for synchronizing a change in a Notifier to a UML Class
     * 
     * @param domainObject The Live Object
     * @param element The UML element
     * @param feature The feature being set (null if not a set)
     * @param notification The Notification from the EMF model
     * @return true if the feature was successfully set on the UML class
     */
    protected abstract boolean internalSynchronizeFeature(Object domainObject, EObject element, 
            EStructuralFeature feature, Object notification);

}
