package com.ibm.xtools.presentation.services.decorator;

import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.common.core.service.IProvider;

/**
 * Asks a decorator provider to install its decorators on a target.
 */
public class CreateDecoratorsOperation
	implements IOperation {

	private final IDecoratorTarget decoratorTarget;

	/**
	 * @param decoratorTarget the target
	 */
	public CreateDecoratorsOperation(IDecoratorTarget decoratorTarget) {
		this.decoratorTarget = decoratorTarget;
	}

	/**
	 * @return the target
	 */
	public IDecoratorTarget getDecoratorTarget() {
		return decoratorTarget;
	}

	/**
	 * The cast means the service must only hand this operation to decorator providers; any other
	 * provider throws ClassCastException. There is never a result.
	 */
	public Object execute(IProvider provider) {
		((IDecoratorProvider) provider).createDecorators(decoratorTarget);
		return null;
	}
}
