package com.ibm.r2a.internal.refactoring.wizards.pages;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Content of a folder selection tree: the open projects of the workspace, and
 * below each project or folder its sub-folders.
 */
class FolderProvider implements ITreeContentProvider {

	public Object[] getElements(Object input) {
		// A workspace input shows the children of its root, that is, its projects.
		if (input instanceof IWorkspace)
			return getChildren(((IWorkspace) input).getRoot());
		return getChildren(input);
	}

	public Object[] getChildren(Object element) {
		List folders = new ArrayList();
		// Closed projects and missing resources are not accessible, so they show no children.
		if (element instanceof IContainer && ((IContainer) element).isAccessible()) {
			try {
				IResource[] members = ((IContainer) element).members();
				for (int i = 0; i < members.length; i++) {
					// Files are left out; only projects and folders appear in the tree.
					if (members[i] instanceof IContainer && members[i].isAccessible())
						folders.add(members[i]);
				}
			} catch (CoreException e) {
				// an unreadable container shows no children
			}
		}
		return folders.toArray();
	}

	public Object getParent(Object element) {
		return element instanceof IResource ? ((IResource) element).getParent() : null;
	}

	public boolean hasChildren(Object element) {
		// Reads the container's members to answer, so a container holding only files has no
		// children.
		return getChildren(element).length > 0;
	}

	public void dispose() {
		// nothing to release
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		// stateless
	}
}
