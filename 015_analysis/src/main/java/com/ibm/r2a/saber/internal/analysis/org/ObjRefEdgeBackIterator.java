package com.ibm.r2a.saber.internal.analysis.org;

import com.ibm.r2a.saber.internal.engine.analysis.util.graph.JCSEdgeIterator;
import com.ibm.r2a.saber.internal.engine.analysis.util.graph.JCSNode;
import com.ibm.r2a.saber.internal.engine.util.JCSConstants;

import java.util.Collection;
import java.util.Iterator;

/**
 * ObjRefEdgeBackIterator
 * Iterate over a back (from) edges in the ObjRef callGraph.
 */
public class ObjRefEdgeBackIterator implements JCSEdgeIterator {

	/**
	 * Return the edges into this node.
	 * @param node
	 * @return Iterator over the predecessor edges
	 */
	public Iterator getAdjacentEdges(JCSNode node)
	{
		// Null predecessors become an empty iterator, so traversals need no null check.
		Collection nodeEdges = ((ObjRefNode)node).getPreds();
		if (nodeEdges == null)
	    	return JCSConstants.EMPTY_ITERATOR;
		return nodeEdges.iterator();
    }
}
