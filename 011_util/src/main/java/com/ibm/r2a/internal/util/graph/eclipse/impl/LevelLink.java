/*
 * Connects two levels through a merged auto-edge graph that holds only nodes of either level's
 * node type, and turns level change notices into dependency rebuilds. Each levelChanged call
 * passes the node to the shared level manager. levelFinishedChanges then reads the manager's
 * parent nodes, rebuilds each one's dependencies in this link graph and in the target level's
 * graph, and clears the manager. A batch of levelChanged calls is therefore meant to end with one
 * levelFinishedChanges call.
 */
package com.ibm.r2a.internal.util.graph.eclipse.impl;

import com.ibm.r2a.internal.util.graph.IAutoEdgeGraph;
import com.ibm.r2a.internal.util.graph.IMergedGraph;
import com.ibm.r2a.internal.util.graph.INodeType;
import com.ibm.r2a.internal.util.graph.eclipse.ILevel;
import com.ibm.r2a.internal.util.graph.eclipse.ILevelLink;
import com.ibm.r2a.internal.util.graph.eclipse.ILevelManager;
import com.ibm.r2a.internal.util.graph.impl.MergedAutoEdgeGraph;

import java.util.ArrayList;
import java.util.List;

public class LevelLink implements ILevelLink {
    static class LinkGraph extends MergedAutoEdgeGraph {
        private final LevelLink link;
        
        LinkGraph(LevelLink l, IAutoEdgeGraph[] g) {
            super(g);
            link = l;
        }
        
        /**
         * Node types are compared by identity (==) with both end levels' types, so a node of any
         * other type is dropped without notice.
         */
        public void addNode(Object o, INodeType nt) {
            if(link.fromLevel().getNodeType() == nt || link.toLevel().getNodeType() == nt) {
                super.addNode(o, nt);
            }
        }
        
        /**
         * This test uses belongs rather than type identity: a node is rebuilt when either end
         * level's type claims it.
         */
        public void rebuildDependencies(Object n) throws Exception {
            // Only rebuild the dependencies if the node belongs to this nodetype (else, we won't contain it!)
            if(link.fromLevel().getNodeType().belongs(n) || link.toLevel().getNodeType().belongs(n)) {
                super.rebuildDependencies(n);
            }
        }
    }
    
    private LinkGraph linkGraph;
    
    private ILevel fromLevel;
    private ILevel toLevel;
    private List l = new ArrayList(10); 
    
    public LevelLink(ILevel fLevel, ILevel tLevel, IAutoEdgeGraph[] g, ILevelManager manager) {
        super();
        this.fromLevel = fLevel;
        this.toLevel = tLevel;
        this.manager = manager;
        this.linkGraph = new LinkGraph(this, g);
    }
    /* (non-Javadoc)
     * @see com.ibm.r2a.internal.util.graph.eclipse.ILevelLink#fromLevel()
     */
    public ILevel fromLevel() {
        return fromLevel;
    }
    /* (non-Javadoc)
     * @see com.ibm.r2a.internal.util.graph.eclipse.ILevelLink#toLevel()
     */
    public ILevel toLevel() {
        return toLevel;
    }
    /* (non-Javadoc)
     * @see com.ibm.r2a.internal.util.graph.eclipse.ILevelLink#getLinkGraph()
     */
    public IMergedGraph getLinkGraph() {
        return linkGraph;
    }
    LinkGraph linkGraph() {
        return linkGraph;
    }
    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // XOR gives the same hash for a link from A to B and from B to A, and zero when both ends
        // hash alike; equals still tells direction apart, so equal links always share a hash.
        return fromLevel().hashCode() ^ toLevel().hashCode();
    }
    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object o) {
        return o instanceof ILevelLink && ((ILevelLink)o).fromLevel().equals(fromLevel()) && ((ILevelLink)o).toLevel().equals(toLevel());
    }
    /* (non-Javadoc)
     * @see com.ibm.r2a.internal.util.graph.eclipse.ILevelLink#levelChanged(java.lang.Object)
     */
    public void levelChanged(Object n) {
        manager.addLevelNode(n);
    }
    /* (non-Javadoc)
     * @see com.ibm.r2a.internal.util.graph.eclipse.ILevelLink#levelFinishedChanges()
     */
    public void levelFinishedChanges() throws Exception {
        // Each parent node is rebuilt first in this link graph, then in the target level's graph.
        Object[] pNodes = manager.getParentNodes();
        int size = pNodes.length;
        for(int x=0;x < size;x++) {
            linkGraph.rebuildDependencies(pNodes[x]);
            toLevel().getLevelGraph().rebuildDependencies(pNodes[x]);
        }
        // This is reached only after every rebuild has returned; if one throws, the manager is not
        // cleared.
        manager.clear();
    }
    private ILevelManager manager;
    
    /* (non-Javadoc)
     * @see com.ibm.r2a.internal.util.graph.eclipse.ILevelLink#getLevelManager()
     */
    public ILevelManager getLevelManager() {
        return manager;
    }
}
