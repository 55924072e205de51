/*
 * Resolution for an add delta, built with the add resolution type; it reports that applying it can
 * shift element indexes.
 */
package com.ibm.xtools.comparemerge.emf.internal.resolutions;

import com.ibm.xtools.comparemerge.emf.internal.AddDelta;
import com.ibm.xtools.comparemerge.emf.internal.deltas.ResolutionType;
import com.ibm.xtools.comparemerge.emf.internal.impl.DeltaResolver;

public class AddResolution
	extends ResolutionImpl
{
	public AddResolution(DeltaResolver deltaResolver, AddDelta delta)
	{
		super(ResolutionType.ADD_RESOLUTION_LITERAL, deltaResolver, delta);
	}

	/**
	 * @see com.ibm.xtools.comparemerge.emf.internal.deltas.Resolution#canAffectIndex()
	 */
	public boolean canAffectIndex()
	{
		// Overrides the base default of false.
		return true;
	}
}
