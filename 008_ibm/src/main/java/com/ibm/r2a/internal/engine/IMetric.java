package com.ibm.r2a.internal.engine;

import org.eclipse.emf.common.util.EList;

/**
 * A metric computes a value and may name related rules.
 */
public interface IMetric extends IEngineAlgorithm{
	/**
	 * Get the names of the rules related to this metric
	 * @return the names of the related rules
	 */
	public EList getRelatedRuleNames();
	/**
	 * Computed value; may be null before analysis.
	 */
	public Number getValue();
	public void setValue(Number number);

	/**
	 * Get the expected minimum value for the metric (in case it can be quantified),
	 * null otherwise.
	 * @return the expected minimum value for the metric
	 */
	public Number getExpectedMinimum();
	/**
	 * Null when the metric cannot be quantified.
	 */
	public void setExpectedMinimum(Number minimum);
	
	/**
	 * Get the expected maximum value for the metric (in case it can be quantified),
	 * null otherwise.
	 * @return the expected maximum value for the metric
	 */
	public Number getExpectedMaximum();
	public void setExpectedMaximum(Number maximum);
}
