package com.ibm.xtools.comparemerge.ui.internal.listeners;

import com.ibm.xtools.comparemerge.ui.internal.panes.IContentViewerPane;
import com.ibm.xtools.comparemerge.ui.internal.services.IContentViewer;

/**
 * Told when a content viewer pane creates or shows one of its content viewers.
 */
public interface IContentViewerListener {

	/**
	 * @param source the pane
	 * @param contentViewer the content viewer now shown
	 */
	void viewerActivated(IContentViewerPane source, IContentViewer contentViewer);

	/**
	 * @param source the pane
	 * @param contentViewer the content viewer just created
	 */
	void viewerCreated(IContentViewerPane source, IContentViewer contentViewer);
}
