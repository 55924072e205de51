package com.ibm.xtools.common.core.internal.viewers.explorer;

import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;

import org.eclipse.jface.viewers.ITreeViewerListener;

/**
 * An abstract tree-structured viewer.
 */
public interface IAbstractTreeViewer extends IStructuredViewer {

	/**
	 * Adds a child to the given parent node in this viewer's tree, unless this
	 * viewer does not map elements to widgets (e.g., a table). Has no effect if
	 * an element equal to the given child is already a child of the parent, or
	 * if either the parent or the child has been filtered out. Note that the
	 * element itself is not added, but rather an element equal to it.
	 * 
	 * @param parentElement the parent element
	 * @param childElement the child element
	 */
	public void add(IViewerElement parentElement, IViewerElement childElement);

	/**
	 * Adds children to the given parent node in this viewer's tree, unless the
	 * viewer does not map elements to widgets (e.g., a table). Has no effect
	 * for those elements already equal to one of the elements that is a child
	 * of the parent, or for those children that have been filtered out. Note
	 * that the elements themselves are not added, but rather elements equal to
	 * them.
	 * 
	 * @param parentElement the parent element
	 * @param childElements the child elements
	 */
	public void add(IViewerElement parentElement, IViewerElement[] childElements);

	/**
	 * Add a tree viewer listener to this viewer.
	 *
	 * @param listener a tree viewer listener
	 */
	public void addTreeListener(ITreeViewerListener listener);

	/**
	 * Adds the given ITreeContentListner to be informed when the
	 * <code>IViewerElement</code> contents of this viewer in it's tree
	 * structure have been modified.
	 * 
	 * @param treeContentListener
	 *            The <code>ITreeContentListener</code> to be registered
	 */
	public void addTreeContentListener(ITreeContentListener treeContentListener);

	/**
	 * Removes the given ITreeContentListner from this viewer's set of listeners.
	 * If the listener is not registered with this viewer then nothing happens.
	 * 
	 * @param treeContentListener
	 *            The <code>ITreeContentListener</code> to be removed.
	 */
	public void removeTreeContentListener(ITreeContentListener treeContentListener);

	/**
	 * Collapses all nodes of the viewer's tree, starting with the root.
	 */
	public void collapseAll();

	/**
	 * Collapses the subtree rooted at the given element in this viewer's tree
	 * to the given level. If the given element itself is not showing but
	 * corresponds to an internal node above what is showing, then the entire
	 * subtree of its first visible descendents is collapsed. That is, the
	 * collapse always happens with the exact subtree indicated.
	 * <p>
	 * Note that the root element of the tree cannot be hidden, and this method
	 * achieves the same result as <code>collapseAll</code> when used 
	 * with the result of <code>getRoot</code>.
	 * </p>
	 * 
	 * @param element the element
	 * @param level non-negative level, or <code>ALL_LEVELS</code> to collapse all levels
	 * @see #collapseAll
	 */
	public void collapseToLevel(IViewerElement element, int level);

	/**
	 * Expands all nodes of the viewer's tree, starting with the root.
	 * <p>
	 * This is a convenience method, fully equivalent to
	 * <code>expandToLevel(AbstractTreeViewer.ALL_LEVELS)</code>.
	 * </p>
	 */
	public void expandAll();

	/**
	 * Expands this viewer's tree to the given level.
	 * <p>
	 * Note that the root elements of the tree are not hidden, and so
	 * <code>expandToLevel(2)</code> will result in all second-level
	 * visible nodes that make up the visible root nodes to be shown.
	 * </p>
	 * @param level non-negative level, or <code>ALL_LEVELS</code> to expand fully
	 */
	public void expandToLevel(int level);

	/**
	 * Expands the subtree rooted at the given element in this viewer's tree
	 * to the given level. If the given element itself is not showing but
	 * corresponds to an internal node above what is showing, then the entire
	 * subtree of its first visible descendents is expanded. That is, the
	 * expansion always happens with the exact subtree indicated.
	 * <p>
	 * Note that the root element of the tree cannot be hidden, and this
	 * method achieves the same result as <code>expandAll</code> when used 
	 * with the result of <code>getRoot</code>.
	 * </p>
	 * 
	 * @param element the element
	 * @param level non-negative level, or <code>ALL_LEVELS</code> to expand fully
	 */
	public void expandToLevel(IViewerElement element, int level);

