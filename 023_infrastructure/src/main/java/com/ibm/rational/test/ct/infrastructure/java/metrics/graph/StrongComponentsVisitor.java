/*
 * Turns each DFS tree into a Tangle: the root's pre-visit opens it, every reached vertex joins it,
 * and post-visit appends it to tangles. visitEachVertex needs a preceding pre-visit, since tangle
 * is null otherwise.
 */
package com.ibm.rational.test.ct.infrastructure.java.metrics.graph;

import java.util.LinkedList;

public class StrongComponentsVisitor extends GraphVisitor
{
	private LinkedList tangles= new LinkedList();
	private Tangle tangle= null;
	
	public void preVisitComponentVertex(Vertex vertex)
	{
		tangle= new Tangle();
	}
	
	public void visitEachVertex(Vertex vertex)
	{
		tangle.addClass(vertex);
	}
	
	public void postVisitComponentVertex(Vertex vertex)
	{
		tangles.add(tangle);
		tangle= null;
	}
	
	public LinkedList getTangles()
	{
		return tangles;
	}
}
