package com.ibm.xtools.modeler.internal.ui.refactoring.processors.changes;

import org.eclipse.core.resources.IFile;

/**
 * IStringHandler
 */
public interface IStringHandler {
	
	/**
	 * Returns the id object of this handler
	 * 
	 * @return the id object
	 */
	public Object getId();

	/**
	 * Returns the containing file of the original object
	 * 
	 * @return the file
	 */
	public IFile getFile();

	/**
	 * Returns the URI string for the referenced object
	 * 
	 * @return the URI string
	 */
	public String getURIString();

	/**
	 * Returns the string to use for a referencer in the given file.
	 * 
	 * @param otherFile file to get the string for
	 * @return the string
	 */
	public String getString(IFile otherFile);
}
