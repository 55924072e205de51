/*
 * Deletes a workspace folder if it exists, and always returns a CreateFolderChange for that folder
 * as the undo. getFolderPath supplies the last segment used in the change's display name.
 */
package com.ibm.r2a.internal.refactoring.changes.impl;

import com.ibm.r2a.internal.engine.util.EngineMessages;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;

final class DeleteFolderChange extends AbstractDeleteChange {

	private final IFolder folder;

	public DeleteFolderChange(IFolder folder) {
		this.folder= folder;
	}

	public Object getModifiedElement() {
		return folder;
	}
	
	public String getName() {
		return EngineMessages.get(getClass(), "Change.DeleteFolder", getFolderPath().lastSegment());//$NON-NLS-1$
	}

	public RefactoringStatus isValid(IProgressMonitor pm) {
		return super.isValid(pm, true, false);
	}

	protected Change processDeletion(IProgressMonitor pm) throws CoreException {
		// A folder that is already gone is not deleted, yet the undo still recreates it.
		if (folder.exists())
			folder.delete(false, false, new SubProgressMonitor(pm, 1));
		return new CreateFolderChange(folder);
	}
	
	/**
	 * Removes the workspace root's segments from the full path; the result is used only for its
	 * last segment in getName.
	 */
	private IPath getFolderPath() {
		return folder.getFullPath().removeFirstSegments(ResourcesPlugin.getWorkspace().getRoot().getFullPath().segmentCount());
	}
}
