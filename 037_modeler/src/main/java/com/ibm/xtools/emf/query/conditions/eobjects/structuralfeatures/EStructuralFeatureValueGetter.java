/*
 * Reads elements straight through EMF: children filtered by an optional condition, feature values,
 * and proxies resolved against themselves.
 */
package com.ibm.xtools.emf.query.conditions.eobjects.structuralfeatures;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;

import com.ibm.xtools.emf.query.conditions.eobjects.EObjectCondition;

/**
 * Reads the contents and feature values of elements as EMF gives them.
 */
public class EStructuralFeatureValueGetter
	implements IEStructuralFeatureValueGetter {

	public List eContents(EObject eObject, EObjectCondition filterCondition) {
		// With no filter, the element's own contents list is returned as it is; with a filter, a
		// new list holds the matching children in content order.
		if (filterCondition == null) {
			return eObject.eContents();
		}
		List children = new ArrayList();
		for (Iterator i = eObject.eContents().iterator(); i.hasNext();) {
			EObject child = (EObject) i.next();
			if (filterCondition.isSatisfied(child)) {
				children.add(child);
			}
		}
		return children;
	}

	public Object eGet(EObject eObject, EStructuralFeature eFeature, boolean resolve) {
		return eObject.eGet(eFeature, resolve);
	}

	public EObject resolve(EObject eObject) {
		// A proxy is resolved with itself as context; an element that is not a proxy is returned
		// unchanged.
		return eObject.eIsProxy() ? EcoreUtil.resolve(eObject, eObject) : eObject;
	}
}
