/*
 * Change event for a viewer content provider, which hands the provider and event type to the
 * generic viewer provider event.
 */
package com.ibm.xtools.common.core.internal.services.explorer.content;

import com.ibm.xtools.common.core.internal.services.explorer.ViewerProviderChangeEvent;

public class ViewerContentProviderChangeEvent
	extends ViewerProviderChangeEvent {

	public ViewerContentProviderChangeEvent(IViewerContentProvider viewerContentProvider, int type) {
		super(viewerContentProvider, type);
	}

    public IViewerContentProvider getViewerContentProvider() {
        // The cast holds because the constructor accepts only content providers.
        return (IViewerContentProvider)getViewerProvider();
    }
}
