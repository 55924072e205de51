package com.ibm.xtools.viz.core.internal;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * An adapter that can calculate (generate) the state of an element's
 * child elements. The element itself might not contain a copy of the
 * calculated state of all its children.
 * 
 */
public interface IVizAdapter {

	/**
	 * Synchronizes the contents of the specified feature on the element.
	 * The feature hint parameter can be used to provide extra information
	 * about the feature (e.g. a direction). The method returns true
	 * if it successfully reported the synchronize back to the vizualization
	 * engine.
	 * 
	 * @param element
	 * @param feature
	 * @param hint
	 * @return true if the synchronize worked.
	 */
	boolean synchronizeFeature(EObject element, EStructuralFeature feature, Object hint);

	/**
	 * If the element can have the feature/hint combination, then
	 * verify that the element's feature is up to date and in a reportable state.
	 * 
	 * @param element
	 * @param feature
	 * @param hint
	 */
	void verifyFeatureContents(EObject element, EStructuralFeature feature, Object hint);

}
