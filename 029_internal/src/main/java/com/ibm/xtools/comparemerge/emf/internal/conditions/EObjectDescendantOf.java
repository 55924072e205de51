package com.ibm.xtools.comparemerge.emf.internal.conditions;

import com.ibm.xtools.comparemerge.emf.internal.matcher.Matcher;

import org.eclipse.emf.ecore.resource.Resource;

/**
 * A condition on an <code>EObject</code>.
 */
public class EObjectDescendantOf extends EObjectConditionImpl {
	/**
	 * Never checked for null, but equals, hashCode and toString dereference or print it, so
	 * callers should pass a non-null ID.
	 */
	private String parentMatchingId;
	
	/**
	 * Creates a condition for the object with the first given ID that it is a 
	 * descendant of the object with the second given ID.
	 * 
	 * @param objectMatchingId The object ID
	 * @param parentMatchingId The parent object ID
	 */
	public EObjectDescendantOf(String objectMatchingId, String parentMatchingId) {
		super(objectMatchingId);
		this.parentMatchingId = parentMatchingId;
	}
	
	/**
	 * Determines if the given object is an equivalent condition.
	 * 
	 * @param obj To test equality with
	 * @return <code>true</code> if the conditions are equivalent
	 */
	public boolean equals(Object obj) {
		// Both IDs must match, so conditions between the same two objects in opposite directions
		// are not equal.
		if (obj instanceof EObjectDescendantOf) {
			return 
				matchingId.equals(((EObjectDescendantOf)obj)
					.getMatchingId()) &&
				parentMatchingId.equals(((EObjectDescendantOf)obj)
					.getParentMatchingId());
		} else {
			return false;
		}
	}
	
	/**
	 * Gets the ID of the parent object this object is contained within.
	 * 
	 * @return The object parent ID
	 */
	private String getParentMatchingId() {
		return parentMatchingId;
	}

	/**
	 * Determines if the condition is satisfied in the given context.
	 * 
	 * @param context A resource
	 * @param matcher The matcher to use to find the object
	 * @return <code>true</code> if satisfied
	 */
	public boolean isSatisfied(Resource context, Matcher matcher) {
		// Always returns false whatever the context, so this condition is never reported as
		// satisfied.
		return false;
	}

	/**
	 * Gets a human-readable form of this condition.
	 * 
	 * @return A human-readable form
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		
		sb.append("("); //$NON-NLS-1$
		sb.append(matchingId);
		sb.append(") "); //$NON-NLS-1$
		
		int index = getClass().getName().lastIndexOf('.');
		if (index != -1) {
			sb.append(getClass().getName().substring(index + 1));
		} else {
			sb.append(getClass().getName());
		}
		
		sb.append(" ("); //$NON-NLS-1$
		sb.append(parentMatchingId);
		sb.append(")"); //$NON-NLS-1$
		
		return sb.toString();
	}
	
	/**
	 * Gets the hash code for this condition.
	 * 
	 * @return This object's hash code
	 */
	public int hashCode() {
		if (hash == 0) {
			// The cached field is shared with the superclass, but super.hashCode() runs first
			// while the field is still zero, so the combined value is stored last.
			hash = 37*super.hashCode() + parentMatchingId.hashCode();
		}
		
		return hash;
	}
	
	/**
	 * Gets the inverse condition.
	 * 
	 * @return The inverse condition
	 */
	public EObjectCondition getInverse() {
		// The two IDs are swapped: "A descendant of B" becomes "B descendant of A".
		return new EObjectDescendantOf(parentMatchingId, matchingId);
	}
}
