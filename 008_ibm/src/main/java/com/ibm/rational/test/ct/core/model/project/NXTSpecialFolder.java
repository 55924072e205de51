package com.ibm.rational.test.ct.core.model.project;

import org.eclipse.core.resources.IFolder;
import org.eclipse.emf.ecore.EObject;

/**
 * Special folder with path and IFolder access.
 * This object aggregates a folder path and 
 * its corresponding IFolder.
 */
public interface NXTSpecialFolder extends EObject 
{
	/**
	 * Get the path of the folder.
	 * @return The workspace relative path of the folder.
	 */
	String getPath();
	
	/**
	 * Set the path of the folder.
	 * @param path The workspace relative path of the folder.
	 */
	void setPath(String path);
	
	/**
	 * Get the IFolder of the object.
	 * 
	 * @return The IFolder of the folder object.
	 */
	IFolder getFolder();
	
	/**
	 * Set the IFolder of the object.
	 * @param folder The IFolder of the folder object.
	 */
	void setFolder(IFolder folder);
}
