/*
 * Single-object pattern holding an integer dependents threshold; EngineExtension creates one per
 * graph level without setting it.
 */
package com.ibm.r2a.internal.rules.architecturaldiscovery;

import com.ibm.r2a.internal.rules.rsa.structuralanalysis.ISingleObjectPattern;

public interface ILocalButterfly extends ISingleObjectPattern {
	
	
	int getDependentsThreshold();

	void setDependentsThreshold(int number);
	
}
