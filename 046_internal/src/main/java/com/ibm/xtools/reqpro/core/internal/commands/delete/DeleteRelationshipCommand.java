/*
 * Deletes a trace; undo builds a new trace between the same two requirements and copies the old
 * suspect mark onto it.
 */
package com.ibm.xtools.reqpro.core.internal.commands.delete;

import com.ibm.xtools.reqpro.core.internal.commands.RpModelCommand;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpProject;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRelationship;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;
import com.ibm.xtools.reqpro.dataaccess.model.internal.impl.RpFactory;

/**
 * Deletes a trace relationship. Undo makes a new trace between the same requirements.
 */
public class DeleteRelationshipCommand extends RpModelCommand {

	/**
	 * Not final because undo replaces it with the new trace, so a later redo deletes that one.
	 */
	private RpRelationship relationship;

	private final RpRequirement from;

	private final RpRequirement to;

	private final RpProject project;

	/**
	 * @param relationship the relationship
	 */
	public DeleteRelationshipCommand(RpRelationship relationship) {
		super("Delete Trace"); //$NON-NLS-1$
		this.relationship = relationship;
		// The ends are taken at construction so that undo can rebuild the trace after the
		// relationship is deleted.
		this.from = relationship.getFromRequirement();
		this.to = relationship.getToRequirement();
		// Without a from requirement the project is null, and each run then returns an error
		// result and changes nothing.
		this.project = from == null ? null : from.getProject();
	}

	protected RpProject getProject() {
		return project;
	}

	protected Object apply() {
		RpFactory.deleteRelationship(relationship);
		return null;
	}

	protected void revert() {
		boolean suspect = relationship.isSuspect();
		relationship = RpFactory.createRelationship(from, to);
		relationship.setSuspect(suspect);
	}
}
