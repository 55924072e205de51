package com.ibm.xtools.presentation.internal.services.semantic;

import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.common.core.service.IProvider;

/**
 * Asks a semantic provider for the command of a request.
 */
public class GetCommandOperation
	implements IOperation {

	private final SemanticRequest request;

	/**
	 * @param request the request
	 */
	public GetCommandOperation(SemanticRequest request) {
		this.request = request;
	}

	/**
	 * @return the request
	 */
	public SemanticRequest getRequest() {
		return request;
	}

	public Object execute(IProvider provider) {
		// The cast assumes the service runs this only on its semantic providers.
		return ((ISemanticProvider) provider).getCommand(request);
	}
}
