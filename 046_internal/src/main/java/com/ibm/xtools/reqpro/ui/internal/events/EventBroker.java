/*
 * Turns EMF change notifications on ReqPro model objects into NamedElementEvent or
 * RequirementEvent objects and hands them to registered IEventListener instances. One shared
 * instance is added as an adapter to each project when it opens and removed when it starts
 * closing. Each notification passes through notifyChanged, is filtered by
 * isInterestingNotification, is converted by createEvent, and is then delivered by notifyListeners
 * on the display thread. Closing a project also clears its remembered requirements and the whole
 * command manager.
 */
package com.ibm.xtools.reqpro.ui.internal.events;

import com.ibm.xtools.reqpro.dataaccess.internal.api.util.misc.IApplicationListener;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpNamedElement;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpProject;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;
import com.ibm.xtools.reqpro.ui.internal.ReqProIntegrationUiPlugin;
import com.ibm.xtools.reqpro.ui.internal.actions.RememberRequirementAction;
import com.ibm.xtools.reqpro.ui.internal.commands.CommandManagerFactory;

import java.util.ArrayList;
import java.util.Map;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.util.EContentAdapter;
import org.eclipse.swt.widgets.Display;

/**
 * Listens for notifications from EMF objects and notifies registered listeners
 * of changes to ReqPro elements. Attaches itself to projects when they are
 * opened and detaches when they are closing.
 */
public class EventBroker extends EContentAdapter implements IApplicationListener
{
	/**
	 * Holds listeners in registration order with no duplicates, because addListener checks
	 * contains before adding.
	 */
	private ArrayList listeners=new ArrayList();
	/**
	 * Read once when the instance is built, so later changes to the trace option are not seen.
	 */
	private boolean trace=ReqProIntegrationUiPlugin.OPTION_EVENTS.isEnabled();

	
	private static EventBroker instance;
	
	private EventBroker()
	{
	}
	
	/**
	 * The project hooks register this singleton through getInstance rather than this, so a
	 * contains check finds the same object.
	 */
	public static EventBroker getInstance()
	{
		if(instance==null)
		{
			instance=new EventBroker();
		}
		return instance;
	}

	/**
	 * Adds a listener so that it will be notified of element changes.
	 * 
	 * @param listener
	 *            listener to add
	 */
	public void addListener(IEventListener listener)
	{
		if(listener==null)
		{
			// Null listeners are rejected here, so dispatch never meets a null entry.
			throw new IllegalArgumentException();
		}
		if(!listeners.contains(listener))
		{
			if(trace)	ReqProIntegrationUiPlugin.OPTION_EVENTS.trace("EventBroker.addListener: "+listener);
			listeners.add(listener);
		}
	}
	
	/**
	 * Removes a listener from the list of notifyable listeners. Does nothing if
	 * the specified listener is not in the list of registered listeners.
	 * 
	 * @param listener
	 *            listener to remove
	 */
	public void removeListener(IEventListener listener)
	{
		if(trace)	ReqProIntegrationUiPlugin.OPTION_EVENTS.trace("EventBroker.removeListener: "+listener);
		listeners.remove(listener);
	}
	
	/**
	 * Implementation of method defined in Adapter interface. Overridden
	 * to inform registered listeners of interesting changes to ReqPro elements.
	 */
	public void notifyChanged(Notification notification)
	{
		// The superclass call runs before filtering. It lets EContentAdapter attach itself to
		// newly added contained objects and detach from removed ones, even when no event is built.
		super.notifyChanged(notification);
		if(!isInterestingNotification(notification))
		{
			return;
		}
		if(trace)	ReqProIntegrationUiPlugin.OPTION_EVENTS.trace("EventBroker handling notification: Type="+getNotificationTypeString(notification)+" Notifier="+notification.getNotifier()+" Feature="+notification.getFeature());
		NamedElementEvent event=createEvent(notification);
		notifyListeners(event);
	}
	
