package com.ibm.rational.test.ct.generation.ui;

import org.eclipse.swt.SWT;

/**
 * Class that defines constants used in UI page or dialog.
 * <pre>
 * Internal categories
 * 		Target
 * 		Icons
 * 		Font
 * 		DialogSettings
 * 		LibraryType
 * </pre>
 */
public class TestgenservicesPluginCst {
	/**
	 * Contains the target supported for test generation dialog.
	 * <pre>
	 * Defined constants
	 * <li>"Java"
	 * <li>"EJB"
	 * <li>"WebServices"
	 * <li>"Plugin"
	 * </pre>
	 */
	public static class Target {
		/**
		 * "Java"
		 */
		public static final String Java = "Java";
		/**
		 * "EJB"
		 */
		public static final String EJB = "EJB";
		/**
		 * "WebServices"
		 */
		public static final String WebServices = "WebServices";
		/**
		 * "Plugin"
		 */
		public static final String Plugin = "Plugin";
	}
	/**
	 * Contains the icons paths.
	 * <pre>
	 * To be noticed that all the paths are relative on the plug-in.
	 *
	 * Defined Constants
	 * <li>"icons/wizban"
	 * <li>"icons/wizban/nxtnewtestproject_wiz.gif"
	 * <li>"icons/wizban/nxtnewplugintestproject_wiz.gif"
	 * <li>"icons/wizban/nxtjavanewabstracttest_wiz.gif"
	 * <li>"icons/wizban/nxtnewplugintest_wiz.gif"
	 * <li>"icons/wizban/nxtejbnewtest_wiz.gif"
	 * <li>"icons/wizban/nxtejbnewstub_wiz.gif"
	 * <li>"icons/wizban/nxtwsnewtest_wiz.gif"
	 * <li>"icons/wizban/nxtwsnewstub_wiz.gif"
	 * <li>"icons/wizban/updateabstracttest_wiz.gif"
	 * <li>"icons/wizban/updatemethtest_wiz.gif"
	 * <li>"icons/wizban/updatescenariotest_wiz.gif"
	 * <li>"icons/wizban/nxtjunitimport_wiz.gif"
	 * <li>"icons/obj16"
	 * <li>"icons/obj16/jar_stub_obj.gif"
	 * <li>"icons/obj16/source_stub_obj.gif"
	 * </pre>
	 */
	public static class Icons {
		/**
		 * "icons/wizban"
		 */
		public static final String WIZBAN_BASEDIR = "icons/wizban";
		/**
		 * "icons/wizban/nxtnewtestproject_wiz.gif"
		 */
		public static final String JAVANEWPROJECT_WIZBAN_ICON_PATH = WIZBAN_BASEDIR + "/nxtnewtestproject_wiz.gif";
		/**
		 * "icons/wizban/nxtnewplugintestproject_wiz.gif"
		 */
		public static final String NEWPLUGINPROJECT_WIZBAN_ICON_PATH = WIZBAN_BASEDIR + "/nxtnewplugintestproject_wiz.gif";
		/**
		 * "icons/wizban/nxtjavanewabstracttest_wiz.gif"
		 */
		public static final String JAVANEWABSTRACTTEST_WIZBAN_ICON_PATH = WIZBAN_BASEDIR + "/nxtjavanewabstracttest_wiz.gif";
		/**
		 * "icons/wizban/nxtnewplugintest_wiz.gif"
		 */
		public static final String PLUGINNEWTEST_WIZBAN_ICON_PATH = WIZBAN_BASEDIR + "/nxtnewplugintest_wiz.gif";
		/**
		 * "icons/wizban/nxtejbnewtest_wiz.gif"
		 */
		public static final String EJBNEWTEST_WIZBAN_ICON_PATH = WIZBAN_BASEDIR + "/nxtejbnewtest_wiz.gif";
		/**
		 * "icons/wizban/nxtejbnewstub_wiz.gif"
		 */
		public static final String EJBNEWSTUB_WIZBAN_ICON_PATH = WIZBAN_BASEDIR + "/nxtejbnewstub_wiz.gif";
		/**
		 * "icons/wizban/nxtwsnewtest_wiz.gif"
		 */
		public static final String WSNEWTEST_WIZBAN_ICON_PATH = WIZBAN_BASEDIR + "/nxtwsnewtest_wiz.gif";
		/**
		 * "icons/wizban/nxtwsnewstub_wiz.gif"
		 */
		public static final String WSNEWSTUB_WIZBAN_ICON_PATH = WIZBAN_BASEDIR + "/nxtwsnewstub_wiz.gif";
		/**
		 * "icons/wizban/updateabstracttest_wiz.gif"
		 */
		public static final String UPDATEABSTRACTTEST_WIZBAN_ICON_PATH = WIZBAN_BASEDIR + "/updateabstracttest_wiz.gif";
		/**
		 * "icons/wizban/updatemethtest_wiz.gif"
		 */
		public static final String UPDATEMETHTEST_WIZBAN_ICON_PATH = WIZBAN_BASEDIR + "/updatemethtest_wiz.gif";
		/**
		 * "icons/wizban/updatescenariotest_wiz.gif"
		 */
		public static final String UPDATESCENARIOTEST_WIZBAN_ICON_PATH = WIZBAN_BASEDIR + "/updatescenariotest_wiz.gif";
		/**
		 * "icons/wizban/nxtjunitimport_wiz.gif"
		 */
		public static final String JUNITIMPORT_WIZBAN_ICON_PATH = WIZBAN_BASEDIR + "/nxtjunitimport_wiz.gif";
		
