/*
 * Sets or clears the suspect mark of a trace. apply stores the mark it finds, so undo restores
 * that exact value even when apply changed nothing.
 */
package com.ibm.xtools.reqpro.core.internal.commands.set;

import com.ibm.xtools.reqpro.core.internal.commands.RpModelCommand;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpProject;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRelationship;

/**
 * Marks a trace relationship suspect or clears the mark.
 */
public class SetRelationshipSuspectnessCommand extends RpModelCommand {

	private final RpRelationship relationship;

	private final boolean suspect;

	private boolean oldSuspect;

	/**
	 * @param relationship the relationship
	 * @param suspect whether it is suspect
	 */
	public SetRelationshipSuspectnessCommand(RpRelationship relationship, boolean suspect) {
		super("Set Suspect"); //$NON-NLS-1$
		this.relationship = relationship;
		this.suspect = suspect;
	}

	protected RpProject getProject() {
		// The project comes from the trace's from requirement. Without one it is null, and the
		// base class then returns an error result and changes nothing.
		return relationship.getFromRequirement() == null ? null : relationship.getFromRequirement().getProject();
	}

	protected Object apply() {
		oldSuspect = relationship.isSuspect();
		relationship.setSuspect(suspect);
		return relationship;
	}

	protected void revert() {
		relationship.setSuspect(oldSuspect);
	}
}
