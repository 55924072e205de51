package com.ibm.r2a.internal.util.graph.impl;

import com.ibm.r2a.internal.util.graph.IAutoEdgeGraph;
import com.ibm.r2a.internal.util.graph.IGraph;
import com.ibm.r2a.internal.util.graph.IMergedAutoEdgeGraph;
import com.ibm.r2a.internal.util.graph.INodeType;

/**
 * Class that delegates the functionality in IAutoEdgeGraph to individual graphs.
 * This is most useful for situations where separate but related auto edge instantiation
 * is necessary.
 */
public class MergedAutoEdgeGraph extends AbstractMergedGraph implements IMergedAutoEdgeGraph
{
    /**
     * Starts with no graphs. Until graphs are added, every delegated call does nothing and
     * getCreateEdgeCriteria returns null.
     */
    public MergedAutoEdgeGraph()
    {
    }

    public MergedAutoEdgeGraph(IAutoEdgeGraph[] graphs)
    {
        super(graphs);
    }

    public void addGraph(IAutoEdgeGraph autoEdgeGraph)
    {
        super.add(autoEdgeGraph);
    }

    public void removeGraph(IAutoEdgeGraph autoEdgeGraph)
    {
        super.remove(autoEdgeGraph);
    }

    /**
     * Each operation is applied to every merged graph in the order the graphs are returned. Every
     * graph must be an IAutoEdgeGraph or the cast fails.
     */
    public void addNode(Object bean, INodeType type)
    {
        IGraph[] graphs= graphs();
        for (int i= 0; i < graphs.length; i++)
            ((IAutoEdgeGraph)graphs[i]).addNode(bean, type);
    }

    public void removeNode(Object bean)
    {
        IGraph[] graphs= graphs();
        for (int i= 0; i < graphs.length; i++)
            ((IAutoEdgeGraph)graphs[i]).removeNode(bean);
    }

    /**
     * Stops at the first graph that throws. Graphs that come later are not rebuilt.
     */
    public void rebuildDependencies(Object dirtyBean) throws Exception
    {
        IGraph[] graphs= graphs();
        for (int i= 0; i < graphs.length; i++)
            ((IAutoEdgeGraph)graphs[i]).rebuildDependencies(dirtyBean);
    }

    public void clear()
    {
        IGraph[] graphs= graphs();
        for (int i= 0; i < graphs.length; i++)
            ((IAutoEdgeGraph)graphs[i]).clear();
    }

    /**
     * Sets the criteria for edge creation.  Note that this assumes that all
     * the graphs will use the same criteria.  If that is not the case then
     * this method should not be used and each setCreateEdgeCriteria method 
     * that will be used should be called individually.
     */
    public void setCreateEdgeCriteria(IAutoEdgeGraph.ICreateEdgeCriteria criteria)
    {
        IGraph[] graphs= graphs();
        for (int i= 0; i < graphs.length; i++)
            ((IAutoEdgeGraph)graphs[i]).setCreateEdgeCriteria(criteria);
    }

    /**
     * Gets the criteria for edge creation.  Note that this assumes that all
     * the graphs will use the same criteria.  If that is not the case then
     * this method should not be used and each corresponding getCreateEdgeCriteria method 
     * that will be used should be called individually.
     */
    public IAutoEdgeGraph.ICreateEdgeCriteria getCreateEdgeCriteria()
    {
        // Reports only the first graph's criteria.
        IAutoEdgeGraph.ICreateEdgeCriteria criteria= null;
        IGraph[] graphs= graphs();
        if (graphs.length > 0)
            criteria= ((IAutoEdgeGraph)graphs[0]).getCreateEdgeCriteria();
        return criteria;
    }
}
