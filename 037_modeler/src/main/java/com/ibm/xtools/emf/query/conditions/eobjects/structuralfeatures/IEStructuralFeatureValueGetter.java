package com.ibm.xtools.emf.query.conditions.eobjects.structuralfeatures;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

import com.ibm.xtools.emf.query.conditions.eobjects.EObjectCondition;

/**
 * Reads the contents and feature values of elements for conditions and
 * queries.
 */
public interface IEStructuralFeatureValueGetter {

	/**
	 * @param eObject an element
	 * @param filterCondition the condition that the children are to satisfy, or
	 *            <code>null</code> for all
	 * @return the children of the element that satisfy it
	 */
	public List eContents(EObject eObject, EObjectCondition filterCondition);

	/**
	 * @param eObject an element
	 * @param eFeature a feature of its metaclass
	 * @param resolve whether proxies are resolved
	 * @return the value of the feature
	 */
	public Object eGet(EObject eObject, EStructuralFeature eFeature, boolean resolve);

	/**
	 * @param eObject an element, perhaps a proxy
	 * @return the element, resolved
	 */
	public EObject resolve(EObject eObject);
}
