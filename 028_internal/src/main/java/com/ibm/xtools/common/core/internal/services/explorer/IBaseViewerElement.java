package com.ibm.xtools.common.core.internal.services.explorer;

/**
 * 
 * base interface for all ViewerElement
 * 
 */
public interface IBaseViewerElement
		extends IViewerElement
{

	/**
	 * @param initializer initialization context
	 * @return initialized state for the given context
	 */
	boolean isInitialized(Object initializer);
	
	/**
	 * Mark this node as initialized for the given context
	 * 
	 * @param initializer initialization context
	 * @param initialized whether the node is initialized
	 */
	void setInitialized(Object initializer, boolean initialized);
	
	/**
	 * callback for receiving disposed event
	 */
	interface IDisposeCallback
	{
		/**
		 * @param element
		 */
		public void disposed(IBaseViewerElement element);
	}
}
