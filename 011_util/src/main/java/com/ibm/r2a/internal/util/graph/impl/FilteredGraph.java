/*
 * Presents a read-only view of another graph through a filter. Node and edge types, nodes, edges
 * and lookups come from the wrapped graph and are kept only when the filter's satisfies accepts
 * them. Counts are found by walking the filtered iterators, and incoming and outgoing edge queries
 * go to AlgorithmUtils together with the filter. Every method reads the one filter field, so
 * setFilter changes all later answers. The protected constructor leaves the filter null until a
 * subclass sets it.
 */
package com.ibm.r2a.internal.util.graph.impl;

import com.ibm.r2a.internal.util.ArrayUtils;
import com.ibm.r2a.internal.util.collection.FilteredIterator;
import com.ibm.r2a.internal.util.filter.AbstractFilter;
import com.ibm.r2a.internal.util.graph.IEdge;
import com.ibm.r2a.internal.util.graph.IEdgeType;
import com.ibm.r2a.internal.util.graph.IGraph;
import com.ibm.r2a.internal.util.graph.INodeType;
import com.ibm.r2a.internal.util.graph.algorithm.impl.AlgorithmUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FilteredGraph extends AbstractWrapperGraph
{
    private AbstractFilter filter;
     
    public final INodeType[] nodeTypes()
    {
        INodeType[] types= getWrappedGraph().nodeTypes();
        List list= new ArrayList();
        for (int i= 0, iMax= types.length; i < iMax; i++)
            if (filter.satisfies(types[i]))
                list.add(types[i]);
        // The filter is applied to the node types themselves, not to the nodes. The typed array is
        // built from the INodeType class.
        return (INodeType[])ArrayUtils.toTypedArray(list, INodeType.class);
    }

    /**
     * Returns null when the filter rejects the node's type itself, even if the filter would accept
     * the node.
     */
    public final INodeType getNodeType(Object obj)
    {
        INodeType type= getWrappedGraph().getNodeType(obj);
        if (filter.satisfies(type))
            return type;
        else
            return null;
    }

    public final IEdgeType[] edgeTypes()
    {
        IEdgeType[] types= getWrappedGraph().edgeTypes();
        List list= new ArrayList();
        for (int i= 0, iMax= types.length; i < iMax; i++)
            if (filter.satisfies(types[i]))
                list.add(types[i]);
        return (IEdgeType[])ArrayUtils.toTypedArray(list, IEdgeType.class);
    }

    public final IEdgeType getEdgeType(IEdge edge)
    {
        IEdgeType type= getWrappedGraph().getEdgeType(edge);
        if (filter.satisfies(type))
            return type;
        else
            return null;
    }

    /**
     * Counts by stepping through nodes() to the end, so each call re-runs the filter over the
     * wrapped graph's nodes rather than keeping a stored number.
     */
    public int getNodeCount()
    {
        int count= 0;
        for (Iterator each= nodes(); each.hasNext(); count++, each.next());
        return count;
    }

    public Iterator nodes()
    {
        return new FilteredIterator(getWrappedGraph().nodes(), filter);
    }

    public int getEdgeCount()
    {
        int count= 0;
        for (Iterator each= edges(); each.hasNext(); count++, each.next());
        return count;
    }

    public Iterator edges()
    {
        return new FilteredIterator(getWrappedGraph().edges(), filter);
    }

    /**
     * The count and the indexed getter below take the same filter, so a caller loops an index from
     * 0 up to this count and passes each index with the same node, as IDagImpl does.
     */
    public int getIncomingEdgeCount(Object obj)
    {
        return AlgorithmUtils.getIncomingEdgeCount(obj, getWrappedGraph(), filter);
    }

    public IEdge getIncomingEdge(Object obj, int index)
    {
        return AlgorithmUtils.getIncomingEdge(obj, getWrappedGraph(), filter, index);
    }

    public int getOutgoingEdgeCount(Object obj)
    {
        return AlgorithmUtils.getOutgoingEdgeCount(obj, getWrappedGraph(), filter);
    }

    public IEdge getOutgoingEdge(Object obj, int index)
    {
        return AlgorithmUtils.getOutgoingEdge(obj, getWrappedGraph(), filter, index);
    }

    public boolean containsNode(Object obj)
    {
        // A node is present only if the wrapped graph holds it and the filter accepts it; the
        // wrapped graph is asked first.
        return getWrappedGraph().containsNode(obj) && filter.satisfies(obj);
    }

    public boolean containsEdge(IEdge edge)
    {
        return getWrappedGraph().containsEdge(edge) && filter.satisfies(edge);
    }

    /**
     * Only the single edge that the wrapped graph returns is tested; no other edge between the
     * same two nodes is searched for.
     */
    public IEdge findEdge(Object fromObj, Object toObj)
    {
        IEdge edge= getWrappedGraph().findEdge(fromObj, toObj);
        if (filter.satisfies(edge))
            return edge;
        else
            return null;
    }

    /**
     * Replacing the filter affects every later query, including iterators created after this call.
     */
    public void setFilter(AbstractFilter filter)
    {
        this.filter= filter;
    }

    public FilteredGraph(IGraph g, AbstractFilter filter)
    {
        super(g);
        this.filter= filter;
    }

    /**
     * Leaves the filter null, so a subclass must call setFilter before any query, as
     * MutableFilteredGraph does.
     */
    protected FilteredGraph(IGraph g)
    {
        super(g);
    }
}
