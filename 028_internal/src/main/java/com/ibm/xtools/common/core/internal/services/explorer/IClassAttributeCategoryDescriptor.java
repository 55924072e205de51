package com.ibm.xtools.common.core.internal.services.explorer;

import java.util.Map;

/**
 * Describes the attributes of a class of elements for a category of viewers.
 */
public interface IClassAttributeCategoryDescriptor extends IViewerProviderDescriptor {

	/**
	 * @param attributeId an attribute id
	 * @return the descriptor of the attribute, or <code>null</code>
	 */
	public IElementAttributeDescriptor getAttributeDescriptor(String attributeId);

	/**
	 * @return the attribute descriptors by attribute id
	 */
	public Map getAttributeDescriptors();

	/**
	 * @return the category's display name
	 */
	public String getCategoryName();

	/**
	 * @return the name of the class of elements
	 */
	public String getClassName();

	/**
	 * @return the install path of the plug-in that declares the category
	 */
	public String getDeclaringPluginInstallPath();
}
