package com.ibm.xtools.viz.ejb.internal.adapters;

import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.ejb.internal.UMLEJBDebugOptions;
import com.ibm.xtools.viz.ejb.internal.UMLEJBPlugin;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.UML2Package;

/**
 * Abstract base class for creating adapters for Implementations
 * 
 */
public abstract class ImplementationVizAdapter extends AbstractVizAdapter {

    /**
     * Implementations are never keyed, so no cache lookup can find one.
     */
    public VizRef createVizRef(Object domainObject) {
        // No reference is created for implementations
        return null;
    }
    
    /**
     * Exact match on the Implementation EClass only.
     */
    public boolean canSupport(EClass rootEClass) {
        return rootEClass.equals(UML2Package.eINSTANCE.getImplementation()); 
    }
    
    /**
     * Implementations are never adapted into elements: always returns null whatever the input, so
     * callers must handle null. Only synchronizeFeature does real work.
     */
    public EObject adapt(Object domainObject, EClass rootEClass) {
        return null;
    }

    public boolean synchronizeFeature(Object domainObject, EObject element,
            EStructuralFeature feature, Object notification) {
        try {
            // A failed check throws inside the try and is converted to false below.
            Assert.isLegal(canSupport(domainObject) && isLegalElement(element));
            return internalSynchronizeFeature(domainObject, element, feature, notification);
        } catch (Exception e) {
            // Every exception is traced and swallowed, so the result is false.
            Trace.catching(UMLEJBPlugin.getDefault(),
                    UMLEJBDebugOptions.EXCEPTIONS_CATCHING,
                    getClass(), "synchronizeFeature", e); //$NON-NLS-1$
            return false;
        }
    }
    
    /**
     * Implementations have no verification step.
     */
    public void verifyFeature(Object domainObject, EObject element,
            EStructuralFeature feature, Object notification) {
        // Do nothing
    }
    
    /**
     * Internal implementation for synchronizing a change in a Notifier to a UML Implementation
     * 
     * @param domainObject The Live Object
     * @param element The UML element
     * @param feature The feature being set (null if not a set)
     * @param notification The Notification from the EMF model
     * @return true if the feature was successfully set on the UML Implementation
     */
    protected abstract boolean internalSynchronizeFeature(Object domainObject, EObject element, 
            EStructuralFeature feature, Object notification);

}
