/*
 * Describes a graph with one fixed edge type, from which its two node types are taken. getEdgeType
 * returns that type only when the edge's source belongs to its from type and its target to its to
 * type, and null otherwise.
 */
package com.ibm.r2a.internal.util.graph.impl;

import com.ibm.r2a.internal.util.graph.IEdge;
import com.ibm.r2a.internal.util.graph.IEdgeType;
import com.ibm.r2a.internal.util.graph.INodeType;

/**
  * Base class for relation graph implementations. 
  */
public abstract class AbstractRelationGraph extends AbstractGraph {
  private IEdgeType edgeType;

  protected AbstractRelationGraph(IEdgeType edgeType) {
    this.edgeType = edgeType;
  }
  
  public INodeType[] nodeTypes() {
    return new INodeType[] {
      edgeType.fromType(),
      edgeType.toType()
    };
  }
  
  public IEdgeType[] edgeTypes() {
    return new IEdgeType[] {
      edgeType
    };
  }
  
  public IEdgeType getEdgeType(IEdge edge) {
    return (edgeType.fromType().belongs(edge.getFrom()) && edgeType.toType().belongs(edge.getTo())) ? edgeType : null;
  }
  
  protected IEdgeType getEdgeType() {
    return edgeType;
  }
}
