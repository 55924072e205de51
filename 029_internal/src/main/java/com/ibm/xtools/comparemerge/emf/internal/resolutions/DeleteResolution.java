/*
 * Resolution for a delete delta, built with the delete resolution type; it reports that applying
 * it can change element indexes.
 */
package com.ibm.xtools.comparemerge.emf.internal.resolutions;

import com.ibm.xtools.comparemerge.emf.internal.DeleteDelta;
import com.ibm.xtools.comparemerge.emf.internal.deltas.ResolutionType;
import com.ibm.xtools.comparemerge.emf.internal.impl.DeltaResolver;

public class DeleteResolution
	extends ResolutionImpl
{
	public DeleteResolution(DeltaResolver deltaResolver, DeleteDelta delta)
	{
		super(ResolutionType.DELETE_RESOLUTION_LITERAL, deltaResolver, delta);
	}

	/**
	 * @see com.ibm.xtools.comparemerge.emf.internal.deltas.Resolution#canAffectIndex()
	 */
	public boolean canAffectIndex()
	{
		// Overrides the base default of false, because deleting can change indexes.
		return true;
	}
}
