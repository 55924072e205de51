/*
 * Single-object pattern with an integer percentage-of-dependencies threshold; EngineExtension
 * creates one per graph level without setting it.
 */
package com.ibm.r2a.internal.rules.architecturaldiscovery;

import com.ibm.r2a.internal.rules.rsa.structuralanalysis.ISingleObjectPattern;

public interface IGlobalBreakable extends ISingleObjectPattern {
	//percentage Dependency  
	int getPercentDependenciesThreshold();

	void setPercentDependenciesThreshold(int value);

}
