package com.ibm.xtools.reqpro.ui.internal.events;

import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;

import org.eclipse.emf.common.notify.Notification;

/**
 * Bit flags allow several change kinds in one event, for example 0x01|0x02 = 0x03 for a name and
 * text change, although EventBroker sets only one flag per event.
 */
public class RequirementEvent extends NamedElementEvent
{
	public static final int FLAG_NONE=0x00;
	public static final int FLAG_NAME_CHANGE=0x01;
	public static final int FLAG_TEXT_CHANGE=0x02;
	public static final int FLAG_URI_CHANGE=0x04;
	public static final int FLAG_DELETED=0x08;
	public static final int FLAG_CREATED=0x10;
	
	private int _flags;
	
	/**
	 * Creates an event for a change to the given requirement.
	 * 
	 * @param notification notification that caused this event
	 * @param requirement the changed requirement
	 * @param flags kind of change, a combination of the FLAG_ constants
	 */
	public RequirementEvent(Notification notification, RpRequirement requirement, int flags)
	{
		super(notification,requirement);
		_flags=flags;
	}
	
	public RpRequirement getRequirement()
	{
		// Safe to cast because the constructor accepts only an RpRequirement.
		return (RpRequirement)element;
	}

	/**
	 * Meaningful only for changes to string features such as name, text or URL; for a created or
	 * deleted requirement the old value is a map entry, not a string.
	 */
	public String getOldValue()
	{
		return notification.getOldStringValue();
	}
	
	public boolean isNameChange()
	{
		if((_flags&FLAG_NAME_CHANGE)!=0)
		{
			return true;
		}
		return false;
	}
	public boolean isTextChange()
	{
		if((_flags&FLAG_TEXT_CHANGE)!=0)
		{
			return true;
		}
		return false;
	}
	public boolean isUriChange()
	{
		if((_flags&FLAG_URI_CHANGE)!=0)
		{
			return true;
		}
		return false;
	}
	public boolean isDelete()
	{
		if((_flags&FLAG_DELETED)!=0)
		{
			return true;
		}
		return false;
	}
	public boolean isCreate()
	{
		if((_flags&FLAG_CREATED)!=0)
		{
			return true;
		}
		return false;
	}
}
