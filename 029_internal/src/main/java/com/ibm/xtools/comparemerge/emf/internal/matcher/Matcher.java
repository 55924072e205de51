package com.ibm.xtools.comparemerge.emf.internal.matcher;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Computes matching IDs for the EObjects of a model and finds EObjects back from those IDs.
 */

public interface Matcher
{
	/**
	 * Computes a String representation for an EObject of a model, used to identify that
	 * EObject.
	 * 
	 * @param resource
	 *            the resource
	 * @param object
	 *            the object
	 * 
	 * @return the String representation of the EObject
	 */
	public String getMatchingId(Resource resource, EObject object);


	/**
	 * Finds an EObject inside a model from its matching ID.
	 * 
	 * @param resource
	 *            The resource where the searched EObject is supposed to be
	 *            contained.
	 * @param matchingId
	 *            The matching ID the searched EObject is associated with
	 * @return The object associated with the matchingId and contained in resource
	 */
	public EObject find(
		Resource resource,
		String matchingId);
}
