/*
 * Single-object pattern with an integer percent-of-dependents threshold, created once per graph
 * level by EngineExtension.
 */
package com.ibm.r2a.internal.rules.architecturaldiscovery;

import com.ibm.r2a.internal.rules.rsa.structuralanalysis.ISingleObjectPattern;

public interface IGlobalButterfly extends ISingleObjectPattern {
	int getPercentDependentsThreshold();

	void setPercentDependentsThreshold(int value);

}
