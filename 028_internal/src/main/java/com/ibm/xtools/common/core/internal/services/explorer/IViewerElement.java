package com.ibm.xtools.common.core.internal.services.explorer;

import java.util.List;

import org.eclipse.core.runtime.IAdaptable;

/**
 * An element shown in an explorer viewer: it wraps a model element and holds
 * its parent and children in the viewer's tree.
 */
public interface IViewerElement extends IAdaptable {

	/**
	 * Answers the wrapped element.
	 *
	 * @return the element
	 */
	public Object getElement();

	/**
	 * Adds a child.
	 *
	 * @param child the child
	 */
	public void addChild(IViewerElement child);

	/**
	 * Answers the children.
	 *
	 * @return the children
	 */
	public IViewerElement[] getChildren();

	/**
	 * Removes a child and disposes it.
	 *
	 * @param child the child
	 */
	public void removeChild(IViewerElement child);

	/**
	 * Removes a child.
	 *
	 * @param child the child
	 * @param disposeChild whether to dispose the child
	 */
	public void removeChild(IViewerElement child, boolean disposeChild);

	/**
	 * Answers whether the element has children.
	 *
	 * @return <code>true</code> if it has children
	 */
	public boolean hasChildren();

	/**
	 * Answers the parent.
	 *
	 * @return the parent, or <code>null</code> for a root
	 */
	public IViewerElement getParentElement();

	/**
	 * Sets the parent.
	 *
	 * @param parent the parent
	 */
	public void setParentElement(IViewerElement parent);

	/**
	 * Disposes the element and its children.
	 */
	public void dispose();

	/**
	 * Answers whether the element was disposed.
	 *
	 * @return <code>true</code> if it was disposed
	 */
	public boolean isDisposed();

	/**
	 * Marks the element disposed or not.
	 *
	 * @param disposed whether it is disposed
	 */
	public void setDisposed(boolean disposed);

	/**
	 * Answers the list of children.
	 *
	 * @return the list
	 */
	public List getChildrenList();

	/**
	 * Sets the list of children.
	 *
	 * @param childrenList the list
	 */
	public void setChildrenList(List childrenList);

	/**
	 * Handles a double click on the element.
	 *
	 * @return <code>true</code> if the element handled it
	 */
	public boolean handleDoubleClickedEvent();

	/**
	 * Answers the navigator category the element is shown under.
	 *
	 * @return the category, or <code>null</code>
	 */
	public INavigatorCategory getNavigatorCategory();

	/**
	 * Sets the navigator category the element is shown under.
	 *
	 * @param navigatorCategory the category
	 */
	public void setNavigatorCategory(INavigatorCategory navigatorCategory);
}
