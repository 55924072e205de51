/*
 * Deletes a workspace file and returns, as the undo, a CreateTextFileChange that holds the file's
 * former text and encoding. processDeletion reads the contents through a file buffer before
 * deleting. If no buffer is open, it connects one just for this call and disconnects it in
 * finally. When the file does not exist, nothing is deleted and a NullChange is returned.
 * getFilePath gives the path used both for the display name and for recreating the file.
 */
package com.ibm.r2a.internal.refactoring.changes.impl;

import com.ibm.r2a.internal.engine.util.EngineMessages;
import com.ibm.r2a.internal.util.EclipseUtils;

import org.eclipse.core.filebuffers.FileBuffers;
import org.eclipse.core.filebuffers.ITextFileBuffer;
import org.eclipse.core.filebuffers.ITextFileBufferManager;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.NullChange;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;

/**
 * A <code>Change</code> object to delete a file in the workspace.
 */
final class DeleteFileChange extends AbstractDeleteChange {

	private final IFile file;
	
	/**
	 * Only handed on to the CreateTextFileChange undo.
	 */
	private ICompilationUnit cpUnit;

	public DeleteFileChange(IFile file, ICompilationUnit unit) {
		this.file= file;
		this.cpUnit = unit;
	}

	public Object getModifiedElement() {
		return file;
	}
	
	public String getName() {
		return EngineMessages.get(getClass(), "Change.DeleteFile", getFilePath().lastSegment());//$NON-NLS-1$
	}
	
	public RefactoringStatus isValid(IProgressMonitor pm) {
		return super.isValid(pm, true, true);
	}
	

	protected Change processDeletion(IProgressMonitor pm) throws CoreException {
		ITextFileBufferManager bufferManager= FileBuffers.getTextFileBufferManager();
		boolean connected= false;
		try {
			if (file.exists()) {
				ITextFileBuffer buffer= bufferManager.getTextFileBuffer(file.getFullPath());
				// No open buffer exists, so one is connected here to capture the contents. The
				// connected flag makes finally release only a connection this method made.
				if (buffer == null) {
					bufferManager.connect(file.getFullPath(), EclipseUtils.EMPTY_MONITOR);
					connected= true;
					buffer= bufferManager.getTextFileBuffer(file.getFullPath());
					buffer.commit(EclipseUtils.EMPTY_MONITOR, false);
				}
				file.delete(false, false, pm);
				
				// The buffer's document still holds the text after the file is deleted, so it can
				// seed the recreate undo.
				if (buffer != null) {
					Change result= new CreateTextFileChange(
						getFilePath(), buffer.getDocument(), buffer.getEncoding(), cpUnit);
					return result;
				}
			}
			// A missing file has nothing to restore.
			return new NullChange();
		} finally {
			if (connected) {
				bufferManager.disconnect(file.getFullPath(), EclipseUtils.EMPTY_MONITOR);
			}
		}
	}

	/**
	 * Strips as many leading segments as the workspace root's full path has. For example, with
	 * root "/" (zero segments), "/proj/src/A.java" is kept whole, and its last segment "A.java"
	 * names the change.
	 */
	private IPath getFilePath() {
		return file.getFullPath().removeFirstSegments(ResourcesPlugin.getWorkspace().getRoot().getFullPath().segmentCount());
	}
}
