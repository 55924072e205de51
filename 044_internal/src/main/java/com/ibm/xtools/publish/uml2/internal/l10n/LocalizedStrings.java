/*
 * Holds string constants whose values are message keys, not display text; each key is meant to be
 * resolved against the plug-in's message resources, so a value must match its resource entry
 * exactly. The constants share no state and none change at runtime.
 */
package com.ibm.xtools.publish.uml2.internal.l10n;

/**
 * Localized strings for the UML2Publish plug-in
 */
public class LocalizedStrings
{
	/**
	 * Keys mix separators, underscores in the error keys and dots in the rest, so copy a key's
	 * exact form when adding or renaming one.
	 */
	public static final String ELEMENT_TRAVERSAL_FAILURE = "UML2Publish_ERROR_elementTraversalFailure"; //$NON-NLS-1$
	public static final String EXTRACTING_DIAGRAM = "UML2Publish.extractingDiagram"; //$NON-NLS-1$
	public static final String TRANSFORM_NAME = "UML2Publish.transformName"; //$NON-NLS-1$
	public static final String REPORTING_NO_ELEMENTS = "UML2Publish.reportingNoElements"; //$NON-NLS-1$
	/**
	 * These three keys use a different prefix from the plug-in's own keys; any change to the
	 * string makes it name a different resource entry.
	 */
	public static final String ACTUAL_NAME = "TemplateParameterSubstitution.ActualName"; //$NON-NLS-1$
	public static final String ACTUAL_CATEGORY = "TemplateParameterSubstitution.ActualCategory"; //$NON-NLS-1$
	public static final String ACTUAL_DESCRIPTION = "TemplateParameterSubstitution.ActualDescription"; //$NON-NLS-1$
	public static final String PROGRESS_TRANSFORMING_MODEL = "PublishProgress.TransformingModel"; //$NON-NLS-1$
	public static final String PROGRESS_TRANSFORMING_PACKAGE_XMLS = "PublishProgress.TransformingXmls"; //$NON-NLS-1$
	public static final String PROGRESS_PACKAGE_DETAILS = "PublishProgress.PackageDetails"; //$NON-NLS-1$

	// ERRORS
	public static final String PROPERTIES_CREATION_FAILURE = "UML2Publish_ERROR_propertiesCreationFailure"; //$NON-NLS-1$
	public static final String FILE_COPY_FAILURE = "UML2Publish_ERROR_fileCopyFailure"; //$NON-NLS-1$
	public static final String LOCALE_DATA_FAILURE = "UML2Publish_ERROR_localeDataFailure"; //$NON-NLS-1$
	public static final String SET_XSLT_PARAMS_FAILURE = "UML2Publish_ERROR_setXSLTparamsFailure"; //$NON-NLS-1$
}
