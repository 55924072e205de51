package com.ibm.r2a.internal.engine.tagcondition.impl;

import com.ibm.r2a.internal.engine.expression.impl.EngineMap;
import com.ibm.r2a.internal.util.graph.IGraph;

import org.w3c.dom.Node;

/**
 * Variable stack manager
 */
final public class BaseVariableManager {
	
	private EngineMap variable= null;

	/**
	 * BaseVariableManager constructor
	 * 
	 * @param variables list of variable retrieved from user process
	 */
	public BaseVariableManager( EngineMap variables ) {
		this.variable= variables;
	}
	
	public void setCurrentGraph( IGraph graph ) {
		if ( graph != null ) {
			// A null graph is ignored, so the previous graph stays bound.
			variable.put( "graph", graph );
		}
	}
	
	/**
	 * Processes if the subnode is a variable declaration. 
	 * In that case, updates the variable manager.
	 * 
	 * @param currentNode
	 * @param result
	 * 
	 * @return void
	 */
	public void processVariable( Node currentNode, Object result ) {
		// variable
		if ( UtilLangage.declareVariable( currentNode ) ) {
			// A later match of the same variable name overwrites the earlier value.
			variable.put( UtilLangage.getNameVariable( currentNode ), result );
		}
	}

	
	public EngineMap getVariables() {
		return variable;
	}
}
