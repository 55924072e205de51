package com.ibm.xtools.common.core.internal.viewers.explorer;

import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.ITreeViewerListener;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TreeExpansionEvent;

public class BaseTreeViewerDecorator extends StructuredViewerDecorator implements IAbstractTreeViewer {

	private List treeListeners;
	private ITreeViewerListener treeViewerListener;

	// Map used to store the Tree Content Listeners registered for that tree viewer decorator
	private static Map treeContentListenersMap = Collections.synchronizedMap(new WeakHashMap());

	/**
	 * @param viewer
	 * @param initialInput
	 */
	public BaseTreeViewerDecorator(AbstractTreeViewer viewer, IViewerElement initialInput) {
		super(viewer, initialInput);
		Assert.isNotNull(initialInput);
		// Only the first decorator for a viewer installs the list; later ones reuse it, since an
		// existing key is never replaced.
		addTreeContentListenersList(viewer, new ArrayList());
		setTreeListeners(new ArrayList());
		initListeners();
	}

	/**
	 * @see com.ibm.xtools.common.core.internal.viewers.explorer.StructuredViewerDecorator#dispose()
	 */
	public void dispose() {
		removeListeners();
		treeListeners.clear();
		// The shared list is dropped only when the control is already disposed, so other
		// decorators over a live viewer keep their listeners.
		if (this.getViewer().getControl().isDisposed()) {
			removeTreeContentListenersList(getViewer());
		}
		super.dispose();
	}
	
	/**
	 * @return The AbstractTreeViewer for this implementing the IAbstractTreeViewer interface.
	 */
	protected AbstractTreeViewer getAbstractTreeViewer() {
		return (AbstractTreeViewer)getViewer();
	}

	/**
	 * Adds <code>treeContentListener</code> to the list of tree content listeners
	 * registered for this tree viewer decorator.
	 * @param treeContentListener The tree content listener to add.
	 *
	 * @see com.ibm.xtools.common.core.internal.viewers.explorer.IAbstractTreeViewer#addTreeContentListener(com.ibm.xtools.common.core.internal.viewers.explorer.ITreeContentListener)
	 */
	public void addTreeContentListener(ITreeContentListener treeContentListener) {
		// Locks the shared map so listener changes and event firing on the same list cannot
		// interleave across threads.
		synchronized (getContentListenersMap()) {
			getTreeContentListenersList().add(treeContentListener);
		}
	}
	
	/**
	 * Removes <code>treeContentListener</code> from the list of tree content listeners
	 * registered for this tree viewer decorator.
	 * @param treeContentListener The tree content listener to remove.
	 *
	 * @see com.ibm.xtools.common.core.internal.viewers.explorer.IAbstractTreeViewer#removeTreeContentListener(com.ibm.xtools.common.core.internal.viewers.explorer.ITreeContentListener)
	 */
	public void removeTreeContentListener(ITreeContentListener treeContentListener) {
		synchronized (getContentListenersMap()) {
			List list = getTreeContentListenersList();
			// The list can be missing once the viewer entry was removed from the map during
			// dispose.
			if (list != null) {
				list.remove(treeContentListener);
			}
		}
	}
	
	private void removeListeners() {
		// The listener reference is cleared after removal so a second dispose does not hold the
		// anonymous listener.
		getAbstractTreeViewer().removeTreeListener(treeViewerListener);
		treeViewerListener = null;
	}

	private void initListeners() {
		// Expansion events from the wrapped viewer are forwarded to listeners registered on this
		// decorator, which keeps its own list.
		treeViewerListener = new ITreeViewerListener() {
			public void treeCollapsed(TreeExpansionEvent event) {
				handleTreeCollapsedEvent(event);
			}
			public void treeExpanded(TreeExpansionEvent event) {
				handleTreeExpandedEvent(event);
			}
		};
		getAbstractTreeViewer().addTreeListener(treeViewerListener);
	}
	
	private void fireElementsAddedEvent(TreeContentEvent event) {
		// Listeners are called while holding the map lock, so a listener that blocks on another
		// thread taking this lock can deadlock.
		synchronized (getContentListenersMap()) {
			Iterator i = getTreeContentListenersList().iterator();
			while (i.hasNext()) {
				((ITreeContentListener) i.next()).elementsAdded(event);
			}
		}
	}

