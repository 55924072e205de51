package com.ibm.xtools.common.ui.internal.views.explorer;

import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;
import com.ibm.xtools.common.core.internal.viewers.explorer.AsynchronousViewerMessage;
import com.ibm.xtools.common.core.internal.viewers.explorer.IStructuredViewer;
import com.ibm.xtools.common.ui.internal.util.TreeInlineTextEditor;

/**
 * The viewer message that starts editing the selected element of a tree in
 * place once the viewer has processed the messages posted before it.
 */
public class StartTreeInlineEditingMessage extends AsynchronousViewerMessage {

	/** The editor that edits in place. */
	private final TreeInlineTextEditor treeInlineEditor;

	/**
	 * Creates the message.
	 *
	 * @param viewerElement the element the message is about, or <code>null</code>
	 * @param viewer the viewer
	 * @param treeInlineEditor the editor that edits in place
	 */
	public StartTreeInlineEditingMessage(IViewerElement viewerElement, IStructuredViewer viewer,
			TreeInlineTextEditor treeInlineEditor) {
		// A null element gives an empty array, not an array holding null.
		super(viewerElement == null ? EMPTY_ELEMENT_ARRAY : new IViewerElement[] {viewerElement}, viewer);
		this.treeInlineEditor = treeInlineEditor;
	}

	/**
	 * Starts editing the selected element.
	 *
	 * @see com.ibm.xtools.common.core.internal.viewers.explorer.ViewerMessage#doRun()
	 */
	protected void doRun() {
		// The tree's selection is read when the message runs, not when it was made. startEdit does
		// nothing if that selection cannot be edited or a text is already open.
		treeInlineEditor.startEdit();
	}
}
