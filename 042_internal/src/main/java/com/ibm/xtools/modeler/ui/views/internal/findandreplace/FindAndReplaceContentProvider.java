package com.ibm.xtools.modeler.ui.views.internal.findandreplace;

import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;
import com.ibm.xtools.emf.msl.internal.MFilter;
import com.ibm.xtools.emf.msl.internal.MUndoInterval;
import com.ibm.xtools.msl.core.internal.events.EventListener;
import com.ibm.xtools.msl.core.internal.events.IEventListener;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Display;

/**
 * A content provider for the Find And Replace view.
 */
class FindAndReplaceContentProvider
		implements IEventListener, IStructuredContentProvider
{

	/**
	 * An event listener object used to receive model events.
	 */
	private EventListener eventListener = new EventListener(this);

	/**
	 * A reference to the Find And Replace view.
	 */
	private FindAndReplaceView view = null;

	/**
	 * Creates a new Find And Replace content provider.
	 */
	public FindAndReplaceContentProvider(FindAndReplaceView view)
	{
		super();
		this.view = view;
		// Listening starts as soon as the provider is built. dispose() is the only place that
		// stops it, so every provider must be disposed.
		eventListener.startListening();
	}

	/**
	 * @see org.eclipse.jface.viewers.IContentProvider#dispose()
	 */
	public void dispose()
	{
		// Deregister from event notification.
		eventListener.stopListening();
	}

	/**
	 * Does nothing.
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object input)
	{
	}

	/**
	 * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(Object)
	 */
	public Object[] getElements(Object parent)
	{
		// Stays null unless the parent is a view element, so other inputs fall through to the
		// empty result.
		IViewerElement[] children = null;
		if (parent instanceof FindAndReplaceViewElement)
		{
			children = ((FindAndReplaceViewElement) parent).getChildren();
		}
		// The viewer always gets an array and never null. An unknown parent or a missing child
		// array gives an empty one.
		return children == null ? new FindAndReplaceViewElement[0] : children;
	}

	/**
	 * Adds an event filter to the event listener.
	 */
	public void addFilter()
	{
		// Add an event filter to the listener.
		eventListener.setFilter(new MFilter.Or(EventListener.elementModifiedEventFilter,
				new MFilter.Or(EventListener.elementDeletedEventFilter,
						EventListener.modelClosedEventFilter)));
	}

	/**
	 * @see com.ibm.xtools.msl.core.internal.events.IEventListener#handleModelOpenedEvent(org.eclipse.emf.common.notify.Notification,
	 *      org.eclipse.emf.ecore.resource.Resource)
	 */
	public void handleModelOpenedEvent(Notification event, Resource resource)
	{
		// Do nothing.
	}

	/**
	 * @see com.ibm.xtools.msl.core.internal.events.IEventListener#handleModelClosedEvent(org.eclipse.emf.common.notify.Notification,
	 *      org.eclipse.emf.ecore.resource.Resource, org.eclipse.emf.ecore.EObject)
	 */
	public void handleModelClosedEvent(Notification event, Resource resource,
			final EObject modelRoot)
	{
		// The view is changed on the UI thread. syncExec makes the notifying thread wait until
		// entries of the closed model are removed, so the event does not return before the view is
		// updated.
		Display.getDefault().syncExec(new Runnable()
		{

			public void run()
			{
				view.removeAllBelongingToModel(modelRoot);

			}
		});
	}

	/**
	 * @see com.ibm.xtools.msl.core.internal.events.IEventListener#handleModelDirtiedEvent(org.eclipse.emf.common.notify.Notification,
	 *      org.eclipse.emf.ecore.resource.Resource)
	 */
	public void handleModelDirtiedEvent(Notification event, Resource resource)
	{
		// Do nothing.
	}

	/**
	 * @see com.ibm.xtools.msl.core.internal.events.IEventListener#handleModelSavedEvent(org.eclipse.emf.common.notify.Notification,
	 *      org.eclipse.emf.ecore.resource.Resource)
	 */
	public void handleModelSavedEvent(Notification event, Resource resource)
	{
		// Do nothing.
	}

	/**
	 * @see com.ibm.xtools.msl.core.internal.events.IEventListener#handleModelImportEvent(org.eclipse.emf.common.notify.Notification,
	 *      org.eclipse.emf.ecore.resource.Resource)
	 */
	public void handleModelImportEvent(Notification event, Resource resource)
	{
		// Do nothing.
	}

	/**
	 * @see com.ibm.xtools.msl.core.internal.events.IEventListener#handleModelExportEvent(org.eclipse.emf.common.notify.Notification,
	 *      org.eclipse.emf.ecore.resource.Resource)
	 */
	public void handleModelExportEvent(Notification event, Resource resource)
	{
		// Do nothing.
	}

	/**
	 * @see com.ibm.xtools.msl.core.internal.events.IEventListener#handleElementCreatedEvent(org.eclipse.emf.common.notify.Notification,
	 *      org.eclipse.emf.ecore.EObject, org.eclipse.emf.ecore.EObject)
	 */
	public void handleElementCreatedEvent(Notification event, EObject parentElement,
			EObject newElement)
	{
		// Do nothing.
	}

	/**
	 * @see com.ibm.xtools.msl.core.internal.events.IEventListener#handleElementDeletedEvent(org.eclipse.emf.common.notify.Notification,
	 *      org.eclipse.emf.ecore.EObject, org.eclipse.emf.ecore.EObject)
	 */
	public void handleElementDeletedEvent(Notification event, EObject parentElement,
			final EObject oldElement)
	{
		// Removal runs on the UI thread, and the caller blocks until the deleted element is gone
		// from the viewer, as for model-closed events.
		Display.getDefault().syncExec(new Runnable()
		{

			public void run()
			{
				view.removeFromViewer(oldElement);

			}
		});
	}

	/**
	 * @see com.ibm.xtools.msl.core.internal.events.IEventListener#handleElementModifiedEvent(org.eclipse.emf.common.notify.Notification,
	 *      org.eclipse.emf.ecore.EObject)
	 */
	public void handleElementModifiedEvent(Notification event, EObject element)
	{
		// Unlike the close and delete handlers, this calls the view directly on whatever thread
		// delivers the event, without going through the Display.
		view.refreshViewer(element);
	}

	/**
	 * @see com.ibm.xtools.msl.core.internal.events.IEventListener#handleUndoIntervalClosedEvent(org.eclipse.emf.common.notify.Notification,
	 *      com.ibm.xtools.emf.msl.internal.MUndoInterval)
	 */
	public void handleUndoIntervalClosedEvent(Notification event, MUndoInterval undoInterval)
	{
		// Do nothing.
	}

	/**
	 * @see com.ibm.xtools.msl.core.internal.events.IEventListener#handleUndoIntervalsFlushedEvent(org.eclipse.emf.common.notify.Notification,
	 *      com.ibm.xtools.emf.msl.internal.MUndoInterval)
	 */
	public void handleUndoIntervalsFlushedEvent(Notification event, MUndoInterval undoInterval)
	{
		// Do nothing.
	}

}
