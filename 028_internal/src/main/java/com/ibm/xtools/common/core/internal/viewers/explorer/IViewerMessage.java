package com.ibm.xtools.common.core.internal.viewers.explorer;

import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;

/**
 * A message that can be sent to a viewer to perform an operation.
 * 
 * @see com.ibm.xtools.common.core.internal.viewers.explorer.ISynchronousViewerMessage
 */
public interface IViewerMessage extends Runnable {

	/**
	 * Elements processed by this message
	 * 
	 * @return The elements that are operated on by this message or an empty array if the message does not operate on any elements.
	 */
	public IViewerElement[] getViewerElements();
	
	/**
	 * The viewer target for this message.
	 * 
	 * @return The viewer to which this message is directed, or null if the message cannot be associated with a viewer.
	 */
	public IStructuredViewer getViewer();

	/**
	 * @return The identifier of this message.
	 */
	public Object getId();

}
