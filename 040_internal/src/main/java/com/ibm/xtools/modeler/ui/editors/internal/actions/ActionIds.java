/*
 * String ids that the make-browse, make-topic and browse-save actions assign to themselves through
 * setId.
 */
package com.ibm.xtools.modeler.ui.editors.internal.actions;

public interface ActionIds
{
	/**
	 * The browse-diagram save action sets this same id rather than one of its own.
	 */
	public static final String	ACTION_SAVE_TOPIC_DIAGRAM_AS_MODELER_DIAGRAM	= "SaveTopicAsModelerDiagramAction"; //$NON-NLS-1$
	public static final String	ACTION_MAKE_BROWSE_DIAGRAM						= "makeBrowseDiagramModelerAction"; //$NON-NLS-1$
	public static final String	ACTION_MAKE_TOPIC_DIAGRAM						= "makeTopicDiagramModelerAction"; //$NON-NLS-1$
}
