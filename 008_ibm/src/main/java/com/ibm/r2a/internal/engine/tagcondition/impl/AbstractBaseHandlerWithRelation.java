package com.ibm.r2a.internal.engine.tagcondition.impl;

import com.ibm.r2a.internal.util.graph.IGraph;

import org.w3c.dom.Node;

/**
 * Adds tracking of the node being evaluated, so getGraph can decide whether to switch graphs for
 * that node.
 */
abstract public class AbstractBaseHandlerWithRelation extends AbstractBaseTagHandler {
	
	private Node currentNode;
		
	protected void setCurrentNode(Node currentNode) {
		this.currentNode = currentNode;
	}
	
	protected void enterHandlerEvaluation(Node currentNode) {
		setCurrentNode(currentNode);	
	}
		
	protected void exitHandlerEvaluation() {
		;//no implementation
	}
		
	private Node getCurrentNode() {
		return currentNode;
	}
	
	
	/**
	 * Returns the graph, switching to a new one first when the current node
	 * changes level or graph.
	 * 
	 * @return IGraph
	 * 
	 */
	protected IGraph getGraph() {
		Node currentNode= getCurrentNode();
		// The graph is replaced before the inherited getter runs, so a node that changes level or
		// graph gets the graph chosen by GraphSelector and not the one passed to matches.
		if ( UtilLangage.hasChangeLevel( currentNode ) || UtilLangage.hasChangeGraph( currentNode ) ) {
			// sets a new graph
			GraphSelector selector= new GraphSelector();
			IGraph newGraph= selector.getGraph( currentNode, getGraphManager() );
			setGraph( newGraph );
		}
		return super.getGraph();
	}
	
	
}
