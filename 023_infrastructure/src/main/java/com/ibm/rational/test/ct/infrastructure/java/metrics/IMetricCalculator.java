/*
 * Declares a calculator of integer metrics whose identifier keys it in
 * MetricCalculatorsExtensionRegistryReader's map.
 */
package com.ibm.rational.test.ct.infrastructure.java.metrics;

import java.util.Map;
import java.util.Set;

import org.eclipse.jdt.core.ICompilationUnit;

public interface IMetricCalculator {

	int getMetric(ICompilationUnit sf);
	Map getResult(Set project[]);
	int getUniqueIdentifier();
}
