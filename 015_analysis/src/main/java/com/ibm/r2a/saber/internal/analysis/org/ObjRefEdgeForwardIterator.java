package com.ibm.r2a.saber.internal.analysis.org;

import com.ibm.r2a.saber.internal.engine.analysis.util.graph.JCSEdgeIterator;
import com.ibm.r2a.saber.internal.engine.analysis.util.graph.JCSNode;
import com.ibm.r2a.saber.internal.engine.util.JCSConstants;

import java.util.Collection;
import java.util.Iterator;

/**
 * ObjRefEdgeForwardIterator
 * Iterate over a forward (to) edges in the ObjRef callGraph.
 */
public class ObjRefEdgeForwardIterator implements JCSEdgeIterator
{
	/**
	 * Return the edges from this node.
	 * @param node
	 * @return Iterator over the successor edges
	 */
	public Iterator getAdjacentEdges(JCSNode node)
	{
		// Null successors become an empty iterator, so a node with no successors ends the
		// traversal there.
		Collection nodeEdges = ((ObjRefNode)node).getSuccs();
		if (nodeEdges == null)
	    	return JCSConstants.EMPTY_ITERATOR; // Empty iterator
		return nodeEdges.iterator();
    }
}
