package com.ibm.xtools.uml.diagrams.sequence.internal.visualization;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;

/**
 * Common class for getting information from the current Java selection.
 */
public final class JavaSelectionHelper {
	/**
	 * Helper method for getting the location of the first selected item
	 * when it is a Java project.
	 * @param currentSel
	 * @return Returns the project location, or null
	 */
	public static IPath getDirPathForSelection(ISelection currentSel){
		Object object;
		IPath path = null;
		// Only structured selections are examined; any other kind, including null, yields null.
		if (currentSel instanceof StructuredSelection){
			StructuredSelection selections = (StructuredSelection)currentSel;
			object = selections.getFirstElement();
			// Only the first element counts, and it must be the Java project itself, not a child
			// element.
			if (object instanceof IJavaProject){
				path = (((IJavaProject)object).getProject().getLocation());
				return path;
			}
		}
		
		return null;
	}
	
	public static IJavaProject getProjectForSelection(ISelection currentSel){
		Object object;
		
		if (currentSel instanceof StructuredSelection){
			StructuredSelection selections = (StructuredSelection)currentSel;
			object = selections.getFirstElement();
			// Any Java element qualifies, so selecting a type or package still resolves its owning
			// project.
			if (object instanceof IJavaElement){
					return ((IJavaElement) object).getJavaProject();
			}
		}
		
		return null;
	}
	
	/**
	 * Returns the first selected element as is, or null when the selection is not structured or is
	 * empty.
	 */
	public static Object getSelectionObject(ISelection currentSel){
		if (currentSel instanceof StructuredSelection) {
			StructuredSelection selections = (StructuredSelection) currentSel;
			return selections.getFirstElement();
		}
		
		return null;
	}
}
