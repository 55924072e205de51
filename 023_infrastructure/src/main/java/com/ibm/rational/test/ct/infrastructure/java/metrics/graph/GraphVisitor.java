/*
 * Callbacks for GraphOperations searches: pre and post bracket each tree from its root,
 * visitEachVertex runs per reached vertex; defaults do nothing.
 */
package com.ibm.rational.test.ct.infrastructure.java.metrics.graph;

/**
 * abstract class and visitor patter purpose
 */
public abstract class GraphVisitor
{

	public void visitEachVertex(Vertex vertex)
	{
		
	}
	
	public void preVisitComponentVertex(Vertex vertex)
	{
		
	}
	
	public void postVisitComponentVertex(Vertex vertex)
	{
		
	}

}
