/*
 * Shared constants for report writers: XML tag names, numeric codes for reachability kinds and
 * message families, XML prolog values, a timestamp pattern and report file naming parts. As
 * interface fields they are implicitly public, static and final, so implementing or importing
 * classes can use them directly.
 */
package com.ibm.r2a.saber.internal.analysis.report.reporters;

public interface GenericReporterConstants
{
	//XML tag names
	static final String TAG_SABER_REPORT = "Report";
	/**
	 * Tag names are case-sensitive element names, so changing one changes the XML structure that
	 * readers of existing reports expect.
	 */
	static final String TAG_SABER_MESSAGE = "Message";
	static final String TAG_TIMESTAMP = "TimeStamp";
	static final String TAG_VERSION = "Version";
	static final String TAG_EXPLANATION = "Explanation";
	static final String TAG_REACHABILITY = "Reachability";
	static final String TAG_CONTROL_FLOW = "ControlFlow";
	static final String TAG_DATA_FLOW = "DataFlow";
	static final String TAG_PATH = "Path";
	static final String TAG_EDGE = "Edge";
	static final String TAG_EDGE_LEAF = "EdgeLeaf";
	static final String TAG_EDGE_ID = "ID";
	static final String TAG_DESCRIPTION = "Description";
	static final String TAG_RULE_NATURE = "Nature";
	static final String TAG_RULE_TYPE = "Type";
	static final String TAG_ANALYSIS_ID = "AnalysisID";
	static final String TAG_CLASS_NAME = "ClassName";
	static final String TAG_FIELD_NAME = "FieldName";
	static final String TAG_LINE_NBR = "LineNumber";
	static final String TAG_MESSAGE_ID = "MessageID";
	static final String TAG_MESSAGE_KEY = "MessageKey";
	static final String TAG_RULE_ID = "RuleID";
	static final String TAG_SEVERITY = "Severity";
	static final String TAG_MESSAGE_TYPE = "MessageType";
	static final String TAG_SOURCEFILE_NAME = "SourceFileName";
	static final String TAG_METHOD_NAME = "MethodName";
	static final String TAG_FORMATTED_MESSAGE = "FormattedMessage";
	static final String TAG_HANDLER_INFO = "HandlerInfo";
	static final String TAG_PACKAGE = "Package";
	static final String TAG_MODFICATION_POINT_INFO = "ModificationPointInfo";
	static final String TAG_MODFICATION_POINT_LINENUM = "LineNum";
	static final String TAG_MODFICATION_POINT_FIELD = "Field";
	static final String TAG_MODFICATION_POINT_BADCLASS = "BadClass";
	static final String TAG_ANNOTATION = "Annotation";

	static final String TAG_FAMILY = "Family";

	/**
	 * The two reachability codes must stay distinct, because a reader can tell control flow from
	 * data flow only by this number.
	 */
	static final int REACHABILITY_CONTROL_FLOW = 1;
	static final int REACHABILITY_DATA_FLOW = 2;

	/**
	 * The family codes 1 to 3 rank problem, warning and information, and they must stay distinct
	 * from one another.
	 */
	static final int MESSAGE_FAMILY_PROBLEM = 1;
	static final int MESSAGE_FAMILY_WARNING = 2;
	static final int MESSAGE_FAMILY_INFORMATION = 3;

	/**
	 * Standard XML declaration values for version and character encoding.
	 */
	static final String XML_VERSION = "1.0";
	static final String XML_ENCODING = "UTF-8";

	/**
	 * A SimpleDateFormat pattern with T and Z as quoted literals. The Z is fixed text, not a zone
	 * computed by the formatter, so any conversion to UTC must happen before formatting.
	 */
	static final String DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'";

	static final String RESOURCE_NAME = "com.ibm.r2a.saber.SaberValidator";

	/**
	 * The base name has no extension, and each extension constant below carries its own leading
	 * dot, so joining them needs no separator.
	 */
	static final String REPORT_FILE_NAME = "report";
	static final String REPORT_XML_EXT = ".xml";
	static final String REPORT_DTD_EXT = ".dtd";

	static final String ANNOTATION_GIF = "annotation.gif";

}
