package com.ibm.xtools.comparemerge.emf.internal.deltas;

import com.ibm.xtools.comparemerge.emf.internal.Delta;

/**
 * A possible way to apply or undo one delta on the merge model. The can and is methods let callers
 * check state before calling apply or unapply.
 */
public interface Resolution
{	
	/**
	 * @return Returns the type of the resolution object
	 */
	public ResolutionType getType();
	
	/**
	 * @return Returns the delta associated to this resolution
	 */
	public Delta getDelta();
	
	/**
	 * @return True if the resolution can modify the indexes
	 * of a multi-valued feature
	 */
	public boolean canAffectIndex();
	
	/**
	 * @return True if the resolution can be applied
	 */
	public boolean canApply();
	
	/**
	 * Applies the resolution to the merge model
	 */
	public void apply();
	
	/**
	 * @return True if the resolution can be unapplied
	 */
	public boolean canUnapply();
	
	/**
	 * Unapplies the resolution from the merge model 
	 */
	public void unapply();
	
	/**
	 * @return True if the resolution is currently applied
	 */
	public boolean isApplied();
}
