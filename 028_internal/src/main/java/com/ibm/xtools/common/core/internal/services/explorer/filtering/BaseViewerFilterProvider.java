/*
 * Computes filter criteria by adapting each viewer element to a meta class from the inherited
 * loaders, then passing those adapters to the subclass's getFilterCriteria(ViewPartInstanceId,
 * List). A parent element is checked first. When its first criterion does not select, every child
 * gets a hiding criterion and the subclass is never asked. Elements that get an adapter or a
 * hiding criterion are set to null in the caller's array, so the non-null entries left over are
 * the elements with no criterion.
 */
package com.ibm.xtools.common.core.internal.services.explorer.filtering;

import com.ibm.xtools.common.core.internal.services.explorer.BaseViewerElementAttributeProvider;
import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;
import com.ibm.xtools.common.core.internal.services.explorer.MetaClassLoader;
import com.ibm.xtools.common.core.internal.services.explorer.ViewPartInstanceId;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Abstract base class for viewer filter provider implementations. Clients can subclass this class
 * to provide more specific providers.
 */
public abstract class BaseViewerFilterProvider
        extends BaseViewerElementAttributeProvider
        implements IViewerFilterProvider {

    /**
     * Base filter provider constructor.
     */
    public BaseViewerFilterProvider() {
    }

    public IFilterCriterion[] getFilterCriteria(ViewPartInstanceId targetViewerId,
            String[] filterCriterionIds, IViewerElement[] filterableObjects) {
        // Passing a null parent skips the parent check, so criteria come straight from the element
        // adapters.
        return getFilterCriteria(targetViewerId, filterCriterionIds, null, filterableObjects);
    }

    public IFilterCriterion[] getFilterCriteria(ViewPartInstanceId targetViewerId,
            String[] filterCriterionIds, IViewerElement parent, IViewerElement[] elements) {
        IFilterCriterion[] parentFilterCriterion = EMPTY_FILTER_CRITERION_ARRAY;

        if (parent != null)
            parentFilterCriterion = getInternalFilterCriteria(targetViewerId, filterCriterionIds,
                new IViewerElement[] {parent});

        // Only the parent's first criterion is consulted; e.g. if it has select() false and
        // attribute id "Visibility", each of three children gets a BaseFilterCriterion(child,
        // false, "Visibility", attribute).
        if (parentFilterCriterion.length != 0 && parentFilterCriterion[0].select() == false) {
            IFilterCriterion[] hideAllFilterCriteria = new IFilterCriterion[elements.length];
            for (int i = 0; i < hideAllFilterCriteria.length; i++) {
                hideAllFilterCriteria[i] = new BaseFilterCriterion(elements[i],
                    parentFilterCriterion[0].select(), parentFilterCriterion[0].getAttributeId(),
                    parentFilterCriterion[0].getAttribute());
                // Nulling the entry tells ViewerFilterService.checkUnknownCriteria that this
                // element already has a criterion.
                elements[i] = null;
            }
            return hideAllFilterCriteria;
        } else {
            return getInternalFilterCriteria(targetViewerId, filterCriterionIds, elements);
        }
    }

    protected IFilterCriterion[] getInternalFilterCriteria(ViewPartInstanceId targetViewerId,
            String[] filterCriterionIds, IViewerElement[] elements) {
        Collection metaClassLoaders = getMetaClassLoaders();
        // With no loaders or no adapters, an empty array is returned and the subclass is not
        // called.
        if (!metaClassLoaders.isEmpty()) {
            List adapters = getElementsFilterableAttributeSourceAdapters(metaClassLoaders,
                elements, filterCriterionIds);
            if (!adapters.isEmpty()) {
                return getFilterCriteria(targetViewerId, adapters);
            }
        }
        return EMPTY_FILTER_CRITERION_ARRAY;
    }

    protected abstract IFilterCriterion[] getFilterCriteria(ViewPartInstanceId targetViewerId,
            List adapters);

    protected List getElementsFilterableAttributeSourceAdapters(Collection metaClassLoaders,
            IViewerElement[] elements, String[] filterCriterionIds) {
        List elementsList = new ArrayList();
        MetaClassLoader metaClassLoader = null;
        Object adapter = null;
        Iterator it = null;
        // Loaders are tried in iteration order and the first meta class the element adapts to
        // wins; elements with no match stay non-null and get no adapter, so the list can be
        // shorter than the array.
        for (int i = 0; i < elements.length; i++) {
            if (elements[i] != null) {
                for (it = metaClassLoaders.iterator(); it.hasNext();) {
                    metaClassLoader = (MetaClassLoader)it.next();
                    adapter = elements[i].getAdapter(metaClassLoader.getMetaClass());
                    if (adapter != null) {
                        elementsList.add(new FilterableAttributeSourceAdapter(elements[i],
                            filterCriterionIds, adapter));
                        elements[i] = null;
                        break;
                    }
                }
            }
        }
        return elementsList;
    }
}
