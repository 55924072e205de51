package com.ibm.rational.test.ct.ui.java.contributions;

import com.ibm.rational.test.ct.core.model.project.ProjectUtils;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * Hides suite behavior and stub files of NeXT projects in the viewer.
 */
public class JavaElementsFilter extends ViewerFilter {

	/**
	 * @see ViewerFilter.select(Viewer, Object, Object)
	 */
	public boolean select(Viewer viewer, Object parentElement, Object element) {
		if (element instanceof IFile) {
			IFile elemFile = (IFile) element;
			// Only files in NeXT projects are filtered; everything else stays visible.
			if (ProjectUtils.isNeXTProject(elemFile.getProject())) {
				String fileExt = elemFile.getFileExtension();
				// Files with no extension are always shown. Extensions are compared
				// case-sensitively.
				if (fileExt != null) {
					return !fileExt.equals("nextsuitebehavior")
							&& !fileExt.equals("nextstub");
				}
			}
		}
		// Non-file elements such as folders and Java elements are never hidden.
		return true;
	}
}
