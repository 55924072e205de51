/*
 * Renames a requirement. Undo restores the name it had just before the last apply, and the base
 * class saves the project after each run.
 */
package com.ibm.xtools.reqpro.core.internal.commands.set;

import com.ibm.xtools.reqpro.core.internal.commands.RpModelCommand;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpProject;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;

/**
 * Renames a requirement.
 */
public class SetRequirementNameCommand extends RpModelCommand {

	private final RpRequirement requirement;

	private final String name;

	private String oldName;

	/**
	 * @param requirement the requirement
	 * @param name its new name
	 */
	public SetRequirementNameCommand(RpRequirement requirement, String name) {
		super("Set Requirement Name"); //$NON-NLS-1$
		this.requirement = requirement;
		this.name = name;
	}

	protected RpProject getProject() {
		return requirement.getProject();
	}

	protected Object apply() {
		// Captured on each apply, so after an undo and a redo the stored old name is still the
		// original one.
		oldName = requirement.getName();
		requirement.setName(name);
		return requirement;
	}

	protected void revert() {
		requirement.setName(oldName);
	}
}
