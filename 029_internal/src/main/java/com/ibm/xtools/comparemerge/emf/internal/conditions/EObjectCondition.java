package com.ibm.xtools.comparemerge.emf.internal.conditions;

import com.ibm.xtools.comparemerge.emf.internal.matcher.Matcher;

import org.eclipse.emf.ecore.resource.Resource;

/**
 * A condition on an <code>EObject</code>.
 */
public interface EObjectCondition {
	/**
	 * Gets the ID of the object against which this condition will be applied.
	 * 
	 * @return The object ID
	 */
	public String getMatchingId();
	
	/**
	 * Determines if the condition is satisfied in the given context.
	 * 
	 * @param context A resource
	 * @param matcher The matcher to use to find the object
	 * @return <code>true</code> if satisfied
	 */
	public boolean isSatisfied(Resource context, Matcher matcher);
	
	/**
	 * Gets the inverse of this condition.
	 * 
	 * @return The inverse condition
	 */
	public EObjectCondition getInverse();
}
