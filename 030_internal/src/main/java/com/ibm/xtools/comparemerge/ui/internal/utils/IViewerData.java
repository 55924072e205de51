package com.ibm.xtools.comparemerge.ui.internal.utils;

import org.eclipse.jface.viewers.Viewer;

/**
 * The viewer shown by a content viewer together with the view mode it shows.
 */
public interface IViewerData {

	/**
	 * @return the viewer
	 */
	Viewer getViewer();

	/**
	 * @return the view mode the viewer shows
	 */
	ViewModeDescriptor getViewMode();
}
