package com.ibm.xtools.common.core.internal.services.explorer;

import com.ibm.xtools.common.core.util.IAdaptableSelection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.PlatformObject;

/**
 * Base implementation of IBaseViewerElement
 * 
 * 
 */
public class BaseViewerElement
		extends PlatformObject
		implements IBaseViewerElement, IAdaptableSelection
{
	private IBaseViewerElement.IDisposeCallback disposeCallback;

	private IViewerElement parent;

	private List childrenList;

	private boolean disposed;

	private Object element;
	
	private Set initializers = new HashSet();

	/**
	 * Navigator category this element belongs to
	 */
	private INavigatorCategory navigatorCategory;

	/**
	 * @param element
	 */
	public BaseViewerElement(Object element)
	{
		this(element, null, null);
	}

	/**
	 * Create a new viewer element
	 * 
	 * @param element
	 *            underlying element
	 * @param navigatorCategory
	 *            navigator category this element belongs to; may be
	 *            <code>null</code>
	 */
	public BaseViewerElement(Object element, INavigatorCategory navigatorCategory)
	{
		this(element, null, navigatorCategory);
	}

	/**
	 * @param element
	 * @param callback
	 */
	public BaseViewerElement(Object element,
			IBaseViewerElement.IDisposeCallback callback)
	{
		this(element, callback, null);
	}

	/**
	 * Create a new viewer element
	 * 
	 * @param element
	 *            underlying element
	 * @param callback
	 *            disposal callback; may be <code>null</code>
	 * @param navigatorCategory
	 *            navigator category this element belongs to; may be
	 *            <code>null</code>
	 */
	public BaseViewerElement(Object element,
			IBaseViewerElement.IDisposeCallback callback,
			INavigatorCategory navigatorCategory)
	{
		setElement(element);
		// Children list must exist before any addChild call.
		setChildrenList(new ArrayList());
		setNavigatorCategory(navigatorCategory);
		disposeCallback = callback;
	}

	public Object getElement()
	{
		return element;
	}

	/**
	 * @param element
	 *            The element to set.
	 */
	private void setElement(Object element)
	{
		this.element = element;
	}

	/**
	 * Also sets this as the child's parent; the child is not removed from any previous parent.
	 */
	public void addChild(IViewerElement child)
	{
		childrenList.add(child);
		child.setParentElement(this);
	}

	public IViewerElement[] getChildren()
	{
		return (IViewerElement[]) childrenList
				.toArray(new IViewerElement[childrenList.size()]);
	}

	public void removeChild(IViewerElement child)
	{
		removeChild(child, true);
	}

	public void removeChild(IViewerElement child, boolean disposeChild)
	{
		// The child keeps its parent reference after removal; with disposeChild true it is
		// disposed even if it was not in the list.
		childrenList.remove(child);
		if (disposeChild)
		{
			child.dispose();
		}
	}


	public boolean hasChildren()
	{
		if (childrenList.size() > 0)
		{
			return true;
		}
		return false;
	}

	public IViewerElement getParentElement()
	{
		return parent;
	}

	public void setParentElement(IViewerElement parent)
	{
		this.parent = parent;
	}

	/**
	 * Order: callback first while the element and children are intact, then children, then links;
	 * disposed is set last, so a callback that re-enters dispose runs it again.
	 */
	public synchronized void dispose()
	{
		if (isDisposed())
			return;

		if (disposeCallback != null)
		{
			disposeCallback.disposed(this);
		}

		if (!childrenList.isEmpty())
		{
			for (Iterator it = childrenList.iterator(); it.hasNext();)
			{
				((IViewerElement) it.next()).dispose();
			}
			// A fresh list replaces the old one instead of clearing it, so copies handed out
			// earlier are unaffected.
			setChildrenList(new ArrayList());
		}

		setParentElement(null);
		setElement(null);

		setDisposed(true);
	}

	public synchronized boolean isDisposed()
	{
		return disposed;
	}

	public synchronized void setDisposed(boolean disposed)
	{
		this.disposed = disposed;
	}

	/*
	 * @see com.ibm.xtools.common.core.internal.services.explorer.IBaseViewerElement#isInitialized(Object)
	 */
	public boolean isInitialized(Object initializer)
    {
	    // Initialization is tracked per initializer object, so one element can be initialized for
	    // one context and not another.
	    return initializers.contains(initializer);
    }

	/*
	 * @see com.ibm.xtools.common.core.internal.services.explorer.IBaseViewerElement#setInitialized(Object, boolean)
	 */
	public void setInitialized(Object initializer, boolean initialized)
	{
		if (initialized)
		{
			initializers.add(initializer);
		}
		else
		{
			initializers.remove(initializer);
		}
    }

	/**
	 * @return The childrenList.
	 */
	public List getChildrenList()
	{
		// Returns a snapshot copy, so callers can iterate while children are added or removed.
		return Collections.unmodifiableList(new ArrayList(childrenList)); // Defence
																			// against
																			// concurrent
																			// modification
	}

	/**
	 * @param childrenList
	 *            The childrenList to set.
	 */
	public void setChildrenList(List childrenList)
	{
		this.childrenList = childrenList;
	}

	/*
	 * @see com.ibm.xtools.common.core.internal.services.explorer.IViewerElement#handleDoubleClickedEvent()
	 */
	public boolean handleDoubleClickedEvent()
	{
		return false;
	}

	/**
	 * Returns the navigatorCategory.
	 * 
	 * @return INavigatorCategory navigatorCategory or <code>null</code>
	 */
	public INavigatorCategory getNavigatorCategory()
	{
		return navigatorCategory;
	}

	/**
	 * Sets the navigatorCategory.
	 * 
	 * @param navigatorCategory
	 *            The navigatorCategory to set.
	 */
	public void setNavigatorCategory(INavigatorCategory navigatorCategory)
	{
		this.navigatorCategory = navigatorCategory;
	}
}
