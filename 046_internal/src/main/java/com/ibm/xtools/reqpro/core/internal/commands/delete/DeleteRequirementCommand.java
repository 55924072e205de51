/*
 * Deletes a requirement that has no children. apply deletes its traces, removes it from its
 * package, parent, project list and key map, and records where it was and which requirements it
 * traced with. revert puts the same object back under the same key and builds new traces to those
 * requirements.
 */
package com.ibm.xtools.reqpro.core.internal.commands.delete;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.ibm.xtools.reqpro.core.internal.commands.RpModelCommand;
import com.ibm.xtools.reqpro.dataaccess.internal.api.exceptions.RpException;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpPackage;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpProject;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRelationship;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;
import com.ibm.xtools.reqpro.dataaccess.model.internal.impl.RpFactory;

/**
 * Deletes a requirement without children, with its traces. Undo puts it back under its key, in
 * its place, with new traces to the same requirements.
 */
public class DeleteRequirementCommand extends RpModelCommand {

	private final RpRequirement requirement;

	private final RpProject project;

	private RpPackage pkg;

	private RpRequirement parent;

	private final List tracedFrom = new ArrayList();

	private final List tracedTo = new ArrayList();

	/**
	 * @param requirement the requirement
	 */
	public DeleteRequirementCommand(RpRequirement requirement) {
		super("Delete Requirement"); //$NON-NLS-1$
		this.requirement = requirement;
		this.project = requirement.getProject();
	}

	protected RpProject getProject() {
		return project;
	}

	protected Object apply() throws RpException {
		// Checked on every apply, so a redo also fails if a child was added in the meantime.
		if (!requirement.getRequirements().isEmpty()) {
			throw new RpException("Requirement " + requirement.getTag() + " has child requirements"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		pkg = requirement.getPackage();
		parent = requirement.getParent();
		// Cleared so that a redo after an undo records the traces afresh and does not append to
		// the old lists.
		tracedFrom.clear();
		tracedTo.clear();
		// The two trace lists are copied into one new list, so the loop does not walk the lists
		// that the deletions may change.
		List traces = new ArrayList(requirement.getFromTraces());
		traces.addAll(requirement.getToTraces());
		for (Iterator i = traces.iterator(); i.hasNext();) {
			RpRelationship rel = (RpRelationship) i.next();
			// A trace that ends here has its source in tracedFrom's sense, so that source is
			// recorded there; any other trace starts here, and its target goes to tracedTo.
			if (rel.getToRequirement() == requirement) {
				tracedFrom.add(rel.getFromRequirement());
			} else {
				tracedTo.add(rel.getToRequirement());
			}
			RpFactory.deleteRelationship(rel);
		}
		if (pkg != null) {
			pkg.getRequirements().remove(requirement);
		}
		if (parent != null) {
			parent.getRequirements().remove(requirement);
		}
		project.getRequirements().remove(requirement);
		project.getRequirementMap().removeKey(String.valueOf(requirement.getKey()));
		return null;
	}

	protected void revert() {
		project.getRequirementMap().put(String.valueOf(requirement.getKey()), requirement);
		if (parent != null) {
			parent.getRequirements().add(requirement);
		}
		if (pkg != null) {
			pkg.getRequirements().add(requirement);
		}
		// The project's own list gets the requirement back only when it has neither a parent nor a
		// package.
		if (parent == null && pkg == null) {
			project.getRequirements().add(requirement);
		}
		for (Iterator i = tracedFrom.iterator(); i.hasNext();) {
			RpFactory.createRelationship((RpRequirement) i.next(), requirement);
		}
		for (Iterator i = tracedTo.iterator(); i.hasNext();) {
			RpFactory.createRelationship(requirement, (RpRequirement) i.next());
		}
	}
}
