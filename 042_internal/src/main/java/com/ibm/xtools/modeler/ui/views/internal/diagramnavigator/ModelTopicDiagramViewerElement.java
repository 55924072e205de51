package com.ibm.xtools.modeler.ui.views.internal.diagramnavigator;

import com.ibm.xtools.common.core.internal.services.explorer.BaseViewerElement;
import com.ibm.xtools.common.core.internal.services.explorer.IDiagramViewerElement;
import com.ibm.xtools.topic.TopicQuery;

/**
 * A viewer element for a topic diagram of a model, held by its topic query.
 * <P>
 * NOTE: This class is not intended to be used by clients.
 */
public class ModelTopicDiagramViewerElement
	extends BaseViewerElement
	implements IDiagramViewerElement {

	/**
	 * @param query
	 *            the topic query of the diagram
	 */
	public ModelTopicDiagramViewerElement(TopicQuery query) {
		super(query);
	}

	/**
	 * @return the topic query of the diagram
	 */
	public TopicQuery getDiagram() {
		// This answers the topic query, not a Diagram. The cast holds because the only constructor
		// wraps a TopicQuery.
		return (TopicQuery) getElement();
	}
}
