package com.ibm.xtools.common.core.internal.services.icon;

import com.ibm.xtools.common.core.internal.service.ExecutionStrategy;
import com.ibm.xtools.common.core.internal.service.Service;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.swt.graphics.Image;

/**
 * The icon service: asks its providers (the <code>iconProviders</code>
 * extension point) for the icon of an element, the one of highest priority
 * that provides it answering.
 */
public class IconService extends Service implements IIconProvider {

	/** The extension point of the providers. */
	public static final String EXTENSION_POINT_ID = "iconProviders"; //$NON-NLS-1$

	/** The shared instance. */
	private static final IconService instance = new IconService();

	/**
	 * Creates the service.
	 */
	protected IconService() {
		super(true);
	}

	/**
	 * @return the shared instance
	 */
	public static IconService getInstance() {
		return instance;
	}

	/**
	 * Answers the icon of an element.
	 *
	 * @param hint adapts to the element
	 * @return the icon, or <code>null</code>
	 */
	public Image getIcon(IAdaptable hint) {
		// NONE holds no bits, so providers get flags 0 and no option applies.
		return getIcon(hint, IconOptions.NONE.intValue());
	}

	/**
	 * @see IIconProvider#getIcon(IAdaptable, int)
	 */
	public Image getIcon(IAdaptable hint, int flags) {
		// The answer is cast to Image, so each provider must return an Image or null. The hint and
		// flags reach each provider as given.
		return (Image) executeUnique(ExecutionStrategy.FIRST, new GetIconOperation(hint, flags));
	}
}
