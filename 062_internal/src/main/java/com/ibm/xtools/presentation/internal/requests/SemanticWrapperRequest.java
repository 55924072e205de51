package com.ibm.xtools.presentation.internal.requests;

import org.eclipse.gef.Request;

import com.ibm.xtools.presentation.internal.services.semantic.SemanticRequest;

/**
 * Asks an edit part for the command of a semantic request (which its
 * semantic edit policy gets from the semantic service).
 */
public class SemanticWrapperRequest
	extends Request {

	private final SemanticRequest semanticRequest;

	/**
	 * @param semanticRequest the semantic request
	 */
	public SemanticWrapperRequest(SemanticRequest semanticRequest) {
		// The type is fixed. The semantic request is stored as given, null included.
		super(RequestConstants.REQ_SEMANTIC_WRAPPER);
		this.semanticRequest = semanticRequest;
	}

	/**
	 * @return the semantic request
	 */
	public SemanticRequest getSemanticRequest() {
		return semanticRequest;
	}
}
