package com.ibm.xtools.viz.core.internal.util;

public interface UMLV1Names
{
	// Namespace Constants
	public static final String EMFSEMANTIC = "emfsemantic:";//$NON-NLS-1$

	public static final String EMFNOTATION = "emfnotation:";//$NON-NLS-1$

	// Common Extended Attributes

	public static final String PID = "pid"; //$NON-NLS-1$

	public static final String REFHELPERID = "RefHelperId"; //$NON-NLS-1$

	public static final String NATIVEID = "nativeId"; //$NON-NLS-1$

	public static final String NATIVEID0 = "nativeId0"; //$NON-NLS-1$

	public static final String NATIVEID1 = "nativeId1"; //$NON-NLS-1$

	public static final String NATIVEID2 = "nativeId2"; //$NON-NLS-1$

	public static final String NATIVEID3 = "nativeId3"; //$NON-NLS-1$

	public static final String ELEMENT_NAME = "elementName"; //$NON-NLS-1$

	// Java specific Extended Attributes
	public static final String JCLASS = "jclass"; //$NON-NLS-1$

	public static final String JPACK = "jpack"; //$NON-NLS-1$

	public static final String SECOND_CLASS = "sc"; //$NON-NLS-1$

	// EJB specific Extended Attributes
	public static final String EJB_JAR_BND = "ejb-jar-bnd"; //$NON-NLS-1$

	public static final String EJB_JAR_EXT = "ejb-jar-ext"; //$NON-NLS-1$

	// Handler Ids
	public static final String HANDLERID_JAVA = "umlv1java"; //$NON-NLS-1$

	public static final String HANDLERID_EJB = "umlv1ejb"; //$NON-NLS-1$

	// Note Ids
	public static final String ID_NOTE = "Note"; //$NON-NLS-1$

	public static final String ID_TEXT = "Text"; //$NON-NLS-1$

	// Note Link id
	public static final String ID_NOTEATTACHMENT = "NoteAttachment"; //$NON-NLS-1$

	// Note link view resolution constants
	public static final String ANCHOR = "anchor"; //$NON-NLS-1$

	public static final String UMLGENERALIZATION = "UMLGeneralization"; //$NON-NLS-1$

	public static final String UMLDEPENDENCY = "UMLDependency"; //$NON-NLS-1$

	public static final String UMLREALIZATION = "UMLRealization"; //$NON-NLS-1$

	public static final String PREFERENCE_BASED_ASSOCIATION = "type preference for ";

	public static final String SHOW_FIELD_AS_ASSOCIATION = "UMLAssociation^";

	public static final String SHOW_FIELD_AS_ASSOCIATION_NAME = "FieldName";

	public static final String EJBRELATION = "EJBRelation"; //$NON-NLS-1$

	public static final String EJBRELATIONSHIP = "EjbRelationship"; //$NON-NLS-1$

	public static final String EJBREF = "EjbRef"; //$NON-NLS-1$

	public static final String EJBLOCALREF = "EjbLocalRef"; //$NON-NLS-1$

	/**
	 * Annotation source marking a diagram as imported in the old format. The three annotation
	 * sources below drive OldFormatDiagramHelper.
	 */
	public static final String UMLV1_MARKER = "UMLV1 Imported"; /* set during imports */

	/**
	 * Annotation source meaning the user chose to keep the old format, so the question is not
	 * asked again.
	 */
	public static final String UMLV1_LEAVE_OLD_FORMAT = "UMLV1 LEAVE"; /* keep the old format */

	/**
	 * Annotation source meaning conversion was chosen; it is checked before the leave mark.
	 */
	public static final String UMLV1_CONVERT_TO_CURRENT = "UMLV1 CONVERT"; /* convert to the current format */
}
