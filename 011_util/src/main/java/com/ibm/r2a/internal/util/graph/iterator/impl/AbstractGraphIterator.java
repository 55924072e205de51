package com.ibm.r2a.internal.util.graph.iterator.impl;

import com.ibm.r2a.internal.util.filter.AbstractFilter;
import com.ibm.r2a.internal.util.filter.impl.AlwaysTrueFilter;
import com.ibm.r2a.internal.util.graph.IEdge;
import com.ibm.r2a.internal.util.graph.IGraph;
import com.ibm.r2a.internal.util.graph.iterator.IGraphIterator;
import com.ibm.r2a.internal.util.graph.iterator.ITraversalInfo;

/**
 * Wrapper around an iterator in order to track nodes while iterating.
 */
public abstract class AbstractGraphIterator
    implements IGraphIterator {

    /**
     * Reset the underlying iterator with new graph, reinit traversal info, etc.
     */
    public void init (IGraph graph) {
        this.graph = graph;
        // initialize traversal info; without a graph the node count is
        // unknown, so guess: 100
        info = new BasicTraversalInfo (getGraph() != null ?  getGraph().getNodeCount() : 100);
        // Both flags are reset so that a reused iterator forgets where the previous traversal
        // ended.
        bEnd = false;
        bLookedForNext = false;
    }

    /**
     * {@inheritDoc}
     */
    public boolean hasNext () {
        if (getGraph() == null) throw new RuntimeException (UNINIT_ITER_EXCEPTION);
        if (bEnd) {
            return false;
        }

        // hasNext computes the next element ahead of time and caches it, so calling it twice calls
        // findNext only once.
        if (!bLookedForNext) {
            bLookedForNext = true;
            next = findNext();
            if (next == null) {
                bEnd = true;
            }
        }
        return next != null;
    }

    /**
     * {@inheritDoc}
     */
    public Object next () {
        if (getGraph() == null) throw new RuntimeException (UNINIT_ITER_EXCEPTION);
        if (bEnd) {
            // Once the traversal has ended this returns null rather than throwing
            // NoSuchElementException.
            return null;
        }

        // If hasNext did not run first, next computes the element itself. Otherwise it uses the
        // cached element and clears the flag so that the following call searches again.
        if (!bLookedForNext) {
            next = findNext();
            if (next == null) {
                bEnd = true;
            }
        }
        else {
            bLookedForNext = false;
        }
        return next;
    }

    /**
     * {@inheritDoc}
     */
    public ITraversalInfo getTraversalInfo () {
        return info;
    }

    /**
     * {@inheritDoc}
     */
    public void remove () {
        throw new UnsupportedOperationException (REMOVE_ITER_EXCEPTION);
    }

    /**
     * {@inheritDoc}
     */
    public final void setElementCriteria (AbstractFilter criteria) {
        elementCriteria = criteria;
    }

    /**
     * {@inheritDoc}
     */
    public final AbstractFilter getElementCriteria () {
        return elementCriteria;
    }

    /**
     * {@inheritDoc}
     */
    public final void setTraverseInputs (boolean bIn) {
        bInputs = bIn;
    }

    /**
     * {@inheritDoc}
     */
    public final boolean getTraverseInputs () {
        return bInputs;
    }

    /**
     * {@inheritDoc}
     */
    public final void setTraverseOutputs (boolean bOut) {
        bOutputs = bOut;
    }

    /**
     * {@inheritDoc}
     */
    public final boolean getTraverseOutputs () {
        return bOutputs;
    }


    /**
     * Return the graph on which the iteration is defined.
     *
     * @return The graph
     */
    public IGraph getGraph () {
        return graph;
    }

    // Utility methods

    /**
     * Return child of node at given index.
     */
    protected final Object getChild (Object node, int index) {
        return (node instanceof IEdge) ?
                getEdgeChild ((IEdge) node) : getNodeChild (node, index);
    }

    /**
     * Return count of children of the node.
     */
    protected final int getChildCount (Object node) {
        // An edge always leads to exactly one node, so it counts as a single child.
        return (node instanceof IEdge) ?
                1 : // an edge always has exactly one child
                getNodeChildrenCount (node);
    }

    /**
     * Return the next element in the list.
    */
    protected abstract Object findNext ();

    /**
     * Mark node with parent.
    */
    protected void mark (Object node, Object parent) {
        info.mark (node, parent);
    }

    /**
     * Mark node as fully traversed.
     */
    protected void done (Object node) {
        info.done (node);
    }

    /**
     * Tell if parameter satisfies iteration criteria and may be returned in
     * iteration.
     *
     * @param node The node to check.
     *
     * @return true if node satisfies criteria.
    *
     */
    protected boolean satisfies (Object node) {
        return elementCriteria.satisfies (node);
    }

    /**
     * Return count of children of the node (including inputs or outputs as set
     * in iteration options).
     *
     * @param node The node whose children is to be counted
     *
     * @return The number of children of the node.
     */
    protected final int getNodeChildrenCount (Object node) {
        int iChildren = 0;
        // Outgoing edges come first, then incoming ones. getNodeChild relies on this same order
        // when it maps an index to an edge.
        if (bOutputs) {
            iChildren += getGraph().getOutgoingEdgeCount (node);
        }
        if (bInputs) {
            iChildren += getGraph().getIncomingEdgeCount (node);
        }
        return iChildren;
    }

    /**
     * Return the node which is the other end of the object reference.
     *
     * @param edge The edge from which to get the children.
     *
     * @return Child object referred to.
     */
    protected final Object getEdgeChild (IEdge edge) {
        Object src = edge.getFrom();
        // If the source is already marked, the traversal came from the source side, so the child
        // is the target. Otherwise it is the source, which lets edges be walked in either
        // direction.
        return info.isMarked (src) ?
            edge.getTo() : // We came to this edge from src.
            src; // We came to this edge from dest.
    }

    /**
     * Return edge with node as source.
     *
     * @param node The node from which to get the edge.
     *
     * @param index The index in the edge list.
     */
    protected final IEdge getNodeChild (Object node, int index) {
        if (bOutputs) {
            int iOutgoings = getGraph().getOutgoingEdgeCount (node);
            if (index < iOutgoings) {
                return getGraph().getOutgoingEdge (node, index);
            }
            // The index is rebased past the outgoing edges. With 3 outgoing edges, index 4 becomes
            // incoming edge 1.
            index -= iOutgoings;
        }
        if (bInputs) {
            return getGraph().getIncomingEdge (node, index);
        }
        // This is reached only when the index is past every enabled edge list, or when both
        // directions are turned off.
        StringBuffer buffer = new StringBuffer();
        buffer.append (NO_SUCH_CHILD).append (index);
        throw new ArrayIndexOutOfBoundsException (buffer.toString());
    }

    /**
     * Attributes
     */

    private boolean bOutputs = true; //follow outputs (if inputs is false)
    private boolean bInputs = false;

    private AbstractFilter elementCriteria = AlwaysTrueFilter.INSTANCE; // accept all

    private BasicTraversalInfo info;
    private Object next;
    private IGraph graph;
    private boolean bEnd = false;
    private boolean bLookedForNext = false;

    private static final String UNINIT_ITER_EXCEPTION =
        "Unitialized iterator!";
    private static final String REMOVE_ITER_EXCEPTION =
        "Can't remove from a graph via iterator";
    private static final String NO_SUCH_CHILD =
        "No such child ";
}
