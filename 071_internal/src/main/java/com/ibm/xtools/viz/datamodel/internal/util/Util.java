package com.ibm.xtools.viz.datamodel.internal.util;

import com.ibm.wtp.emf.workbench.WorkbenchResourceHelper;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;

/**
 * Helpers for data elements.
 */
public final class Util {

	private Util() {
		// static helpers only
	}

	/**
	 * @param element a data element
	 * @return the project of the workspace document holding the element, or
	 *         <code>null</code> when it is not kept in the workspace
	 */
	public static IProject getProject(EObject element) {
		// Checking the resource first keeps null away from getFile; an element not yet in a
		// document has no project.
		if (element == null || element.eResource() == null)
			return null;
		IFile file = WorkbenchResourceHelper.getFile(element.eResource());
		return file == null ? null : file.getProject();
	}
}
