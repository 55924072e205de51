package com.ibm.xtools.emf.query.conditions.eobjects.structuralfeatures;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

import com.ibm.xtools.emf.query.conditions.Condition;
import com.ibm.xtools.emf.query.conditions.eobjects.EObjectCondition;

/**
 * The condition that a value of a feature of an element satisfies a
 * condition (for a many-valued feature, one of its values), for the elements
 * that satisfy a context condition if there is one. Elements whose metaclass
 * lacks the feature do not satisfy it.
 */
abstract class EObjectStructuralFeatureValueCondition
	extends EObjectCondition {

	private final EObjectCondition contextCondition;

	private final EStructuralFeature feature;

	private final Condition valueCondition;

	private final IEStructuralFeatureValueGetter getter;

	EObjectStructuralFeatureValueCondition(EObjectCondition contextCondition, EStructuralFeature feature,
			Condition valueCondition, IEStructuralFeatureValueGetter getter) {
		this.contextCondition = contextCondition;
		this.feature = feature;
		this.valueCondition = valueCondition;
		this.getter = getter;
	}

	public boolean isSatisfied(EObject eObject) {
		// Both checks come before the value is read, because EMF's eGet fails for a feature that
		// the element's class lacks.
		if (contextCondition != null && !contextCondition.isSatisfied(eObject)
			|| !feature.getEContainingClass().isSuperTypeOf(eObject.eClass())) {
			return false;
		}
		// Proxies are resolved, so the value condition sees the real elements.
		Object value = getter.eGet(eObject, feature, true);
		if (!feature.isMany()) {
			// A null single value never satisfies, so the value condition never sees null here.
			return value != null && valueCondition.isSatisfied(value);
		}
		// A many-valued feature gives a collection; one matching member is enough, and an empty
		// one fails.
		for (Iterator i = ((Collection) value).iterator(); i.hasNext();) {
			if (valueCondition.isSatisfied(i.next())) {
				return true;
			}
		}
		return false;
	}
}
