/*
 * Implements every IGraphListener callback as an empty method, so a subclass overrides only the
 * node, edge, weight or clearing events it needs and ignores the rest.
 */
package com.ibm.r2a.internal.util.graph.impl;

import com.ibm.r2a.internal.util.graph.IEdge;
import com.ibm.r2a.internal.util.graph.IEdgeType;
import com.ibm.r2a.internal.util.graph.IGraph;
import com.ibm.r2a.internal.util.graph.IGraphListener;
import com.ibm.r2a.internal.util.graph.INodeType;

/**
 * Convenience class to create a graph listener
 *
 */
public class GraphListenerAdapter implements IGraphListener
{
    public void nodeAdded(Object node, INodeType type, IGraph g) {}
    public void nodeRemoved(Object node, IGraph g) {}
    
    public void edgeCreated(IEdge edge, IEdgeType type, IGraph g) {}
    
    public void edgeRemoved(IEdge edge, IGraph g) {}
    /**
     * oldWeight holds the weight the edge had before the change.
     */
    public void edgeWeightChanged(IEdge edge, IGraph g, double oldWeight) {}
    
    public void clearing(IGraph g){}
}
