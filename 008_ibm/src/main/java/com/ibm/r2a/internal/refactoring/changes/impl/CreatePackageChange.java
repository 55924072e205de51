/*
 * Creates a Java package under its package fragment root as an undoable change. An existing
 * package gives a NullChange. Otherwise the package is created and a DeletePackageChange built
 * from the root and package name is returned.
 */
package com.ibm.r2a.internal.refactoring.changes.impl;

import com.ibm.r2a.internal.engine.util.EngineMessages;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.NullChange;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;

/**
 * Creates a package if it does not exist.
 */
final class CreatePackageChange extends AbstractJDTChange {

    private final IPackageFragment packageFragment;

    public CreatePackageChange(IPackageFragment packageFragment) {
        this.packageFragment = packageFragment;
    }

    public Object getModifiedElement() {
        return packageFragment;
    }

    public String getName() {
        return EngineMessages.get(getClass(),
                "Change.CreatePackage", packageFragment.getElementName()); //$NON-NLS-1$
    }

    /**
     * Always OK, so no read-only or unsaved check is made before creation.
     */
    public RefactoringStatus isValid(IProgressMonitor pm) {
        return new RefactoringStatus();
    }

    public Change perform(IProgressMonitor pm) throws CoreException {
        pm.beginTask(getName(), 1);
        try {
            if (packageFragment.exists()) {
                return new NullChange();
            }
            // In JDT a package fragment's parent is its package fragment root, which is what makes
            // this cast hold.
            IPackageFragmentRoot pkgFragRoot = (IPackageFragmentRoot) packageFragment.getParent();
            // Force is false, and pm is passed on directly rather than wrapped in a sub-monitor.
            pkgFragRoot.createPackageFragment(packageFragment.getElementName(),
                                              false,
                                              pm);
            // The undo gets the root and the dotted package name instead of the fragment handle.
            return new DeletePackageChange(pkgFragRoot,
                                    packageFragment.getElementName());
        } finally {
            pm.done();
        }
    }

}
