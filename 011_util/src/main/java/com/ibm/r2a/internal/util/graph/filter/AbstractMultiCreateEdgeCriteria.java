/*
 * Base for edge criteria that combine several child criteria, kept in a list in the order they
 * were added. Subclasses read them back through getCriteriaCount and getCriteria(int).
 */
package com.ibm.r2a.internal.util.graph.filter;

import com.ibm.r2a.internal.util.graph.IAutoEdgeGraph;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractMultiCreateEdgeCriteria implements IAutoEdgeGraph.ICreateEdgeCriteria {
    private List l;

    protected AbstractMultiCreateEdgeCriteria() {
        l = new ArrayList();
    }

    public void addCriteria(IAutoEdgeGraph.ICreateEdgeCriteria cef) {
        // Duplicates are kept, and the list keeps insertion order.
        l.add(cef);
    }

    /****************************************************************************************
     * Subclass impl methods
     ****************************************************************************************
     */

    public int getCriteriaCount() {
        return l.size();
    }

    public IAutoEdgeGraph.ICreateEdgeCriteria getCriteria(int i) {
        // An index outside 0 to getCriteriaCount() - 1 makes the list throw
        // IndexOutOfBoundsException.
        return (IAutoEdgeGraph.ICreateEdgeCriteria) l.get(i);
    }
}
