/*
 * Deletes the resource behind a package fragment and returns a CreatePackageChange for that same
 * fragment as the undo. The fragment handle is resolved once, at construction, from the root and
 * the package name.
 */
package com.ibm.r2a.internal.refactoring.changes.impl;

import com.ibm.r2a.internal.engine.util.EngineMessages;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;

final class DeletePackageChange extends AbstractJDTChange {

	private final IPackageFragment packageFragment;

	public DeletePackageChange(IPackageFragmentRoot parentFragment, String packageName) {
		// getPackageFragment returns a handle that need not exist yet; whether it exists is
		// checked only in perform.
		this.packageFragment= parentFragment.getPackageFragment(packageName);
	}

	public Object getModifiedElement() {
		return packageFragment;
	}
	
	public String getName() {
		return EngineMessages.get(getClass(), "Change.DeletePackage", packageFragment.getElementName());//$NON-NLS-1$
	}
	
	public RefactoringStatus isValid(IProgressMonitor pm) {
		return super.isValid(pm, true, true);
	}

	public Change perform(IProgressMonitor pm) throws CoreException {
		pm.beginTask(getName(), 1);
		// When the package does not exist, nothing is deleted, but the returned undo still creates
		// the package.
		if (packageFragment.exists())
			packageFragment.getResource().delete(false, new SubProgressMonitor(pm, 1));
		return new CreatePackageChange(packageFragment);
	}
}
