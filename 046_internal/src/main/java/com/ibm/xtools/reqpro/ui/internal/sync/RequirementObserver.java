package com.ibm.xtools.reqpro.ui.internal.sync;

import com.ibm.xtools.linkage.core.internal.service.ILinkable;
import com.ibm.xtools.linkage.core.internal.service.LinkUtil;
import com.ibm.xtools.linkage.core.internal.service.LinkableRef;
import com.ibm.xtools.reqpro.dataaccess.internal.api.exceptions.RpException;
import com.ibm.xtools.reqpro.dataaccess.internal.api.util.NamedElementUtil;
import com.ibm.xtools.reqpro.dataaccess.internal.api.util.RpApplicationUtil;
import com.ibm.xtools.reqpro.dataaccess.internal.api.util.misc.IApplicationListener;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpProject;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;
import com.ibm.xtools.reqpro.ui.internal.ReqProIntegrationUiPlugin;
import com.ibm.xtools.reqpro.ui.internal.decorators.LinkedElementDecorator;
import com.ibm.xtools.reqpro.ui.internal.events.IEventListener;
import com.ibm.xtools.reqpro.ui.internal.events.NamedElementEvent;
import com.ibm.xtools.reqpro.ui.internal.events.RequirementEvent;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;
import com.ibm.xtools.reqpro.ui.internal.util.ErrorUtil;

/**
 * Listens for changes to requirements and project/requirement opening
 * and closing and then initiates synchronization appropriately.
 */
public class RequirementObserver implements IEventListener, IApplicationListener {
    /**
     * Read once when the observer is built, so turning the sync trace option on or off later has
     * no effect on this instance.
     */
    private boolean trace = ReqProIntegrationUiPlugin.OPTION_SYNC.isEnabled();
     
    private static RequirementObserver instance;
    
    /**
     * Registering here means the single instance gets project open, closing and closed callbacks
     * from as soon as it is first requested.
     */
    private RequirementObserver() {
        RpApplicationUtil.addApplicationListener(this);
    }
    
    /**
     * Lazy and unsynchronized: two threads calling this at the same time could each build an
     * observer, and both would stay registered as application listeners.
     */
    public static RequirementObserver getInstance() {
        if (instance == null) {
            instance = new RequirementObserver();
        }
        
        return instance;
    }

    /* (non-Javadoc)
     * @see com.ibm.xtools.reqpro.ui.internal.events.IEventListener#elementChanged(com.ibm.xtools.reqpro.ui.internal.events.NamedElementEvent)
     */
    public void elementChanged(NamedElementEvent elementEvent) {
        // Only requirement events are handled; any other named element event is ignored.
        if (elementEvent instanceof RequirementEvent) {
            RequirementEvent event = (RequirementEvent)elementEvent;
            
        	// Name and text changes come first, so an event that also reports a URI, create or
        	// delete change is handled only as a name/text change.
        	if (event.isNameChange() || event.isTextChange()) {
        		handleNameTextChange(event.getRequirement());
        	}
            else if (event.isUriChange()) {
                handleUriChange(event);
            }
            else if (event.isCreate()) {
            	// Requirements can be created with a URL set
            	String uri = event.getRequirement().getAssociatedElementURL();
            	// A requirement created with no associated URL yields no ref, so nothing is linked
            	// and no observer is added.
            	LinkableRef lRef = LinkableRef.createFrom(uri);
            	if (lRef != null) {
            		handleLinkAdded(event.getRequirement(), lRef);
            	}            	
            }
            else if (event.isDelete()) {
            	// A deleted requirement's observer and decoration are cleared using its current
            	// URL; with no URL there is nothing to remove.
            	String uri = event.getRequirement().getAssociatedElementURL();
            	LinkableRef lRef = LinkableRef.createFrom(uri);
            	if (lRef != null) {
            		handleLinkRemoved(event.getRequirement(), lRef);
            	}            	
            }
        }
    }
    
    
    /*
     * Called when a requirement's name or text has changed. Forward to
     * the sync service to synchronize linked logical elements with 
     * the changes (if those elements have suitable policies set).
     * 
     * @param requirement requirement with a name or text change
     */
    private void handleNameTextChange(RpRequirement requirement) {
    	// Errors are shown to the user here rather than thrown, because this runs inside an event
    	// callback.
    	try {
    		if (trace) {
    			ReqProIntegrationUiPlugin.OPTION_SYNC.trace("RequirementObserver handling requirement name/text change");
    		}
			SynchronizationService.getInstance().synchronizeRequirement(
			        requirement);
		} catch (RpException e) {
            ErrorUtil.openError(ResourceManager.getMessage("_ERROR_Sync.Error.Requirement.text",
                    NamedElementUtil.getDisplayText(requirement)),
                    e);
		}
    }
    
    /*
     * Called when a requirement's associated element URL has changed. Forwards
     * to @see handleLinkMoved, @see handleLinkAdded, or @see handleLinkRemoved based
     * on the nullity of the URLs in question.
     * 
     * @param event RequirementEvent
     */
    private void handleUriChange(RequirementEvent event) {
        // The old URL comes from the event and the new one from the requirement itself, so the new
        // value is whatever the requirement holds when the event is handled.
        String oldUri = event.getOldValue();
        LinkableRef oldRef = LinkableRef.createFrom(oldUri);
        String newUri = event.getRequirement().getAssociatedElementURL();
        LinkableRef newRef = LinkableRef.createFrom(newUri);
        
        // If they were both null there wasn't a change...
        if ((oldRef == null) && (newRef == null)) {
            return;
        }

        // If they were both the same, there wasn't a change.
        if ((oldRef != null) && (newRef != null) && oldRef.equals(newRef)) {
            return;
        }
        
        if (trace) {
        	ReqProIntegrationUiPlugin.OPTION_SYNC.changing(
        	        "RequirementObserver handling uri change", 
        	        oldRef, 
        	        newRef);
        }
        
        // The elements weren't linked previously....
        if ((oldRef == null) && (newRef != null)) {
            handleLinkAdded(event.getRequirement(), newRef);
        }
        // The elements are now unlinked....
        else if ((oldRef != null) && (newRef == null)) {
            handleLinkRemoved(event.getRequirement(), oldRef);
        }
        // The elements used to be linked to different things...
        else {
            // Both refs are non-null and differ here.
            handleLinkMoved(event.getRequirement(), oldRef, newRef);
        }
    }
    
