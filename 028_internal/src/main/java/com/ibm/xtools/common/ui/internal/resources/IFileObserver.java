package com.ibm.xtools.common.ui.internal.resources;

import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;

/**
 * Told by the file change manager of the changes of a file and of its
 * markers.
 */
public interface IFileObserver {

	/**
	 * @param file the file, whose content changed
	 */
	public void handleFileChanged(IFile file);

	/**
	 * @param file the file, which was deleted
	 */
	public void handleFileDeleted(IFile file);

	/**
	 * @param oldFile the file before it moved to another folder
	 * @param file the file after
	 */
	public void handleFileMoved(IFile oldFile, IFile file);

	/**
	 * @param oldFile the file before it was renamed
	 * @param file the file after
	 */
	public void handleFileRenamed(IFile oldFile, IFile file);

	/**
	 * @param marker a marker added to the file
	 */
	public void handleMarkerAdded(IMarker marker);

	/**
	 * @param marker a marker deleted from the file
	 * @param attributes its attributes before it was deleted
	 */
	public void handleMarkerDeleted(IMarker marker, Map attributes);

	/**
	 * @param marker a marker of the file that changed
	 */
	public void handleMarkerChanged(IMarker marker);
}
