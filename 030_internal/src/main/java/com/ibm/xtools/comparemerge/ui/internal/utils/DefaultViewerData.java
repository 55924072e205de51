package com.ibm.xtools.comparemerge.ui.internal.utils;

import org.eclipse.jface.viewers.Viewer;

/**
 * Plain holder of a viewer and its view mode.
 */
public class DefaultViewerData
	implements IViewerData {

	/**
	 * Both fields are fixed at construction; showing another viewer or mode needs a new holder.
	 */
	private final Viewer _viewer;

	private final ViewModeDescriptor _viewMode;

	/**
	 * @param viewer the viewer
	 * @param viewMode the view mode the viewer shows
	 */
	public DefaultViewerData(Viewer viewer, ViewModeDescriptor viewMode) {
		_viewer = viewer;
		_viewMode = viewMode;
	}

	public Viewer getViewer() {
		return _viewer;
	}

	public ViewModeDescriptor getViewMode() {
		return _viewMode;
	}
}
