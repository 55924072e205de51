package com.ibm.xtools.reqpro.core.internal.commands.set;

import com.ibm.xtools.reqpro.core.internal.commands.RpModelCommand;
import com.ibm.xtools.reqpro.dataaccess.internal.api.exceptions.RpException;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpProject;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRelationship;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;
import com.ibm.xtools.reqpro.dataaccess.model.internal.impl.RpFactory;

/**
 * Makes a trace between two requirements of one project.
 */
public class SetTraceabilityCommand extends RpModelCommand {

	private final RpRequirement from;

	private final RpRequirement to;

	private RpRelationship relationship;

	/**
	 * @param requirement the selected requirement
	 * @param other the other requirement
	 * @param fromSelected true to trace from the selected requirement to the other, false to trace
	 *            from the other to the selected one
	 */
	public SetTraceabilityCommand(RpRequirement requirement, RpRequirement other, boolean fromSelected) {
		super("Set Traceability"); //$NON-NLS-1$
		// Only the resolved ends are kept; the direction flag is dropped, so apply and revert work
		// on from and to alone.
		this.from = fromSelected ? requirement : other;
		this.to = fromSelected ? other : requirement;
	}

	protected RpProject getProject() {
		return from.getProject();
	}

	protected Object apply() throws RpException {
		if (from == to) {
			throw new RpException("A requirement cannot trace to itself"); //$NON-NLS-1$
		}
		// Projects are compared by identity, as the requirements are above and in the duplicate
		// check below.
		if (to.getProject() != from.getProject()) {
			throw new RpException("Only requirements of one project can trace to each other"); //$NON-NLS-1$
		}
		// Only traces leaving from are checked, so a trace in the opposite direction, from to back
		// to from, is still allowed.
		for (int i = 0; i < from.getToTraces().size(); i++) {
			if (((RpRelationship) from.getToTraces().get(i)).getToRequirement() == to) {
				throw new RpException(from.getTag() + " already traces to " + to.getTag()); //$NON-NLS-1$
			}
		}
		// The new relationship is kept so that revert deletes this one and no other.
		relationship = RpFactory.createRelationship(from, to);
		return relationship;
	}

	protected void revert() {
		RpFactory.deleteRelationship(relationship);
	}
}
