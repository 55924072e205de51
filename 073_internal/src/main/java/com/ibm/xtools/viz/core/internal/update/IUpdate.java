package com.ibm.xtools.viz.core.internal.update;

import com.ibm.xtools.viz.core.internal.vizref.VizRef;

/**
 * One change to the viz references held in models, such as the rename or
 * move of a visualized element. An update runner asks each update whether a
 * reference is out of date, rewrites the references that are, and finally
 * lets each update bring the cached elements in line.
 */
public interface IUpdate {

	/**
	 * Answers whether the given viz reference is affected by this update.
	 * 
	 * @param vr
	 *            a viz reference found in a model
	 * @return <code>true</code> if {@link #update(VizRef)} must be applied to it
	 */
	public boolean isUpdateNeeded(VizRef vr);

	/**
	 * Rewrites the given viz reference in place to its new value.
	 * 
	 * @param vr
	 *            a viz reference for which {@link #isUpdateNeeded(VizRef)} is
	 *            <code>true</code>
	 */
	public void update(VizRef vr);

	/**
	 * Brings the cached elements in line with the change, once the references
	 * have been updated.
	 */
	public void synchronize();
}
