package com.ibm.xtools.comparemerge.emf.internal.conditions;

import com.ibm.xtools.comparemerge.emf.internal.matcher.Matcher;

import org.eclipse.emf.ecore.resource.Resource;

/**
 * Condition that an object has been removed.
 */
public class EObjectRemoved extends EObjectConditionImpl {
	/**
	 * Creates a condition that an object with the given ID has been removed.
	 * 
	 * @param matchingId The object ID
	 */
	public EObjectRemoved(String matchingId) {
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
		// Satisfied exactly when the matcher cannot find the ID, which is the opposite of
		// EObjectExists for the same context and matcher.
		if (matcher.find(context, matchingId) == null) {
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
		// Only another Removed condition can be equal, so an Exists condition on the same ID is
		// not.
		if (obj instanceof EObjectRemoved) {
			return matchingId.equals(((EObjectRemoved)obj).getMatchingId());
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
		return new EObjectExists(matchingId);
	}
}
