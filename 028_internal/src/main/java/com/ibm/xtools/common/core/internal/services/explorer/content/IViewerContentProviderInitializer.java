package com.ibm.xtools.common.core.internal.services.explorer.content;

import com.ibm.xtools.common.core.internal.services.explorer.ViewPartInstanceId;

/**
 * Interface that may be provided by a <code>IViewerContentProvider</code>.  This will be called by
 * a <code>ViewerContentService</code> that wishes to associate the <code>IViewerContentProvider</code>
 * with the service, and thus with a ViewPartId.
 */
public interface IViewerContentProviderInitializer {

	/**
	 * Associates the provider with the service and with the view part returned below.
	 */
	public void init(IViewerContentProvider provider);
	
	public ViewPartInstanceId getViewPartInstanceId(); 
    
}
