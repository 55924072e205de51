package com.ibm.xtools.common.core.internal.services.explorer;

/**
 * A viewer element standing for a workspace resource (it adapts to it).
 */
public interface IResourceViewerElement extends IViewerElement {
	// marks resource elements
}
