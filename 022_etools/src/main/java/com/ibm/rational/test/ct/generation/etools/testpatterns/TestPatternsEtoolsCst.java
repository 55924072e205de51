package com.ibm.rational.test.ct.generation.etools.testpatterns;

/**
 * Manage the test patterns constants
 */
public class TestPatternsEtoolsCst {

    /**
     * Base dir where are located default test patterns icons in CT project
     */
    public static final String WIZBAN_BASEDIR =  "icons/wizban";  //$NON-NLS-1$
 
    /**
     * Test pattern description icon path
     */
	public static final String LIFECYCLE_WIZBAN_ICON_PATH = WIZBAN_BASEDIR + "/lifecycle_wiz.gif";  //$NON-NLS-1$
    
	/**
	 * All wizard banner icon paths are built from WIZBAN_BASEDIR, so moving that folder only needs
	 * one change.
	 */
	public static final String SESSIONFACADE_WIZBAN_ICON_PATH = WIZBAN_BASEDIR + "/sessionfacade_wiz.gif";  //$NON-NLS-1$
	
	public static final String BUSINESSMETHODS_WIZBAN_ICON_PATH = WIZBAN_BASEDIR + "/businessmethods_wiz.gif";  //$NON-NLS-1$
	
	/**
	 * The two web service update patterns each get their own banner icon, for a single method or a
	 * scenario.
	 */
	public static final String WS_UPDATE_METHOD_WIZBAN_ICON_PATH = WIZBAN_BASEDIR + "/wsmethod_wiz.gif";  //$NON-NLS-1$
	
	public static final String WS_UPDATE_SCENARIO_WIZBAN_ICON_PATH = WIZBAN_BASEDIR + "/wsscenario_wiz.gif";  //$NON-NLS-1$
}
