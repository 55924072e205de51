package com.ibm.xtools.common.core.internal.viewers.explorer;

import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;

import java.util.Arrays;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

public abstract class BaseViewerFilter extends ViewerFilter {
	
	/**
	 * Singleton empty array of type IViewerElement.
	 */
	public static final IViewerElement[] EMPTY_ELEMENT_ARRAY = new IViewerElement[0];

	/**
	 * Returns the filtered elements.
	 * If <code>parent</code> is null or elements is null or empty, nothing is filtered.
	 * 
	 * @see org.eclipse.jface.viewers.ViewerFilter#filter(org.eclipse.jface.viewers.Viewer, Object, Object[])
	 * @return Object[]
	 * @see filter(IViewerElement parent, IViewerElement[] elements)
	 */
	public Object[] filter(Viewer viewer, Object parent, Object[] elements) {
		// Null or empty input is returned unchanged, with no call to the typed filter.
		if (parent == null || elements == null || elements.length == 0) {
			return elements;
		}
		// Copies into an IViewerElement array; a non-IViewerElement entry throws
		// ArrayStoreException.
		return filter((IViewerElement) parent, (IViewerElement[])Arrays.asList(elements).toArray(EMPTY_ELEMENT_ARRAY));
	}
	
	/**
	 * @see org.eclipse.jface.viewers.ViewerFilter#isFilterProperty(Object, String)
	 */
	public boolean isFilterProperty(Object element, String id) {
		return isFilterProperty((IViewerElement)element, id);
	}
	
	/**
	 * Returns true if the element is to be shown.
	 * 
	 * @see org.eclipse.jface.viewers.ViewerFilter#select(org.eclipse.jface.viewers.Viewer, Object, Object)
	 * @see filter(IViewerElement parent, IViewerElement[] elements)
	 * 
	 * @return boolean
	 */
	public boolean select(Viewer viewer, Object parent, Object element) {
		IViewerElement[] vElement= new IViewerElement[1];
		vElement[0]= (IViewerElement) element;
		IViewerElement[] elements= filter((IViewerElement) parent, vElement);
		// The element is kept only if the typed filter returns exactly one element for the
		// single-item input.
		if (elements.length == 1) {
			return true;
		}
		return false;
	}

	/**
	 * Returns those elements in the given array that pass this filter.  This has no effect
	 * if there are no filter properties.
	 * 
	 * @param parent the parent view element
	 * @param elements the viewer elements to be filtered
	 * @return IViewerElement[] the filtered elements (never <code>null</code>)
	 */
	public abstract IViewerElement[] filter(IViewerElement parent, IViewerElement[] elements);

	/**
	 * Returns true if the property is a filter property.  This method
	 * answers whether a modification to the named property of the given
	 * object could affect the results of this filter.
	 *
	 * @param element the element
	 * @param id the id of the property that changed
	 * @return boolean true if the property is a filter property, and false otherwise
	 */
	public abstract boolean isFilterProperty(IViewerElement element, String id);

	/**
	 * @see org.eclipse.jface.viewers.ViewerFilter#dispose()
	 */
	public void dispose() {
	}

}
