package com.ibm.xtools.comparemerge.emf.internal.conditions;

import com.ibm.xtools.comparemerge.emf.internal.matcher.Matcher;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Condition that a single feature has been set on an object.
 */
public class SingleFeatureSet extends SingleFeatureCondition {
	/**
	 * Creates a condition that the given feature is set on an object with the 
	 * given ID.
	 * 
	 * @param id The object ID
	 * @param feature The object's structural feature
	 */
	public SingleFeatureSet(String id, EStructuralFeature feature) {
		super(id, feature);
	}
	
	/**
	 * Determines if the given object is an equivalent condition.
	 * 
	 * @param obj The object to compare
	 * @return <code>true</code> if the conditions are equivalent
	 */
	public boolean equals(Object obj) {
		if (!super.equals(obj)) {
			return false;
		}
		
		// Set and Unset on the same ID and feature are unequal even though the superclass would
		// accept them.
		if (!(obj instanceof SingleFeatureSet)) {
			return false;
		}
		
		return true;
	}
	
	// override
	public boolean isSatisfied(Resource context, Matcher matcher) {
		EObject eObj = matcher.find(context, matchingId);
		// An object that is missing counts as not satisfied, so Set and Unset are both false for a
		// missing object.
		if (eObj == null) {
			return false;
		}
		// Uses EMF's eIsSet, so a feature that holds its default value counts as not set.
		return eObj.eIsSet(feature);
	}
	
	public EObjectCondition getInverse() {
		return new SingleFeatureUnset(matchingId, feature);
	}
}
