/*
 * Stands in for the outside web-services tooling's resource filter,
 * which no registry serves: written from its callers.
 */
package com.ibm.etools.webservice.ui.common;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * Shows the folders and projects, and the files with one of the given extensions.
 */
public class FileExtensionFilter extends ViewerFilter {

	private final String[] extensions;

	/**
	 * @param extensions the file extensions shown, without the dot (case ignored)
	 */
	public FileExtensionFilter(String[] extensions) {
		this.extensions = extensions == null ? new String[0] : extensions;
	}

	public boolean select(Viewer viewer, Object parentElement, Object element) {
		if (element instanceof IContainer)
			return true;
		if (!(element instanceof IFile))
			return false;
		String extension = ((IFile) element).getFileExtension();
		for (int i = 0; extension != null && i < extensions.length; i++)
			if (extension.equalsIgnoreCase(extensions[i]))
				return true;
		return false;
	}
}
