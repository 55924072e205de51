/*
 * Keeps the diagram navigator's viewer elements in the base class's element map, keyed by the pair
 * of navigator category and wrapped element. The categories of all viewer ids are gathered once
 * and cached, and disposeAllElements clears the cache along with the elements. Lookups by file or
 * object have to try each cached category in turn, because one element can have an entry under
 * several categories. addElements first strips the incoming list of elements that already sit
 * under the same parent, then passes the rest to the base class.
 */
package com.ibm.xtools.viz.ui.internal.views.diagramnavigator;

import com.ibm.xtools.common.core.internal.CommonCorePlugin;
import com.ibm.xtools.common.core.internal.services.explorer.IBaseViewerElement;
import com.ibm.xtools.common.core.internal.services.explorer.INavigatorCategory;
import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;
import com.ibm.xtools.common.core.internal.services.explorer.IViewerElementMapKeyAdapter;
import com.ibm.xtools.common.core.internal.services.explorer.ViewPartInstanceId;
import com.ibm.xtools.common.core.internal.services.explorer.content.BaseViewerSettingsDescriptor;
import com.ibm.xtools.common.core.internal.services.explorer.content.IViewerSettingsDescriptor;
import com.ibm.xtools.common.core.internal.services.explorer.content.ViewerInstanceDescriptor;
import com.ibm.xtools.common.core.internal.viewers.explorer.IAbstractTreeViewer;
import com.ibm.xtools.common.ui.internal.views.categorizednavigator.CategorizedElementKey;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;

public class VizDiagramViewerSettingsDescriptor
	extends BaseViewerSettingsDescriptor {

	/**
	 * A shared zero-length array for callers that have no elements to return.
	 */
	public static final IViewerElement[] EMPTY_ELEMENT_ARRAY =
		new IViewerElement[0];

	/**
	 * Static, so after it is first created, one key adapter serves every descriptor instance.
	 */
	private static IViewerElementMapKeyAdapter elementKeyAdapter;

	/**
	 * A lazily filled cache of categories; null means getCategories must rebuild it.
	 */
	private Set categories;

	/**
	 * @param descriptor
	 */
	protected VizDiagramViewerSettingsDescriptor(
		IViewerSettingsDescriptor descriptor) {
		super(descriptor);
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.common.core.internal.services.explorer.content.BaseViewerSettingsDescriptor#getElementMapKeyAdapter()
	 */
	protected IViewerElementMapKeyAdapter getElementMapKeyAdapter() {
		if (elementKeyAdapter == null) {
			elementKeyAdapter = new IViewerElementMapKeyAdapter() {

				// The key pairs the category with the element, so the same element shown under two
				// categories gets two separate map entries.
				public Object getKey(IViewerElement element) {
					return new CategorizedElementKey(element
						.getNavigatorCategory(), element.getElement());
				}
			};
		}

		return elementKeyAdapter;
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.common.core.internal.services.explorer.content.BaseViewerSettingsDescriptor#makeViewerInstanceDescriptor(ViewPartInstanceId, IAbstractTreeViewer)
	 */
	protected ViewerInstanceDescriptor makeViewerInstanceDescriptor(
		ViewPartInstanceId viewPartId, IAbstractTreeViewer abstractTreeViewer) {
		return new ViewerInstanceDescriptor(viewPartId, abstractTreeViewer);
	}

	/* (non-Javadoc) 
	 * @see com.ibm.xtools.common.core.internal.services.explorer.content.BaseViewerSettingsDescriptor#disposeAllElements()
	 */
	protected void disposeAllElements() {
		super.disposeAllElements();

		// Dropping the cache makes the next getCategories call rebuild it from the registry.
		if (categories != null) {
			categories = null;
		}
	}

	/*
	 * Collect the navigator categories of all viewer ids
	 */
	public Set getCategories() {
		if (categories == null) {
			categories = new HashSet();
			// Builds the union of the categories registered for each viewer id; the HashSet drops
			// categories shared by several viewers.
			for (int i = 0; i < getViewerIds().length; i++) {
				categories.addAll(Arrays.asList(CommonCorePlugin.getDefault()
					.getNavigatorCategoryRegistry().getNavigatorCategories(
						getViewerIds()[i])));
			}
		}
		return categories;
	}

	/*
	 * Add the elements that are not already present under the parent
	 */
	void addElements(IViewerElement parentElement, List viewerElements,
			boolean addToTree) {
		// This edits the caller's list in place. If every element already exists, the list ends up
		// empty and nothing is added.
		removeExistingElements(parentElement, viewerElements);
		if (!viewerElements.isEmpty())
			addViewerElements(parentElement, viewerElements, addToTree);
	}

	/*
	 * Remove the file's viewer element from every category
	 */
	public void removeElement(IFile resource) {
		Iterator i = getCategories().iterator();
		while (i.hasNext()) {
			INavigatorCategory nextCategory = (INavigatorCategory) i.next();
			IViewerElement element = (IViewerElement) getElementsMap().get(
					new CategorizedElementKey(nextCategory, resource));
			// Entries that are missing or already disposed are skipped, so removing a file with no
			// live element does nothing.
			if (element != null && !element.isDisposed())
				removeViewerElement(element, true);
		}
	}

	/*
	 * Remove any matching existing view elements.
	 */
	private void removeExistingElements(IViewerElement newParent, List list) {
		Iterator it = list.iterator();
		IBaseViewerElement viewerElement = null;
		IBaseViewerElement existingViewerElement = null;
		while (it.hasNext()) {
			viewerElement = (IBaseViewerElement) it.next();
			existingViewerElement = 
				(IBaseViewerElement) getElementsMap().get(getKey(viewerElement));
			// An incoming element is dropped only when a live element with the same key sits under
			// the same parent, either both at the root (null) or equal parents. An element that
			// exists under a different parent stays in the list and is added again under the new
			// parent.
			if (existingViewerElement != null &&
					!existingViewerElement.isDisposed()) {
				IViewerElement parentElement = existingViewerElement.getParentElement();
				if ((parentElement == null && newParent == null)
						|| (parentElement != null && parentElement.equals(newParent)))
					it.remove();
			}
		}
	}

	/*
	 * Get the viewer element for the specified element provided by any of the
	 * selected category content providers
	 */
	public IBaseViewerElement getViewerElement(Object o) {
		IBaseViewerElement result = null;
		Object value = null;
		Iterator i = getCategories().iterator();
		while (i.hasNext()) {
			CategorizedElementKey key = new CategorizedElementKey(
					(INavigatorCategory) i.next(), o);
			// The first category with an entry wins. HashSet iteration order is unspecified, so
			// when an object appears under several categories, which element is returned is not
			// defined.
			value = getElementsMap().get(key);
			if (value != null) {
				result = (IBaseViewerElement) value;
				break;
			}
		}
		return result;
	}
}
