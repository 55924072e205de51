package com.ibm.r2a.saber.internal.engine.analysis.util.graph;

/**
 * A directed edge between two nodes.
 */
public interface JCSEdge {

	/**
	 * For a call edge this is the caller; getToNode gives the called node.
	 */
	JCSNode getFromNode();

	JCSNode getToNode();
}
