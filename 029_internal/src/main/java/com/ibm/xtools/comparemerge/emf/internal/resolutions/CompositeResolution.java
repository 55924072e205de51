/*
 * Resolves a composite delta by giving each child delta the resolver's default resolution, rather
 * than applying itself through the resolver. Only apply is overridden, so canApply, unapply and
 * canAffectIndex come from the base class.
 */
package com.ibm.xtools.comparemerge.emf.internal.resolutions;

import com.ibm.xtools.comparemerge.emf.internal.Delta;
import com.ibm.xtools.comparemerge.emf.internal.deltaresolver.DeltaResolverImpl;
import com.ibm.xtools.comparemerge.emf.internal.deltas.CompositeDeltaImpl;
import com.ibm.xtools.comparemerge.emf.internal.deltas.InternalDelta;
import com.ibm.xtools.comparemerge.emf.internal.deltas.Resolution;
import com.ibm.xtools.comparemerge.emf.internal.deltas.ResolutionType;
import com.ibm.xtools.comparemerge.emf.internal.impl.DeltaResolver;
import com.ibm.xtools.comparemerge.emf.internal.util.Assert;

import java.util.Iterator;

public class CompositeResolution
	extends ResolutionImpl
{
	public CompositeResolution(DeltaResolver deltaResolver, CompositeDeltaImpl delta)
	{
		super(ResolutionType.COMPOSITE_RESOLUTION_LITERAL, deltaResolver, delta);
	}
	
	/**
	 * apply the DEFAULT resolutions to all the sub-deltas.
	 * 
	 * @see com.ibm.xtools.comparemerge.emf.internal.deltas.Resolution#apply()
	 */
	public void apply()
	{
		// A second apply fails this check. The flag is set only after every child is resolved, so
		// an exception from a child leaves this resolution unapplied.
		Assert.isTrue(applied == false, "Resolution is applied");
		// This cast throws a ClassCastException if the resolver given to the constructor is not a
		// DeltaResolverImpl.
		DeltaResolverImpl deltaResolverImpl = (DeltaResolverImpl) deltaResolver;
		for (Iterator iterator = delta.getChildren().iterator(); iterator.hasNext();)
		{
			Delta currentDelta = (Delta) iterator.next();
			// Each child gets its own fresh default resolution.
			Resolution resolution = deltaResolverImpl.createDefaultResolution(currentDelta);
			((InternalDelta) currentDelta).resolve(resolution);
		}
		applied = true;
	}
}
