package com.ibm.xtools.common.core.internal.viewers.explorer;

/**
 * A message that can be sent to a TreeViewer to perform an operation that must be SYNCHRONOUS.
 * 
 * @see com.ibm.xtools.common.core.internal.viewers.explorer.IViewerMessage
 */
public interface ISynchronousViewerMessage extends IViewerMessage {
	
}
