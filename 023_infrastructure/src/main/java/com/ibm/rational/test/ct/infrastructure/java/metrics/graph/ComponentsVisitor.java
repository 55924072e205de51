/*
 * Visitor that pushes each DFS root vertex onto a stack as its tree starts; the other callbacks
 * keep their empty defaults.
 */
package com.ibm.rational.test.ct.infrastructure.java.metrics.graph;

import java.util.Stack;

public class ComponentsVisitor extends GraphVisitor
{
	private Stack m_ComponentVertices= new Stack();
	
	public void preVisitComponentVertex(Vertex v)
	{
		m_ComponentVertices.push(v);
	}
	
	public Stack getComponentVertices()
	{
		return m_ComponentVertices;
	}
	
}//end ComponentsVisitor
