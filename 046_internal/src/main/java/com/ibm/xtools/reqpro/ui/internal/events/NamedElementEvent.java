package com.ibm.xtools.reqpro.ui.internal.events;

import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpNamedElement;

import org.eclipse.emf.common.notify.Notification;

/**
 * Pairs a changed ReqPro element with the EMF notification that reported it; subclasses may narrow
 * the element type.
 */
public class NamedElementEvent
{
	protected Notification notification;
	protected RpNamedElement element;
	
	/**
	 * Creates an event for a change to the given ReqPro element.
	 * 
	 * @param notification notification that caused this event
	 * @param element the changed element
	 */
	public NamedElementEvent(Notification notification, RpNamedElement element)
	{
		this.notification=notification;
		this.element=element;
	}
	
	/**
	 * Gives access to the raw notification, including its old and new values, for details this
	 * event does not expose.
	 */
	public Notification getNotification()
	{
		return notification;
	}

	public RpNamedElement getElement()
	{
		return element;
	}
	
}
