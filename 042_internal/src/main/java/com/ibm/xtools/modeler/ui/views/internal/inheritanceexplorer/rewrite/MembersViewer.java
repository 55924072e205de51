/*
 * Table of the members of the element set as input, with multiple selection. Its private content
 * provider asks the hierarchy builder for the input's contained elements, with a flag choosing
 * whether all inherited members are listed. It listens to model events from construction until
 * dispose: a Feature created or deleted under the input refreshes the table, and deleting the
 * input itself clears it. Label changes are applied either by a full refresh or by updating just
 * the viewer elements the builder maps them to.
 */
package com.ibm.xtools.modeler.ui.views.internal.inheritanceexplorer.rewrite;

import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;
import com.ibm.xtools.common.core.internal.util.LabelRefreshEvent;
import com.ibm.xtools.emf.msl.internal.MFilter;
import com.ibm.xtools.emf.msl.internal.MUndoInterval;
import com.ibm.xtools.msl.core.internal.events.EventListener;
import com.ibm.xtools.msl.core.internal.events.IEventListener;

import java.util.Arrays;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.LabelProviderChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IMemento;
import org.eclipse.uml2.Feature;

public class MembersViewer extends TableViewer {

	public MembersViewer(Composite control, IInheritanceHierarchyBuilder hierarchy) {
		super(control, SWT.MULTI);
		// The label provider is one shared instance; the content provider is built per viewer and
		// starts listening at once.
		setLabelProvider(DelegatingIELabelProvider.getSingleton());
		setContentProvider(new MembersContentProvider(hierarchy));
	}

	public void restoreState(IMemento memento) {
	}

	public void saveState(IMemento memento) {
	}
	
	/** Content provider listing the members of the input element */
	private class MembersContentProvider implements IStructuredContentProvider, IEventListener {
		/**
		 * Read on each getElements call; showAllInheritedMembers on the viewer changes it and
		 * refreshes.
		 */
		private boolean showAllInheritedMembers = false;
		private IInheritanceHierarchyBuilder hierarchy;
		private EventListener eventListener;		

		public MembersContentProvider(IInheritanceHierarchyBuilder hierarchy) {
			this.hierarchy = hierarchy;
			eventListener = new EventListener(this);
			// Listening begins here, so events arrive as soon as the provider exists and stop only
			// in dispose.
			eventListener.startListening();
		}
		
		protected IInheritanceHierarchyBuilder getHierarchy() {
			return hierarchy;
		}
		
		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
		 */
		public Object[] getElements(Object input) {
			return this.getHierarchy().getContainedElements(input
														  , this.showAllInheritedMembers
														  , true);

		}
		
		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
		 */
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {}
		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.IContentProvider#dispose()
		 */
		public void dispose() {
			// Guarded so that a second dispose does not stop the listener twice.
			if (eventListener != null) {
				eventListener.stopListening();
				eventListener = null;
			}
			hierarchy = null;
		}
		
		public void showAllInheritedMembers(boolean show) {
			showAllInheritedMembers = show;
		}
		
		public void addFilter() {
			this.eventListener.setFilter(
				new MFilter.Or(EventListener.elementCreatedEventFilter, EventListener.elementDeletedEventFilter));
		}
		
		public void handleModelClosedEvent(Notification msg,
				Resource resource, EObject modelRoot) {
		}

		public void handleModelOpenedEvent(Notification msg, Resource resource) {}
		public void handleModelDirtiedEvent(Notification msg, Resource resource) {}
		public void handleModelSavedEvent(Notification msg, Resource resource) {}
		public void handleModelImportEvent(Notification msg, Resource resource) {}
		public void handleModelExportEvent(Notification msg, Resource resource) {}
		
		public void handleElementCreatedEvent(Notification msg, final EObject parentElement, final EObject newElement) {
			// Events with no parent are ignored. The check runs through syncExec on the display
			// thread, so the caller waits until any refresh is done and getInput is read on the
			// thread that owns the table.
			if (parentElement == null) return;
			Display.getDefault().syncExec(
				new Runnable() {
					public void run() {
						if (parentElement == 
							MembersViewer.this.getInput() 
								&& newElement instanceof Feature)
						{
							MembersViewer.this.refresh();
						}
					}
				}
			);			
		}
		public void handleElementDeletedEvent(Notification msg, final EObject parentElement, final EObject oldElement) {
			
			if (parentElement == null) return;
			Display.getDefault().syncExec(
				new Runnable() {
					public void run() {
						// Order matters: a deleted Feature under the input refreshes the list;
						// otherwise, if the input itself was deleted, the viewer is emptied by
						// dropping its input.
						if (parentElement == MembersViewer.this.getInput() 
							&& oldElement instanceof Feature) 
						{
							MembersViewer.this.refresh();
						}
						else if (oldElement == MembersViewer.this.getInput()) {
							MembersViewer.this.setInput(null);
							MembersViewer.this.refresh();
						}
					}
				}
			);	
		}
		public void handleElementModifiedEvent(Notification msg, EObject element) {}
		public void handleUndoIntervalClosedEvent(Notification msg, MUndoInterval undoInterval) {}
		public void handleUndoIntervalsFlushedEvent(Notification msg, MUndoInterval undoInterval) {}		
		/*--- end event handling section ---*/
	}
	/** Setter for showing all inherited members or only those exposed */
	public void showAllInheritedMembers(boolean show) {
		((MembersContentProvider)getContentProvider()).showAllInheritedMembers(show);
		// A refresh is needed because the flag only takes effect when getElements runs again.
		refresh();
	}
	
	/*
	 * Refreshes everything on a full label refresh, otherwise updates only the
	 * members viewer elements corresponding to the changed elements.
	 */
	public void handleLabelProviderChanged(LabelProviderChangedEvent event) {
		// A LabelRefreshEvent or an event with no elements means anything may have changed, so the
		// whole table is refreshed.
		if (event instanceof LabelRefreshEvent
				|| event.getElements() == null) {
			refresh();
		} else if (getContentProvider() instanceof MembersContentProvider 
					&& ((MembersContentProvider)getContentProvider()).getHierarchy() != null 
					&& event.getElements() != null) {
			// Otherwise the changed model elements are mapped through the builder to their
			// members-table entries, and only those are updated. Nothing happens once the provider
			// is disposed and its builder is null.
			IViewerElement[] viewerElements 
				= ((MembersContentProvider)getContentProvider())
							.getHierarchy()
							.getCorrespondingMembersViewerElementsFor(Arrays.asList(event.getElements()));
			update(viewerElements, null);	
		} 
	}	
}
