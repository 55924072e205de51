package com.ibm.xtools.comparemerge.emf.internal.conditions;

import com.ibm.xtools.comparemerge.emf.internal.matcher.Matcher;

import org.eclipse.emf.ecore.resource.Resource;

/**
 * Condition that an object exists.
 */
public class EObjectExists extends EObjectConditionImpl {
	/**
	 * Creates a condition that an object with the given ID exists.
	 * 
	 * @param matchingId The object ID
	 */
	public EObjectExists(String matchingId) {
		// The condition holds when the matcher can find the ID in the context.
		super(matchingId);
	}
	
	/**
	 * Determines if the condition is satisfied in the given context.
	 * 
	 * @param context A resource
	 * @param matcher The matcher to use to find the object
	 * @return <code>true</code> if satisfied
	 */
	public boolean isSatisfied(Resource context, Matcher matcher) {
		// The matcher must not be null. Only whether the find returns a non-null object matters
		// here.
		if (matcher.find(context, matchingId) != null) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Determines if the given object is another equivalent condition.
	 * 
	 * @param obj The condition to check
	 * @return <code>true</code> if the conditions are equivalent
	 */
	public boolean equals(Object obj) {
		if (obj instanceof EObjectExists) {
			return matchingId.equals(((EObjectExists)obj).getMatchingId());
		} else {
			return false;
		}
	}
	
	/**
	 * Returns the inverse condition.
	 * 
	 * @return The inverse of this condition
	 */
	public EObjectCondition getInverse() {
		// Exists and Removed are each other's inverse, so inverting twice gives an equal
		// condition.
		return new EObjectRemoved(matchingId);
	}

}
