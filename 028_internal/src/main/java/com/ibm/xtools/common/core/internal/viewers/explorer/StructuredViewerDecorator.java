package com.ibm.xtools.common.core.internal.viewers.explorer;

import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;
import com.ibm.xtools.common.core.internal.util.AsynchronousViewerMessagesCollapser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.IOpenListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.OpenEvent;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.swt.dnd.DragSourceListener;
import org.eclipse.swt.dnd.DropTargetListener;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.HelpEvent;
import org.eclipse.swt.events.HelpListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Item;

/**
 * 
 * Base delegation class that decorates IViewer and its sub-interfaces.
 */
public class StructuredViewerDecorator
		implements IStructuredViewer {

	/**
	 * Stores the current selection whenever the selection set event has been
	 * processed.
	 */
	private ISelection cachedSelection;

	/**
	 * Used for collapsing posted asynchronous viewer messages.
	 */
	private AsynchronousViewerMessagesCollapser viewerMessagesCollapser = new AsynchronousViewerMessagesCollapser();

	/**
	 * Viewer that is represented and decorated.
	 */
	private StructuredViewer viewer;

	/**
	 * Generic extension data that can be associated with this viewer representation.
	 */
	private Map dataMap = new HashMap();

	/**
	 * Collection of help listeners that need to be fired when a help event is received.
	 */
	private List helpListeners = new ArrayList();

	/**
	 * Collection of selection listeners that need to be fired when a selection set changed event is
	 * received.
	 */
	private List selectionChangedListeners = new ArrayList();

	/**
	 * Collection of post selection listeners that need to be fired when a post selection set
	 * changed event is received.
	 */
	private List postSelectionChangedListeners = new ArrayList();

	/**
	 * Collection of double click listeners that need to be fired when a double click event is
	 * received.
	 */
	private List doubleClickListeners = new ArrayList();

	/**
	 * Collection of open listeners that need to be fired when a open set event is received.
	 */
	private List openListeners = new ArrayList();

	/**
	 * Listeners registered on the decorated viewer that forward its events.
	 */
	private ISelectionChangedListener selectionChangedListener;

	private ISelectionChangedListener postSelectionChangedListener;

	private IDoubleClickListener doubleClickListener;

	private IOpenListener openListener;

	private HelpListener helpListener;

	private IViewerElement initialInput;

	/**
	 * @return Returns the initialInput.
	 */
	public IViewerElement getInitialInput() {
		return initialInput;
	}

	private void setInitialInput(IViewerElement initialInput) {
		this.initialInput = initialInput;
	}

	/**
	 * Constructor that takes in a viewer to delegate all behaviour calls to.
	 */
	public StructuredViewerDecorator(StructuredViewer viewer,
			IViewerElement initialInput) {
		// The viewer must be set before initListeners, which registers the forwarding listeners on
		// it, and the collapser starts last so messages cannot be posted before the listeners
		// exist.
		setViewer(viewer);
		setInitialInput(initialInput);
		initListeners();
		getViewerMessagesCollapser().start();
	}

	private AsynchronousViewerMessagesCollapser getViewerMessagesCollapser() {
		return viewerMessagesCollapser;
	}

	/**
	 * Check to to whether or not the viewer is disposed.
	 * 
	 * @see org.eclipse.swt.widgets.Widget#isDisposed()
	 */
	public boolean isDisposed() {
		// The decorator counts as disposed once there is no viewer, no control, or the control is
		// disposed, since getDisplay then returns null.
		if(getDisplay() == null) {
			return true;
		}
		return false;
	}

	/**
	 * Disposes of the listeners and collections that have been stored as a part of this class.
	 * 
	 */
	public void dispose() {
		//Clean up the listeners
		removeListeners();

		//Stop the collapser
		getViewerMessagesCollapser().stop();

		//Clean up the data collections
		dataMap.clear();
		selectionChangedListeners.clear();
		postSelectionChangedListeners.clear();
		doubleClickListeners.clear();
		openListeners.clear();
		helpListeners.clear();
		setViewer(null);
		setInitialInput(null);
	}

	private void removeListeners() {
		//Selection behaviour
		getViewer().removeSelectionChangedListener(selectionChangedListener);
		selectionChangedListener = null;
		getViewer().removePostSelectionChangedListener(
			postSelectionChangedListener);
		postSelectionChangedListener = null;

		//Double click/open behaviour
		getViewer().removeDoubleClickListener(doubleClickListener);
		doubleClickListener = null;
		getViewer().removeOpenListener(openListener);
		openListener = null;
		//Help behaviour
		getViewer().removeHelpListener(helpListener);
		helpListener = null;
	}

	private void initListeners() {

		//Selection behaviour
		selectionChangedListener = new ISelectionChangedListener() {

			public void selectionChanged(SelectionChangedEvent event) {
				handleSelectionChanged(event);
			}
		};
		getViewer().addSelectionChangedListener(selectionChangedListener);

		postSelectionChangedListener = new ISelectionChangedListener() {

			public void selectionChanged(SelectionChangedEvent event) {
				handlePostSelectionChanged(event);
			}
		};
		getViewer().addPostSelectionChangedListener(
			postSelectionChangedListener);

		//Double click/open behaviour
		doubleClickListener = new IDoubleClickListener() {

			public void doubleClick(DoubleClickEvent event) {
				handleDoubleClick(event);

			}
		};
		getViewer().addDoubleClickListener(doubleClickListener);

		openListener = new IOpenListener() {

			public void open(OpenEvent event) {
				handleOpen(event);
			}
		};
		getViewer().addOpenListener(openListener);

		//Help behaviour
		helpListener = new HelpListener() {

			public void helpRequested(HelpEvent event) {
				handleHelpRequested(event);
			}
		};
		getViewer().addHelpListener(helpListener);
	}

	private void handleOpen(OpenEvent event) {
		fireOpenEvent(event);
	}

	/**
	 * Forward these events to all relevant listeners
	 * 
	 */
	private void fireOpenEvent(OpenEvent event) {
		// Unlike the selection events, open, double click and help listeners are walked on the
		// live list, so a listener that adds or removes one during dispatch can cause a
		// ConcurrentModificationException.
		for(Iterator it = getOpenListener().iterator(); it.hasNext();) {
			((IOpenListener) it.next()).open(event);
		}
	}

	private void handleDoubleClick(DoubleClickEvent event) {
		fireDoubleClickEvent(event);
	}

	/**
	 * Forward these events to all relevant listeners
	 * 
	 */
	private void fireDoubleClickEvent(DoubleClickEvent event) {
		for(Iterator it = getDoubleClickListeners().iterator(); it.hasNext();) {
			((IDoubleClickListener) it.next()).doubleClick(event);
		}
	}

	private void handleHelpRequested(HelpEvent event) {
		fireHelpRequestedEvent(event);
	}

	/**
	 * Forward these events to all relevant listeners
	 * 
	 */
	private void fireHelpRequestedEvent(HelpEvent event) {
		for(Iterator it = getHelpListeners().iterator(); it.hasNext();) {
			((HelpListener) it.next()).helpRequested(event);
		}
	}

	private void handleSelectionChanged(SelectionChangedEvent event) {
		//Cache this selection for future requests
		cachedSelection = event.getSelection();

		fireSelectionChanged(event);
	}

	/**
	 * Forward these events to all relevant listeners
	 * 
	 */
	private void fireSelectionChanged(SelectionChangedEvent event) {
		fireSelectionChanged(event, getSelectionChangedListeners());
	}

	private void handlePostSelectionChanged(SelectionChangedEvent event) {
		firePostSelectionChanged(event);
	}

	/**
	 * Forward these events to all relevant listeners
	 * 
	 */
	private void firePostSelectionChanged(SelectionChangedEvent event) {
		fireSelectionChanged(event, getPostSelectionChangedListeners());
	}

	/**
	 * Forward these events to all relevant listeners
	 * 
	 */
	private void fireSelectionChanged(SelectionChangedEvent event, List listeners) {
		//Iterate over a copy of the listeners
		List clonedListeners = new ArrayList(listeners);
		for(Iterator it = clonedListeners.iterator(); it.hasNext();) {
			((ISelectionChangedListener) it.next()).selectionChanged(event);
		}
	}

	/**
	 * Adds the given help listener.
	 */
	public void addHelpListener(HelpListener listener) {
		getHelpListeners().add(listener);
	}

	/**
	 * Adds a listener for selection changes in this selection provider.
	 * 
	 * @param listener
	 *            a selection changed listener
	 */
	public void addSelectionChangedListener(ISelectionChangedListener listener) {
		getSelectionChangedListeners().add(listener);
	}

	/**
	 * Adds a listener for double-clicks in this viewer.
	 * 
	 * @param listener
	 *            a double-click listener
	 */
	public void addDoubleClickListener(IDoubleClickListener listener) {
		getDoubleClickListeners().add(listener);
	}

	/**
	 * Adds a listener for open events in this viewer.
	 * 
	 * @param listener
	 *            an open listener
	 */
	public void addOpenListener(IOpenListener listener) {
		// Listeners are kept only in the local lists, which are fed by the single listener
		// registered on the decorated viewer; duplicates are allowed and each copy is notified.
		getOpenListener().add(listener);
	}

	/**
	 * Adds a listener for post selection changes in this selection provider.
	 * 
	 * @param listener
	 *            a selection changed listener
	 */
	public void addPostSelectionChangedListener(
			ISelectionChangedListener listener) {
		getPostSelectionChangedListeners().add(listener);
	}

	/**
	 * This method requires that the selection changed listener be added with an
	 * addPostSelectionChangedListener call in order to remove them properly.
	 * @see org.eclipse.jface.viewers.Viewer#removePostSelectionChangedListener(org.eclipse.jface.viewers.ISelectionChangedListener)
	 */
	public void removePostSelectionChangedListener(
			ISelectionChangedListener listener) {
		getPostSelectionChangedListeners().remove(listener);
	}

	/**
	 * This method requires that the open listener be added with an addOpenListener call in order to
	 * remove them properly.
	 * @see org.eclipse.jface.viewers.StructuredViewer#removeOpenListener(org.eclipse.jface.viewers.IOpenListener)
	 */
	public void removeOpenListener(IOpenListener listener) {
		getOpenListener().remove(listener);
	}

	/**
	 * This method requires that the double click listener be added with an addDoubleClickListener
	 * call in order to remove them properly.
	 * @see org.eclipse.jface.viewers.Viewer#removeDoubleClickListener(org.eclipse.jface.viewers.IDoubleClickListener)
	 */
	public void removeDoubleClickListener(IDoubleClickListener listener) {
		getDoubleClickListeners().remove(listener);
	}

	/**
	 * This method requires that the selection changed listener be added with an
	 * addSelectionChangedListener call in order to remove them properly.
	 * @see org.eclipse.jface.viewers.Viewer#removeSelectionChangedListener(org.eclipse.jface.viewers.ISelectionChangedListener)
	 */
	public void removeSelectionChangedListener(ISelectionChangedListener listener) {
		getSelectionChangedListeners().remove(listener);
	}

	/**
	 * This method requires that the help listener be added with an addHelpListener call in order
	 * to remove them properly.
	 * @see org.eclipse.swt.widgets.Widget#removeHelpListener(org.eclipse.swt.events.HelpListener)
	 */
	public void removeHelpListener(HelpListener listener) {
		getHelpListeners().remove(listener);
	}

	/**
	 * Scrolls down the tree, so that the next page of items is displayed
	 * 
	 */
	public Item scrollDown(int x, int y) {
		return getViewer().scrollDown(x, y);
	}

	/**
	 * Scrolls up the tree, so that the previous page of items is displayed
	 * 
	 */
	public Item scrollUp(int x, int y) {
		return getViewer().scrollUp(x, y);
	}

	/**
	 * Returns the selection in this viewer.
	 * 
	 * @see #getStructuredSelection
	 */
	public ISelection getSelection() {
		return getStructuredSelection();
	}

	/**
	 * Returns the selection in this viewer, taken from the cached selection if one is
	 * present, otherwise from the decorated viewer.
	 * 
	 * @see #getSelection
	 */
	public IStructuredSelection getStructuredSelection() {
		// Before any selection event or setSelection, the viewer's current selection is fetched
		// once and cached.
		if(cachedSelection == null) {
			cachedSelection = getViewer().getSelection();
		}

		// The cast fails if the viewer's selection is not an IStructuredSelection.
		return (IStructuredSelection) cachedSelection;
	}

	/**
	 * Sets the selection in this viewer. The selection must be an instance of
	 * <code>IStructuredSelection</code>.
	 * 
	 * @see #setSelection(ISelection, boolean)
	 */
	public void setSelection(ISelection selection) {
		// The cast routes the call to the IStructuredSelection overload; any other selection type
		// throws ClassCastException.
		setSelection((IStructuredSelection) selection);
	}

	public void setSelection(ISelection selection, boolean reveal) {
		setSelection((IStructuredSelection) selection, reveal);
	}

	/**
	 * Drag and drop support is ignored here.
	 */
	public void addDragSupport(int operations, Transfer[] transferTypes,
			DragSourceListener listener) {
	}

	public void addDropSupport(int operations, Transfer[] transferTypes,
			DropTargetListener listener) {
	}

	public Object getInput() {
		return getViewer().getInput();
	}

	/**
	 * Refresh the whole input viewer element of this viewer with labels, if possible.
	 * 
	 * Calls the more detailed method, refresh(IViewerElement, true)
	 */
	public void refresh() {
		// Refreshes from the initial input, not from getInput(), with labels updated.
		refresh(getInitialInput(), true);
	}

	/**
	 * Refresh the whole input viewer element of this viewer, updating labels if flag is set to
	 * true, given a flag of whether or not to update labels.
	 * 
	 * Calls the more detailed method, refresh(IViewerElement, boolean);
	 * 
	 * @param updateLabels
	 *            Wheter or not to update labels with the refresh operation.
	 */
	public void refresh(boolean updateLabels) {
		refresh(getInitialInput(), updateLabels);
	}

	/**
	 * Refresh the given viewer element.
	 * 
	 * Calls the more detailed method, refresh(IViewerElement, boolean)
	 * 
	 * @param element
	 *            Viewer element to refresh.
	 */
	public void refresh(IViewerElement element) {
		refresh(element, true);
	}

	/**
	 * Refresh the given viewer element, updating labels if flag is set to true.
	 * 
	 * @param element
	 *            Viewer element to refresh.
	 * @param updateLabels
	 *            Wheter or not to update labels with the refresh operation.
	 */
	public void refresh(IViewerElement element, boolean updateLabels) {
		getViewer().refresh(element, updateLabels);
	}

	/**
	 * Update the specified viewer element's properties with the given properties.
	 * 
	 * @param elements
	 *            Viewer elements to be updated.
	 * @param properties
	 *            Extra properties that may need to be updated.
	 */
	public void update(IViewerElement[] elements, String[] properties) {
		// Each element is updated separately with the same properties; a null array throws.
		for(int i = 0; i < elements.length; i++) {
			update(elements[i], properties);
		}
	}

	/**
	 * Update the specified viewer element's properties with the given properties.
	 * 
	 * @param element
	 *            Viewer element to be updated.
	 * @param properties
	 *            Extra properties that may need to be updated.
	 */
	public void update(IViewerElement element, String[] properties) {
		getViewer().update(element, properties);
	}

	/**
	 * Reveal the specified viewer element on this viewer.
	 * 
	 * @param element
	 *            Viewer element to be revealed.
	 */
	public void reveal(IViewerElement element) {
		getViewer().reveal(element);
	}

	/**
	 * Generic extension method to pull additional data from the viewer representation
	 * 
	 * @param key
	 *            String key stored in data map
	 */
	public Object getData(String key) {
		return getDataMap().get(key);
	}

	/**
	 * Generic extension method to store additional data into the viewer representation
	 * 
	 * @param key
	 *            String key to store value by
	 * @param value
	 *            Object to be stored as data
	 */
	public void setData(String key, Object value) {
		getDataMap().put(key, value);
	}

	/**
	 * Returns the control of the decorated viewer, or null if there is no viewer.
	 * 
	 */
	public Control getControl() {
		// After dispose the viewer is null, so this returns null instead of throwing.
		return getViewer() != null ? getViewer().getControl() : null;
	}

	/**
	 * @return Returns the dataMap.
	 */
	protected Map getDataMap() {
		return dataMap;
	}

	/**
	 * @return Returns the doubleClickListeners.
	 */
	protected List getDoubleClickListeners() {
		return doubleClickListeners;
	}

	/**
	 * @return Returns the helpListeners.
	 */
	protected List getHelpListeners() {
		return helpListeners;
	}

	/**
	 * @return Returns the openListeners.
	 */
	protected List getOpenListener() {
		return openListeners;
	}

	/**
	 * @return Returns the postSelectionChangedListeners.
	 */
	protected List getPostSelectionChangedListeners() {
		return postSelectionChangedListeners;
	}

	/**
	 * @return Returns the selectionChangedListeners.
	 */
	protected List getSelectionChangedListeners() {
		return selectionChangedListeners;
	}

	/**
	 * @return Returns the viewer.
	 */
	protected StructuredViewer getViewer() {
		return viewer;
	}

	private void setViewer(StructuredViewer viewer) {
		this.viewer = viewer;
	}

	/**
	 * Sets the selection without revealing it.
	 * 
	 */
	public void setSelection(IStructuredSelection selection) {
		setSelection(selection, false);
	}

	public void setSelection(IStructuredSelection selection, boolean reveal) {
		//Cache this selection for future requests
		cachedSelection = selection;

		getViewer().setSelection(selection, reveal);
	}

	public void postViewerMessage(IAsynchronousViewerMessage runnable) {
		// Messages posted after disposal are dropped.
		if(!isDisposed()) {
			getViewerMessagesCollapser().postRequest(runnable);
		}
	}

	/**
	 * Blocks until the message has run on the UI thread; if there is no display the message is
	 * silently skipped.
	 */
	public void sendViewerMessage(ISynchronousViewerMessage runnable) {
		Display display = getDisplay();
		if(display != null) {
			//Run the viewer message synchronously
			display.syncExec(runnable);
		}
	}

	protected Display getDisplay() {
		//The control may be null or already disposed
		Control control = getControl();
		if(control != null && !control.isDisposed()) {
			return control.getDisplay();
		}
		return null;
	}
}
