/*
 * Allows an edge only when every child criterion allows it, testing the children in the order they
 * were added.
 */
package com.ibm.r2a.internal.util.graph.filter;

import com.ibm.r2a.internal.util.graph.IAutoEdgeGraph;

public final class AndCreateEdgeCriteria extends AbstractMultiCreateEdgeCriteria {

    public AndCreateEdgeCriteria() {
        super();
    }
    
    public AndCreateEdgeCriteria(IAutoEdgeGraph.ICreateEdgeCriteria c1, IAutoEdgeGraph.ICreateEdgeCriteria c2) {
        super();
        addCriteria(c1);
        addCriteria(c2);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.r2a.internal.util.graph.IAutoEdgeGraph.ICreateEdgeCriteria#shouldCreateEdge(java.lang.Object, java.lang.Object)
     */
    public boolean shouldCreateEdge(Object n1, Object n2) {
      boolean bShouldCreateEdge = true;
      // The count is read again on each pass, and the loop stops at the first child that refuses.
      // With no children the loop never runs and the result is true.
      for(int x=0;x < getCriteriaCount();x++) {
          if(!getCriteria(x).shouldCreateEdge(n1,n2)) {
              bShouldCreateEdge = false;
              break;
          }
      }
      return bShouldCreateEdge;
    }
}
