package com.ibm.r2a.internal.jdt;

import com.ibm.r2a.internal.util.graph.INodeType;
import com.ibm.r2a.internal.util.graph.impl.EdgeType;

/**
 * The type of an edge that is represented by an
 * {@link ResourceEdge} object.
 * 
 */
public class ResourceEdgeType extends EdgeType {

	/**
	 * @param fromType The type of the from-nodes of the edge
	 * @param fromType2 The type of the to-nodes of the edge
	 * @param edgeClass The kind of relation
	 */
	public ResourceEdgeType( INodeType fromType, INodeType fromType2, Class edgeClass)
    {
		// Uses the default FROM_TO and TO_FROM names. The second node-type argument is the to-node
		// type despite its name.
		super(ResourceEdge.class, fromType, fromType2, FROM_TO, TO_FROM, edgeClass);
	}
	
	/**
	 * @param fromType The type of the from-nodes of the edge
	 * @param toType   The type of the to-nodes of the edge
	 * @param fromToName The name of the edge
	 * @param toFromName The name of the reversed edge
	 * @param edgeClass The kind of relation
	 */
	public ResourceEdgeType(
			INodeType fromType,
			INodeType toType,
			String fromToName,
			String toFromName,
			Class edgeClass)
	{
		super(ResourceEdge.class, fromType, toType, fromToName, toFromName, edgeClass);
	}

	
	/**
	 * Edges with at least one location get their line numbers appended through the EDGE_WITH_LINES
	 * message. All other edges use the base description.
	 */
	public String toString(Object edge) {
		String desc = super.toString(edge);
		if (edge instanceof ResourceEdge &&
		    ((ResourceEdge)edge).getLocations().length > 0) {
			return
				R2AJdtPlugin.getDefault().getString(
					getClass(),
					"EDGE_WITH_LINES",
					new Object[] { desc, lines(((ResourceEdge)edge).getLocations()) });
		}
		return desc; 
	}
	
	/**
	 * Joins line numbers with commas and no spaces. For example, lines 3, 7 and 7 give "3,7,7",
	 * and duplicates are not removed.
	 */
	private String lines(ResourceEdge.Location[] locations) {
		StringBuffer buffer = new StringBuffer(100);
		for (int i = 0; i < locations.length; i++) {
			if (i > 0) {
				buffer.append(",");
			}			
			buffer.append(locations[i].getLine());
		}
		return buffer.toString();
	}
	
}