	private void fireElementsRemovedEvent(TreeContentEvent event) {
		synchronized (getContentListenersMap()) {
			Iterator i = getTreeContentListenersList().iterator();
			while (i.hasNext()) {
				((ITreeContentListener) i.next()).elementsRemoved(event);
			}
		}
	}

	private void handleTreeCollapsedEvent(TreeExpansionEvent event) {
		fireTreeCollapsedEvent(event);
	}

	private void handleTreeExpandedEvent(TreeExpansionEvent event) {
		fireTreeExpandedEvent(event);
	}

	private void fireTreeCollapsedEvent(TreeExpansionEvent event) {
		for (Iterator i = getTreeListeners().iterator(); i.hasNext();) {
			((ITreeViewerListener) i.next()).treeCollapsed(event);
		}
	}

	private void fireTreeExpandedEvent(TreeExpansionEvent event) {
		for (Iterator i = getTreeListeners().iterator(); i.hasNext();) {
			((ITreeViewerListener) i.next()).treeExpanded(event);
		}
	}

    /**
     * Adds a child to the given parent node in this viewer's tree, unless this
     * viewer does not map elements to widgets (e.g., a table). Has no effect if
     * an element equal to the given child is already a child of the parent, or
     * if either the parent or the child has been filtered out.
     * Note that the element itself is not added, but rather an element equal to it. 
     *
     * @param parentElement the parent element
     * @param childElement the child element
     * @see #add(IViewerElement, IViewerElement[])
     */
	public void add(IViewerElement parentElement, IViewerElement childElement) {
	    add(parentElement, new IViewerElement[] { childElement });
	}

    /**
     * Adds children to the given parent node in this viewer's tree, unless the viewer 
     * does not map elements to widgets (e.g., a table). Has no effect for those elements
     * already equal to one of the elements that is a child of the parent, 
     * or for those children that have been filtered out.
     * Note that the elements themselves are not added, but rather elements equal to them. 
     *
     * @param parentElement the parent element
     * @param childElements the child elements
     */
	public void add(IViewerElement parentElement, IViewerElement[] childElements) {
		// The viewer is updated first, so listeners see the new children already present when
		// elementsAdded fires.
		getAbstractTreeViewer().add(parentElement, childElements);
		fireElementsAddedEvent(new TreeContentEvent(this, childElements));
	}

    /**
     * Removes the given element (and all associated children) from this viewer's tree.
     * The items holding on to image and label providers is also removed if
     * appropriate. 
     * <p>
     * Note: It is not valid to call this method with an element which is a direct
     * child of the root (or whatever has be set as input). Otherwise the result
     * is undefined and may vary from one content provider implementation to the
     * next.
     *
     * @param element the element
     * @see #remove(IViewerElement[])
     */
	public void remove(IViewerElement element) {
		remove(new IViewerElement[] {element});
	}

    /**
     * Removes the given elements (and all associated children) from this viewer's tree.
     * The items holding on to image and label providers is also removed if
     * appropriate. 
     * <p>
     * Note: It is not valid to call this method with elements that are direct
     * children of the root (or whatever has be set as input). Otherwise the result
     * is undefined and may vary from one content provider implementation to the
     * next.
     *
     * @param elements the elements to remove
     */
	public void remove(IViewerElement[] elements) {
		// Listeners are told after the viewer has removed the elements.
		getAbstractTreeViewer().remove(elements);
		fireElementsRemovedEvent(new TreeContentEvent(this, elements));
	}
	
	public void addTreeListener(ITreeViewerListener listener) {
		getTreeListeners().add(listener);
	}

	public void removeTreeListener(ITreeViewerListener listener) {
		getTreeListeners().remove(listener);
	}
	
	/**
	 * @see org.eclipse.jface.viewers.AbstractTreeViewer#collapseAll()
	 */
	public void collapseAll() {
		getAbstractTreeViewer().collapseAll();
	}

	/**
	 * @see org.eclipse.jface.viewers.AbstractTreeViewer#collapseToLevel(Object, int)
	 */
	public void collapseToLevel(IViewerElement elementOrTreePath, int level) {
		getAbstractTreeViewer().collapseToLevel(elementOrTreePath, level);
	}

