package com.ibm.xtools.comparemerge.emf.internal.deltagenerator;

import org.eclipse.emf.ecore.EObject;

/**
 * Lets callers skip matched pairs, or their contents, when generating deltas.
 */
public interface ComparisonFilter {

	/**
	 * Determines if two model elements must be compared.
	 * This allows the exclusion of matched elements known
	 * to be irrelevant (not worthy of analysis).
	 * @param sourceEObject The source element to be compared
	 * @param targetEObject The target element to be compared
	 * @return <code>true</code> if the objects should be compared
	 *     for the generation of Deltas, <code>false</code> if they
	 *     should be ignored.
	 */
	public boolean needsObjectComparison(EObject sourceEObject, EObject targetEObject);

	/**
	 * Determines if two model elements must be compared.
	 * This allows the exclusion of contained features
	 * known to be irrelevant (not worthy of analysis). 
	 * @param sourceEObject The source element whose reference is to be compared
	 * @param targetEObject The target element whose reference is to be compared
	 * @return <code>true</code> if the features should be compared
	 *     for the generation of Deltas, <code>false</code> if they
	 *     should be ignored.
	 */
	public boolean needsContentsComparison(EObject sourceEObject, EObject targetEObject);

}
