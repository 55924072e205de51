/*
 * Pairs a viewer element with a settings descriptor. Both values are set once by the constructor,
 * never reassigned afterwards, and only read back through the two getters.
 */
package com.ibm.xtools.modeler.ui.views.internal.providers.content;

import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;
import com.ibm.xtools.common.core.internal.services.explorer.content.BaseViewerSettingsDescriptor;

public class ViewerConfiguration {

	private IViewerElement viewer;
	private BaseViewerSettingsDescriptor descriptor;

	/**
	 * @param viewer
	 * @param descriptor
	 */
	public ViewerConfiguration(IViewerElement viewer, BaseViewerSettingsDescriptor descriptor) {
		super();
		// Neither argument is checked, so a null passed in here is returned unchanged by its
		// getter.
		this.viewer = viewer;
		this.descriptor = descriptor;
	}

	/**
	 * @return Returns the descriptor.
	 */
	public BaseViewerSettingsDescriptor getDescriptor() {
		return descriptor;
	}

	/**
	 * @return Returns the viewer.
	 */
	public IViewerElement getViewer() {
		return viewer;
	}

}
