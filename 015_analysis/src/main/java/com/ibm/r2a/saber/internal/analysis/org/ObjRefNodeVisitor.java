/*
 * Collects a closure during a graph traversal: for each visited edge, the target node is skipped
 * by the filter, replaced by a cached closure, or passed on for expansion.
 */
package com.ibm.r2a.saber.internal.analysis.org;

import com.ibm.r2a.saber.internal.engine.analysis.util.graph.JCSAccumulator;
import com.ibm.r2a.saber.internal.engine.analysis.util.graph.JCSTraverse;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ObjRefNodeVisitor implements JCSAccumulator {
    
    Map closureCache = null;
    Set result = new HashSet();
    ObjRefNodeFilter filter = null; 
    
    public ObjRefNodeVisitor(Map closureCache, ObjRefNodeFilter filter) {
        this.closureCache = closureCache;
        this.filter = filter;
    }
    
    /**
     * T nodes are added to the result and returned so the walk continues; a field node with a
     * cached closure adds that whole set and is not expanded, and any other field node is expanded
     * without being added itself.
     */
    public Object visit(Object o) {
        ObjRefEdge edge = (ObjRefEdge) o;
        ObjRefNode to = (ObjRefNode) edge.getToNode();
        
        if (filter.shouldFilter(to)) {
            return JCSTraverse.SKIP_NODE;
        }
        if (to.getField() != null) {
            Set cachedClosure = (Set) closureCache.get(to);
            if (cachedClosure != null) {
                result.addAll(cachedClosure);
                return JCSTraverse.SKIP_NODE;
            } 
            Set cS = new HashSet();
            cS.add(to);
            return to;
        } else {
            result.add(to);
            return to;
        }
    }
    
    public Object getResult() {
        return result;
    }
}
