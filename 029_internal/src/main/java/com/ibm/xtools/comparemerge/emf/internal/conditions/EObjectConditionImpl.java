package com.ibm.xtools.comparemerge.emf.internal.conditions;

import com.ibm.xtools.comparemerge.emf.internal.util.Assert;

/**
 * A condition on an <code>EObject</code>.
 */
public abstract class EObjectConditionImpl implements EObjectCondition {
	protected String matchingId = null;
	/**
	 * Zero means the hash has not been computed yet. A real hash of zero is recomputed on each
	 * call, which still gives the same result.
	 */
	protected int hash = 0;
	
	/**
	 * Creates a condition for the object with the given ID.
	 * 
	 * @param matchingId The object ID
	 */
	public EObjectConditionImpl(String matchingId) {
		// The matching ID must never be null, because equals and hashCode dereference it without a
		// check.
		Assert.isNotNull(matchingId, "Null matching ID"); //$NON-NLS-1$
		
		this.matchingId = matchingId;
	}
	
	/**
	 * Gets the ID of the object against which this condition will be applied.
	 * 
	 * @return The object ID
	 */
	public String getMatchingId() {
		return matchingId;
	}
	
	/**
	 * Determines if the given object is a condition on the same object ID.
	 * 
	 * @param obj The object to compare
	 * @return <code>true</code> if the conditions are equivalent
	 */
	public boolean equals(Object obj) {
		if (obj instanceof EObjectConditionImpl) {
			// Only the matching ID is compared, so subclasses that add state must override equals
			// and hashCode together.
			return matchingId.equals(((EObjectCondition)obj).getMatchingId());
		} else {
			return false;
		}
	}
	
	/**
	 * Gets a human-readable representation of this object.
	 * 
	 * @return A human-readable representation
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		
		// The package prefix is stripped, so output reads like "EObjectExists(id)".
		int index = getClass().getName().lastIndexOf('.');
		if (index != -1) {
			sb.append(getClass().getName().substring(index + 1));
		} else {
			sb.append(getClass().getName());
		}
		
		sb.append("("); //$NON-NLS-1$
		sb.append(matchingId);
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
			hash = 21;
			// For example, an ID whose hashCode is 5 gives 37*21 + 5 = 782.
			hash = 37*hash + matchingId.hashCode();
		}
		
		return hash;
	}
}
