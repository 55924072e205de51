package com.ibm.xtools.presentation.internal.ui.parts;

import com.ibm.xtools.topic.TopicQuery;

/**
 * The input of an editor of a topic diagram: a diagram made by a query.
 */
public interface ITopicDiagramEditorInput
	extends IDiagramEditorInput {

	/**
	 * @return the query that makes the diagram, or <code>null</code>
	 */
	public TopicQuery getTopicQuery();
}
