/*
 * Creates a workspace folder as an undoable change. perform returns a NullChange if the folder
 * already exists; otherwise it creates the folder and returns a DeleteFolderChange for it.
 */
package com.ibm.r2a.internal.refactoring.changes.impl;

import com.ibm.r2a.internal.engine.util.EngineMessages;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.NullChange;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;

/**
 * Creates a folder if it does not exist
 */
final class CreateFolderChange extends AbstractJDTChange {

    private IFolder folder;

    public CreateFolderChange(IFolder folder) {
        this.folder = folder;
    }

    public Object getModifiedElement() {
        return folder;
    }

    public String getName() {
        return EngineMessages.get(getClass(),
                "Change.CreateFolder", //$NON-NLS-1$
                folder.getProjectRelativePath().toString());
    }

    /**
     * Always OK; neither the read-only nor the unsaved check is applied.
     */
    public RefactoringStatus isValid(IProgressMonitor pm) {
        return new RefactoringStatus();
    }

    public Change perform(IProgressMonitor monitor) throws CoreException {
        try {
            // Two work units are declared but only one goes to the sub-monitor; done in the
            // finally block closes the task either way.
            monitor.beginTask(getName(), 2);
            if (folder.exists()) {
                return new NullChange();
            }
            // Force is false and local is true, so creation fails if the location is out of sync,
            // and the folder is made in the local file system.
            this.folder.create(false,
                               true,
                               new SubProgressMonitor(monitor,
                                       1));
            return new DeleteFolderChange(folder);
        } finally {
            monitor.done();
        }
    }

}
