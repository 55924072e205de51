/*
 * Makes a package inside a parent package as an undoable command: apply runs on execute and redo,
 * revert on undo, and the base class saves the project after each run. The first apply creates the
 * package; later ones add the same object back to the parent, so callers keep a valid reference.
 */
package com.ibm.xtools.reqpro.core.internal.commands.create;

import com.ibm.xtools.reqpro.core.internal.commands.RpModelCommand;
import com.ibm.xtools.reqpro.dataaccess.internal.api.exceptions.RpException;
import com.ibm.xtools.reqpro.dataaccess.internal.api.util.RpPackageUtil;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpPackage;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpProject;
import com.ibm.xtools.reqpro.dataaccess.model.internal.impl.RpFactory;

/**
 * Creates a package inside a package. Its return value is the new package.
 */
public class AddPackageCommand extends RpModelCommand {

	private final RpPackage parent;

	private final String name;

	private RpPackage pkg;

	/**
	 * @param parent the enclosing package
	 * @param name the new package's name
	 */
	public AddPackageCommand(RpPackage parent, String name) {
		super("Add Package"); //$NON-NLS-1$
		this.parent = parent;
		this.name = name;
	}

	protected RpProject getProject() {
		return parent.getProject();
	}

	protected Object apply() throws RpException {
		// A null, empty or blank name such as "  " is refused before anything changes.
		if (name == null || name.trim().length() == 0) {
			throw new RpException("A package needs a name"); //$NON-NLS-1$
		}
		// Checked on each run, redo included, so a same-named package added in the meantime makes
		// the redo fail.
		if (RpPackageUtil.getExistingPackage(parent, name) != null) {
			throw new RpException("Package " + parent.getName() + " already holds a package " + name); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (pkg == null) {
			pkg = RpFactory.createPackage(parent.getProject(), parent, name);
		} else {
			parent.getPackages().add(pkg);
		}
		return pkg;
	}

	protected void revert() {
		parent.getPackages().remove(pkg);
	}
}
