package com.ibm.xtools.comparemerge.emf.internal.resolutions;

import com.ibm.xtools.comparemerge.emf.internal.deltas.ResolutionType;
import com.ibm.xtools.comparemerge.emf.internal.impl.DeltaResolver;

/**
 * Resolution that leaves the model unchanged. It is the only type allowed a null delta.
 */
public class IgnoreResolution
	extends ResolutionImpl
{
	public IgnoreResolution(DeltaResolver deltaResolver)
	{
		super(ResolutionType.IGNORE_RESOLUTION_LITERAL, deltaResolver, null);
	}

	/**
	 * Ignoring has nothing to apply.
	 */
	public void applyImpl()
	{
	}

	/**
	 * Ignoring has nothing to unapply.
	 */
	public void unapplyImpl()
	{
	}

}
