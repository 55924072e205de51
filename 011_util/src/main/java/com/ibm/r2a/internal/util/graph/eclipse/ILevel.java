package com.ibm.r2a.internal.util.graph.eclipse;

import com.ibm.r2a.internal.util.graph.INodeType;
import com.ibm.r2a.internal.util.graph.impl.MergedAutoEdgeGraph;

/**
 * A <samp>ILevel</samp> is an abstraction of a graphical dependency
 * representation that consists of more than a single {@link IGraph IGraph}.
 * This abstraction combines the structures as a single
 * singly-rooted {@link IGraph IGraph}
 * without requiring clients to know more than one {@link IGraph IGraph} object
 * exist at an existing level.
 *  
 */
public interface ILevel {

	/**
	 * Returns the name of this {@link ILevel ILevel}.
	 * @return name of this {@link ILevel ILevel}
	 */
	public String getName();
	
	/**
	 * Returns the top-level {@link INodeType INodeType} for this level.
	 * @return the {@link INodeType INodeType}
	 */
	public INodeType getNodeType();
	
	/**
	 * Return an {@link IGraph IGraph} containing the nodes
	 * and edges for this level.
	 * @return the {@link IGraph IGraph} of all nodes in this level
	 */
	public MergedAutoEdgeGraph getLevelGraph();
	
	/**
	 * Returns the {@link ILevelManager ILevelManager} associated with this
	 * {@link ILevel ILevel}.
	 * @return the {@link ILevelManager ILevelManager} associated with this {@link ILevel ILevel}
	 */
	public ILevelManager getLevelManager();
	
	/**
	 * Registers {@link ILevelListener ILevelListener}s for changes to this level.
	 * @param l a level listener
	 */
	public void addLevelListener(ILevelListener l);
	
	/**
	 * Returns an array of the registered {@link ILevelListener ILevelListener}s.
	 * @return an array of the registered {@link ILevelListener ILevelListener}s.
	 */
	public ILevelListener[] getLevelListeners();
}