    /*
     * Handle the case where a requirement previously unlinked is now linked
     * to a logical element.  If the element is (or can be) resolved, 
     * initiate synchronization between the element and the newly linked requirement.  
     * A listener is added for the newly linked element in hopes that
     * the requirement may be resolved when the element is loaded.
     * 
     * @param requirement - the newly linked requirement
     * @param lRef - the newly linked element
     */
    private void handleLinkAdded(RpRequirement requirement, LinkableRef lRef) {
        // Add an element observer for the actual element when it eventually gets 
        // loaded.
        ElementObserver.addElementObserver(requirement, lRef);

        // Attempt to resolve the element - if so we should at least update the
        // text since there could already have been a name change made to the 
        // requirement
        ILinkable linkable = LinkUtil.resolve(lRef);
        // A link to an element that is not loaded only gets the observer added above; syncing
        // waits until the element is available.
        if (linkable != null && linkable.isTargetAvailable()) {
            // If we resolved the element the user may not see the impact of newly
            // linking the element, update the decorator for the linked element
            LinkedElementDecorator.updateDecoration(linkable.getTarget());
            
            // The sync goes through the requirement side, so the requirement's values are the ones
            // pushed to the element.
            try {
				SynchronizationService.getInstance().synchronizeRequirement(
				        requirement);
			} catch (RpException e) {
			    // Putting up a modal error can be distracting, but this kind of
			    // error shouldn't occur unless something's wrong, so drastic 
			    // action is probably in order
	            ErrorUtil.openError(ResourceManager.getMessage("_ERROR_Sync.Error.text",
	                    new String[] {NamedElementUtil.getDisplayText(requirement),
	            	                  linkable.getName() }),
	                    e);
			}
            
        }
    }
    
    /*
     * Handle the case where a requirement previously linked to an element is now 
     * unlinked or linked to a different element.  Removes the previously added 
     * element observer. @see handleLinkAdded()
     * 
     * @param requirement - the requirement that has been unlinked
     * @param lRef - the requirement's previously linked element
     */
    private void handleLinkRemoved(RpRequirement requirement, LinkableRef lRef) {
        // Remove the element observer
        ElementObserver.removeElementObserver(requirement, lRef);

        // The observer is removed first, whether or not the old element can still be resolved.
        ILinkable linkable = LinkUtil.resolve(lRef);
        if (linkable != null && linkable.isTargetAvailable()) {
            // If we resolved the element the user may not see the impact of
            // unlinking the element, update the decorator for the element
            LinkedElementDecorator.updateDecoration(linkable.getTarget());
        }
    }
    
    /*
     * Handle the case where a requirement previously linked to an element is 
     * now linked to a different element.  Removes the previous element observer
     * and adds an observer for the new element.
     * 
     * @param requirement - the requirement that has had its link moved
     * @param oldRef - the previously linked element
     * @param newRef - the newly linked element
     */
    private void handleLinkMoved(RpRequirement requirement, LinkableRef oldRef, LinkableRef newRef) {
    	// Handle as if the link was removed and added 
        handleLinkRemoved(requirement, oldRef);
        // The removal runs before the add, so if both refs point at elements sharing an observer
        // key the new observer is not removed again.
        handleLinkAdded(requirement, newRef);
    }

    /**
     * A project was opened/loaded, enumerate over the project creating element 
     * observers, update decorations, and initiate synchronization.
     * 
     *  @param project - the opened project
     */
    public void projectOpened(RpProject project) {        
        // Observers are added before the project sync so that element changes caused by the sync
        // can be picked up.
        ElementObserver.addElementObservers(project);
        // A null argument is passed here when the whole project is affected rather than one
        // element.
        LinkedElementDecorator.updateDecoration(null);
            
        if (trace) {
            ReqProIntegrationUiPlugin.OPTION_SYNC.trace(
                    new StringBuffer(
                            "RequirementObserver adding element observers to project: ")
                            .append(project.getName()).toString());
        }
        // Any sync errors are dealt with inside synchronizeProject, so this method never fails
        // because of them.
        SynchronizationService.getInstance().synchronizeProject(project);
    }

    /* 
     * Remove all element observers associated with this project since it
     * is being unloaded and so there will be no more events.
     *
     * (non-Javadoc)
     * @see com.ibm.xtools.reqpro.dataaccess.internal.api.util.misc.IApplicationListener#projectClosing(com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpProject)
     */
    public void projectClosing(RpProject project) {
        // Observers are removed while the project is still loaded, before projectClosed is called.
        ElementObserver.removeElementObservers(project);
        if (trace) {
            ReqProIntegrationUiPlugin.OPTION_SYNC.trace(new StringBuffer(
                    "RequirementObserver removed element observers from project: ").append(project.getName()).toString());
        }
    }

    /*
     * @see IApplicationListener#projectClosed(RpProject)
     */
    public void projectClosed(RpProject project) {
        // Runs after the project is gone, so linked-element decorations are refreshed with no
        // single target.
        LinkedElementDecorator.updateDecoration(null);
    }
}
