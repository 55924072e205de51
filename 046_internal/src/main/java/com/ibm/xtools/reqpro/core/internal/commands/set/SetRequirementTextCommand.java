/*
 * Replaces a requirement's text and restores the former text on undo; the project is saved after
 * each run.
 */
package com.ibm.xtools.reqpro.core.internal.commands.set;

import com.ibm.xtools.reqpro.core.internal.commands.RpModelCommand;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpProject;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;

/**
 * Sets the text of a requirement.
 */
public class SetRequirementTextCommand extends RpModelCommand {

	private final RpRequirement requirement;

	private final String text;

	private String oldText;

	/**
	 * @param requirement the requirement
	 * @param text its new text
	 */
	public SetRequirementTextCommand(RpRequirement requirement, String text) {
		super("Set Requirement Text"); //$NON-NLS-1$
		this.requirement = requirement;
		this.text = text;
	}

	protected RpProject getProject() {
		return requirement.getProject();
	}

	protected Object apply() {
		// Read fresh on every apply, so a redo after an undo keeps the text from before the first
		// change, not the new text.
		oldText = requirement.getText();
		requirement.setText(text);
		return requirement;
	}

	protected void revert() {
		requirement.setText(oldText);
	}
}
