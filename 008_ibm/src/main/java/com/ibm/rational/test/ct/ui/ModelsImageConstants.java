/*
 * Defines icon file names and builds relative image paths from them, for test suites of several
 * kinds, test cases, executed items, stubs and two wizard banners. Each IMG_ constant joins
 * ICON_DIR, OBJ_DIR and one file-name constant with '/' separators. The two banner paths use
 * WIZBAN_DIR and write their file names inline. All values are compile-time constants, so Java
 * inlines them into the classes that use them, and those classes must be recompiled after a change
 * here.
 */
package com.ibm.rational.test.ct.ui;

/**
 * Constants of icon file names and icon paths.
 */
public class ModelsImageConstants {
	
	   /**
     * Icon folder
     */
    public static final String ICON_DIR = "icons";//$NON-NLS-1$

	/**
	 * Image folder
	 */
	public static final String OBJ_DIR = "obj16";//$NON-NLS-1$
	
	/**
	 * Wizard banner folder
	 */
	public static final String WIZBAN_DIR = "wizban";//$NON-NLS-1$

	/**
	 * The names from here down to the stub names are bare file names with no folder; the matching
	 * IMG_ constants further down give their full relative paths.
	 */
	public static final String JAVA_TEST_SUITE_ICON = "javaTestSuite_obj.gif";//$NON-NLS-1$
	
	public static final String J2EE_LOCAL_TEST_SUITE_ICON = "j2eeLocalTestSuite_obj.gif";//$NON-NLS-1$

	public static final String J2EE_REMOTE_TEST_SUITE_ICON = "j2eeRemoteTestSuite_obj.gif";//$NON-NLS-1$

	public static final String WS_TEST_SUITE_ICON = "wsTestSuite_obj.gif";//$NON-NLS-1$

	public static final String PLUGIN_TEST_SUITE_ICON = "pluginTestSuite_obj.gif";//$NON-NLS-1$

	public static final String TEST_CASE_ICON = "testCase_obj.gif";//$NON-NLS-1$

	/**
	 * The _exec_ names form a second set of icons, kept apart from the plain suite and test case
	 * icons above but stored in the same obj16 folder.
	 */
	public static final String EQUIVALENCE_CLASS_EXEC_ICON = "equivalenceClass_exec_obj.gif";//$NON-NLS-1$

	public static final String INDIVIDUAL_TEST_EXEC_ICON = "individualTest_exec_obj.gif";//$NON-NLS-1$

	public static final String JAVA_TEST_SUITE_EXEC_ICON = "javaTestSuite_exec_obj.gif";//$NON-NLS-1$

	public static final String J2EE_LOCAL_TEST_SUITE_EXEC_ICON = "j2eeLocalTestSuite_exec_obj.gif";//$NON-NLS-1$

	public static final String J2EE_REMOTE_TEST_SUITE_EXEC_ICON = "j2eeRemoteTestSuite_exec_obj.gif";//$NON-NLS-1$
	
	public static final String WS_TEST_SUITE_EXEC_ICON = "wsTestSuite_exec_obj.gif";//$NON-NLS-1$
	
	public static final String PLUGIN_TEST_SUITE_EXEC_ICON = "pluginTestSuite_exec_obj.gif";//$NON-NLS-1$

	public static final String TEST_CASE_EXEC_ICON = "testCase_exec_obj.gif";//$NON-NLS-1$

	/**
	 * Stub icon file names, each turned into a path by IMG_JAVA_STUB, IMG_J2EE_STUB or IMG_WS_STUB
	 * below.
	 */
	public static final String JAVA_STUB_ICON = "stubjava_obj.gif";//$NON-NLS-1$

	public static final String J2EE_STUB_ICON = "stubejb_obj.gif";//$NON-NLS-1$

	public static final String WS_STUB_ICON = "stubwebservice_obj.gif";//$NON-NLS-1$

