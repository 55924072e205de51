/*
 * Graph vertex carrying a name, an optional Eclipse IType and a map of integer metrics keyed by
 * string. Identity and ordering come from the unique name, the IType's fully qualified name when
 * present, otherwise the plain name, which is what the Graph's TreeMap relies on. Metric updates
 * go through modify, which leaves a value unchanged when either side equals
 * MetricsCst.ERROR_VALUE.
 */
package com.ibm.rational.test.ct.infrastructure.java.metrics.graph;

import com.ibm.rational.test.ct.infrastructure.java.metrics.IMeasurableSUT;
import com.ibm.rational.test.ct.infrastructure.java.metrics.MetricsCst;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.eclipse.jdt.core.IType;

public class Vertex implements Comparable, IMeasurableSUT
{
	private String m_VertexName= null;
	/**
	 * Created by initMetricsMap, which subclasses may override.
	 */
	protected Map metrics;
	/**
	 * Metric keys flagged through setIsMarked, held without duplicates.
	 */
	private LinkedList markedMetrics= new LinkedList();
	//IType from the JAVA model
	protected Object associatedType= null;
	
	
	public Vertex(String vertexName, Object associatedType)
	{
		m_VertexName= vertexName;
		setAssociatedObject(associatedType);
		initMetricsMap();
	}
	
	/**
	 * Seeds every tracked key with INITIAL_VALUE so modify finds an Integer for these keys.
	 */
	protected void initMetricsMap()
	{
		metrics= new HashMap();
		metrics.put(MetricsCst.LEVEL_KEY, new Integer(MetricsCst.INITIAL_VALUE));
		metrics.put("Fan out", new Integer(MetricsCst.INITIAL_VALUE));
		metrics.put("Fan in", new Integer(MetricsCst.INITIAL_VALUE));
		metrics.put("Ext user", new Integer(MetricsCst.INITIAL_VALUE));
		metrics.put("Attributes", new Integer(MetricsCst.INITIAL_VALUE));
		metrics.put("Methods", new Integer(MetricsCst.INITIAL_VALUE));
		metrics.put("Lines", new Integer(MetricsCst.INITIAL_VALUE));
		metrics.put("Nesting level", new Integer(MetricsCst.INITIAL_VALUE));
		metrics.put("V(g)", new Integer(MetricsCst.INITIAL_VALUE));
		metrics.put("Line", new Integer(MetricsCst.INITIAL_VALUE));
		metrics.put("Test", new Integer(MetricsCst.INITIAL_VALUE));
	}
	
	/**
	 * Equal when unique names match, agreeing with compareTo.
	 */
	public boolean equals(Object o)
	{
		if (o instanceof Vertex)
		{
			Vertex aux= (Vertex) o;
			return (this.getUniqueName().compareTo(aux.getUniqueName()) == 0);
		}
		return false;
	}

	//comparable method
	public int compareTo(Object o)
	{
		// Throws ClassCastException for a non-Vertex argument.
		Vertex aux= (Vertex) o;
		return this.getUniqueName().compareTo(aux.getUniqueName());
	}
	
	public String getName()
	{
		return m_VertexName;
	}
	
	public String getUniqueName()
	{
		return getQualifiedName();
	}
	
	protected String getQualifiedName()
	{
		if (associatedType == null) return this.getName();
		if (associatedType instanceof IType)
		{
			return ((IType) associatedType).getFullyQualifiedName();
		}
		return this.getName();
	}
	
	/**
	 * Only IType objects are stored; anything else leaves associatedType as it was, null right
	 * after construction.
	 */
	public void setAssociatedObject(Object obj)
	{
		if (obj instanceof IType)
		{
			associatedType=(IType) obj;
		}
	}
	
	public Object getAssociatedObject()
	{
		return associatedType;
	}
	
	/**
	 * Returns ERROR_VALUE for a missing key or a non-Integer value.
	 */
	public int getMetricValue(String key)
	{
		Object obj= metrics.get(key);
		if (obj != null && obj instanceof Integer)
		{
			return ((Integer) obj).intValue();
		}
		else
			return MetricsCst.ERROR_VALUE;	
	}
	
	/**
	 * Overwrites or adds the key, with no ERROR_VALUE check.
	 */
	public void setMetric(String key, int amount)
	{
		metrics.put(key, new Integer(amount));
	}
	
	public void addValue(String key, int amount)
	{
		modify(key, amount);
	}	
	
	public void addValue(String key, IMeasurableSUT from)
	{
		modify(key, from.getMetricValue(key));
	}
	
	public void addValue(String key)
	{
		modify(key, 1);
	}
	
	public void subtractValue(String key, int amount)
	{
		modify(key, -amount);
	}
	
	public void subtractValue(String key, IMeasurableSUT from)
	{
		modify(key, -from.getMetricValue(key));
	}
	
	public void subtractValue(String key)
	{
		modify(key, -1);
	}
	
	/**
	 * The key must already hold an Integer; e.g. value 3 and amount 2 store 5.
	 */
	protected void modify(String key, int amount)
	{
		Integer aux= (Integer) metrics.get(key);
		int value= aux.intValue();
		if (value == MetricsCst.ERROR_VALUE ||
			amount == MetricsCst.ERROR_VALUE)
			return;
		
		metrics.put(key, new Integer(value + amount));
	}
	
	public boolean isMarked(String metric)
	{
		return markedMetrics.contains(metric);
	}
	
	/**
	 * true adds the metric once; false removes it if present.
	 */
	public void setIsMarked(String metric, boolean bool)
	{
		if (bool)
		{
			if (!markedMetrics.contains(metric))
			{
				markedMetrics.add(metric);
			}
		}
		else
			markedMetrics.remove(metric);
		
	}
	
}
