package com.ibm.xtools.presentation.internal.ui.parts;

import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.topic.TopicQuery;

/**
 * The input of a topic diagram editor: a topic query, and the diagram that
 * shows it once the editor has made it. Two inputs are the same when they
 * hold the same query.
 */
public class TopicDiagramEditorInput
	extends DiagramEditorInput
	implements ITopicDiagramEditorInput {

	private final TopicQuery query;

	/**
	 * @param diagram the diagram of the query, or <code>null</code> to let
	 *            the editor make it from the query
	 * @param query the topic query
	 */
	public TopicDiagramEditorInput(Diagram diagram, TopicQuery query) {
		super(diagram);
		this.query = query;
	}

	/**
	 * @see ITopicDiagramEditorInput#getTopicQuery()
	 */
	public TopicQuery getTopicQuery() {
		return query;
	}

	/**
	 * Sets the diagram the editor made from the query.
	 */
	protected void setDiagram(Diagram diagram) {
		super.setDiagram(diagram);
	}

	/**
	 * Exists as long as it has its query.
	 */
	public boolean exists() {
		// True while there is a query, even before the editor has made the diagram.
		return query != null;
	}

	/**
	 * The name of the query, else of the diagram.
	 */
	public String getName() {
		String name = query == null ? null : query.getName();
		// Falls back to the diagram's name, which is never null.
		return name == null ? super.getName() : name;
	}

	/**
	 * Adapts to the query too.
	 */
	public Object getAdapter(Class adapter) {
		// The query is checked before the diagram.
		if (query != null && adapter.isInstance(query))
			return query;
		return super.getAdapter(adapter);
	}

	public boolean equals(Object obj) {
		// Compared by query identity rather than diagram, so the input stays equal to itself when
		// the editor later sets its diagram.
		return obj instanceof TopicDiagramEditorInput
			&& ((TopicDiagramEditorInput) obj).getClass() == getClass()
			&& ((TopicDiagramEditorInput) obj).query == query;
	}

	public int hashCode() {
		return query == null ? 0 : query.hashCode();
	}
}
