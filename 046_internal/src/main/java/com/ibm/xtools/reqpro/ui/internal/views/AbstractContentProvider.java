package com.ibm.xtools.reqpro.ui.internal.views;

import com.ibm.xtools.reqpro.dataaccess.internal.api.exceptions.RpException;
import com.ibm.xtools.reqpro.dataaccess.internal.api.util.RpRequirementUtil;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpNamedElement;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpProject;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRelationship;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;
import com.ibm.xtools.reqpro.ui.internal.ReqProIntegrationUiPlugin;
import com.ibm.xtools.reqpro.ui.internal.events.EventBroker;
import com.ibm.xtools.reqpro.ui.internal.events.IEventListener;
import com.ibm.xtools.reqpro.ui.internal.events.NamedElementEvent;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;
import com.ibm.xtools.reqpro.ui.internal.project.ProjectModel;
import com.ibm.xtools.reqpro.ui.internal.project.ProjectProxy;
import com.ibm.xtools.reqpro.ui.internal.util.ErrorUtil;
import com.ibm.xtools.reqpro.ui.internal.views.brokenlinks.BrokenLinksContentProvider;
import com.ibm.xtools.reqpro.ui.internal.views.explorer.ExplorerContentProvider;
import com.ibm.xtools.reqpro.ui.internal.views.trace.ReqProTraceContentProvider;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.StructuredViewer;

/**
 * A base class for content providers that listen for 'element changed'
 * events.
 * @see ExplorerContentProvider
 * @see ReqProTraceContentProvider
 * @see BrokenLinksContentProvider
 */
public abstract class AbstractContentProvider
	implements IEventListener {
	
	/**
	 * Returns the viewer for this provider.
	 * @return Viewer the viewer
	 */
	public abstract StructuredViewer getViewer();
	
	/**
	 * Constructor.
	 */
	public AbstractContentProvider() {
		// Registration happens during construction, so events can arrive before a subclass has
		// created its viewer; elementChanged therefore checks getViewer for null. Every instance
		// stays registered with the broker until dispose is called.
		EventBroker.getInstance().addListener(this);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.xtools.reqpro.ui.internal.events.IEventListener#elementChanged(com.ibm.xtools.reqpro.ui.internal.events.NamedElementEvent)
	 */
	public void elementChanged(NamedElementEvent event) {
		// A null viewer means the view has no control yet, and the event is dropped without any
		// refresh.
		if (getViewer() != null) {
			Collection elementsToRefresh = getElementsToRefresh(event);
			
			// The elements come from a HashSet, so they are refreshed in no fixed order, and an
			// element reached by several paths is refreshed only once.
			for (Iterator i = elementsToRefresh.iterator(); i.hasNext(); ) {
				Object next = i.next();
				getViewer().refresh(next, true);

				if (ReqProIntegrationUiPlugin.OPTION_EVENTS.isEnabled()) {
					ReqProIntegrationUiPlugin.OPTION_EVENTS.trace(
						"Content provider refreshed view " + //$NON-NLS-1$
						getViewNameForTrace() + 
						" for element: " + //$NON-NLS-1$  
						getElementNameForTrace(next));
				}
			}
			
		}
	}
	
	/**
	 * Returns the collection of elements to refresh in the viewer.
	 * @param event the event that occurred
	 * @return the collection
	 */
	private Collection getElementsToRefresh(NamedElementEvent event) {
		// A set keeps duplicates out. For example, a requirement that traces to itself, or a
		// relationship whose two ends are the same requirement, is added once.
		HashSet set = new HashSet();

		// Add the element associated with the event
		if (event.getElement() instanceof RpProject) {
			// Look for a proxy associated with this project
			ProjectProxy proxy = ProjectModel.getInstance().getProxy(
				(RpProject)event.getElement());
			// A project with no proxy in the model has nothing to refresh, so the set stays empty.
			if (proxy != null) {
				set.add(proxy);
			}
		} else if (event.getElement() instanceof RpRelationship) {
			// Refresh the relationship and both of its requirements
			set.add(event.getElement());
			RpRelationship relationship = (RpRelationship)event.getElement();
			// Either end of a relationship may be null; the relationship itself is still
			// refreshed.
			if (relationship.getFromRequirement() != null) {
				set.add(relationship.getFromRequirement());
			}
			if (relationship.getToRequirement() != null) {
				set.add(relationship.getToRequirement());
			}
		} else if (event.getElement() instanceof RpRequirement) {
			// ALSO refresh the traces-to and traces-from requirements for a requirement
			RpRequirement req = (RpRequirement)event.getElement();
			// The requirement is added before its trace lists are read, so it is still refreshed
			// if reading traceability fails.
			set.add(req);
			try {
				List traceTo = RpRequirementUtil.getTracesTo(req);
				List traceFrom = RpRequirementUtil.getTracesFrom(req);
				// Both lists are read before either is added, so if the traces-from read throws,
				// no traced requirements are added at all.
				set.addAll(traceTo);
				set.addAll(traceFrom);
			} catch (RpException e) {
				// The failure is reported to the user and not rethrown, so the refresh of the
				// requirement itself still goes ahead.
				ErrorUtil.openError(
					ResourceManager.getMessage(
						"_ERROR_ReqPro.Error.CantReadTraceability.text", //$NON-NLS-1$
						req.getTag()), 
					e);
			}
		} else {
			// Any other element, including a null one, is refreshed as it stands.
			set.add(event.getElement());
		}
		
		return set;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.xtools.reqpro.ui.internal.events.IEventListener#dispose()
	 */
	public void dispose() {
		// This must run, or the broker keeps a reference to the provider and keeps refreshing a
		// disposed viewer.
		EventBroker.getInstance().removeListener(this);
	}
	
	/**
	 * Returns the display string used to trace refreshes in a viewer.
	 * @param element return the string for this element
	 * @return String the name for tracing
	 */
	private String getElementNameForTrace(Object element) {
		// RpRequirement is tested before RpNamedElement so that requirements get their tag as a
		// prefix; the more general check would otherwise match first.
		if (element instanceof RpRequirement) {
			String tag = ((RpRequirement)element).getTag();
			// With no name, the trace shows the tag followed by toString().
			if (((RpRequirement)element).getName() == null) 
				return tag + " " + element.toString(); //$NON-NLS-1$
			return tag + " " + ((RpRequirement)element).getName(); //$NON-NLS-1$
		} else if (element instanceof RpNamedElement) {
			if (((RpNamedElement)element).getName() == null)
				return element.toString();
			return ((RpNamedElement)element).getName();
		} else if (element instanceof ProjectProxy) {
			return ((ProjectProxy)element).getName();
		}
		return element.toString();
	}
	
	/**
	 * Returns the view name used for tracing.
	 * @return String the view name
	 */
	private String getViewNameForTrace() {
		// The subclass checks run in order, and any provider not listed here falls through to
		// "Query Results".
		if (this instanceof ExplorerContentProvider)
			return "Requirement Explorer"; //$NON-NLS-1$
		else if (this instanceof ReqProTraceContentProvider)
			return "ReqPro Trace"; //$NON-NLS-1$
		else if (this instanceof BrokenLinksContentProvider)
			return "Broken Links"; //$NON-NLS-1$
		return "Query Results"; //$NON-NLS-1$
	}
}
