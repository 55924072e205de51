package com.ibm.xtools.viz.ui.internal.requests;

import java.util.List;

import org.eclipse.gef.Request;

/**
 * Request used for adding or removing relationships from an existing viz
 */
public class ShowHideVizRelationshipsRequest extends Request {
	private List objects;

	private List typesToAdd = null;

	private List typesToRemove = null;

	/**
	 * Constructor
	 */
	public ShowHideVizRelationshipsRequest() {
		super(VizRequestTypes.REQ_VIZ_SHOW_HIDE_RELATIONSHIPS);
	}

	/**
	 * Constructor
	 */
	public ShowHideVizRelationshipsRequest(List selectedObjects, List relationshiptypesToAdd, List relationshiptypesToRemove) {
		// The lists are stored as given, not copied. Either list may be null when there is nothing
		// to add or remove.
		super(VizRequestTypes.REQ_VIZ_SHOW_HIDE_RELATIONSHIPS);
		this.objects = selectedObjects;
		typesToAdd = relationshiptypesToAdd;
		typesToRemove = relationshiptypesToRemove;
	}

	/**
	 * Get the selected visualizations
	 */
	public List getObjects() {
		return objects;
	}

	/**
	 * Set list of selected visualizations
	 */
	public void setObjects(List objects) {
		this.objects = objects;
	}

	/**
	 * Get relationships types to add
	 * @return List list of types
	 */
	public List getRelationshipTypesToAdd() {
		return typesToAdd;
	}
	
	/**
	 * Set relationships types to add
	 * @param typesToAdd list of types to add
	 */
	public void setRelationshipTypesToAdd(List typesToAdd) {
		this.typesToAdd = typesToAdd;
	}
	
	/**
	 * Get relationships types to remove
	 * @return List list of types
	 */
	public List getRelationshipTypesToRemove() {
		return typesToRemove;
	}
	
	/**
	 * Set relationships types to remove
	 * @param typesToRemove list of types to remove
	 */
	public void setRelationshipTypesToRemove(List typesToRemove) {
		this.typesToRemove = typesToRemove;
	}
}
