/*
 * Maps a source object to a UML Usage dependency and keeps that dependency's supplier in step with
 * the source. adapt first looks up an element cached under a VizRef key built from the source, and
 * falls back to the subclass's internalGetElement. synchronizeFeature checks the source and
 * target, then hands only supplier changes to the subclass's synchUsageSupplier.
 */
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
import org.eclipse.uml2.Usage;

/**
 * Provides an adapter for a Dependency element of stereotype <<Use>>.
 */
public abstract class UsageVizAdapter
		extends AbstractVizAdapter {
	
	/**
	 * Builds the Usage when the semantic cache holds none for the source; adapt has already
	 * replaced a null eClass with Usage before calling it.
	 */
	protected abstract EObject internalGetElement(Object source, EClass eClass);

	protected abstract boolean synchUsageSupplier(Usage use, VizRef sourceRef);

	public boolean canSupport(EClass eClass) {
		return eClass.equals(UML2Package.eINSTANCE.getUsage());
	}
	public EObject adapt(Object source, EClass eClass) {
        if (eClass == null) {
			eClass = UML2Package.eINSTANCE.getUsage();
		}
        
        // First check the semantic cache - see if we've already generated an element for the given source.
        VizRef ref = createVizRef(source, eClass);
        // A hit means an element was already built for an equal key, so a second one is not
        // created.
        EObject elt = SemanticCache.getCachedElement(new VizRefSemanticKey(ref));
        if (elt != null) return elt;

        return internalGetElement(source, eClass);
	}

	public boolean synchronizeFeature(Object source, EObject targetElement, EStructuralFeature feature, Object eventInfo) {
		try {
			// A failed check throws here and lands in the catch below, so unsupported input is
			// traced and reported as false instead of propagating.
			Assert.isLegal(canSupport(source) && isLegalElement(targetElement));
			return internalSynchronizeFeature(source, targetElement, feature, eventInfo);
		} catch (Exception e) {
			Trace.catching(UMLEJBPlugin.getDefault(), UMLEJBDebugOptions.EXCEPTIONS_CATCHING, getClass(),
					"synchronizeFeature", e); //$NON-NLS-1$
			return false;
		}
	}
	
	protected boolean internalSynchronizeFeature(Object source, EObject targetElement, EStructuralFeature feature, Object eventInfo) {
		// Any other feature, or a source that is not a VizRef, falls through and reports success
		// without touching the element.
		if (feature == UML2Package.eINSTANCE.getDependency_Supplier() && source instanceof VizRef) {
			return synchUsageSupplier((Usage)targetElement, (VizRef)source);
		}

		return true;
	}
	
	public void verifyFeature(Object source, EObject targetElement, EStructuralFeature feature, Object eventInfo) {
        // Default implementation.  Override this method to provide an implementation.
        // EJB Usage elements don't need to verify features.
    }
    
}
