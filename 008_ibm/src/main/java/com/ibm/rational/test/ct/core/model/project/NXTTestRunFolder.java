package com.ibm.rational.test.ct.core.model.project;

/**
 * Folder containing all test executions (runs).
 */
public interface NXTTestRunFolder extends NXTSpecialFolder
{
	// empty
}
