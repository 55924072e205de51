package com.ibm.xtools.presentation.internal.ui.parts;

import com.ibm.xtools.common.ui.internal.dialogs.SelectableElement;
import com.ibm.xtools.topic.TopicQuery;

/**
 * The input of a browse diagram editor: the browse query, and the tree of
 * relationship kinds (its root) from which the user picks what to show.
 * A browse diagram is made anew each time and never saved.
 */
public class BrowseDiagramEditorInput
	extends TopicDiagramEditorInput {

	private final SelectableElement fullRoot;

	/**
	 * @param query the browse query
	 * @param fullRoot the root of the relationship kinds
	 */
	public BrowseDiagramEditorInput(TopicQuery query, SelectableElement fullRoot) {
		// No diagram yet: the editor makes it from the query, so a browse diagram starts fresh
		// each time.
		super(null, query);
		this.fullRoot = fullRoot;
	}

	/**
	 * @return the root of the relationship kinds
	 */
	public SelectableElement getRoot() {
		// The same root object given to the constructor; it is never replaced.
		return fullRoot;
	}
}
