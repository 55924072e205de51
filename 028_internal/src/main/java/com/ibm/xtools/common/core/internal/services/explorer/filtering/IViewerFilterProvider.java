package com.ibm.xtools.common.core.internal.services.explorer.filtering;

import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;
import com.ibm.xtools.common.core.internal.services.explorer.IViewerElementAttributeProvider;
import com.ibm.xtools.common.core.internal.services.explorer.ViewPartInstanceId;

/**
 * <P>
 * <EM>Provisional API:</EM> This class/interface is part of an interim API that is still under
 * development and expected to change significantly before reaching stability. It is being made
 * available at this early stage to solicit feedback from pioneering adopters on the understanding
 * that any code that uses this API will almost certainly be broken (repeatedly) as the API evolves.
 * </P>
 * <P>
 * Interface clients use to register viewer filter providers on the Filter Service. The Filter
 * Service communicates with a viewer that requires filter criterion for a set of viewer elements by
 * imitating an ISelectionProvider with selected elements and an ISelectionChangeListener for
 * updating requested filter information for provided elements. Filter information remains
 * persistent in viewers so it is re-computed only after an ISelectionChangeEvent occurs containing
 * a new set of elements. Once a viewer has requested information for the element in that selection,
 * the events element list is dropped and no longer maintained, cached, or referenced in any way by
 * the Filter Service.
 * </P>
 * <P>
 * Filter Service clients are responsible for requesting filter information from the Filter Service
 * for elements they display in their viewers which can be exposed to filtering (and is thus
 * "filterable" in some context). The Filter Service is responsible for interacting with registered
 * filter providers and requesting filtering information for each element that has a "known"
 * attribute descriptor. Unknown attribute selection criteria are simply returned as "true" so their
 * components are never filtered out of the viewer.
 * 
 * <P>
 * Note: This is a stable interface meant only to be implemented by service providers. Clients make
 * use of the ViewerFilterService class which provides an existing concrete implementation of this
 * interface
 */

public interface IViewerFilterProvider
        extends IViewerElementAttributeProvider {

    /**
     * A shared zero-length array, used both as an empty result and as the array type for attribute
     * results.
     */
    IFilterCriterion[] EMPTY_FILTER_CRITERION_ARRAY = new IFilterCriterion[0];

    /**
     * Returns an array of filter criteria for the specified viewer instance in terms of the
     * attributes specified by the filter criterion ids and for the set of argument viewer elements.
     * Criteria with unknown filter descriptor types for the specified filter criterion ids should
     * return an unknown filter criteria, <code>IUnknownFilterCriterion</code>) whose getAttributeId() will
     * return IUnknownFilterCriterion.UNKNOWN_ID and whose select() will always return "true", thus
     * selecting the filter criteria for that viewer instance. Elements which have no declared
     * filters, or elements which have filters but are currently in a mode of operation which
     * ignores the filters, should likewise always return a selecting filter criterion.
     * 
     * @param targetViewerId
     * @param filterCriterionIds
     * @param elements
     * @return array of filter criteria (one criterion for each element in the specified element
     *         list).
     */
    IFilterCriterion[] getFilterCriteria(ViewPartInstanceId targetViewerId,
            String[] filterCriterionIds, IViewerElement[] elements);

    /**
     * Overloaded method. See getFilterCriteria(ViewPartInstanceId, String[], IViewerElement[])
     * 
     * @param parentElement
     *            the parent element that applies to <code>childElements</code>
     */
    IFilterCriterion[] getFilterCriteria(ViewPartInstanceId targetViewerId,
            String[] filterCriterionIds, IViewerElement parentElement, IViewerElement[] childElements);
}
