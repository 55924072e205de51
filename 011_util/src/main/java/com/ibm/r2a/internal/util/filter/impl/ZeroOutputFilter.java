package com.ibm.r2a.internal.util.filter.impl;

import com.ibm.r2a.internal.util.graph.IEdge;
import com.ibm.r2a.internal.util.graph.IGraph;

/**
 * Filters out all edges and all nodes that have one or more output edges.
 */
public class ZeroOutputFilter extends AbstractFilterImpl
{
    /**
     * @param g the graph 
     */
    public ZeroOutputFilter (IGraph g)
    {
        this.g = g;
    }

    /**
     * @see com.ibm.r2a.internal.util.filter.AbstractFilter#satisfies(java.lang.Object)
     */
    public boolean satisfies(Object o) {
        // Edges never pass; every other object, null too, is looked up in the graph as a node.
        return !(o instanceof IEdge) && g.getOutgoingEdgeCount(o) == 0;
    }

    private IGraph g;
}
