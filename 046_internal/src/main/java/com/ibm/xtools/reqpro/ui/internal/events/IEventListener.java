package com.ibm.xtools.reqpro.ui.internal.events;

/**
 * Callback for ReqPro element changes. It is always called on the display thread, and the event
 * can be null for some project collection changes.
 */
public interface IEventListener
{
	/**
	 * Callback method invoked to forward the ReqPro element that has
	 * been changed.
	 * 
	 * @param event
	 */
	public void elementChanged(NamedElementEvent event);
}
