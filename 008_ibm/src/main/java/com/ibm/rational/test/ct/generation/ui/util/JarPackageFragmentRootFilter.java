/*
 * Viewer filter that keeps archive package fragment roots and the projects or containers that are
 * tested for them. select recurses: an archive root passes, a Java project passes if any child
 * Java element passes, and a resource container passes if any member resource passes. Everything
 * else is rejected.
 */
package com.ibm.rational.test.ct.generation.ui.util;

import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

public class JarPackageFragmentRootFilter extends ViewerFilter {

	public boolean select(Viewer viewer, Object parentElement, Object element) {
	
		if(element instanceof IPackageFragmentRoot) {
			return ((IPackageFragmentRoot)element).isArchive();
		} else if(element instanceof IContainer) {
			// If listing the members fails, the error is logged and the container is hidden
			// instead of the exception reaching the viewer.
			try {
				IResource[] resources = ((IContainer)element).members();
				for(int i=0;i<resources.length;i++) {
					if(select(viewer, parentElement, resources[i])) 
							return true;
				}
			} catch(CoreException ex) {
				Log.error(NXTGenerationPlugin.getDefault(), 8050, "Exception caught",ex); //$NON-NLS-1$
				return false;
			}
		}
		else if(element instanceof IJavaProject) {
			try {
				IJavaElement[] javaElements = ((IJavaProject)element).getChildren();
				for(int i=0;i<javaElements.length; i++) {
					if(select(viewer, parentElement, javaElements[i])) 
							return true;
				}
			} catch(JavaModelException ex) {
				// Logs the exception wrapped inside the Java model exception, then hides the
				// project.
				Log.error(NXTGenerationPlugin.getDefault(), 8051, "Exception caught",ex.getException()); //$NON-NLS-1$
				return false;
			}
		}
		return false;
	}

}
