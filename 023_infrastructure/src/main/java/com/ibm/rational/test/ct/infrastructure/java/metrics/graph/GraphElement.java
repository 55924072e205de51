/*
 * Lets an object take a GraphVisitor; GraphOperations implements accept by making the visitor its
 * current one.
 */
package com.ibm.rational.test.ct.infrastructure.java.metrics.graph;

public interface GraphElement
{
	public void accept(GraphVisitor visitor);
}
