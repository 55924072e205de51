package com.ibm.r2a.saber.internal.analysis.org;

import com.ibm.r2a.saber.internal.engine.analysis.util.graph.JCSNode;
import com.ibm.r2a.saber.internal.engine.analysis.util.graph.JCSNodeIterator;

import java.util.Collections;
import java.util.Iterator;

public class ObjRefNodeIterator implements JCSNodeIterator {
    /**
     * Yields no adjacent nodes for a node without successors, since succs is created only on
     * first edge.
     */
    public Iterator getAdjacentNodes(JCSNode node) {
        if (((ObjRefNode) node).getSuccs() == null) {
            return Collections.EMPTY_LIST.iterator();
        }
        return ((ObjRefNode) node).getSuccs().iterator();
    }
}
