package com.ibm.r2a.internal.util.graph.impl;

import com.ibm.r2a.internal.util.graph.IGraph;

/**
 * Class that combines multiple graphs into one.  The idea is that each individual 
 * sub-graph may still be referenced.  Note that all IGraph API methods that return 
 * collections of objects or NodeTypes/EdgeTypes may return duplicate objects if 
 * they are defined in more than one graph
 */
public final class MergedGraph extends AbstractMergedGraph
{
    public MergedGraph()
    {
    }

    /**
     * The same node or type may be reported once for each graph that contains it.
     */
    public void addGraph(IGraph graph)
    {
        super.add(graph);
    }

    public void removeGraph(IGraph graph)
    {
        super.remove(graph);
    }
}
