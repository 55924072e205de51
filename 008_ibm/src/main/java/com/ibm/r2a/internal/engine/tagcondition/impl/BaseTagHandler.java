package com.ibm.r2a.internal.engine.tagcondition.impl;

import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.internal.engine.tagcondition.IEvaluationManager;
import com.ibm.r2a.internal.engine.tagcondition.IRefreshListener;
import com.ibm.r2a.internal.util.graph.IGraph;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Node;

/**
 *
 * Remarks: 	For the moment, the handler does not process 'global' variables
 * 
 */
public final class BaseTagHandler extends AbstractBaseHandlerWithRelation implements IRefreshListener {

	/**
	 * Constructor for BaseTagHandler.
	 */
	public BaseTagHandler( IEvaluationManager evaluation ) {
		super();
		resultManager= new BaseResultManager( evaluation );
		variableManager= new BaseVariableManager( evaluation.getVariablesMap() );
		map= new HashMap();
		 
		setEvaluation( evaluation );
		// Registers for refresh callbacks; a clean request clears the result manager.
		evaluation.addRefreshListener( this );
	}

	/**
	 * Sets the resultManager.
	 * @param resultManager The resultManager to set
	 */
	public void setResultManager(AbstractResultManager resultManager) {
		this.resultManager = resultManager;
	}

	/**
	 * Returns the resultManager.
	 * @return AbstractResultManager
	 */
	public AbstractResultManager getResultManager() {
		return resultManager;
	}
	
	/**
	 * @param graph
	 */
	protected void setGraph(IGraph graph) {
		super.setGraph( graph );
		// Every graph change is also published as the "graph" variable for expressions.
		variableManager.setCurrentGraph( graph );
	}

	
	/**
	 * Returns a new empty match
	 * 
	 * @return IMatch
	 */
	protected IMatch createLocalMatch() {
		return resultManager.createMatch();
	}
	
	/**
	 * Loads the match context (with node)
	 * 
	 * @param newLocalMatch IMatch
	 * @param currentNode Node
	 * 
	 * @return void
	 */
	protected void loadLocalMatchContext(IMatch newLocalMatch, Node currentNode) {
		// Keyed by node, so a later iteration of the same node replaces the previous match.
		map.put( currentNode, newLocalMatch );
	}
	
	/**
	 * Returns local match
	 * 
	 * @param currentNode Node
	 * 
	 * @return IMatch
	 */
	protected IMatch getLocalMatch(Node currentNode) {
		return (IMatch)map.get( currentNode );
	}
		
	
	/**
	 * Removes the match from current node
	 * 
	 * @param currentNode Node
	 * 
	 * @return void
	 */
	protected void cleanLocalMatchContext(Node currentNode) {
		if ( map.containsKey(currentNode) ) {
			map.remove( currentNode );			
		}
	}
	
	/**
	 * @param e
	 * @param currentNode
	 * @param currentF
	 */
	protected final void createResult(IMatch e, Node currentNode, Object currentF) {
		resultManager.setResource(getEvaluation().getResourceContext());
		resultManager.createResult( e, currentNode, currentF );
	}
	
	private Map  map = null;

	protected boolean verifyChildNodePostCondition(Node currentNode, IMatch matchCondition) {
		if ( super.verifyNodePostCondition( currentNode, matchCondition ) ) {
			// Only children that pass post-conditions contribute their specific links to the
			// shared results.
			resultManager.updateResult( matchCondition );
			return true;
		}
		return false;
	}

	private AbstractResultManager resultManager = null;
	private BaseVariableManager variableManager = null;

	protected boolean verifyObjectPreCondition(Node currentNode, Object currentObject) throws Exception {
		if ( super.verifyObjectPreCondition( currentNode, currentObject ) ) {
			// A variable is bound only after the pre-conditions pass, so rejected objects never
			// overwrite it.
			variableManager.processVariable( currentNode, currentObject );
			return true;
		} 
		return false;
	}


	public void setContextOrClean(boolean isSet) {
		if (!isSet) 
			resultManager.refreshContext();
		
	}

	protected void removePotentialResults() {
		// A failed post-condition clears every collected result, not just this node's.
		resultManager.refreshContext(); 		
	}

}
