package com.ibm.xtools.common.core.internal.services.explorer.filtering;

import com.ibm.xtools.common.core.internal.services.explorer.ViewerProviderChangeEvent;

/**
 * Provider related change event that is sent when a filter provider has changed.
 */
public class ViewerFilterProviderChangeEvent
        extends ViewerProviderChangeEvent {

    public ViewerFilterProviderChangeEvent(IViewerFilterProvider filterProvider, int changeType) {
        // The provider must be an IViewerFilterProvider, so the cast in getFilterProvider always
        // succeeds.
        super(filterProvider, changeType);
    }

    /**
     * Returns single canonical filter provider for a given category. This method is a convenience
     * method for returning the event's viewer provider, cast to a filter provider.
     * 
     * @return single canonical filter provider.
     */
    IViewerFilterProvider getFilterProvider() {
        return (IViewerFilterProvider)getViewerProvider();
    }

}
