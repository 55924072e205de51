package com.ibm.xtools.presentation.internal.services.semantic;

import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.common.core.internal.service.ExecutionStrategy;
import com.ibm.xtools.common.core.internal.service.Service;

/**
 * The semantic service: the first provider of the
 * <code>semanticProviders</code> extension point of the presentation plug-in
 * that provides for a request gives its command.
 */
public class SemanticService
	extends Service {

	/** The extension point of the providers. */
	public static final String EXTENSION_POINT_ID = "semanticProviders"; //$NON-NLS-1$

	private static final SemanticService instance = new SemanticService();

	/**
	 * Creates the service.
	 */
	protected SemanticService() {
		super();
	}

	/**
	 * @return the shared instance
	 */
	public static SemanticService getInstance() {
		return instance;
	}

	/**
	 * @param request a request
	 * @return its command, or <code>null</code> if no provider gives one
	 */
	public ICommand getCommand(SemanticRequest request) {
		// FIRST stops at the first provider that provides for the request, so provider order
		// decides which command wins; executeUnique gives that single result, or null when none
		// provides.
		return (ICommand) executeUnique(ExecutionStrategy.FIRST,
			new GetCommandOperation(request));
	}
}
