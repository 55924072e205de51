package com.ibm.xtools.publish.core.internal.l10n;

public class LocalizedStrings
{
	/***************************************************************************
	 *  Exception Messages
	 */
	public static final String PUBLISHER_LOAD_FAILURE				= "Publisher_ERROR_classLoadFailure";		// The {0} plugin failed to load the {1} class
	/**
	 * These constants are resource keys, not display text; the trailing comments give the intended
	 * message, with {0} and {1} filled from arguments in order.
	 */
	public static final String PUBLISHER_SCHEMA_FAILURE				= "Publisher_ERROR_invalidSchema";			// The {0} model manifest does not conform to the manifest schema
	/**
	 * The message shown to users comes from the resource bundle looked up by
	 * PublishResourceManager.getI18NString.
	 */
	public static final String XSLT_TRANSFORMATION_FAILURE			= "Publisher_ERROR_xsltFailure";			// An exception was encountered while running the XSL transformation.
	/**
	 * Same message text as XSLT_TRANSFORMATION_FAILURE under a separate key; XSLTransform logs
	 * with this one.
	 */
	public static final String XSLT_TRANSFORMATION_FAILURE2			= "Publisher_ERROR_xsltFailure2";			// An exception was encountered while running the XSL transformation.
	public static final String GENERATE_XML_FAILURE					= "Publisher_ERROR_xmlGenerateFailure";		// Encountered an exception when attempting to generate the intermediate XML stream
	public static final String DEFAULT_PROJ_TITLE					= "PublisherCore.defProjectTitle";  		// Default project title
	public static final String DIAGRAM_EXPORT_FAILURE				= "Publisher_ERROR_diagramExportFailure";	// Failed to export diagram file
	/**
	 * Keys without a trailing comment still need a matching entry in the resource bundle.
	 */
	public static final String PUBLISHER_SAVEXML_FAILURE			= "Publisher_ERROR_saveXMLFailure";
	public static final String MISSING_REQUIRED_ATTR				= "Publisher_ERROR_missingRequiredAttr";	// Missing required attributes {0} in element {1}
	public static final String MANIFEST_FAILURE						= "Publisher_ERROR_manifestFailure";		// Failed to load manifest
	public static final String SELECTION_ANALYSIS_FAILURE			= "Publisher_ERROR_selectionAnalysisFailure";  // Failed to analyze selected object
	public static final String TOP_ELEMENT_COLLECTION_FAILURE		= "Publisher_ERROR_topElementPreparationFailure";  // Failed to run top element collection
	public static final String GENERAL_PUBLISHER_FAILURE			= "Publisher_ERROR_publishOperationFailure";  // General failure : {0}
	public static final String BROWSER_INIT_FAILURE					= "Publisher_ERROR_browserInitFailure";
	public static final String CONTEXT_CLONE_FAILURE				= "Publisher_ERROR_contextCloneFailure";  // Failed to clone context for new publish operation
	public static final String FOLDER_CREATION_FAILURE				= "Publisher_ERROR_folderCreationFailure"; // Failed to create folder {0}    
	public static final String OCL_QUERY_FAILURE		            = "Publisher_ERROR_oclQueryFailure";	   // Failed to run OCL query
	public static final String GET_NATURE_FAILURE					= "Publisher_ERROR_natureAnalysisFailure";
	public static final String LOAD_XML_FAILURE						= "Publisher_ERROR_xmlLoadFailure";
	public static final String PARSE_MANIFEST_FAILURE				= "Publisher_ERROR_manifestLoadFailure";
	public static final String CLOSE_FILE_FAILURE					= "Publisher_ERROR_fileCloseFailure";
	public static final String LOAD_PUBLISHER_TYPE_FAILURE			= "Publisher_ERROR_loadPublisherTypeFailure";
	public static final String CREATE_PDF_INPUT_FAILURE				= "Publisher_ERROR_createPDFInputFailure";
	public static final String CREATE_PDF_OUTPUT_FAILURE			= "Publisher_ERROR_createPDFOutputFileFailure";
	
	/***************************************************************************
	 *  Miscellaneous externalized strings
	 */
	 
	public static final String BROWSER_BACK               = "BrowserEditor_BACK";
	/**
	 * Keys in this group follow a different prefix from the error keys above, so both prefixes
	 * must exist in the bundle.
	 */
	public static final String BROWSER_FORWARD			  = "BrowserEditor_FORWARD";
	public static final String BROWSER_STOP               = "BrowserEditor_STOP";
	public static final String BROWSER_REFRESH            = "BrowserEditor_REFRESH";
	public static final String BROWSER_GO			      = "BrowserEditor_GO";
	
	/**
	 * Dialog keys end in a short suffix: d for dialog text and labels, tt for tool tips.
	 */
	public static final String ERROR_HANDLING_DIALOG_MESSAGE					= "PublishErrorHandling.dMessage";
	public static final String ERROR_HANDLING_DIALOG_TITLE						= "PublishErrorHandling.dTitle";
	public static final String ERROR_HANDLING_DIALOG_IGNORE_LABEL				= "PublishErrorHandling.dIgnore";
	public static final String ERROR_HANDLING_DIALOG_IGNORE_ALL_LABEL			= "PublishErrorHandling.dIgnoreAll";
	public static final String ERROR_HANDLING_DIALOG_ABORT_LABEL				= "PublishErrorHandling.dAbort";
	public static final String ERROR_HANDLING_DIALOG_IGNORE_TTIP				= "PublishErrorHandling.ttIgnore";
	public static final String ERROR_HANDLING_DIALOG_IGNORE_ALL_TTIP			= "PublishErrorHandling.ttIgnoreAll";
	public static final String ERROR_HANDLING_DIALOG_ABORT_TTIP					= "PublishErrorHandling.ttAbort";
}
