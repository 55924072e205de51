package com.ibm.xtools.common.ui.internal.services.marker;

import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.common.core.service.IProvider;

import org.eclipse.core.resources.IMarker;
import org.eclipse.ui.IEditorPart;

/**
 * The operation asking a marker navigation provider to show a marker's
 * element in an editor.
 */
public class GotoMarkerOperation implements IOperation {

	/**
	 * Kept so that providers can decide from the editor whether they provide.
	 */
	private final IEditorPart editor;

	private final IMarker marker;

	/**
	 * Creates the operation.
	 *
	 * @param editor the editor
	 * @param marker the marker
	 */
	public GotoMarkerOperation(IEditorPart editor, IMarker marker) {
		this.editor = editor;
		this.marker = marker;
	}

	/**
	 * @return the editor
	 */
	public IEditorPart getEditor() {
		return editor;
	}

	/**
	 * @return the marker
	 */
	public IMarker getMarker() {
		return marker;
	}

	/**
	 * @see IOperation#execute(IProvider)
	 */
	public Object execute(IProvider provider) {
		((IMarkerNavigationProvider) provider).gotoMarker(getEditor(), getMarker());
		// Navigation has no result, so the result is always null.
		return null;
	}
}
