/*
 * Applies a node filter to edges: an edge passes when either of its endpoints passes. Any other
 * object is handed to the node filter as it is.
 */
package com.ibm.r2a.internal.util.graph.filter;

import com.ibm.r2a.internal.util.filter.AbstractFilter;
import com.ibm.r2a.internal.util.filter.impl.AbstractFilterImpl;
import com.ibm.r2a.internal.util.graph.IEdge;

public class EdgeIfNodeFilter extends AbstractFilterImpl {
    private AbstractFilter nodeFilter;

    public EdgeIfNodeFilter(AbstractFilter filter) {
        super();
        this.nodeFilter = filter;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.r2a.internal.util.filter.impl.AbstractFilterImpl#satisfies(java.lang.Object)
     */
    public boolean satisfies(Object obj) {
        boolean bSatisfies = false;
        if (obj instanceof IEdge) {
            IEdge e = (IEdge) obj;
            // The || skips the target node when the source node already passes, so the node filter
            // may run once or twice per edge.
            bSatisfies = nodeFilter.satisfies(e.getFrom()) || nodeFilter.satisfies(e.getTo());
        } else {
            bSatisfies = nodeFilter.satisfies(obj);
        }
        return bSatisfies;
    }

}
