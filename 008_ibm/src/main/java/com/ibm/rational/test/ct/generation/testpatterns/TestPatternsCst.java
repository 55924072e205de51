package com.ibm.rational.test.ct.generation.testpatterns;

/**
 * TestPatternCst This class is regrouping the contants for common icon files
 * and paths resources
 */
public class TestPatternsCst {

	/**
	 * Wizards Icons base folder.
	 */
	public static final String WIZBAN_BASEDIR =  "icons/wizban"; //$NON-NLS-1$
	
	/**
	 * Icons base folder.
	 */
	public static final String OBJ16_BASEDIR =  "icons/obj16"; //$NON-NLS-1$

	/**
	 * Method Level icon path
	 */
	public static final String METHODLEVEL_WIZBAN_ICON_PATH =  WIZBAN_BASEDIR + "/methodlevel_wiz.gif"; //$NON-NLS-1$

	/**
	 * Scenario Level icon path
	 */
	public static final String SCENARIOLEVEL_WIZBAN_ICON_PATH =  WIZBAN_BASEDIR + "/scenariolevel_wiz.gif"; //$NON-NLS-1$

	/**
	 * Implement Abstract icon path
	 */
	public static final String IMPLABSTRACT_WIZBAN_ICON_PATH =  WIZBAN_BASEDIR + "/implabstract_wiz.gif"; //$NON-NLS-1$
}
