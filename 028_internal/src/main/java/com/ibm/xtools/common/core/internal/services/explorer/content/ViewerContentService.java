/*
 * Routes viewer content requests (top-level elements, children and elements matching given data)
 * for one view part instance to the registered content providers. Each request is wrapped in an
 * operation object, run forward through every provider that accepts it, and the providers' arrays
 * are merged into one result. Providers come from extension-point configuration elements, each
 * wrapped in a proxy that parses per-category settings and can answer a get-elements request
 * before its real provider exists. Initializers live in one static map keyed by view part instance
 * id. They are applied when added or when a proxy's provider is initialized later, and dropped
 * when that instance is disposed.
 */
package com.ibm.xtools.common.core.internal.services.explorer.content;

import com.ibm.xtools.common.core.internal.service.ExecutionStrategy;
import com.ibm.xtools.common.core.internal.service.Service;
import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;
import com.ibm.xtools.common.core.internal.services.explorer.IViewerProvider;
import com.ibm.xtools.common.core.internal.services.explorer.ViewPartInstanceId;
import com.ibm.xtools.common.core.internal.services.explorer.ViewerOperation;
import com.ibm.xtools.common.core.internal.services.explorer.ViewerProviderChangeEvent;
import com.ibm.xtools.common.core.internal.services.explorer.ViewerService;
import com.ibm.xtools.common.core.internal.viewers.explorer.IAbstractTreeViewer;
import com.ibm.xtools.common.core.service.IProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;

