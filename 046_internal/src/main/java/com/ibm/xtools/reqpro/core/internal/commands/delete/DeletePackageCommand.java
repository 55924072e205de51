/*
 * Takes a package out of the list that holds it and records that list and the position, so undo
 * can put it back in place.
 */
package com.ibm.xtools.reqpro.core.internal.commands.delete;

import java.util.List;

import com.ibm.xtools.reqpro.core.internal.commands.RpModelCommand;
import com.ibm.xtools.reqpro.dataaccess.internal.api.exceptions.RpException;
import com.ibm.xtools.reqpro.dataaccess.internal.api.util.RpPackageUtil;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpPackage;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpProject;

/**
 * Deletes an empty package.
 */
public class DeletePackageCommand extends RpModelCommand {

	private final RpPackage pkg;

	private final RpProject project;

	private List holder;

	private int index;

	/**
	 * @param pkg the package
	 */
	public DeletePackageCommand(RpPackage pkg) {
		super("Delete Package"); //$NON-NLS-1$
		this.pkg = pkg;
		this.project = pkg.getProject();
	}

	protected RpProject getProject() {
		return project;
	}

	protected Object apply() throws RpException {
		RpPackageUtil.remove(pkg);
		// The holder is the enclosing package's list, or the project's top-level list when there
		// is no enclosing package.
		holder = pkg.getPackage() != null ? pkg.getPackage().getPackages() : project.getPackages();
		index = holder.indexOf(pkg);
		holder.remove(pkg);
		return null;
	}

	protected void revert() {
		// Clamps the saved position to the list's current size: with index 3 and a list now of
		// size 2, the package goes in at 2, the end.
		holder.add(Math.min(index, holder.size()), pkg);
	}
}
