package com.ibm.xtools.common.core.internal.viewers.explorer;

import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;

import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.IInputProvider;
import org.eclipse.jface.viewers.IOpenListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.dnd.DragSourceListener;
import org.eclipse.swt.dnd.DropTargetListener;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.HelpListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Item;

public interface IStructuredViewer extends IInputProvider, ISelectionProvider {
	
	/**
	 * @return The input to create initial elements.
	 */
	public IViewerElement getInitialInput();
	
	/**
	 * Reports whether this viewer has been disposed; messages should not act on a disposed viewer.
	 */
	public boolean isDisposed();

	/**
	 * Adds the given help listener to this table.
	 *
	 * @param listener the help listener
	 * 
	 * @see #removeHelpListener
	 * @exception IllegalArgumentException <ul>
	 *      <li>ERROR_NULL_ARGUMENT - if the listener is null</li>
	 * </ul>
	 */
	public void addHelpListener(HelpListener listener);
	
	/**
	 * Adds a listener for selection changes in this selection provider.
	 * Has no effect if an identical listener is already registered.
	 *
	 * @param listener a selection changed listener
	 */
	public void addSelectionChangedListener(ISelectionChangedListener listener) ;

	/**
	 * Returns this viewer's selection.
	 *
	 * @return This viewer's current selection (not <code>null</code>)
	 *
	 * @see getStructuredSelection
	 */
	public ISelection getSelection() ;

	/**
	 * Returns this viewer's selection.
	 *
	 * @return This viewer's current selection as the most specific type of
	 * <code>IStructuredSelection</code> subinterface available (not <code>null</code>)
	 *
	 * @see getSelection
	 * @see IStructuredSelection
	 */
	public IStructuredSelection getStructuredSelection() ;

	/**
	 * Discards this viewer's elements and rebuilds the visual representation
	 * based on them. Attempts to preserve as much of the current selection
	 * and expanded elements as possible.
	 * <p>
	 * Note: This method does <b>not</b> cause labels to be refreshed, and labels must
	 * be updated using <code>update()</code>.
	 * </p>
	 */
	public void refresh() ;

	/**
	 * Removes the given help listener from this table.
	 *
	 * @param listener the help listener
	 * 
	 * @see #addHelpListener
	 */
	public void removeHelpListener(HelpListener listener);

	/**
	 * Removes a listener for selection changes in this selection provider.
	 * Has no affect if an identical listener is not registered.
	 *
	 * @param listener a selection changed listener
	 */
	public void removeSelectionChangedListener(ISelectionChangedListener listener) ;

	/**
	 * Scrolls the table down so the item at the given point is at the top.
	 *
	 * @param x the x coordinate
	 * @param y the y coordinate
	 */
	public Item scrollDown(int x, int y);

	/**
	 * Scrolls the table up so the item at the given point is at the bottom.
	 *
	 * @param x the x coordinate
	 * @param y the y coordinate
	 */
	public Item scrollUp(int x, int y);

	/**
	 * Sets the table's selection to be the elements contained in the given structured selection.
	 *
	 * @param selection the new selection
	 * @see #setSelection(IStructuredSelection selection, boolean reveal)
	 */
	public void setSelection(IStructuredSelection selection) ;

	/**
	 * Sets the table's selection to be the elements contained in the given structured selection.
	 * <p>
	 * If <code>reveal</code> is <code>true</code>, the first element in the selection is revealed.
	 * </p>
	 * @param selection the new selection
	 * @param reveal <code>true</code> if the selection is to be made visible,
	 * and <code>false</code> otherwise
	 */
	public void setSelection(IStructuredSelection selection, boolean reveal) ;

	/**
	 * Adds a double-click listener.
	 *
	 * @param listener a double-click listener
	 */
	public void addDoubleClickListener(IDoubleClickListener listener) ;

