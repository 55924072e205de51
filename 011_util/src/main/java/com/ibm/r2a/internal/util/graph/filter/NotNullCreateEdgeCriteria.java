/*
 * Edge criterion that refuses an edge when either node is null.
 */
package com.ibm.r2a.internal.util.graph.filter;

import com.ibm.r2a.internal.util.graph.IAutoEdgeGraph;

public final class NotNullCreateEdgeCriteria implements IAutoEdgeGraph.ICreateEdgeCriteria {
    
    /**
     * The constructor is private, so this shared instance is the only one.
     */
    public static final IAutoEdgeGraph.ICreateEdgeCriteria INSTANCE = new NotNullCreateEdgeCriteria();

    private NotNullCreateEdgeCriteria() {
        
    }
    
    /* (non-Javadoc)
     * @see com.ibm.r2a.internal.util.graph.IAutoEdgeGraph.ICreateEdgeCriteria#shouldCreateEdge(java.lang.Object, java.lang.Object)
     */
    public boolean shouldCreateEdge(Object n1, Object n2) {
        return n1 != null && n2 != null;
    }
}
