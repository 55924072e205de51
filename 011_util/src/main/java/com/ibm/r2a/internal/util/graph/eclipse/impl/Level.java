package com.ibm.r2a.internal.util.graph.eclipse.impl;

import com.ibm.r2a.internal.util.ArrayUtils;
import com.ibm.r2a.internal.util.graph.IAutoEdgeGraph;
import com.ibm.r2a.internal.util.graph.INodeType;
import com.ibm.r2a.internal.util.graph.eclipse.ILevel;
import com.ibm.r2a.internal.util.graph.eclipse.ILevelListener;
import com.ibm.r2a.internal.util.graph.eclipse.ILevelManager;
import com.ibm.r2a.internal.util.graph.impl.MergedAutoEdgeGraph;

import java.util.ArrayList;
import java.util.List;

/**
 * A named view over merged graphs that holds only nodes of one node type and tells its listeners
 * about every node added or removed, whatever its type.
 */
public final class Level implements ILevel {
    /**
     * Graph that filters node additions and removals by the owning level's node type.
     */
    static class LevelGraph extends MergedAutoEdgeGraph {
        private final Level level;
        
        LevelGraph(Level l, IAutoEdgeGraph[] g) {
            super(g);
            level = l;
        }
        
        public void addNode(Object o, INodeType nt) {
            // Only add node to this level graph if the levels node type is the same as the new nodes node type.
            if(level.getNodeType() == nt) {
                super.addNode(o, nt);
            }
            // Listeners are told even when the node was not added, so a change of any type still
            // reaches every level listener.
            level.nodeChanged(o);
        }
        
        public void removeNode(Object n, INodeType t) {
            // Only remove the node from this level graph if the levels node type is the same as the removed nodes node type.
            if(level.getNodeType() == t) {
                super.removeNode(n);
            }
            // As with additions, listeners hear about every removal, including nodes of other
            // types.
            level.nodeChanged(n);
        }
        
        public void rebuildDependencies(Object n) throws Exception {
            // Only rebuild the dependencies if the node belongs to this nodetype (else, we won't contain it!)
            if(level.getNodeType().belongs(n)) {
                super.rebuildDependencies(n);
            }
        }
    }
    private LevelGraph levelGraph;
    
    private List lListeners = new ArrayList(1); 
    
    private String sName;
    private INodeType type;
    private ILevelManager manager;
    
    /**
     * The graph is built last because it keeps a reference to this level.
     */
    public Level(String name, INodeType type, IAutoEdgeGraph[] g, ILevelManager manager) {
        super();
        this.sName = name;
        this.type = type;
        this.manager = manager;   
        levelGraph = new LevelGraph(this, g);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.r2a.internal.util.graph.eclipse.ILevel#getName()
     */
    public String getName() {
        return sName;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.r2a.internal.util.graph.eclipse.ILevel#getNodeType()
     */
    public INodeType getNodeType() {
        return type;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.r2a.internal.util.graph.eclipse.ILevel#getLevelGraph()
     */
    public MergedAutoEdgeGraph getLevelGraph() {
        return levelGraph;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.r2a.internal.util.graph.eclipse.ILevel#getLevelManager()
     */
    public ILevelManager getLevelManager() {
        return manager;
    }
    
    LevelGraph levelGraph() {
        return levelGraph;
    }
    
    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // Hashes the name only; levels with the same name but different node types share a hash
        // code, which equals still tells apart.
        return getName().hashCode();
    }
    
    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object o) {
        // Two levels are equal when both name and node type match; the manager and graph are not
        // compared.
        return o instanceof ILevel && ((ILevel)o).getName().equals(getName()) && ((ILevel)o).getNodeType().equals(getNodeType());
    }
    
    
    /* (non-Javadoc)
     * @see com.ibm.r2a.internal.util.graph.eclipse.ILevel#addLevelListener(com.ibm.r2a.internal.util.graph.eclipse.ILevelListener)
     */
    public void addLevelListener(ILevelListener l) {
        lListeners.add(l);
    }
    /* (non-Javadoc)
     * @see com.ibm.r2a.internal.util.graph.eclipse.ILevel#getLevelListeners()
     */
    public ILevelListener[] getLevelListeners() {
        // Returns a new array, so listeners added afterwards are not seen by the caller.
        return (ILevelListener[])ArrayUtils.toTypedArray(lListeners, ILevelListener.class);
    }
    
    /**
     * Notifies listeners in the order they were added; an exception from one stops the rest.
     */
    private void nodeChanged(Object n) {
        int size = lListeners.size();
        for(int x=0;x < size;x++) {
            ((ILevelListener)lListeners.get(x)).levelChanged(n);
        }
    }
}
