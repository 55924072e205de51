package com.ibm.xtools.comparemerge.emf.internal.deltas;

import com.ibm.xtools.comparemerge.emf.internal.Delta;

import java.util.List;

/**
 * Factory for creating composite deltas.
 * 
 */
public interface CompositeDeltaFactory {

	/**
	 * Creates a new CompositeDelta from two deltas.
	 * 
	 * @param shortDescription
	 *            The short description for the new CompositeDelta
	 * @param longDescription
	 *            The long description for the new CompositeDelta
	 * @param isAtomic
	 *            Is the delta atomic ?
	 * @param delta1
	 *            The first delta to be added to the new CompositeDelta
	 * @param delta2
	 *            The second delta to be added to the new CompositeDelta.
	 * @return A new CompositeDelta composed of delta1 and delta2.
	 */
	InternalDelta createComposite(String shortDescription, String longDescription, boolean isAtomic, Delta delta1, Delta delta2);

	/**
	 * Creates a new CompositeDelta from a List of deltas.
	 * 
	 * @param shortDescription
	 *            The short description for the new CompositeDelta
	 * @param longDescription
	 *            The long description for the new CompositeDelta
	 * @param isAtomic
	 *            Is the delta atomic ?
	 * @param deltas
	 *            The list of deltas used to create the new CompositeDelta.
	 * @return A new CompositeDelta for all deltas in the List.
	 */
	InternalDelta createComposite(String shortDescription, String longDescription, boolean isAtomic, List deltas);

}