	/**
	 * Returns the level to auto-expand.
	 * 
	 * @return the level to auto-expand
	 * @see #setAutoExpandLevel
	 */
	public int getAutoExpandLevel();

	/**
	 * Returns the expanded elements of this viewer's tree, as an array in no
	 * particular order. These are exactly those elements for which
	 * <code>getExpandedState</code> returns <code>true</code>.
	 * 
	 * @return the expanded elements
	 * @see #getExpandedState
	 * @see #setExpandedElements
	 */
	public IViewerElement[] getExpandedElements();

	/**
	 * Returns whether the node corresponding to the given element or tree path
	 * is expanded in this viewer's tree.
	 * 
	 * @param elementOrTreePath the element or tree path
	 * @return <code>true</code> if expanded, and <code>false</code> if
	 *   not expanded or it is unknown whether it is expanded
	 * @see #setExpandedState
	 * @see #getExpandedElements
	 */
	public boolean getExpandedState(IViewerElement elementOrTreePath);

	/**
	 * Returns whether the node corresponding to the given element has any 
	 * children currently. If this information is not available without an
	 * expensive calculation, the method will typically return
	 * <code>true</code>.
	 * 
	 * @param element the element
	 * @return <code>true</code> if the node has at least one child, and 
	 *   <code>false</code> if the node does not have any children
	 */
	public boolean isExpandable(IViewerElement element);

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
	 */
	public void remove(IViewerElement element);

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
	public void remove(IViewerElement[] elements);

	/**
	 * Remove a tree viewer listener from this viewer.
	 *
	 * @param listener a tree viewer listener
	 */
	public void removeTreeListener(ITreeViewerListener listener);

	/**
	 * Sets the level to auto-expand.
	 * <p>
	 * Setting the auto-expand level does not immediately expand nodes.
	 * Only these elements which are already visible (or all elements,
	 * if the viewer is unfiltered) need to be expanded.
	 * Further expansion may be needed in the future when elements
	 * are added, removed, or changed.
	 * </p>
	 * <p>
	 * Note that the root elements of the tree are hidden by default, and so
	 * auto-expanding to level 2 would cause all second-level visible elements 
	 * that make up the visible root nodes to be shown.
	 * </p>
	 * @param level non-negative level, or <code>ALL_LEVELS</code> to expand all
	 */
	public void setAutoExpandLevel(int level);

	/**
	 * Sets the expanded elements of this viewer's tree.
	 * <p>
	 * Elements are selected based on element equality using equals. Invalid
	 * elements are ignored. Note that the elements themselves are not
	 * expanded, but rather elements that are equal to it.
	 * </p>
	 * @param elements The array of elements to expand; must not be
	 *    <code>null</code>
	 */
	public void setExpandedElements(IViewerElement[] elements);

	/**
	 * Expands or collapses the node corresponding to the given element or
	 * tree path in this viewer's tree.
	 * <p>
	 * When expanding an element or tree path, its parent element and tree path
	 * are also expanded if they are not already expanded.
	 * </p> 
	 * <p>
	 * When collapsing an element or tree path, the element or tree path is left
	 * in its current place in the tree; however, all of its children are
	 * removed.
	 * </p>
	 * 
	 * @param elementOrTreePath the element or tree path
	 * @param expanded <code>true</code> to expand it, and
	 *   <code>false</code> to collapse it
	 * @see #getExpandedState
	 */
	public void setExpandedState(IViewerElement elementOrTreePath, boolean expanded);

	/**
	 * Returns a list of elements corresponding to expanded nodes in this viewer's tree,
	 * including currently hidden ones that are marked as expanded but are under a
	 * collapsed ancestor.
	 *  
	 * @return the elements corresponding to expanded nodes
	 */
	public IViewerElement[] getVisibleExpandedElements();

}
