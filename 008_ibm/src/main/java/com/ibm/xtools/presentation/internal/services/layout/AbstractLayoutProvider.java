package com.ibm.xtools.presentation.internal.services.layout;

import com.ibm.xtools.common.core.service.AbstractProvider;

/**
 * The base of the layout providers: a subclass says which layout operations
 * it provides for and makes the commands that lay out edit parts.
 */
public abstract class AbstractLayoutProvider
	extends AbstractProvider
	implements ILayoutNodeProvider {

	/**
	 * Creates the provider.
	 */
	protected AbstractLayoutProvider() {
		super();
	}
}
