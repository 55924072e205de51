package com.ibm.r2a.internal.util.graph.comparator;

import com.ibm.r2a.internal.util.comparator.AbstractNamedComparator;
import com.ibm.r2a.internal.util.graph.IGraph;
import com.ibm.r2a.internal.util.graph.INodeType;

/**
 * Defines a common {@link Comparator Comparator} for comparing node names.
 */
public class NodeNameComparator extends AbstractNamedComparator
{
	/** The {@link IGraph IGraph} under traversal. */
	private IGraph g;
	
	/**
	 * Constructs a comparator.
	 * @param g the graph under traversal
	 */	
	public NodeNameComparator(IGraph g){
		// The graph supplies each node's type, which in turn supplies the name that is compared.
		super("Node name comparator");
		this.g = g;
	}
	
	/**
	 * Compares two nodes by their name.
	 * 
	 * @param a first object
	 * @param b second object
	 * @return the result of comparing the full names, or <code>1</code> if either node has no type
	 */
	public int compare(Object a, Object b){
		INodeType typeA = g.getNodeType(a);
		INodeType typeB = g.getNodeType(b);
		if(typeA != null && typeB != null)
			return typeA.getFullName(a).compareTo(typeB.getFullName(b));
		// A node without a type always compares as greater, even against itself, so such nodes
		// have no consistent order.
		return 1;
	}
}
