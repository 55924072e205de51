package com.ibm.xtools.common.core.internal.services.explorer.content;

import com.ibm.xtools.common.core.internal.services.explorer.IViewerProviderDescriptor;

/**
 * Interface that describes the configuration and capabilities of a viewPart or viewer.
 */
public interface IViewerSettingsDescriptor
	extends IViewerProviderDescriptor {
	/**
	 * Passed through unchanged by BaseViewerSettingsDescriptor.
	 */
	public String getFillStrategy();


	/**
	 * @return whether the viewParts with this category should display elements
	 * at the "top-level", not as children of a scoping element. 
	 */
	public boolean isTopLevelProvider();

}
