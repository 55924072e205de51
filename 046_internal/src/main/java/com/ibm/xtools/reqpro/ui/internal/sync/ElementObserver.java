package com.ibm.xtools.reqpro.ui.internal.sync;

import com.ibm.xtools.linkage.core.internal.events.ILinkableObserver;
import com.ibm.xtools.linkage.core.internal.events.LinkableChangeNotification;
import com.ibm.xtools.linkage.core.internal.events.LinkableRefObservatory;
import com.ibm.xtools.linkage.core.internal.service.ILinkable;
import com.ibm.xtools.linkage.core.internal.service.LinkUtil;
import com.ibm.xtools.linkage.core.internal.service.LinkableRef;
import com.ibm.xtools.reqpro.core.internal.commands.set.SetRequirementAssociatedUrlCommand;
import com.ibm.xtools.reqpro.dataaccess.internal.api.exceptions.RpException;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpProject;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;
import com.ibm.xtools.reqpro.ui.internal.ReqProIntegrationUiPlugin;
import com.ibm.xtools.reqpro.ui.internal.decorators.RequirementDecorator;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;
import com.ibm.xtools.reqpro.ui.internal.util.ErrorUtil;
import com.ibm.xtools.reqpro.ui.internal.views.brokenlinks.BrokenLinksView;

import java.util.Hashtable;
import java.util.Iterator;

import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * Observer on the element linked to a specific requirement, used to detect and
 * react to changes or deletion of that element.
 */
