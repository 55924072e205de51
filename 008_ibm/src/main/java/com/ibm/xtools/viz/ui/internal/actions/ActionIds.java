/*
 * String identifiers for contribution groups and actions, kept as constants so callers share one
 * spelling; the NON-NLS markers exclude them from translation.
 */
package com.ibm.xtools.viz.ui.internal.actions;

public interface ActionIds {

	static public final String GRP_VISUALIZER = "VisualizerGroup"; //$NON-NLS-1$ 
	static public final String GRP_TOPICDIAGRAM = "TopicDiagramGroup"; //$NON-NLS-1$

	public static final String ACTION_SAVE_TOPIC_AS_VIZ_DIAGRAM = "SaveTopicAsVizDiagramAction"; //$NON-NLS-1$
	public static final String ACTION_SAVE_AS_DIAGRAM = "SaveAsDiagramAction"; //$NON-NLS-1$
	public static final String ACTION_REFRESH_TOPIC_DIAGRAM = "RefreshTopicDiagramAction"; //$NON-NLS-1$

}
