/*
 * Renames a package as an undoable command; the old name is read on each apply, and the base class
 * saves the project after each run.
 */
package com.ibm.xtools.reqpro.core.internal.commands.set;

import com.ibm.xtools.reqpro.core.internal.commands.RpModelCommand;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpPackage;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpProject;

/**
 * Renames a package.
 */
public class SetPackageNameCommand extends RpModelCommand {

	private final RpPackage pkg;

	private final String name;

	private String oldName;

	/**
	 * @param pkg the package
	 * @param name its new name
	 */
	public SetPackageNameCommand(RpPackage pkg, String name) {
		super("Set Package Name"); //$NON-NLS-1$
		this.pkg = pkg;
		this.name = name;
	}

	protected RpProject getProject() {
		return pkg.getProject();
	}

	protected Object apply() {
		// Any name, null or empty included, is passed straight to setName without a check.
		oldName = pkg.getName();
		pkg.setName(name);
		return pkg;
	}

	protected void revert() {
		pkg.setName(oldName);
	}
}
