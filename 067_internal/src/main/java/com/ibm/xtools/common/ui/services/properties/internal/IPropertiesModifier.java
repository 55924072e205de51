package com.ibm.xtools.common.ui.services.properties.internal;

import com.ibm.xtools.common.core.service.IProvider;
import com.ibm.xtools.common.ui.services.properties.ICompositePropertySource;

/**
 * A provider that changes the properties the properties providers gave (for
 * example, makes some read-only).
 */
public interface IPropertiesModifier extends IProvider {

	/**
	 * Changes the properties of a source.
	 *
	 * @param source the source
	 */
	public void apply(ICompositePropertySource source);
}
