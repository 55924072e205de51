/*
 * An edge between two objects that also records the underlying edges it stands for, kept in a list
 * that edges() copies into an array. Equality adds to the inherited check a comparison of those
 * recorded edges through CollectionUtils.equalElements. hashCode mixes in only how many edges are
 * recorded.
 */
package com.ibm.r2a.internal.util.graph.impl;

import com.ibm.r2a.internal.util.ArrayUtils;
import com.ibm.r2a.internal.util.collection.CollectionUtils;
import com.ibm.r2a.internal.util.graph.IEdge;
import com.ibm.r2a.internal.util.graph.IInducedEdge;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This class defines an induced edge
 */
public final class InducedEdge extends ObjectReferenceEdge implements IInducedEdge
{
    /**
     * Being a list, it can hold the same edge twice, and removeEdge then removes only its first
     * occurrence.
     */
    private List lEdges= new ArrayList();
    
    public InducedEdge(Class cBean, Object from, Object to)
    {
        super(cBean, from, to);
    }

    public void addEdge(IEdge edge)
    {
        lEdges.add(edge);
    }
    public void removeEdge(IEdge edge)
    {
        lEdges.remove(edge);
    }
    public IEdge[] edges()
    {
        return (IEdge[])ArrayUtils.toTypedArray(lEdges, IEdge.class);
    }
    public boolean equals(Object obj)
    {
        boolean bEquals= false;
        if (super.equals(obj) && obj instanceof IInducedEdge)
        {
            IInducedEdge edge= (IInducedEdge)obj;
            bEquals= CollectionUtils.equalElements(Arrays.asList(this.edges()), Arrays.asList(edge.edges()));
        }
        return bEquals;
    }

    public int hashCode()
    {
        // For example, an inherited hash of 12 with 3 recorded edges gives 12 ^ 3 = 15.
        return super.hashCode() ^ this.edges().length;
    }
}
