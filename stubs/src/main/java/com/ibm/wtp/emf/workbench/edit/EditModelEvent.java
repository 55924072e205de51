/*
 * Stands in for the outside J2EE tooling API (workbench edit models), which no registry serves:
 * written from its callers.
 */
package com.ibm.wtp.emf.workbench.edit;

/**
 * What happened to an {@link EditModel}: one of the event codes below.
 */
public class EditModelEvent {

	/** The model was saved to its files. */
	public static final int SAVE = 3;

	/** The last client released the model, which is about to be dropped. */
	public static final int PRE_DISPOSE = 5;

	/** A resource of the model was unloaded, leaving unsaved changes out. */
	public static final int UNLOADED_RESOURCE = 7;

	private final int eventCode;

	private final EditModel editModel;

	public EditModelEvent(int eventCode, EditModel editModel) {
		this.eventCode = eventCode;
		this.editModel = editModel;
	}

	public int getEventCode() {
		return eventCode;
	}

	public EditModel getEditModel() {
		return editModel;
	}
}
