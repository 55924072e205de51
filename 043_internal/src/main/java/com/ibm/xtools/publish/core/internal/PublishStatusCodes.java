/*
 * Integer status codes passed with log entries to the plugin's logException, for example
 * GET_NATURE_FAILURE when PublishUtil cannot read a project description and CONTEXT_CLONE_FAILURE
 * when PublisherContext fails to copy its properties.
 */
package com.ibm.xtools.publish.core.internal;

/**
 * A class to define status codes to be used with the Status class.
 */
public final class PublishStatusCodes {
	/**
	 * The private constructor stops the class from being instantiated, so the codes are read only
	 * through the static fields.
	 */
	private PublishStatusCodes(){}
	
	/**
	 * OK is 0, and the failure codes after it run one by one from 1 to 24.
	 */
	public static final int OK = 0;
	public static final int PLUGIN_STARTUP_FAILURE = 1;
	public static final int PLUGIN_SHUTDOWN_FAILURE = 2;
	public static final int L10N_FAILURE = 3;
	public static final int PUBLISH_EXTENSION_ERROR = 4;
	public static final int XSLT_PUBLISHER_ERROR = 5;
	public static final int DIAGRAM_EXPORT_FAILURE = 6;
	public static final int PUBLISH_SAVEXML_ERROR = 7;
	public static final int MISSING_REQUIRED_ATTR = 8;
	public static final int MANIFEST_FAILURE = 9;
	public static final int SELECTION_ANALYSIS_FAILURE = 10;
	public static final int TOP_ELEMENT_COLLECTION_FAILURE = 11;
	public static final int GENERAL_PUBLISHER_FAILURE = 12;
	public static final int BROWSER_INIT_FAILURE = 13;
	public static final int CONTEXT_CLONE_FAILURE = 14;
	public static final int FOLDER_CREATION_FAILURE = 15;
	public static final int OCL_QUERY_FAILURE = 16;
	public static final int GET_NATURE_FAILURE = 17;
	public static final int LOAD_XML_FAILURE = 18;
	public static final int PARSE_MANIFEST_FAILURE = 19;
	public static final int CLOSE_FILE_FAILURE = 20;
	public static final int LOAD_PUBLISHER_TYPE_FAILURE = 21;
	public static final int ERROR_ILLEGAL_ANT_TASK_ATTRIBUTE = 22;
	public static final int ERROR_PROJECT_THE_MODEL_IS_IN_IS_CLOSED = 23;
	public static final int ERROR_ANT_TASK_RETURNED_NULL_STATUS = 24;
	
	/**
	 * This code sits at 242, outside the run from 1 to 24.
	 */
	public static final int ILLEGAL_PATH_ARGUMENT = 242;
}
