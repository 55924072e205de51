package com.ibm.xtools.common.ui.internal.services.marker;

import com.ibm.xtools.common.core.service.IProvider;

import org.eclipse.core.resources.IMarker;
import org.eclipse.ui.IEditorPart;

/**
 * A provider that shows in an editor the element a marker is on.
 */
public interface IMarkerNavigationProvider extends IProvider {

	/**
	 * Shows the element a marker is on.
	 *
	 * @param editor the editor
	 * @param marker the marker
	 */
	public void gotoMarker(IEditorPart editor, IMarker marker);
}
