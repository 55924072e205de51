package com.ibm.xtools.common.core.internal.viewers.explorer;

import com.ibm.xtools.common.core.internal.services.explorer.IClassAttributeCategoryDescriptor;
import com.ibm.xtools.common.core.internal.services.explorer.IElementAttributeDescriptor;

/**
 * Service to deal with getting filering information, and services including setting
 * the filter criterion for a viewer containing elements of type <code>IViewerElement</code>.
 */
public interface IViewerElementFilteringService {
	
	/**
	 * Sets the filter criterion ids for this viewer filtering.
	 * 
	 * @param filterCriterionIds IN String[]
	 * @param enabled IN boolean
	 */
	public void setFilterCriterionIds(String[] filterCriterionIds, boolean enabled);
	
	/**
	 * @return the list of attribute descriptor models available to the viewer.
	 */
	public IElementAttributeDescriptor[] getAttributeDescriptors();
	
	/**
	 * @return the list of class/category descriptor models available to the viewer.
	 */
	public IClassAttributeCategoryDescriptor[] getCategoryDescriptors();
	
	/**
	 * @return the currently set filter criterion IDs.
	 */
	public String[] getFilterCriterionIds();

	/**
	 * Disposes all artifacts used by this objects.
	 */
	public void dispose();
}
