/*
 * Holds the vertices of one group found by StrongComponentsVisitor and a level read when
 * DAGTransformation builds the condensed graph.
 */
package com.ibm.rational.test.ct.infrastructure.java.metrics.graph;

import com.ibm.rational.test.ct.infrastructure.java.metrics.MetricsCst;

import java.util.LinkedList;

public class Tangle
{
	private LinkedList m_Classes;
	private int level= 0;
	
	public Tangle()
	{
		m_Classes= new LinkedList();
	}
	
	/**
	 * level starts at 0 and only falls: it becomes the minimum of 0 and the LEVEL_KEY of each
	 * added vertex.
	 */
	public void addClass(Vertex vertex)
	{
		m_Classes.add(vertex);
		int aux= vertex.getMetricValue(MetricsCst.LEVEL_KEY);
		if (aux < level) 
			level= aux;
	}
	
	public boolean contains(Vertex vertex)
	{
		return m_Classes.contains(vertex);
	}
	
	public LinkedList getClasses()
	{
		return m_Classes;
	}
	
	public int getLevel()
	{
		return level;
	}
	
	public void setLevel(int level)
	{
		this.level= level;
	}
}
