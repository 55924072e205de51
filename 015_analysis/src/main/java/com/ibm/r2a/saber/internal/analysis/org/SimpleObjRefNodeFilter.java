/*
 * A filter that keeps every node, so traversals visit all reachable nodes.
 */
package com.ibm.r2a.saber.internal.analysis.org;

public class SimpleObjRefNodeFilter implements ObjRefNodeFilter {
    public boolean shouldFilter(ObjRefNode node) {
        return false;
    }
}
