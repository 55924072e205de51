package com.ibm.r2a.internal.util.graph.iterator.impl;

import com.ibm.r2a.internal.util.graph.IEdge;
import com.ibm.r2a.internal.util.graph.iterator.ITraversalInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * This represents the cacheable traversal information for models.
 */
final class BasicTraversalInfo
    implements ITraversalInfo {

    /**
     * Construct a new BasicTraversalInfo.
     *
     * @param iModelCount The number of models that is used as a basis for initializing the iterator.
     */
    public BasicTraversalInfo (int iModelCount) {
        // guess that 10% of nodes in graph will be roots
        int iEstimatedRoots = Math.max (10, iModelCount / 10);
        htMarked = new HashMap (iEstimatedRoots);
        lRoots = new ArrayList (iEstimatedRoots);
        iMaxDepth = 0;
        iDiscoveryTime = 0;
        iFinishTime = 0;
    }

    /**
     * {@inheritDoc}
     */
    public final Object getParentElement (Object obj) {
        ElementInfo len = getTraversalInfo (obj);
        return len.parent;
    }

    /**
     * {@inheritDoc}
     */
    public final Object getParentNode (Object obj) {
        Object parent = getParentElement (obj);
        if (parent == null) {
            return null;
        }
        else if (!(parent instanceof IEdge)) {
            return parent;
        }
        IEdge edge = (IEdge)parent;
        // The parent node is whichever end of the edge is not this element. The test uses identity
        // (==), not equals.
        return edge.getFrom() == obj ? edge.getTo() : edge.getFrom();
    }

    /**
     * {@inheritDoc}
     */
    public final Object getTraversalRoot (Object obj) {
        ElementInfo len = getTraversalInfo (obj);
        return len.root;
    }

    /**
     * {@inheritDoc}
     */
    public final int getDiscoveryTime (Object obj) {
        return getTraversalInfo (obj).iDiscoveryTime;
    }

    /**
     * {@inheritDoc}
     */
    public int getFinishTime (Object obj) {
        ElementInfo len = getTraversalInfo (obj);
        // Unlike the other getters, this one returns -1 for an element that was never marked
        // instead of throwing NullPointerException.
        return (len == null) ? -1 : len.iFinishTime;
    }

    /**
     * {@inheritDoc}
     */
    public final boolean isMarked (Object obj) {
        return htMarked.get (obj) != null;
    }

    /**
     * {@inheritDoc}
     */
    public final Iterator traversalRoots () {
        return lRoots.iterator();
    }

    /**
     * {@inheritDoc}
     */
    public final boolean isConnected () {
        // False both when nothing has been traversed and when there are several roots.
        return lRoots.size () == 1;
    }

    /**
     * {@inheritDoc}
     */
    public final int getMaxDepth () {
        return iMaxDepth;
    }

    /**
     * {@inheritDoc}
     */
    public final int getDepth (Object obj) {
        return getTraversalInfo (obj).iDepth;
    }

    /* Type to keep intermediate results for
     * traversal process.
    */
    public static class ElementInfo {
        public Object parent; 
        public int iDepth = -1;
        public int iDepthIndex = -1;
        public Object root;
        public int iTraversalIndex = -1;
        public int iDiscoveryTime = -1;
        public int iFinishTime = -1;
    }

    final ElementInfo getTraversalInfo (Object obj) {
        return (ElementInfo)htMarked.get (obj);
    }

    /* Marks a node as being seen. With a parent, it inherits the parent's root; without one, it is a root. */
    public void mark (Object node, Object parent) {
        ElementInfo len = new ElementInfo();
        len.parent = parent;
        // The info is stored before the root and depth are computed. The parent must already be
        // marked, or the lookups below throw NullPointerException.
        htMarked.put (node, len);

        Object root = null;

        if (parent == null) {
            root = node;
            lRoots.add (root);
        }
        else {
            root = getTraversalRoot (parent);
        }
        len.root = root;
        len.iDiscoveryTime = iDiscoveryTime ++;
        // Roots have depth 0, and each child is one deeper than its parent.
        len.iDepth = parent != null ? getTraversalInfo (parent).iDepth + 1 : 0;

        iMaxDepth = Math.max (iMaxDepth, len.iDepth);

    }

    /* Mars a node as having been fully traversed */
    public void done (Object node) {
        // The node must already be marked. Finish times count up in the order nodes are completed.
        getTraversalInfo (node).iFinishTime = iFinishTime ++;
    }

    /**
     * Attributes.
     */

    private HashMap htMarked;
    private List lRoots;
    private int iMaxDepth = 0;
    private int iDiscoveryTime = 0;
    private int iFinishTime = 0;
}
