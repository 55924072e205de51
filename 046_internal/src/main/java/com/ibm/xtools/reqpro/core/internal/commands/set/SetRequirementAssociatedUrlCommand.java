package com.ibm.xtools.reqpro.core.internal.commands.set;

import com.ibm.xtools.reqpro.core.internal.commands.RpModelCommand;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpProject;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;

/**
 * Links a requirement directly to a model element by setting its associated element URL, or
 * unlinks it with a null or empty URL.
 */
public class SetRequirementAssociatedUrlCommand extends RpModelCommand {

	private final RpRequirement requirement;

	private final String url;

	private String oldUrl;

	/**
	 * @param label the command's label
	 * @param requirement the requirement
	 * @param url the URL of the linked element, or null
	 */
	public SetRequirementAssociatedUrlCommand(String label, RpRequirement requirement, String url) {
		super(label);
		this.requirement = requirement;
		this.url = url;
	}

	protected RpProject getProject() {
		return requirement.getProject();
	}

	protected Object apply() {
		// The old URL is kept exactly, so undo restores null when there was no link.
		oldUrl = requirement.getAssociatedElementURL();
		// An empty URL is stored as null, so unlinking with "" and with null gives the same
		// result.
		requirement.setAssociatedElementURL(url == null || url.length() == 0 ? null : url);
		return requirement;
	}

	protected void revert() {
		requirement.setAssociatedElementURL(oldUrl);
	}
}
