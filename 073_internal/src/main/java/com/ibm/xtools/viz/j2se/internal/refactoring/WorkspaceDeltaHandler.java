package com.ibm.xtools.viz.j2se.internal.refactoring;

import com.ibm.xtools.common.core.internal.util.StringUtil;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * This class provides a concrete implementation for a WorkspaceDeltaHandler.  The main functions
 * are to keep track of original and adjusted filenames, filehandles
 */
public class WorkspaceDeltaHandler implements IAdaptable {

	/**
	 * Delta for the current workspace update - a workspace update could be the result 
	 * of moving/renaming FileHandle(s)
	 */
	private WorkspaceDelta delta;

	/**
	 * Original file handle; after a reverse handler is built this holds the handle of the forward
	 * adjusted file.
	 */
	private IFile file;

	/**
	 * Handle the file maps to after the delta; equals file when the file lies outside the delta's
	 * old path.
	 */
	private IFile adjustedFileHandle;

	/**
	 * OS path of file; stays null when the constructor found no mapping, so getAdapter only reads
	 * it when file and adjusted handle differ.
	 */
	private String filePath;

	private String adjustedFilePath;

	/*
	 * statefulness injected to ensure adjusted FileHandler is returned when IFile adapter is requested during
	 * adapt invocation
	 */
	private WorkspaceDeltaState deltaState;

	/**
	 * Constructor
	 */
	WorkspaceDeltaHandler(WorkspaceDelta delta, IFile file,
			WorkspaceDeltaState deltaState) {
		this.delta = delta;
		this.deltaState = deltaState;
		this.file = file;
		if ((delta.oldPath != null) && (delta.newPath != null)
				&& (delta.oldPathString != null)
				&& (delta.newPathString != null)
				&& delta.oldPath.isPrefixOf(file.getFullPath())) {
			// map the file's path below the old location onto the new location
			IPath path = file.getFullPath().removeFirstSegments(
					delta.oldPath.segmentCount());
			this.adjustedFileHandle = ResourcesPlugin.getWorkspace().getRoot()
					.getFile(delta.newPath.append(path));
			// Path strings are derived only when the file is under the old path; the adjusted path
			// swaps the first occurrence of the old path string for the new one.
			this.filePath = file.getLocation().toOSString();
			this.adjustedFilePath = StringUtil.replace(this.filePath,
					delta.oldPathString, delta.newPathString, true);
		} else
			this.adjustedFileHandle = file;
	}

	/**
	 * Private Constructor - intended to support the getReverseDeltaHandler()
	 */
	private WorkspaceDeltaHandler(WorkspaceDelta delta, IFile file,
			IFile adjustedFileHandle, WorkspaceDeltaState deltaState,
			String filePath, String adjustedFilePath) {
		this.delta = delta;
		this.deltaState = deltaState;
		this.file = file;
		this.adjustedFileHandle = adjustedFileHandle;
		this.filePath = filePath;
		this.adjustedFilePath = adjustedFilePath;
	}

	/**
	 * Intended to provide a reverse translation of the Delta (workspace transition)
	 */
	WorkspaceDeltaHandler getReverseDeltaHandler(WorkspaceDeltaState dState) {
		// Old and new values are swapped so the reverse handler maps the new location back to the
		// old one.
		WorkspaceDelta revDelta = new WorkspaceDelta(delta.newPath,
				delta.oldPath, delta.newPathString, delta.oldPathString);
		// File and adjusted handle, and their paths, trade places to match the swapped delta.
		return new WorkspaceDeltaHandler(revDelta, this.adjustedFileHandle,
				this.file, dState, this.adjustedFilePath, this.filePath);
	}

	/**
	 * Cached IFile class, looked up lazily by getAdapter
	 */
	static Class cachedIFileClass;

	/**
	 * Only the IFile adapter is served; any other class yields null.
	 */
	public Object getAdapter(Class adapter) {
		Class fileClass = WorkspaceDeltaHandler.cachedIFileClass;
		if (null == fileClass) {
			try {
				// The lookup result is cached in a static field; races only repeat the same
				// lookup.
				fileClass = Class.forName("org.eclipse.core.resources.IFile");//$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			WorkspaceDeltaHandler.cachedIFileClass = fileClass;
		}
		if (fileClass.equals(adapter)) {
			// In the old state the unmapped file is returned and no EMF resource is touched.
			if (this.deltaState.isOld())
				return this.file;
			// When the file moved, the loaded EMF resource for the old path is repointed at the
			// new path before the new handle is returned.
			if (!this.file.equals(this.adjustedFileHandle)) {
				Resource res = ResourceUtil.findResource(this.filePath);
				if (res != null) {
					URI newUri = URI.createFileURI(this.adjustedFilePath);
					res.setURI(newUri);
				}
			}
			return this.adjustedFileHandle;
		}
		return null;
	}

}
