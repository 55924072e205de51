package com.ibm.r2a.internal.util.graph.iterator;

import java.util.Iterator;

/**
 * Keeps track of the traversal information for graph iterators.
 */
public interface ITraversalInfo {

   /**
    * Returns the element (edge or node) that was used to reach
    * the current node.
    * 
    * @param oElement The current element for which the parent element is to be returned.
    * @return the parent of the current element (node or edge).
    */
   public Object getParentElement(Object oElement);

   /**
    * Returns the node that was used to reach the current node.
    *
    * @param oNode The current node being visited in the traversal.
    * @return The parent node.
    */
   public Object getParentNode(Object oNode);

   /**
    * Return the potential root of the connected component containing node.
    * <p>
    * For connected graphs, the number of traversal roots is 1. For a disconnected 
    * graph, there are as many roots as there are disconencted components.
    * <p>
    * The traversal root of a node represents the traversal root of the connected
    * component which contains the node.
    * <p>
    * This operation is valid only when the iteration has finished.
    *
    * @param oNode The node for which to retrieve the root. 
    * @return The root of the connected component containing node.
    */
   public Object getTraversalRoot(Object oNode);



   /**
    * Return the discovery time for node (this is the time when its 
    * first found gray when traversal is actually happenning).
    * <p>
    * Note that, the discovery time is meant to be a permanent tag, while
    * the finish time is related to the iterator used to traverse the graph. It
    * is useful in various ways, such as in topological ordering of the graph.
    *
    * @param oNode The node for which to retrieve the discovery time. 
    * @return The descovery time of node.
    */
   public int getDiscoveryTime(Object oNode);

   /**
    * Return the finish time for node (this is the time when its 
    * done and turned black during actual traversal).
    * <p>
    * Note that, the discovery time is meant to be a permanent tag, while
    * the finish time is related to the iterator used to traverse the graph. It
    * is useful in various ways, such as in topological ordering of the graph.
    * 
    * @param oNode The node for which to retrieve the finish time. 
    * @return The finishor time of node.
    */
   public int getFinishTime(Object oNode);


   /**
    * Checks if a specified node has been visited during iteration.
    *
    * @param oNode The current node to check.
    * @return <code>true</code> If node has already been visited.
    */
   public boolean isMarked(Object oNode);

   /**
    * Iterate through all the roots of the connected components in the graph
    * being iterated.
    * <p>
    * If the traversal is not done, this method can return drafty or incomplete information.
    *
    * @return An iterator to traverse the traversal roots.
    */
   public Iterator traversalRoots();

   /**
   * Checks if the entire graph is connected.
   *
   * @return true if and only if, all the objects in the graph were reachable from the
   * starting node.
   */
   public boolean isConnected();

   /**
    * Return the depth of the graph.
    *
    * @return The maximum depth reached during traversal.
    */
   public int getMaxDepth();

   /**
    * Return the depth of the node in traversal.
    * 
    * @param oNode Node, for which the depth is to be returned. 
    *
    * @return The depth of node in the traversed graph.
    */
   public int getDepth(Object oNode);
}