	/**
	 * Evaluates to "icons/obj16/javaTestSuite_obj.gif"; the char '/' joins as text because the
	 * left operand is already a String.
	 */
	public static final String IMG_JAVA_TEST_SUITE = ICON_DIR + '/' + OBJ_DIR + '/' + JAVA_TEST_SUITE_ICON;
	
	public static final String IMG_J2EE_LOCAL_TEST_SUITE = ICON_DIR + '/' + OBJ_DIR + '/' + J2EE_LOCAL_TEST_SUITE_ICON;
	
	public static final String IMG_J2EE_REMOTE_TEST_SUITE = ICON_DIR + '/' + OBJ_DIR + '/' + J2EE_REMOTE_TEST_SUITE_ICON;

	public static final String IMG_WS_TEST_SUITE = ICON_DIR + '/' + OBJ_DIR + '/' + WS_TEST_SUITE_ICON;
	
	public static final String IMG_PLUGIN_TEST_SUITE = ICON_DIR + '/' + OBJ_DIR + '/' + PLUGIN_TEST_SUITE_ICON;

	public static final String IMG_TEST_CASE = ICON_DIR + '/' + OBJ_DIR + '/' + TEST_CASE_ICON;

	/**
	 * Executed-item paths use the same icons/obj16 prefix as the plain icons, so only the file
	 * name tells them apart.
	 */
	public static final String IMG_EQUIVALENCE_CLASS_EXEC = ICON_DIR + '/' + OBJ_DIR + '/' + EQUIVALENCE_CLASS_EXEC_ICON;

	public static final String IMG_INDIVIDUAL_TEST_EXEC = ICON_DIR + '/' + OBJ_DIR + '/' + INDIVIDUAL_TEST_EXEC_ICON;

	public static final String IMG_JAVA_TEST_SUITE_EXEC = ICON_DIR + '/' + OBJ_DIR + '/' + JAVA_TEST_SUITE_EXEC_ICON;

	public static final String IMG_J2EE_LOCAL_TEST_SUITE_EXEC = ICON_DIR + '/' + OBJ_DIR + '/' + J2EE_LOCAL_TEST_SUITE_EXEC_ICON;

	public static final String IMG_J2EE_REMOTE_TEST_SUITE_EXEC = ICON_DIR + '/' + OBJ_DIR + '/' + J2EE_REMOTE_TEST_SUITE_EXEC_ICON;

	public static final String IMG_WS_TEST_SUITE_EXEC = ICON_DIR + '/' + OBJ_DIR + '/' + WS_TEST_SUITE_EXEC_ICON;
	
	public static final String IMG_PLUGIN_TEST_SUITE_EXEC = ICON_DIR + '/' + OBJ_DIR + '/' + PLUGIN_TEST_SUITE_EXEC_ICON;
	
	public static final String IMG_TEST_CASE_EXEC = ICON_DIR + '/' + OBJ_DIR + '/' + TEST_CASE_EXEC_ICON;

	public static final String IMG_JAVA_STUB = ICON_DIR + '/' + OBJ_DIR + '/' + JAVA_STUB_ICON;

	public static final String IMG_J2EE_STUB = ICON_DIR + '/' + OBJ_DIR + '/' + J2EE_STUB_ICON;

	public static final String IMG_WS_STUB = ICON_DIR + '/' + OBJ_DIR + '/' + WS_STUB_ICON;

	/**
	 * Unlike the IMG_ paths, the file name is written inline with its own leading slash, giving
	 * "icons/wizban/nxtjavanewstub_wiz.gif".
	 */
	public static final String JAVANEWSTUB_WIZBAN_ICON_PATH = ICON_DIR + '/' + WIZBAN_DIR
	+ "/nxtjavanewstub_wiz.gif";//$NON-NLS-1$

	/**
	 * Built the same way as the stub banner above and resolves to
	 * "icons/wizban/nxtjavanewtest_wiz.gif".
	 */
	public static final String JAVANEWTEST_WIZBAN_ICON_PATH = ICON_DIR + '/' + WIZBAN_DIR
	+ "/nxtjavanewtest_wiz.gif";//$NON-NLS-1$
}
