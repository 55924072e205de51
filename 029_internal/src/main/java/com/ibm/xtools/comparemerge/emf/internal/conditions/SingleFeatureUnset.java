package com.ibm.xtools.comparemerge.emf.internal.conditions;

import com.ibm.xtools.comparemerge.emf.internal.matcher.Matcher;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Condition that a single feature has been unset on an object.
 */
public class SingleFeatureUnset extends SingleFeatureCondition {
	/**
	 * Creates a condition that the given feature is unset on an object with the 
	 * given ID.
	 * 
	 * @param id The object ID
	 * @param feature The object's structural feature
	 */
	public SingleFeatureUnset(String id, EStructuralFeature feature) {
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
		
		// Only another Unset condition can be equal, so a Set condition on the same ID and feature
		// never matches.
		if (!(obj instanceof SingleFeatureUnset)) {
			return false;
		}
		
		return true;
	}

	// override
	public boolean isSatisfied(Resource context, Matcher matcher) {
		EObject eObj = matcher.find(context, matchingId);
		// A missing object fails this condition even though it has no set value, so this is not
		// simply the negation of SingleFeatureSet.
		if (eObj == null) {
			return false;
		}
		return !eObj.eIsSet(feature);
	}
	
	public EObjectCondition getInverse() {
		return new SingleFeatureSet(matchingId, feature);
	}
}