	/**
	 * Adds a listener for opening in this selection provider.
	 * Has no effect if an identical listener is already registered.
	 * <p>
	 * This listener is notified when elements are opened, typically by
	 * pressing Return or, in a mouse-based UI, by double-clicking.
	 * Typically, if a selection listeners is present, double-click events are only
	 * delivered to the double-click listeners, and are not delivered to selection 
	 * listeners.
	 * </p>
	 * 
	 * @param listener an open listener
	 * 
	 * @see org.eclipse.jface.action.IAction#run()
	 */
	public void addOpenListener(IOpenListener listener) ;

	/**
	 * Adds a listener for selection changes in this selection provider.
	 * Has no effect if an identical listener is already registered.
	 * <p>
	 * After a successful selection, this listener is notified of the new 
	 * selection.
	 * </p>
	 * 
	 * @param listener a selection listener
	 */
	public void addPostSelectionChangedListener(ISelectionChangedListener listener) ;

	/**
	 * Adds drag support with the given operations and transfer types, passing events to the
	 * listener.
	 */
	public void addDragSupport(int operations, Transfer[] transferTypes, DragSourceListener listener);

	/**
	 * Adds drop support with the given operations and transfer types, passing events to the
	 * listener.
	 */
	public void addDropSupport(int operations, Transfer[] transferTypes, DropTargetListener listener);

	/**
	 * Returns the input of this viewer.
	 *
	 * @return the input of this viewer, or <code>null</code> if not set
	 */
	public Object getInput() ;

	/**
	 * Discards this viewer's elements and the visual representation
	 * based on them if updateLabels is <code>true</code> and rebuilds. 
	 * Attempts to preserve as much of the current selections and expansions as possible.
	 */
	public void refresh(boolean updateLabels);
	
	/**
	 * Refreshes the given element and its subtree.
	 */
	public void refresh(IViewerElement element);

	/**
	 * Refreshes the given element, and also its labels when updateLabels is true.
	 */
	public void refresh(IViewerElement element, boolean updateLabels);

	/**
	 * Removes the given open listener from this selection provider.
	 * Has no affect if an identical listener is not registered.
	 * 
	 * @param listener a open listener
	 */
	public void removeOpenListener(IOpenListener listener) ;

	/**
	 * Removes the given post selection listener from this selection provider.
	 * Has no affect if an identical listener is not registered.
	 * 
	 * @param listener a selection listener
	 */
	public void removePostSelectionChangedListener(ISelectionChangedListener listener) ;

	/**
	 * Removes the given double-click listener.
	 *
	 * @param listener a double-click listener
	 */
	public void removeDoubleClickListener(IDoubleClickListener listener) ;

	/**
	 * Ensures that the given element is visible, scrolling the table if necessary.
	 * 
	 * @param element
	 *            the element
	 */
	public void reveal(IViewerElement element) ;

	/**
	 * Updates the presentation of the given elements.
	 */
	public void update(IViewerElement[] elements, String[] properties);

	/**
	 * Updates the given element's presentation.This will only work
	 * in a subclass which supports associating elements to widgets
	 *
	 * @param element the element (or element values changed)
	 * @param properties an array containing which properties (e.g., getText, getIcon, etc.)
	 *    are affected, or <code>null</code> if all properties are affected
	 */
	public void update(IViewerElement element, String[] properties); 

	/**
	 * Reads a value stored under key by setData.
	 */
	public Object getData(String key);

	/**
	 * Stores a value under key for later retrieval with getData.
	 */
	public void setData(String key, Object value);

	/**
	 * The widget behind this viewer; message code treats a null or disposed control as a disposed
	 * viewer.
	 */
	public Control getControl();	
	
	/**
	 * Schedules the <i>viewerMessage</i> to be processed asynchronously.
	 * The message may or may not be coalesced with other messages based on the data
	 * that it has and the message ID.
	 * 
	 * @param viewerMessage The message to process.
	 */
	public void postViewerMessage(IAsynchronousViewerMessage viewerMessage);

	/**
	 * Synchronously processes the message. This method does not return until the
	 * message is processed. Use with caution! 
	 * 
	 * @param viewerMessage
	 */
	public void sendViewerMessage(ISynchronousViewerMessage viewerMessage);
	
	/**
	 * Disposes the viewer and cleans up all resources held by the viewer.
	 */
	public void dispose();
	
}
