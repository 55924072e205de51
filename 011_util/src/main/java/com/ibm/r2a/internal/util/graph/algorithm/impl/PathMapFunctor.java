package com.ibm.r2a.internal.util.graph.algorithm.impl;

import com.ibm.r2a.internal.util.graph.IEdge;
import com.ibm.r2a.internal.util.graph.IFunctor;
import com.ibm.r2a.internal.util.graph.IGraphPath;
import com.ibm.r2a.internal.util.graph.impl.CompoundPath;
import com.ibm.r2a.internal.util.graph.impl.EdgePathAdapter;
import com.ibm.r2a.internal.util.graph.iterator.IGraphIterator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 *  A {@link IFunctor IFunctor} that builds a map
 *  of the paths leading to the nodes of a graph.
 */
public final class PathMapFunctor implements IFunctor
{
	/** Maintains the pairs of <code>Object node</code>, <code>List paths</code>*/	
	private Map map;
	
	/** The {@link IGraphIterator IGraphIterator} being used. */
	private IGraphIterator iter;
	
	/**
	 * Constructs a {@link PathMapFunctor PathMapFunctor}.
	 * @param iter the {@link IGraphIterator IGraphIterator} being used to traverse the nodes/path scheduled to be visited
	 */
	public PathMapFunctor(IGraphIterator iter)
	{
		// The capacity only presizes the table; the map grows past it as more nodes gain paths.
		map = new HashMap(1000);
		this.iter = iter;
	}
	
	/**
	 * <code>apply</code> will return <code>Boolean(false)</code>, so that this component
	 * does not modify the traversal information.
	 */
	public Object apply(Object obj)
	{
		if (obj instanceof IEdge)
		{
			IEdge tree = (IEdge) obj;
			// For an edge element the traversal's parent is the node it was reached from, which
			// decides which end of the edge is the adjacent node.
			Object parent = iter.getTraversalInfo().getParentElement(tree);
			
			Object adj;
			if (tree.getFrom().equals(parent))
			{
				// the edge leaves the parent, so the adjacent node is its target
				adj = tree.getTo();
			}
			else
			{
				// otherwise the adjacent node is the edge's source
				adj = tree.getFrom();
			}
			
			// Only compute paths for nodes marked by the traversal.
			//
			if (iter.getTraversalInfo().isMarked(adj))
			{
				// Each path to the parent is extended by this edge, so the parent's paths must
				// already be mapped before its children are visited.
				addPaths(adj, parent, tree);
			}
		}
		else
		{
			// A node with no parent is a root of the traversal and gets no path of its own.
			Object parent = iter.getTraversalInfo().getParentNode(obj);
			if (parent!=null)
			{
				// get the parent edge
				IEdge parentEdge = (IEdge)iter.getTraversalInfo().getParentElement(obj);
				// create the compound path
				addPaths(obj, parent, parentEdge);
			}
		}
	
		// Always false, so applying this functor never changes how the iterator continues.
		return new Boolean(false);
	}
	
	/**
	 * Gets the nodes that have paths.
	 * @return <code>Iterator</code> the mapped nodes (<code>Iterator</code> of <code>Object</code>s).
	 */
	public Iterator nodes()
	{
		return map.keySet().iterator();
	}
	
	/**
	 * Gets a count of the paths leading to a node.
	 * @param node the {@link Object Object} whose paths are requested.
	 * @return the number of paths leading to the node, or <code>0</code> if there are none
	 */
	public int getPathCount(Object node) {
		List paths = (List)map.get(node);
		return paths==null?0:paths.size();
	}

	/**
	 * Gets a single path leading to a node.
	 * @param node the {@link Object Object} whose path is requested.
	 * @param idx the index of the path
	 * @return the {@link IGraphPath IGraphPath} at <code>idx</code> leading to the node
	 */
	public IGraphPath getPath(Object node, int idx)
	{
		List paths = (List)map.get(node);
		// Throws if the node has no paths, since the list is null; check getPathCount first.
		return (IGraphPath)paths.get(idx);
	}

	/**
	 * Adds a single path to an {@link List List} of paths associated with a node [node->paths]
	 * @param node the node owning the path
	 * @param path the path to add
	 */
	private void addPath(Object node, IGraphPath path)
	{
		List children = (List)map.get(node); // list of paths
		if (children == null)
		{
			// List of path not yet created for this node.
			//
			map.put(node, (children = new ArrayList()));
		}

		children.add(path);
	}

	/**
	 * Creates compound paths to the node from each of its parents.
	 * @param node the current node in the traversal
	 * @param parent the parent of <code>node</code>
	 * @param parentEdge the {@link IEdge IEdge} to the node's parent
	 */
	private void addPaths(Object node, Object parent, IEdge parentEdge)
	{
		// Zero paths means the parent is a root, so the edge alone becomes a one-edge path.
		int count = getPathCount(parent);
		if(count>0){
			for(int i=0; i<count; i++){
				IGraphPath cpath = getPath(parent, i);
				// Check for cycle along the path.
				if(!cpath.containsNode(node)){
					cpath = new CompoundPath(cpath, parentEdge);
					addPath(node, cpath);
				}
			}
		}else{
			// root parent
			IGraphPath cpath = new EdgePathAdapter(parentEdge);
			addPath(node, cpath);			
		}
	}

}
