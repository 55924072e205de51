/*
 * Keeps one viewer category's viewer elements in a map keyed by a subclass-supplied key adapter,
 * and keeps a second map of registered viewer instances keyed by view part id. The category
 * settings come from the wrapped descriptor. Subclasses change content through addViewerElements
 * and removeViewerElement, which keep the element map, the parent links and every registered tree
 * viewer in step. Viewer instances are added by setAbstractTreeViewer and removed by dispose. Once
 * none remain, the descriptor counts as disposed, its elements are disposed and the element map is
 * emptied. refresh sends a refresh request to each registered instance.
 */
package com.ibm.xtools.common.core.internal.services.explorer.content;

import com.ibm.xtools.common.core.internal.services.explorer.IBaseViewerElement;
import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;
import com.ibm.xtools.common.core.internal.services.explorer.IViewerElementMapKeyAdapter;
import com.ibm.xtools.common.core.internal.services.explorer.ViewPartInstanceId;
import com.ibm.xtools.common.core.internal.viewers.explorer.IAbstractTreeViewer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.Assert;

public abstract class BaseViewerSettingsDescriptor
	implements IViewerSettingsDescriptor {

	/**
	 * Maps an element key (from getKey) to its IViewerElement. After all elements are disposed it
	 * is replaced by a fresh map rather than cleared.
	 */
	private Map elementsMap = new HashMap();
	/**
	 * Maps a view part instance id to its ViewerInstanceDescriptor. Whether this map is empty is
	 * exactly what isDisposed reports.
	 */
	private Map viewerInstanceDescriptorsMap = new HashMap();
	private IViewerSettingsDescriptor descriptor;
	/**
	 * Set from the most recently registered viewer instance, so a later setAbstractTreeViewer call
	 * overwrites an earlier one's input.
	 */
	private IViewerElement initialInput;


	protected BaseViewerSettingsDescriptor(IViewerSettingsDescriptor descriptor) {
		setDescriptor(descriptor);
	}


	/**
	 * Removes only the given instance. Elements are disposed only when this was the last
	 * registered instance, so other open viewers keep sharing them.
	 */
	public void dispose(ViewPartInstanceId targetViewerId) {
		ViewerInstanceDescriptor descr = removeViewerInstanceDescriptor(targetViewerId);
		if (null != descr) {
			descr.dispose();
		}
		if (isDisposed()) {
			disposeAllElements();
		}
	}


	protected void disposeAllElements() {
		Assert.isTrue(isDisposed());
		Iterator i = null;
		if (!getElementsMap().isEmpty()) {
			i = getElementsMap().values().iterator();
			
			IViewerElement element = null;
			while (i.hasNext()) {
				element = (IViewerElement) i.next();
				element.dispose();
			}
			// A new empty map is installed after disposal so later additions start from nothing.
			// An already empty map is left untouched.
			setElementsMap(new HashMap());
		}
	}

	protected void setAbstractTreeViewer(ViewPartInstanceId targetvViewerId, IAbstractTreeViewer abstractTreeViewer) {
		setInitialInput(targetvViewerId.getInitialInput());
		ViewerInstanceDescriptor descr = makeViewerInstanceDescriptor(targetvViewerId, abstractTreeViewer);
		// Keyed by the instance descriptor's own view part id. Registering the same id again
		// replaces the earlier entry.
		getViewerInstanceDescriptorsMap().put(descr.getViewPartId(), descr);
	}


	public boolean isDisposed() {
		// Also true before any viewer has been registered.
		return getViewerInstanceDescriptorsMap().isEmpty();
	}


	/**
	 * Add "children" of the specified parent <code>IBaseViewerElement</code>.  After adding these, 
	 * if you add any of these already exist in the map, they will have their parents replaced.
	 * @param parent
	 * @param childList
	 */
	protected void addViewerElements(IViewerElement parent, List childList, boolean addToTree) {
		// Callers must pass at least one child. The assertion fails on an empty list.
		Assert.isTrue(!childList.isEmpty());
		IViewerElement nextChild = null;
		IViewerElement existingChild = null;
		if (null != parent) {
			Iterator i = childList.iterator();
			while (i.hasNext()) {
				nextChild = (IViewerElement) i.next();
				// A child whose key is already mapped is first detached from its old parent, so a
				// moved element ends up under the new parent only. For example, re-adding X under
				// P2 while it sits under P1 removes it from P1 first.
				existingChild = getElement(getKey(nextChild));
				if (null != existingChild) {
					// "fix" the parent
					IViewerElement parentElement = existingChild.getParentElement();
					if (null != parentElement) {
						parentElement.removeChild(existingChild, false);
					}
				}
				parent.addChild(nextChild);
			}
		}
		// Runs even when parent is null, so top-level elements enter the map with no parent link.
		// Map entries with equal keys are overwritten by the new children.
		addToMap(childList);
		if (addToTree) {
			// Sent to every registered viewer instance.
			addToTreeViewer(parent, (IViewerElement[])childList.toArray(new IViewerElement[childList.size()]));
		}
	}


	/**
	 * Removes the specified <code>IViewerElement</code> and all of its descendants from this
	 * descriptor.
	 * @param element <code>IViewerElement</code> representing the model that exists only in viewProvider.
	 */
	protected void removeViewerElement(IViewerElement element, boolean removeFromTree) {

		List list = new ArrayList();
		if (element.hasChildren()) {
			// Descendants are gathered first so the whole subtree leaves the map and is flagged
			// disposed, not only the element itself.
			getAllDescendantsFlatList(element, list);
		}
		list.add(element);
		removeFromMap(list);

		IViewerElement parentElement = element.getParentElement();
		if (null != parentElement) {
			// With a parent, removal is left to removeChild. A parentless element is disposed
			// directly instead.
			parentElement.removeChild(element);
		} else {
			element.dispose();
		}
		markAsDisposed(list);
		if (removeFromTree) {
			// Only the subtree root is passed to the viewers.
			removeFromTreeViewer(new IViewerElement[] {element});
		}
	}


	private void markAsDisposed(List list) {
		Iterator i = list.iterator();
		while (i.hasNext()) {
			((IViewerElement) i.next()).setDisposed(true);
		}
	}


	private void addToTreeViewer(IViewerElement parentElement, IViewerElement[] elements) {
		Iterator i = getViewerInstanceDescriptorsMap().values().iterator();
		while (i.hasNext()) {
			((ViewerInstanceDescriptor) i.next()).addToTreeViewer(parentElement, elements);
		}
	}

	protected final void removeFromTreeViewer(IViewerElement[] elements) {
		Iterator i = getViewerInstanceDescriptorsMap().values().iterator();
		while (i.hasNext()) {
			((ViewerInstanceDescriptor) i.next()).removeFromTreeViewer(elements);
		}
	}
	
	/**
	 * @return Returns the elementsMap.
	 */
	protected Map getElementsMap() {
		return elementsMap;
	}


	/**
	 * @param map
	 *            The elementsMap to set.
	 */
	private void setElementsMap(Map map) {
		elementsMap = map;
	}


	/**
	 * @return Returns the viewerInstanceDescriptorsMap.
	 */
	protected Map getViewerInstanceDescriptorsMap() {
		return viewerInstanceDescriptorsMap;
	}


	/**
	 * @return Returns the descriptor.
	 */
	protected IViewerSettingsDescriptor getDescriptor() {
		return descriptor;
	}


	/**
	 * @param descriptor
	 *            The descriptor to set.
	 */
	private void setDescriptor(IViewerSettingsDescriptor descriptor) {
		this.descriptor = descriptor;
	}


	/**
	 * The four settings getters all delegate to the wrapped descriptor given to the constructor.
	 */
	public String getFillStrategy() {
		return getDescriptor().getFillStrategy();
	}


	public boolean isTopLevelProvider() {
		return getDescriptor().isTopLevelProvider();
	}


	public String getViewersCategory() {
		return getDescriptor().getViewersCategory();
	}
	
	public String[] getViewerIds() {
		return getDescriptor().getViewerIds();
	}

	protected void addToMap(IViewerElement element) {
		getElementsMap().put(getKey(element), element);
	}

	protected void addToMap(List list) {
		Iterator i = list.iterator();
		while (i.hasNext()) {
			addToMap((IViewerElement) i.next());
		}
	}

	protected void removeFromMap(IViewerElement element) {
		getElementsMap().remove(getKey(element));
	}

	protected void removeFromMap(List list) {
		Iterator i = list.iterator();
		while (i.hasNext()) {
			removeFromMap((IViewerElement) i.next());
		}		
	}

	protected abstract IViewerElementMapKeyAdapter getElementMapKeyAdapter();
	
	protected abstract ViewerInstanceDescriptor makeViewerInstanceDescriptor(ViewPartInstanceId viewPartId, IAbstractTreeViewer abstractTreeViewer);

	protected ViewerInstanceDescriptor getViewerInstanceDescriptor(ViewPartInstanceId viewPartId) {
		return (ViewerInstanceDescriptor) getViewerInstanceDescriptorsMap().get(viewPartId);
	}

	protected ViewerInstanceDescriptor removeViewerInstanceDescriptor(ViewPartInstanceId viewPartId) {
		return (ViewerInstanceDescriptor) getViewerInstanceDescriptorsMap().remove(viewPartId);
	}

	/*
	 * Given an <code>IViewerElement</code>, this recursively adds all of its descendants to the list.
	 * 
	 * @param parentElement
	 *            An <code>IViewerElement</code> whose children will be added, as well as the
	 *            children of those children, ad-infinitum.
	 * 
	 * @param descendantsFlatList
	 *            The resulting flat list of all descendants.
	 */
	protected void getAllDescendantsFlatList(IViewerElement parentElement, List descendantsFlatList) {
		// Adds all children of one level before recursing into each of them. For a root with
		// children A and B, where A has child A1, the list becomes A, B, A1. A leaf adds nothing.
		List childrenList = parentElement.getChildrenList();
		Iterator i = childrenList.iterator();
		if (i.hasNext()) {
			descendantsFlatList.addAll(childrenList);
			do {
				getAllDescendantsFlatList(((IViewerElement) i.next()), descendantsFlatList);
			} while (i.hasNext());
		}
	}


	private void setInitialInput(IViewerElement input) {
		initialInput = input;
	}


	protected IViewerElement getInitialInput() {
		return initialInput;
	}


	protected IViewerElement getElement(Object key) {
		return (IViewerElement) getElementsMap().get(key);
	}


	protected Object getKey(IViewerElement element) {
		return getElementMapKeyAdapter().getKey(element);
	}


	/**
	 * Compares by key, so a different element object that has the same key counts as existing.
	 */
	protected boolean exists(IViewerElement element) {
		if (null != getElement(getKey(element))) {
			return true;
		}
		return false;
	}


	protected boolean isTargetViewer(String targetViewerId) {
		return isInArray(getViewerIds(), targetViewerId);
	}

	
	protected static boolean isInArray(Object array[], Object obj) {
		for (int i = 0; i < array.length; i++) {
			// Each entry's own equals is called, so every array entry must be non-null.
			if (array[i].equals(obj)) {
				return true;
			}
		}
		return false;
	}


	public void refresh(Object dataElement) {
		IBaseViewerElement viewerElement = null;
		if (dataElement instanceof IBaseViewerElement) {
			// it _is_ the corresponding element
			viewerElement = (IBaseViewerElement) dataElement;
		} else {
			// Looked up with the data element itself as the key, not through getKey.
			viewerElement = (IBaseViewerElement) getElementsMap().get(dataElement);
		}
		if (null != viewerElement) {
			// it is in this provider, no need for an operation, just refresh
			Iterator i = getViewerInstanceDescriptorsMap().values().iterator();
			while (i.hasNext()) {
				((ViewerInstanceDescriptor) i.next()).postRefreshMessage(viewerElement);
			}
		} else {
			// it is not _in_ this descriptor.  It may be a data element that is hosted
			// by this descriptor, however.
			Iterator i = getViewerInstanceDescriptorsMap().values().iterator();
			while (i.hasNext()) {
				ViewerInstanceDescriptor nextInstanceDescriptor = (ViewerInstanceDescriptor) i.next();
				// With force true, the content service may load the element and its ancestors.
				// Each instance gets its own corresponding elements, possibly none.
				IViewerElement viewerElements[] = ViewerContentService.getInstance().getCorrespondingElements(nextInstanceDescriptor.getViewPartId(), new Object[] {dataElement}, true);
				for (int j = 0; j < viewerElements.length; j++) {
					nextInstanceDescriptor.postRefreshMessage(viewerElements[j]);
				}
			}
		}
	}


	public IBaseViewerElement getViewerElement(Object dataElement) {
		// Uses the raw data element as the map key, so it finds an entry only when the key
		// adapter's keys equal data elements.
		return (IBaseViewerElement) getElementsMap().get(dataElement);
	}
}
