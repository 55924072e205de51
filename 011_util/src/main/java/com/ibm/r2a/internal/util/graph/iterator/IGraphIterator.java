package com.ibm.r2a.internal.util.graph.iterator;

import com.ibm.r2a.internal.util.filter.AbstractFilter;
import com.ibm.r2a.internal.util.graph.IGraph;

import java.util.Iterator;

/**
 * Extends the standard iterator with methods that support resetting of
 * the iterator (keeping the same iteration criteria). In addition, it 
 * provides a method to access traversal information (e.g. root of
 * connected components, etc.).
 */
public interface IGraphIterator
   extends Iterator {

   /**
    * Initializaes the iterator instance using new graph.
    * <p>
    * This method take as input the new graph (or any graph), and must process
    * the graph to get it ready to iterate. In this case, relevant data structures
    * to keep track of what has been visited may be allocated or compiled.
    *
    * @param iGraph The graph to be iterated.
    */
   void init(IGraph iGraph);

   /**
    * Initializaes the iterator instance using a new graph, traversing from a specified node.
    * <p>
    * This method take as input the new graph (or any graph), and must process
    * the graph to get it ready to iterate. In this case, relevant data structures
    * to keep track of what has been visited may be allocated or compiled.
    *
    * @param iGraph The graph to be iterated.
    * @param oNode The node from which the iteratioon should start.
    */
   void init(IGraph iGraph, Object oNode);
   
   /**
    * Gets the graph which is being iterated.
    * 
    * @return graph The graph to be iterated.
    */
   public IGraph getGraph();

   /**
    * Return the object used as the starting point in iterating the graph.
    *
    * @return The starting node where the traversal will strat.
    */
   public Object getStartingNode();

   /**
    * Get the criteria used to accept or reject elements to iterate over.
    *
    * @return The current criteria.
    */
   public AbstractFilter getElementCriteria();

   /**
    * Set the criteria used to accept or reject elements to iterate over.
    *
    * @param criteria the criteria to be used for filtering elements in the iteration.
    */
   public void setElementCriteria(AbstractFilter criteria);

   /**
    * Get the switch that indicates if the traversal will follow inputs
    * edges of the node.
    *
    * @return <code>true</code> if the traversal will follow inputs of a node.
    */
   public boolean getTraverseInputs();

   /**
    * Controls wether to traverse the inputs of a node.
    * <p>
    * Indicates that the source nodes of all edges that have the current node
    * as destination are to be traversed.
    *
    * @param bInputs <code>true</code> indicates that the traversal will follow
    *                inputs of a node and not follow its outputs.
    */
   public void setTraverseInputs(boolean bInputs);

   /**
    * Get the switch that indicates if the traversal will follow outputs
    * edges of the node.
    *
    * @return <code>true</code> if the traversal will follow outputs of a node.
    */
   public boolean getTraverseOutputs();

   /**
    * Controls wether to traverse the outputs of a node.
    * <p>
    * Indicates that the destination nodes of all edges that have the current node
    * as source is to be traversed.
    *
    * @param bOutputs <code>true</code> indicates that the traversal will follow
    *                outputs of a node and not follow its inputs.
    */
   public void setTraverseOutputs(boolean bOutputs);


   /**
    * Return the traversal information. 
    *
    * @return The traversal information collected during the iteration. 
    */
   public ITraversalInfo getTraversalInfo();
}
