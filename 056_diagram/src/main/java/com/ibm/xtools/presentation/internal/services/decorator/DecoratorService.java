package com.ibm.xtools.presentation.internal.services.decorator;

import com.ibm.xtools.common.core.internal.service.ExecutionStrategy;
import com.ibm.xtools.common.core.internal.service.Service;
import com.ibm.xtools.presentation.services.decorator.CreateDecoratorsOperation;
import com.ibm.xtools.presentation.services.decorator.IDecoratorTarget;

/**
 * The decorator service: every provider of the <code>decoratorProviders</code>
 * extension point of the presentation plug-in that provides for a target
 * installs its decorators on it.
 */
public class DecoratorService
	extends Service {

	/** The extension point of the providers. */
	public static final String EXTENSION_POINT_ID = "decoratorProviders"; //$NON-NLS-1$

	/**
	 * Created when the class loads, so getInstance never returns null.
	 */
	private static final DecoratorService instance = new DecoratorService();

	/**
	 * Creates the service.
	 */
	protected DecoratorService() {
		super();
	}

	/**
	 * @return the shared instance
	 */
	public static DecoratorService getInstance() {
		return instance;
	}

	/**
	 * Has all the providers install their decorators on a target.
	 * 
	 * @param decoratorTarget the target
	 */
	public void createDecorators(IDecoratorTarget decoratorTarget) {
		// FORWARD runs every provider that provides for the target, in turn, rather than stopping
		// at the first; each may install its own decorators.
		execute(ExecutionStrategy.FORWARD, new CreateDecoratorsOperation(
			decoratorTarget));
	}
}
