package com.ibm.r2a.internal.util.graph.iterator.impl;

import com.ibm.r2a.internal.util.collection.UtilIterator;
import com.ibm.r2a.internal.util.graph.IGraph;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * This iterates a graph in the order of breadth-first search.
 * <p>
 * It navigates a suitably modified graph to a breadth-first search, i.e. a traversal
 * using a queue to hold the nodes to be processed. The specifics of the modifications
 * to the data structures used for the actual traversal is dependent on how the
 * underlying subclass is implemented.
 * <p>
 * Essentially, this iterator keeps track of marking, etc. in the class itself.
 * <p>
 * The complexity of the traversal is linear in the number of nodes and their edges. 
 * The memory overhead of the node traversal is linear in the number of visited nodes.
 * The resultant list ordering is breadth-first.
 */
public class BreadthFirstIterator
   extends AbstractGraphIterator {

   /**
    * Default constructor
    */
   public BreadthFirstIterator() {
   }

   /**
    * Construct a BFS iterator
    * @param iGraph The graph to be iterated.
    */
   public BreadthFirstIterator(IGraph iGraph) {
      init(iGraph);
   }

   /**
    * Construct a BFS iterator
    * @param iGraph The graph to be iterated - traversal starts from specified node.
    * @param oNode The node from which to start the breadth-first traversal.
    */
   public BreadthFirstIterator(IGraph iGraph, Object oNode) {
      init(iGraph, oNode);
   }


   /**
    * Reset the underlying iterator with new graph, reinit traversal info, etc.
    * <p>
    *
    * @param iGraph The graph to be traversed.
    */
   public void init(IGraph iGraph) {
      super.init(iGraph);
      queue.clear();
      // Every node of the graph is a possible start, so components that cannot be reached from one
      // another are still covered.
      iter = iGraph.nodes();
   }

   /**
    * {@inheritDoc}
    */
   public void init(IGraph iGraph, Object oNode) {
      super.init(iGraph);
      queue.clear();
      this.oNode = oNode;
      // Only the given node is used as a start, so only elements reachable from it are returned.
      iter = new UtilIterator (oNode);
   }

   /**
    * {@inheritDoc}
    */
   public Object getStartingNode () {
      return oNode;
   }

   /**
    * Return the next object in the iteration.
    * <p>
    * This operation uses a linked list to implenent the queue used in the
    * breadth-first traversal, with the <code>add</code> to put edges or
    * nodes on the queue. Similarly, elements are taken off the queue using
    * <code>removeFirst</code>.
    * @return The next object in the iteration, or null if none exists.
    */
   protected Object findNext() {
      Object oNext = null;
      // Pop up next element from queue and push all its children down.
      while (oNext == null && (iter.hasNext() || queue.size() > 0)) {
         if (queue.size() > 0) {
            ICQueueElement entry = (ICQueueElement) queue.removeFirst();
            // A node can be queued more than once before it is visited, so it is checked for
            // marking again when dequeued.
            if (satisfies(entry.node) && !getTraversalInfo().isMarked(entry.node)) {
               oNext = entry.node;
               mark(entry.node, entry.parent);

               int iCount = getChildCount(oNext);
               for (int i = 0; i < iCount; i++) {
                  Object child = getChild(oNext, i);
                  if (satisfies(child) && !getTraversalInfo().isMarked(child)) {
                     queue.add(new ICQueueElement(child, entry.node));
                  }
               }
            }
         }
         else {
            // Add next element from list.
            Object oChild = iter.next();
            // Grading the list elements as being white for satisfying the criteria
            if (satisfies(oChild) && !getTraversalInfo().isMarked(oChild)) {
               // A start node is queued with no parent, so mark() records it as a new traversal
               // root.
               queue.add(new ICQueueElement(oChild, null));
            }
         }
      }
      if (oNext != null) {
         ++iElementCount;
      }
      return oNext;
   }

   /**
    * {@inheritDoc}
    */
   protected void mark(Object node, Object parent) {
      super.mark(node, parent);
      // Finish time marked as the graph traversal process happens
      ((BasicTraversalInfo)getTraversalInfo()).getTraversalInfo(node).iFinishTime = 
          getGraph().getNodeCount() + getGraph().getEdgeCount() - 
            ((BasicTraversalInfo)getTraversalInfo()).getTraversalInfo(node).iDiscoveryTime;
   }

   /**
    * Class to use as a queue element, either node or edge.
    */
   private class ICQueueElement {
      public ICQueueElement(Object node, Object parent) {
         this.node = node;
         this.parent = parent;
      }
      public Object node;
      public Object parent;
   }

   /**
    * Attributes.
    */

   private LinkedList queue = new LinkedList();
   private int iElementCount = 0;
   private Iterator iter;
   private Object oNode;  
}
