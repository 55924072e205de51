/*
 * Declares a measured object that exposes a name, a unique name and an associated object. It keeps
 * integer metrics keyed by metric name and boolean marks keyed by qualifier, with add and subtract
 * overloads that take an explicit amount, no amount or another IMeasurableSUT.
 */
package com.ibm.rational.test.ct.infrastructure.java.metrics;

public interface IMeasurableSUT {
	//Object operations
    public String getName();
    public String getUniqueName();
	public Object getAssociatedObject();
	//Metrics operations
	public int getMetricValue(String metricName);
	public void setMetric(String metricName, int value);
	public boolean isMarked(String qualifier);
	public void setIsMarked(String qualifier, boolean value);
	public void addValue(String metricName, int value);
	public void addValue(String metricName);
	public void addValue(String metricName, IMeasurableSUT other);
	public void subtractValue(String metricName, int value);
	public void subtractValue(String metricName);
	public void subtractValue(String metricName, IMeasurableSUT other);
}
