package com.ibm.r2a.internal.util.graph.eclipse;

import com.ibm.r2a.internal.util.graph.IGraph;
import com.ibm.r2a.internal.util.graph.IMergedAutoEdgeGraph;

import org.eclipse.core.resources.IFile;

/**
 * A <samp>IGraphManager</samp> is an object that knows how to reconstruct the dependencies for a region of nodes in
 * a merged graph. This is typically used to rebuild a dependency graph when the underlying meta-data changes.
 * 
 */
public interface IGraphManager {

	/**
	 * Return an {@link IGraph IGraph} of all nodes.
	 * @return the {@link IGraph IGraph} of all nodes.
	 */
	public IMergedAutoEdgeGraph getCompleteGraph();
	
	/**
	 * Return an {@link IGraph IGraph} for a Eclipse file object;
	 * this graph contains all possible dependency information
	 * for each element in the file.
	 * 
	 * @return the {@link IGraph IGraph} of all nodes for the file object.
	 * @throws Exception if an exception occurred building the graph
	 */
	public IGraph getGraph(IFile f) throws Exception;

	/**
	 * Returns a set of level objects.
	 * @return a set of level objects or an empty {@link Object Object} array
	 */
	public ILevel[] levels();
	
	/**
	 * Returns a single level identified by the provided <code>name</code>, or <code>null</code>
	 * @param name the name of the level to return
	 * @return {@link ILevel ILevel}
	 */
	public ILevel getLevel(String name);
	
	/**
	 * Returns the {@link ILevelLink ILevelLink}s.
	 * @return a set of {@link ILevelLink ILevelLink}s or an empty {@link Object Object} array
	 */	
	public ILevelLink[] levelLinks();
	
	/**
	 * Returns a single {@link ILevelLink ILevelLink} identified by its from and to {@link ILevel ILevel}s.
	 * @param fromLevel the from level
	 * @param toLevel the to level
	 * @return {@link ILevelLink ILevelLink}
	 */	
	public ILevelLink getLevelLink(ILevel fromLevel, ILevel toLevel);
	
	/**
	 * Rebuilds the level graphs based on the {@link ILevelListener ILevelListener}s and
	 * their private {@link ILevelManager ILevelManager}s which may have cached changes
	 * requiring an update of the respective {@link IMergedGraph IMergedGraph}s.  
	 * @throws Exception if an exception occurred while rebuilding the dependencies
	 */
	public void updateLevels() throws Exception;

	/**
	 * Returns <code>true</code> if the levels in this graph manager require updating.
	 * @return <code>boolean</code>
	 */
	public boolean needsLevelsUpdate();

}
