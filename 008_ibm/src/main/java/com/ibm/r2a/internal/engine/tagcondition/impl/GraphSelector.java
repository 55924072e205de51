/*
 * Picks a graph from a graph manager, either from the level and relation attributes of a DOM node
 * or from explicit level and graph names. The chosen level stays in the currentLevel field between
 * calls, so selectGraph searches whichever level was selected last, and a node that names a
 * relation but no level reuses that stored level. The graph chosen is the first one in the level's
 * merged graph whose edge types include the relation name. Any failed lookup raises
 * UnsupportedOperationException.
 */
package com.ibm.r2a.internal.engine.tagcondition.impl;

import com.ibm.r2a.internal.util.graph.IEdgeType;
import com.ibm.r2a.internal.util.graph.IGraph;
import com.ibm.r2a.internal.util.graph.IMergedGraph;
import com.ibm.r2a.internal.util.graph.eclipse.IGraphManager;
import com.ibm.r2a.internal.util.graph.eclipse.ILevel;

import org.w3c.dom.Node;

public final class GraphSelector {

	public GraphSelector() {
        super();
       
    }
    
	protected void setCurrentLevel( ILevel currentLevel ){
		this.currentLevel = currentLevel;
	}
    /**
     * The node is stored before delegating because getGraph(IGraphManager) reads its attributes
     * from the stored node, not from a parameter.
     */
    public IGraph getGraph( Node node,IGraphManager manager ) {
       setCurrentNode( node );
       return getGraph( manager );
    }
	public IGraph getGraph( String levelName, String graphName,IGraphManager manager){
	    setCurrentLevel(selectLevel(manager.levels(),levelName ));
	    return selectGraph( graphName );
	}  
	
	protected void setCurrentNode( Node currentNode ){
		this.currentNode = currentNode;
	}
	private Node getCurrentNode(){
		return currentNode;
	}
	private Node currentNode;
    
    private ILevel currentLevel;
	private ILevel getCurrentLevel(){
		return currentLevel;
	}
    
    /**
     * A level of "all" returns the complete graph at once and ignores any relation. Another level
     * value first replaces the current level, and then the relation picks a graph inside it.
     * Example: level="x" relation="r" selects level x, then the first graph in x with an edge type
     * whose toFromString equals "r". A node with neither attribute, or with only a level other
     * than "all", throws.
     */
    protected IGraph getGraph( IGraphManager manager ){
        if( UtilLangage.hasChangeLevel( getCurrentNode() ) ){
            if( UtilLangage.hasAllLevel( getCurrentNode() ) ){
                return manager.getCompleteGraph();
            } else{
            		
                setCurrentLevel(selectLevel(manager.levels(),UtilLangage.getLevelToUse( getCurrentNode() ) ));
            }
        }
        if( UtilLangage.hasChangeGraph( currentNode ) ){
            return selectGraph( UtilLangage.getGraphToUse( getCurrentNode() ) );
        }
        throw new UnsupportedOperationException();
    }    
   
    /**
     * Linear search by exact name: the first level with that name wins, and if none matches this
     * throws rather than returning null.
     */
    protected ILevel selectLevel( ILevel[] levels, String levelName ){    	
    	for (int i = 0; i < levels.length; i++) {
			ILevel currentlevel = levels[i];
			if( currentlevel.getName().equals(levelName) ){
				return currentlevel;
			}
		}
    	throw new UnsupportedOperationException();
    }
	/**
	 * Needs a level to be selected already; with none set, getCurrentLevel returns null and this
	 * call throws NullPointerException.
	 */
	protected IGraph selectGraph( String graphName){
		return selectGraph( getCurrentLevel().getLevelGraph(), graphName );
	}
    /**
     * Returns the first graph, in the order graphs() gives them, that has an edge type named by
     * relation.
     */
    protected IGraph selectGraph( IMergedGraph levelGraphs, String relation ) {     
        IGraph[] graphChoices = levelGraphs.graphs();
        for ( int i = 0; i < graphChoices.length; i++) {            
            if (containsEdgeType(graphChoices[i],relation )) {
                return graphChoices[i];
            }
        }
        throw new UnsupportedOperationException();        
    }
    
    /**
     * Compares relation with the toFromString text of each edge type, exactly and
     * case-sensitively.
     */
    protected boolean containsEdgeType( IGraph graph, String relation ){
        IEdgeType[] edges = graph.edgeTypes();
        for (int j = 0; j < edges.length; j++) {
            if( (edges[j] ).toFromString().equals( relation ) ){
                return true;
            }
        }
        return false;
    }  
}
