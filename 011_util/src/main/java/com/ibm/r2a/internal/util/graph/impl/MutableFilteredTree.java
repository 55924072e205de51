/*
 * A tree view over a graph that starts out holding only the root and grows as nodes and edges are
 * included through MutableFilteredGraph. Leaves are judged on the filtered view. With bBottomUp
 * set, a node is a leaf when it has no accepted incoming edges; otherwise it is a leaf when it has
 * no accepted outgoing edges.
 */
package com.ibm.r2a.internal.util.graph.impl;

import com.ibm.r2a.internal.util.graph.IGraph;
import com.ibm.r2a.internal.util.graph.IMutableTree;

public class MutableFilteredTree extends MutableFilteredGraph implements IMutableTree
{
   private Object root;
   private boolean bBottomUp;
   /**
    * Set only through setName, so it stays null until then.
    */
   private String sName;

   public MutableFilteredTree(Object root, IGraph g)
   {
      this(root, g, false);
   }
   public MutableFilteredTree(Object root, IGraph g, boolean bBottomUp)
   {
      super(g);
      this.root= root;
      this.bBottomUp= bBottomUp;
      // The root is included straight away, so it is visible before any edge has been added.
      addNode(root, g.getNodeType(root));
   }
   public Object getRoot()
   {
      return root;
   }
   public boolean isLeaf(Object leaf)
   {
      return bBottomUp ? (getIncomingEdgeCount(leaf) == 0) : (getOutgoingEdgeCount(leaf) == 0);
   }
   public boolean isBottomUp()
   {
      return bBottomUp;
   }
   public String getName()
   {
      return sName;
   }
   public void setName(String sName)
   {
      this.sName= sName;
   }
}
