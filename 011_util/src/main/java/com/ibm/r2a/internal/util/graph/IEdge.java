package com.ibm.r2a.internal.util.graph;

/**
 * An edge of a directed graph. An edge is defined from one input node to one
 * output node.
 */
public abstract interface IEdge
{
   /**
	 * Return the input node of the edge.
	 */
   public Object getFrom();

   /**
	 * Return the output node of the edge.
	 */
   public Object getTo();

   /**
    * Return the weight of this edge.
    * <P>
    * See also {@link #setWeight(double)} and {@link ICycle}.
    */
   public double getWeight();

	/**
	 * Set the weight of this edge.
	 */
   public void setWeight(double w);

   /**
    * Return the graph class to which this edge belongs.
    * <P>
    * This information is helpful in the case where there are similar edges in
    * different graph classes. Keep in mind that the edges of two graphs of
    * different classes can be merged together in a {@link IMergedGraph merged
    * graph}.
    */
   public Class getGraphClass();
}
