package com.ibm.xtools.uml.diagrams.sequence.internal;

import java.util.List;

import org.eclipse.core.runtime.Assert;

/**
 * Static helper class for manipulating model elements
 */
public class ModelHelper
{

	/**
	 * Remove all occrrences of the supplied <code>pTarget</code> from the
	 * supplied <code>pCollection</code>.
	 * 
	 * @param pCollection to be scrubbed
	 * @param pTarget to be removed
	 */
	static public void removeAllOccurrences(List pCollection, Object pTarget)
	{
		Assert.isNotNull(pCollection);
		Assert.isNotNull(pTarget);

		// List.remove(Object) drops only the first equal element per call, so looping until it
		// returns false removes every duplicate; equality follows the element's equals.
		while( pCollection.remove(pTarget) )
			;
	}
}
