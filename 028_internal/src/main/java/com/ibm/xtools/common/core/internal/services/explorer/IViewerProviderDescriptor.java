package com.ibm.xtools.common.core.internal.services.explorer;

/**
 * Describes, for a viewer provider, a category of the viewers it provides for.
 */
public interface IViewerProviderDescriptor {

	/**
	 * @return the ids of the viewers
	 */
	public String[] getViewerIds();

	/**
	 * @return the category of the viewers
	 */
	public String getViewersCategory();
}
