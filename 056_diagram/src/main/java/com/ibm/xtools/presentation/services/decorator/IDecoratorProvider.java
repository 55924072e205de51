package com.ibm.xtools.presentation.services.decorator;

import com.ibm.xtools.common.core.service.IProvider;

/**
 * A provider of the decorator service: installs decorators on the targets it
 * provides for.
 */
public interface IDecoratorProvider
	extends IProvider {

	/**
	 * @param decoratorTarget the target
	 */
	public void createDecorators(IDecoratorTarget decoratorTarget);
}
