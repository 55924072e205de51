package com.ibm.r2a.internal.util.graph.impl;

import com.ibm.r2a.internal.util.filter.AbstractFilter;
import com.ibm.r2a.internal.util.filter.impl.AbstractFilterImpl;
import com.ibm.r2a.internal.util.graph.IEdge;
import com.ibm.r2a.internal.util.graph.IEdgeType;
import com.ibm.r2a.internal.util.graph.IGraph;
import com.ibm.r2a.internal.util.graph.IMutableGraph;
import com.ibm.r2a.internal.util.graph.INodeType;

import java.util.ArrayList;
import java.util.List;

/**
 * Mutations never touch the wrapped graph. They only change which of its nodes and edges the
 * inclusion filter lets through.
 */
public class MutableFilteredGraph extends FilteredGraph implements IMutableGraph
{
   public MutableFilteredGraph(IGraph g)
   {
      super(g);
      // Runs after field initialization, so the newly created ICFilter is the one that is
      // installed.
      setFilter(filter);
   }

   /**
    * Adds the node to the graph.
    */
   public void addNode(Object node, INodeType type)
   {
      // The type argument is ignored.
      filter.includeNode(node);
   }
   public void addNode(Object node)
   {
      filter.includeNode(node);
   }
   /**
    * Removes the node from the graph
    */
   public void removeNode(Object node)
   {
      filter.excludeNode(node);
   }
   /**
    * Creates an edge between the two object references.
    */
   public IEdge createEdge(Object from, Object to, IEdgeType type)
   {
      //Look up the edge in the underlying graph
      IEdge e= getWrappedGraph().findEdge(from, to);
      //only a single edge between the two nodes is taken into account
      if (e != null)
         filter.includeEdge(e);
      return e;
   }
   public void createEdge(IEdge edge)
   {
      filter.includeEdge(edge);
   }   
   /**
    * Removes the edge from the graph
    */
   public void removeEdge(IEdge edge)
   {
      filter.excludeEdge(edge);
   }
   /**
    * Clears the graph
    */
   public void clear()
   {
       // Replaces the filter rather than emptying it, so the view becomes empty again.
       filter= new ICFilter();
       setFilter(filter);
   }
   //Filter that lets through the explicitly included nodes and edges,
   // as well as the end points of the included edges
   private ICFilter filter= new ICFilter();
   private static class ICFilter extends AbstractFilterImpl implements AbstractFilter
   {
      public void includeNode(Object node)
      {
         this.lIncludedNodes.add(node);
      }
      public void includeEdge(IEdge edge)
      {
         this.lIncludedEdges.add(edge);
      }
      public void excludeNode(Object node)
      {
         this.lIncludedNodes.remove(node);
      }

      public void excludeEdge(IEdge edge)
      {
         this.lIncludedEdges.remove(edge);
      }

      /**
       * An included edge makes its end points visible as well. A node is checked in time linear in
       * the number of included edges.
       */
      public boolean satisfies(Object obj)
      {
          int i,iMax;
         if (obj instanceof IEdge)
         {
            if (lIncludedEdges.contains(obj))
               return true;
         }
         else
         {
            if (lIncludedNodes.contains(obj))
               return true;
            iMax= lIncludedEdges.size();
            for (i= 0; i < iMax; i++)
            {
               IEdge e= (IEdge)lIncludedEdges.get(i);
               if (e.getFrom().equals(obj) || e.getTo().equals(obj))
                  return true;
            }
         }
         return false;
      }

      private List lIncludedNodes= new ArrayList();
      private List lIncludedEdges= new ArrayList();
   }
}
