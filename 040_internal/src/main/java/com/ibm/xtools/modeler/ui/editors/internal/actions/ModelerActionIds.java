package com.ibm.xtools.modeler.ui.editors.internal.actions;

/**
 * Interface for Action id string constants
 */
public interface ModelerActionIds
{
	// Action ids
	public final static String	SHOW_RELATED_ELEMENTS			= "showRelatedElementsModelerAction"; //$NON-NLS-1$
	/**
	 * Other modeler action ids; they are kept apart from ActionIds.
	 */
	public final static String	SHOW_HIDE_RELATIONSHIPS			= "showHideRelationshipsModelerAction"; //$NON-NLS-1$
	public final static String	SAVE_TOPIC_AS_SNAPSHOT_DIAGRAM	= "saveTopicAsSnapshotDiagramAction"; //$NON-NLS-1$
}
