package com.ibm.xtools.common.core.internal.services.explorer.sorting;

import com.ibm.xtools.common.core.internal.services.explorer.BaseViewerElementAttributeProvider;
import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;
import com.ibm.xtools.common.core.internal.services.explorer.MetaClassLoader;
import com.ibm.xtools.common.core.internal.services.explorer.ViewPartInstanceId;
import com.ibm.xtools.common.core.internal.services.explorer.ViewerElementAttributeSourceAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * This class provides a template implementation of most of the
 * <code>IViewerSorterProvider</code> interface, giving default
 * implementations of all methods and reusing much of the functionality of some
 * of the superclasses and some helper classes implementing the various
 * <code>IViewerElementAttributeProvider</code> interfaces.
 * </p>
 * <p>
 * Initially, this class handles the various conversions needed to conform to
 * both the 'generic' <code>IViewerElementAttributeProvider</code>
 * interfaces and the more specific <code>IViewerSorterProvider</code>
 * requirements.
 * </p>
 * <p>
 * Subclasses must therefore only provide an implementation for
 * <code>getSortCriteria(List adapters)</code>. That implementation must
 * return an array of <code>ISortCriteria</code> which is the same length as
 * <code>adapters</code>. In particular it must not contain any null elements.
 * <p>
 * It is expected that the bulk of any implmentation will be in
 * <code>ISortCriteria</code> implementations and this class will not need to
 * be altered.
 * </p>
 */
public abstract class BaseViewerSorterProvider
		extends
			BaseViewerElementAttributeProvider implements IViewerSorterProvider {

	/**
	 * Obtain the sort criteria for the elements in <code>adapters</code>.
	 * </p>
	 * <p>
	 * Attributes for all the <code>MetaClasses</code> registered for
	 * <code>sortCriterionId</code> will have already been resolved at this
	 * point.
	 * </p>
	 * 
	 * @param adapters
	 *            List of <code>ViewerElementAttributeSourceAdapter</code>s. A
	 *            one-for-one peering is found between the elements of this List
	 *            and the <code>Objects</code> on which the relevant
	 *            attributes are requested.
	 * 
	 * @return <code>sortCriterion</code> array.
	 */
	protected abstract ISortCriterion[] getSortCriteria(List adapters);

	/**
	 * Gets an array of sort criterion from a particular <code>IViewer</code>,
	 * based on the given sort criterion id and elements.
	 * 
	 * @see com.ibm.xtools.common.core.internal.services.explorer.sorting.IViewerSorterProvider#getSortCriteria(com.ibm.xtools.common.core.internal.services.explorer.ViewPartInstanceId,
	 *      java.lang.String,
	 *      com.ibm.xtools.common.core.internal.services.explorer.IViewerElement[])
	 */
	public ISortCriterion[] getSortCriteria(ViewPartInstanceId targetViewerId,
			String sortCriterionId, IViewerElement[] sortableObjects) {
		// The meta class loaders registered for this criterion id decide which elements this
		// provider can adapt.
		Collection classDescrs = getMetaClassLoaders(sortCriterionId);
		// This call sets every adapted entry of sortableObjects to null, so the caller's array is
		// changed; the service later reads the non-null leftovers as elements no provider covered.
		List elementsList = getElementsSortableAttributeSourceAdapters(
				classDescrs, sortableObjects, sortCriterionId);
		// Criteria come back in the order of the adapter list, not the order of the original
		// array.
		return getSortCriteria(elementsList);
	}

	/*
	 * Wraps every element that adapts to one of the meta classes; wrapped
	 * elements are set to null in the array.
	 */
	protected List getElementsSortableAttributeSourceAdapters(
			Collection classDescrs, IViewerElement[] sortableObjects,
			String sortCriterionId) {
		List elementsList = new ArrayList();
		MetaClassLoader classDescr = null;
		Object adapter = null;
		Iterator it = null;

		// Null entries are skipped, so elements already claimed by an earlier provider are never
		// wrapped twice.
		for (int i = 0; i < sortableObjects.length; i++) {
			if (sortableObjects[i] != null) {
				// The first meta class that yields a non-null adapter wins; later loaders are not
				// tried for that element.
				for (it = classDescrs.iterator(); it.hasNext();) {
					classDescr = (MetaClassLoader) it.next();
					adapter = sortableObjects[i]
							.getAdapter(classDescr.getMetaClass());
					if (adapter != null) {
						elementsList
								.add(new ViewerElementAttributeSourceAdapter(
										sortableObjects[i], sortCriterionId,
										adapter));
						// Nulling the entry marks the element as handled, both for this loop and
						// for the unknown-criterion fill-in done by the service.
						sortableObjects[i] = null;
						// One adapter per element keeps the list one-for-one with handled
						// elements.
						break;
					}
				}
			}
		}
		// An empty list results when nothing adapts or the array is empty.
		return elementsList;
	}
}
