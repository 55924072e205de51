package com.ibm.r2a.internal.util.filter.impl;

import com.ibm.r2a.internal.util.R2AGraphPlugin;
import com.ibm.r2a.internal.util.graph.IEdge;
import com.ibm.r2a.internal.util.graph.IGraph;

/**
 * Filters out edges and nodes not contained in the underlying graph.
 */
public class GraphContainsFilter extends AbstractFilterImpl {

	/**
	 * @param g the underlying graph
	 */
	public GraphContainsFilter(IGraph g) {
		this.g = g;
		setName(R2AGraphPlugin.getDefault().getString(
				this.getClass(),"GRAPH_CONTAINS_FILTER"));
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.r2a.internal.util.filter.impl.AbstractFilterImpl#satisfies(java.lang.Object)
	 */
	public boolean satisfies(Object o) {
		// Edges go to containsEdge; every other object, null included, is treated as a node and
		// passed to containsNode.
		if (o instanceof IEdge)
			return g.containsEdge((IEdge)o);
		else
			return g.containsNode(o);
	}
	
	private IGraph g;

}