    private void notifyListeners(final NamedElementEvent event)
    {
		// A snapshot is taken so that a listener that adds or removes listeners during its
		// callback does not disturb this loop.
		final IEventListener[] listenerCopy=(IEventListener[])listeners.toArray(new IEventListener[0]);
		if(trace)	ReqProIntegrationUiPlugin.OPTION_EVENTS.trace("EventBroker notifying listeners: "+listenerCopy.length);
		for(int i=0;i<listenerCopy.length;i++)
		{
			final IEventListener listener=listenerCopy[i];
			// syncExec blocks until the listener finishes on the UI thread. Listeners therefore
			// run one at a time, in registration order.
			Display.getDefault().syncExec(new Runnable()
			{
				public void run()
				{
					listener.elementChanged(event);
				}	
			});
		}    	
    }
	
	private NamedElementEvent createEvent(Notification notification)
	{
		// The cast holds because isInterestingNotification already rejected notifiers that are not
		// RpNamedElement.
		RpNamedElement element=(RpNamedElement)notification.getNotifier();
		NamedElementEvent event=null;
		if(element instanceof RpRequirement)
		{
			event=createRequirementEvent(notification);
		}
		// feature 16 of a project is its requirements collection
		else if(element instanceof RpProject && notification.getFeatureID(RpProject.class)==16)
		{
			// The new value of an ADD on the requirements map is a Map.Entry whose value is the
			// added requirement.
			if(notification.getEventType()==Notification.ADD)
			{
				Map.Entry entry=(Map.Entry)notification.getNewValue();
				RpRequirement requirement=(RpRequirement)entry.getValue();
				event=new RequirementEvent(notification, requirement, RequirementEvent.FLAG_CREATED);
				// Returning early gives the same result as falling through to the final return.
				return event;
			}
			else if (notification.getEventType()==Notification.REMOVE)
			{
				// For REMOVE the old value holds the removed entry. Any event type other than ADD
				// or REMOVE on this feature leaves event null.
				Map.Entry entry=(Map.Entry)notification.getOldValue();
				RpRequirement requirement=(RpRequirement)entry.getValue();
				event=new RequirementEvent(notification, requirement, RequirementEvent.FLAG_DELETED);
			}
		}
		else
		{
			// Every other element, including a project change on any feature but 16, gets a plain
			// NamedElementEvent.
			event=new NamedElementEvent(notification, element);
			if(trace)	ReqProIntegrationUiPlugin.OPTION_EVENTS.trace("EventBroker created ElementEvent for "+element.getName());
		}
		return event;
	}
	
	
	/**
	 * Filter out unnecessary notifications.
	 * 
	 */
	private boolean isInterestingNotification(Notification notification)
	{
		// Only handle ReqPro related notifications
		if(!(notification.getNotifier() instanceof RpNamedElement))
		{
			// Notifications from objects that are not ReqPro elements are dropped, even though the
			// content adapter still receives them.
			return false;
		}
		switch(notification.getEventType())
		{
			case Notification.SET:
			case Notification.UNSET:
			{
				// Ignore sets that don't really change anything
				if(notification.isTouch())
				{
					// A touch notification sets a feature to its current value, so no listener
					// hears about it.
					return false;
				}

				if(isRequirementCheckedNotification(notification))
				{
					return false;
				}
				
				return true;
			}
			
			// List changes are passed on whatever their content, because they add, remove or
			// reorder elements.
			case Notification.ADD:
			case Notification.REMOVE:
			case Notification.ADD_MANY:			
			case Notification.REMOVE_MANY:
			case Notification.MOVE:
			{
				return true;
			}
			default:
			{
				// REMOVING_ADAPTER, RESOLVE and any unknown types are dropped.
				return false;
			}
		}
	}
	
