package com.ibm.xtools.common.core.internal.services.explorer.sorting;

import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;
import com.ibm.xtools.common.core.internal.services.explorer.IViewerElementAttributeProvider;
import com.ibm.xtools.common.core.internal.services.explorer.ViewPartInstanceId;

/**
 * Specifies an interface for implementers of <code>IProvider</code>s to
 * assist in the sorting of an <code>IViewer</code>'s objects.
 * </p>
 * <p>
 * Implementers of this class must follow the <code>IProvider</code> rules
 * obeyed by all <code>IProvider</code> implementations that is, they must be
 * registered as <code>IProvider</code> extensions to the appropriate
 * extension point.
 * </p>
 */
public interface IViewerSorterProvider extends IViewerElementAttributeProvider {

	/** Empty <code>ISortCriterion[]</code> */
	public static final ISortCriterion[] EMPTY_SORT_CRITERION_ARRAY = new ISortCriterion[0];

	/**
	 * Obtain the sort criteria for the elements in <code>elements</code>.
	 * 
	 * @param targetViewerId
	 *            Unique identifier for the viewer for which the subsequent
	 *            attribute calculations are required.
	 * @param sortCriterionName
	 *            the id of the sort criterion requested.
	 * @param elements
	 *            array of <code>IViewerElement</code>s whose attributes we
	 *            want to determine.
	 * 
	 * @return sort criteria to be applied in the sorting of these objects.
	 */
	ISortCriterion[] getSortCriteria(ViewPartInstanceId targetViewerId,
			String sortCriterionName, IViewerElement[] elements);
}
