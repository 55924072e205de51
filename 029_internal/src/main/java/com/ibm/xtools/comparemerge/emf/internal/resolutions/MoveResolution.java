/*
 * Resolution for a move delta, built with the move resolution type; it reports that applying it
 * can change element indexes.
 */
package com.ibm.xtools.comparemerge.emf.internal.resolutions;

import com.ibm.xtools.comparemerge.emf.internal.MoveDelta;
import com.ibm.xtools.comparemerge.emf.internal.deltas.ResolutionType;
import com.ibm.xtools.comparemerge.emf.internal.impl.DeltaResolver;

public class MoveResolution
	extends ResolutionImpl
{
	
	public MoveResolution(DeltaResolver deltaResolver, MoveDelta delta)
	{
		super(ResolutionType.MOVE_RESOLUTION_LITERAL, deltaResolver, delta);
	}

	/**
	 * @see com.ibm.xtools.comparemerge.emf.internal.deltas.Resolution#canAffectIndex()
	 */
	public boolean canAffectIndex()
	{
		// Overrides the base default of false, because moving can change indexes.
		return true;
	}
}
