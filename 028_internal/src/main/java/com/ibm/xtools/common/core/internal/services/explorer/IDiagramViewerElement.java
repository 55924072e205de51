package com.ibm.xtools.common.core.internal.services.explorer;

/**
 * A viewer element standing for a diagram.
 */
public interface IDiagramViewerElement extends IViewerElement {
	// marks diagram elements
}
