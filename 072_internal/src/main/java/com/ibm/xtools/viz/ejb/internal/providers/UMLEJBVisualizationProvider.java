/*
 * Serves EJB visualization requests by forwarding each call to static methods of
 * EJBVisualizationAdapterFactory, which does the actual adapting, resolving and synchronizing.
 * Only resolve adds a step of its own: it consults SemanticCache with a key built from the
 * reference before asking the factory. The provides, canAdapt and canResolve checks accept every
 * input, so this provider never declines a request at the query stage. A static field keeps the
 * most recently constructed instance for getInstance.
 */
package com.ibm.xtools.viz.ejb.internal.providers;

import com.ibm.xtools.common.core.service.AbstractProvider;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.viz.core.internal.IVizAdapter;
import com.ibm.xtools.viz.core.internal.cache.SemanticCache;
import com.ibm.xtools.viz.core.internal.cache.VizRefSemanticKey;
import com.ibm.xtools.viz.core.internal.services.IUMLVisualizationProvider;
import com.ibm.xtools.viz.core.internal.vizref.IVizRefHandler;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.ejb.internal.common.adapters.EJBVisualizationAdapterFactory;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * UML visualization provider for EJB elements; delegates to the EJB visualization adapter factory.
 */
public class UMLEJBVisualizationProvider extends AbstractProvider implements IUMLVisualizationProvider, IVizAdapter, IVizRefHandler {

	/**
	 * Set by each constructor call, so a newer construction replaces the object getInstance hands
	 * out.
	 */
	private static UMLEJBVisualizationProvider instance = null;

	public UMLEJBVisualizationProvider() {
		super();
		instance = this;
	}

	/**
	 * When nothing has been constructed yet, the constructor run here stores the new object, so
	 * later calls return that same object.
	 */
	public static UMLEJBVisualizationProvider getInstance() {
		if (instance == null) {
			return new UMLEJBVisualizationProvider();
		}

		return instance;
	}

	public boolean provides(IOperation operation) {
		return true;
	}

	public EObject resolve(VizRef vizRef) {
		// if the cache is active, check for a cached visualizer element
		EObject cachedElement = SemanticCache.getCachedElement(new VizRefSemanticKey(vizRef));
		if (cachedElement != null)
			return cachedElement;
		else {
			// On a cache miss the factory builds the element from the reference.
			return EJBVisualizationAdapterFactory.resolve(vizRef);
		}
	}

	public EObject adapt(Object psmElement, EClass vizRefType) {
		return EJBVisualizationAdapterFactory.adapt(psmElement, vizRefType);
	}

	// IVizRefHandler
	public VizRef createVizRef(Object obj) {
		return EJBVisualizationAdapterFactory.createVizRef(obj);
	}

	// IVizRefHandler
	public Object resolveToPSMElement(VizRef vizRef) {
		return EJBVisualizationAdapterFactory.resolveToPSMElement(vizRef);
	}

	// IVizRefHandler
	public Object getInfo(VizRef vizRef, String key) {
		return EJBVisualizationAdapterFactory.getInfo(vizRef, key);
	}

	public boolean synchronizeFeature(EObject obj, EStructuralFeature feature, Object psmElement) {
		return EJBVisualizationAdapterFactory.synchronizeFeature(obj, feature, psmElement);
	}

	// IVizAdapter
	public boolean canAdapt(Object psmElement, EClass vizRefType) {
		return true;
	}

	// IVizAdapter
	public boolean canResolve(VizRef vizRef) {
		return true;
	}

	// IVizAdapter
	public void verifyFeatureContents(EObject object, EStructuralFeature feature, Object psmElement) {
		// Forwards to the factory's verifyFeature; no result comes back to the caller.
		EJBVisualizationAdapterFactory.verifyFeature(object, feature, psmElement);
	}

}
