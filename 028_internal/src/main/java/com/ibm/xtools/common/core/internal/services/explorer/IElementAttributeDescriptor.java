package com.ibm.xtools.common.core.internal.services.explorer;

import org.eclipse.swt.graphics.Image;

/**
 * Describes an attribute of viewer elements (one that a viewer can filter or
 * sort by).
 */
public interface IElementAttributeDescriptor {

	/**
	 * @return the attribute's display name
	 */
	public String getText();

	/**
	 * @return the attribute's id
	 */
	public String getId();

	/**
	 * @return the attribute's image, or <code>null</code>
	 */
	public Image getImage();

	/**
	 * @return whether the attribute is used by default
	 */
	public boolean isDefault();

	/**
	 * @return the install path of the plug-in that declares the attribute
	 */
	public String getDeclaringPluginInstallPath();

	/**
	 * Frees the descriptor's resources.
	 */
	public void dispose();
}
