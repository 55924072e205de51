package com.ibm.xtools.presentation.internal.services.semantic;

/**
 * A request to the semantic service: what to do to the semantic model, for
 * which a provider gives a command. The request type tells the kind of
 * change (e.g. <code>"create_component_element"</code>).
 */
public abstract class SemanticRequest {

	/**
	 * This is set once at construction and may be any object, so comparing kinds depends on that
	 * object's equals.
	 */
	private final Object requestType;

	/**
	 * @param requestType the kind of change
	 */
	protected SemanticRequest(Object requestType) {
		this.requestType = requestType;
	}

	/**
	 * @return the kind of change
	 */
	public Object getRequestType() {
		return requestType;
	}
}
