package com.ibm.xtools.comparemerge.ui.internal.services;

import com.ibm.xtools.comparemerge.ui.internal.panes.IContentViewerPane;
import com.ibm.xtools.comparemerge.ui.internal.utils.IViewerData;

/**
 * A viewer of one view mode in a content viewer pane.
 */
public interface IContentViewer {

	/**
	 * @return the viewer and the view mode it shows
	 */
	IViewerData getViewerData();

	/**
	 * @return the pane holding this content viewer
	 */
	IContentViewerPane getContentViewerPane();
}