		/**
		 * "icons/obj16"
		 */		
		public static final String OBJ16_BASEDIR = "icons/obj16";
		/**
		 * "icons/obj16/jar_stub_obj.gif"
		 */		
		public static final String JAR_STUB_OBJ = OBJ16_BASEDIR + "/jar_stub_obj.gif";		
		/**
		 * "icons/obj16/source_stub_obj.gif"
		 */		
		public static final String SOURCE_STUB_OBJ = OBJ16_BASEDIR + "/source_stub_obj.gif";				
	}
	/**
	 * This class define fonts
	 * <pre>
	 * Public constants
	 * <li>	Name : the name of the font
	 * <li>	Size : the size of the font (points)
	 * <li>	Style : the style of the font (bold, roman ...)
	 * </pre>
	 */
	public static class Font {
		/**
		 * Font values shared by pages and dialogs: 8-point Tahoma, normal style. Changing them
		 * changes every control that uses them.
		 */
		public static final String Name = "Tahoma";
		public static final int Size = 8;
		public static final int Style = SWT.NORMAL;
	}
	
	/**
	 * Inner class defining constants used in DialogSettings for
	 * NXT GenerationPlugin
	 * 
	 * */
	public static class DialogSettings {
		/**
		 * "Selected Tab"
		 */
		public final static String SELECTED_TAB = "Selected Tab";
		/**
		 * "Last Pattern"
		 */
		public final static String LAST_PATTERN = "Last Pattern";
		/**
		 * "No Message"
		 */
		public final static String NO_INFO_MESSAGE = "No Message";
		/**
		 * "Java New Test Wizard"
		 */
		public final static String JAVANEWTEST_WIZ_KEY = "Java New Test Wizard";
		/**
		 * "Java New Abstract Test Wizard"
		 */
		public final static String JAVANEWABSTRACTTEST_WIZ_KEY = "Java New Abstract Test Wizard";
		/**
		 * "Java New Stub Wizard"
		 */
		public final static String JAVANEWSTUB_WIZ_KEY = "Java New Stub Wizard";
		/**
		 * "EJB New Test Wizard"
		 */
		public final static String EJBNEWTEST_WIZ_KEY = "EJB New Test Wizard";
		/**
		 * "EJB New Stub Wizard"
		 */
		public final static String EJBNEWSTUB_WIZ_KEY = "EJB New Stub Wizard";
		/**
		 * "Webservices New Test Wizard"
		 */
		public final static String WSNEWTEST_WIZ_KEY = "Webservices New Test Wizard";
		/**
		 * "Webservices New Stub Wizard"
		 */
		public final static String WSNEWSTUB_WIZ_KEY  = "Webservices New Stub Wizard";
	}
	/**
	 * Inner class defining constants used for library types in NXT GenerationPlugin
	 * 
	 * */	
	public static class LibraryType{
		/**
		 * 0
		 */
		public final static int JAR = 0; 
		/**
		 * 1
		 */
		public final static int EXTJAR = 1; 
	}	
}
