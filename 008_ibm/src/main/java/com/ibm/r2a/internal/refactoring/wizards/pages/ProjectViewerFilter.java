package com.ibm.r2a.internal.refactoring.wizards.pages;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * <p/>
 * It's a viewer filter needed by the refactoring wizards. It's used to restrict the contents of a TreeViewer so that
 * it only displays IFolder elements and the IProject of the given Java project.
 * 
 */
final class ProjectViewerFilter extends ViewerFilter
{
  /**
   * <p/>
   * It's the constructor of the project viewer filter for the folder selection dialog.
   * 
   * @param javaProject The only project to be displayed
   */
  public ProjectViewerFilter(final IJavaProject javaProject)
  {
    // The dialog shows at most this one project, together with the folders below it.
    this.javaProject = javaProject;
  }

  public boolean select(final Viewer viewer, Object parentElement, Object element)
  {
    if (element instanceof IProject)
    {
      // Other projects in the workspace are hidden, which restricts folder choice to the target
      // project.
      return ((IProject)element).equals(javaProject.getProject());
    }
    else if (element instanceof IFolder)
    {
      // Any folder is shown, whether or not it is a source folder. Nesting is checked later by the
      // verifier.
      return true;
    }
    // Files and any other elements are hidden.
    return false;
  }

  /** The only project to be displayed */
  private IJavaProject javaProject;
}
