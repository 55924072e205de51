/*
 * Edge criterion that refuses an edge from a node to an equal node, or from a null node.
 */
package com.ibm.r2a.internal.util.graph.filter;

import com.ibm.r2a.internal.util.graph.IAutoEdgeGraph;

public final class NotSameCreateEdgeCriteria implements IAutoEdgeGraph.ICreateEdgeCriteria {
    
    public static final IAutoEdgeGraph.ICreateEdgeCriteria INSTANCE = new NotSameCreateEdgeCriteria();

    private NotSameCreateEdgeCriteria() {
        
    }
    
    public boolean shouldCreateEdge(Object n1, Object n2) {
        // A null first node refuses at once, before equals is called.
        return n1 != null && !n1.equals(n2);
    }
}
