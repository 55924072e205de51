package com.ibm.r2a.internal.util.graph.eclipse;

import com.ibm.r2a.internal.util.graph.IMergedGraph;

/**
 * A <samp>ILevelLink</samp> is an object that contains the dependency information
 * describing links between nodes in a higher level with those in a lower level.  
 *  
 */
public interface ILevelLink extends ILevelListener
{
	/**
	 * Returns the from {@link ILevel ILevel} from which this link originates.
	 * @return the {@link ILevel ILevel} of the level from which this link originates
	 */
	public ILevel fromLevel();
	
	/**
	 * Returns the to {@link ILevel ILevel} to which this link connects.
	 * @return the {@link ILevel ILevel} of the level to which this link connects
	 */	
	public ILevel toLevel();
	
	/**
	 * Returns the {@link IMergedGraph IMergedGraph} composed of the
	 * {@link IAutoEdgeGraph IAutoEdgeGraph}'s which contain the links from
	 * the nodes in this link's from level ({@link #fromLevel() ILevel}) to the
	 * nodes in this link's to level ({@link #toLevel() ILevel}).
	 * @return the {@link IMergedGraph IMergedGraph} containing node links drawn from the two levels in the
	 *   grouping hierarchy
	 */
	public IMergedGraph getLinkGraph();
	
	/**
	 * Returns the {@link ILevelManager ILevelManager} associated with this
	 * {@link ILevelLink ILevelLink}.
	 * @return the {@link ILevelManager ILevelManager} associated with this {@link ILevelLink ILevelLink}
	 */
	public ILevelManager getLevelManager();
}
