package com.ibm.xtools.presentation.internal.requests;

import java.util.Collections;
import java.util.List;

import org.eclipse.gef.Request;

/**
 * Asks a container edit part for the command that moves children to the
 * front or to the back (the type says which).
 */
public class ZOrderRequest
	extends Request {

	/**
	 * Starts as the shared immutable empty list. After a set, it holds a private modifiable copy.
	 */
	private List partsToOrder = Collections.EMPTY_LIST;

	/**
	 * @param requestType the request type
	 */
	public ZOrderRequest(Object requestType) {
		super(requestType);
	}

	/**
	 * @return the edit parts to move
	 */
	public List getPartsToOrder() {
		return partsToOrder;
	}

	/**
	 * @param parts the edit parts to move
	 */
	public void setPartsToOrder(List parts) {
		// Copied so that the caller's later edits to its list do not change the request. A null
		// list becomes empty.
		this.partsToOrder = ViewRequestUtil.copy(parts);
	}
}
