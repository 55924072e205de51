package com.ibm.r2a.internal.util.filter.impl;

import com.ibm.r2a.internal.util.graph.IEdge;
import com.ibm.r2a.internal.util.graph.IGraph;

/**
 * Filters out all edges and all nodes that have one or more input edges.
 */
public class ZeroInputFilter extends AbstractFilterImpl
{
    /**
     * @param g the graph 
     */
    public ZeroInputFilter (IGraph g)
    {
        this.g = g;
    }

    /**
     * @see com.ibm.r2a.internal.util.filter.AbstractFilter#satisfies(java.lang.Object)
     */
    public boolean satisfies(Object o) {
        // Edges are always rejected; any other object, null included, is passed to the graph as a
        // node.
        return !(o instanceof IEdge) && g.getIncomingEdgeCount(o) == 0;
    }

    private IGraph g;
}