public class ViewerContentService
    extends ViewerService
    implements IViewerContentProvider
{

    /**
     * Static and shared by every instance, keyed by ViewPartInstanceId; adding an initializer with
     * an equal id replaces the previous one.
     */
    private static final Map initializerMap = new HashMap();

    /**
     * Created once at class load; getInstance always returns this object.
     */
    private static final ViewerContentService singleton = new ViewerContentService();

    private static final String CONTENT_PROVIDER_SERVICE_ID = "ContentProviderService"; //$NON-NLS-1$

    private static final String EXTENSION_POINT_ID = "contentProviders"; //$NON-NLS-1$

    protected ViewerContentService() {
        super(false, CONTENT_PROVIDER_SERVICE_ID);
    }

    public static class ServiceExtensionPointEntriesNames
        extends ViewerService.ExtensionPointEntriesNames
    {
        public static final String E_CONTENT_PROVIDER = "contentProvider"; //$NON-NLS-1$

        public static final String A_TOP_LEVEL_PROVIDER = "topLevelProvider"; //$NON-NLS-1$

        public static final String A_FILL_STRATEGY = "fillStrategy"; //$NON-NLS-1$
    }

    /**
     * Stores the initializer, then initializes every already-registered provider whose target
     * viewer ids contain the initializer's view part id. Non-proxy providers count as initialized.
     * A proxy whose real provider is not yet created is skipped here;
     * ViewerContentProviderProxy.initProvider applies the stored initializers when that provider
     * is created. So each provider gets each matching initializer from exactly one of the two
     * paths.
     */
    public void

    addInitializer(IViewerContentProviderInitializer initializer) {
        getInitializerMap().put(initializer.getViewPartInstanceId(), initializer);
        Iterator it = getAllProviders().iterator();
        while (it.hasNext()) {
            IViewerContentProvider provider = (IViewerContentProvider) it.next();
            if (ViewerService.isInArray(provider.getTargetViewersIds(), initializer
                .getViewPartInstanceId().getViewPartId())) {
                boolean bProviderInitialized = true;
                if (provider instanceof ViewerContentProviderProxy) {
                    ViewerContentProviderProxy providerProxy = (ViewerContentProviderProxy) provider;
                    bProviderInitialized = providerProxy.isProviderCreated();
                }
                if (bProviderInitialized) {
                    initializer.init(provider);
                }
            }
        }
    }

    public static ViewerContentService
        getInstance()
    {
        return singleton;
    }

    protected static Map
        getInitializerMap()
    {
        return initializerMap;
    }

    public String
        getExtensionPointId()
    {
        return EXTENSION_POINT_ID;
    }

    /**
     * Wraps the request in an operation so the service can ask each provider whether it handles it
     * before calling it.
     */
    public IViewerElement[]
        getChildren(ViewPartInstanceId targetViewerId, IViewerElement parentElement)
    {
        return (IViewerElement[]) execute(new GetChildrenOperation(targetViewerId, parentElement));
    }

    public IViewerElement[]
        getElements(ViewPartInstanceId targetViewerId)
    {
        return (IViewerElement[]) execute(new GetElementsOperation(targetViewerId));
    }

    /**
     * The create flag is passed through to every provider unchanged; what it means is up to each
     * provider.
     */
    public IViewerElement[]
        getCorrespondingElements(
            ViewPartInstanceId targetViewerId,
            Object[] elementData,
            boolean create)
    {
        return (IViewerElement[]) execute(new GetCorrespondingElementsOperation(targetViewerId,
            elementData, create));
    }

    /**
     * Removing the initializer stops it from being applied to providers created after this viewer
     * instance is gone.
     */
    public void
        dispose(ViewPartInstanceId targetViewerId)
    {
        super.dispose(targetViewerId);
        getInitializerMap().remove(targetViewerId);
    }

    public static class GetChildrenOperation
        extends ViewerContentOperation
    {
        GetChildrenOperation(ViewPartInstanceId targetViewerId, IViewerElement element) {
            super(targetViewerId, element);
        }

        public Object
            execute(IProvider provider)
        {
            return ((IViewerContentProvider) provider).getChildren(getViewPartInstanceId(),
                getElement());
        }
    }

    public static class GetElementsOperation
        extends ViewerContentOperation
    {
        GetElementsOperation(ViewPartInstanceId targetViewerId) {
            // Top-level requests have no parent element, hence null.
            super(targetViewerId, null);
        }

        public Object
            execute(IProvider provider)
        {
            return ((IViewerContentProvider) provider).getElements(getViewPartInstanceId());
        }
    }

    /**
     * Carries the extra element data and create flag, so providers can inspect them in provides
     * before being called.
     */
    public static class GetCorrespondingElementsOperation
        extends ViewerContentOperation
    {
        private final Object[] elementData;

        private final boolean create;

        public GetCorrespondingElementsOperation(
                ViewPartInstanceId targetViewerId,
                Object[] elementData,
                boolean create) {
            super(targetViewerId, null);
            this.elementData = elementData;
            this.create = create;
        }

        public Object
            execute(IProvider provider)
        {
            return ((IViewerContentProvider) provider).getCorrespondingElements(
                getViewPartInstanceId(), getElementData(), isCreate());
        }

        public Object[]
            getElementData()
        {
            return elementData;
        }

        public boolean
            isCreate()
        {
            return create;
        }
    }

    public void
        setViewer(ViewPartInstanceId targetViewerId, IAbstractTreeViewer viewer)
    {
        // overridden to do nothing
    }

    public void
        initProvider(String providerId, String[] targetViewersIds, Object providerData)
    {
        // overridden to do nothing
    }

    /**
     * Runs the operation with the FORWARD strategy and collects one result per answering provider.
     * When no provider answers, the shared EMPTY_ELEMENT_ARRAY is returned instead of null, so
     * callers never need a null check. Otherwise the result arrays are merged by
     * ViewerService.combineArraysInList.
     */
    private Object[]
        execute(ViewerContentOperation operation)
    {
        List results = execute(ExecutionStrategy.FORWARD, operation);
        return results.isEmpty() ? IViewerContentProvider.EMPTY_ELEMENT_ARRAY : ViewerService
            .combineArraysInList(results, IViewerContentProvider.EMPTY_ELEMENT_ARRAY);
    }

    /**
     * Every descriptor this service creates is a ViewerContentProviderProxy, which is why
     * addInitializer can test for and cast to that type.
     */
    protected Service.ProviderDescriptor
        newProviderDescriptor(IConfigurationElement element)
    {
        return new ViewerContentProviderProxy(element);
    }

    /**
     * Stands in for a content provider declared in the extension registry; the content calls
     * delegate to the real provider obtained through getViewerProvider.
     */
    protected static class ViewerContentProviderProxy
        extends ViewerService.ViewerProviderProxy
        implements IViewerContentProvider
    {

        /**
         * Typed empty array, so the toArray call in initProxy yields an
         * IViewerSettingsDescriptor[] rather than Object[].
         */
        protected final IViewerSettingsDescriptor[] EMPTY_SETTINGS_DESCRIPTOR_ARRAY = new IViewerSettingsDescriptor[0];

        /**
         * Immutable settings parsed from one contentProvider child element: its viewer ids, fill
         * strategy, top-level flag and category.
         */
        protected class ViewerSettingsDescriptor
            implements IViewerSettingsDescriptor
        {

            private final boolean topLevelProvider;

            private final String fillStrategy;

            private final String[] viewerIds;

            private final String viewersCategory;

            protected ViewerSettingsDescriptor(
                    String[] viewerIds,
                    String fillStrategy,
                    boolean topLevelProvider,
                    String viewersCategory) {
                super();
                this.viewerIds = viewerIds;
                this.fillStrategy = fillStrategy;
                this.topLevelProvider = topLevelProvider;
                this.viewersCategory = viewersCategory;
            }

            public String
                getViewersCategory()
            {
                return this.viewersCategory;
            }

            public String

            getFillStrategy() {
                return this.fillStrategy;
            }

            public boolean

            isTopLevelProvider() {
                return this.topLevelProvider;
            }

            public String[]

            getViewerIds() {
                return this.viewerIds;
            }

        }

        protected
            ViewerContentProviderProxy(IConfigurationElement configurationElement) {
            super(configurationElement);
            // Settings are parsed during construction, right after the base class has read the
            // configuration element.
            initProxy(configurationElement);
        }

        protected void
            initProxy(IConfigurationElement configurationElement)
        {
            super.initProxy(configurationElement);
            // Each contentProvider child yields one settings descriptor. The proxy's overall
            // target ids are the union of all children's ids, each id kept once. Example: child
            // ids [A,B] then [B,C]; after the first child the list is [A,B], removeAll of [B,C]
            // leaves [A], and addAll gives [A,B,C].
            List viewerIdsList = new ArrayList();
            List viewerIdsPerCategoryList = null;
            boolean topLevelProvider = false;
            String fillStrategy = null;
            String category = null;

            IConfigurationElement[] childElements = configurationElement
                .getChildren(ServiceExtensionPointEntriesNames.E_CONTENT_PROVIDER);
            for (int i = 0; i < childElements.length; i++) {
                viewerIdsPerCategoryList = ViewerService.getTargetViewersIds(childElements[i]);
                // ensure uniqueness
                viewerIdsList.removeAll(viewerIdsPerCategoryList);
                // add back the new/current ones
                viewerIdsList.addAll(viewerIdsPerCategoryList);

                // obtain whether this is a top-level provider for the viewers
                String topLevelProviderEntry = childElements[i]
                    .getAttribute(ServiceExtensionPointEntriesNames.A_TOP_LEVEL_PROVIDER);
                // A missing attribute means false; Boolean.valueOf is true only for "true" in any
                // letter case.
                topLevelProvider = topLevelProviderEntry != null ? Boolean.valueOf(
                    topLevelProviderEntry).booleanValue() : false;
                // obtain the fill strategy the providers should use to add elements to the viewers
                fillStrategy = childElements[i]
                    .getAttribute(ServiceExtensionPointEntriesNames.A_FILL_STRATEGY);
                category = childElements[i]
                    .getAttribute("category"); //$NON-NLS-1$
                ViewerSettingsDescriptor descr = new ViewerSettingsDescriptor(
                    (String[]) viewerIdsPerCategoryList
                        .toArray(new String[viewerIdsPerCategoryList.size()]), fillStrategy,
                    topLevelProvider, category);
                // Descriptors are keyed by category, so a later child with the same category
                // replaces the earlier descriptor in the map.
                getProvidersDescriptors().put(descr.getViewersCategory(), descr);
            }
            // Set only after the loop, so the target ids and provider data reflect all children
            // together.
            setTargetViewersIds((String[]) viewerIdsList.toArray(new String[viewerIdsList.size()]));
            setProviderData(getProvidersDescriptors().values().toArray(
                EMPTY_SETTINGS_DESCRIPTOR_ARRAY));
        }

        /**
         * Scans descriptors in the map's iteration order and returns the first one listing the
         * viewer id, or null when none does.
         */
        protected ViewerSettingsDescriptor
            getDescriptor(String targetViewerId)
        {
            Iterator it = getProvidersDescriptors().values().iterator();
            while (it.hasNext()) {
                ViewerSettingsDescriptor descr = (ViewerSettingsDescriptor) it.next();
                String[] ids = descr.getViewerIds();
                for (int j = 0; j < ids.length; j++) {
                    if (ids[j].equals(targetViewerId)) {
                        return descr;
                    }
                }
            }
            return null;
        }

        /**
         * True only when the descriptor found for the view part id marks this provider as
         * top-level; a viewer with no descriptor gives false.
         */
        protected boolean
            providesForGetElements(ViewPartInstanceId targetViewerId)
        {
            ViewerSettingsDescriptor descr = getDescriptor(targetViewerId.getViewPartId());
            if (descr != null && descr.isTopLevelProvider()) {
                return true;
            }
            return false;
        }

        public void
            setViewer(ViewPartInstanceId targetViewerId, IAbstractTreeViewer viewer)
        {
            // When the real provider was never created, the viewer is disposed rather than kept
            // unused.
            if (isProviderCreated()) {
                getContentProvider().setViewer(targetViewerId, viewer);
            } else {
                viewer.dispose();
            }
        }

        public IViewerElement[]
            getElements(ViewPartInstanceId targetViewerId)
        {
            return getContentProvider().getElements(targetViewerId);
        }

        public IViewerElement[]
            getChildren(ViewPartInstanceId targetViewerId, IViewerElement parentElement)
        {
            return getContentProvider().getChildren(targetViewerId, parentElement);
        }

        public IViewerElement[]
            getCorrespondingElements(
                ViewPartInstanceId targetViewerId,
                Object[] elementData,
                boolean create)
        {
            return getContentProvider().getCorrespondingElements(targetViewerId, elementData,
                create);
        }

        /**
         * All content calls go through this cast, so the object from getViewerProvider must
         * implement IViewerContentProvider.
         */
        protected IViewerContentProvider
            getContentProvider()
        {
            return (IViewerContentProvider) getViewerProvider();
        }

        protected ViewerProviderChangeEvent

        makeViewerProviderChangeEvent(IViewerProvider viewerProvider, int changeType) {
            return new ViewerContentProviderChangeEvent((IViewerContentProvider) viewerProvider,
                changeType);
        }

        /**
         * After base initialization, applies every stored initializer whose view part id is among
         * this provider's target viewer ids. This is the counterpart to addInitializer for
         * providers created after their initializers were added.
         */
        protected void
            initProvider(IViewerProvider viewerProvider)
        {
            super.initProvider(viewerProvider);
            IViewerContentProvider aProvider = (IViewerContentProvider) viewerProvider;
            IViewerContentProviderInitializer initializer = null;
            Iterator it = ViewerContentService.getInitializerMap().values().iterator();
            while (it.hasNext()) {
                initializer = (IViewerContentProviderInitializer) it.next();
                if (ViewerService.isInArray(aProvider.getTargetViewersIds(), initializer
                    .getViewPartInstanceId().getViewPartId())) {
                    initializer.init(aProvider);
                }
            }
        }

        /**
         * Accepts only content operations that the base proxy also accepts. Before the real
         * provider exists, a get-elements request is decided from the parsed settings alone, so a
         * top-level provider can be woken for its viewer. Every other case is left to the content
         * provider itself, and is false when there is none.
         */
        protected boolean
            provides(ViewerOperation operation)
        {
            if (super.provides(operation) && operation instanceof ViewerContentOperation) {
                if (!isProviderCreated() && operation instanceof GetElementsOperation) {
                    // if any provider provides this operation for the viewerId,
                    // wake up the provider
                    return providesForGetElements(((ViewerContentOperation) operation)
                        .getViewPartInstanceId());
                } else {
                    IViewerContentProvider contentProvider = getContentProvider();
                    return (contentProvider != null ? contentProvider.provides(operation) : false);
                }
            } else {
                return false;
            }
        }

        /**
         * Re-declared in this package so that code here, such as addInitializer, can call it;
         * ViewerService lives in another package.
         */
        protected boolean
            isProviderCreated()
        {
            return super.isProviderCreated();
        }
    }

}
