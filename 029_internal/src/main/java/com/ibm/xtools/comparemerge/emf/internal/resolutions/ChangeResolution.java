/*
 * Resolution for a change delta that passes the change resolution type to the base class and keeps
 * its default behaviour, including false from canAffectIndex.
 */
package com.ibm.xtools.comparemerge.emf.internal.resolutions;

import com.ibm.xtools.comparemerge.emf.internal.ChangeDelta;
import com.ibm.xtools.comparemerge.emf.internal.deltas.ResolutionType;
import com.ibm.xtools.comparemerge.emf.internal.impl.DeltaResolver;

public class ChangeResolution
	extends ResolutionImpl
{

	public ChangeResolution(DeltaResolver deltaResolver, ChangeDelta delta)
	{
		super(ResolutionType.CHANGE_RESOLUTION_LITERAL, deltaResolver, delta);
	}
}
