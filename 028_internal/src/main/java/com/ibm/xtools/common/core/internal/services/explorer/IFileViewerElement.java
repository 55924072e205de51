package com.ibm.xtools.common.core.internal.services.explorer;

/**
 * A viewer element standing for a file.
 */
public interface IFileViewerElement extends IViewerElement {
	// marks file elements
}