	/**
	 * @see org.eclipse.jface.viewers.AbstractTreeViewer#expandAll()
	 */
	public void expandAll() {
		getAbstractTreeViewer().expandAll();
	}

	/**
	 * @see org.eclipse.jface.viewers.AbstractTreeViewer#expandToLevel(int)
	 */
	public void expandToLevel(int level) {
		getAbstractTreeViewer().expandToLevel(level);
	}

	/**
	 * @see org.eclipse.jface.viewers.AbstractTreeViewer#expandToLevel(Object, int)
	 */
	public void expandToLevel(IViewerElement elementOrTreePath, int level) {
		getAbstractTreeViewer().expandToLevel(elementOrTreePath, level);
	}

	/**
	 * @see org.eclipse.jface.viewers.AbstractTreeViewer#getAutoExpandLevel()
	 */
	public int getAutoExpandLevel() {
		return getAbstractTreeViewer().getAutoExpandLevel();
	}

	/**
	 * @see org.eclipse.jface.viewers.AbstractTreeViewer#getExpandedElements()
	 */
	public IViewerElement[] getExpandedElements() {
		return (IViewerElement[])Arrays.asList(getAbstractTreeViewer().getExpandedElements()).toArray(new IViewerElement[0]);
	}

	/**
	 * @see org.eclipse.jface.viewers.AbstractTreeViewer#getExpandedState(Object)
	 */
	public boolean getExpandedState(IViewerElement elementOrTreePath) {
		return getAbstractTreeViewer().getExpandedState(elementOrTreePath);
	}

	/**
	 * @see org.eclipse.jface.viewers.AbstractTreeViewer#isExpandable(Object)
	 */
	public boolean isExpandable(IViewerElement element) {
		return getAbstractTreeViewer().isExpandable(element);
	}

	/**
	 * @see org.eclipse.jface.viewers.AbstractTreeViewer#setAutoExpandLevel(int)
	 */
	public void setAutoExpandLevel(int level) {
		getAbstractTreeViewer().setAutoExpandLevel(level);
	}

	/**
	 * @see org.eclipse.jface.viewers.AbstractTreeViewer#setExpandedElements(Object[])
	 */
	public void setExpandedElements(IViewerElement[] elements) {
		getAbstractTreeViewer().setExpandedElements(elements);
	}

	/**
	 * @see org.eclipse.jface.viewers.AbstractTreeViewer#setExpandedState(Object, boolean)
	 */
	public void setExpandedState(IViewerElement elementOrTreePath, boolean expanded) {
		getAbstractTreeViewer().setExpandedState(elementOrTreePath, expanded);
	}

    /**
     * Returns a list of elements corresponding to expanded nodes in this viewer's tree,
     * including currently hidden ones that are marked as expanded but are under a collapsed
     * ancestor.
     * 
     * @return the elements corresponding to expanded nodes
     */
	public IViewerElement[] getVisibleExpandedElements() {
		return (IViewerElement[])Arrays.asList(getAbstractTreeViewer().getVisibleExpandedElements()).toArray(new IViewerElement[0]);
	}

	protected List getTreeListeners() {
		return treeListeners;
	}

	private void setTreeListeners(List treeListeners) {
		this.treeListeners = treeListeners;
	}

	private Map getContentListenersMap() {
		return treeContentListenersMap;
	}

	/**
	 * Returns the list of Tree Content Listeners registered to the
	 * implementing Tree Viewer decorator.
	 * @return The list of Tree Content Listeners.
	 */
	protected List getTreeContentListenersList() {
		// Returns null if no list is mapped for the current viewer.
		return (List)getContentListenersMap().get(getViewer());
	}

	private void addTreeContentListenersList(StructuredViewer element, List list) {
		synchronized (getContentListenersMap()) {
			if (!getContentListenersMap().containsKey(element)) {
				getContentListenersMap().put(element, list);
			}
		}
	}
	
	private void removeTreeContentListenersList(StructuredViewer element) {
		synchronized (getContentListenersMap()) {
			getContentListenersMap().remove(element);
		}
	}
	
}
