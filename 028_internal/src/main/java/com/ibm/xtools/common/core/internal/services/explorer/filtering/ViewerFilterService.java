package com.ibm.xtools.common.core.internal.services.explorer.filtering;

import com.ibm.xtools.common.core.internal.service.Service;
import com.ibm.xtools.common.core.internal.services.explorer.IClassAttributeCategoryDescriptor;
import com.ibm.xtools.common.core.internal.services.explorer.IElementAttributeDescriptor;
import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;
import com.ibm.xtools.common.core.internal.services.explorer.IViewerElementAttribute;
import com.ibm.xtools.common.core.internal.services.explorer.IViewerProvider;
import com.ibm.xtools.common.core.internal.services.explorer.ViewPartInstanceId;
import com.ibm.xtools.common.core.internal.services.explorer.ViewerElementAttributeOperation;
import com.ibm.xtools.common.core.internal.services.explorer.ViewerElementAttributeService;
import com.ibm.xtools.common.core.internal.services.explorer.ViewerProviderChangeEvent;
import com.ibm.xtools.common.core.service.IProvider;

import java.util.Iterator;

import org.eclipse.core.runtime.IConfigurationElement;

/**
 * <P>
 * <EM>Provisional API:</EM> This class/interface is part of an interim API that is still under
 * development and expected to change significantly before reaching stability. It is being made
 * available at this early stage to solicit feedback from pioneering adopters on the understanding
 * that any code that uses this API will almost certainly be broken (repeatedly) as the API evolves.
 * </P>
 * <P>
 * Registered clients use this service by communicating with an IFilterProvider. The
 * IFilterProvider communicates with a viewer that requires filter criterion for a set of viewer
 * elements by imitating an ISelectionProvider with its selected elements and an
 * ISelectionChangeListener for updating requested filter information for provided elements. Filter
 * information remains persistent in viewers so it is re-computed only after an
 * ISelectionChangeEvent occurs containing a new set of elements. Once a viewer has requested
 * information for the element in that selection, the events element list is dropped and no longer
 * maintained, cached, or referenced in any way by the IFilterProvider.
 * </P>
 * <P>
 * Filter Service clients are responsible for requesting filter information from the IFilterProvider
 * for elements they display in their viewers which can be exposed to filtering (and is thus
 * "filterable" in some context). The IFilterProvider is responsible for interacting with registered
 * filter contentProviders and selecting the selection criterion based on selected filters and
 * filter modes (filtering on/off). Elements that have no filters or are currently in a mode that
 * does not use filtering should always be selectable (ie. returned "true" by
 * IFilterCriterion.select()).
 * <P>
 * Note: See the IViewerFilterProvider interface which will be implemented in order to to provide
 * filter information and/or listen for selection change notifications on the service. See the
 * IViewerFilterProvider extension point documentation for details regarding content provider
 * schema. See the IViewerService documentation for details regarding sourcing for context, mode and
 * domain model element information from within this listener.
 * 
 * @see org.eclipse.jface.viewers.ISelectionListener
 * @see IViewerFilterProvider
 * @see IFilterCriterion
 */
