package com.ibm.r2a.internal.util.graph.impl;

import com.ibm.r2a.internal.util.graph.IEdge;

/**
 * This class represents an object reference edge in the object reference graph.
 */
public class ObjectReferenceEdge
   implements IEdge {

   /**
    * Construct a new object reference edge.
    * 
    * @param cGraph Class of the graph.
    * @param oFrom Source of the object reference.
    * @param oTo Destination of the object reference.
    */
   public ObjectReferenceEdge(Class cGraph, Object oFrom, Object oTo) {
      this.cGraph = cGraph;
      this.oFrom = oFrom;
      this.oTo = oTo;
   }

   /**
    * {@inheritDoc}
    */
   public final Object getFrom() {
      return oFrom;
   }

   /**
    * {@inheritDoc}
    */
   public final Object getTo() {
      return oTo;
   }

   /**
    * {@inheritDoc}
    */
   public double getWeight() {
      return dWeight;
   }

   /**
    * {@inheritDoc}
    */
   public void setWeight(double dWeight) {
      this.dWeight = dWeight;
   }

   /**
    * {@inheritDoc}
    */
   public Class getGraphClass() {
      return cGraph;
   }

   /**
    * {@inheritDoc}
    */
   public boolean equals(Object obj) {
      boolean bEquals = false;
      if (obj instanceof IEdge) {
         IEdge edge = (IEdge)obj;
         // Equality needs the same graph class and equal endpoints in the same direction, so A->B
         // and B->A are different edges; the weight is ignored.
         bEquals = edge.getGraphClass().equals(getGraphClass()) &&
                   edge.getFrom().equals(getFrom()) &&
                   edge.getTo().equals(getTo());
      }
      return bEquals;
   }

   /**
    * {@inheritDoc}
    */
   public int hashCode() {
      // The weight and graph class are left out, which keeps the hash consistent with equals. XOR
      // makes A->B and B->A hash alike, but equals still tells them apart.
      return getFrom().hashCode() ^ getTo().hashCode();
   }

   /**
    * {@inheritDoc}
    */
   public String toString() {
      StringBuffer buffer = new StringBuffer();
      buffer.append(getFrom().toString());
      buffer.append(relates);
      buffer.append(getTo().toString());
      return buffer.toString();
   }

   private static final String relates = "->";

   /**
    * Every edge starts with weight 1 until setWeight is called.
    */
   private double dWeight = 1; // This is set just in case (no pun intended).
   private Object oFrom;
   private Object oTo;
   private Class cGraph;
}
