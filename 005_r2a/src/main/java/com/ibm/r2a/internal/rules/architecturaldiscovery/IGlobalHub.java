/*
 * Single-object pattern with two integer thresholds, one for percent of dependents and one for
 * percent of dependencies; EngineExtension sets neither.
 */
package com.ibm.r2a.internal.rules.architecturaldiscovery;

import com.ibm.r2a.internal.rules.rsa.structuralanalysis.ISingleObjectPattern;

public interface IGlobalHub extends ISingleObjectPattern {
	
	//  Percentage dependents  
	int getPercentDependentsThreshold();

	void setPercentDependentsThreshold(int value);

	// percentage dependencies 
	int getPercentDependenciesThreshold();

	void setPercentDependenciesThreshold(int value);

}