	private boolean isRequirementCheckedNotification(Notification notification)
	{
		if(notification.getNotifier() instanceof RpRequirement)
		{
			// Changes to feature ID 6 of a requirement are filtered out as uninteresting.
			if(notification.getFeatureID(RpRequirement.class)==6)
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Maps the changed feature to a single flag. For example, a SET of feature 4 gives
	 * FLAG_TEXT_CHANGE, so isTextChange is true and getOldValue returns the previous text. Other
	 * features, and ADD or REMOVE on a requirement, get FLAG_NONE.
	 */
	private RequirementEvent createRequirementEvent(Notification notification)
	{
		RequirementEvent event=null;
		RpRequirement requirement=(RpRequirement)notification.getNotifier();
		// feature IDs of a requirement: 0 name, 2 associated element URL, 4 text
		switch(notification.getFeatureID(RpRequirement.class))
		{
			case 0:
			{
				event=new RequirementEvent(notification, requirement, RequirementEvent.FLAG_NAME_CHANGE);
				break;
			}
			case 2:
			{
				event=new RequirementEvent(notification, requirement, RequirementEvent.FLAG_URI_CHANGE);
				break;
			}
			case 4:
			{
				event=new RequirementEvent(notification, requirement, RequirementEvent.FLAG_TEXT_CHANGE);
				break;
			}
			default:
			{
				event=new RequirementEvent(notification, requirement, RequirementEvent.FLAG_NONE);
				break;
			}
		}
		
		if(trace)	ReqProIntegrationUiPlugin.OPTION_EVENTS.trace("EventBroker created RequirementEvent for "+requirement.getTag()+": "+getChangedString(event));
		
		return event;
	}
	
    /* (non-Javadoc)
	 * @see com.ibm.xtools.reqpro.dataaccess.internal.api.util.misc.IApplicationListener#projectOpened(com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpProject)
	 */
	public void projectOpened(RpProject project)
	{
		// This contains check stops a repeated open from adding the adapter twice, which would
		// deliver every event twice.
		if(!project.eAdapters().contains(getInstance()))
		{
			project.eAdapters().add(getInstance());
			if(trace)	ReqProIntegrationUiPlugin.OPTION_EVENTS.trace("EventBroker start listening to project: "+project.getName());
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.reqpro.dataaccess.internal.api.util.misc.IApplicationListener#projectClosing(com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpProject)
	 */
	public void projectClosing(RpProject project)
	{
		// Detaching first stops events for this project before its remembered requirements and the
		// undo stack are cleared. The command manager is cleared in full, not only its entries for
		// this project.
		project.eAdapters().remove(getInstance());
		if(trace)	ReqProIntegrationUiPlugin.OPTION_EVENTS.trace("EventBroker stop listening to project: "+project.getName());
        //clear requirement remembered
        RememberRequirementAction.clearRememberedRequirements(project);
		if(trace)	ReqProIntegrationUiPlugin.OPTION_EVENTS.trace("EventBroker cleared remembered requirements from project: "+project.getName());
        //clear command stack
		CommandManagerFactory.getCommandManager().clear();
		if(trace)	ReqProIntegrationUiPlugin.OPTION_EVENTS.trace("EventBroker cleared the undo stack.");
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.xtools.reqpro.dataaccess.internal.api.util.misc.IApplicationListener#projectClosed(com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpProject)
	 */
	public void projectClosed(RpProject project){}
	
	/**
	 * Used only for tracing; unknown codes are shown with their numeric value.
	 */
	private String getNotificationTypeString(Notification notification)
	{
		switch(notification.getEventType())
		{
			case Notification.SET : return("SET");
			case Notification.UNSET : return("UNSET");
			case Notification.ADD : return("ADD");
			case Notification.REMOVE : return("REMOVE");
			case Notification.ADD_MANY : return("ADD_MANY");
			case Notification.REMOVE_MANY : return("REMOVE_MANY");
			case Notification.MOVE : return("MOVE");
			case Notification.REMOVING_ADAPTER : return("REMOVING_ADAPTER");
			case Notification.RESOLVE : return("RESOLVE");
			default: return("UNKNOWN ("+notification.getEventType()+")");
		}
	}
	private String getChangedString(RequirementEvent event)
	{
		// Flags are tested in the order name, text, URI, and the first match wins. Created and
		// deleted events fall through to "other change". The new value is read from the
		// requirement, not from the notification.
		if(event.isNameChange())
		{
			return("name changed from '"+event.getOldValue()+"' to '"+event.getRequirement().getName()+"'");
		}
		if(event.isTextChange())
		{
			return("text changed from '"+event.getOldValue()+"' to '"+event.getRequirement().getText()+"'");
		}
		if(event.isUriChange())
		{
			return("uri changed from '"+event.getOldValue()+"' to '"+event.getRequirement().getAssociatedElementURL()+"'");
		}
		return("other change");
	}
}
