/*
 * Collects identifiers shared across the core: the builder and image nature IDs, the folder names
 * used in workspaces, and the prefix that names execution projects and their temporary results
 * folder.
 */
package com.ibm.rational.test.ct.core;

public final class NXTCoreConstants {
	// CTA builder and image natures id
	public final static String BUILDER_NATURE_ID = "com.ibm.rational.test.ct.core.ctbuildernature";
	public final static String IMAGE_NATURE_ID = "com.ibm.rational.test.ct.core.ctimagenature";
	
	// CTA folder names
	public final static String BEHAVIOR_FOLDER_NAME = "Behavior";
	public final static String STUB_FOLDER_NAME = "Stub";
	public final static String TEST_SUITE_FOLDER_NAME = "Test Suite";
	public final static String TEST_RUN_FOLDER_NAME = "Run";
	public final static String LOCATIONS_FOLDER_NAME = "Locations";
	public final static String ARTIFACTS_FOLDER_NAME = "Artifacts";
	public final static String DEPLOYMENTS_FOLDER_NAME = "Deployments";
	public final static String UTILS_FOLDER_NAME = "JavaSource";
	
	// CTA execution related constants
	public final static String EXECUTION_PROJECT_PREFIX = ".cta_exec_";
	/**
	 * Built from the prefix, so it evaluates to ".cta_exec_results", and changing the prefix
	 * renames this folder too.
	 */
	public final static String TEMPORARY_RESULTS_FOLDER_NAME = EXECUTION_PROJECT_PREFIX + "results";
}
