/*
 * A general editable graph that exposes the add, remove and create operations of
 * AbstractMutableGraph under the IMutableGraph method names with no extra checks, unlike IDagImpl,
 * which accepts only connected components.
 */
package com.ibm.r2a.internal.util.graph.impl;

import com.ibm.r2a.internal.util.graph.IEdge;
import com.ibm.r2a.internal.util.graph.IEdgeType;
import com.ibm.r2a.internal.util.graph.IMutableGraph;
import com.ibm.r2a.internal.util.graph.INodeType;

/**
 * Description : This class defines a modifiable graph.
 */
public final class MutableGraph extends AbstractMutableGraph implements IMutableGraph
{
    public MutableGraph(int capacity)
    {
        super(capacity);
    }

    public void addNode(Object bean, INodeType type)
    {
        super.add(bean, type);
    }

    /**
     * Both removals call remove in the superclass, and the static type of the argument, Object or
     * IEdge, selects the node or the edge version.
     */
    public void removeNode(Object bean)
    {
        super.remove(bean);
    }

    public final IEdge createEdge(Object fromBean, Object toBean, IEdgeType type)
    {
        return super.create(fromBean, toBean, type);
    }

    public void removeEdge(IEdge edge)
    {
        super.remove(edge);
    }
}
