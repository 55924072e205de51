package com.ibm.rational.test.ct.infrastructure.ui.metrics.viewers;

import com.ibm.rational.test.ct.infrastructure.ui.datatable.widgets.DataViewer;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.util.SafeRunnable;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ICheckable;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.tabletree.TableTree;
import org.eclipse.swt.custom.tabletree.TableTreeItem;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Widget;

/**
 * A CheckboxCSTEditor is an ICheckable viewer implemented on top of a SWT TableTree widget
 * The items of the tree can be checked or not by the user.
 * 
 *
 */
public class CheckboxCSTEditor
	extends DataViewer implements ICheckable {
	
	/**
	 * Listeners are called from fireCheckStateChanged. A listener that throws is removed after its
	 * error is reported.
	 */
	private ListenerList checkStateListeners = new ListenerList(ListenerList.IDENTITY);
	
	/**
	 * Set by a checkbox click in handleSelect so that a following double click toggles that item.
	 * Any other selection clears it.
	 */
	private TableTreeItem lastClickedItem = null;
	
	/**
	 * In single style, this item is unchecked when a different item becomes checked.
	 */
	private TableTreeItem lastCheckedItem = null;
	
	private boolean isInSingleStyle = false;

	/**
	 * @param parent the parent composite
	 */
	public CheckboxCSTEditor(Composite parent) {
		this(parent, SWT.BORDER);
	}

	/**
	 * @param parent the parent composite
	 * @param style the style of the table tree
	 */
	public CheckboxCSTEditor(Composite parent, int style) {
		this(new TableTree(parent, SWT.CHECK | style));
	}

	/**
	 * @param tree the table tree to use
	 */
	public CheckboxCSTEditor(TableTree tree) {
		super(tree);
		if(tree != null){
			// With SWT.SINGLE, at most one item stays checked after each check event; see
			// handleSingleStyle.
			isInSingleStyle = (tree.getStyle() & SWT.SINGLE) != 0;
		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ICheckable#addCheckStateListener(org.eclipse.jface.viewers.ICheckStateListener)
	 */
	public void addCheckStateListener(ICheckStateListener listener) {
		this.checkStateListeners.add(listener);
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ICheckable#getChecked(java.lang.Object)
	 */
	public boolean getChecked(Object element) {
		Widget item = findItem(element);
		if (item instanceof TableTreeItem){
			return ((TableTreeItem)item).getChecked();
		}else {
			return false;
		}
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ICheckable#removeCheckStateListener(org.eclipse.jface.viewers.ICheckStateListener)
	 */
	public void removeCheckStateListener(ICheckStateListener listener) {
		this.checkStateListeners.remove(listener);
	}
	
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ICheckable#setChecked(java.lang.Object, boolean)
	 */
	public boolean setChecked(Object element, boolean state) {
		Assert.isNotNull(element);
		Widget item = internalExpand(element, false);
		if (item instanceof TableTreeItem) {
			// This fires no event and unchecks no other item, even in single style. It only
			// records the item for the next check event.
			lastCheckedItem = (TableTreeItem)item;
			((TableTreeItem) item).setChecked(state);
			return true;
		}
		return false;
	}
	
	/**
	 * Sets wether the specified element is checked.
	 * This sets the state of the checkbox associated with that element.
	 * 
	 * @param element the element
	 * @param state <code>true</code> to check the item, and <code>false</code>
	 * to uncheck it.
	 */
	private void setIsChecked(Object element, boolean state) {
		// Unlike setChecked, this leaves lastCheckedItem unchanged. The callers fire their own
		// event afterwards.
		Assert.isNotNull(element);
		Widget item = internalExpand(element, false);
		if (item instanceof TableTreeItem) {
			((TableTreeItem) item).setChecked(state);
		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.rational.test.ct.infrastructure.ui.datatable.widgets.DataViewer#handleDoubleSelect(org.eclipse.swt.events.SelectionEvent)
	 */
	protected void handleDoubleSelect(SelectionEvent event) {
		// toggle the check state and fire a check state change event
		if(lastClickedItem != null){
			// The double-clicked item becomes the one single style unchecks when another item is
			// checked.
			lastCheckedItem = lastClickedItem;
		}
		
		if (lastClickedItem != null) {
			TableTreeItem tItem = lastClickedItem;
			Object element = tItem.getData();
			if (element != null) {
				// The double click toggles the item from its current state and then fires the
				// change.
				boolean newState = !tItem.getChecked();
				setIsChecked(element, newState);
				fireCheckStateChanged(new CheckStateChangedEvent(this, element, newState));
			}
			// clear the event selection
			lastClickedItem = null;
		}else
			super.handleDoubleSelect(event);
	}
	/*
	 * (non-Javadoc)
	 * @see com.ibm.rational.test.ct.infrastructure.ui.datatable.widgets.DataViewer#handleSelect(org.eclipse.swt.events.SelectionEvent)
	 */
	protected void handleSelect(SelectionEvent event) {
		if(lastClickedItem != null)
			lastCheckedItem = lastClickedItem;
		// A checkbox click remembers the item so that a double click right after can toggle it.
		if (event.detail == SWT.CHECK) {
			TableTreeItem tItem = (TableTreeItem) event.item;
			// record checkbox single click for double-click check
			lastClickedItem = tItem;
			 
			// handle selection
			super.handleSelect(event);
			Object element = tItem.getData();
			if (element != null) {
				if (event.data == " ") //$NON-NLS-1$
					setIsChecked(element, !tItem.getChecked());
				// The event carries the item's checked state as it is after the click.
				fireCheckStateChanged(new CheckStateChangedEvent(this, element, tItem.getChecked()));
			}
		}else{
			// clear the event selection
			lastClickedItem = null;
			super.handleSelect(event);
		}
	}
	
	/*
	 * Unchecks the lastCheckedItem if it exists, is not disposed and is not the same as element
	 */
	private void handleSingleStyle(Object element){
		// if the check style is not single
		if(!isInSingleStyle)
			return;
		Assert.isNotNull(element);
		Widget newItem = internalExpand(element, false);
		// A disposed item from an earlier refresh is dropped before it is compared or unchecked.
		if(lastCheckedItem != null && lastCheckedItem.isDisposed())
			lastCheckedItem = null;
		if(lastCheckedItem != null && !lastCheckedItem.equals(newItem)){
			// uncheck old item
			if(lastCheckedItem.getChecked())
				lastCheckedItem.setChecked(false);
		}
	}
	
	/**
	 * Fires a check state changed event to all registered listeners
	 * @param event
	 */
	protected void fireCheckStateChanged(final CheckStateChangedEvent event) {
		// Single-style unchecking runs before the listeners, and only for check events, not
		// uncheck events.
		if(event.getChecked())
			handleSingleStyle(event.getElement());
		Object[] listeners = this.checkStateListeners.getListeners();
		for (int i = 0; i < listeners.length; ++i) {
			final ICheckStateListener l = (ICheckStateListener)listeners[i];
			// Each listener runs guarded. On an exception SafeRunnable reports it and that
			// listener is removed, so it is not called again.
			Platform.run(new SafeRunnable() {
				public void run() {
					l.checkStateChanged(event);
				}
				public void handleException(Throwable e) {
					super.handleException(e);
					removeCheckStateListener(l);
				}
			});
		}
	}
	
	/**
	 * Keeps the checked and grayed state of the items over the update of the tree.
	 * Gathers the checked and grayed elements, runs the given
	 * runnable, and then restores their state.
	 * 
	 * @param runnable a runnable that modifies this viewer's tree
	 */
	protected void preservingSelection(Runnable runnable) {
		  // State is keyed by element data, not by item, because the runnable may replace the
		  // items. Two items with the same element end up sharing one state.
		  int itemCount = getItemCount(getControl());
		  HashSet checkedElements = new HashSet(itemCount);
		  HashSet grayedElements = new HashSet(itemCount);
		  gatherState(checkedElements, grayedElements, getControl());
		  super.preservingSelection(runnable);
		  applyState(checkedElements, grayedElements, getControl());
	}
	
	  /**
	   * Collects the checked and grayed elements of the tree.
	   * 
	   * @param checkedElements set of all checked elements to fill
	   * @param grayedElements set of all grayed elements to fill
	   */
	private void gatherState(Set checkedElements, Set grayedElements, Widget widget) {
	    Item items[] = getChildren(widget);
	    for (int i = 0; i < items.length; i++) {
	      Widget item = items[i];
	      if (item instanceof TableTreeItem) {
	        Object data = item.getData();
	        if (data != null) {
	        	TableTreeItem tti = (TableTreeItem)item;
	        	if(tti.getChecked())
	        		checkedElements.add(data);
	        	if(tti.getGrayed())
	        		grayedElements.add(data);
	        }
	      }
	      // Every item is recursed into, including items without data, so nested rows are reached.
	      gatherState(checkedElements, grayedElements, item);
	    }
	}
	
	/**
	 * Items whose element was not gathered end up unchecked and not grayed.
	 */
	private void applyState(Set checkedElements, Set grayedElements, Widget widget) {
	    Item items[] = getChildren(widget);
	    for (int i = 0; i < items.length; i++) {
	      Widget item = items[i];
	      if (item instanceof TableTreeItem) {
	        Object data = item.getData();
	        if (data != null) {
	        	TableTreeItem tti = (TableTreeItem)item;
	        	tti.setChecked(checkedElements.contains(data));
	        	tti.setGrayed(grayedElements.contains(data));
	        }
	      }
	      applyState(checkedElements, grayedElements, item);
	    }
	}

	/**
	 * Forgets both remembered items, so no stale item is toggled or unchecked later.
	 */
	public void reset() {
		lastClickedItem = null;
		lastCheckedItem = null;
	}
}
