package com.ibm.xtools.common.core.internal.services.icon;

import com.ibm.xtools.common.core.service.IProvider;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.swt.graphics.Image;

/**
 * A provider of icons to the icon service.
 */
public interface IIconProvider extends IProvider {

	/**
	 * Answers the icon of an element.
	 *
	 * @param hint adapts to the element
	 * @param flags the {@link IconOptions} bits
	 * @return the icon, or <code>null</code>
	 */
	public Image getIcon(IAdaptable hint, int flags);
}
