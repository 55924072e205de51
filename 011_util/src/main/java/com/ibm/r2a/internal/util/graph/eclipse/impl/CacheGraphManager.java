package com.ibm.r2a.internal.util.graph.eclipse.impl;

import com.ibm.r2a.internal.util.collection.OrderedHashMap;
import com.ibm.r2a.internal.util.graph.IGraph;
import com.ibm.r2a.internal.util.graph.IMergedAutoEdgeGraph;
import com.ibm.r2a.internal.util.graph.eclipse.IGraphManager;
import com.ibm.r2a.internal.util.graph.eclipse.ILevel;
import com.ibm.r2a.internal.util.graph.eclipse.ILevelLink;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IFile;

/**
 * A <samp>CacheGraphManager</samp> is a {@link IGraphManager IGraphManager}
 * implementation that wraps an actual {@link IGraphManager IGraphManager}. This implementation
 * behaves as a cache of file {@link IGraph IGraph}s keyed by {@link #getKey(IFile) getKey}.
 * When the cache reaches its limit, the oldest entry is evicted.
 * @see IGraphManager
 * @see IGraph
 *  
 */
public class CacheGraphManager implements IGraphManager
{
	/** Default cache size. */
	private static final int DEFAULT_CACHE_SIZE = 20;

	/** The fixed size of the cache. */
	private int iCacheSize;

	/** The utility interface for wrapping an actual graph manager's services. */
	private IGraphManager mgr;

	/** Maps file to graphs. */
	private OrderedHashMap htFileGraphCache;

	/** The file's timestamp. */
	private Map htTimeStamp;
	
	/**
	 * Creates a new {@link CacheGraphManager CacheGraphManager} and sets the cache size.
	 * @param mgr the actual {@link IGraphManager IGraphManager}
	 */
	public CacheGraphManager(IGraphManager mgr)
	{
		this.mgr = mgr;
		// Starts with a cache of 20 entries.
		setFileGraphsCacheSize(DEFAULT_CACHE_SIZE);
	}
	
	public IGraphManager getActualGraphManager()
	{
		return this.mgr;
	}
	
	/**
	 * Sets the size of the cache and empties it.
	 * @param iSize the new cache size
	 */
	public void setFileGraphsCacheSize(int iSize)
	{
		this.iCacheSize = iSize;
		// Resizing always builds new maps, so every cached graph is dropped.
		this.htFileGraphCache = new OrderedHashMap(iSize);
		this.htTimeStamp = new HashMap(iSize);
	}
	
	/**
	 * Retrieve the size of the cache
	 * @return int
	 */
	public int getFileGraphCacheSize()
	{
		return this.iCacheSize;
	}
	
	/**
	 * Clears the cache (including its ordering) (O(N)).
	 */
	public void clearFileGraphCache()
	{
		htFileGraphCache.clear();
		htTimeStamp.clear();
	}

	/**
	 * @see com.ibm.r2a.internal.util.graph.eclipse.IGraphManager#getCompleteGraph()
	 */
	public IMergedAutoEdgeGraph getCompleteGraph() {
		return mgr.getCompleteGraph();
	}

	/**
	 * <code>getGraph</code> retrieves a graph from the cache, if its entry
	 * is still valid (under the current timestamp).
	 */
	public IGraph getGraph(IFile file) throws Exception {
		// A stale entry also returns null and is rebuilt; the rebuild overwrites it under the same
		// key.
		IGraph g = lookup(file);
		if(g == null){
			// perform the build here, for first time lookup
			g = buildGraph(file);
		}
		// Eviction runs after the build, so the cache can reach its size limit but stays at that
		// size or below after each call.
		evict();
		return g;
	}

	/**
	 * @see com.ibm.r2a.internal.util.graph.eclipse.IGraphManager#levels()
	 */
	public ILevel[] levels() {
		return mgr.levels();
	}

	/**
	 * Returns a single level identified by the provided <code>name</code>, or <code>null</code>
	 * @param name the name of the level to return
	 * @return {@link ILevel ILevel}
	 */
	public ILevel getLevel(String name) {
		return mgr.getLevel(name);
	}

	/**
	 * @see com.ibm.r2a.internal.util.graph.eclipse.IGraphManager#levelLinks()
	 */
	public ILevelLink[] levelLinks() {
		return mgr.levelLinks();
	}

	/**
	 * Returns a single {@link ILevelLink ILevelLink} identified by its from and to {@link ILevel ILevel}s.
	 * @param fromLevel the from level
	 * @param toLevel the to level
	 * @return {@link ILevelLink ILevelLink}
	 */	
	public ILevelLink getLevelLink(ILevel fromLevel, ILevel toLevel) {
		return mgr.getLevelLink(fromLevel, toLevel);
	}
	
	/**
	 * @see com.ibm.r2a.internal.util.graph.eclipse.IGraphManager#updateLevels()
	 */
	public void updateLevels() throws Exception {
		mgr.updateLevels();
	}
	
	/**
	 * Returns <code>true</code> if the levels in this graph manager require updating.
	 * @return <code>boolean</code>
	 */
	public boolean needsLevelsUpdate() {
		return mgr.needsLevelsUpdate();
	}	
	
	/**
	 * Return the {@link Object Object} key associated with a file.  Subclasses
	 * may override this method to provide differing methods of accessing the
	 * cached data.  By default this method returns the file's full path.
	 * @param file the {@link IFile IFile} to get the key value for
	 * @return {@link Object Object} the key value for <code>file</code>
	 */
	protected Object getKey(IFile file)
	{
		// Uses the workspace path, so two files at the same path share one entry.
		return file.getFullPath();
	}		

	/**
	 * Build the {@link IGraph IGraph} and cache it together with the file's timestamp.
	 */
	private IGraph buildGraph(IFile file) throws Exception {
		IGraph g = mgr.getGraph(file);
		Object key = getKey(file);
		htFileGraphCache.put(key, g);
		// The stamp is taken after the build, so a change made during the build is not detected.
		htTimeStamp.put(key, new Long(file.getModificationStamp()));
		return g;
	}

	/**
	 * Retrieves the associated graph object for an {@link IFile IFile} if
	 * its timestamp is not modified since the last read.
	 */
	private IGraph lookup(IFile file) throws Exception {
		Object key = getKey(file);
		IGraph g = (IGraph) htFileGraphCache.get(key);
		if(g != null)
		{
			Long oldModificationStamp = (Long) htTimeStamp.get(key);
			// Any difference in the stamp, older or newer, marks the entry stale.
			if(file.getModificationStamp() != oldModificationStamp.longValue())			
				g = null; // stale entry
		}
		return g;
	}

	/**
	 * Evict the oldest element, if our cache is currently full.
	 */
	private void evict()
	{
		// Index 0 is the first-inserted key; a rebuilt entry keeps its place if the map keeps the
		// original insertion order on overwrite.
		if(htFileGraphCache.size() == getFileGraphCacheSize())
		{
			Object key = htFileGraphCache.key(0);
			htFileGraphCache.remove(key);
			htTimeStamp.remove(key);
		}
	}
}
