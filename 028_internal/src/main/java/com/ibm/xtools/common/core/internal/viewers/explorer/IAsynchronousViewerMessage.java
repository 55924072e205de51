package com.ibm.xtools.common.core.internal.viewers.explorer;

/**
 * An enqueue-able message that is only processed if the target viewer is
 * not disposed. 
 */
public interface IAsynchronousViewerMessage extends ISynchronousViewerMessage {

	/**
	 * This should be overriden to check if the viewer is disposed. The asynchronous processor
	 * that manages messages should regularly check this to see if it can continue to work off
	 * messages.
	 * 
	 * @return True if the viewer is disposed, otherwise False.
	 */
	public boolean isViewerDisposed();

	/**
	 * Call to access the data associated with this message. Any data may contain, but it is
	 * important to note that the only data that will be processed is data of the type the
	 * message explicity processes. For example, a message may process data elements of a
	 * java.util.List, and this method may return any type of object, but only java.util.List
	 * type data will be processed.
	 * 
	 * @return The data associated with this message or null if no data is associated.
	 */
	public Object getViewerMessageData();

	/**
	 * Adds data in a format appropriate for the message type to which this messsage belongs
	 *  
	 * @param viewerMessageData
	 *
	 * @see IAsynchronousViewerMessage#getViewerMessageData
	 */
	public void addViewerMessageData(Object viewerMessageData);

	/**
	 * Allows replacement of viewer messages data with data appropriate for the message type.
	 * 
	 * @param viewerMessageData
	 */
	 public void replaceViewerMessageData(Object viewerMessageData);
}