public class ViewerFilterService
        extends ViewerElementAttributeService
        implements IViewerFilterProvider {

    /**
     * Created eagerly when the class loads; getInstance always returns this instance.
     */
    private static final ViewerFilterService singleton = new ViewerFilterService();

    private static final String FILTER_PROVIDER_SERVICE_ID = "FilterService"; //$NON-NLS-1$

    private static final String EXTENSION_POINT_ID = "filterProviders"; //$NON-NLS-1$

    public String getExtensionPointId() {
        return EXTENSION_POINT_ID;
    }

    protected IViewerElementAttribute[] getElementAttributeArrayType() {
        return IViewerFilterProvider.EMPTY_FILTER_CRITERION_ARRAY;
    }

    /**
     * Command used to get (ie. delegate to) a filter criteria from a viewer filter provider on
     * behalf of a calling client.
     */
    public static class GetFilterCriteriaOperation
            extends ViewerFilterOperation {

        private String[] filterCriterionIds;

        private IViewerElement parentElement;

        protected GetFilterCriteriaOperation(ViewPartInstanceId targetViewerId,
                String[] filterCriterionIds, IViewerElement parentElement, IViewerElement[] elements) {
            // Null is passed as the single criterion id because this operation carries an array of
            // ids, kept in its own field.
            super(targetViewerId, null, elements);
            this.filterCriterionIds = filterCriterionIds;
            this.parentElement = parentElement;
        }

        public Object execute(IProvider provider) {
            return ((IViewerFilterProvider)provider).getFilterCriteria(getViewPartInstanceId(),
                getFilterCriterionIds(), getParentElement(), getElements());
        }

        public String[] getFilterCriterionIds() {
            return filterCriterionIds;
        }

        public IViewerElement getParentElement() {
            return parentElement;
        }
    }

    public IFilterCriterion[] getFilterCriteria(ViewPartInstanceId targetViewerId,
            String[] filterCriterionIds, IViewerElement[] filterableObjects) {
        return getFilterCriteria(targetViewerId, filterCriterionIds, null, filterableObjects);
    }

    public IFilterCriterion[] getFilterCriteria(ViewPartInstanceId targetViewerId,
            String[] filterCriterionIds, IViewerElement parentElement, IViewerElement[] elements) {

        // Providers clear the element slots they answer, so after execute only the unanswered
        // elements remain non-null, and checkUnknownCriteria fills those in.
        return checkUnknownCriteria((IFilterCriterion[])execute(new GetFilterCriteriaOperation(
            targetViewerId, filterCriterionIds, parentElement, elements)), elements);
    }

    /**
     * Creates filtered criteria for elements with unknown filter criteria. Clients don't know if
     * elements have filter information. So some elements might have null filter criteria.
     * 
     * @param filterCriteria
     *            set of filter criteria for each element in elements.
     * @param elements
     *            set of elements in filter criteria order.
     * @return filter criteria for each element where unknown filters are set to
     *         UnknownFilterCriterion.
     */
    private IFilterCriterion[] checkUnknownCriteria(IFilterCriterion[] filterCriteria,
            IViewerElement[] elements) {

        // A full-length result is returned as is; this assumes the provider answered every
        // element.
        if (filterCriteria.length == elements.length) {
            return filterCriteria;
        }

        IFilterCriterion[] completeFilterCriteria = new IFilterCriterion[elements.length];
        // Provider criteria keep their order at the front. For example, with 5 elements and 3
        // criteria returned, the 2 elements still non-null become unknown criteria at indexes 3
        // and 4.
        System.arraycopy(filterCriteria, 0, completeFilterCriteria, 0, filterCriteria.length);

        int index = filterCriteria.length;
        for (int i = 0; i < elements.length; i++) {
            if (elements[i] != null) {
                // If the nulled slots don't match the number of criteria returned, this index can
                // run past the end of the array or leave slots null.
                completeFilterCriteria[index++] = new UnknownFilterCriterion(elements[i]);
            }
        }
        return completeFilterCriteria;
    }

    /**
     * Service constructor for filter provider service. The service is a singleton.
     */
    protected ViewerFilterService() {
        // The false flag and the service id are handed to the superclass; this constructor is
        // protected so that the singleton is the usual way to get the service.
        super(false, FILTER_PROVIDER_SERVICE_ID);
    }

    /**
     * Returns IFilterProviderService singleton.
     * 
     * @return filter provider singleton.
     */
    public static ViewerFilterService getInstance() {
        return singleton;
    }

    /**
     * Creates a new ProviderDescriptor for the specified configuration element.
     * 
     * @param element
     *            the configuration element describing the extension
     */
    protected Service.ProviderDescriptor newProviderDescriptor(IConfigurationElement element) {
        return new ViewerFilterProviderProxy(element);
    }

    /**
     * Generic Proxy for a viewer filter provider descriptor. The static methods of
     * ViewerFilterService provide a client interface into registered viewer filter providers
     */
    protected static class ViewerFilterProviderProxy
            extends ViewerElementAttributeProviderProxy
            implements IViewerFilterProvider {

        protected ViewerFilterProviderProxy(IConfigurationElement configurationElement) {
            super(configurationElement);
            // Proxy set-up reads the configuration element after the superclass has been built.
            initProxy(configurationElement);
        }

        public IFilterCriterion[] getFilterCriteria(ViewPartInstanceId targetViewerId,
                String[] filterCriterionIds, IViewerElement[] elements) {
            return getFilterCriteria(targetViewerId, filterCriterionIds, null, elements);
        }

        public IFilterCriterion[] getFilterCriteria(ViewPartInstanceId targetViewerId,
                String[] filterCriterionIds, IViewerElement parentElement, IViewerElement[] filterableObjects) {
            // Every call goes to the provider the proxy wraps, including the parent-element
            // overload.
            return getFilterProvider().getFilterCriteria(targetViewerId, filterCriterionIds,
                parentElement, filterableObjects);
        }

        protected ViewerProviderChangeEvent makeViewerProviderChangeEvent(
                IViewerProvider viewerProvider, int changeType) {
            return new ViewerFilterProviderChangeEvent((IViewerFilterProvider)viewerProvider,
                changeType);
        }

        protected boolean provides(ViewerElementAttributeOperation operation) {
            // Only filter-criteria operations can be handled by a filter provider proxy.
            if (!(operation instanceof GetFilterCriteriaOperation)) {
                return false;
            }

            String[] filterCriterionIds = ((GetFilterCriteriaOperation)operation)
                .getFilterCriterionIds();
            IClassAttributeCategoryDescriptor filterCategory = null;

            // The proxy provides the operation if any category descriptor declares any of the
            // requested criterion ids; one match is enough.
            for (Iterator it = getProvidersDescriptors().values().iterator(); it.hasNext();) {
                filterCategory = (IClassAttributeCategoryDescriptor)it.next();
                // An empty id array never matches, so the proxy declines the operation.
                for (int i = 0; i < filterCriterionIds.length; i++) {
                    if (filterCategory.getAttributeDescriptor(filterCriterionIds[i]) != null) {
                        return true;
                    }
                }
            }
            return false;
        }

        protected IViewerFilterProvider getFilterProvider() {
            return (IViewerFilterProvider)getViewerProvider();
        }

        public IClassAttributeCategoryDescriptor[] getClassAttributeCategoryDescriptors() {
            return getFilterProvider().getClassAttributeCategoryDescriptors();
        }

        public IElementAttributeDescriptor[] getElementAttributeDescriptors(
                ViewPartInstanceId viewPartInstanceId) {
            return getFilterProvider().getElementAttributeDescriptors(viewPartInstanceId);
        }
    }
}
