package com.ibm.r2a.internal.util.graph;

/**
 * The common interface for the different types of edge. An edge type defines the type of
 * the input and output nodes.
 */
public interface IEdgeType extends INodeType
{
	/** Return the type of the input node of this edge type. */
	public INodeType fromType();
	
	/** Return the type of the output node of this edge type. */
	public INodeType toType();
	
	/** Return a string describing this type relative to its input node type. */
	public String fromToString();
	
	/** Return a string describing this type relative to its output node type. */
	public String toFromString();
}
