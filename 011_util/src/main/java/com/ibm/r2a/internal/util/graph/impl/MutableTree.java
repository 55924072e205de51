package com.ibm.r2a.internal.util.graph.impl;

import com.ibm.r2a.internal.util.graph.IEdge;
import com.ibm.r2a.internal.util.graph.IEdgeType;
import com.ibm.r2a.internal.util.graph.INodeType;
import com.ibm.r2a.internal.util.graph.ITree;

/**
 * This implementation of a mutable tree.
 * <p>
 * A tree (a special case of a directed graph) is a collection of nodes and
 * directed edges, such that there is a unique path from any node to any other
 * node.
 */

public class MutableTree 
   extends AbstractMutableGraph
   implements ITree {

   /**
    * Internal constructors for trees.
    * 
    * @param initialCapacity The initial capacity of the tree.
    * @param oRoot The root node of a tree.
    * @param intype The INodeType controlling what elements are allowed in the graph.
    */
   public MutableTree(int initialCapacity,
                      Object oRoot,
                      INodeType intype) {
      this(initialCapacity, oRoot, intype, false);
   }

   /**
    * Internal constructors for trees.
    * 
    * @param initialCapacity The initial capacity of the tree.
    * @param oRoot The root node of a tree.
    * @param intype The INodeType controlling what elements are allowed in the graph.
    * @param bBottomUp <code>true</code> if the tree is to be considered bottomUp.
    */
   public MutableTree(int initialCapacity,
                      Object oRoot, 
                      INodeType intype, 
                      boolean bBottomUp) {
      // The root is recorded before add() so that the tree already knows its root when the node is
      // inserted; bBottomUp is fixed for the life of the tree.
      super(initialCapacity);

      this.root = oRoot;
      this.bBottomUp = bBottomUp;

      // The root is added like any other node, so a tree is never empty once built.
      add(oRoot, intype);
   }
 
   /**
    * {@inheritDoc}
    */
   public void addNode(Object oNode, INodeType nodeType) {
      super.add(oNode, nodeType);
   }

   /**
    * {@inheritDoc}
    */
   public void removeNode(Object oNode) {
      super.remove(oNode);
   }

   /**
    * {@inheritDoc}
    */
   public final IEdge createEdge(Object oSrc, Object oTgt, IEdgeType edgeType) {
      // Final so that subclasses cannot change how edges are created.
      return super.create(oSrc, oTgt, edgeType);
   }

   public void removeEdge(IEdge edge) {
      super.remove(edge);
   }

   /**
    * {@inheritDoc}
    */
   public Object getRoot() {
      return root;
   }

   /**
    * {@inheritDoc}
    */
   public boolean isLeaf(Object obj) {
      // In a bottom-up tree edges point toward the root, so a leaf is a node with no incoming
      // edges; otherwise a leaf has no outgoing edges.
      return bBottomUp ? getIncomingEdgeCount(obj) == 0 : getOutgoingEdgeCount(obj) == 0 ;
   }

   /**
    * {@inheritDoc}
    */
   public boolean isBottomUp() {
      return bBottomUp;
   }

   /**
    * {@inheritDoc}
    */
   public String getName() {
      return sName ;
   }

   /**
    * {@inheritDoc}
    */
   public void setName(String sName) {
      this.sName = sName ;
   }

   private Object root ;
   private boolean bBottomUp ;
   private String sName ;
}
