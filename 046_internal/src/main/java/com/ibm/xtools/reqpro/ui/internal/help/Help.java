package com.ibm.xtools.reqpro.ui.internal.help;

/**
 * Contains Help-related constants
 */
public class Help {

	/**
	 * Context ID for project properties dialog
	 */
	public static final String HELP_CONTEXT_ID_PROJECT_PROPERTIES = "com.ibm.xtools.reqpro.ui.reqproProjectProperties"; //$NON-NLS-1$

	/**
	 * Context ID for sync dialog
	 */
	public static final String HELP_CONTEXT_ID_SYNC_DIALOG = "com.ibm.xtools.reqpro.ui.reqproSyncDialog"; //$NON-NLS-1$

	/**
	 * Context ID for RequirementExplorer
	 */
	public static final String HELP_CONTEXT_ID_REQUIREMENT_EXPLORER = "com.ibm.xtools.reqpro.ui.reqproExplorerView"; //$NON-NLS-1$

	/**
	 * Context ID for Trace view
	 */
	public static final String HELP_CONTEXT_ID_TRACE = "com.ibm.xtools.reqpro.ui.reqproAssocView"; //$NON-NLS-1$

	/**
	 * Context ID for Query Results view
	 */
	public static final String HELP_CONTEXT_ID_QUERY_RESULTS = "com.ibm.xtools.reqpro.ui.reqproQueryResultsView"; //$NON-NLS-1$

	/**
	 * Context ID for BrokenLinks dialog
	 */
	public static final String HELP_CONTEXT_ID_BROKEN_LINKS = "com.ibm.xtools.reqpro.ui.reqproBrokenLinks"; //$NON-NLS-1$

}
