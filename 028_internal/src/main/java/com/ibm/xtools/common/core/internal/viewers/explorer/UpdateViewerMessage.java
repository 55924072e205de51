package com.ibm.xtools.common.core.internal.viewers.explorer;

import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;

/**
 * Message to update the properties for a set of viewer elements
 * 
 */
public class UpdateViewerMessage
		extends AsynchronousViewerMessage {

	/**
	 * Stored set of property keys that need to be updated by the underlying implementation of the
	 * viewer.
	 */
	private String[] properties;

	/**
	 * Constructor given an array of the viewer elements to update and the viewer.
	 */
	public UpdateViewerMessage(IViewerElement[] viewerElements,
			IStructuredViewer viewer) {
		// Null properties pass through to the viewer's update call.
		this(viewerElements, viewer, null);
	}

	/**
	 * Constructor given an array of the viewer elements to update, the
	 * viewer and the properties that require updating.
	 */
	public UpdateViewerMessage(IViewerElement[] viewerElements,
			IStructuredViewer viewer, String[] properties) {
		super(viewerElements, viewer);
		setProperties(properties);
	}

	/**
	 * Perform the update request onto the viewer.
	 */
	protected void doRun() {
		IViewerElement[] elements = getValidViewerElements();
		// The update is skipped when no element is still valid.
		if(elements.length > 0) {
			getViewer().update(elements, getProperties());
		}
	}

	/**
	 * Stored set of property keys that need to be updated by the underlying implementation of the
	 * viewer.
	 */
	private String[] getProperties() {
		return properties;
	}

	private void setProperties(String[] properties) {
		this.properties = properties;
	}

	/**
	 * Dispose of this class.
	 */
	protected void dispose() {
		// The properties are released after the base class disposes.
		super.dispose();
		setProperties(null);
	}
}
