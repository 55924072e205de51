package com.ibm.r2a.saber.internal.analysis.org;

import com.ibm.r2a.saber.internal.engine.analysis.util.graph.JCSEdge;
import com.ibm.r2a.saber.internal.engine.analysis.util.graph.JCSNode;

import java.util.HashMap;
import java.util.Map;

/**
 * ObjRefEdge
 * This object provides an Edge between ObjRefNodes.
 * This edge can be traversed forward or back with the JCSEdgeIterator.
 * See ObjRefEdgeForwardIterator and ObjRefEdgeBackIterator.
 */
public class ObjRefEdge implements JCSEdge {

	private ObjRefNode fromNode;
	private ObjRefNode toNode;
	/**
	 * One mutable probe is reused for cache lookups, so get is not safe to call from more than one
	 * thread at once.
	 */
	private static ObjRefEdge edgeProbe = new ObjRefEdge( null, null); // Only one probe allowed.

	/**
	 * Only the probe ever changes this value; edges built by the constructor keep 0.
	 */
	private int hashValue = 0;
	/**
	 * Static and never cleared, so every edge ever created stays reachable for the life of the
	 * class.
	 */
	private static Map cache = new HashMap();     //cache of edges created.

	private ObjRefEdge(ObjRefNode from, ObjRefNode to)
	{
		fromNode = from;
		toNode = to;
	}

	public JCSNode getFromNode(){
		return fromNode;
	}

	public JCSNode getToNode(){
		return toNode;
	}

	public String toString(){
		return "FromNode: "+fromNode.toString() + " To Node: "+ toNode.toString();
	}

	/**
	 * Get the cached ObjRefEdge for the given to and from nodes
	 * @param fromN The 'from' ObjRefNode
	 * @param toN  The 'to' ObjRefNode
	 */
 	public static ObjRefEdge get(ObjRefNode fromN,ObjRefNode toN) {

		edgeProbe.fromNode = fromN;
		edgeProbe.toNode = toN;

		if (fromN != null)
	    	edgeProbe.hashValue ^= fromN.hashCode();

		if (toN != null)
	    	edgeProbe.hashValue ^= toN.hashCode();

		// hashCode hashes the identities of the two endpoints; hashValue is never read.
		ObjRefEdge result = (ObjRefEdge) cache.get(edgeProbe);

		if (result == null) {
	    	result = new ObjRefEdge(fromN, toN);
	    	// The new edge serves as both key and value in the cache.
	    	cache.put(result, result);
		}

		return result;
    }

    /** Orders edges by their 'from' node, then by their 'to' node. */
    public int compareTo(Object obj) {
    	if (this == obj)
	    	return 0;
		ObjRefEdge that = (ObjRefEdge) obj;
	
		// The from nodes are compared without a null check, even though get accepts a null from
		// node.
		int fromCompare = fromNode.compareTo(that.fromNode);
		if(0 !=     fromCompare ) { // Compare "from" endpoints.
	    	return fromCompare;
		}
	
		// Either to node can be null; a null to node sorts first.
		if (this.toNode == that.toNode)
	    	return 0;
		else if (   toNode == null)
	    	return -1;
		else if (that.toNode == null)
	    	return  1;
	
		return this.toNode.compareTo(that.toNode);
    }

    public boolean equals(Object obj) {
		if (this == obj) 
	    	return true;
		// Throws ClassCastException for objects that are not edges; endpoints are compared by
		// identity.
		ObjRefEdge that = (ObjRefEdge) obj;
		return (this.fromNode == that.fromNode && this.toNode == that.toNode) ;
    }

    public int hashCode() {
		return System.identityHashCode(fromNode) ^ System.identityHashCode(toNode);
    }


}
