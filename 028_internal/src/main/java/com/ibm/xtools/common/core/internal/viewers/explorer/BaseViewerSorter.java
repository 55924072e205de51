package com.ibm.xtools.common.core.internal.viewers.explorer;

import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;
import com.ibm.xtools.common.core.internal.services.explorer.sorting.ISortCriterion;

import java.text.Collator;
import java.util.Arrays;
import java.util.Comparator;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

public abstract class BaseViewerSorter extends ViewerSorter {

	private Collator collator;
	private Comparator comparator = null;

	/**
	 * Create a viewer sorter using the collator returned by
	 * {@link Collator#getInstance()}.
	 */
	protected BaseViewerSorter() {
		this(Collator.getInstance());
	}

	/**
	 * Create a viewer sorter with the supplied collator.
	 * 
	 * @param collator The collator to compare strings.
	 */
	protected BaseViewerSorter(Collator collator) {
		setCollator(collator);
	}

	/**
	 * @return A comparator which uses the <code>compareTo</code> method on the
	 *         sort criteria to compare the criteria.
	 */
	protected Comparator getComparator() {
		// Created lazily and reused; the cast throws ClassCastException if the array holds
		// anything other than ISortCriterion.
		if (comparator == null) {
			comparator = new Comparator() {
				public int compare(Object o1, Object o2) {
					return ((ISortCriterion) o1).compareTo((ISortCriterion) o2);
				}
			};
		}
		return comparator;
	}
	
	/**
	 * Sorts the given sort criteria in place using the comparator returned by
	 * getComparator(). Even though the elements are sorted in place, they are
	 * also returned as part of the method signature.
	 * 
	 * @param sortCriteria
	 *            The sort criteria to sort.
	 * 
	 * @return The sorted array of sort cirteria.
	 */
	public ISortCriterion[] sort(ISortCriterion[] sortCriteria) {

		// Sort the elements in place
		Arrays.sort(sortCriteria, getComparator());

		return sortCriteria;
	}

	/**
	 * Returns the category of the given element. The category is a number used
	 * to allocate elements to bins; the bins are arranged in ascending
	 * numerical order. The elements within a bin are arranged by the sorter.
	 * 
	 * @see org.eclipse.jface.viewers.ViewerSorter#category(java.lang.Object)
	 * @see category(IViewerElement element)
	 */
	public int category(Object element) {
		return category((IViewerElement) element);
	}

	/**
	 * Returns a negative, zero, or positive number depending on whether the
	 * first element is less than, equal to, or greater than the second element.
	 * 
	 * @see org.eclipse.jface.viewers.ViewerSorter#compare(org.eclipse.jface.viewers.Viewer, Object, Object) 
	 * @see compare(IViewerElement e1, IViewerElement e2)
	 */
	public int compare(Viewer viewer, Object e1, Object e2) {
		return compare((IViewerElement) e1, (IViewerElement) e2);
	}

	/**
	 * @see org.eclipse.jface.viewers.ViewerSorter#isSorterProperty(java.lang.Object, java.lang.String)
	 * @see isSorterProperty(IViewerElement e, String id)
	 */
	public boolean isSorterProperty(Object element, String propertyId) {
		return isSorterProperty((IViewerElement) element, propertyId);
	}

	/**
	 * @see org.eclipse.jface.viewers.ViewerSorter#sort(org.eclipse.jface.viewers.Viewer, java.lang.Object[])
	 * @see sort(IViewerElement[] elements)
	 */
	public void sort(Viewer viewer, Object[] elements) {
		// Arrays of zero or one element need no sorting and are left as is.
		if (elements != null && elements.length > 1) {
			IViewerElement[] viewerElementList = (IViewerElement[]) null;
	
			if (!(elements instanceof IViewerElement[])) {
				// A plain Object[] cannot be cast to IViewerElement[], so it is copied, sorted,
				// then written back so the caller's array reflects the order.
				viewerElementList = (IViewerElement[])Arrays.asList(elements).toArray(new IViewerElement[elements.length]);
				sort(viewerElementList);
				for (int i = 0; i < viewerElementList.length; i++) {
					elements[i] = viewerElementList[i];
				}
			} else {
				viewerElementList = (IViewerElement[]) elements;
				sort(viewerElementList);
			}
		}
	}

	/**
	 * Sorts the given elements in place destructively.
	 * 
	 * @param elements
	 *            The elements to sort. The input array will be destructively
	 *            updated to reflect the sort order (as required by
	 *            <code>java.util.Arrays.sort</code>).
	 */
	public abstract void sort(IViewerElement[] elements);

	/**
	 * Returns the category of the given element. The category is a number used
	 * to allocate elements to bins; the bins are arranged in ascending
	 * numerical order. The elements within a bin are arranged by the sorter.
	 * 
	 * @param element The element.
	 * @return A non-negative category number.
	 */
	public abstract int category(IViewerElement element);

	/**
	 * Returns a negative, zero, or positive number depending on whether the
	 * first element is less than, equal to, or greater than the second element.
	 * <p>
	 * Subclasses must implement this <code>compare</code> framework method
	 * to impose the desired sort order on the given array of elements.
	 * The elements of the array are not affected by the comparison.
	 * </p>
	 * 
	 * @param e1 The first element to compare.
	 * @param e2 The second element to compare.
	 * 
	 * @return A positive, zero, or negative integer depending on whether the 
	 * first component is greater than, equal to, or less than the second component. 
	 */
	public abstract int compare(IViewerElement e1, IViewerElement e2);

	/**
	 * Returns whether changing the specified property of the given element would
	 * require the sorter to re-order the element relative to other elements in
	 * the same list.
	 * <p>
	 * Subclasses must override this method to make the re-sorting behavior
	 * sensitive to particular properties.
	 * </p>
	 * 
	 * @param element The element.
	 * @param id The id of the property that changed
	 * @return <code>true</code> if re-sorting is required, and
	 *         <code>false</code> if re-sorting is not required
	 * 
	 * @see org.eclipse.jface.viewers.StructuredViewer#update(java.lang.Object, java.lang.String[]) 
	 */
	public abstract boolean isSorterProperty(IViewerElement element, String id);

	/**
	 * @return The collator used to compare strings.
	 */
	public Collator getCollator() {
		return collator;
	}

	private void setCollator(Collator collator) {
		this.collator = collator;
	}

	/**
	 * @see org.eclipse.jface.viewers.ViewerSorter#dispose()
	 */
	public void dispose() {
	}

}
