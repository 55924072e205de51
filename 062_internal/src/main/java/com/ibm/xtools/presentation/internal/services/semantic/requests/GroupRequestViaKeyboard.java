package com.ibm.xtools.presentation.internal.services.semantic.requests;

import org.eclipse.gef.requests.GroupRequest;

/**
 * A group request (e.g. a delete) that the user made with the keyboard
 * rather than with a menu, so that edit parts may treat it apart.
 */
public class GroupRequestViaKeyboard
	extends GroupRequest {

	/**
	 * @param requestType the request type
	 */
	public GroupRequestViaKeyboard(Object requestType) {
		// Same type and data as a GroupRequest. Only the class marks that the request came from
		// the keyboard.
		super(requestType);
	}
}
