/*
 * Declares constant string identifiers for preference pages as plain public fields with no
 * behaviour, one name per page kind, grouped for test, stub, advanced and instrumentation pages.
 */
package com.ibm.rational.test.ct.core.preferences;

public class ContextIDs 
{
	public static final String COMPONENT_TEST_PREFERENCES_PAGE_ID = "prefct0001";
	public static final String TESTGEN_TEST_PREFERENCES_PAGE_ID = "preftgtest0001";
	public static final String TESTGEN_STUB_PREFERENCES_PAGE_ID = "preftgstub0001";
	public static final String TESTGEN_ADVANCED_PREFERENCES_PAGE_ID = "preftgadvanced0001";
	
	//Instrumentation
	public static final String TESTGEN_ADVANCED_PREFERENCES_PAGE_INSTR_ID = "prefdtadvanced0001";
	/**
	 * Holds the same string as TESTGEN_ADVANCED_PREFERENCES_PAGE_ID, so both names refer to one
	 * identifier.
	 */
	public static final String TESTGEN_ADVANCED_PREFERENCES_PAGE_CODEGEN_ID = "preftgadvanced0001";

}
