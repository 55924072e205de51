package com.ibm.r2a.internal.util.graph.iterator.impl;

import com.ibm.r2a.internal.util.collection.UtilIterator;
import com.ibm.r2a.internal.util.graph.IGraph;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * This iterates a graph in the order of depth-first search.
 * <p>
 * It navigates a suitably modified graph to a depth-first search, i.e. a standard
 * traversal as found in many textbooks. The specifics of the modifications
 * to the data structures used for the actual traversal is dependent on how the
 * underlying subclass is implemented.
 * <p>
 * Essentially, this iterator keeps track of marking, etc. in the class itself.
 * <p>
 * The traversal is defined in a standard textbook manner with the color (or state)
 * of nodes, combined with depth-first searching (DFS) procoeduce (or algorithm).
 * The nodes are tagged as GREY when first encountered (note that this works for undirected 
 * graphs as well as directed ones). Then they are turned black when it is decided that 
 * they are not space for their neighbors (if any not encountered through another path too).
 * The DFS algorithm creates a stack which keeps the path (neighbor nodes) with which or
 * through which the node was encountered. When they are still GREY and have neighbors which 
 * are still WHITE (i.e. not encountered through a previous path) these neighbors are pushed
 * up on the stack. Otherwise they are turned BLACK and popped up from the stack, pushing
 * them down on the traversal list. In that manner, the resultant list ordering is depth-first.
 * <p>
 * The complexity of the traversal is linear in the number of nodes and their edges. 
 * The traversal order can be leveraged for topological sorting, for example (see notes and
 * protected method <code>mark</code>).
 * <p>
 */
public class DepthFirstIterator extends AbstractGraphIterator {

   /**
    * Default constructor - loop must follow.
    */
   public DepthFirstIterator() {
      // loop must follow; this constructor gives total flexibility
   }

   /**
    * Construct a DFS iterator.
    * @param iGraph The graph to be traversed with DFS.
    */
   public DepthFirstIterator(IGraph iGraph) {
      init(iGraph);
   }

   /**
    * Construct a DFS iterator.
    * @param iGraph The graph to be traversed with DFS.
    * @param oNode The starting point of the traversal
    */
   public DepthFirstIterator(IGraph iGraph, Object oNode) {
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
      // A null start node means the traversal starts from every node of the graph in turn.
      oNode = null;
      iter = iGraph.nodes();
      // A new stack is created so that entries left over from an earlier traversal are dropped.
      elementStack = new ICStack();
   }

   /**
    * {@inheritDoc}
    */
   public void init(IGraph iGraph, Object oNode) {
      super.init(iGraph);
      this.oNode = oNode;
      iter = new UtilIterator (oNode);
      elementStack = new ICStack();
   }

   /**
    * {@inheritDoc}
    */
   public Object getStartingNode() {
      return oNode;
   }

   /**
    * Return the next object in the iteration.
    * <p>
    * This operation uses a stack (implemented in a linked list to implenent the stack. 
    * In particular, to control the traversal process, <code>add</code> is used to push 
    * nodes or edges on the stack. Similarly, elements are taken off the stack using 
    * <code>removeLast</code>.
    * @return The next object in the iteration, or null if none exists.
    */
   protected Object findNext() {
      Object oNext = null;

      /**
       * stackEntry contains the last successful node.
       * We have its children to iterate (their count is cached)
       * We also remember the position of the next child.
       */

      while (oNext == null && (iter.hasNext() || !elementStack.isEmpty())) {
         Object oCandidate = null;
         Object oParent = null;
         // New roots are taken from iter only after the stack is empty, so each component is fully
         // explored before the next one starts.
         if (elementStack.isEmpty()) {
            // Get next root
            oCandidate = iter.next();
         }
         else {
            // Search in stack top for next unprocesses element
            ICStackElement entryStackTop = (ICStackElement) elementStack.peek();
            if (entryStackTop.iNextChild < entryStackTop.iChildrenCount) {
               // Next child of the stack top is the candidate
               oCandidate = getChild(entryStackTop.node, entryStackTop.iNextChild++);
               oParent = entryStackTop.node;
            }
            else {
               // Done with processing of stack top entry.
               // Pop it off stack - we have exhausted all its children
               elementStack.pop();
               // Mark node as being fully processed
               done(entryStackTop.node);
            }
         }

         // Take in account candidate element: it must satisfy the
         // criteria and must not have been processed before
         if (oCandidate != null && satisfies(oCandidate) && !getTraversalInfo().isMarked(oCandidate)) {
            mark(oCandidate, oParent);
            oNext = oCandidate;
            // Add next child on traversal stack
            ICStackElement entry = createStackElement(oNext);
            elementStack.push(entry);
         }
      }
      return oNext;
   }

   /**
    * Creates an 'entry' for a hypothetical node that would be traversed.
    * 
    * @param oNode The node to create a stack(traversal) entry for.
    * @return The traversal entry for node.
    */
   private ICStackElement createStackElement(Object oNode) {
      // An edge entry has a count of 1, so its single child is the far end as chosen by
      // getEdgeChild.
      return new ICStackElement(oNode, getChildCount(oNode));
   }

   /**
    * Stack of traversal entries, either node or object reference edge.
    */
   private final static class ICStack extends LinkedList {

      /**
       * The stack's top is the end of the list: push adds at the end, and pop and peek use the
       * last element.
       */
      public void push(Object oNode) {
         super.add(oNode);
      }

      public Object pop() {
         return super.removeLast();
      }

      public boolean isEmpty() {
         return size() == 0;
      }

      public Object peek() {
         return super.getLast();
      }
   }

   private final static class ICStackElement {
      public ICStackElement(Object node, int iChildrenCount) {
         this.node = node;
         this.iChildrenCount = iChildrenCount;
         this.iNextChild = 0;
      }
      public Object node;
      public int iChildrenCount;
      public int iNextChild;
   }

   /**
    * Attributes.
    */

   private Object oNode;  // optional starting node
   private Iterator iter;
   private ICStack elementStack;
}