public class ElementObserver
	implements ILinkableObserver {
	/** Mapping of requirements to observers */
	private static final Hashtable _requirementToElementObserver = new Hashtable();

	/** The requirement whose linked element is observed. */
	private final RpRequirement _requirement;

	/*
	 * @see com.ibm.xtools.linkage.core.internal.events.ILinkableObserver#isLinkStore(com.ibm.xtools.linkage.core.internal.service.LinkableRef)
	 */
	public boolean isLinkStore( LinkableRef lRef ) {
		// Always true, so this observer counts as a link store for every reference.
		return true;
	}

	/**
	 * Returns the linkables referencing the observed element, i.e. the
	 * observed requirement wrapped as a linkable.
	 * 
	 * @return the wrapped requirement, or an empty array if it cannot be wrapped
	 */
	public com.ibm.xtools.linkage.core.internal.service.ILinkable[] getReferencers(
		com.ibm.xtools.linkage.core.internal.service.LinkableRef lRef ) {
		// Wrapping is done on every call, and if it fails the result is an empty array rather than
		// null.
		ILinkable linkableRequirement = LinkUtil.wrap( _requirement );
		if( linkableRequirement == null )
			return new ILinkable[0];
		else
			return new ILinkable[] { linkableRequirement };
	}

	/**
	 * Returns the change policy for the associated linkable, which is always
	 * "leave".
	 */
	public LinkableRefChangePolicy getChangePolicy() {
		// With the LEAVE policy the link is kept when the referenced element changes.
		return LinkableRefChangePolicy.LEAVE;
	}

	/**
	 * Called when the linkable changes. Upon linkable deletion, the
	 * requirement's associated URL is cleared; otherwise the change is
	 * synchronized.
	 * 
	 * @param notification the change notification
	 */
	public void linkableChanged( LinkableChangeNotification notification ) {
		if( ReqProIntegrationUiPlugin.OPTION_EVENTS.isEnabled() )
			ReqProIntegrationUiPlugin.OPTION_EVENTS.entering( getClass(), "linkableChanged",
				new Object[] { notification, _requirement } );

		try {
			// A deleted element clears the requirement's associated URL, which unlinks it. Any
			// other change is synchronized through the service.
			if( notification.isDeleted() ) {
				SetRequirementAssociatedUrlCommand cmd = new SetRequirementAssociatedUrlCommand(
					"", _requirement, "" );
				cmd.execute( new NullProgressMonitor() );
				// A failure to clear the URL is reported, but the decorator and view refresh below
				// still run.
				if( cmd.getCommandResult().getStatus().isOK() == false ) {
					String msg = ResourceManager.getMessage(
						"_ERROR_Synchronization.Error.FailSetRequirementUrl.text",
						_requirement.getName() );
					ErrorUtil.openError( msg, cmd.getCommandResult().getStatus().getException() );
				}
			}
			else {
				SynchronizationService.getInstance().synchronizeElement( notification );
			}

			// Update decorator
			RequirementDecorator.updateDecoration( _requirement );

			// Refresh all Broken Link Views
			BrokenLinksView.refreshInstances();
		}
		catch( RpException rpe ) {
			// Only RpException is caught here; any other exception reaches the notifier.
			ErrorUtil.openError( ResourceManager.getMessage(
				"_ERROR_Sync.Error.Element.text", notification.getNewName() ), rpe );
		}
	}

	/**
	 * Constructor requires requirement.
	 */
	private ElementObserver( RpRequirement requirement ) {
		super();
		// Private constructor, so instances come only from addElementObserver and are always
		// tracked in the static map.
		_requirement = requirement;
	}

	/**
	 * At project load, adds observers for the specified project's requirements.
	 * 
	 * @param project project whose requirements need element observers
	 */
	static void addElementObservers( RpProject project ) {
		try {
			// A failure on any requirement ends the whole loop and shows a single error for the
			// project, so the remaining requirements get no observer.
			Iterator i = project.getRequirementMap().values().iterator();
			while( i.hasNext() ) {
				RpRequirement r = (RpRequirement)i.next();
				String uri = r.getAssociatedElementURL();
				// Requirements with a null or empty associated URL are unlinked and are not
				// observed.
				if( (uri != null) && (uri.equals( "" ) == false) ) {
					LinkableRef lRef = LinkableRef.createFrom( uri );
					addElementObserver( r, lRef );
				}
			}
		}
		catch( Exception e ) {
			String message = ResourceManager.getMessage(
				"_ERROR_ReqPro.Error.ProblemWithLinkedElements.text", project.getName() );
			ErrorUtil.openError( message, e );
		}
	}

	/**
	 * Add an element observer for the specified requirement/lRef tuple. If an
	 * observer for that requirement already exists, only an error trace is
	 * written.
	 * 
	 * @param requirement the requirement
	 * @param lRef The new linkable
	 */
	static void addElementObserver( RpRequirement requirement, LinkableRef lRef ) {
		// The map is keyed by requirement only, so a requirement can have at most one observer,
		// whatever its reference.
		ElementObserver observer = (ElementObserver)_requirementToElementObserver.get( requirement );
		if( ReqProIntegrationUiPlugin.OPTION_EVENTS.isEnabled() )
			ReqProIntegrationUiPlugin.OPTION_EVENTS.entering( ElementObserver.class,
				"addElementObserver", new Object[] { observer, lRef } );
		// A duplicate add changes nothing and is only traced, so the first reference keeps being
		// observed.
		if( observer != null ) {
			if( ReqProIntegrationUiPlugin.OPTION_EVENTS.isEnabled() )
				ReqProIntegrationUiPlugin.OPTION_EVENTS.trace( "Error! Existing ElementObserver for: "
					+ requirement );
		}
		else {
			// No observer exists, so add it to our map,
			observer = new ElementObserver( requirement );
			// The map entry is added before registration so that removeElementObserver can find
			// this observer later.
			_requirementToElementObserver.put( requirement, observer );
			// and register it with the observatory for the specified
			// LinkableRef.
			LinkableRefObservatory.addLinkableObserver( lRef, observer );
		}
	}

	/**
	 * When unloading the project, removes the observers for the specified
	 * project's requirements.
	 * 
	 * @param project project whose requirements need to unobserve elements
	 */
	static void removeElementObservers( RpProject project ) {
		// The URL is read again at unload, so it has to match the one registered at load for the
		// observer to be detached from the right reference.
		Iterator i = project.getRequirementMap().values().iterator();
		while( i.hasNext() ) {
			RpRequirement r = (RpRequirement)i.next();
			String uri = r.getAssociatedElementURL();
			if( (uri != null) && (uri.equals( "" ) == false) ) {
				LinkableRef lRef = LinkableRef.createFrom( uri );
				removeElementObserver( r, lRef );
			}
		}
	}

	/**
	 * Remove an element observer for the specified requirement/lRef tuple. If
	 * no observer exists for that requirement, only an error trace is written.
	 * 
	 * @param requirement the requirement
	 * @param lRef The old linkable.
	 */
	static void removeElementObserver( RpRequirement requirement, LinkableRef lRef ) {
		ElementObserver observer = (ElementObserver)_requirementToElementObserver.get( requirement );
		if( ReqProIntegrationUiPlugin.OPTION_EVENTS.isEnabled() )
			ReqProIntegrationUiPlugin.OPTION_EVENTS.entering( ElementObserver.class,
				"removeElementObserver", new Object[] { observer, lRef } );
		// A missing observer is only traced; nothing gets unregistered.
		if( observer == null ) {
			if( ReqProIntegrationUiPlugin.OPTION_EVENTS.isEnabled() )
				ReqProIntegrationUiPlugin.OPTION_EVENTS.trace( "Error! Can't find ElementObserver for: "
					+ requirement );
		}
		else {
			// An observer exists, so we remove it from our map,
			_requirementToElementObserver.remove( requirement );
			// and unregister it from the observatory for the specified
			// LinkableRef.
			LinkableRefObservatory.removeLinkableObserver( lRef, observer );
		}
	}
}
