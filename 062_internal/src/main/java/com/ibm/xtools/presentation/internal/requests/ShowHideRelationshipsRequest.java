package com.ibm.xtools.presentation.internal.requests;

import java.util.List;

import org.eclipse.gef.Request;

/**
 * Asks a diagram edit part for the command that shows some kinds of
 * relationships of the selected elements and hides others.
 */
public class ShowHideRelationshipsRequest
	extends Request {

	/**
	 * All three lists are final and have no setters.
	 */
	private final List objects;

	private final List relationshipTypesToAdd;

	private final List relationshipTypesToRemove;

	/**
	 * @param objects the selected edit parts
	 * @param relationshipTypesToAdd the kinds of relationship to show
	 * @param relationshipTypesToRemove the kinds of relationship to hide
	 */
	public ShowHideRelationshipsRequest(List objects,
			List relationshipTypesToAdd, List relationshipTypesToRemove) {
		super(RequestConstants.REQ_SHOW_HIDE_RELATIONSHIPS);
		// Each list passes through ViewRequestUtil.copy once, at construction.
		this.objects = ViewRequestUtil.copy(objects);
		this.relationshipTypesToAdd = ViewRequestUtil
			.copy(relationshipTypesToAdd);
		this.relationshipTypesToRemove = ViewRequestUtil
			.copy(relationshipTypesToRemove);
	}

	/**
	 * @return the selected edit parts
	 */
	public List getObjects() {
		return objects;
	}

	/**
	 * @return the kinds of relationship to show
	 */
	public List getRelationshipTypesToAdd() {
		return relationshipTypesToAdd;
	}

	/**
	 * @return the kinds of relationship to hide
	 */
	public List getRelationshipTypesToRemove() {
		return relationshipTypesToRemove;
	}
}
